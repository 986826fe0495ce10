/*
 * Shows an add-friend screen with a paged list of nearby users, fetched from the server using the
 * device's location. Two things must allow location: a stored "is_location" opt-in, set by tapping
 * the local prompt, and the runtime location permission. Only when both allow it does
 * startLocation get a fix and call loadNearList. The page counter, nearList and firstLoad are
 * shared by the refresh and load-more callbacks and the request observer, which rolls page back on
 * failure and replaces or appends results on success. Follow taps from NearFriendAdapter send an
 * addFriend request and update the tapped item's state in place.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.mine.near.NearFriendAdapter;
import com.ixnemex.yanghuadaquan.utils.BdLocationUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

public class AddFriendsActivity extends MBaseAty implements NearFriendAdapter.OnFollowClickListener, BaseRecyclerAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rl_af_root)
    RelativeLayout ll;
    @BindView(R.id.tv_mine_hhh_af)
    TextView tvHhh;
    @BindView(R.id.iv_gif_near_loading_af)
    ImageView ivNearList;
    @BindView(R.id.rv_near_af)
    RecyclerView rlvNearList;
    @BindView(R.id.cf_near_af)
    ClassicsFooter cfNearList;
    @BindView(R.id.srl_near_af)
    SmartRefreshLayout srlNearList;
    @BindView(R.id.tv_near_local)
    TextView tvLocal;
    @BindView(R.id.ll_near_local)
    LinearLayout llLocal;
    /**
     * Set to this in onCreate before super.onCreate, so initWeight and the anonymous observers can
     * use it.
     */
    private AddFriendsActivity activity;
    private List<NearEntity> nearList;
    private NearFriendAdapter adapter;
    private double longitude;
    private double latitude;
    /**
     * Zero-based page sent to the server; refresh resets it to 0 and load more increments it.
     */
    private int page = 0;
    private LoadingDialog loadingDialog;
    private boolean firstLoad = true;//加载数据是否第一次

    @SuppressLint("SetTextI18n")
    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("添加好友");
        // When the number is null the label keeps only the prefix, so the text never ends in
        // "null".
        if (UserSessionManager.getUserInfo().getHuahuano() != null) {
            tvHhh.setText("我的花花号：" + UserSessionManager.getUserInfo().getHuahuano());
        } else {
            tvHhh.setText("我的花花号：");
        }
        loadingDialog = DialogUtil.createDialog(activity);
        nearList = new ArrayList<>();
        srlNearList.setOnRefreshListener(this);
        srlNearList.setOnLoadMoreListener(this);
        // A finish duration of 0 means the load-more footer spends no time in its finished state.
        cfNearList.setFinishDuration(0);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(activity).asGif();
        requestBuilder.load(R.mipmap.ic_gif_nearby_loading);
        requestBuilder.into(ivNearList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvNearList.setLayoutManager(manager);
        // The adapter runs in "near" mode, so rows show distance and the state-based button; this
        // activity receives both follow taps and row taps.
        adapter = new NearFriendAdapter(activity, R.layout.item_add_friend, "near");
        rlvNearList.setAdapter(adapter);
        adapter.setListener(activity);
        adapter.setOnItemClickListener(this);

        // The location lookup, and with it the first page load, starts only here, after the list
        // and adapter exist, because the location callback calls loadNearList, which uses them.
        checkLocationPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate; initWeight dereferences the bound
        // views and activity, so it must not run before this point.
        setContentView(R.layout.at_add_friend);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }


    private void loadNearList() {
        // The blocking dialog appears only for the first request; later refreshes and page loads
        // rely on the refresh layout's own header and footer.
        if (firstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        // uid is sent only for a logged-in user; a request without login carries just the
        // coordinates and page.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", page);
        // The same JSON string builds the headers and is sent as the request body, so both come
        // from identical content.
        String pams = Global.getGson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<NearEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Undoes the increment from onLoadMore: if loading page 2 fails, page returns to 1
                // and the next load more asks for 2 again. A failed refresh leaves page at 0.
                if (page > 0) {
                    page--;
                }

                // firstLoad is cleared on the first response of either kind, so the dialog is
                // shown at most once for each instance of the screen.
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }

                // Both finish calls are made because the same observer serves refresh and load
                // more, and either gesture may have started the request.
                srlNearList.finishRefresh();
                srlNearList.finishLoadMore();
            }

            @Override
            public void onNext(List<NearEntity> data) {

                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }

                srlNearList.finishRefresh();
                srlNearList.finishLoadMore();
                if (data != null) {
                    // Page 0 replaces the list and any later page appends to it: with 10 items
                    // shown, a refresh returning 8 leaves 8, while a load more returning 8 leaves
                    // 18.
                    if (page == 0) {
                        nearList.clear();
                    }
                    nearList.addAll(data);
                    // An empty page ends paging in the footer; onRefresh undoes that with
                    // setNoMoreData(false).
                    if (data.size() == 0) {
                        srlNearList.finishLoadMoreWithNoMoreData();
                    }
                    // The same nearList instance is passed each time, and onItemClick and
                    // onFollowClick index into it with adapter positions.
                    adapter.setDatas(nearList);
                }
            }
        }, mainApiService.getService().listNearbyFriends(Global.getHeaders(pams), pams));

    }

    private void checkLocationPermission() {
        // Below API 23 permissions are granted at install, so location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            // A request is made only when neither coarse nor fine location is granted, and holding
            // either one is enough to go on; the answer arrives in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//请求权限
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, Global.CODE.PERMISSION_LOCATION);
            } else {
                startLocation();
            }
        } else {//6.0以下
            startLocation();
        }
    }

    private void startLocation() {
        // The opt-in defaults to false, so on a first visit the list is hidden and the prompt is
        // shown until the user taps tv_near_local.
        boolean isLocation = PreferenceUtil.getBoolean(activity, "is_location", false);
        if (isLocation) {
            srlNearList.setVisibility(View.VISIBLE);
            llLocal.setVisibility(View.GONE);
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // A null fix returns without loading, which leaves the list empty and the
                    // dialog unshown.
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation == null) {
                        return;
                    }
                    // The coordinates are kept in fields, so later refresh and load-more requests
                    // reuse this fix without asking for a new one.
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                    // page is not reset here; on the first fix it is still 0 from its initializer.
                    loadNearList();
                }
            });
        } else {
            srlNearList.setVisibility(View.GONE);
            llLocal.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, MomentsActivity.class);
        // position indexes nearList, the list last handed to the adapter, and that item's uid goes
        // to MomentsActivity under "data".
        intent.putExtra("data", nearList.get(position).getUid());
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting page makes onNext replace the list, and clearing the no-more-data state lets
        // load more work again after an earlier empty page.
        page = 0;
        srlNearList.setNoMoreData(false);
        loadNearList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page rises before the request and is rolled back if it fails.
        page++;
        loadNearList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Global.CODE.PERMISSION_LOCATION:
                // Only grantResults[0] is checked, which is coarse location in the order
                // requested; after a grant, startLocation still shows the prompt unless
                // is_location is stored as true.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;
        }
    }

    @OnClick({R.id.rl_af_root, R.id.tv_mine_hhh_af, R.id.tv_near_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_af_root:
                startActivity(new Intent(this, SearchFriendAddActivity.class));
                break;
            case R.id.tv_mine_hhh_af:
                this.finish();
                break;
            case R.id.tv_near_local:
                // The opt-in is stored before any permission request, so the result's call to
                // startLocation reads the new flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//请求权限
                        PreferenceUtil.putBoolean(activity, "is_location", true);
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, Global.CODE.PERMISSION_LOCATION);
                    } else {
                        PreferenceUtil.putBoolean(activity, "is_location", true);
                        startLocation();
                    }
                } else {//6.0以下
                    PreferenceUtil.putBoolean(activity, "is_location", true);
                    startLocation();
                }
                break;
        }
    }

    @Override
    public void onFollowClick(final int position) {

        // Users who are not logged in get the login dialog, and no request is sent.
        if (!UserSessionManager.isLoggedIn()) {
            UtilDialog.login(activity);
            return;
        }

        // The request goes ahead only when both Global.onCloseUser() and Global.onNotSpeak()
        // return true.
        if (!Global.onCloseUser() || !Global.onNotSpeak()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", nearList.get(position).getUid());
        String pams = new Gson().toJson(map);
        // The entity is captured before the request, so the response updates the item that was
        // tapped even if a refresh later clears nearList.
        final NearEntity item = nearList.get(position);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            // Failures are dropped without notice; the item state and the row stay as they were.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(ResultEntity data) {
                // The server message is shown for every response. Status 1 sets state "1", shown
                // as 已关注, and status 2 sets state "2", shown as 关注. Any other status leaves the
                // state unchanged.
                ToastUtil.showToast(activity, data.getMsg());
                if (data.getStatus() == 1) {
                    item.setState("1");
                } else if (data.getStatus() == 2) {
                    item.setState("2");
                }
                // The row at the tapped position is rebound, so its button picks up the new state.
                adapter.notifyItemChanged(position, "123");
            }
        }, mainApiService.getService().addFriend(Global.getHeaders(pams), pams));
    }

}
