/*
 * Shows the signed-in user's own posts and their interactions as two switchable tabs, each a paged
 * list loaded from the server inside a SmartRefreshLayout. The send tab (tabIndex 0) calls
 * listNewUserArticles and can be narrowed to one year and month picked from a side dialog. The
 * partake tab (tabIndex 1) calls listNewUserComments and is first loaded on the first switch to
 * it. Both tabs share one loading dialog, one empty-content view and the tabIndex field, and each
 * keeps its own page counter and first-load flag. Pull to refresh resets a page counter to 0, load
 * more bumps it, and a failed request steps it back. An RxBus event with id 101 makes the send
 * list refresh itself.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.annotation.SuppressLint;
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
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.YMEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsTimeAdapter;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements SectionIndexer for the year labels of the filter list, refresh and load-more
 * listeners shared by both refresh layouts, and two item-click callbacks: BaseRecyclerAdapter's
 * for partake rows and AdapterView's for the filter ListView.
 */
public class MyFlowerActivity extends MBaseAty implements SectionIndexer, com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, AdapterView.OnItemClickListener {

    /**
     * Self reference assigned in onCreate. initWeight passes it as context and as listener, so it
     * must already be set when initWeight runs.
     */
    private MyFlowerActivity activity;
    private MomentsTimeAdapter sendAdapter;
    private List<MomentsTimeEntity> momentsList;
    private List<UnreadDetailEntity> partakeList;
    private UnreadDetailAdapter2 partakeAdapter;
    /**
     * 0 selects the send tab and 1 the partake tab. It starts at 0 and decides which list
     * onRefresh and onLoadMore act on, and whether a response may change the empty-content view.
     */
    private int tabIndex;
    /**
     * Stays true until the first successful send response. While true, page 0 loads show the
     * loading dialog and a click on the send tab triggers a load. Clearing or changing the filter
     * sets it back to true.
     */
    private boolean firstSendLoad = true;
    private boolean firstPartakeLoad = true;
    /**
     * Zero-based page sent as nowpage. Page 0 replaces the held list and any other page appends to
     * it.
     */
    private int sendPage = 0;
    private int partakePage = 0;
    private LoadingDialog loadingDialog;
    @BindView(R.id.ll_mycard_send)
    RelativeLayout llMycardSend;
    @BindView(R.id.iv_mycard_send_line)
    ImageView ivMycardSendLine;
    @BindView(R.id.tv_mycard_send)
    TextView tvMycardSend;
    @BindView(R.id.iv_mycard_send_list)
    ImageView ivMycardSendList;
    @BindView(R.id.rlv_mycard_send_list)
    RecyclerView rlvMycardSendList;
    @BindView(R.id.cf_mycard_send_list)
    ClassicsFooter cfMycardSendList;
    @BindView(R.id.srl_mycard_send_list)
    SmartRefreshLayout srlMycardSendList;
    @BindView(R.id.ll_mycard_partake)
    RelativeLayout llMycardPartake;
    @BindView(R.id.iv_mycard_partake_line)
    ImageView ivMycardPartakeLine;
    @BindView(R.id.tv_mycard_partake)
    TextView tvMycardPartake;
    @BindView(R.id.iv_mycard_partake_list)
    ImageView ivMycardPartakeList;
    @BindView(R.id.rlv_mycard_partake_list)
    RecyclerView rlvMycardPartakeList;
    @BindView(R.id.cf_mycard_partake_list)
    ClassicsFooter cfMycardPartakeList;
    @BindView(R.id.srl_mycard_partake_list)
    SmartRefreshLayout srlMycardPartakeList;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_send)
    TextView tvNoSend;
    @BindView(R.id.tv_no_des)
    TextView tvNoDes;
    private List<YMEntity> monthEntities; // 年、月实体
    private List<String> yearTitles; // 年份
    private String selectedYear; // 选中的年份
    private String selectedMonth; // 选中的月份
    /**
     * -1 means no month is picked. onItemClick and the cancel case clear the flag at this index,
     * so at most one entry stays marked.
     */
    private int selectedFilterIndex = -1;   // 记录选中的年月下标

    private Dialog filterDialog;
    private View filterView;
    private ListView filterListView;
    private YearMonthAdapter filterAdapter;

    /**
     * Registered under the simple class name. onDestroy must unregister with that same key.
     */
    private Observable busSubscription; // RxBus

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("我的花现");
        setImg(R.mipmap.add_circle_icon);
        busSubscription = RxBus.getInstance().register(this.getClass().getSimpleName(), ItemInfo.class);
        busSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemInfo>() {
            @Override
            public void accept(ItemInfo itemInfo) {
                // Only an event with id 101, received while the network is up, reaches here.
                // finishLoadMore() ends any load-more in progress first. The max drag rate is held
                // at 1 only around autoRefresh() and goes back to 1.5 afterwards.
                if (101 == itemInfo.id && NetworkUtil.isNetworkAvailable(activity)) {
                    if (srlMycardSendList != null) {
                        srlMycardSendList.setHeaderMaxDragRate(1f);
                        srlMycardSendList.finishLoadMore();
                        srlMycardSendList.autoRefresh();
                        srlMycardSendList.setHeaderMaxDragRate(1.5f);
                    }
                }
            }
        });
        // One dialog is shared by the first loads of both tabs.
        loadingDialog = DialogUtil.createDialog(activity);
        momentsList = new ArrayList<>();
        partakeList = new ArrayList<>();

        srlMycardSendList.setOnRefreshListener(activity);
        srlMycardSendList.setOnLoadMoreListener(activity);

        srlMycardPartakeList.setOnRefreshListener(activity);
        srlMycardPartakeList.setOnLoadMoreListener(activity);

        //Glide加载gif图片：
        cfMycardSendList.setFinishDuration(0);
        cfMycardSendList.setFinishDuration(0);
        Glide.with(activity).asGif().load(R.mipmap.icon_gif_loading).into(ivMycardSendList);
        Glide.with(activity).asGif().load(R.mipmap.icon_gif_loading).into(ivMycardPartakeList);

        LinearLayoutManager sendLayoutManager = new LinearLayoutManager(this);
        rlvMycardSendList.setLayoutManager(sendLayoutManager);
        // The send list and the partake list each get their own layout manager and adapter. The
        // partake adapter is later fed partakeList itself.
        sendAdapter = new MomentsTimeAdapter(this, false, mainApiService);
        sendAdapter.setType(2);
        rlvMycardSendList.setAdapter(sendAdapter);

        LinearLayoutManager partakeLayoutManager = new LinearLayoutManager(activity);
        rlvMycardPartakeList.setLayoutManager(partakeLayoutManager);
        partakeAdapter = new UnreadDetailAdapter2(activity, R.layout.item_unread_detail);
        rlvMycardPartakeList.setAdapter(partakeAdapter);
        // Partake row clicks arrive at onItemClick(View, int), which reads partakeList by the same
        // position.
        partakeAdapter.setOnItemClickListener(this);

        tvNoDes.setText("快去发布你的第一条花现");
        // Only the send tab loads now, because tabIndex starts at 0. The partake list waits until
        // its tab is first opened.
        loadSendList();  // 加载发布的列表
        // yearTitles and monthEntities exist only after this call, and the SectionIndexer methods
        // and onItemClick read them.
        initYearMonthFilter(); // 初始化年月筛选框
    }

    @SuppressLint("InflateParams")
    private void initYearMonthFilter() {
        // Inflated with no parent because it becomes the content of filterDialog, which onClick
        // creates later.
        filterView = LayoutInflater.from(activity).inflate(R.layout.year_month_select, null, false);
        TextView tv_current_years = (TextView) filterView.findViewById(R.id.tv_current_years);
        filterListView = (ListView) filterView.findViewById(R.id.year_month_lv);
        TextView tvCancel = (TextView) filterView.findViewById(R.id.tv_cancel);
        // Cancel is handled by the tv_cancel case of onClick.
        tvCancel.setOnClickListener(activity);

        monthEntities = new ArrayList<>();
        YMEntity entity;
        yearTitles = new ArrayList<>();
        // Builds one flat list, year by year from the current year down to 2016. Each year adds a
        // title row (title set, empty year and month) and then 12 month rows (empty title, month
        // "1" to "12"). With Y as the current year, position 0 is Y's title, positions 1 to 12 are
        // its months, and position 13 is the title of Y-1. A non-empty title is what marks a row
        // as a title row.
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year >= 2016; year--) {
            entity = new YMEntity();
            yearTitles.add("" + year);
            entity.setTitle("" + year);
            entity.setYear("");
            entity.setMonth("");
            entity.setSelected(false);
            monthEntities.add(entity);

            for (int j = 1; j < 13; j++) {
                entity = new YMEntity();
                entity.setTitle("");
                entity.setYear("" + year);
                entity.setMonth("" + j);
                entity.setSelected(false);
                monthEntities.add(entity);
            }
        }
        filterAdapter = new YearMonthAdapter(this, monthEntities, yearTitles);
        filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(activity);
        // Keeps tv_current_years pinned above the list and showing the year of the rows being
        // scrolled.
        filterListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Holds the previous top position, so the label is rewritten only when the top row
            // changes.
            private int lastFirstVisible = -1;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // section is above -1 only when the top row is a title row, because month rows
                // have empty titles that match no year. For example, top row 13 gives section 1
                // and the label shows the second year. nextSection 2 then gives ns 26.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection = section + 1;
                // ns is -1 when nextSection runs past the last year.
                int ns = getPositionForSection(nextSection);

                if (section > -1 && firstVisibleItem != lastFirstVisible) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_current_years.getLayoutParams();
                    layoutParams.topMargin = 0;
                    tv_current_years.setLayoutParams(layoutParams);
                    tv_current_years.setText(yearTitles.get(section) + "年");
                }

                // ns equals firstVisibleItem + 1 when the next year's title row is directly below
                // the top row. The title's top margin is then pulled negative by the gap between
                // that child's bottom and the title height, and reset to 0 once the gap closes.
                if (ns == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_current_years.getLayoutParams();
                        int headerViewHeight = tv_current_years.getHeight();
                        int bottom = childView.getBottom();

                        if (bottom < headerViewHeight) {
                            // Example: a child bottom of 20 px under a 50 px label gives a top
                            // margin of -30, which shifts the label up by the part that overlaps.
                            layoutParams.topMargin = (int) (bottom - headerViewHeight);
                            tv_current_years.setLayoutParams(layoutParams);
                        } else {
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                tv_current_years.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                lastFirstVisible = firstVisibleItem;
            }
        });
    }

    // 加载发布的列表
    public void loadSendList() {
        // The dialog shows only for a first page 0 load, including one that follows a filter
        // change or cancel.
        if (sendPage == 0 && firstSendLoad) {
            DialogUtil.showDialog(loadingDialog);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", 1);
        map.put("nowpage", sendPage);
        // selectedYear and selectedMonth are null until a month is picked and go back to null on
        // cancel.
        map.put("year", selectedYear);
        map.put("month", selectedMonth);
        // This one string is both the body and the input of Global.getHeaders, so both come from a
        // single serialization of the map.
        String json = new Gson().toJson(map);

        DisposableObserver<List<MomentsTimeEntity>> observer = new DisposableObserver<List<MomentsTimeEntity>>() {
            @Override
            public void onError(Throwable e) {
                // The flag is left true on error, so the next click on the send tab tries the load
                // again.
                if (sendPage == 0 && firstSendLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                // Undoes the increment made in onLoadMore. Page 0 never goes negative.
                if (sendPage > 0) {
                    sendPage--;
                }
                srlMycardSendList.finishLoadMore();
                // Passing false reports the refresh as failed.
                srlMycardSendList.finishRefresh(false);
            }

            @Override
            public void onNext(List<MomentsTimeEntity> listBeans) {
                // Only the first success dismisses the dialog and clears the flag. Later loads and
                // tab switches then run without it.
                if (firstSendLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstSendLoad = false;
                }
                if (sendPage == 0) {
                    momentsList.clear();
                }
                if (listBeans != null) {
                    momentsList.addAll(listBeans);
                    if (momentsList != null && momentsList.size() > 0) {
                        // Sets display flags across the whole list gathered so far, not just the
                        // new page. The first entry always shows month and day. A following entry
                        // shows month and day when its month differs, or when the month matches
                        // and the day differs. It shows the year as well when the year differs.
                        // Example: entries dated (y,3,5), (y,3,5), (y,3,6) flag the first and
                        // third. getY, getM and getD are compared with equals, so none may be
                        // null. This loop only sets flags to true.
                        for (int i = 0; i < momentsList.size(); i++) {
                            momentsList.get(0).setShowMD(true);
                            int n = i + 1;
                            if (n < momentsList.size()) {
                                if (momentsList.get(i).getM().equals(momentsList.get(n).getM())) {
                                    if (!momentsList.get(i).getD().equals(momentsList.get(n).getD())) {
                                        momentsList.get(n).setShowMD(true);
                                    }
                                } else {
                                    momentsList.get(n).setShowMD(true);
                                }

                                if (!momentsList.get(i).getY().equals(momentsList.get(n).getY())) {
                                    momentsList.get(n).setShowY(true);
                                    momentsList.get(n).setShowMD(true);
                                }
                            }

                        }
                    }
                    // Counts the inner items of every group in this page. A page whose groups are
                    // all empty, or that has no groups, gives 0 and turns load more off until a
                    // refresh or filter change calls setNoMoreData(false).
                    int sum = 0;
                    for (int j = 0; j < listBeans.size(); j++) {
                        sum += listBeans.get(j).getList().size();
                    }
                    if (sum == 0) {
                        srlMycardSendList.finishLoadMoreWithNoMoreData();
                    }

                    sendAdapter.setDatas(momentsList);

                    // The empty-content view is shared with the partake tab, so it changes only
                    // while the send tab is visible.
                    if (tabIndex == 0) {
                        if (momentsList.size() == 0) {
                            llNoContent.setVisibility(View.VISIBLE);
                            srlMycardSendList.setVisibility(View.GONE);
                        } else {
                            llNoContent.setVisibility(View.GONE);
                            srlMycardSendList.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Both are finished because either a pull or a load-more may have started this
                // request.
                srlMycardSendList.finishRefresh();
                srlMycardSendList.finishLoadMore();
            }

            @Override
            public void onComplete() {
            }
        };
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().listNewUserArticles(Global.getHeaders(json), json));
    }

    // 从某个位置得到它的节、标题，也可以得到节次信息对应的列表位置
    @Override
    public Object[] getSections() {
        // Reports no sections. The scroll listener uses only the two position methods below.
        return new Object[0];
    }

    // 根据节次信息可以得到对应的列表位置
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Searches linearly for the title row whose title equals the year at sectionIndex. For
        // example, section 1 gives position 13. An index of yearTitles.size() or more returns -1.
        if (sectionIndex < yearTitles.size()) {
            for (int i = 0; i < monthEntities.size(); i++) {
                if (yearTitles.get(sectionIndex).equals(monthEntities.get(i).getTitle())) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 根据列表位置可以得到它的节次信息(列表滚动时触发的函数)
    @Override
    public int getSectionForPosition(int position) {
        // position must be a valid index into monthEntities and its title must be non-null. A
        // month row's empty title matches no year, so it returns -1.
        for (int i = 0; i < yearTitles.size(); i++) {
            if (monthEntities.get(position).getTitle().equals(yearTitles.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_image_include: // 如果当前正在显示参与的栏目的话就不允许筛选
                if (tabIndex != 1) {
                    // Created on the first tap and reused afterwards. It always shows the same
                    // filterView built in initYearMonthFilter.
                    if (filterDialog == null) {
                        filterDialog = new Dialog(activity, R.style.full_dialog);
                        filterDialog.setContentView(filterView);
                        filterDialog.getWindow().setGravity(Gravity.RIGHT);
                    }
                    filterDialog.show();
                }
                break;

            // Clearing the filter starts over from page 0, re-arms load more with setNoMoreData(false) and
            // sets firstSendLoad so the loading dialog shows again, then reloads the unfiltered
            // list.
            case R.id.tv_cancel:
                selectedYear = null;
                selectedMonth = null;
                sendPage = 0;
                srlMycardSendList.setNoMoreData(false);
                firstSendLoad = true;
                if (selectedFilterIndex != -1) {
                    monthEntities.get(selectedFilterIndex).setSelected(false);
                }
                selectedFilterIndex = -1;
                filterAdapter.notifyDataSetChanged();
                // tv_cancel exists only inside filterView, which is shown only through
                // filterDialog, so filterDialog has been created by the time this runs.
                filterDialog.dismiss();
                loadSendList();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title rows have a non-empty title and are ignored. Only month rows select a filter.
        YMEntity entity = monthEntities.get(position);
        String t = entity.getTitle();
        if (t != null && !t.isEmpty()) {
            return;
        }

        entity.setSelected(true);
        if (selectedFilterIndex != -1) {
            monthEntities.get(selectedFilterIndex).setSelected(false);
        }
        selectedFilterIndex = position;
        filterAdapter.notifyDataSetChanged();
        filterDialog.dismiss();

        // Resets paging and the first-load state in the same way as cancel, so the filtered list
        // starts from page 0 with the loading dialog.
        sendPage = 0;
        srlMycardSendList.setNoMoreData(false);
        firstSendLoad = true;

        // Month is sent unpadded, from "1" to "12", and year is the four-digit string of that
        // year.
        selectedYear = entity.getYear();
        selectedMonth = entity.getMonth();

        loadSendList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is set and bound, and activity is stored, before super.onCreate. initWeight
        // needs all three.
        setContentView(R.layout.activity_my_flower);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (busSubscription != null) {
            // Uses the same simple-name key passed to register in initWeight.
            RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull to refresh reloads page 0 of whichever tab is visible and re-arms load more, which
        // finishLoadMoreWithNoMoreData() turned off when the last page was empty.
        if (tabIndex == 0) {
            sendPage = 0;
            srlMycardSendList.setNoMoreData(false);
            loadSendList();
        } else if (tabIndex == 1) {
            partakePage = 0;
            srlMycardPartakeList.setNoMoreData(false);
            loadPartakeList();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (tabIndex == 0) {
            // The page counter goes up before the request and comes back down on error, so a
            // failed load-more requests that page again on the next try.
            sendPage++;
            loadSendList();
        } else if (tabIndex == 1) {
            partakePage++;
            loadPartakeList();
        }
    }

    /**
     * Styling changes only on a real switch, but the load-or-show step below runs on every click.
     * The partake tab calls setImg(0), and onClick ignores the right image while tabIndex is 1.
     */
    @OnClick({R.id.ll_mycard_send, R.id.ll_mycard_partake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mycard_send:
                if (tabIndex != 0) {
                    tvNoDes.setText("快去发布你的第一条花现");
                    tvMycardSend.setTextColor(getResources().getColor(R.color.theme));
                    tvMycardPartake.setTextColor(getResources().getColor(R.color.black33));
                    ivMycardSendLine.setVisibility(View.VISIBLE);
                    ivMycardPartakeLine.setVisibility(View.INVISIBLE);
                    srlMycardSendList.setVisibility(View.VISIBLE);
                    srlMycardPartakeList.setVisibility(View.GONE);
                    setImg(R.mipmap.add_circle_icon);
                }

                tabIndex = 0;
                // The first visit loads the list. Later visits only re-show the list or the empty
                // view from the data already held, with no request.
                if (firstSendLoad) {
                    loadSendList();
                } else {
                    if (momentsList != null && momentsList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlMycardSendList.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMycardSendList.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_mycard_partake:
                if (tabIndex != 1) {
                    tvNoDes.setText("快去跟花友互动吧");
                    tvMycardSend.setTextColor(getResources().getColor(R.color.black33));
                    tvMycardPartake.setTextColor(getResources().getColor(R.color.theme));
                    ivMycardSendLine.setVisibility(View.INVISIBLE);
                    ivMycardPartakeLine.setVisibility(View.VISIBLE);
                    srlMycardSendList.setVisibility(View.GONE);
                    srlMycardPartakeList.setVisibility(View.VISIBLE);
                    setImg(0);
                }

                tabIndex = 1;
                if (firstPartakeLoad) {
                    loadPartakeList();
                } else {
                    if (partakeList != null && partakeList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlMycardPartakeList.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMycardPartakeList.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Sends uid only for a logged-in user and sends no year or month, so the filter dialog has no
     * effect on this tab.
     */
    private void loadPartakeList() {
        if (firstPartakeLoad) {
            DialogUtil.showDialog(loadingDialog);
        }

        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("nowpage", partakePage);
        map.put("type", 1);
        String json = Global.getGson().toJson(map);

        DisposableObserver<List<UnreadDetailEntity>> observer = new DisposableObserver<List<UnreadDetailEntity>>() {
            @Override
            public void onError(Throwable e) {
                // firstPartakeLoad stays true on error, so the next switch to this tab calls
                // loadPartakeList again.
                if (firstPartakeLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (partakePage > 0) {
                    partakePage--;
                }
                srlMycardPartakeList.finishRefresh();
                srlMycardPartakeList.finishLoadMore();
            }

            @Override
            public void onNext(List<UnreadDetailEntity> listBeans) {
                if (firstPartakeLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstPartakeLoad = false;
                }
                if (partakePage == 0) {
                    partakeList.clear();
                }

                srlMycardPartakeList.finishRefresh();
                srlMycardPartakeList.finishLoadMore();
                if (listBeans != null) {
                    // An empty page stops load more. Unlike the send tab, this tab counts
                    // top-level entries.
                    if (listBeans.size() == 0) {
                        srlMycardPartakeList.finishLoadMoreWithNoMoreData();
                    }
                    partakeList.addAll(listBeans);
                    partakeAdapter.setDatas(partakeList);
                }
                // The empty view is shown or hidden only while the partake tab is visible. A null
                // page leaves the held list as it was but still runs this check.
                if (partakeList.size() == 0 && tabIndex == 1) {
                    llNoContent.setVisibility(View.VISIBLE);
                    srlMycardPartakeList.setVisibility(View.GONE);
                } else if (tabIndex == 1) {
                    llNoContent.setVisibility(View.GONE);
                    srlMycardPartakeList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        mainApiService.subscribeAndTrack(observer, mainApiService.getService()
                .listNewUserComments(Global.getHeaders(json), json));
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent;
        // position indexes partakeList directly, which holds because the adapter was given this
        // same list.
        UnreadDetailEntity entity = partakeList.get(position);
        int type = entity.getType();
        // Only type 1 entries open FlowerDetailActivity, with the tid as "data" and "reply_me" as
        // "data2". A click on any other type does nothing.
        if (1 == type){
            intent = new Intent(activity, FlowerDetailActivity.class);
            intent.putExtra("data", entity.getTid());
            intent.putExtra("data2", "reply_me");
            startActivity(intent);
        }
    }
}
