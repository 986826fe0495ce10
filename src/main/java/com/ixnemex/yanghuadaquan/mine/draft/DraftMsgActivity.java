/*
 * Shows the user's interaction messages in a single list with no paging, and opens the related
 * work in OpuDetailsActivity when a row is tapped. It reuses the draft screen layout but turns off
 * both refresh and load-more, so loadMessages runs once, from initWeight. That call posts only the
 * uid and appends the reply to draftMsgList. The adapter and the tap handler share that list, so a
 * tapped position indexes it directly.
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

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.DraftMsgEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互动消息
 */
public class DraftMsgActivity extends MBaseAty implements BaseRecyclerAdapter.OnItemClickListener {

    private DraftMsgActivity activity;
    private List<DraftMsgEntity> draftMsgList;
    private LoadingDialog loadingDialog;
    private DraftMsgAdapter draftMsgAdapter;
    @BindView(R.id.iv_draft)
    ImageView ivDraft;
    @BindView(R.id.rlv_draft_list)
    RecyclerView rlvDraftList;
    @BindView(R.id.cf_draft_list)
    ClassicsFooter cfDraftList;
    @BindView(R.id.srl_draft)
    SmartRefreshLayout srlDraft;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    /**
     * Decides whether loadMessages shows the loading dialog; every reply and every error dismisses
     * it.
     */
    private boolean firstLoad = true;

    /**
     * Posts uid (absent when logged out) with no page number to listCreationMessages, with headers
     * computed from the same JSON.
     */
    private void loadMessages() {
        if (firstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) map.put("uid", UserSessionManager.getUid());
        String jsonData = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<DraftMsgEntity>>() {
            @Override
            public void onNext(List<DraftMsgEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                // A null or empty reply adds nothing and falls through to the empty-state check.
                if (list != null && list.size() > 0) {
                    draftMsgList.addAll(list);
                    draftMsgAdapter.setDatas(draftMsgList);
                }
                // The empty-state panel with its message replaces the list when no messages have
                // been loaded.
                if (draftMsgList == null || draftMsgList.size() == 0) {
                    srlDraft.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.VISIBLE);
                    tvNoContentDes.setText("您还没有收到来自花友的互动哦");
                } else {
                    srlDraft.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listCreationMessages(Global.getHeaders(jsonData), jsonData));
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("互动消息");
        draftMsgList = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(activity);
        // Both gestures are off because the list is fetched once and has no paging.
        srlDraft.setEnableRefresh(false);
        srlDraft.setEnableLoadMore(false);
        srlDraft.setBackgroundResource(R.color.ltText_f8f8f8);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvDraftList.setLayoutManager(manager);
        draftMsgAdapter = new DraftMsgAdapter(activity, R.layout.item_draft_message);
        draftMsgAdapter.setOnItemClickListener(this);
        rlvDraftList.setAdapter(draftMsgAdapter);
        loadMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shares activity_draft with the draft list, so the same view ids are bound.
        setContentView(R.layout.activity_draft);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int position) {
        DraftMsgEntity entity = draftMsgList.get(position);
        // The message's tid is passed as the data extra for the detail screen.
        startActivity(new Intent(activity, OpuDetailsActivity.class).putExtra("data", entity.getTid()));
    }
}
