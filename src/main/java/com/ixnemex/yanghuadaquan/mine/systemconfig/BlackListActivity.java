/*
 * Shows the user's blocked users in pages of ten, with pull-to-refresh, load-more and an unblock
 * action for each item. page is the shared cursor: onRefresh resets it to 0, onLoadMore increments
 * it, and loadBlackList reads it. On page 0 loadBlackList shows the loading dialog and clears
 * blackList before appending. blackList holds every row loaded so far and is passed to the adapter
 * after each change. initWeight must create blackList, the dialog and the adapter before the first
 * load.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.BlackListEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黑名单
 */

public class BlackListActivity extends MBaseAty implements OnRefreshListener
        , OnLoadMoreListener, BlackListAdapter.OnRelieveClickListener {

    private BlackListActivity self;
    @BindView(R.id.srl_black_list)
    SmartRefreshLayout srlBlackList;
    @BindView(R.id.cf_black_list)
    ClassicsFooter cfBlackList;
    @BindView(R.id.iv_black_list)
    ImageView ivBlackList;
    @BindView(R.id.rlv_black_list)
    RecyclerView rlvBlackList;
    /**
     * Zero-based page index sent to the server; 0 means a fresh load that replaces the list.
     */
    private int page = 0;
    /**
     * 黑名单列表
     */
    private List<BlackListEntity> blackList;
    private LoadingDialog loadingDialog;
    private BlackListAdapter adapter;

    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;

    /**
     * 移除黑名单
     * @param position  列表下标
     */
    private void removeFromBlackList(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        // The entry is captured before the request and removed by object on success, not by
        // position.
        final BlackListEntity entity = blackList.get(position);
        // The server identifies the user to unblock by the entry's authorid.
        params.put("black_uid", entity.getAuthorid());
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(self, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    blackList.remove(entity);
                    adapter.setDatas(blackList);
                }
            }
        }, mainApiService.getService().unblockUser(Global.getHeaders(json), json));
    }

    public void loadBlackList() {
        // Only the first page shows the loading dialog, and the handlers dismiss it only for page
        // 0 as well.
        if (page == 0)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        // uid is sent only while a user is logged in.
        if (UserSessionManager.isLoggedIn())
            params.put("uid", UserSessionManager.getUid());
        // The page size of 10 matches the size < 10 check that ends paging.
        params.put("pagesize", 10);
        params.put("page", page);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<BlackListEntity>>() {
            @Override
            public void onError(Throwable e) {
                // Both the refresh and the load-more indicators are closed, so neither stays
                // spinning after a failed request.
                srlBlackList.finishRefresh(false);
                srlBlackList.finishLoadMore();
                if (page == 0)
                    DialogUtil.dismissDialog(loadingDialog);
                if (page > 0)
                    page--;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(List<BlackListEntity> data) {
                srlBlackList.finishRefresh();
                srlBlackList.finishLoadMore();

                // Page 0 replaces the list; later pages append to it.
                if (page == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                    blackList.clear();
                }
                if (data != null && data.size() > 0) {
                    blackList.addAll(data);
                } else if (blackList != null && blackList.size() == 0) {
                    srlBlackList.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.VISIBLE);
                    tvNoContentDes.setText("无相关内容");
                }

                // The adapter is given the full accumulated blackList.
                adapter.setDatas(blackList);
                // A short or missing page marks the end of the list. For example, 7 rows on page 2
                // stop further load-more until onRefresh calls setNoMoreData(false).
                if (data == null || data.size() < 10)
                    srlBlackList.finishLoadMoreWithNoMoreData();
            }
        }, mainApiService.getService().listBlacklist(Global.getHeaders(json), json));
    }

    @Override
    public void onRelieve(int position) {
        removeFromBlackList(position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page to 0 makes loadBlackList clear the list and show the dialog. Clearing the
        // no-more-data state lets paging work again.
        page = 0;
        srlBlackList.setNoMoreData(false);
        loadBlackList();
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("黑名单");
        // Must exist before loadBlackList or the adapter use it.
        blackList = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(self);
        //刷新与加载监听
        srlBlackList.setOnRefreshListener(self);
        srlBlackList.setOnLoadMoreListener(self);
        // A zero finish duration closes the footer without delay.
        cfBlackList.setFinishDuration(0);

        // ivBlackList shows an animated loading GIF.
        RequestBuilder<GifDrawable> gifRequest = Glide.with(self).asGif();
        gifRequest.load(R.drawable.loading);
        gifRequest.into(ivBlackList);

        LinearLayoutManager manager = new LinearLayoutManager(self);
        rlvBlackList.setLayoutManager(manager);
        //设置adapter
        adapter = new BlackListAdapter(self, R.layout.black_list_item);
        // Unblock taps come back through onRelieve, which passes the position to
        // removeFromBlackList.
        adapter.setOnRelieveClickListener(self);
        rlvBlackList.setAdapter(adapter);
        //获取页面数据
        loadBlackList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, bindings and self are set up before super.onCreate, so initWeight's uses of
        // self and the bound views find them ready.
        setContentView(R.layout.black_list_activity);
        ButterKnife.bind(this);
        self = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Loads the next page of 10. If the request fails, page is stepped back, so the next
        // load-more asks for the same page again.
        page++;
        loadBlackList();
    }
}
