/*
 * Shows three lists for the current user as tabs, each a pull-to-refresh list with its own page
 * counter, first-load flag and data list. Tab 0 is filled from listNewUserArticles, and tabs 1 and
 * 2 from listNewUserComments. Choosing a tab fetches it only until its first successful load;
 * after that, pull-to-refresh resets the tab's page to 0, load-more advances it, and a failed
 * request rolls the page back. Tab 0 can be narrowed to one month through a right-side dialog,
 * whose year-and-month list is built in initMonthFilter and indexed by this class's SectionIndexer
 * methods. An event bus subscription, registered in initWeight and released in onDestroy, can
 * refresh tab 0, and the tab 1 and 2 lists open a comment popup that back presses close before the
 * screen finishes.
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

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRewardActivity extends MBaseAty implements SectionIndexer, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, AdapterView.OnItemClickListener, UnreadDetailAdapter.DetailRequestListener {

    /**
     * Event stream registered under this class's simple name in initWeight; kept so onDestroy can
     * unregister it with the same key.
     */
    private Observable busSubscription;
    @BindView(R.id.tv_myreward_send)
    TextView tvMyrewardSend;
    @BindView(R.id.ll_myreward_send)
    RelativeLayout llMyrewardSend;
    @BindView(R.id.tv_myreward_answer)
    TextView tvMyrewardAnswer;
    @BindView(R.id.ll_myreward_answer)
    RelativeLayout llMyrewardAnswer;
    @BindView(R.id.tv_myreward_got)
    TextView tvMyrewardGot;
    @BindView(R.id.ll_myreward_got)
    RelativeLayout llMyrewardGot;
    @BindView(R.id.iv_myreward_send_line)
    ImageView ivMyrewardSendLine;
    @BindView(R.id.iv_myreward_answer_line)
    ImageView ivMyrewardAnswerLine;
    @BindView(R.id.iv_myreward_got_line)
    ImageView ivMyrewardGotLine;
    @BindView(R.id.iv_myreward_send_list)
    ImageView ivMyrewardSendList;
    @BindView(R.id.cf_myreward_send_list)
    ClassicsFooter cfMyrewardSendList;
    @BindView(R.id.iv_myreward_answer_list)
    ImageView ivMyrewardAnswerList;
    @BindView(R.id.cf_myreward_answer_list)
    ClassicsFooter cfMyrewardAnswerList;
    @BindView(R.id.iv_myreward_got_list)
    ImageView ivMyrewardGotList;
    @BindView(R.id.cf_myreward_got_list)
    ClassicsFooter cfMyrewardGotList;
    @BindView(R.id.rlv_myreward_send_list)
    RecyclerView rlvMyrewardSendList;
    @BindView(R.id.rlv_myreward_answer_list)
    RecyclerView rlvMyrewardAnswerList;
    @BindView(R.id.rlv_myreward_got_list)
    RecyclerView rlvMyrewardGotList;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_des)
    TextView tvNoDes;
    @BindView(R.id.tv_no_send)
    TextView tvNoSend;
    @BindView(R.id.srl_myreward_send_list)
    SmartRefreshLayout srlMyrewardSendList;
    @BindView(R.id.srl_myreward_answer_list)
    SmartRefreshLayout srlMyrewardAnswerList;
    @BindView(R.id.srl_myreward_got_list)
    SmartRefreshLayout srlMyrewardGotList;
    @BindView(R.id.pv_up_progress)
    ProgressView pvUpProgress;

    /**
     * Right-side month filter dialog, created on the first filter-button tap and reused after
     * that; its content is filterView.
     */
    private Dialog filterDialog;
    private MomentsTimeAdapter sendAdapter;
    private UnreadDetailAdapter answerAdapter, gotAdapter;
    /**
     * One backing list per tab: sendList for tab 0, answerList for tab 1, gotList for tab 2. Each
     * list is cleared when its page 0 response arrives and appended to on later pages.
     */
    private List<MomentsTimeEntity> sendList;
    private List<UnreadDetailEntity> answerList, gotList;

    private MyRewardActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * While a tab's flag is true and its page is 0, the loading dialog is shown for its request.
     * The first successful response clears the flag, and the month filter and reset set
     * sendFirstLoad back to true so the dialog shows again.
     */
    private boolean sendFirstLoad = true, answerFirstLoad = true, gotFirstLoad = true;
    /**
     * Zero-based page numbers sent as nowpage. Load-more increments before requesting, refresh
     * resets to 0, and a failed request steps back by one.
     */
    private int sendPage = 0, answerPage = 0, gotPage = 0;

    /**
     * currentTab is 0, 1 or 2 for the send, answer and got tabs. lastScrollPosition holds the
     * month list's last first-visible row and starts at -1, so the first scroll callback is not
     * skipped as a repeat.
     */
    private int currentTab, lastScrollPosition = -1;
    private ListView monthListView;
    private List<String> yearList;
    private List<YMEntity> yearMonthList;
    /**
     * Position in yearMonthList of the chosen month row, or -1 when none is chosen.
     */
    private int selectedIndex = -1;
    /**
     * Both stay null until a month is picked. loadSendList serialises with a default Gson, which
     * leaves null values out of the request JSON.
     */
    private String selectedYear, selectedMonth;
    private YearMonthAdapter monthAdapter;
    private View filterView;
    /**
     * Comment popup from the latest detail request; back and the title's left button close it
     * first while it is showing.
     */
    private CommentPopupWindow rewardPopup;

    @Override
    public Object[] getSections() {
        // No section objects are supplied; the month list's scroll listener calls
        // getSectionForPosition and getPositionForSection directly.
        return new Object[0];
    }

    /*加载悬赏列表*/
    private void loadRewardList() {
        // The loading dialog covers only the first page of a tab's first load; later refreshes and
        // pages rely on the refresh layout's own indicators.
        if (currentTab == 1) {
            if (answerPage == 0 && answerFirstLoad)
                DialogUtil.showDialog(loadingDialog);
        } else if (currentTab == 2) {
            if (gotPage == 0 && gotFirstLoad)
                DialogUtil.showDialog(loadingDialog);
        }
        //加载悬赏列表
        Map<String, Object> dataMap = new HashMap<>();
        // uid is added only for a logged-in user. Tab 1 asks for type 3 and tab 2 for type 4, each
        // with its own page.
        if (UserSessionManager.isLoggedIn())
            dataMap.put("uid", UserSessionManager.getUid());
        if (currentTab == 1) {
            dataMap.put("nowpage", answerPage);
            dataMap.put("type", 3);
        } else if (currentTab == 2) {
            dataMap.put("nowpage", gotPage);
            dataMap.put("type", 4);
        }

        String json = Global.getGson().toJson(dataMap);
        // Copied into a final local so the callbacks update the tab that sent the request, even if
        // currentTab changes before the response arrives.
        final int tab = currentTab;

        mainApiService.subscribeAndTrack(new DisposableObserver<List<UnreadDetailEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (tab == 1) {
                    if (answerPage == 0 && answerFirstLoad)
                        DialogUtil.dismissDialog(loadingDialog);
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page. For example, a failed page 2 leaves answerPage at 1, and the next pull
                    // requests 2 again.
                    if (answerPage > 0)
                        answerPage--;
                    // finishRefresh(false) ends the header as failed; finishLoadMore is called
                    // too, since either gesture may have started this request.
                    srlMyrewardAnswerList.finishRefresh(false);
                    srlMyrewardAnswerList.finishLoadMore();
                } else if (tab == 2) {
                    if (gotPage == 0 && gotFirstLoad)
                        DialogUtil.dismissDialog(loadingDialog);
                    if (gotPage > 0)
                        gotPage--;
                    srlMyrewardGotList.finishRefresh(false);
                    srlMyrewardGotList.finishLoadMore();
                }
            }

            @Override
            public void onNext(List<UnreadDetailEntity> value) {
                if (tab == 1) {
                    if (answerFirstLoad) {
                        DialogUtil.dismissDialog(loadingDialog);
                        answerFirstLoad = false;
                    }
                    // Page 0 means a refresh or first load, so the old rows are replaced rather
                    // than appended to.
                    if (answerPage == 0) {
                        answerList.clear();
                    }
                    srlMyrewardAnswerList.finishRefresh();
                    srlMyrewardAnswerList.finishLoadMore();
                    if (value != null) {
                        // An empty page marks the end of the list and stops further load-more
                        // until onRefresh calls setNoMoreData(false).
                        if (value.size() == 0) {
                            srlMyrewardAnswerList.finishLoadMoreWithNoMoreData();
                        }
                        answerList.addAll(value);
                        answerAdapter.setDatas(answerList);
                    }
                    // The empty-state view is shared by all tabs, so it is toggled only while the
                    // tab this request was sent for is still showing.
                    if (answerList.size() == 0 && currentTab == tab) {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMyrewardAnswerList.setVisibility(View.GONE);
                    } else if (currentTab == tab) {
                        llNoContent.setVisibility(View.GONE);
                        srlMyrewardAnswerList.setVisibility(View.VISIBLE);
                    }
                } else if (tab == 2) {
                    // Same handling as tab 1, applied to the got list's page, flag and views.
                    if (gotFirstLoad) {
                        DialogUtil.dismissDialog(loadingDialog);
                        gotFirstLoad = false;
                    }
                    if (gotPage == 0) {
                        gotList.clear();
                    }
                    srlMyrewardGotList.finishRefresh();
                    srlMyrewardGotList.finishLoadMore();
                    if (value != null) {
                        if (value.size() == 0) {
                            srlMyrewardGotList.finishLoadMoreWithNoMoreData();
                        }
                        gotList.addAll(value);
                        gotAdapter.setDatas(gotList);
                    }
                    if (gotList.size() == 0 && currentTab == tab) {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMyrewardGotList.setVisibility(View.GONE);
                    } else if (currentTab == tab) {
                        llNoContent.setVisibility(View.GONE);
                        srlMyrewardGotList.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listNewUserComments(Global.getHeaders(json), json));
    }

    private void dismissPopupOrFinish() {
        // A visible reward popup is dismissed first; only when none is showing does the screen
        // finish.
        if (rewardPopup == null || !rewardPopup.isShowing()) {
            finish();
        } else if (rewardPopup != null && rewardPopup.isShowing()) {
            rewardPopup.dismiss();
        }
    }

    /*设置月份*/
    private void initMonthFilter() {
        // Builds the filter view once. It is placed in filterDialog on the first filter tap, so
        // this must have run before that tap.
        filterView = LayoutInflater.from(activity).inflate(R.layout.my_pe_com_month, null, false);
        final TextView sectionTitleView = (TextView) filterView.findViewById(R.id.title);
        //获取月份筛选ListView
        monthListView = (ListView) filterView.findViewById(R.id.lv_am_month_list);
        TextView resetBtn = (TextView) filterView.findViewById(R.id.tv_amd_reset);
        // Reset taps go to onClick's tv_amd_reset case.
        resetBtn.setOnClickListener(this);
        //准备数据
        yearMonthList = new ArrayList<>();
        yearList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        for (int i = currentYear; i >= 2016; i--) {
            YMEntity om = new YMEntity();
            yearList.add("" + i);
            om.setTitle("" + i);
            om.setYear("");
            om.setMonth("");
            om.setSelected(false);
            yearMonthList.add(om);
            for (int j = 1; j < 13; j++) {
                YMEntity om1 = new YMEntity();
                om1.setTitle("");
                om1.setYear("" + i);
                om1.setMonth("" + j);
                om1.setSelected(false);
                yearMonthList.add(om1);
            }
        }

        monthAdapter = new YearMonthAdapter(this, yearMonthList, yearList);
        monthListView.setAdapter(monthAdapter);
        // Row taps go to onItemClick(AdapterView, ...), which acts only on month rows.
        monthListView.setOnItemClickListener(activity);
        monthListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // section is a year index only when the first visible row is a header; month rows
                // have an empty title and give -1. nextSecPosition is the next year's header
                // position, or -1 past the last year.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSecPosition = getPositionForSection(section + 1);
                // At a header row not already handled on the previous callback, the floating title
                // goes back to its normal position and shows that year followed by 年.
                if (section > -1 && firstVisibleItem != lastScrollPosition) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sectionTitleView.getLayoutParams();
                    params.topMargin = 0;
                    sectionTitleView.setLayoutParams(params);
                    sectionTitleView.setText(yearList.get(section) + "年");
                }
                // When the next header is the row right after the first visible one, the title is
                // shifted up by how far that row's bottom sits above the title height. For
                // example, a 40-pixel title over a row ending at 25 gets a top margin of -15. Once
                // the bottom reaches the title height, the margin returns to 0.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = sectionTitleView.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sectionTitleView.getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            sectionTitleView.setLayoutParams(params);
                        } else {
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                sectionTitleView.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Remembered so the next callback can tell whether the first visible row changed.
                lastScrollPosition = firstVisibleItem;
            }
        });
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first row whose title equals the year at sectionIndex. With three years,
        // section 1 maps to 13; an index past the last year returns -1.
        if (sectionIndex < yearList.size()) {
            String year = yearList.get(sectionIndex);
            for (int i = 0; i < yearMonthList.size(); i++) {
                String y = yearMonthList.get(i).getTitle();
                if (year.equals(y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Matches the row's title against yearList. A month row's empty title matches no year and
        // gives -1; a header gives its year's index. position must lie within yearMonthList.
        String str = yearMonthList.get(position).getTitle();
        for (int i = 0; i < yearList.size(); i++) {
            String s = yearList.get(i);
            if (str.equals(s)) {
                return i;
            }
        }
        return -1;
    }

    /*加载送的悬赏列表*/
    public void loadSendList() {
        // Unlike loadRewardList, uid is always sent here, together with type 2 and the optional
        // year and month filter.
        if (sendPage == 0 && sendFirstLoad)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("uid", UserSessionManager.getUid());
        headMap.put("type", 2);
        headMap.put("nowpage", sendPage);
        headMap.put("year", selectedYear);
        headMap.put("month", selectedMonth);
        String json = new Gson().toJson(headMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<MomentsTimeEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (sendPage == 0 && sendFirstLoad)
                    DialogUtil.dismissDialog(loadingDialog);
                // Rolls back the load-more increment so the same page is retried next time.
                if (sendPage > 0)
                    sendPage--;
                srlMyrewardSendList.finishLoadMore();
                srlMyrewardSendList.finishRefresh(false);
            }

            @Override
            public void onNext(List<MomentsTimeEntity> value) {
                if (sendFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    sendFirstLoad = false;
                }
                if (sendPage == 0) {
                    sendList.clear();
                }
                if (value != null) {
                    sendList.addAll(value);
                    if (sendList != null && sendList.size() > 0) {
                        // Marks which rows show a date. The first row always shows month and day;
                        // each later row shows them when its month or day differs from the row
                        // before, and also the year when the year differs. For example, dates 5
                        // Mar, 5 Mar and 6 Mar in one year flag rows 0 and 2 only. The pass covers
                        // the whole list, so earlier pages are checked again against newly
                        // appended rows.
                        for (int j = 0; j < sendList.size(); j++) {
                            sendList.get(0).setShowMD(true);
                            int k = j + 1;
                            if (k < sendList.size()) {
                                if (!sendList.get(j).getM().equals(sendList.get(k).getM())) {
                                    sendList.get(k).setShowMD(true);
                                } else if (!sendList.get(j).getD().equals(sendList.get(k).getD())) {
                                    sendList.get(k).setShowMD(true);
                                }
                                if (!sendList.get(j).getY().equals(sendList.get(k).getY())) {
                                    sendList.get(k).setShowY(true);
                                    sendList.get(k).setShowMD(true);
                                }
                            }
                        }
                    }
                    //没有加载到数据
                    int moreTime = 0;
                    for (int j = 0; j < value.size(); j++) {
                        moreTime += value.get(j).getList().size();
                    }
                    if (moreTime == 0) {
                        srlMyrewardSendList.finishLoadMoreWithNoMoreData();
                    }
                    sendAdapter.setDatas(sendList);
                    // The shared empty view is changed only while tab 0 is showing.
                    if (sendList.size() == 0 && currentTab == 0) {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlMyrewardSendList.setVisibility(View.GONE);
                    } else if (currentTab == 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlMyrewardSendList.setVisibility(View.VISIBLE);
                    }
                }
                // A null response leaves the list and the empty view unchanged but still ends both
                // indicators.
                srlMyrewardSendList.finishRefresh();
                srlMyrewardSendList.finishLoadMore();
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listNewUserArticles(Global.getHeaders(json), json));
    }

    @Override
    public void onBackPressed() {
        dismissPopupOrFinish();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below cover the title buttons and the
        // filter's reset button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_image_include:
                dismissPopupOrFinish();
                break;
            case R.id.right_image_include:
                // The month dialog opens on any tab but 1. It is built on first use with
                // filterView and docked to the right edge.
                if (currentTab != 1) {
                    if (filterDialog == null) {
                        filterDialog = new Dialog(activity, R.style.DialogRight);
                        filterDialog.setContentView(filterView);
                        filterDialog.getWindow().setGravity(Gravity.RIGHT);
                    }
                    filterDialog.show();
                }
                break;
            case R.id.tv_amd_reset:
                // Reset clears the month filter and restarts tab 0 from page 0, with load-more
                // re-enabled and the loading dialog allowed again. It then unmarks the chosen row
                // and reloads.
                selectedYear = null;
                selectedMonth = null;
                sendPage = 0;
                srlMyrewardSendList.setNoMoreData(false);
                sendFirstLoad = true;
                if (selectedIndex != -1)
                    yearMonthList.get(selectedIndex).setSelected(false);
                selectedIndex = -1;
                monthAdapter.notifyDataSetChanged();
                filterDialog.dismiss();
                loadSendList();
                break;
        }
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("我的问答");
        setImg(R.drawable.cd_ma_send_filter_n);
        busSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        busSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemInfo>() {
            @Override
            public void accept(ItemInfo itemInfo) {
                // Event id 101 with a network connection refreshes tab 0: the header drag rate is
                // lowered to 1 while autoRefresh runs, then set back to 1.5, and the event stops
                // there. Any other event, or 101 without a network or a bound view, is passed to
                // the progress view.
                if (101 == itemInfo.id && NetworkUtil.isNetworkAvailable(activity)) {
                    if (srlMyrewardSendList != null) {
                        srlMyrewardSendList.setHeaderMaxDragRate(1f);
                        srlMyrewardSendList.finishLoadMore();
                        srlMyrewardSendList.autoRefresh();
                        srlMyrewardSendList.setHeaderMaxDragRate(1.5f);
                        return;
                    }
                }
                if (pvUpProgress != null) {
                    pvUpProgress.rxBusCall(1, itemInfo);
                }
            }
        });
        loadingDialog = DialogUtil.createDialog(activity);
        sendList = new ArrayList<>();
        answerList = new ArrayList<>();
        gotList = new ArrayList<>();
        srlMyrewardSendList.setOnRefreshListener(activity);
        srlMyrewardAnswerList.setOnRefreshListener(activity);
        srlMyrewardGotList.setOnRefreshListener(activity);
        srlMyrewardSendList.setOnLoadMoreListener(activity);
        srlMyrewardAnswerList.setOnLoadMoreListener(activity);
        srlMyrewardGotList.setOnLoadMoreListener(activity);
        // A zero finish duration lets each footer end its load-more state without a delay.
        cfMyrewardSendList.setFinishDuration(0);
        cfMyrewardAnswerList.setFinishDuration(0);
        cfMyrewardGotList.setFinishDuration(0);
        // Each tab's loading image shows the same animated GIF.
        Glide.with(activity).asGif().load(R.drawable.loading).into(ivMyrewardSendList);
        Glide.with(activity).asGif().load(R.drawable.loading).into(ivMyrewardAnswerList);
        Glide.with(activity).asGif().load(R.drawable.loading).into(ivMyrewardGotList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvMyrewardSendList.setLayoutManager(layoutManager);
        // Tab 0 uses MomentsTimeAdapter with type 3. Tabs 1 and 2 share the UnreadDetailAdapter
        // item layout with view modes 1 and 2, and send detail requests to onDetailRequested and
        // taps to onItemClick(View, int).
        sendAdapter = new MomentsTimeAdapter(this, false, mainApiService);
        sendAdapter.setType(3);
        rlvMyrewardSendList.setAdapter(sendAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        rlvMyrewardAnswerList.setLayoutManager(layoutManager1);
        answerAdapter = new UnreadDetailAdapter(activity, R.layout.unread_ask_item);
        answerAdapter.setDetailListener(this);
        answerAdapter.setViewMode(1);
        rlvMyrewardAnswerList.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        rlvMyrewardGotList.setLayoutManager(layoutManager2);
        gotAdapter = new UnreadDetailAdapter(activity, R.layout.unread_ask_item);
        gotAdapter.setDetailListener(this);
        gotAdapter.setViewMode(2);
        rlvMyrewardGotList.setAdapter(gotAdapter);
        gotAdapter.setOnItemClickListener(this);
        // Only tab 0's first page is requested at start; tabs 1 and 2 load on their first
        // selection in onViewClicked.
        tvNoDes.setText("快去发布你的第一条问答");
        loadSendList();
        initMonthFilter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and activity is assigned before super.onCreate, so base-class setup
        // started there can already use them; initWeight reads both.
        setContentView(R.layout.activity_my_reward);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same simple-name key that initWeight registered under.
        if (busSubscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item comes from the list of the tab being shown. Only items of type 0 open the
        // detail screen, which receives the item's tid under "data".
        UnreadDetailEntity item = null;
        if (currentTab == 1)
            item = answerList.get(position);
        else if (currentTab == 2)
            item = gotList.get(position);
        if (item.getType() == 0) {
            Global.COMMUNITY_SEND_TYPE = 9;
            Intent intent = new Intent(activity, RewardDetailActivity.class);
            intent.putExtra("data", item.getTid());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; the error handlers step it back if the request
        // fails.
        if (currentTab == 0) {
            sendPage++;
            loadSendList();
        } else if (currentTab == 1) {
            answerPage++;
            loadRewardList();
        } else if (currentTab == 2) {
            gotPage++;
            loadRewardList();
        }
    }

    @OnClick({R.id.ll_myreward_send, R.id.ll_myreward_answer, R.id.ll_myreward_got})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_myreward_send:
                // Colours, underline, list visibility and title image change only when moving to a
                // different tab; the rest runs on every tap.
                if (currentTab != 0) {
                    tvNoDes.setText("快去发布你的第一条问答");
                    tvMyrewardSend.setTextColor(getResources().getColor(R.color.color_ff698e));
                    tvMyrewardAnswer.setTextColor(getResources().getColor(R.color.colorFont2));
                    tvMyrewardGot.setTextColor(getResources().getColor(R.color.colorFont2));
                    ivMyrewardSendLine.setVisibility(View.VISIBLE);
                    ivMyrewardAnswerLine.setVisibility(View.INVISIBLE);
                    ivMyrewardGotLine.setVisibility(View.INVISIBLE);
                    srlMyrewardSendList.setVisibility(View.VISIBLE);
                    srlMyrewardAnswerList.setVisibility(View.GONE);
                    srlMyrewardGotList.setVisibility(View.GONE);
                    setImg(R.drawable.cd_ma_send_filter_n);
                }
                currentTab = 0;
                // A tab whose first load has not yet succeeded is fetched again. Otherwise the
                // empty view is set from the rows already held, without a request.
                if (sendFirstLoad) {
                    loadSendList();
                } else if (sendList != null && sendList.size() > 0) {
                    llNoContent.setVisibility(View.GONE);
                    srlMyrewardSendList.setVisibility(View.VISIBLE);
                } else {
                    llNoContent.setVisibility(View.VISIBLE);
                    srlMyrewardSendList.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_myreward_answer:
                if (currentTab != 1) {
                    tvNoDes.setText("快去跟花友互动吧");
                    tvMyrewardSend.setTextColor(getResources().getColor(R.color.colorFont2));
                    tvMyrewardAnswer.setTextColor(getResources().getColor(R.color.color_ff698e));
                    tvMyrewardGot.setTextColor(getResources().getColor(R.color.colorFont2));
                    ivMyrewardSendLine.setVisibility(View.INVISIBLE);
                    ivMyrewardAnswerLine.setVisibility(View.VISIBLE);
                    ivMyrewardGotLine.setVisibility(View.INVISIBLE);
                    srlMyrewardSendList.setVisibility(View.GONE);
                    srlMyrewardAnswerList.setVisibility(View.VISIBLE);
                    srlMyrewardGotList.setVisibility(View.GONE);
                    setImg(0);
                }
                currentTab = 1;
                if (answerFirstLoad) {
                    loadRewardList();
                } else if (answerList != null && answerList.size() > 0) {
                    llNoContent.setVisibility(View.GONE);
                    srlMyrewardAnswerList.setVisibility(View.VISIBLE);
                } else {
                    llNoContent.setVisibility(View.VISIBLE);
                    srlMyrewardAnswerList.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_myreward_got:
                if (currentTab != 2) {
                    tvNoDes.setText("快去跟花友互动吧");
                    tvMyrewardSend.setTextColor(getResources().getColor(R.color.colorFont2));
                    tvMyrewardAnswer.setTextColor(getResources().getColor(R.color.colorFont2));
                    tvMyrewardGot.setTextColor(getResources().getColor(R.color.color_ff698e));
                    ivMyrewardSendLine.setVisibility(View.INVISIBLE);
                    ivMyrewardAnswerLine.setVisibility(View.INVISIBLE);
                    ivMyrewardGotLine.setVisibility(View.VISIBLE);
                    srlMyrewardSendList.setVisibility(View.GONE);
                    srlMyrewardAnswerList.setVisibility(View.GONE);
                    srlMyrewardGotList.setVisibility(View.VISIBLE);
                    setImg(0);
                }
                currentTab = 2;
                if (gotFirstLoad) {
                    loadRewardList();
                } else if (gotList != null && gotList.size() > 0) {
                    llNoContent.setVisibility(View.GONE);
                    srlMyrewardGotList.setVisibility(View.VISIBLE);
                } else {
                    llNoContent.setVisibility(View.VISIBLE);
                    srlMyrewardGotList.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // setNoMoreData(false) re-enables load-more after an earlier empty page ended it, since
        // the list starts over from page 0.
        if (currentTab == 0) {
            sendPage = 0;
            srlMyrewardSendList.setNoMoreData(false);
            loadSendList();
        } else if (currentTab == 1) {
            answerPage = 0;
            srlMyrewardAnswerList.setNoMoreData(false);
            loadRewardList();
        } else if (currentTab == 2) {
            gotPage = 0;
            srlMyrewardGotList.setNoMoreData(false);
            loadRewardList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        YMEntity entity = yearMonthList.get(position);
        // Only month rows, whose title is empty, act as choices; taps on year headers are ignored.
        if (entity.getTitle() == null || entity.getTitle().isEmpty()) {
            entity.setSelected(true);
            // The mark moves from the previous row to this one, so at most one row is selected.
            if (selectedIndex != -1)
                yearMonthList.get(selectedIndex).setSelected(false);
            selectedIndex = position;
            monthAdapter.notifyDataSetChanged();
            filterDialog.dismiss();
            sendPage = 0;
            srlMyrewardSendList.setNoMoreData(false);
            // Restarting at page 0 with sendFirstLoad set shows the loading dialog again and
            // replaces tab 0's rows with that month's.
            sendFirstLoad = true;
            selectedYear = entity.getYear();
            selectedMonth = entity.getMonth();
            loadSendList();
        }
    }

    @Override
    public void onDetailRequested(CommunityDetailEntity entity) {
        // A new popup is made for each request and kept in rewardPopup, so back closes it before
        // the screen. It opens at the top-left of the window that tvMyrewardAnswer belongs to.
        rewardPopup = new CommentPopupWindow(this, null, mainApiService, entity, true);
        rewardPopup.setAnimationStyle(R.style.PopAnimFade);
        rewardPopup.showAtLocation(tvMyrewardAnswer, Gravity.NO_GRAVITY, 0, 0);
    }
}
