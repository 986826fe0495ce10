/*
 * Shows the user's drafts as a paged list with pull-to-refresh and load-more. A tap opens a draft
 * in EditDraftActivity, and a long press deletes it after the user confirms. Every fetch goes
 * through loadDrafts, which posts uid and page as JSON and merges the reply into draftList. The
 * shared fields page, loadingMore and firstLoad link the refresh, load-more and resume callbacks
 * to that one reply handler. Views must be bound in onCreate before initWeight uses them, and both
 * initWeight and onResume start a page-0 load.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.DraftEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DraftResultEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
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

/**
 * 草稿箱
 */
public class DraftActivity extends MBaseAty implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Same object as this, kept so anonymous listeners and dialog helpers can use the activity as
     * a Context.
     */
    private DraftActivity activity;
    /**
     * Backing list for the adapter and the source that click, long-click and delete positions
     * index into; a page-0 reply replaces it and later pages append to it.
     */
    private List<DraftEntity> draftList;
    private LoadingDialog loadingDialog;
    private DraftAdapter draftAdapter;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.iv_draft)
    ImageView ivDraft;
    @BindView(R.id.rlv_draft_list)
    RecyclerView rlvDraftList;
    @BindView(R.id.cf_draft_list)
    ClassicsFooter cfDraftList;
    @BindView(R.id.srl_draft)
    SmartRefreshLayout srlDraft;
    /**
     * Zero-based page last requested; onLoadMore raises it before the call, and a failed or empty
     * load-more lowers it back.
     */
    private int page = 0;
    /**
     * True until the first reply or error; only that first request shows and dismisses the
     * blocking loading dialog.
     */
    private boolean firstLoad = true;
    /**
     * Marks the request in flight as a load-more, so only that kind of request rolls page back.
     */
    private boolean loadingMore = false;

    /**
     * Builds a body with uid (left out when logged out) and page, sends it to listDrafts with
     * headers computed from the same JSON, and merges the reply below.
     */
    private void loadDrafts() {
        if (firstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("page", page);
        String jsonData = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<DraftEntity>>() {
            @Override
            public void onNext(List<DraftEntity> list) {
                // Both indicators are stopped because the handler does not know whether a pull or
                // a load-more started the request.
                srlDraft.finishRefresh();
                srlDraft.finishLoadMore();
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                // A page-0 reply replaces the list, so a refresh or resume does not duplicate rows
                // already shown.
                if (page == 0) {
                    draftList.clear();
                }
                if (list != null && list.size() > 0) {
                    draftList.addAll(list);
                    draftAdapter.setDatas(draftList);
                } else {
                    // An empty page after a load-more means there is no more data. With page at 3,
                    // the rollback returns it to 2, so the next load-more asks for page 3 again.
                    if (loadingMore) {
                        loadingMore = false;
                        page--;
                    }
                }
                // The empty-state panel takes the place of the refresh layout whenever the merged
                // list has no rows.
                if (draftList == null || draftList.size() == 0) {
                    srlDraft.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.VISIBLE);
                    tvNoContentDes.setText("啊哦，你的文章页空空的哦");
                } else {
                    srlDraft.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                srlDraft.finishRefresh();
                srlDraft.finishLoadMore();
                // A failed load-more undoes its page increment; a failed refresh leaves the
                // current rows untouched.
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listDrafts(Global.getHeaders(jsonData), jsonData));
    }

    /**
     * Sends the draft's cid under the tid key. The server message is toasted on every reply, and
     * the row is removed locally only when status is "1". position is the one captured at
     * long-press time and must still index draftList when the reply arrives.
     */
    private void deleteDraft(int position) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", draftList.get(position).getCid());
        String jsonData = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<DraftResultEntity>() {
            @Override
            public void onNext(DraftResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if ("1".equals(resultEntity.getStatus())) {
                    // Removes just the one row from the adapter instead of resetting all its data.
                    draftList.remove(position);
                    draftAdapter.notifyItemRemoved(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().removeDraft(Global.getHeaders(jsonData), jsonData));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull restarts from page 0 and clears any load-more state, so the reply replaces the
        // list.
        page = 0;
        loadingMore = false;
        loadDrafts();
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("草稿箱");
        draftList = new ArrayList<>();
        // Created before the first load, because loadDrafts shows it on the first request.
        loadingDialog = DialogUtil.createDialog(activity);
        // A zero finish duration lets the footer close as soon as a page arrives.
        cfDraftList.setFinishDuration(0);
        // Plays the GIF resource as an animation in the draft image view.
        RequestBuilder<GifDrawable> builder = Glide.with(activity).asGif();
        builder.load(R.drawable.ic_opu_default);
        builder.into(ivDraft);
        srlDraft.setOnRefreshListener(this);
        srlDraft.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvDraftList.setLayoutManager(manager);
        draftAdapter = new DraftAdapter(activity, R.layout.item_draft);
        draftAdapter.setOnItemLongClickListener(this);
        draftAdapter.setOnItemClickListener(this);
        rlvDraftList.setAdapter(draftAdapter);
        loadDrafts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // activity and the bound views are set before super.onCreate, because initWeight
        // dereferences both and must not run before them.
        setContentView(R.layout.activity_draft);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int position) {
        DraftEntity entity = draftList.get(position);
        Intent intent = new Intent(activity, EditDraftActivity.class);
        // The cid is turned into a String by concatenation before it is passed as the data extra.
        intent.putExtra("data", entity.getCid() + "");
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        // Deletion runs only from the confirm button; the cancel action has a null listener.
        UtilDialog.showAlertDialog(activity, "提示", "确定要删除该草稿吗？", "取消", "确定", null, new UtilDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                deleteDraft(position);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page; loadingMore lets the reply undo this increment if the page comes
        // back empty or fails.
        page++;
        loadingMore = true;
        loadDrafts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including back from EditDraftActivity, and reloads
        // from page 0 so edited or removed drafts show their current state.
        page = 0;
        loadingMore = false;
        loadDrafts();
    }
}
