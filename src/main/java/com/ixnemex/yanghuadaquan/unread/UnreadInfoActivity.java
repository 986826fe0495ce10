package com.ixnemex.yanghuadaquan.unread;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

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
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.reward.CommentPopupWindow;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.UnreadDetailAdapter;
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
 * 未读回复：data 未读条数，data2 入口（1 社区，2 花现）
 */
public class UnreadInfoActivity extends MBaseAty implements OnRefreshListener, OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener, UnreadDetailAdapter.DetailRequestListener {

    private RecyclerView rlvUnreadInfo;
    private SmartRefreshLayout srlUnreadInfo;
    private ProgressView pvUpProgress;

    private int entryType;
    private int page = 0;
    private List<UnreadDetailEntity> unreadList = new ArrayList<>();
    private UnreadDetailAdapter adapter;
    private LoadingDialog loadingDialog;
    private CommentPopupWindow commentPopup;
    private Observable<ItemInfo> rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_unread_info);
        rlvUnreadInfo = findViewById(R.id.rlv_unread_info);
        srlUnreadInfo = findViewById(R.id.srl_unread_info);
        pvUpProgress = findViewById(R.id.pv_up_progress);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        entryType = getIntent().getIntExtra("data2", 1);
        setTitle(getIntent().getIntExtra("data", 0) + "条新消息");
        (rxSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                    if (101 == info.id) {
                        srlUnreadInfo.autoRefresh();
                    } else {
                        pvUpProgress.rxBusCall(1, info);
                    }
                });
        loadingDialog = DialogUtil.createDialog(this);
        srlUnreadInfo.setOnRefreshListener(this);
        srlUnreadInfo.setOnLoadMoreListener(this);
        rlvUnreadInfo.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnreadDetailAdapter(this, R.layout.unread_detail_item);
        adapter.setViewMode(0);
        adapter.setDetailListener(this);
        adapter.setOnItemClickListener(this);
        rlvUnreadInfo.setAdapter(adapter);
        DialogUtil.showDialog(loadingDialog);
        loadUnreadList();
    }

    private void loadUnreadList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // 与我的帖子/我的花现一致：2 社区，1 花现
        map.put("type", entryType == 2 ? 1 : 2);
        map.put("nowpage", page);
        map.put("pagecount", 10);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<UnreadDetailEntity>>() {
            @Override
            public void onNext(List<UnreadDetailEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                srlUnreadInfo.finishRefresh();
                srlUnreadInfo.finishLoadMore();
                if (page == 0) {
                    unreadList.clear();
                    // 已查看，清掉对应的未读数
                    if (Global.unread != null) {
                        if (entryType == 2) {
                            Global.unread.setFfg_self(0);
                        } else {
                            Global.unread.setBbs_self(0);
                        }
                    }
                }
                if (list == null || list.size() == 0) {
                    srlUnreadInfo.finishLoadMoreWithNoMoreData();
                } else {
                    unreadList.addAll(list);
                }
                adapter.setDatas(unreadList);
            }

            @Override
            public void onError(Throwable e) {
                if (page > 0) {
                    page--;
                }
                DialogUtil.dismissDialog(loadingDialog);
                srlUnreadInfo.finishRefresh(false);
                srlUnreadInfo.finishLoadMore(false);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().listUserUnreadDetails(Global.getHeaders(json), "newuserComment", json));
    }

    @Override
    public void onItemClick(View view, int position) {
        UnreadDetailEntity entity = unreadList.get(position);
        Intent intent;
        if (entity.getType() == 1) {
            intent = new Intent(this, FlowerDetailActivity.class);
        } else {
            Global.COMMUNITY_SEND_TYPE = 3;
            intent = new Intent(this, "1".equals(entity.getIsreward()) ? RewardDetailActivity.class : CommunityDetailActivity.class);
        }
        intent.putExtra("data", entity.getTid());
        intent.putExtra("data2", "reply_me");
        startActivity(intent);
    }

    /**
     * 弹出评论窗口
     */
    @Override
    public void onDetailRequested(CommunityDetailEntity cdeItem) {
        commentPopup = new CommentPopupWindow(this, null, mainApiService, cdeItem, true);
        commentPopup.setAnimationStyle(R.style.Animation);
        commentPopup.showAtLocation(rlvUnreadInfo, Gravity.NO_GRAVITY, 0, 0);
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
        srlUnreadInfo.setNoMoreData(false);
        loadUnreadList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadUnreadList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxSubscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), rxSubscription);
        }
    }
}
