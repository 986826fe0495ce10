/*
 * Shows the user's messages in three tabs that share one RecyclerView and one refresh layout:
 * system notices through SysMsgAdapter, and two comment lists through UnreadDetailAdapter. A tab
 * click, refresh or load-more sets the shared page counter and calls loadNews, which sends uid and
 * page as JSON and passes the reply to a NewsObserver tagged with the requesting tab. That
 * observer drops replies for a tab that is no longer selected, replaces the list on page 0 and
 * appends otherwise. Row taps open a web page, a post or a flower detail, and an RxBus channel
 * named after this class can trigger a refresh.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.api.ApiService;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.reward.CommentPopupWindow;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.login.WebViewActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.SystemInfoEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 我的消息：系统通知、回复我的、我发出的
 */
public class MyNewsActivity extends MBaseAty implements OnRefreshListener, OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener, UnreadDetailAdapter.DetailRequestListener {

    /**
     * The array index equals the currentTab value that a tap on that tab selects.
     */
    private TextView[] tabs;
    private RecyclerView rlvNews;
    private SmartRefreshLayout srlNews;
    private ProgressView pvUpProgress;

    /**
     * 0 系统通知，1 回复我的（User/newuserComment），2 我发出的（User/userSelfComment）
     */
    private int currentTab = 0;
    /**
     * Shared by all tabs and reset to 0 on a tab switch or refresh; load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Each list is filled by the observer for its tab and handed whole to that tab's adapter.
     */
    private List<SystemInfoEntity> sysList = new ArrayList<>();
    private List<UnreadDetailEntity> commentList = new ArrayList<>();
    private SysMsgAdapter sysAdapter;
    private UnreadDetailAdapter commentAdapter;
    private LoadingDialog loadingDialog;
    private CommentPopupWindow commentPopup;
    private Observable<ItemInfo> rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are assigned before super.onCreate so that anything the base class runs from it
        // finds them set.
        setContentView(R.layout.activity_my_news);
        tabs = new TextView[]{findViewById(R.id.tv_news_sys), findViewById(R.id.tv_news_reply), findViewById(R.id.tv_news_send)};
        rlvNews = findViewById(R.id.rlv_news);
        srlNews = findViewById(R.id.srl_news);
        pvUpProgress = findViewById(R.id.pv_up_progress);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("我的消息");
        (rxSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                    // Event id 101 asks for a refresh; any other event is passed on to
                    // pvUpProgress.
                    if (101 == info.id) {
                        srlNews.autoRefresh();
                    } else {
                        pvUpProgress.rxBusCall(1, info);
                    }
                });
        loadingDialog = DialogUtil.createDialog(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this::onTabClicked);
        }
        srlNews.setOnRefreshListener(this);
        srlNews.setOnLoadMoreListener(this);
        rlvNews.setLayoutManager(new LinearLayoutManager(this));
        sysAdapter = new SysMsgAdapter(this);
        sysAdapter.setOnItemClickListener(this);
        commentAdapter = new UnreadDetailAdapter(this, R.layout.unread_detail_item);
        commentAdapter.setViewMode(0);
        commentAdapter.setDetailListener(this);
        commentAdapter.setOnItemClickListener(this);
        rlvNews.setAdapter(sysAdapter);
        DialogUtil.showDialog(loadingDialog);
        loadNews();
    }

    private void onTabClicked(View view) {
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is recoloured on each click, and only the tapped one is highlighted.
            tabs[i].setTextColor(getResources().getColor(tabs[i] == view ? R.color.color_FF658A : R.color.color_2e3a4c));
            // Tapping the tab that is already selected only recolours it; nothing is reloaded.
            if (tabs[i] == view && i != currentTab) {
                currentTab = i;
                page = 0;
                // commentList is shared by tabs 1 and 2, so switching between them must clear it
                // before the new page 0 arrives.
                sysList.clear();
                commentList.clear();
                rlvNews.setAdapter(i == 0 ? sysAdapter : commentAdapter);
                srlNews.setNoMoreData(false);
                DialogUtil.showDialog(loadingDialog);
                loadNews();
            }
        }
    }

    private void loadNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("nowpage", page);
        String json = new Gson().toJson(map);
        // Captured now so the observer can tell whether the user switched tabs before the reply
        // arrived.
        final int tab = currentTab;
        ApiService service = mainApiService.getService();
        if (tab == 0) {
            mainApiService.subscribeAndTrack(new NewsObserver<SystemInfoEntity>(tab, sysList, sysAdapter) {
                @Override
                public void onNext(List<SystemInfoEntity> list) {
                    super.onNext(list);
                    // 已查看，清掉通知角标
                    if (Global.unread != null) {
                        Global.unread.setSysmsgcount(0);
                    }
                }
            }, service.listSystemMessages(Global.getHeaders(json), json));
        } else {
            // Tabs 1 and 2 call the same endpoint and differ only in the method name passed,
            // newuserComment or userSelfComment.
            mainApiService.subscribeAndTrack(new NewsObserver<>(tab, commentList, commentAdapter),
                    service.listUserUnreadDetails(Global.getHeaders(json), tab == 1 ? "newuserComment" : "userSelfComment", json));
        }
    }

    /**
     * 列表回调：切换标签后丢弃旧标签的结果
     */
    private class NewsObserver<T> extends DisposableObserver<List<T>> {
        private final int tab;
        private final List<T> list;
        private final BaseRecyclerAdapter<T> adapter;

        NewsObserver(int tab, List<T> list, BaseRecyclerAdapter<T> adapter) {
            this.tab = tab;
            this.list = list;
            this.adapter = adapter;
        }

        @Override
        public void onNext(List<T> data) {
            // A reply for a tab the user has left is ignored entirely, leaving the dialog and the
            // refresh state to the newer request.
            if (tab != currentTab) {
                return;
            }
            DialogUtil.dismissDialog(loadingDialog);
            srlNews.finishRefresh();
            srlNews.finishLoadMore();
            // Page 0 means a refresh or first load, so earlier rows are replaced; e.g. after pages
            // 0 and 1, a refresh leaves only the new page 0 rows.
            if (page == 0) {
                list.clear();
            }
            // An empty or null page ends paging, but the list is still pushed to the adapter, so a
            // refresh that returns nothing shows an empty list.
            if (data == null || data.size() == 0) {
                srlNews.finishLoadMoreWithNoMoreData();
            } else {
                list.addAll(data);
            }
            adapter.setDatas(list);
        }

        @Override
        public void onError(Throwable e) {
            // Rolls back a failed load-more so the next attempt asks for the same page; e.g. if
            // page 2 fails, page returns to 1 and the next load-more requests 2 again, while page
            // 0 stays 0.
            if (tab == currentTab && page > 0) {
                page--;
            }
            DialogUtil.dismissDialog(loadingDialog);
            srlNews.finishRefresh(false);
            srlNews.finishLoadMore(false);
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        String tid;
        String isReward;
        boolean isFlower = false;
        // The list to read depends on currentTab, and position indexes that list directly.
        if (currentTab == 0) {
            SystemInfoEntity sys = sysList.get(position);
            // 有网页地址打开网页，否则有 tid 打开帖子
            if (sys.getWeburl() != null && !sys.getWeburl().isEmpty()) {
                Intent intent = new Intent(this, WebViewActivity.class);
                // The web view receives the fixed marker "advert" as data and the URL as data2.
                intent.putExtra("data", "advert");
                intent.putExtra("data2", sys.getWeburl());
                startActivity(intent);
                return;
            }
            // A system notice with neither a URL nor a tid does nothing when tapped.
            if (sys.getTid() == null || sys.getTid().isEmpty()) {
                return;
            }
            tid = sys.getTid();
            isReward = sys.getIsreward();
        } else {
            UnreadDetailEntity entity = commentList.get(position);
            tid = entity.getTid();
            isReward = entity.getIsreward();
            // Only comment entries can open a flower; type 1 selects FlowerDetailActivity.
            isFlower = entity.getType() == 1;
        }
        Intent intent;
        if (isFlower) {
            intent = new Intent(this, FlowerDetailActivity.class);
        } else {
            // Set only for post screens, before they start.
            Global.COMMUNITY_SEND_TYPE = 2;
            intent = new Intent(this, "1".equals(isReward) ? RewardDetailActivity.class : CommunityDetailActivity.class);
        }
        intent.putExtra("data", tid);
        // Every destination gets the tid as data and "reply_me" as data2, flower details included.
        intent.putExtra("data2", "reply_me");
        startActivity(intent);
    }

    /**
     * 弹出评论窗口
     */
    @Override
    public void onDetailRequested(CommunityDetailEntity cdeItem) {
        // The popup is kept in a field so the back key can close it before leaving the screen.
        commentPopup = new CommentPopupWindow(this, null, mainApiService, cdeItem, true);
        commentPopup.setAnimationStyle(R.style.Animation);
        commentPopup.showAtLocation(rlvNews, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onBackPressed() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        // Clears the no-more-data state left by an earlier empty page, so load-more works again.
        srlNews.setNoMoreData(false);
        loadNews();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; NewsObserver.onError lowers it if the request fails.
        page++;
        loadNews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxSubscription != null) {
            // Unregisters under the same class-name key that initWeight registered with.
            RxBus.getInstance().unregister(getClass().getSimpleName(), rxSubscription);
        }
    }

    static class SysMsgAdapter extends BaseRecyclerAdapter<SystemInfoEntity> {

        SysMsgAdapter(Context context) {
            super(context, R.layout.item_sys_msg);
        }

        @Override
        protected void bindDatas(RecyclerView.ViewHolder holder, SystemInfoEntity sys, int position, int count) {
            // Rows that are not content holders are left as the base adapter drew them.
            if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                //0是已读1是未读
                viewHolder.itemView.setBackgroundColor("1".equals(sys.getIsnew()) ? 0xFFF5F5F5 : 0xFFFFFFFF);
                viewHolder.setText(R.id.tv_sys_msg_time, sys.getAddtime())
                        .setText(R.id.tv_sys_msg_content, sys.getMessage());
            }
        }
    }
}
