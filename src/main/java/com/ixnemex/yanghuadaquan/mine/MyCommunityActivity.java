/*
 * Shows the signed-in user's own posts and the posts they took part in, as two tabs, each a
 * SmartRefreshLayout around a RecyclerView. The posts tab can be filtered by year and month from a
 * side dialog. ButterKnife binding, the RxBus subscription and the adapters are set up before any
 * request runs. Refresh, load-more, tab clicks and filter clicks all share the page counters,
 * first-load flags and selected year/month. Each response clears its list on page 0, and each
 * error steps the page back. The filter list is flat, with one title row per year followed by
 * twelve month rows. The SectionIndexer methods map between those rows and year indices to drive a
 * floating year header.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.reward.CommentPopupWindow;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.YMEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsTimeAdapter;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

/**
 * 我的帖子
 **/
public class MyCommunityActivity extends MBaseAty implements SectionIndexer, OnRefreshListener,
        OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, UnreadDetailAdapter.DetailRequestListener,
        AdapterView.OnItemClickListener {

    @BindView(R.id.cf_mycard_send_list)
    ClassicsFooter cfMycardSendList;
    @BindView(R.id.cf_mycard_partake_list)
    ClassicsFooter cfMycardPartakeList;
    /**
     * GIF loading indicators for the two lists; Glide loads them in initWeight.
     */
    @BindView(R.id.iv_mycard_send_list)
    ImageView ivMycardSendList;
    @BindView(R.id.iv_mycard_partake_list)
    ImageView ivMycardPartakeList;
    @BindView(R.id.rlv_mycard_send_list)
    RecyclerView rlvMycardSendList;
    @BindView(R.id.srl_mycard_send_list)
    SmartRefreshLayout srlMycardSendList;
    @BindView(R.id.rlv_mycard_partake_list)
    RecyclerView rlvMycardPartakeList;
    @BindView(R.id.srl_mycard_partake_list)
    SmartRefreshLayout srlMycardPartakeList;
    @BindView(R.id.tv_no_des)
    TextView tvNoDes;
    @BindView(R.id.tv_no_send)
    TextView tvNoSend;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_mycard_send)
    TextView tvMycardSend;
    @BindView(R.id.iv_mycard_send_line)
    ImageView ivMycardSendLine;
    @BindView(R.id.ll_mycard_send)
    RelativeLayout llMycardSend;
    @BindView(R.id.tv_mycard_partake)
    TextView tvMycardPartake;
    @BindView(R.id.iv_mycard_partake_line)
    ImageView ivMycardPartakeLine;
    @BindView(R.id.ll_mycard_partake)
    RelativeLayout llMycardPartake;
    /**
     * Receives every RxBus event that does not trigger the auto-refresh in onUploadEvent, through
     * rxBusCall(1, info).
     */
    @BindView(R.id.pv_up_progress)
    ProgressView pvUpProgress;

    private LoadingDialog loadingDialog;
    /**
     * Self-reference used as the Context and as the listener for the refresh layouts, the partake
     * adapter, the filter list and the filter OK button.
     */
    private MyCommunityActivity activity;

    /**
     * Stays true until the first successful posts response. While it is true, page 0 shows the
     * loading dialog and a posts tab click sends a request instead of only toggling visibility.
     * Confirming or picking a filter sets it back to true.
     */
    private boolean isSendFirstLoad = true;
    private boolean isPartakeFirstLoad = true;
    /**
     * Zero-based page index sent as "nowpage". It is incremented before a load-more, stepped back
     * by one on error and reset to 0 on refresh or filter change.
     */
    private int sendPage = 0;  //发送
    private int partakePage = 0;  //参与
    /**
     * 0 for the posts tab and 1 for the partake tab; it starts at 0 as an int default.
     */
    private int currentTab;
    private MomentsTimeAdapter sendAdapter;
    private UnreadDetailAdapter partakeAdapter;
    /**
     * Holds every page loaded so far; a page-0 response clears it before adding.
     */
    private List<MomentsTimeEntity> momentsList; //发送=发布
    private List<UnreadDetailEntity> partakeList;
    /**
     * Kept so onDestroy can unregister the same observable under the same tag.
     */
    private Observable<ItemInfo> rxSubscription;

    //评论卡片
    private CommentPopupWindow rewardPopup;

    /**
     * Starts at -1 so the first onScroll call always counts as a change of the top row.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Index in ymList of the highlighted month row, or -1 when none is highlighted.
     */
    private int selectedYmPosition = -1;
    /**
     * Selected filter values, sent as "year" and "month"; both are null when no month is chosen.
     */
    private String selectedYear;
    private String selectedMonth;
    private Dialog filterDialog;
    private View filterView;
    private ListView ymListView;
    private YearMonthAdapter ymAdapter;
    private List<YMEntity> ymList;
    /**
     * Year strings from the current year down to 2016; a year's index here is its section number.
     */
    private List<String> yearList;

    /**
     * Event id 101 refreshes the posts list, but only with a network connection and bound views.
     * Any pending load-more is finished first. The header drag rate is set to 1.0 only for this
     * programmatic refresh and then set back to 1.5. Every other event, and 101 without a network,
     * goes to the progress view.
     */
    private void onUploadEvent(ItemInfo info) throws Exception {
        if (101 == info.id && NetworkUtil.isNetworkAvailable(activity) && srlMycardSendList != null) {
            srlMycardSendList.setHeaderMaxDragRate(1.0f);
            srlMycardSendList.finishLoadMore();
            srlMycardSendList.autoRefresh();
            srlMycardSendList.setHeaderMaxDragRate(1.5f);
        } else {
            if (pvUpProgress != null)
                pvUpProgress.rxBusCall(1, info);
        }
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();

        setTitle("我的帖子");
        setImg(R.mipmap.add_icon);
        (rxSubscription = RxBus.getInstance().register(this.getClass().getSimpleName(),
                ItemInfo.class)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                itemInfo -> onUploadEvent(itemInfo));

        //LoadingDialog
        loadingDialog = DialogUtil.createDialog(activity);
        // Both lists must exist before the first response arrives, because onNext adds to them
        // directly.
        momentsList = new ArrayList<>();
        partakeList = new ArrayList<>();

        srlMycardSendList.setOnRefreshListener(activity);
        srlMycardSendList.setOnLoadMoreListener(activity);
        srlMycardPartakeList.setOnRefreshListener(activity);
        srlMycardPartakeList.setOnLoadMoreListener(activity);

        //Footer修改
        cfMycardSendList.setFinishDuration(0);
        cfMycardSendList.setFinishDuration(0);

        Glide.with(activity).asGif().load(R.drawable.loading_ball).into(ivMycardSendList);
        Glide.with(activity).asGif().load(R.drawable.loading_ball).into(ivMycardPartakeList);

        //发送
        LinearLayoutManager sendLayoutManager = new LinearLayoutManager(this);
        rlvMycardSendList.setLayoutManager(sendLayoutManager);
        sendAdapter = new MomentsTimeAdapter(this, false, mainApiService);
        sendAdapter.setType(1);
        rlvMycardSendList.setAdapter(sendAdapter);

        //参与
        LinearLayoutManager partakeLayoutManager = new LinearLayoutManager(activity);
        rlvMycardPartakeList.setLayoutManager(partakeLayoutManager);
        partakeAdapter = new UnreadDetailAdapter(activity, R.layout.unread_detail_item);
        partakeAdapter.setDetailListener(activity);
        partakeAdapter.setViewMode(0);
        rlvMycardPartakeList.setAdapter(partakeAdapter);

        partakeAdapter.setOnItemClickListener(activity);

        //无内容视图
        tvNoDes.setText("快去发布你的第一条帖子");

        //加载信息
        loadSendList();
        // The picker views are built once here; the filter dialog created later in onClick reuses
        // filterView.
        initYearMonthPicker();
    }

    /**
     * 发布列表
     */
    public void loadSendList() {
        // The blocking dialog appears only on page 0 of a first load. Later refreshes and
        // load-mores rely on the layout's own header and footer.
        if (sendPage == 0 && isSendFirstLoad) {
            //第一次加载时显示加载框
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> loadSendListParam = new HashMap<>();
        loadSendListParam.put("uid", UserSessionManager.getUid());
        // Pages are fixed at 10 groups; null year and month mean no date filter.
        loadSendListParam.put("type", 0);
        loadSendListParam.put("nowpage", sendPage);
        loadSendListParam.put("pagecount", 10);
        loadSendListParam.put("year", selectedYear);
        loadSendListParam.put("month", selectedMonth);

        String jsonLoadSend = new Gson().toJson(loadSendListParam);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<MomentsTimeEntity>>() {

            @Override
            public void onError(Throwable e) {
                // The first-load check runs before any page rollback. A failed load-more steps the
                // page back: if page 2 fails, sendPage returns to 1, so the next load-more asks
                // for page 2 again. finishRefresh(false) marks the refresh as failed.
                if (sendPage == 0 && isSendFirstLoad) {
                    //第一次加载时关闭加载框
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (sendPage > 0)
                    sendPage--;
                srlMycardSendList.finishLoadMore();
                srlMycardSendList.finishRefresh(false);
            }

            @Override
            public void onNext(List<MomentsTimeEntity> mts) {
                // The dialog is closed whenever the first-load flag is set, whatever the page.
                if (isSendFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    isSendFirstLoad = false;
                }
                //清空列表
                if (sendPage == 0)
                    momentsList.clear();

                // A null response leaves the list and adapter untouched, but the refresh and
                // load-more states are still finished below.
                if (mts != null) {
                    momentsList.addAll(mts);

                    // Date markers are recomputed over the whole accumulated list, so the boundary
                    // between two pages is compared as well. The first item always gets showMD.
                    // Each next item gets showMD when its month differs, or when the month matches
                    // but the day differs. It gets both showY and showMD when the year differs.
                    // Flags are only set to true here. Example:
                    // (2023,5,3),(2023,5,3),(2023,5,7),(2022,12,7) gives MD on item 0, nothing on
                    // item 1, MD on item 2, and Y plus MD on item 3.
                    if (momentsList != null && momentsList.size() > 0) {
                        for (int i = 0; i < momentsList.size(); i++) {
                            momentsList.get(0).setShowMD(true);
                            int j = i + 1;  //下一个日期
                            if (j < momentsList.size()) {
                                if (momentsList.get(i).getM().equals(momentsList.get(j).getM())) {
                                    if (!momentsList.get(i).getD().equals(momentsList.get(j).getD()))
                                        momentsList.get(j).setShowMD(true);
                                } else {
                                    momentsList.get(j).setShowMD(true);
                                }

                                if (!momentsList.get(i).getY().equals(momentsList.get(j).getY())) {
                                    momentsList.get(j).setShowY(true);
                                    momentsList.get(j).setShowMD(true);
                                }
                            }
                        }
                    }

                    // The end of data is judged by the number of inner entries in this page, not
                    // by the number of groups. A page of three groups whose inner lists are all
                    // empty counts as zero, so load-more stops.
                    int count = 0;
                    for (int i = 0; i < mts.size(); i++) {
                        count += mts.get(i).getList().size();
                    }
                    if (count == 0) {
                        srlMycardSendList.finishLoadMoreWithNoMoreData();
                    }

                    // The adapter gets the whole accumulated list. The empty view and list
                    // visibility are then changed only while currentTab is 0, so a late posts
                    // response never hides the partake tab.
                    sendAdapter.setDatas(momentsList);

//                  设置LayoutVisibility GONE or VISIBLE
                    if (momentsList.size() == 0 && currentTab == 0) {
//                      无内容
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMycardSendList.setVisibility(View.GONE);
                    } else if (currentTab == 0) {
//                      有内容
                        llNoContent.setVisibility(View.GONE);
                        srlMycardSendList.setVisibility(View.VISIBLE);
                    }
                }
                // Both states are finished because either a pull-to-refresh or a load-more may
                // have started this request.
                srlMycardSendList.finishRefresh();
                srlMycardSendList.finishLoadMore();
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().listNewUserArticles(Global.getHeaders(jsonLoadSend), jsonLoadSend));
    }

    /**
     * 参与列表
     */
    private void loadPartakeList() {
        // Unlike the posts list, the dialog is shown on every request made while the first-load
        // flag is set, whatever the page.
        if (isPartakeFirstLoad) {
            //第一次加载
            DialogUtil.showDialog(loadingDialog);
        }

        Map<String, Object> loadPartakeListParam = new HashMap<>();
        // uid is added only when logged in; this request sends no page size.
        if (UserSessionManager.isLoggedIn()) {
            loadPartakeListParam.put("uid", UserSessionManager.getUid());
        }
        loadPartakeListParam.put("nowpage", partakePage);
        loadPartakeListParam.put("type", 2);

        String jsonLoadPartake = Global.getGson().toJson(loadPartakeListParam);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<UnreadDetailEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (isPartakeFirstLoad)
                    DialogUtil.dismissDialog(loadingDialog);
                // A failed load-more steps partakePage back so the same page is requested next
                // time.
                if (partakePage > 0)
                    partakePage--;
                srlMycardPartakeList.finishRefresh();
                srlMycardPartakeList.finishLoadMore();
            }

            @Override
            public void onNext(List<UnreadDetailEntity> list) {
                if (isPartakeFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    isPartakeFirstLoad = false;
                }

                if (partakePage == 0)
                    partakeList.clear();

                // The layout states are finished before the new data is applied.
                srlMycardPartakeList.finishRefresh();
                srlMycardPartakeList.finishLoadMore();

                if (list != null) {
                    // The end of data here is simply an empty page; the items are still appended
                    // and the adapter refreshed.
                    if (list.size() == 0)
                        srlMycardPartakeList.finishLoadMoreWithNoMoreData();
                    partakeList.addAll(list);
                    partakeAdapter.setDatas(partakeList);
                }

//                  设置LayoutVisibility GONE or VISIBLE
                if (partakeList.size() == 0 && currentTab == 1) {
//                      无内容
                    llNoContent.setVisibility(View.VISIBLE);
                    // Visibility is changed only while currentTab is 1, so a late response never
                    // hides the posts tab.
                    srlMycardPartakeList.setVisibility(View.GONE);
                } else if (currentTab == 1) {
//                      有内容
                    llNoContent.setVisibility(View.GONE);
                    srlMycardPartakeList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
            }

        }, mainApiService.getService().listNewUserComments(Global.getHeaders(jsonLoadPartake), jsonLoadPartake));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Both layouts share this listener. The tab is chosen by currentTab, not by the layout
        // passed in, and the page is raised before the request reads it.
        switch (currentTab) {
            case 0:
                sendPage++;
                loadSendList();
                break;

            case 1:
                partakePage++;
                loadPartakeList();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Only the active tab's list is refreshed; the other keeps its page and data.
        switch (currentTab) {
            case 0:
                sendPage = 0;
                // The refresh resets page 0 and calls setNoMoreData(false) on the same layout before
                // reloading.
                srlMycardSendList.setNoMoreData(false);
                loadSendList();
                break;

            case 1:
                partakePage = 0;
                srlMycardPartakeList.setNoMoreData(false);
                loadPartakeList();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view, ButterKnife binding and the activity field are set before
        // super.onCreate, so they are ready for any setup the base class does during creation.
        setContentView(R.layout.activity_my_community);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * 返回按钮事件处理
     */
    private void dismissPopupOrFinish() {
        // 如果评论弹窗正在显示，那么关闭它;
        // 否则，finish activity
        if (rewardPopup != null && (rewardPopup == null || rewardPopup.isShowing())) {
            if (rewardPopup != null && rewardPopup.isShowing()) {
                rewardPopup.dismiss();
            }
        } else {
            // A popup that was never created, or was created but already dismissed, falls through
            // to finishing the activity.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key and the title bar's back button in onClick both go through this
        // method.
        dismissPopupOrFinish();
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes partakeList directly, which is the same list handed to the adapter
        // by setDatas. Items whose type is not 0 are ignored.
        UnreadDetailEntity ude = partakeList.get(position);
        if (ude.getType() == 0) {   //type==0 进入帖子详情

            Global.COMMUNITY_SEND_TYPE = 7;
            // Both branches pass the thread id as "data" and the marker "reply_me" as "data2".
            // Only the target screen changes, based on whether isreward is "1".
            if (ude.getIsreward() != null && "1".equals(ude.getIsreward())) {
                Intent intent = new Intent(activity, RewardDetailActivity.class);
                intent.putExtra("data", ude.getTid());
                intent.putExtra("data2", "reply_me");
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CommunityDetailActivity.class);
                intent.putExtra("data", ude.getTid());
                intent.putExtra("data2", "reply_me");
                startActivity(intent);
            }
        }
    }

    /**
     * 弹出评论窗口
     */
    @Override
    public void onDetailRequested(CommunityDetailEntity cdeItem) {
        // A new popup is built for each request and replaces the reference, so the back button
        // only closes the latest one. The label view is used only as an anchor, placed with
        // NO_GRAVITY at 0,0.
        rewardPopup = new CommentPopupWindow(this,
                null,
                mainApiService, cdeItem, true);
        rewardPopup.setAnimationStyle(R.style.Animation);
        rewardPopup.showAtLocation(tvMycardPartake, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering uses the same tag and observable that initWeight registered.
        if (rxSubscription != null)
            RxBus.getInstance().unregister(this.getClass().getSimpleName(), rxSubscription);
    }

    @OnClick({R.id.ll_mycard_send, R.id.ll_mycard_partake})
    public void onViewClicked(View view) {
        // Styling changes only when the tab actually switches, but the data check below also runs
        // when the current tab is tapped again. The posts tab gets the add icon and the partake
        // tab gets image 0, and onClick opens the filter only while currentTab is not 1.
        switch (view.getId()) {
            case R.id.ll_mycard_send:
                if (currentTab != 0) {
                    tvNoDes.setText("快去发布你的第一条帖子");
                    tvMycardSend.setTextColor(getResources().getColor(R.color.color_FF658A));
                    tvMycardPartake.setTextColor(getResources().getColor(R.color.color_2e3a4c));
                    ivMycardSendLine.setVisibility(View.VISIBLE);
                    ivMycardPartakeLine.setVisibility(View.INVISIBLE);

                    //RecyclerView - SmartRefreshLayout
                    srlMycardSendList.setVisibility(View.VISIBLE);
                    srlMycardPartakeList.setVisibility(View.GONE);
                    setImg(R.mipmap.add_icon);
                }
                currentTab = 0;
                //判断数据(UI)
                if (isSendFirstLoad) {
                    loadSendList();
                } else {
                    if (momentsList != null && momentsList.size() > 0) {
                        //有内容
                        llNoContent.setVisibility(View.GONE);
                        srlMycardSendList.setVisibility(View.VISIBLE);
                    } else {
                        //无内容
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMycardSendList.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.ll_mycard_partake:
                if (currentTab != 1) {
                    tvNoDes.setText("快去跟花友互动吧");
                    tvMycardSend.setTextColor(getResources().getColor(R.color.color_2e3a4c));
                    tvMycardPartake.setTextColor(getResources().getColor(R.color.color_FF658A));
                    ivMycardSendLine.setVisibility(View.INVISIBLE);
                    ivMycardPartakeLine.setVisibility(View.VISIBLE);

                    //RecyclerView - SmartRefreshLayout
                    srlMycardSendList.setVisibility(View.GONE);
                    srlMycardPartakeList.setVisibility(View.VISIBLE);
                    setImg(0);
                }

                currentTab = 1;
                //判断数据(UI)
                if (isPartakeFirstLoad) {
                    loadPartakeList();
                } else {
                    if (partakeList != null && partakeList.size() > 0) {
                        //有内容
                        llNoContent.setVisibility(View.GONE);
                        srlMycardPartakeList.setVisibility(View.VISIBLE);
                    } else {
                        //无内容
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMycardPartakeList.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Builds a flat list: for each year from the current one down to 2016, one title row (title =
     * year, empty year and month) is followed by twelve month rows (empty title, year, month "1"
     * to "12"). With N years that makes 13N rows. Section k's title row sits at 13k; for example,
     * section 2 is at 26, with its months at 27 to 38.
     */
    private void initYearMonthPicker() {
        filterView = LayoutInflater.from(activity).inflate(R.layout.activity_my_community_filter, null, false);
        ymListView = (ListView) filterView.findViewById(R.id.month_list);
        final TextView yearText = (TextView) filterView.findViewById(R.id.year_text);
        final TextView ok = (TextView) filterView.findViewById(R.id.filter_ok);
        // The OK button is handled by this activity's onClick under filter_ok.
        ok.setOnClickListener(activity);
        ymList = new ArrayList<YMEntity>();
        yearList = new ArrayList<String>();
        int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = yearCurrent; i >= 2016; i--) {
            YMEntity entity = new YMEntity();
            yearList.add(i + "");
            entity.setTitle(i + "");
            entity.setYear("");
            entity.setMonth("");
            entity.setSelected(false);
            ymList.add(entity);
            for (int j = 1; j < 13; j++) {
                entity = new YMEntity();
                entity.setTitle("");
                entity.setYear(i + "");
                entity.setMonth(j + "");
                entity.setSelected(false);
                ymList.add(entity);
            }
        }
        ymAdapter = new YearMonthAdapter(activity, ymList, yearList);
        ymListView.setAdapter(ymAdapter);
        ymListView.setOnItemClickListener(activity);
        ymListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Month rows have an empty title, so section is -1 unless a year title row is at
                // the top. getPositionForSection gives the index of the next year's title row, or
                // -1 past the last year.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSecPosition = getPositionForSection(section + 1);
                // Comparing with lastFirstVisibleItem avoids resetting the text and margin while
                // the same row stays at the top.
                if (section > -1 && firstVisibleItem != lastFirstVisibleItem) {
                    MarginLayoutParams params = (MarginLayoutParams) yearText.getLayoutParams();
                    // Clears any negative margin left by an earlier push before the new year text
                    // is shown.
                    params.topMargin = 0;
                    yearText.setLayoutParams(params);
                    yearText.setText(yearList.get(section) + "年");
                }
                // When the next year's title row is the second visible row, the header is pushed
                // up by the amount the first child's bottom is below the header height, giving a
                // negative top margin.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = yearText.getHeight();
                        int bottom = childView.getBottom();
                        MarginLayoutParams params = (MarginLayoutParams) yearText.getLayoutParams();
                        if (bottom < titleHeight) {
                            // Example: with a 60 px header and the first child's bottom at 20 px,
                            // the top margin becomes -40 and the header moves up by 40 px.
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            yearText.setLayoutParams(params);
                        } else {
                            // Once the child's bottom is at or below the header height, any
                            // leftover push is cleared; the layout is only updated when the margin
                            // is not already 0.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                yearText.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Stored after both checks so the next call can tell whether the top row changed.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the two position methods are used, by the scroll
        // listener.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Searches linearly for the title row whose text equals that year. For example, section 1
        // maps to row 13. An index past the last year, or a year with no title row, gives -1.
        if (sectionIndex >= yearList.size()) {
            return -1;
        } else {
            for (int i = 0; i < ymList.size(); i++) {
                if (yearList.get(sectionIndex).equals(ymList.get(i).getTitle()))
                    return i;
            }
            return -1;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the year index only when the row at position is a title row. For example, row 13
        // gives 1, while month row 14 has an empty title and gives -1.
        for (int i = 0; i < yearList.size(); i++) {
            if (ymList.get(position).getTitle().equals(yearList.get(i)))
                return i;
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                dismissPopupOrFinish();
                break;
            case R.id.right_image_include:
                // The right-aligned dialog is built once and reused; it does not open on the
                // partake tab.
                if (currentTab != 1) {
                    if (filterDialog == null) {
                        filterDialog = new Dialog(activity, R.style.RightDialog);
                        filterDialog.setContentView(filterView);
                        filterDialog.getWindow().setGravity(Gravity.RIGHT);
                    }
                    filterDialog.show();
                }
                break;
            case R.id.filter_ok:
                // OK clears the year and month filter and the highlight. It then reloads page 0 of
                // the unfiltered posts with the blocking dialog, because isSendFirstLoad is set
                // again.
                selectedYear = null;
                selectedMonth = null;
                sendPage = 0;
                srlMycardSendList.setNoMoreData(false);
                isSendFirstLoad = true;
                if (selectedYmPosition != -1) {
                    ymList.get(selectedYmPosition).setSelected(false);
                }
                selectedYmPosition = -1;
                ymAdapter.notifyDataSetChanged();
                filterDialog.dismiss();
                loadSendList();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a non-empty title are year headers and do nothing. Picking a month row clears
        // the previous highlight, so at most one row is selected.
        YMEntity entity = ymList.get(position);
        if (entity.getTitle() == null || entity.getTitle().isEmpty()) {
            if (selectedYmPosition != -1) {
                ymList.get(selectedYmPosition).setSelected(false);
            }
            entity.setSelected(true);
            selectedYmPosition = position;
            ymAdapter.notifyDataSetChanged();

            // Choosing a month applies the filter at once. The dialog closes, end-of-data is
            // cleared, and page 0 is requested with the loading dialog.
            filterDialog.dismiss();
            sendPage = 0;
            srlMycardSendList.setNoMoreData(false);
            isSendFirstLoad = true;
            // The stored values are the row's strings, for example year "2019" and month "3",
            // because months are built with j + "" and are not zero-padded.
            selectedYear = entity.getYear();
            selectedMonth = entity.getMonth();
            loadSendList();
        }
    }
}
