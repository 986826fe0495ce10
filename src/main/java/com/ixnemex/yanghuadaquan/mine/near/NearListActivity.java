/*
 * Lists users who are either near the current location or recommended to follow, chosen by the
 * "data" extra. Near mode first asks BdLocationUtil for a location, then loads numbered pages with
 * pull-to-refresh and load-more; follow mode loads one unpaged list. Tapping a row opens that
 * user's moments screen, and its follow button sends one add-friend request whose status updates
 * the row's follow state in place. In near mode an extra action, set up with setSuretext and
 * handled as a click on tv_ok_include, clears the user's stored location and closes this screen
 * and the one named NearActivity.
 */
package com.ixnemex.yanghuadaquan.mine.near;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.api.ApiService;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.BdLocationUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 附近的花友 / 推荐关注列表（data: "near" 附近，"follow" 推荐关注）
 */
public class NearListActivity extends MBaseAty implements NearFriendAdapter.OnFollowClickListener,
        BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rlvNearList;
    private SmartRefreshLayout srlNearList;

    /**
     * Only "follow" and "near" are handled explicitly; any other value gets the near title and the
     * nearby endpoint, but no coordinates or page in the request.
     */
    private String type;
    private List<NearEntity> nearList = new ArrayList<>();
    private NearFriendAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * These stay 0.0 unless a location arrives, so a failed lookup still loads the list with zero
     * coordinates.
     */
    private double longitude, latitude;
    /**
     * Zero-based page for near mode; refresh resets it, load-more raises it, and a failed request
     * lowers it again.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_near_list);
        rlvNearList = findViewById(R.id.rlv_near_list);
        srlNearList = findViewById(R.id.srl_near_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        type = getIntent().getStringExtra("data");
        if (type == null) {
            type = "near";
        }
        loadingDialog = DialogUtil.createDialog(this);
        srlNearList.setOnRefreshListener(this);
        srlNearList.setOnLoadMoreListener(this);
        rlvNearList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearFriendAdapter(this, R.layout.item_add_friend, type);
        adapter.setListener(this);
        adapter.setOnItemClickListener(this);
        rlvNearList.setAdapter(adapter);
        DialogUtil.showDialog(loadingDialog);
        if ("follow".equals(type)) {
            setTitle("推荐关注");
            // The recommended list is not paged, so load-more is disabled and loadList sends no
            // page.
            srlNearList.setEnableLoadMore(false);
            loadList();
        } else {
            setTitle("附近的花友");
            setSuretext("清除位置");
            // loadList runs inside the callback whether or not a location came back, so the first
            // load waits for the lookup to finish.
            BdLocationUtil.getInstance().requestLocation(location -> {
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
                loadList();
            });
        }
    }

    private void loadList() {
        Map<String, Object> map = new HashMap<>();
        // uid is sent only when the user is logged in; for a guest the request goes out without
        // it.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        if ("near".equals(type)) {
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("page", page);
        }
        String json = Global.getGson().toJson(map);
        ApiService service = mainApiService.getService();
        mainApiService.subscribeAndTrack(new DisposableObserver<List<NearEntity>>() {
            @Override
            public void onNext(List<NearEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                srlNearList.finishRefresh();
                srlNearList.finishLoadMore();
                // A null list leaves the rows untouched, though both spinners have already been
                // stopped above.
                if (list != null) {
                    // Page 0 replaces the list, as after a refresh; later pages are appended.
                    if (page == 0) {
                        nearList.clear();
                    }
                    nearList.addAll(list);
                    // An empty page marks the end of the data; onRefresh clears that mark again.
                    if (list.size() == 0) {
                        srlNearList.finishLoadMoreWithNoMoreData();
                    }
                    adapter.setDatas(nearList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stepping back on failure makes the next load-more retry the same page.
                if (page > 0) {
                    page--;
                }
                DialogUtil.dismissDialog(loadingDialog);
                srlNearList.finishRefresh();
                srlNearList.finishLoadMore();
            }

            @Override
            public void onComplete() {
            }
        }, "follow".equals(type) ? service.listRecommendedUsers(Global.getHeaders(json), json)
                : service.listNearbyFriends(Global.getHeaders(json), json));
    }

    /**
     * 清除位置信息后关闭附近页面
     */
    private void clearLocation() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                ToastUtil.showToast(NearListActivity.this, result.getMsg());
                // Only status 1 counts as success: the stored is_location flag is set to false,
                // and both this screen and the activity registered as NearActivity are closed; any
                // other status only shows the message.
                if (result.getStatus() == 1) {
                    PreferenceUtil.putBoolean(NearListActivity.this, "is_location", false);
                    MyApplication.finishActivity("NearActivity");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().clearUserLocation(Global.getHeaders(json), json));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_ok_include) {
            // The cancel action is null, so only the confirm choice reaches clearLocation.
            UtilDialog.showAlertDialog(this, "提示", "清除位置信息后，其他花友将无法在附近看到你", "取消", "清除", null, this::clearLocation);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, MomentsActivity.class);
        // The tapped row's uid is passed to MomentsActivity as the "data" extra.
        intent.putExtra("data", nearList.get(position).getUid());
        startActivity(intent);
    }

    @Override
    public void onFollowClick(final int position) {
        // A guest is sent to login and no request is made.
        if (!UserSessionManager.isLoggedIn()) {
            UtilDialog.login(this);
            return;
        }
        // Both Global checks must return true before the request is sent; if either fails, the
        // method stops here.
        if (!Global.onCloseUser() || !Global.onNotSpeak()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // fid is the tapped row's uid; the same request both follows and unfollows, and the
        // returned status tells which one happened.
        map.put("fid", nearList.get(position).getUid());
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                ToastUtil.showToast(NearListActivity.this, result.getMsg());
                // 1 已关注，2 取消关注
                NearEntity entity = nearList.get(position);
                // Status 1 sets state and isfollow to "1"; status 2 sets state to "2" and isfollow
                // to "0"; any other status leaves the row unchanged, but the row is still redrawn.
                if (result.getStatus() == 1) {
                    entity.setState("1");
                    entity.setIsfollow("1");
                } else if (result.getStatus() == 2) {
                    entity.setState("2");
                    entity.setIsfollow("0");
                }
                // Passing a payload lets RecyclerView hand it to the adapter's partial bind
                // instead of rebinding the whole row.
                adapter.notifyItemChanged(position, "123");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().addFriend(Global.getHeaders(json), json));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 0 and clears the no-more-data mark that an earlier empty page
        // set, so load-more works again.
        page = 0;
        srlNearList.setNoMoreData(false);
        loadList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request; onError lowers it again if the request fails.
        page++;
        loadList();
    }
}
