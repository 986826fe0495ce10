/*
 * Shows the session user's own content in three tabs: a flower tab, a community tab and a comment
 * tab. Each tab is a paged SmartRefreshLayout list backed by its own list, page counter and
 * first-load flag, and tabType decides which tab refresh, load-more and bus events act on.
 * loadMoments serves tabs 0 and 1 through one request whose type field picks the kind,
 * loadCommentList serves tab 2, and loadCountStats fills the three tab labels with counts. A
 * right-side dialog lists year headers and month rows from the current year back to 2016. Picking
 * a month or pressing reset stores selectedYear and selectedMonth, rewinds the two moment tabs,
 * and reloads the counts and the visible moment tab.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.MentionNumEntity;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.YMEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsTimeAdapter;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for refresh, load-more, both item-click interfaces and the
 * picker's SectionIndexer. The two onItemClick overloads are told apart only by their parameter
 * lists: the AdapterView one handles year-month rows and the (View, int) one handles comment rows.
 */
public class MySendActivity extends MBaseAty implements SectionIndexer, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, AdapterView.OnItemClickListener  {

    /**
     * Self reference, used wherever an inner class or a listener setter needs this activity as
     * context or callback.
     */
    private MySendActivity activity;
    /**
     * Stream returned by registering with RxBus under this class's simple name; it is kept so
     * onDestroy can unregister the same stream under the same key.
     */
    private Observable disposable;
    /**
     * Subscription that hands each ItemInfo from the bus to onRefreshEvent on the main thread; it
     * is disposed in onDestroy.
     */
    private Disposable busSubscription;
    @BindView(R.id.ll_mysend_flower)
    RelativeLayout llMysendFlower;
    @BindView(R.id.ll_mysend_community)
    RelativeLayout llMysendCommunity;
    @BindView(R.id.ll_mysend_comment)
    RelativeLayout llMysendComment;
    @BindView(R.id.rlv_flower_list)
    RecyclerView rlvFlowerList;
    @BindView(R.id.srl_flower_list)
    SmartRefreshLayout srlFlowerList;
    @BindView(R.id.rlv_community_list)
    RecyclerView rlvCommunityList;
    @BindView(R.id.srl_community_list)
    SmartRefreshLayout srlCommunityList;
    @BindView(R.id.rlv_comment_list)
    RecyclerView rlvCommentList;
    @BindView(R.id.srl_comment_list)
    SmartRefreshLayout srlCommentList;
    @BindView(R.id.tv_mysend_flower)
    TextView tvMysendFlower;
    @BindView(R.id.tv_mysend_community)
    TextView tvMysendCommunity;
    @BindView(R.id.tv_mysend_comment)
    TextView tvMysendComment;
    @BindView(R.id.iv_mysend_flower_line)
    ImageView ivMysendFlowerLine;
    @BindView(R.id.iv_mysend_community_line)
    ImageView ivMysendCommunityLine;
    @BindView(R.id.iv_mysend_comment_line)
    ImageView ivMysendCommentLine;
    @BindView(R.id.tv_no_content)
    TextView tvNoDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_send)
    TextView tvNoSend;
    @BindView(R.id.iv_flower_list)
    ImageView ivFlowerList;
    @BindView(R.id.cf_flower_list)
    ClassicsFooter cfFlowerList;
    @BindView(R.id.iv_community_list)
    ImageView ivCommunityList;
    @BindView(R.id.cf_community_list)
    ClassicsFooter cfCommunityList;
    @BindView(R.id.iv_comment_list)
    ImageView ivCommentList;
    @BindView(R.id.cf_comment_list)
    ClassicsFooter cfCommentList;
    @BindView(R.id.pvUpProgress)
    ProgressView pvUpProgress;
    /**
     * One loading dialog shared by all three tabs and the count request; the list loads show it
     * only while a tab's first-load flag is set.
     */
    private LoadingDialog loadingDialog;
    /**
     * Accumulated flower pages. It is cleared when page 0 arrives, grown by later pages, and
     * handed as a whole to flowerAdapter after every page.
     */
    private List<MomentsTimeEntity> flowerList;
    private MomentsTimeAdapter flowerAdapter;
    private List<MomentsTimeEntity> communityList;
    private MomentsTimeAdapter communityAdapter;
    /**
     * Accumulated comment pages. onItemClick(View, int) indexes into it with the adapter position,
     * so it has to stay in step with what commentAdapter shows.
     */
    private List<UnreadDetailEntity> commentList;
    private UnreadDetailAdapter3 commentAdapter;

    private int tabType; //0:花现 1:社区 2:评论

    private int lastScrollPosition = -1; // 上次列表滚动位置

    private Dialog filterDialog; //筛选条件对话框
    private List<YMEntity> yearMonthList;
    private List<String> yearTitles;
    private ListView yearMonthListView;
    private View filterView;
    private YearMonthAdapter yearMonthAdapter;
    /**
     * Index into yearMonthList of the chosen month row, or -1 when no month filter is selected.
     */
    private int selectedPosition = -1;

    /**
     * Filter values sent as year and month by the count and moment requests. Null means no filter,
     * and a month is unpadded text, such as 3 rather than 03.
     */
    private String selectedYear;
    private String selectedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding happen before super.onCreate, so the bound view fields
        // are already set for any code that runs inside the superclass onCreate.
        setContentView(R.layout.activity_my_send);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity torn down before initWeight subscribed.
        if (busSubscription != null)
            busSubscription.dispose();
        // Unregisters under the same simple-name key used in initWeight, together with the stream
        // that register returned.
        RxBus.getInstance().unregister(this.getClass().getSimpleName(), disposable);
        super.onDestroy();
    }

    /**
     * Zero-based page indexes, one per tab. Refresh sets them to 0, load-more raises them before
     * the request, and a failed request lowers them again so the next load-more asks for the same
     * page.
     */
    private int flowerPage = 0;
    private int communityPage = 0;
    private int commentPage = 0;

    /**
     * True until a tab's first page succeeds. While true, the loading dialog is shown and a tab
     * click fetches instead of showing cached rows. Filter changes set the flower and community
     * flags back to true, but not the comment flag.
     */
    private boolean flowerFirstLoad = true;
    private boolean communityFirstLoad = true;
    private boolean commentFirstLoad = true;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("我的发布");
        setImg(R.drawable.ic_liebiao);
        // The key is the class's simple name, so another screen must post under that key for its
        // events to reach onRefreshEvent.
        disposable = RxBus.getInstance().register(this.getClass().getSimpleName(), ItemInfo.class);
        busSubscription = disposable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo infoModel) throws Exception {
                        onRefreshEvent(infoModel);
                    }
                });
        // Created before the first load below, because every load call may show it.
        loadingDialog = DialogUtil.createDialog(activity);
        communityList = new ArrayList<>();
        flowerList = new ArrayList<>();
        commentList = new ArrayList<>();

        // All three layouts report to this activity. The handlers pick the list by tabType, not by
        // which layout fired.
        srlFlowerList.setOnRefreshListener(activity);
        srlFlowerList.setOnLoadMoreListener(activity);
        srlCommunityList.setOnRefreshListener(activity);
        srlCommunityList.setOnLoadMoreListener(activity);
        srlCommentList.setOnRefreshListener(activity);
        srlCommentList.setOnLoadMoreListener(activity);

        // A finish duration of 0 removes the pause the footer shows after each load-more ends.
        cfFlowerList.setFinishDuration(0);
        cfCommunityList.setFinishDuration(0);
        cfCommentList.setFinishDuration(0);

        // The same animated placeholder is loaded into each tab's image view.
        Glide.with(activity).asGif().load(R.drawable.img_community_placeholder)
                .into(ivFlowerList);
        Glide.with(activity).asGif().load(R.drawable.img_community_placeholder)
                .into(ivCommunityList);
        Glide.with(activity).asGif().load(R.drawable.img_community_placeholder)
                .into(ivCommentList);
        LinearLayoutManager flowerManager = new LinearLayoutManager(this);
        rlvFlowerList.setLayoutManager(flowerManager);
        // The flower and community tabs use the same adapter class and differ only in the type
        // value set on each.
        flowerAdapter = new MomentsTimeAdapter(this, false, mainApiService);
        flowerAdapter.setType(2);
        rlvFlowerList.setAdapter(flowerAdapter);

        LinearLayoutManager communityManager = new LinearLayoutManager(this);
        rlvCommunityList.setLayoutManager(communityManager);
        communityAdapter = new MomentsTimeAdapter(this, false, mainApiService);
        communityAdapter.setType(1);
        rlvCommunityList.setAdapter(communityAdapter);

        LinearLayoutManager commentManager = new LinearLayoutManager(activity);
        rlvCommentList.setLayoutManager(commentManager);
        // The comment adapter uses the item_comment row layout and reports row clicks to
        // onItemClick(View, int).
        commentAdapter = new UnreadDetailAdapter3(activity, R.layout.item_comment);
        commentAdapter.setScope(1);
        rlvCommentList.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this);

        // tabType starts at 0, so this loadMoments call fetches flower page 0, and the comment tab
        // loads on its first click. The picker is built here so filterView and yearMonthAdapter
        // exist before the filter button or reset can use them.
        loadCountStats();
        loadMoments();
        initYearMonthPicker();
    }

    /**
     * Every bus event goes to the progress view first. Only id 101, with a network connection,
     * also refreshes the visible tab. Any exception from either step is caught and dropped, so it
     * never reaches the bus subscriber.
     */
    public void onRefreshEvent(ItemInfo infoModel) {
        try {
            pvUpProgress.rxBusCall(1,infoModel);
            if (infoModel.id == 101 && NetworkUtil.isNetworkAvailable(activity)) {
                switch (tabType) {
                    case 0:
                        // The drag rate is set to 1.0 around the programmatic autoRefresh and put
                        // back to 1.5 afterwards. finishLoadMore first ends any load-more state on
                        // that layout. The same sequence repeats for each tab.
                        srlFlowerList.setHeaderMaxDragRate(1.0f);
                        srlFlowerList.finishLoadMore();
                        srlFlowerList.autoRefresh();
                        srlFlowerList.setHeaderMaxDragRate(1.5f);
                        break;
                    case 1:
                        srlCommunityList.setHeaderMaxDragRate(1.0f);
                        srlCommunityList.finishLoadMore();
                        srlCommunityList.autoRefresh();
                        srlCommunityList.setHeaderMaxDragRate(1.5f);
                        break;
                    case 2:
                        srlCommentList.setHeaderMaxDragRate(1.0f);
                        srlCommentList.finishLoadMore();
                        srlCommentList.autoRefresh();
                        srlCommentList.setHeaderMaxDragRate(1.5f);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the visible tab to page 0 and clears its no-more-data state, so load-more works
        // again after the list had reached its end. Page 0 also makes the response handler clear
        // the old rows.
        switch (tabType) {
            case 0:
                flowerPage = 0;
                srlFlowerList.setNoMoreData(false);
                loadMoments();
                break;
            case 1:
                communityPage = 0;
                srlCommunityList.setNoMoreData(false);
                loadMoments();
                break;
            case 2:
                commentPage = 0;
                srlCommentList.setNoMoreData(false);
                loadCommentList();
                break;
        }
    }

    //获取发布统计数
    private void loadCountStats() {
        // The dialog check uses the comment tab's flag, which stays true until comments first load
        // successfully.
        if (commentFirstLoad)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        // uid is sent only when logged in. year and month carry the current filter, or null when
        // none is set.
        if (UserSessionManager.isLoggedIn())
            params.put("uid", UserSessionManager.getUid());
        params.put("year", selectedYear);
        params.put("month", selectedMonth);
        // The JSON string is passed both to Global.getHeaders and as the request argument, so
        // headers and payload are built from the same text.
        String token = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<MentionNumEntity>() {
            @Override
            public void onNext(MentionNumEntity entity) {
                // Each label is its fixed prefix with the server count appended. onError does
                // nothing, so on failure the labels keep their previous text.
                tvMysendFlower.setText("花现" + entity.getFfg_count());
                tvMysendCommunity.setText("社区" + entity.getForum_count());
                tvMysendComment.setText("评论" + entity.getRep_count());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getPublishInfo(Global.getHeaders(token), token));
    }

    //评论列表
    private void loadCommentList() {
        if (commentFirstLoad)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn())
            params.put("uid", UserSessionManager.getUid());
        // Pages hold 10 rows and are indexed by commentPage. No year or month is sent, so the date
        // filter never affects this tab.
        params.put("nowpage", commentPage);
        params.put("pagecount", 10);
        String token = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<UnreadDetailEntity>>() {
                               @Override
                               public void onError(Throwable e) {
                                   if (commentFirstLoad) {
                                       DialogUtil.dismissDialog(loadingDialog);
                                   }
                                   // Rolls back the page raised by onLoadMore so a retry asks for
                                   // the same page; page 0 stays at 0.
                                   if (commentPage > 0)
                                       commentPage--;
                                   srlCommentList.finishRefresh();
                                   srlCommentList.finishLoadMore();
                               }

                               @Override
                               public void onNext(List<UnreadDetailEntity> entities) {
                                   if (commentFirstLoad) {
                                       DialogUtil.dismissDialog(loadingDialog);
                                       commentFirstLoad = false;
                                   }
                                   // Page 0 replaces the list and later pages append to it. For
                                   // example, pulling to refresh sets commentPage to 0, so the old
                                   // rows are cleared before the new page is added.
                                   if (commentPage == 0)
                                       commentList.clear();
                                   srlCommentList.finishRefresh();
                                   srlCommentList.finishLoadMore();
                                   if (entities != null) {
                                       // An empty page calls srlCommentList.finishLoadMoreWithNoMoreData() but still falls
                                       // through to the empty-view check.
                                       if (entities.size() == 0)
                                           srlCommentList.finishLoadMoreWithNoMoreData();
                                       commentList.addAll(entities);
                                       commentAdapter.setDatas(commentList);
                                   }
                                   // The shared empty view is changed only while the comment tab
                                   // is shown, so a late reply does not hide another tab's
                                   // content.
                                   if (commentList.size() == 0 && tabType == 2) {
                                       llNoContent.setVisibility(View.VISIBLE);
                                       srlCommentList.setVisibility(View.GONE);
                                   } else if (tabType == 2) {
                                       llNoContent.setVisibility(View.GONE);
                                       srlCommentList.setVisibility(View.VISIBLE);
                                   }
                               }

                               @Override
                               public void onComplete() {
                               }
                           },
                mainApiService.getService().listNewUserComments(Global.getHeaders(token), token));
    }

    //花现，社区文章列表
    public void loadMoments() {
        // Only page 0 of a tab still in first-load state shows the dialog; later pages rely on the
        // footer animation.
        if (tabType == 0) {
            if (flowerPage == 0 && flowerFirstLoad) {
                DialogUtil.showDialog(loadingDialog);
            }
        } else if (tabType == 1) {
            if (communityPage == 0 && communityFirstLoad) {
                DialogUtil.showDialog(loadingDialog);
            }
        }

        Map<String, Object> paramsMap = new HashMap<>();
        // Unlike the other two requests, uid is sent here without a login check.
        paramsMap.put("uid", UserSessionManager.getUid());

        // The type sent is the reverse of tabType: the flower tab sends 1 and the community tab
        // sends 0. Any other tabType sends neither type nor nowpage.
        if (tabType == 0) {
            paramsMap.put("type", 1);
            paramsMap.put("nowpage", flowerPage);
        } else if (tabType == 1) {
            paramsMap.put("type", 0);
            paramsMap.put("nowpage", communityPage);
        }

        paramsMap.put("pagecount", 10);
        paramsMap.put("year", selectedYear);
        paramsMap.put("month", selectedMonth);

        // Plain Gson leaves out null map values, so with no filter selected the year and month
        // keys are absent from the JSON.
        String jsonData = new Gson().toJson(paramsMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<MomentsTimeEntity>>() {
                               // The tab the request was sent for.
                               private final int tabType = MySendActivity.this.tabType;
                               @Override
                               public void onError(Throwable e) {
                                   // Mirrors the comment error path: dismiss the dialog on a first
                                   // load, roll back the page, and end both animations.
                                   // finishRefresh(false) marks the refresh as failed.
                                   if (tabType == 0) {
                                       if (flowerPage == 0 && flowerFirstLoad) {
                                           DialogUtil.dismissDialog(loadingDialog);
                                       }
                                       if (flowerPage > 0)
                                           flowerPage--;
                                       srlFlowerList.finishRefresh(false);
                                       srlFlowerList.finishLoadMore();
                                   } else if (tabType == 1) {
                                       if (communityPage == 0 && communityFirstLoad) {
                                           DialogUtil.dismissDialog(loadingDialog);
                                       }
                                       if (communityPage > 0)
                                           communityPage--;
                                       srlCommunityList.finishRefresh(false);
                                       srlCommunityList.finishLoadMore();
                                   }
                               }

                               @Override
                               public void onNext(List<MomentsTimeEntity> moments) {
                                   // tabType is the tab the request was sent for, so a tab
                                   // switch in between still routes this page into that tab.
                                   if (tabType == 0) {
                                       // The first-load flag is cleared only on success, so after
                                       // a failed first load the next attempt shows the dialog
                                       // again and a tab click fetches again.
                                       if (flowerFirstLoad) {
                                           DialogUtil.dismissDialog(loadingDialog);
                                           flowerFirstLoad = false;
                                       }
                                       if (flowerPage == 0) {
                                           flowerList.clear();
                                       }
                                   } else if (tabType == 1) {
                                       if (communityFirstLoad) {
                                           DialogUtil.dismissDialog(loadingDialog);
                                           communityFirstLoad = false;
                                       }
                                       if (communityPage == 0) {
                                           communityList.clear();
                                       }
                                   }

                                   if (moments != null) {
                                       if (tabType == 0) {
                                           flowerList.addAll(moments);
                                           //设置日期是否显示的标志
                                           if (flowerList != null && flowerList.size() > 0) {
                                               // Flags are recomputed over the whole accumulated
                                               // list after each page and are only ever set to
                                               // true. Row 0 always shows month and day. A later
                                               // row shows them when its month or its day differs
                                               // from the row before, and also shows the year when
                                               // the year differs. Example: rows dated Y-5-3,
                                               // Y-5-3, Y-5-4, (Y-1)-12-30 give no flag on row 1,
                                               // month and day on row 2, and year plus month and
                                               // day on row 3.
                                               for (int i = 0; i < flowerList.size(); i++) {
                                                   flowerList.get(0).setShowMD(true);
                                                   if (i + 1 < flowerList.size()) {
                                                       if (flowerList.get(i).getM().equals(flowerList.get(i + 1).getM())) {
                                                           if (!flowerList.get(i).getD().equals(flowerList.get(i + 1).getD()))
                                                               flowerList.get(i + 1).setShowMD(true);
                                                       } else {
                                                           flowerList.get(i + 1).setShowMD(true);
                                                       }
                                                       if (!flowerList.get(i).getY().equals(flowerList.get(i + 1).getY())) {
                                                           flowerList.get(i + 1).setShowY(true);
                                                           flowerList.get(i + 1).setShowMD(true);
                                                       }
                                                   }
                                               }
                                           }

                                           // The end-of-list check counts the entries nested
                                           // inside this page's groups, not the groups. Example:
                                           // two groups holding 0 and 0 entries give count 0, so
                                           // srlFlowerList.finishLoadMoreWithNoMoreData() is called even though moments is
                                           // not empty.
                                           int count = 0;
                                           for (int i = 0; i < moments.size(); i++) {
                                               count += moments.get(i).getList().size();
                                           }
                                           if (count == 0)
                                               srlFlowerList.finishLoadMoreWithNoMoreData();
                                           flowerAdapter.setDatas(flowerList);
                                           // The outer tabType field is compared with the captured
                                           // one, so the shared empty view changes only if this
                                           // tab is still the one shown.
                                           if (flowerList.size() == 0 && MySendActivity.this.tabType == tabType) {
                                               llNoContent.setVisibility(View.VISIBLE);
                                               srlFlowerList.setVisibility(View.GONE);
                                           } else if (MySendActivity.this.tabType == tabType) {
                                               llNoContent.setVisibility(View.GONE);
                                               srlFlowerList.setVisibility(View.VISIBLE);
                                           }
                                       } else if (tabType == 1) {
                                           // The community branch repeats the flower branch with
                                           // communityList, its own layout and its own adapter.
                                           communityList.addAll(moments);
                                           if (communityList != null && communityList.size() > 0) {
                                               for (int i = 0; i < communityList.size(); i++) {
                                                   communityList.get(0).setShowMD(true);
                                                   if (i + 1 < communityList.size()) {
                                                       if (communityList.get(i).getM().equals(communityList.get(i + 1).getM())) {
                                                           if (!communityList.get(i).getD().equals(communityList.get(i + 1).getD()))
                                                               communityList.get(i + 1).setShowMD(true);
                                                       } else {
                                                           communityList.get(i + 1).setShowMD(true);
                                                       }
                                                       if (!communityList.get(i).getY().equals(communityList.get(i + 1).getY())) {
                                                           communityList.get(i + 1).setShowY(true);
                                                           communityList.get(i + 1).setShowMD(true);
                                                       }
                                                   }
                                               }
                                           }

                                           int count = 0;
                                           for (int i = 0; i < moments.size(); i++) {
                                               count += moments.get(i).getList().size();
                                           }
                                           if (count == 0)
                                               srlCommunityList.finishLoadMoreWithNoMoreData();
                                           communityAdapter.setDatas(communityList);
                                           if (communityList.size() == 0 && MySendActivity.this.tabType == tabType) {
                                               llNoContent.setVisibility(View.VISIBLE);
                                               srlCommunityList.setVisibility(View.GONE);
                                           } else if (MySendActivity.this.tabType == tabType) {
                                               llNoContent.setVisibility(View.GONE);
                                               srlCommunityList.setVisibility(View.VISIBLE);
                                           }
                                       }
                                   }
                                   // Both animations end after every successful reply, including
                                   // one with a null list, so the layout never stays in its
                                   // loading state.
                                   if (tabType == 0) {
                                       srlFlowerList.finishRefresh();
                                       srlFlowerList.finishLoadMore();
                                   } else if (tabType == 1) {
                                       srlCommunityList.finishRefresh();
                                       srlCommunityList.finishLoadMore();
                                   }
                               }

                               @Override
                               public void onComplete() {

                               }
                           },
                mainApiService.getService().listNewUserArticles(Global.getHeaders(jsonData), jsonData));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request. If the request fails, the error handlers lower it
        // again.
        switch (tabType) {
            case 0:
                flowerPage++;
                loadMoments();
                break;
            case 1:
                communityPage++;
                loadMoments();
                break;
            case 2:
                commentPage++;
                loadCommentList();
                break;
        }
    }

    @OnClick({R.id.ll_mysend_flower, R.id.ll_mysend_community, R.id.ll_mysend_comment})
    public void onViewClicked(View view) {
        // Styling runs only when the tab actually changes, but tabType is set and the data check
        // runs on every click, including a click on the current tab.
        switch (view.getId()) {
            case R.id.ll_mysend_comment:
                if (tabType != 2) {
                    tvNoDes.setText("快去跟花友互动吧");
                    tvMysendFlower.setTextSize(14);
                    tvMysendFlower.setTextColor(getResources().getColor(R.color.gray_5));
                    tvMysendCommunity.setTextSize(14);
                    tvMysendCommunity.setTextColor(getResources().getColor(R.color.gray_5));
                    tvMysendComment.setTextSize(16);
                    tvMysendComment.setTextColor(getResources().getColor(R.color.gray_2));

                    ivMysendCommentLine.setVisibility(View.VISIBLE);
                    ivMysendCommunityLine.setVisibility(View.INVISIBLE);
                    ivMysendFlowerLine.setVisibility(View.INVISIBLE);

                    srlCommentList.setVisibility(View.VISIBLE);
                    srlCommunityList.setVisibility(View.GONE);
                    srlFlowerList.setVisibility(View.GONE);

                    // The comment tab gets 0 instead of the list icon, and onClick does not open
                    // the filter dialog while tabType is 2.
                    setImg(0);
                }
                tabType = 2;
                // A tab that has never loaded successfully fetches now. Otherwise the cached list
                // alone decides between the list and the empty view, with no request.
                if (commentFirstLoad) {
                    loadCommentList();
                } else {
                    if (commentList != null && commentList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlCommentList.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlCommentList.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_mysend_community:
                if (tabType != 1) {
                    tvNoDes.setText("快去发布你的第一条帖子");
                    tvMysendFlower.setTextSize(14);
                    tvMysendFlower.setTextColor(getResources().getColor(R.color.gray_5));
                    tvMysendCommunity.setTextSize(16);
                    tvMysendCommunity.setTextColor(getResources().getColor(R.color.gray_2));
                    tvMysendComment.setTextSize(14);
                    tvMysendComment.setTextColor(getResources().getColor(R.color.gray_5));

                    ivMysendCommunityLine.setVisibility(View.VISIBLE);
                    ivMysendFlowerLine.setVisibility(View.INVISIBLE);
                    ivMysendCommentLine.setVisibility(View.INVISIBLE);

                    srlCommunityList.setVisibility(View.VISIBLE);
                    srlFlowerList.setVisibility(View.GONE);
                    srlCommentList.setVisibility(View.GONE);

                    setImg(R.drawable.ic_liebiao);
                }
                tabType = 1;
                if (communityFirstLoad) {
                    loadMoments();
                } else {
                    if (communityList != null && communityList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlCommunityList.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlCommunityList.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_mysend_flower:
                if (tabType != 0) {
                    tvNoDes.setText("快去发布你的第一条花现");
                    tvMysendFlower.setTextSize(16);
                    tvMysendFlower.setTextColor(getResources().getColor(R.color.gray_2));
                    tvMysendCommunity.setTextSize(14);
                    tvMysendCommunity.setTextColor(getResources().getColor(R.color.gray_5));
                    tvMysendComment.setTextSize(14);
                    tvMysendComment.setTextColor(getResources().getColor(R.color.gray_5));

                    ivMysendFlowerLine.setVisibility(View.VISIBLE);
                    ivMysendCommunityLine.setVisibility(View.INVISIBLE);
                    ivMysendCommentLine.setVisibility(View.INVISIBLE);

                    srlFlowerList.setVisibility(View.VISIBLE);
                    srlCommunityList.setVisibility(View.GONE);
                    srlCommentList.setVisibility(View.GONE);

                    setImg(R.drawable.ic_liebiao);
                }
                tabType = 0;
                if (flowerFirstLoad) {
                    loadMoments();
                } else {
                    if (flowerList != null && flowerList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlFlowerList.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlFlowerList.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every view. This override adds only the title bar's right
        // image and the picker's reset text.
        switch (v.getId()) {
            case R.id.right_image_include:
                if (tabType != 2) {
                    // The dialog is created once around filterView and reused. The immersive
                    // system UI flags are applied again before every show.
                    if (filterDialog == null) {
                        filterDialog = new Dialog(activity, R.style.FilterDialogStyle);
                        filterDialog.setContentView(filterView);
                        filterDialog.getWindow().setGravity(Gravity.RIGHT); // 此处可以设置dialog显示的位置
                    }
                    filterDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE);
                    filterDialog.show();
                }
                break;
            case R.id.reset:
                // Reset clears the filter and rewinds both moment tabs but leaves the comment tab
                // alone, since comment requests carry no filter. Only the visible tab reloads now;
                // the other one reloads on its next click because its first-load flag is true
                // again.
                selectedYear = null;
                selectedMonth = null;
                flowerPage = 0;
                communityPage = 0;
                srlFlowerList.setNoMoreData(false);
                srlCommunityList.setNoMoreData(false);
                communityFirstLoad = true;
                flowerFirstLoad = true;
                // The previously chosen month row is unmarked before the adapter redraws, so no
                // row stays highlighted.
                if (-1 != selectedPosition) {
                    yearMonthList.get(selectedPosition).setSelected(false);
                }
                selectedPosition = -1;
                yearMonthAdapter.notifyDataSetChanged();
                filterDialog.dismiss();
                loadCountStats();
                loadMoments();
                break;
        }
    }

    /**
     * Builds the rows newest first. Each year from the current one down to 2016 gets a header row
     * whose title is the year, followed by 12 month rows with an empty title and the year and
     * month as text. Example: four years give 52 rows with headers at 0, 13, 26 and 39. yearTitles
     * holds the same years in the same order, so a section index is also an index into yearTitles.
     */
    private void initYearMonthPicker() {
        filterView = LayoutInflater.from(activity).inflate(R.layout.layout_year_month_picker, null, false);
        final TextView title = filterView.findViewById(R.id.title_month); // 当前年份标题
        yearMonthListView = filterView.findViewById(R.id.year_month_list_view);
        TextView reset = filterView.findViewById(R.id.reset);
        // Reset clicks go to this activity's onClick, and row clicks to the AdapterView
        // onItemClick.
        reset.setOnClickListener(activity);
        yearMonthList = new ArrayList<>();
        yearTitles = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int startYear = 2016; // 从2016年开始

        for (int i = currentYear; i >= startYear; i--) {
            YMEntity entity = new YMEntity();
            yearTitles.add(i + "");
            entity.setTitle(i + "");
            entity.setYear("");
            entity.setMonth("");
            entity.setSelected(false);
            yearMonthList.add(entity);

            for (int j = 1; j < 13; j++) {
                entity = new YMEntity();
                entity.setTitle("");
                entity.setYear(i + "");
                entity.setMonth(j + "");
                entity.setSelected(false);
                yearMonthList.add(entity);
            }
        }
        yearMonthAdapter = new YearMonthAdapter(this, yearMonthList, yearTitles);
        yearMonthListView.setAdapter(yearMonthAdapter);
        yearMonthListView.setOnItemClickListener(activity);
        yearMonthListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                //第一个可见item所在的section
                int section = getSectionForPosition(firstVisibleItem);
                //下一个section的位置，用于判断title显示
                int nextSecPosition = getPositionForSection(section + 1);

                // Only header rows have a title that matches yearTitles, so section is -1 while a
                // month row is first and the title is left unchanged.
                if (section > -1) {
                    // Text and margin are reset only when the first visible row changes, not on
                    // every scroll callback.
                    if (firstVisibleItem != lastScrollPosition) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title
                                .getLayoutParams();
                        params.topMargin = 0;
                        title.setLayoutParams(params);
                        title.setText(yearTitles.get(section) + "年");
                    }

                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title
                                    .getLayoutParams();
                            int dHeight = title.getHeight();
                            int top = childView.getBottom();
                            if (top < dHeight) {
                                // A negative top margin shifts the title up by the overlap between
                                // the first child's bottom edge and the title height.
                                params.topMargin = (top - dHeight);
                                title.setLayoutParams(params);
                            } else {
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    title.setLayoutParams(params);
                                }
                            }
                        }
                    }
                }
                // Recorded after every callback, whatever the section, for the next comparison.
                lastScrollPosition = firstVisibleItem;
            }
        });
    }

    @Override
    public Object[] getSections() {
        // No section labels are offered; the scroll listener uses only the two position lookups.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the header row whose title is the indexed year. An index past the last
        // year returns -1, which is what section + 1 gives for the oldest year. sectionIndex must
        // not be negative.
        if (sectionIndex < yearTitles.size()) {
            for (int i = 0; i < yearMonthList.size(); i++) {
                if (yearTitles.get(sectionIndex).equals(yearMonthList.get(i).getTitle()))
                    return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // position must be a valid row index. Month rows have an empty title and return -1; header
        // rows return their year's index.
        for (int i = 0; i < yearTitles.size(); i++) {
            if (yearMonthList.get(position).getTitle().equals(yearTitles.get(i)))
                return i;
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows have a non-empty title and are ignored; only month rows apply a filter.
        YMEntity entity = yearMonthList.get(position);
        if (null == entity.getTitle() || entity.getTitle().isEmpty()) {
            entity.setSelected(true);
            if (-1 != selectedPosition) {
                yearMonthList.get(selectedPosition).setSelected(false);
            }
            selectedPosition = position;

            yearMonthAdapter.notifyDataSetChanged();
            filterDialog.dismiss();

            // Performs the same rewind as reset, then makes the picked row's year and month the
            // filter. For example, the row for month 3 sets selectedMonth to 3.
            flowerPage = 0;
            communityPage = 0;
            srlFlowerList.setNoMoreData(false);
            srlCommunityList.setNoMoreData(false);
            communityFirstLoad = true;
            flowerFirstLoad = true;
            selectedYear = entity.getYear();
            selectedMonth = entity.getMonth();
            loadCountStats();
            loadMoments();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Maps a comment row to its thread. Type 1 opens the flower detail and type 0 opens the
        // reward or community detail, each with getTid() as the data extra; any other type does
        // nothing.
        UnreadDetailEntity data = commentList.get(position);
        int type = data.getType();
        if (1 == type) {
            Intent intent = new Intent(activity, FlowerDetailActivity.class);
            intent.putExtra("data", data.getTid());
            startActivity(intent);
        } else if (0 == type) {
            // A shared static value is set to 7 before either community-side screen starts.
            Global.COMMUNITY_SEND_TYPE = 7;
            // Only the exact string 1 selects the reward screen; null or any other value opens the
            // community detail.
            if (data.getIsreward() != null && "1".equals(data.getIsreward())) {
                Intent intent = new Intent(activity, RewardDetailActivity.class);
                intent.putExtra("data", data.getTid());
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CommunityDetailActivity.class);
                intent.putExtra("data", data.getTid());
                startActivity(intent);
            }
        }
    }
}
