/*
 * Lists the works counted toward creation rewards below a header that shows the text passed in the
 * data extra. More pages load as the user asks for them, and a tap opens the work in
 * OpuDetailsActivity. loadRewards is the single fetch path: it posts uid and page, clears the list
 * for page 0 and appends later pages. The fields page, loadingMore and firstLoad carry state
 * between onLoadMore and the reply. Pull-to-refresh is off, so initWeight makes the only page-0
 * request, and tap positions assume the header sits at row 0.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.DraftRewardEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创作激励
 */
public class DraftRewardActivity extends MBaseAty implements OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    private DraftRewardActivity activity;
    private List<DraftRewardEntity> rewardList;
    private LoadingDialog loadingDialog;
    private DraftRewardAdapter rewardAdapter;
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
     * Text view inside the header; its text comes from extraData.
     */
    private TextViewFont headerText;
    /**
     * String from the launching intent's data extra, shown in the header; null when the intent has
     * no such extra.
     */
    private String extraData;
    /**
     * Zero-based page last requested; onLoadMore raises it, and an empty or failed load-more
     * lowers it back.
     */
    private int page = 0;
    /**
     * True until the first reply or error; only the first request shows the loading dialog.
     */
    private boolean firstLoad = true;
    private boolean loadingMore = false;

    /**
     * Posts uid (absent when logged out) and page to listRewardCreations, with headers computed
     * from the same JSON.
     */
    private void loadRewards() {
        if (firstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) map.put("uid", UserSessionManager.getUid());
        map.put("page", page);
        String jsonData = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<DraftRewardEntity>>() {
            @Override
            public void onNext(List<DraftRewardEntity> list) {
                srlDraft.finishRefresh();
                srlDraft.finishLoadMore();
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                // Page 0 is requested only by initWeight, so this clear runs only for the first
                // load.
                if (page == 0) {
                    rewardList.clear();
                }
                if (list != null && list.size() > 0) {
                    rewardList.addAll(list);
                    rewardAdapter.setDatas(rewardList);
                } else {
                    // An empty page after a load-more rolls page back: from 4 to 3, so the next
                    // load-more asks for page 4 again.
                    if (loadingMore) {
                        loadingMore = false;
                        page--;
                    }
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
                // A failed load-more undoes its increment so the same page is requested next time.
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listRewardCreations(Global.getHeaders(jsonData), jsonData));
    }

    /**
     * Inflates the header layout without a parent and gives it to the adapter, which places it at
     * row 0. rewardAdapter and extraData must be set before this runs.
     */
    private void addHeaderView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.head_draft_reward, null);
        headerText = headView.findViewById(R.id.tv_head_reward);
        headerText.setText(extraData);
        rewardAdapter.setHeadView(headView);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("创作激励");
        // Read before addHeaderView, which puts this text in the header.
        extraData = getIntent().getStringExtra("data");
        rewardList = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(activity);
        llNoContent.setVisibility(View.GONE);
        cfDraftList.setFinishDuration(0);
        RequestBuilder<GifDrawable> builder = Glide.with(activity).asGif();
        builder.load(R.drawable.ic_opu_default);
        builder.into(ivDraft);
        // Only load-more is wired; with refresh off, nothing resets page to 0 after the first
        // load.
        srlDraft.setEnableRefresh(false);
        srlDraft.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvDraftList.setLayoutManager(manager);
        rewardAdapter = new DraftRewardAdapter(activity, R.layout.item_draft_reward);
        rewardAdapter.setOnItemClickListener(this);
        rlvDraftList.setAdapter(rewardAdapter);
        addHeaderView();
        loadRewards();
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

    /**
     * Tap positions include the header, so the first reward row arrives as position 1 and maps to
     * rewardList.get(0). The work's cid is passed as the data extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        // The adapter counts the header as row 0.
        DraftRewardEntity entity = rewardList.get(position - 1);
        startActivity(new Intent(activity, OpuDetailsActivity.class).putExtra("data", entity.getCid()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page; loadingMore lets the reply undo this increment if the page comes
        // back empty or fails.
        page++;
        loadingMore = true;
        loadRewards();
    }
}
