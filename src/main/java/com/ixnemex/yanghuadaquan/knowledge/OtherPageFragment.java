/*
 * Shows one knowledge category as a row of tabs in a list header above a paged, pull-to-refresh
 * list of articles. loadData builds the views and calls loadHeader. When loadHeader gets tabs
 * back, it selects the first tab and calls loadKnowledgeList. Tab clicks, refresh, load-more and
 * the RxBus double-click event all call loadKnowledgeList again, and they share the page,
 * selectedIndex and isLoadMore state. classId 30 picks the tkcate endpoint and detail type 2, and
 * classId -1 appends a subscribe tab. That tab opens SubscribeActivity, and a successful save
 * comes back through onActivityResult to reload the tabs.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyBadgeFragment;
import com.ixnemex.yanghuadaquan.knowledge.entity.HeadOtherPageEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.NoScrollGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

/**
 * 知识页-其他页面
 */

public class OtherPageFragment extends LazyBadgeFragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * These five views are filled by OtherPageFragment_ViewBinding when onCreateView binds the
     * layout, and they become null again after onDestroyView unbinds it.
     */
    @BindView(R.id.iv_other_page)
    ImageView ivOtherPage;
    @BindView(R.id.rv_other_page)
    RecyclerView rvOtherPage;
    @BindView(R.id.cf_other_page)
    ClassicsFooter cfOtherPage;
    @BindView(R.id.srl_other_page)
    SmartRefreshLayout srlOtherPage;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Shown only while isFirstLoad is true; every response and error handler below dismisses it.
     */
    private LoadingDialog loadingDialog;
    private NoScrollGridView headGridView;
    private List<KnowledgeListEntity> knowledgeList;
    private KnowledgeListAdapter knowledgeAdapter;
    private List<HeadOtherPageEntity> headList;
    private CategoryTabAdapter headAdapter;
    private View headView;
    /**
     * Category id read from the "data" argument; 30 switches to the tkcate endpoint and detail
     * type 2, -1 adds the subscribe tab, and RxBus events are matched against it by their pos.
     */
    private int classId;
    /**
     * Sent as nowpage; 0 means the response replaces the list, each load-more adds one, and a
     * failed load-more takes that one back.
     */
    private int page = 0;
    private Unbinder unbinder;
    /**
     * Kept so that onDestroyView can unregister the same stream under the same key it was
     * registered with.
     */
    private Observable disposable;
    private int selectedIndex = 0;//选中标签在head中的位置
    private boolean isFirstLoad = true;//是否是第一次加载
    private boolean isLoadMore = false; //是否是加载更多
    private Boolean isTikuCate = false; //是知识 还是品仓
    private boolean showAddTab = false;

    /**
     * Each is kept so a new fade can cancel the previous one before replacing it.
     */
    private AlphaAnimation hideAnimation = null;
    private AlphaAnimation showAnimation = null;

    /**
     * The id is stored under "data" and read back as classId in onCreateView.
     */
    public static OtherPageFragment newInstance(int id, String data2) {
        OtherPageFragment fragment = new OtherPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", id);
        bundle.putString("data2", data2);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs onCreateView to have run first, since it reads classId and the bound views. The head
     * view gets its adapter before it is handed to knowledgeAdapter, and the tab request is sent
     * last, so its callbacks find the lists, adapters and listeners in place.
     */
    @Override
    protected void loadData() {

        //第一步 初始化rxbus 接收点击事件
        disposable = RxBus.getInstance().register(this.getClass().getSimpleName(), ItemInfo.class);
        // The key is the class's simple name, which is the same for every OtherPageFragment, so
        // onEvent also checks the event's pos against this fragment's classId.
        disposable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemInfo>() {
            @Override
            public void accept(ItemInfo info) throws Exception {
                onEvent(info);
            }
        });
        tvRefresh.setVisibility(View.GONE);
        knowledgeList = new ArrayList<>();
        headList = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(getContext());
        if (classId == 30) {//品仓
            isTikuCate = true;
        } else {
            isTikuCate = false;
        }
        if (classId == -1) {//推荐需要添加订阅页面入口
            showAddTab = true;
        } else {
            showAddTab = false;
        }
        //第一步 设置头部
        headView = LayoutInflater.from(getContext()).inflate(R.layout.mxh_knowledge_head, null, false);
        headGridView = (NoScrollGridView) headView.findViewById(R.id.gv_category_head);
        // Stays invisible until loadHeader receives a non-empty tab list.
        headView.setVisibility(View.INVISIBLE);
        headAdapter = new CategoryTabAdapter(getContext(), headList);
        headGridView.setAdapter(headAdapter);
        headGridView.setOnItemClickListener(this);
        //第二步 设置下拉刷新
        srlOtherPage.setOnRefreshListener(this);
        srlOtherPage.setOnLoadMoreListener(this);
        //第三步 设置刷新动画
        cfOtherPage.setFinishDuration(0);
        RequestBuilder<GifDrawable> gifRequestBuilder = Glide.with(getContext()).asGif();
        gifRequestBuilder.load(R.drawable.activity_load);
        gifRequestBuilder.into(ivOtherPage);
        //第四步 设置适配器 用于展示知识列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvOtherPage.setLayoutManager(layoutManager);
        knowledgeAdapter = new KnowledgeListAdapter(getContext(), R.layout.mxh_knowledge_other_page_item);
        rvOtherPage.setAdapter(knowledgeAdapter);
        // onItemClick treats adapter position 0 as this head view and maps position n to
        // knowledgeList index n-1.
        knowledgeAdapter.setHeadView(headView);
        knowledgeAdapter.setOnItemClickListener(this);
        //第五步 加载头部标签数据
        loadHeader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for the subscribe request means SubscribeActivity saved. isFirstLoad is set
        // again so the reload shows the loading dialog, and the tabs are fetched again because
        // subscriptions change them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Global.CODE.REQUESTCODE_SUBSCRIBE) {//订阅保存成功后返回
                isFirstLoad = true;
                loadHeader();
            }
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.mxh_fragment_other_page, container, false);
        // classId and the bound views set here are both needed by loadData.
        Bundle bundle = getArguments();
        classId = bundle.getInt("data");
        bundle.getString("data2");
        unbinder = ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisibleRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and unregistering under the same key stops this
        // fragment from reacting to double-click events.
        unbinder.unbind();
        if (disposable != null) {
            RxBus.getInstance().unregister(this.getClass().getSimpleName(), disposable);
        }
    }

    //加载头部标签数据
    private void loadHeader() {
        // The dialog shows only on the first load or after a subscription save; later tab reloads
        // run without it.
        if (isFirstLoad) DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("classid", classId);
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        // classId 30 selects tkcate; any other value selects ptcate. The same JSON is both the
        // body and the input to Global.getHeaders.
        String url = isTikuCate ? "tkcate" : "ptcate";
        String headerParams = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<List<HeadOtherPageEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                // A failed tab request only closes the dialog. No list request follows, and a
                // header that was never shown stays invisible.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(List<HeadOtherPageEntity> data) {
                // An empty or null tab list leaves the old tabs and the hidden header as they
                // were, closes any open dialog, and no list request is sent.
                if (data != null && data.size() > 0) {
                    CeShiShuChu.dayin(new Gson().toJson(data));
                    headList.clear();
                    headList.addAll(data);
                    // Only for classId -1: a last tab with cat_id -25, which onItemClick
                    // recognises and uses to open the subscribe page instead of loading a list.
                    if (showAddTab) {
                        HeadOtherPageEntity entity = new HeadOtherPageEntity();
                        entity.setCat_name("添加");
                        entity.setCat_id("-25");
                        headList.add(entity);
                    }
                    headList.get(0).setIsselected("1");//设置第一个默认选中
                    // Selection and paging both restart, so the list of the earlier tab set is
                    // replaced when the page 0 response arrives.
                    selectedIndex = 0;
                    headAdapter.notifyDataSetChanged();
                    headView.setVisibility(View.VISIBLE);
                    page = 0;
                    isLoadMore = false;
                    loadKnowledgeList(selectedIndex);
                } else {
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().listCategoryChildren(Global.getHeaders(headerParams), url, headerParams));
    }

    //加载知识列表数据
    private void loadKnowledgeList(int index) {
        // The body holds nowpage, plus the tab's cat_id as classid and issubscribe 1 when that
        // tab's issubscribe is "1". Every caller passes selectedIndex, or sets selectedIndex to
        // the index first, so both lookups read the same tab. With no tabs, only nowpage and uid
        // are sent.
        if (isFirstLoad) DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("nowpage", page);
        if (headList != null && headList.size() > 0) {
            params.put("classid", headList.get(index).getCat_id());//当前标签的ID
            if (headList.size() > selectedIndex && "1".equals(headList.get(selectedIndex).getIssubscribe())) {//订阅
                params.put("issubscribe", 1);
            }
        }
        if (UserSessionManager.isLoggedIn()) params.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<List<KnowledgeListEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
                srlOtherPage.finishRefresh();
                srlOtherPage.finishLoadMore();
                // A failed load-more takes back its increment: if page 2 fails, page returns to 1
                // and the next load-more asks for 2 again. Failed refresh or tab loads leave page
                // at 0.
                if (isLoadMore) {
                    isLoadMore = false;
                    page--;
                }
            }

            @Override
            public void onNext(List<KnowledgeListEntity> data) {
                if (!isLoadMore) {//如果是加载更多不需要弹出刷新提示
                    showRefreshHint();
                }
                DialogUtil.dismissDialog(loadingDialog);
                srlOtherPage.finishRefresh();
                srlOtherPage.finishLoadMore();
                // After the first successful list response, later loads run without the dialog
                // until onActivityResult sets the flag again.
                if (isFirstLoad) isFirstLoad = false;
                // Page 0 replaces the list, so it is cleared even when the response is empty. For
                // example, page 0 with 10 items shows 10, and page 1 with 10 more shows 20.
                if (page == 0) {
                    knowledgeList.clear();
                    knowledgeAdapter.notifyDataSetChanged();
                }
                // An empty later page adds nothing and leaves the list as it was.
                if (data != null && data.size() > 0) {
                    knowledgeList.addAll(data);
                    knowledgeAdapter.setDatas(knowledgeList);
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().listCategoryNextPage(Global.getHeaders(json), json));
    }


    //更新数据提示信息
    private void showRefreshHint() {
        // Skipped when the views are unbound. The hint fades in over 500 ms, starts fading out at
        // 1000 ms over another 500 ms, and fadeOut's end listener sets it GONE, about 1.5 s in
        // all.
        if (tvRefresh != null) {
            tvRefresh.setVisibility(View.VISIBLE);
            fadeIn(tvRefresh, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeOut(tvRefresh, 500);
                }
            }, 1000);
        }
    }

    private void fadeOut(View view, int duration) {
        // A null view or a negative duration does nothing.
        if ((view == null) || (duration < 0)) {
            return;
        }
        // Cancels a fade-out still held here before a new one takes its place.
        if (hideAnimation != null) {
            hideAnimation.cancel();
        }
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(duration);
        view.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides tvRefresh itself, which is the view passed by the only caller.
                tvRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void fadeIn(View view, int duration) {
        if ((view == null) || (duration < 0)) {
            return;
        }
        if (showAnimation != null) {
            showAnimation.cancel();
        }
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(duration);
        view.startAnimation(showAnimation);
    }


    //第三步 初始化回到顶部点击事件
    public void onEvent(ItemInfo iinfo) {
        // Acts only on the double-click code aimed at this fragment's classId; when offline it
        // only shows a toast.
        if (iinfo.id == Global.CODE.RXBUS_DOUBLE_CLICK && classId == iinfo.pos) {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                rvOtherPage.scrollToPosition(0);
                // The drag rate is dropped to 1.0 for the automatic pull and put back to 1.5, the
                // value onRefresh also sets. autoRefresh leads to onRefresh, which reloads page 0
                // of the selected tab.
                srlOtherPage.setHeaderMaxDragRate(1.0f);
                srlOtherPage.finishLoadMore();
                srlOtherPage.autoRefresh();
                srlOtherPage.setHeaderMaxDragRate(1.5f);
            } else {
                ToastUtil.showToast(MyApplication.getContext(), "网络异常");
            }
        }
    }

    //点击头部标签
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The -25 check applies only when showAddTab is set. A user who is not logged in gets the
        // login dialog instead of the subscribe page.
        if (showAddTab && "-25".equals(headList.get(position).getCat_id())) {//点击添加进入订阅页面
            if (UserSessionManager.isLoggedIn()) {
                startActivityForResult(new Intent(getContext(), SubscribeActivity.class), Global.CODE.REQUESTCODE_SUBSCRIBE);
            } else UtilDialog.login(getContext());
        } else {

            // The tab flags are swapped and the list is emptied at once, so the old tab's items
            // are gone while page 0 loads. selectedIndex must be updated before loadKnowledgeList,
            // which reads it for the subscribe flag.
            headList.get(selectedIndex).setIsselected("0");
            headList.get(position).setIsselected("1");
            headAdapter.notifyDataSetChanged();
            knowledgeList.clear();
            knowledgeAdapter.notifyDataSetChanged();
            selectedIndex = position;
            page = 0;
            isLoadMore = false;
            loadKnowledgeList(position);
        }
    }

    //点击知识列表
    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the head view, so position n maps to index n-1. The size check drops
        // clicks past the list, for example position 5 when there are 4 items.
        if (position > 0 && knowledgeList.size() > position - 1) {
            KnowledgeListEntity entity = knowledgeList.get(position - 1);
            if (isTikuCate) {//知识传值用0；品仓传值用2
                KnowledgeDetailActivity.start(getContext(), entity.getId(), "2", entity.getDomain(), entity.getHtmlurl());
            } else {
                KnowledgeDetailActivity.start(getContext(), entity.getId(), "0", entity.getDomain(), entity.getHtmlurl());
            }
        }
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is raised before the request, and onError lowers it again if the request fails.
        isLoadMore = true;
        page++;
        loadKnowledgeList(selectedIndex);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging so the response replaces the list, and clears any no-more-data state on
        // the footer.
        page = 0;
        isLoadMore = false;
        srlOtherPage.setHeaderMaxDragRate(1.5f);
        srlOtherPage.setNoMoreData(false);
        loadKnowledgeList(selectedIndex);
    }

}
