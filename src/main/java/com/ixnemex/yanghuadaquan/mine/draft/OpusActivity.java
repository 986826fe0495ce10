/*
 * Shows the signed-in user's submitted works as a paged, pull-to-refresh list, fetching each page
 * from the creations endpoint and switching to an empty-state panel when nothing is held. The
 * refresh and load-more callbacks only adjust pageIndex and loadingMore before calling
 * loadOpusList, whose observer merges the response into opusList and rolls back a page that came
 * back empty or failed. Tapping an item opens either the detail or the preview screen depending on
 * its status, and a successful result from the preview reloads the list from the first page.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.OpusEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:我的作品列表
 */
public class OpusActivity extends MBaseAty
        implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.ivDraft)
    ImageView ivDraft;
    @BindView(R.id.rlvDraftList)
    RecyclerView rlvDraftList;
    @BindView(R.id.cfDraftList)
    ClassicsFooter cfDraftList;
    @BindView(R.id.srlDraft)
    SmartRefreshLayout srlDraft;
    @BindView(R.id.llNoContent)
    LinearLayout llNoContent;
    @BindView(R.id.tvNoContentDes)
    TextView tvNoContentDes;


    /**
     * Zero-based page requested next; raised by load-more and rolled back when that page brings
     * nothing or fails.
     */
    private int pageIndex = 0;
    private OpusDraftAdapter adapter;
    private LoadingDialog loadingDialog;
    private List<OpusEntity> opusList;
    /**
     * True until the first response or error arrives, so the blocking loading dialog appears only
     * for the initial fetch and not for swipe refreshes.
     */
    private boolean firstLoad = true;
    /**
     * Marks that the pending request came from load-more, so only that case undoes the pageIndex
     * increment.
     */
    private boolean loadingMore = false;

    private OpusActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so any setup the base class
        // runs from its onCreate already sees the bound fields.
        setContentView(2131492921);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("我的作品");
        opusList = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(activity);
        cfDraftList.setFinishDuration(0);
        RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> time = com.bumptech.glide.Glide.with(activity).asGif();
        time.load(2131558874);
        time.into(ivDraft);

        // 设置刷新和加载更多监听
        srlDraft.setOnRefreshListener(this);
        srlDraft.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rlvDraftList.setLayoutManager(linearLayoutManager);
        adapter = new OpusDraftAdapter(activity, 2131493162);
        adapter.setOnItemClickListener(this);
        rlvDraftList.setAdapter(adapter);

        loadOpusList();

    }

    /**
     * 获取我的投稿
     */
    private void loadOpusList() {
        if (firstLoad){
            DialogUtil.showDialog(loadingDialog);
        }
        // Request body is a JSON object holding page, plus uid only when a session exists; the
        // same JSON string is also passed to Global.getHeaders.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("page", pageIndex);
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new io.reactivex.observers.DisposableObserver<List<OpusEntity>>() {
            @Override
            public void onNext(List<OpusEntity> data) {
                srlDraft.finishRefresh();
                srlDraft.finishLoadMore();
                if (firstLoad){
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                // Page 0 means a first load or a refresh, so earlier rows are dropped before the
                // new ones are appended; later pages accumulate.
                if (pageIndex == 0) {
                    opusList.clear();
                }
                if (data != null && data.size() > 0) {
                    opusList.addAll(data);
                    adapter.setDatas(opusList);
                } else {
                    // An empty page during load-more steps pageIndex back: page 3 returning
                    // nothing resets it to 2, so the next pull asks for page 3 again.
                    if (loadingMore) {
                        loadingMore = false;
                        pageIndex--;
                    }

                }
                // The empty panel replaces the refresh layout whenever the accumulated list is
                // empty, including after a refresh that returns no rows.
                if (opusList == null|| opusList.size()==0){
                    srlDraft.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.VISIBLE);
                    tvNoContentDes.setText("啊哦，你的文章页空空的哦");
                }else {
                    srlDraft.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (firstLoad){
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                srlDraft.finishRefresh();
                srlDraft.finishLoadMore();
                // Errors undo the page step only for load-more; a failed refresh leaves pageIndex
                // at 0 and the current list in place.
                if (loadingMore) {
                    loadingMore = false;
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listCreations(Global.getHeaders(data), data));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadingMore = true;
        loadOpusList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadingMore = false;
        loadOpusList();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into opusList, which is what the adapter was last
        // given.
        OpusEntity opusEntity = opusList.get(position);
        String status = opusEntity.getStatus();
        // Status 3 opens the detail screen; statuses 1 and 2 open the preview for a result under
        // request code 35; any other status does nothing.
        if ("3".equals(status)) {//已通过
            startActivity(new Intent(activity, OpuDetailsActivity.class).putExtra("data", opusEntity.getCid()));
        }
        if ("2".equals(status) || "1".equals(status)) {//未通过、审核中
            startActivityForResult(new Intent(activity, PreviewActivity.class).putExtra("data", opusEntity.getCid()), 35);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 35 with RESULT_OK comes back from the preview after a successful withdrawal, so the
        // list is refetched from page 0.
        if (requestCode == 35 && resultCode == RESULT_OK) {
            pageIndex = 0;
            loadingMore = false;
            loadOpusList();
        }
    }
}
