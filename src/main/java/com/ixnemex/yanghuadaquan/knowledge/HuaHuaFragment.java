/*
 * Shows a paged list of items from the home-page creations service in a RecyclerView inside a
 * pull-to-refresh layout, and opens a detail screen when an item is tapped. loadData registers for
 * bus events, wires the refresh and load-more listeners and the adapter, then fetches page 0.
 * onRefresh resets currentPage to 0 and onLoadMore advances it before calling loadHuahuaList. The
 * response callbacks end both refresh animations, replace the list on page 0 or append to it
 * otherwise, and step currentPage back when a load-more fails or returns nothing. currentPage,
 * isLoadingMore, isFirstLoad and dataList are shared between the listeners and those callbacks.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.ixnemex.yanghuadaquan.knowledge.entity.HuahuaListEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.draft.OpuDetailsActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is itself the pull-to-refresh, load-more and item-click listener, so every user
 * action comes back through its own methods.
 */
public class HuaHuaFragment extends LazyBadgeFragment implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.iv_first_page)
    ImageView ivFirstPage;
    @BindView(R.id.rv_first_page)
    RecyclerView rvFirstPage;
    @BindView(R.id.cf_first_page)
    ClassicsFooter cfFirstPage;
    @BindView(R.id.srl_first_page)
    SmartRefreshLayout srlFirstPage;
    private HuahuaListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Zero-based page index that is sent to the server. A value of 0 also tells onNext to replace
     * the list rather than append to it.
     */
    private int currentPage = 0;
    /**
     * Set only by onLoadMore and cleared by refresh or by a load-more that fails or comes back
     * empty; the callbacks read it to decide whether to roll currentPage back.
     */
    private boolean isLoadingMore = false;//是否正在加载更多
    /**
     * Limits the blocking loading dialog to the first request; whichever callback arrives first
     * dismisses the dialog and clears the flag.
     */
    private boolean isFirstLoad = true;//第一次加载的标志
    private LoadingDialog loadingDialog;
    /**
     * The one list handed to the adapter; pages accumulate in it, and onItemClick indexes it by
     * adapter position.
     */
    private List<HuahuaListEntity> dataList;
    /**
     * Kept so onDestroyView can unregister the same observable, under the same key, that loadData
     * registered.
     */
    private Observable disposable;

    @Override
    protected void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Uses the same key as loadData, the class's simple name; disposable is set only in
        // loadData.
        RxBus.getInstance().unregister(getClass().getSimpleName(), disposable);
    }

    @Override
    protected void onVisibleRefresh() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {
        // Events posted under this class's simple name arrive here; they are observed on the main
        // thread because onRefreshEvent touches views.
        disposable = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        disposable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemInfo>() {
            @Override
            public void accept(ItemInfo itemInfo) throws Exception {
                onRefreshEvent(itemInfo);
            }
        });

        loadingDialog = DialogUtil.createDialog(getContext());
        dataList = new ArrayList<>();
        //刷新事件
        srlFirstPage.setOnRefreshListener(this);//刷新
        srlFirstPage.setOnLoadMoreListener(this);//加载
        // A finish duration of 0 makes the footer end its loading state at once when
        // finishLoadMore is called.
        cfFirstPage.setFinishDuration(0);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity()).asGif();
        requestBuilder.load(R.drawable.bx_jiazai);
        // Plays the drawable as an animated GIF in ivFirstPage.
        requestBuilder.into(ivFirstPage);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvFirstPage.setLayoutManager(linearLayoutManager);
        adapter = new HuahuaListAdapter(getContext(), R.layout.item_huahualist);
        rvFirstPage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // currentPage is still 0 here, so the first response fills the list from scratch.
        loadHuahuaList();
    }

    /**
     * 加载花话列表
     */
    private void loadHuahuaList() {
        if (isFirstLoad)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        // uid is added only for a logged-in session, while page is always sent.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("page", currentPage);
        // The same JSON string is passed to Global.getHeaders and sent as the body, so the headers
        // are derived from exactly what is sent.
        String mapJson = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<HuahuaListEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (isFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    isFirstLoad = false;
                }
                // Both animations are finished because either a pull-down or a pull-up may have
                // started this request.
                srlFirstPage.finishRefresh();
                srlFirstPage.finishLoadMore();
                // A failed load-more rolls the page back so the next pull-up asks for the same
                // page again; for example, page 2 fails, currentPage returns to 1, and the next
                // onLoadMore requests 2 again.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    currentPage--;
                }
            }

            @Override
            public void onNext(List<HuahuaListEntity> entities) {
                srlFirstPage.finishLoadMore();
                srlFirstPage.finishRefresh();
                if (isFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    isFirstLoad = false;
                }
                // On page 0 the list is cleared before any append, so a refresh that returns
                // nothing leaves the list empty.
                if (currentPage == 0) {
                    dataList.clear();
                    adapter.setDatas(dataList);
                }
                if (entities != null && entities.size() > 0) {
                    dataList.addAll(entities);
                    adapter.setDatas(dataList);
                } else {
                    // An empty page during load-more undoes the increment from onLoadMore, so
                    // currentPage never moves past the last page that had data.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        currentPage--;
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().listHomePageCreations(Global.getHeaders(mapJson), mapJson));
    }

    public void onRefreshEvent(ItemInfo itemInfo) {
        // Only the double-click code triggers a refresh; any other id is ignored.
        if (itemInfo.id == Global.CODE.RXBUS_DOUBLE_CLICK) {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                rvFirstPage.scrollToPosition(0);
                // The max drag rate is set to 1 only around autoRefresh and then restored to 1.5,
                // the same value onRefresh sets.
                srlFirstPage.setHeaderMaxDragRate(1f);
                srlFirstPage.finishLoadMore();
                srlFirstPage.autoRefresh();
                srlFirstPage.setHeaderMaxDragRate(1.5f);
            } else {
                ToastUtil.showToast(MyApplication.getContext(), "网络异常");
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing isLoadingMore here stops a refresh failure from decrementing the page counter.
        isLoadingMore = false;
        currentPage = 0;
        srlFirstPage.setHeaderMaxDragRate(1.5f);
        loadHuahuaList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marks this request as a load-more so that a failure or an empty result rolls currentPage
        // back.
        isLoadingMore = true;
        // Incremented before the request, because loadHuahuaList reads currentPage as the page to
        // fetch.
        currentPage++;
        loadHuahuaList();
    }

    @Override
    public void onItemClick(View view, int position) {
        HuahuaListEntity entity = dataList.get(position);
        // Only the entity's id is passed to the detail screen, under the extra "data".
        startActivity(new Intent(getContext(), OpuDetailsActivity.class).putExtra("data", entity.getId()));
    }

}
