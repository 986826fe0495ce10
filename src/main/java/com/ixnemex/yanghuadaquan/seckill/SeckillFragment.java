/*
 * Shows two paged lists of flash-sale items, one for today's sale and one for tomorrow's preview,
 * each in its own pull-to-refresh layout with a countdown label above it. tabType picks which list
 * a request, refresh or load-more works on. loadSeckillList sends a page request for that tab, and
 * its observer routes the result into the matching list, adapter and refresh layout. After a tab's
 * first non-empty response, loadCountdown fetches the remaining time and starts a CountDownTimer
 * that reloads that tab's first page at the five-minute mark and again at zero. Tab clicks, and a
 * load-more past the end of today's list, switch tabs; onDestroy cancels both timers and all
 * tracked requests.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillTimeEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeckillFragment extends LazyViewFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Every request in this fragment goes through this object's subscribeAndTrack, and onDestroy
     * calls cancelAll on it. The same instance is passed to both adapters.
     */
    private HhyxV3ApiService seckillPresenter;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private SeckillAdapter todayAdapter, tomorrowAdapter;
    /**
     * Selects which tab loadSeckillList, onRefresh and onLoadMore act on. It is also sent as the
     * request's type field.
     */
    private int tabType = 1;//1今日秒杀；2明日预告;
    /**
     * Page index sent for each tab, starting at 0. A response for page 0 replaces the list instead
     * of appending to it. A failed request steps the index back by one, so the same page is asked
     * for again.
     */
    private int todayPage = 0;
    private int tomorrowPage = 0;
    /**
     * True until the tab's first response arrives. While it is true, a request shows the loading
     * dialog, and the first response dismisses it and may start the countdown. The tomorrow flag
     * also limits tab switches to loading tomorrow's data once.
     */
    private boolean firstLoadToday = true;
    private boolean firstLoadTomorrow = true;
    private List<SeckillEntity> todayList, tomorrowList;
    /**
     * Size of the most recent today page; only today's responses set it. onLoadMore treats a value
     * below 10, the page size, as the end of today's list and moves to tomorrow's tab instead of
     * asking for another page. It starts at 0, so a load-more before any today response also
     * switches tabs.
     */
    private int lastPageCount = 0;
    /**
     * Set around loadSeckillList by the countdown callbacks, so they can point tabType at the list they
     * refresh and then put back the tab the user was viewing.
     */
    private boolean pendingSwitch;
    /**
     * Each timer is created by the loadCountdown response for its tab, and both are kept so
     * onDestroy can cancel them.
     */
    private CountDownTimer todayTimer, tomorrowTimer;

    /**
     * ButterKnife fills these fields in createView and unbind resets them in onDestroyView, which
     * is why the timer callbacks check their views for null.
     */
    @BindView(R.id.iv_seckill_today)
    ImageView ivSeckillToday;
    @BindView(R.id.iv_seckill_tommorow)
    ImageView ivSeckillTommorow;

    @BindView(R.id.srl_seckill_today)
    SmartRefreshLayout srlSeckillToday;
    @BindView(R.id.rlv_seckill_today)
    RecyclerView rlvSeckillToday;
    @BindView(R.id.cf_seckill_today)
    ClassicsFooter cfSeckillToday;

    @BindView(R.id.srl_seckill_tommorow)
    SmartRefreshLayout srlSeckillTommorow;
    @BindView(R.id.rlv_seckill_tommorow)
    RecyclerView rlvSeckillTommorow;
    @BindView(R.id.cf_seckill_tommorow)
    ClassicsFooter cfSeckillTommorow;

    @BindView(R.id.tv_seckill_time_today)
    TextView tvSeckillTimeToday;
    @BindView(R.id.tv_seckill_time_tommorow)
    TextView tvSeckillTimeTommorow;

    @BindView(R.id.ll_seckill_today)
    RelativeLayout llSeckillToday;
    @BindView(R.id.iv_seckill_today_line)
    ImageView ivSeckillTodayLine;
    @BindView(R.id.tv_seckill_today)
    TextView tvSeckillToday;
    @BindView(R.id.ll_seckill_tommorow)
    RelativeLayout llSeckillTommorow;
    @BindView(R.id.iv_seckill_tommorow_line)
    ImageView ivSeckillTommorowLine;
    @BindView(R.id.tv_seckill_tommorow)
    TextView tvSeckillTommorow;

    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;

    /**
     * Builds the two lists, their adapters and the refresh wiring, then loads the first page of
     * today's tab, since tabType starts at 1.
     */
    @Override
    protected void initView() {
        seckillPresenter = new HhyxV3ApiService();
        todayList = new ArrayList<>();
        tomorrowList = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(getContext());
        Glide.with(getContext()).asGif().load(R.drawable.default_gif).into(ivSeckillToday);
        srlSeckillToday.setOnRefreshListener(this);
        srlSeckillToday.setOnLoadMoreListener(this);
        cfSeckillToday.setFinishDuration(0);
        Glide.with(getContext()).asGif().load(R.drawable.default_gif).into(ivSeckillTommorow);
        srlSeckillTommorow.setOnRefreshListener(this);
        srlSeckillTommorow.setOnLoadMoreListener(this);
        cfSeckillTommorow.setFinishDuration(0);
        rlvSeckillToday.setNestedScrollingEnabled(false);
        rlvSeckillTommorow.setNestedScrollingEnabled(false);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rlvSeckillToday.setLayoutManager(linearLayoutManager);
        todayAdapter = new SeckillAdapter(getContext(),R.layout.item_seckill, seckillPresenter);
        rlvSeckillToday.setAdapter(todayAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        rlvSeckillTommorow.setLayoutManager(linearLayoutManager2);
        tomorrowAdapter = new SeckillAdapter(getContext(),R.layout.item_seckill, seckillPresenter);
        rlvSeckillTommorow.setAdapter(tomorrowAdapter);

        loadSeckillList();
    }
    //获取列表接口数据；listSeckills
    private void loadSeckillList() {
        // The dialog is shown only for a tab's first request. Later refreshes and load-mores rely
        // on the refresh layout's own header and footer, and the callbacks dismiss the dialog
        // under the same first-load test.
        if (tabType == 1 && firstLoadToday) {
            DialogUtil.showDialog(loadingDialog);
        }
        if (tabType == 2 && firstLoadTomorrow) {
            DialogUtil.showDialog(loadingDialog);
        }
        // The request body holds the current tab's page, a fixed page size of 10, the tab as type
        // and, for a logged-in user, the uid. For example, today's second load-more sends page 2,
        // pcount 10, type 1.
        Map<String, Object> map = new HashMap<>();
        if (tabType == 1) {
            map.put("page", todayPage);
        } else {
            map.put("page", tomorrowPage);
        }
        map.put("pcount", 10);
        map.put("type", tabType);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        // The same JSON string serves as the request body and as the input to
        // Global.getShopHeaders.
        String json = Global.getGson().toJson(map);
        // The callbacks read the tabType captured when the request was sent, so a tab switch while
        // a request is in flight does not apply the response to the other tab.
        seckillPresenter.subscribeAndTrack(new DisposableObserver<List<SeckillEntity>>() {
            private final int tabType = SeckillFragment.this.tabType;

            @Override
            public void onComplete() {

            }

            // On failure the page index steps back, so the next load-more asks for the same page
            // again. For example, a load-more that raised todayPage to 3 and fails leaves it at 2.
            // Both finish calls run, so whichever of refresh or load-more started the request is
            // closed.
            @Override
            public void onError(Throwable e) {
                if (tabType == 1 && firstLoadToday) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (tabType == 2 && firstLoadTomorrow) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (tabType == 1) {
                    if (todayPage > 0) {
                        todayPage--;
                    }
                    srlSeckillToday.finishLoadMore();
                    srlSeckillToday.finishRefresh();
                }
                if (tabType == 2) {
                    if (tomorrowPage > 0) {
                        tomorrowPage--;
                    }
                    srlSeckillTommorow.finishRefresh();
                    srlSeckillTommorow.finishLoadMore();
                }
            }

            // The refresh and load-more indicators are closed first, so they stop even when data
            // is null.
            @Override
            public void onNext(List<SeckillEntity> data) {
                if (tabType == 1) {
                    srlSeckillToday.finishLoadMore();
                    srlSeckillToday.finishRefresh();
                }
                if (tabType == 2) {
                    srlSeckillTommorow.finishRefresh();
                    srlSeckillTommorow.finishLoadMore();
                }
                if (data != null) {
                    if (tabType == 1) {//today
                        // A response for page 0 replaces the list; any other page is appended.
                        if (todayPage == 0) {
                            todayList.clear();
                        }
                        // A short page (fewer than 10 items) marks the end of today's list. The
                        // footer drops its icon, its texts ask the user to keep pulling for
                        // tomorrow's preview, and auto load-more is turned off, so only a pull by
                        // the user reaches onLoadMore, which then switches tabs. onRefresh
                        // restores all of this.
                        lastPageCount = data.size();
                        if (data.size() < 10) {
                            cfSeckillToday.setDrawableSize(0);
                            // REFRESH_FOOTER_PULLING and REFRESH_FOOTER_RELEASE are static fields
                            // of ClassicsFooter, so these texts are set on the class as a whole
                            // rather than on cfSeckillToday alone.
                            ClassicsFooter.REFRESH_FOOTER_PULLING = "继续上拉查看明日预告";
                            ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放查看明日预告";
                            srlSeckillToday.setEnableAutoLoadMore(false);
                        }
                        todayList.addAll(data);
                        // The no-content view is shared by both tabs. An empty list after the
                        // merge hides this tab's refresh layout and shows that view instead.
                        if (todayList.size() == 0) {
                            srlSeckillToday.setVisibility(View.GONE);
                            llNoContent.setVisibility(View.VISIBLE);
                            tvNoContentDes.setText("暂无相关内容");
                        }else {
                            srlSeckillToday.setVisibility(View.VISIBLE);
                            llNoContent.setVisibility(View.GONE);
                        }
                        todayAdapter.setDatas(todayList);
                    } else {
                        if (tomorrowPage == 0) {
                            tomorrowList.clear();
                        }
                        // Unlike today's tab, a short page here ends load-more with the
                        // no-more-data state instead of changing the footer texts.
                        if (data.size() < 10) {
                            srlSeckillTommorow.finishLoadMoreWithNoMoreData();
                        }
                        tomorrowList.addAll(data);
                        if (tomorrowList.size() == 0) {
                            srlSeckillTommorow.setVisibility(View.GONE);
                            llNoContent.setVisibility(View.VISIBLE);
                            tvNoContentDes.setText("暂无相关内容");
                        }else {
                            srlSeckillTommorow.setVisibility(View.VISIBLE);
                            llNoContent.setVisibility(View.GONE);
                        }
                        tomorrowAdapter.setDatas(tomorrowList);
                    }
                }
                // Only the tab's first response dismisses the dialog and starts a countdown, and
                // only when the list is not empty. Once the flag is cleared, later refreshes,
                // including those the timers trigger, show no dialog and start no new countdown.
                if (tabType == 1 && firstLoadToday) {
                    DialogUtil.dismissDialog(loadingDialog);//停止加载进度
                    if (todayList.size()>0){
                        loadCountdown(tabType);//加载完列表界面后，再调用此方法完成倒计时
                    }
                    firstLoadToday = false;
                }
                if (tabType == 2 && firstLoadTomorrow) {
                    DialogUtil.dismissDialog(loadingDialog);
                    if (tomorrowList.size()>0){
                        loadCountdown(tabType);
                    }
                    firstLoadTomorrow = false;
                }
            }
        }, seckillPresenter.getService().listSeckills(Global.getShopHeaders(json), json));
    }

    /**
     * Asks the server for the remaining time of the given tab's sale and starts a one-second
     * CountDownTimer. The timer updates that tab's label and reloads the tab's first page at the
     * five-minute mark and when it runs out. A failed request changes nothing.
     */
    private void loadCountdown(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        String json = Global.getGson().toJson(map);
        seckillPresenter.subscribeAndTrack(new DisposableObserver<SeckillTimeEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SeckillTimeEntity data) {
                int sec = data.getSecond();
                int min = data.getMinute();
                int hour = data.getHour();
                // The server's hours, minutes and seconds become one millisecond total. For
                // example, 1 h 2 min 3 s gives 3600000 + 120000 + 3000 = 3723000 ms.
                long dateGap =(long)(sec * 1000) + min*60*1000 + hour*60*60*1000;
                // For type 1 the today label is shown and the tomorrow label hidden. A
                // data.getType() of 0 picks the time-to-end text; any other value picks the
                // time-to-start text.
                if (type == 1) {
                    tvSeckillTimeToday.setVisibility(View.VISIBLE);
                    tvSeckillTimeTommorow.setVisibility(View.GONE);
                    if (data.getType() == 0) {
                        tvSeckillTimeToday.setText("距离结束还有" + hour + "小时" + min + "分" + sec + "秒");
                    } else {
                        tvSeckillTimeToday.setText("距离开始还有" + hour + "小时" + min + "分" + sec + "秒");
                    }
                    // The timer ticks once per second and is kept so that onDestroy can cancel it.
                    todayTimer = new CountDownTimer(dateGap, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The label is null once onDestroyView has unbound the views, so ticks
                            // that outlive the view do nothing.
                            if (tvSeckillTimeToday != null) {
                                // The remaining time is split back into whole hours, minutes and
                                // seconds, and leftover milliseconds are dropped. For example,
                                // 3723400 gives hour 1, rest 123400, min 2, sec 3.
                                long hour = millisUntilFinished / 3600000L;
                                long rest = millisUntilFinished - hour * 3600000L;
                                long min = rest / 60000L;
                                long sec = (rest - min * 60000L) / 1000L;
                                if (data.getType() == 0) {
                                    tvSeckillTimeToday.setText("距离结束还有" + hour + "小时" + min + "分" + sec + "秒");
                                } else {
                                    tvSeckillTimeToday.setText("距离开始还有" + hour + "小时" + min + "分" + sec + "秒");
                                }
                                //剩余5分钟时刷新今日秒杀列表
                                if (millisUntilFinished <= 300000L && millisUntilFinished > 300000L - 1000L) {
                                    // Page 0 makes the response replace the list, and clearing the
                                    // no-more-data state lets load-more work again.
                                    todayPage = 0;
                                    srlSeckillToday.setNoMoreData(false);
                                    // When today's tab is already current, pendingSwitch stays
                                    // true and tabType is left alone. When tomorrow's tab is
                                    // showing, pendingSwitch turns false and tabType is put back
                                    // to 2 once the request has been built.
                                    pendingSwitch = true;
                                    if (tabType != 1) {//临时切到今日秒杀以请求其数据，请求后再切回
                                        tabType = 1;
                                        pendingSwitch = false;
                                    }
                                    // loadSeckillList builds its request from tabType synchronously, so
                                    // today's page and type are sent even though tabType is
                                    // restored right after. The response is routed by the tabType
                                    // captured when the request was built.
                                    loadSeckillList();
                                    if (!pendingSwitch) {
                                        tabType = 2;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // onFinish can run after the views are unbound, in which case the
                            // layout is null and nothing is reloaded. Otherwise it reloads the
                            // first page the same way as the five-minute tick, with the same
                            // temporary switch of tabType.
                            if (srlSeckillToday == null) {
                                return;
                            }
                            todayPage = 0;
                            srlSeckillToday.setNoMoreData(false);
                            pendingSwitch = true;
                            if (tabType != 1) {
                                tabType = 1;
                                pendingSwitch = false;
                            }
                            loadSeckillList();
                            if (!pendingSwitch) {
                                tabType = 2;
                            }
                        }
                    }.start();
                }else if (type == 2) {
                    // This branch mirrors the today branch with the two tabs and labels swapped:
                    // its timer sets tabType to 2 for the request and then restores 1.
                    tvSeckillTimeToday.setVisibility(View.GONE);
                    tvSeckillTimeTommorow.setVisibility(View.VISIBLE);
                    if (data.getType() == 0) {
                        tvSeckillTimeTommorow.setText("距离结束还有" + hour + "小时" + min + "分" + sec + "秒");
                    } else {
                        tvSeckillTimeTommorow.setText("距离开始还有" + hour + "小时" + min + "分" + sec + "秒");
                    }
                    tomorrowTimer = new CountDownTimer(dateGap, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvSeckillTimeTommorow != null) {
                                long hour = millisUntilFinished / 3600000L;
                                long rest = millisUntilFinished - hour * 3600000L;
                                long min = rest / 60000L;
                                long sec = (rest - min * 60000L) / 1000L;
                                if (data.getType() == 0) {
                                    tvSeckillTimeTommorow.setText("距离结束还有" + hour + "小时" + min + "分" + sec + "秒");
                                } else {
                                    tvSeckillTimeTommorow.setText("距离开始还有" + hour + "小时" + min + "分" + sec + "秒");
                                }
                                // As in the today timer, this runs only on the tick that falls
                                // within one tick interval below 300000 ms.
                                if (millisUntilFinished <= 300000L && millisUntilFinished > 300000L - 1000L) {
                                    tomorrowPage = 0;
                                    srlSeckillTommorow.setNoMoreData(false);
                                    pendingSwitch = true;
                                    if (tabType != 2) {
                                        tabType = 2;
                                        pendingSwitch = false;
                                    }
                                    loadSeckillList();
                                    if (!pendingSwitch) {
                                        tabType = 1;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // This is the same null guard as in the today timer's onFinish.
                            if (srlSeckillTommorow == null) {
                                return;
                            }
                            tomorrowPage = 0;
                            srlSeckillTommorow.setNoMoreData(false);
                            pendingSwitch = true;
                            if (tabType != 2) {
                                tabType = 2;
                                pendingSwitch = false;
                            }
                            loadSeckillList();
                            if (!pendingSwitch) {
                                tabType = 1;
                            }
                        }
                    }.start();
                }
            }
        }, seckillPresenter.getService().getSeckillTime(Global.getShopHeaders(json), json));
    }

    /**
     * Inflates the layout and binds the annotated views. The returned Unbinder is released in
     * onDestroyView.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_seckill, container, false);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisibleRefresh() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Switches the visible tab. Styling changes only when the tapped tab differs from the current
     * one: the active title gets color_de0101 at 17 dip, the other gets color_333333 at 15 dip,
     * and the underline, list and countdown label follow. The no-content view then reflects the
     * target list's size.
     */
    @OnClick({R.id.ll_seckill_today, R.id.ll_seckill_tommorow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_seckill_today:
                if (tabType != 1) {
                    tvSeckillTimeToday.setVisibility(View.VISIBLE);
                    tvSeckillTimeTommorow.setVisibility(View.GONE);
                    tvSeckillToday.setTextColor(getResources().getColor(R.color.color_de0101));
                    tvSeckillToday.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                    tvSeckillTommorow.setTextColor(getResources().getColor(R.color.color_333333));
                    tvSeckillTommorow.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                    srlSeckillTommorow.setVisibility(View.GONE);
                    srlSeckillToday.setVisibility(View.VISIBLE);
                    ivSeckillTodayLine.setVisibility(View.VISIBLE);
                    ivSeckillTommorowLine.setVisibility(View.INVISIBLE);

                    if (todayList.size() > 0) {//看到今日数据list size还不为零，消失错误占位图
                        llNoContent.setVisibility(View.GONE);
                    } else {
                        srlSeckillToday.setVisibility(View.GONE);
                        tvNoContentDes.setText("暂无相关内容");
                        llNoContent.setVisibility(View.VISIBLE);
                    }
                }

                // tabType is set even when it is unchanged. Tapping today never sends a request,
                // because today's first page is loaded from initView.
                tabType = 1;
                break;
            case R.id.ll_seckill_tommorow:
                if (tabType != 2) {
                    tvSeckillTimeToday.setVisibility(View.GONE);
                    tvSeckillTimeTommorow.setVisibility(View.VISIBLE);
                    tvSeckillToday.setTextColor(getResources().getColor(R.color.color_333333));
                    tvSeckillToday.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                    tvSeckillTommorow.setTextColor(getResources().getColor(R.color.color_de0101));
                    tvSeckillTommorow.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                    srlSeckillTommorow.setVisibility(View.VISIBLE);
                    srlSeckillToday.setVisibility(View.GONE);
                    ivSeckillTommorowLine.setVisibility(View.VISIBLE);
                    ivSeckillTodayLine.setVisibility(View.INVISIBLE);

                    if (tomorrowList.size() > 0) {//tomorrow的list有数据后就将占位图消失
                        llNoContent.setVisibility(View.GONE);
                    } else {
                        srlSeckillTommorow.setVisibility(View.GONE);
                        tvNoContentDes.setText("暂无相关内容");
                        llNoContent.setVisibility(View.VISIBLE);
                    }
                }
                tabType = 2;

                //第一次进入才请求数据，之后不再
                if (firstLoadTomorrow) {
                    loadSeckillList();
                }
                break;
        }
    }

    /**
     * Cancels both timers so that no tick or finish reloads a list after destruction, then cancels
     * the tracked requests through cancelAll. Either timer may still be null if its countdown
     * never started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (todayTimer != null) {
            todayTimer.cancel();
        }
        if (tomorrowTimer != null) {
            tomorrowTimer.cancel();
        }
        if (seckillPresenter != null) {
            seckillPresenter.cancelAll();
        }
    }

    /**
     * ButterKnife's unbind sets the bound view fields to null, and the timer callbacks check for
     * that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A pull-down restarts the current tab at page 0. For today's tab it also undoes the
     * end-of-list footer state set in onNext: auto load-more is turned back on, the icon size is
     * set to 20 and the usual footer texts return.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (tabType == 1) {
            todayPage = 0;
            srlSeckillToday.setEnableAutoLoadMore(true);
            cfSeckillToday.setDrawableSize(20);
            ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
            ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
            srlSeckillToday.setNoMoreData(false);
            srlSeckillToday.setHeaderMaxDragRate(1.5f);
        } else {
            tomorrowPage = 0;
            srlSeckillTommorow.setNoMoreData(false);
            srlSeckillTommorow.setHeaderMaxDragRate(1.5f);
        }
        loadSeckillList();
    }

    /**
     * On today's tab, a last page of 10 items leads to a request for the next page, while a
     * shorter one switches to tomorrow's tab, styled as in onClick, and closes today's footer.
     * Tomorrow's tab always asks for the next page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (tabType == 1) {//今日秒杀已无更多数据时，切换到明日预告
            if (lastPageCount < 10) {
                tvSeckillTimeToday.setVisibility(View.GONE);
                tvSeckillTimeTommorow.setVisibility(View.VISIBLE);
                tvSeckillToday.setTextColor(getResources().getColor(R.color.color_333333));
                tvSeckillToday.setTextSize(15);
                tvSeckillTommorow.setTextColor(getResources().getColor(R.color.color_de0101));
                tvSeckillTommorow.setTextSize(17);
                srlSeckillTommorow.setVisibility(View.VISIBLE);
                srlSeckillToday.setVisibility(View.GONE);
                ivSeckillTommorowLine.setVisibility(View.VISIBLE);
                ivSeckillTodayLine.setVisibility(View.INVISIBLE);
                tabType = 2;
                srlSeckillToday.finishLoadMore();

                //第一次进入才请求数据，之后不再
                if (firstLoadTomorrow) {
                    loadSeckillList();
                } else {
                    // If tomorrow's list was already loaded, only the list-or-placeholder
                    // visibility is restored from the stored list, with no new request.
                    if (tomorrowList.size() > 0) {
                        srlSeckillTommorow.setVisibility(View.VISIBLE);
                        llNoContent.setVisibility(View.GONE);
                    } else {
                        srlSeckillTommorow.setVisibility(View.GONE);
                        llNoContent.setVisibility(View.VISIBLE);
                        tvNoContentDes.setText("暂无相关内容");
                    }
                }
            } else {
                // For example, todayPage 1 becomes 2 and page 2 is requested; if that request
                // fails, onError brings the index back to 1.
                todayPage++;
                loadSeckillList();
            }
        } else {
            tomorrowPage++;
            loadSeckillList();
        }
    }
}
