/*
 * Shows the user's browsing history in three tabs (knowledge articles, community posts and flower
 * posts), each with its own SmartRefreshLayout, RecyclerView, data list, page counter and
 * first-load flag. currentTab (0, 1 or 2) decides which list the refresh, load-more, click and
 * like callbacks work on. initWeight builds all three lists and adapters but loads only tab 0;
 * onViewClicked loads another tab the first time it is opened. Each loader posts a Gson-encoded
 * map with the uid (when logged in), a device key and the page through
 * mainApiService.subscribeAndTrack, then clears the list on page 0 and appends otherwise. Flower
 * posts also support following, liking, replying to and deleting comments, and sharing; the fields
 * selectedPosition, commentPosition and the reply fields carry the chosen post and comment from
 * the click that opens a dialog to the request sent after it.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.CommunityAdapter;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.CommentInputDialog;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.flower.FlowerListAdapter;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.draft.OpuDetailsActivity;
import com.ixnemex.yanghuadaquan.mine.entity.HistoryEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.utils.DeviceIDUtil;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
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
 * One activity serves as the listener for all three adapters, the refresh layouts, the comment
 * dialog and the confirm dialog, so most callbacks branch on currentTab to know which list a
 * position indexes.
 */
public class HistoryActivity extends MBaseAty implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, FlowerListAdapter.OnItemClickListener, CommunityAdapter.OnItemClickListener, CommunityAdapter.OnPostActionListener, FlowerListAdapter.OnCommentItemClickListener, FlowerListAdapter.OnCommentItemLongClickListener, FlowerListAdapter.OnActionListener, CommentInputDialog.SubmitListener, CommentInputDialog.AtListener, UtilDialog.ConfirmListener {

    /**
     * Self reference set in onCreate and passed as the Context and listener wherever an inner
     * observer or lambda needs the activity.
     */
    private HistoryActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Backing list for tab 0; unlike the other two lists it is not given to its adapter at
     * construction but handed over through setDatas after each non-empty page.
     */
    private List<HistoryEntity> knowledgeList;
    @BindView(R.id.cf_knowledge_history)
    ClassicsFooter cfKnowledgeHistory;
    @BindView(R.id.iv_knowledge_history)
    ImageView ivKnowledgeHistory;
    @BindView(R.id.srl_knowledge_history)
    SmartRefreshLayout srlKnowledgeHistory;
    @BindView(R.id.rlv_knowledge_history)
    RecyclerView rlvKnowledgeHistory;
    private HistoryAdapter knowledgeAdapter;
    @BindView(R.id.cf_tie_history)
    ClassicsFooter cfTieHistory;
    @BindView(R.id.iv_tie_history)
    ImageView ivTieHistory;
    @BindView(R.id.srl_tie_history)
    SmartRefreshLayout srlTieHistory;
    @BindView(R.id.rlv_tie_history)
    RecyclerView rlvTieHistory;
    @BindView(R.id.cf_flower_history)
    ClassicsFooter cfFlowerHistory;
    @BindView(R.id.iv_flower_history)
    ImageView ivFlowerHistory;
    @BindView(R.id.srl_flower_history)
    SmartRefreshLayout srlFlowerHistory;
    @BindView(R.id.rlv_flower_history)
    RecyclerView rlvFlowerHistory;
    @BindView(R.id.iv_history_knowledge_line)
    ImageView ivHistoryKnowledgeLine;
    @BindView(R.id.iv_history_tie_line)
    ImageView ivHistoryTieLine;
    @BindView(R.id.iv_history_flower_line)
    ImageView ivHistoryFlowerLine;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.tv_history_knowledge)
    TextView tvHistoryKnowledge;
    @BindView(R.id.ll_history_knowledge)
    LinearLayout llHistoryKnowledge;
    @BindView(R.id.tv_history_tie)
    TextView tvHistoryTie;
    @BindView(R.id.ll_history_tie)
    LinearLayout llHistoryTie;
    @BindView(R.id.tv_history_flower)
    TextView tvHistoryFlower;
    @BindView(R.id.ll_history_flower)
    LinearLayout llHistoryFlower;
    /**
     * While a flag is true, its loader shows the blocking loading dialog and onViewClicked fetches
     * instead of reusing the list; the first successful page clears it, so after an error it stays
     * true and the next visit fetches again.
     */
    private boolean knowledgeFirstLoad = true;
    private boolean communityFirstLoad = true;
    private boolean flowerFirstLoad = true;

    private List<CommunityEntity> communityList;
    private CommunityAdapter communityAdapter;

    private List<FlowerListEntity> flowerList;
    private FlowerListAdapter flowerAdapter;

    /**
     * Zero-based page per tab: refresh sets it to 0, load-more adds 1, and a failed request takes
     * 1 back only when it is above 0, e.g. 2 becomes 3 on load-more and returns to 2 if that
     * request fails.
     */
    private int communityPage = 0;
    private int knowledgePage = 0;
    private int flowerPage = 0;

    /**
     * 0 is knowledge, 1 is community, 2 is flower; it also goes out as "type" in the knowledge
     * request.
     */
    private int currentTab = 0;

    private DialogShare communityShareDialog;

    private CommentInputDialog commentDialog;
    /**
     * Reply target set by onCommentItemClick and read by sendFlowerComment; repid is sent only
     * while replyId is non-null.
     */
    private String replyId;
    /**
     * Index into flowerList of the post whose comment dialog or delete confirmation was opened
     * last; sendFlowerComment and deleteComment both read it.
     */
    private int selectedPosition;
    /**
     * Index into that post's comment list, set by the long click that asks for deletion.
     */
    private int commentPosition;
    private String replyAuthor;
    private String replyAuthorId;
    private DialogShare flowerShareDialog;
    /**
     * Mentions parsed from the comment editor after each at-list result; a successful send turns
     * them into MentionEntity items and sets this back to null.
     */
    private List<TMEntity> mentionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate; initWeight dereferences the
        // bound views and activity, so anything that calls it must run after these lines.
        setContentView(R.layout.aty_history);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("历史");
        // A single loading dialog is shared by every request in this screen, so each observer must
        // dismiss it on both success and error.
        loadingDialog = DialogUtil.createDialog(activity);

        knowledgeList = new ArrayList<>();
        flowerList = new ArrayList<>();
        communityList = new ArrayList<>();
        // Each share dialog is built once and reused; showCommunityShare and showFlowerShare fill
        // it with freshly fetched info before every show.
        communityShareDialog = new DialogShare(this, 1, R.style.MyPopup, mainApiService);
        flowerShareDialog = new DialogShare(activity, 3, R.style.MyPopup, mainApiService);
        commentDialog = new CommentInputDialog(activity, 2131689996);
        // Submitting the dialog leads to onSubmit and then sendFlowerComment; the at button leads
        // to onFlowerCommentAtListener.
        commentDialog.setSubmitListener(this);
        commentDialog.setAtListener(this);

        // Each tab's image view plays the loading GIF from resources.
        Glide.with(activity).asGif().load(R.drawable.loading).into(this.ivKnowledgeHistory);
        srlKnowledgeHistory.setOnRefreshListener(activity);
        srlKnowledgeHistory.setOnLoadMoreListener(activity);
        // A zero finish duration lets the footer close at once when finishLoadMore is called.
        cfKnowledgeHistory.setFinishDuration(0);

        Glide.with(activity).asGif().load(R.drawable.loading).into(this.ivTieHistory);
        srlTieHistory.setOnRefreshListener(activity);
        srlTieHistory.setOnLoadMoreListener(activity);
        cfTieHistory.setFinishDuration(0);

        Glide.with(activity).asGif().load(R.drawable.loading).into(this.ivFlowerHistory);
        srlFlowerHistory.setOnRefreshListener(activity);
        srlFlowerHistory.setOnLoadMoreListener(activity);
        cfFlowerHistory.setFinishDuration(0);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rlvKnowledgeHistory.setLayoutManager(llm);
        // Created without data; loadKnowledgeList passes knowledgeList in through setDatas.
        knowledgeAdapter = new HistoryAdapter(activity, R.layout.item_history, 0);
        knowledgeAdapter.setOnItemClickListener(this);
        rlvKnowledgeHistory.setAdapter(knowledgeAdapter);

        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        rlvTieHistory.setLayoutManager(llm1);
        // The adapter gets communityList itself, so loadCommunityList changes the list in place
        // and only needs notifyDataSetChanged.
        communityAdapter = new CommunityAdapter(activity, communityList);
        communityAdapter.setOnItemClickListener(this);
        // Registers this activity for the adapter's post actions, such as likes, which reach
        // onPraiseAnimate.
        communityAdapter.setLikeListener(this);
        rlvTieHistory.setAdapter(communityAdapter);

        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        rlvFlowerHistory.setLayoutManager(llm2);
        // Like communityAdapter, it shares flowerList itself, so in-place edits followed by a
        // notify are enough.
        flowerAdapter = new FlowerListAdapter(activity, flowerList);
        flowerAdapter.setOnCommentItemClickListener(this);
        flowerAdapter.setOnCommentItemLongClickListener(this);
        flowerAdapter.setOnActionListener(this);
        // Item taps from this adapter arrive at onFlowerItemClick rather than onItemClick.
        flowerAdapter.setOnItemClickListener(this);
        rlvFlowerHistory.setAdapter(flowerAdapter);
        // Only the knowledge tab is fetched at start; the other tabs wait for their first
        // selection in onViewClicked.
        loadKnowledgeList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh resets the visible tab's page to 0, which makes that loader's onNext
        // clear the list before adding the new page.
        switch (currentTab) {
            case 0:
                knowledgePage = 0;
                loadKnowledgeList();
                break;
            case 1:
                communityPage = 0;
                loadCommunityList();
                break;
            case 2:
                flowerPage = 0;
                loadFlowerList();
                break;
        }
    }

    /**
     * Load-more bumps the visible tab's page before requesting. A failed request steps the page
     * back, so the next load-more asks for the same page again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (currentTab) {
            case 0:
                knowledgePage++;
                loadKnowledgeList();
                break;
            case 1:
                communityPage++;
                loadCommunityList();
                break;
            case 2:
                flowerPage++;
                loadFlowerList();
                break;
        }
    }

    /**
     * Handles item clicks from the knowledge adapter and the community adapter. Flower items open
     * through onFlowerItemClick.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (currentTab) {
            case 0://知识文章
                HistoryEntity temp = knowledgeList.get(position);
                // Items whose domain is "2" open OpuDetailsActivity with just the tid; every other
                // domain, including null, opens KnowledgeDetailActivity with the tid, content
                // type, domain and html url.
                if (temp.getDomain() != null && "2".equals(temp.getDomain())) {
                    Intent intent = new Intent(activity, OpuDetailsActivity.class);
                    intent.putExtra("data", temp.getTid());
                    startActivity(intent);
                } else {
                    KnowledgeDetailActivity.start(activity, temp.getTid(), temp.getCont_type(), temp.getDomain(), temp.getHtmlurl());
                }
                break;
            case 1://社区

                CommunityEntity entity = communityList.get(position);
                // Set before either detail screen is started, the same way as in onFlowerItemClick.
                Global.COMMUNITY_SEND_TYPE = 10;
                // Posts with isreward "1" open the reward detail screen; any other value opens the
                // normal community detail screen. Both receive the tid as "data".
                if ("1".equals(entity.getIsreward())) {
                    Intent intent = new Intent(activity, RewardDetailActivity.class);
                    intent.putExtra("data", entity.getTid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, CommunityDetailActivity.class);
                    intent.putExtra("data", entity.getTid());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Fetches one page of knowledge history into knowledgeList. Every call site shown sets
     * currentTab to 0 first, so the "type" field is 0.
     */
    public void loadKnowledgeList() {
        // Only the first load blocks with the dialog; later loads show only the refresh layout's
        // own header or footer.
        if (knowledgeFirstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        // uid is sent only for a logged-in user, while the device key is always sent, so guests
        // still get a working request.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("key", DeviceIDUtil.getUniqueId(getApplicationContext()));
        map.put("page", knowledgePage);
        map.put("type", currentTab);
        // The same JSON string is both the request body and the input to Global.getHeaders, so the
        // headers are built from exactly what is sent.
        String data = new Gson().toJson(map);
        // subscribeAndTrack subscribes this observer to the getHistoryList call; onComplete is
        // empty because all work happens in onNext and onError.
        mainApiService.subscribeAndTrack(new DisposableObserver<List<HistoryEntity>>() {

            // Errors close the dialog, stop the refresh layout and step a raised page back, but
            // keep the current list as it was.
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (knowledgePage > 0) {
                    knowledgePage--;
                }
                srlKnowledgeHistory.finishRefresh();
                srlKnowledgeHistory.finishLoadMore();
            }

            @Override
            public void onNext(List<HistoryEntity> lists) {
                // The first success closes the dialog that only the first load opened, and clears
                // the flag so later loads skip the dialog.
                if (knowledgeFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    knowledgeFirstLoad = false;
                }
                srlKnowledgeHistory.finishRefresh();
                srlKnowledgeHistory.finishLoadMore();
                // Page 0 means a fresh load or a refresh, so old items are dropped first; a
                // refresh that returns 10 items leaves exactly those 10.
                if (knowledgePage == 0) {
                    knowledgeList.clear();
                }
                // A non-empty page is appended and the shared empty view is hidden. An empty page
                // adds nothing, and the empty view with its tab text replaces the list only when
                // the whole list is empty; an empty later page, e.g. page 3 of a 2-page history,
                // leaves the list shown.
                if (lists != null && lists.size() > 0) {
                    knowledgeList.addAll(lists);
                    knowledgeAdapter.setDatas(knowledgeList);
                    llNoContent.setVisibility(View.GONE);
                } else {
                    if (knowledgeList != null && knowledgeList.size() == 0) {
                        llNoContent.setVisibility(View.VISIBLE);
                        tvNoContentDes.setText("去看更多文章吧");
                        srlKnowledgeHistory.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getHistoryList(Global.getHeaders(data), data));
    }

    /**
     * Same flow as loadKnowledgeList for the community tab, but without a "type" field, and the
     * adapter is told to redraw because it already holds communityList.
     */
    public void loadCommunityList() {
        if (communityFirstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn())
            map.put("uid", UserSessionManager.getUid());
        map.put("key", DeviceIDUtil.getUniqueId(getApplicationContext()));
        map.put("page", communityPage);
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityEntity>>() {

            // Errors close the dialog, undo a load-more page step and stop the refresh and
            // load-more indicators; the list is left as it was.
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (communityPage > 0) {
                    communityPage--;
                }
                srlTieHistory.finishRefresh();
                srlTieHistory.finishLoadMore();
            }

            @Override
            public void onNext(List<CommunityEntity> lists) {
                if (communityFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    communityFirstLoad = false;
                }
                srlTieHistory.finishRefresh();
                srlTieHistory.finishLoadMore();
                // Page 0 replaces the list; later pages append to it.
                if (communityPage == 0) {
                    communityList.clear();
                }
                if (lists != null && lists.size() > 0) {
                    communityList.addAll(lists);
                    communityAdapter.notifyDataSetChanged();
                    llNoContent.setVisibility(View.GONE);
                } else {
                    // The empty view and its community text appear only when nothing at all is
                    // loaded; an empty later page leaves the current list shown.
                    if (communityList != null && communityList.size() == 0) {
                        llNoContent.setVisibility(View.VISIBLE);
                        tvNoContentDes.setText("去社区看一下");
                        srlTieHistory.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listHistoryForums(Global.getHeaders(data), data));
    }

    /**
     * Same flow for the flower tab, using listHistoryMoments and redrawing flowerAdapter, which
     * already holds flowerList.
     */
    public void loadFlowerList() {
        if (flowerFirstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("key", DeviceIDUtil.getUniqueId(getApplicationContext()));
        map.put("page", flowerPage);
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<FlowerListEntity>>() {

            // As in the other loaders, a failure rolls back a raised page and stops both
            // indicators without touching flowerList.
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (flowerPage > 0) {
                    flowerPage--;
                }
                srlFlowerHistory.finishRefresh();
                srlFlowerHistory.finishLoadMore();
            }

            @Override
            public void onNext(List<FlowerListEntity> lists) {
                if (flowerFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    flowerFirstLoad = false;
                }
                srlFlowerHistory.finishRefresh();
                srlFlowerHistory.finishLoadMore();
                // Page 0 clears the flower list so a refresh replaces it rather than appending
                // duplicates.
                if (flowerPage == 0) {
                    flowerList.clear();
                }
                if (lists != null && lists.size() > 0) {
                    flowerList.addAll(lists);
                    flowerAdapter.notifyDataSetChanged();
                    llNoContent.setVisibility(View.GONE);
                } else {
                    // The flower empty text shows only when the list is empty after this page.
                    if (flowerList != null && flowerList.size() == 0) {
                        llNoContent.setVisibility(View.VISIBLE);
                        tvNoContentDes.setText("去花现看一下");
                        srlFlowerHistory.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listHistoryMoments(Global.getHeaders(data), data));
    }

    /**
     * A guest gets the login dialog; a logged-in user follows only when Global.onCloseUser and
     * Global.onNotSpeak both return true.
     */
    @Override
    public void onFollowClick(int position) {
        //关注
        if (UserSessionManager.isLoggedIn()) {
            if (Global.onCloseUser()) {
                if (Global.onNotSpeak()) {
                    followAuthor(position);
                }
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * Sends the follow request for the author of the flower post at position; it always reads from
     * flowerList, whatever tab is shown.
     */
    private void followAuthor(int position) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        // The author id is captured before the request so the callback can match every post by
        // this author.
        String authorId = flowerList.get(position).getAuthorid();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", authorId);
        String data = Global.getGson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                // The server message is shown whatever the status.
                ToastUtil.showToast(activity, result.getMsg());
                // One author can appear in several history entries, so every post with the same
                // author id gets the new follow state: status 1 sets isfollow to 1, status 2 sets
                // it to 2, any other status leaves it unchanged.
                for (int i = 0; i < flowerList.size(); i++) {
                    if (authorId.equals(flowerList.get(i).getAuthorid())) {
                        if (result.getStatus() == 1) {
                            flowerList.get(i).setIsfollow(1);
                        } else if (result.getStatus() == 2) {
                            flowerList.get(i).setIsfollow(2);
                        }
                    }
                }
                flowerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }
        }, mainApiService.getService().addFriend(Global.getHeaders(data), data));
    }

    @Override
    public void onMoreClick(int position) {
        //更多
        if (UserSessionManager.isLoggedIn()) {
            // Guests are sent to the login dialog.
            if (currentTab == 1) {
            }
        } else {
            UtilDialog.login(this);
        }
    }

    /**
     * Tab 0 ignores these taps; tab 1 opens community posts the same way as onItemClick; tab 2
     * opens FlowerDetailActivity with the post's tid as "data".
     */
    @Override
    public void onFlowerItemClick(int position) {
        //item点击
        switch (currentTab) {
            case 0:
                break;
            case 1:
                CommunityEntity entity = communityList.get(position);
                Global.COMMUNITY_SEND_TYPE = 10;
                if ("1".equals(entity.getIsreward())) {
                    Intent intent = new Intent(activity, RewardDetailActivity.class);
                    intent.putExtra("data", entity.getTid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, CommunityDetailActivity.class);
                    intent.putExtra("data", entity.getTid());
                    startActivity(intent);
                }
                break;
            case 2:
                Intent intent = new Intent(activity, com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity.class);
                intent.putExtra("data", flowerList.get(position).getTid());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPraiseAnimate(LottieAnimationView view, int position) {
        // Guests get the login dialog; on tab 1 the like goes to the community post, and on any
        // other tab to the flower post at position.
        if (UserSessionManager.isLoggedIn()) {
            if (currentTab == 1) {
                likeCommunity(view, position);
            } else {
                likeFlower(view, position);
            }
        } else {
            UtilDialog.login(this);
        }
    }

    /**
     * Toggles a like on the community post at position and updates the cached entity from the
     * server's answer instead of guessing the new state locally.
     */
    private void likeCommunity(final LottieAnimationView view, final int position) {
        CommunityEntity entity = communityList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", entity.getTid());
        String data = new Gson().toJson(map);
        // The ResultEntity parameter of onNext shadows the local name entity, so the post is
        // reached through finalEntity.
        final CommunityEntity finalEntity = entity;
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            // Rebinds the single row with a payload instead of redrawing the whole list.
            private void refreshItem(int position) {
                communityAdapter.notifyItemChanged(position, "123");
            }

            @Override
            public void onNext(ResultEntity entity) {
                int likeCount = finalEntity.getLike_count();
                // Status 1 is a new like: count plus one, likestatus "1", and a points toast when
                // jf_res carries a non-empty message. Status 2 is an unlike: count minus one and
                // likestatus "2". With like_count 5, status 1 gives 6 and status 2 gives 4; other
                // statuses change nothing.
                if (entity.getStatus() == 1) {
                    IntegralEntity jf_res = entity.getJf_res();
                    if (jf_res != null && !jf_res.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                    }
                    finalEntity.setLike_count(likeCount + 1);
                    finalEntity.setLikestatus("1");
                    view.playAnimation();
                } else if (entity.getStatus() == 2) {
                    finalEntity.setLike_count(likeCount - 1);
                    finalEntity.setLikestatus("2");
                    view.playAnimation();
                }
                // The row is rebound only after the animation's duration, so the rebind happens
                // once the animation has played.
                new Handler().postDelayed(() -> refreshItem(position), view.getDuration());
            }

            // A failed request changes nothing and shows nothing, so the row keeps its previous
            // like state.
            @Override
            public void onError(Throwable e) {

            }
        }, mainApiService.getService().likeForum(Global.getHeaders(data), data));
    }

    /**
     * Toggles a like on the flower post at position; besides the count and status it also keeps
     * the post's like list in step with the current user.
     */
    private void likeFlower(final LottieAnimationView view, final int position) {
        FlowerListEntity entity = flowerList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", entity.getTid());
        String data = Global.getGson().toJson(map);
        final FlowerListEntity finalEntity = entity;
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            private void refreshItem(int position) {
                flowerAdapter.notifyItemChanged(position, "123");
            }

            @Override
            public void onNext(ResultEntity entity) {
                // like_count is a string here, and a null count is treated as 0, so a post with no
                // count that gets status 1 ends up with "1".
                int likeCount = finalEntity.getLike_count() == null ? 0 : Integer.parseInt(finalEntity.getLike_count());
                if (entity.getStatus() == 1) {
                    IntegralEntity jf_res = entity.getJf_res();
                    if (jf_res != null && !jf_res.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                    }
                    // A PraiseEntity built from the signed-in user's info is put first in the like
                    // list, creating the list when the post has none yet.
                    PraiseEntity lEntity = new PraiseEntity();
                    UserInfo2 userInfo = UserSessionManager.getUserInfo();
                    lEntity.setAuthorid(userInfo.getUid());
                    lEntity.setAvatar(userInfo.getAvatar());
                    lEntity.setDaren(userInfo.getDaren());
                    lEntity.setGroupid(userInfo.getGroupid());
                    lEntity.setGrouptitle(userInfo.getGrouptitle());
                    lEntity.setUsername(userInfo.getUsername());
                    if (finalEntity.getLikelist() == null) {
                        List<PraiseEntity> likelist = new ArrayList<>();
                        likelist.add(lEntity);
                        finalEntity.setLikelist(likelist);
                    } else {
                        finalEntity.getLikelist().add(0, lEntity);
                    }
                    // For example "7" becomes "8" and likestatus becomes 1; an unlike turns "7"
                    // into "6" and likestatus into 0.
                    finalEntity.setLike_count(String.valueOf(likeCount + 1));
                    finalEntity.setLikestatus(1);
                    view.playAnimation();
                } else if (entity.getStatus() == 2) {
                    finalEntity.setLike_count(String.valueOf(likeCount - 1));
                    // On unlike, entries whose authorid matches the current uid are taken out of
                    // the like list.
                    if (finalEntity.getLikelist() != null && finalEntity.getLikelist().size() > 0) {
                        // 移除自己的点赞
                        UserInfo2 userInfo = UserSessionManager.getUserInfo();
                        for (int i = 0; i < finalEntity.getLikelist().size(); i++) {
                            if (finalEntity.getLikelist().get(i).getAuthorid().equals(userInfo.getUid())) {
                                finalEntity.getLikelist().remove(i);
                            }
                        }
                    }
                    finalEntity.setLikestatus(0);
                    view.playAnimation();
                }
                // As in likeCommunity, the row rebind waits for the animation's duration.
                new Handler().postDelayed(() -> refreshItem(position), view.getDuration());
            }

            @Override
            public void onError(Throwable e) {
            }
        }, mainApiService.getService().likeFlowerGroup(Global.getHeaders(data), data));
    }

    /**
     * position picks the flower post and position2 the comment within that post's comment list; a
     * muted user (MainActivity.speaking) gets a toast instead of the dialog.
     */
    @Override
    public void onCommentItemClick(int position, int position2) {
        if (UserSessionManager.isLoggedIn()) {
            if (MainActivity.speaking) {
                ToastUtil.showToast(activity, "你已被管理员禁言");
            } else {
                // The post and reply target are stored here because the dialog submits later,
                // through onSubmit, with only the text.
                selectedPosition = position;
                FlowerCommentEntity reply = flowerList.get(position).getComment().get(position2);
                replyId = reply.getRid();
                replyAuthor = reply.getAuthor();
                replyAuthorId = reply.getAuthorid();
                // The dialog's hint names the author being replied to.
                commentDialog.setReplyHint(replyAuthor);
                commentDialog.show();
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onCommentItemLongClick(int position, int position1) {
        if (UserSessionManager.isLoggedIn()) {
            // Only comments whose isdel is "1" offer deletion; long presses on other comments do
            // nothing.
            if ("1".equals(flowerList.get(position).getComment().get(position1).getIsdel())) {
                selectedPosition = position;
                commentPosition = position1;
                // The delete confirmation calls back into onConfirmClick on this activity, which
                // then uses the stored indices.
                UtilDialog.delDialog(activity, "提示", "确定要删除该评论吗?", "删除", this);
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onConfirmClick() {
        // The delete dialog is the only confirm dialog this class opens with itself as listener,
        // so a confirm always means deleting the stored comment.
        deleteComment();
    }

    @Override
    public void onFlowerCommentAtListener(View view) {
        // The picked users come back through onActivityResult under REQUESTCODE_AT.
        startActivityForResult(new Intent(activity, AtListActivity.class), Global.CODE.REQUESTCODE_AT);
    }

    @Override
    public void onReplyClick(int position) {
        // Guests get the login dialog; on tab 1 the tap fetches community share info, on tab 2
        // flower share info, and on tab 0 nothing happens.
        if (UserSessionManager.isLoggedIn()) {
            if (currentTab == 1) {
                String tid = communityList.get(position).getTid();
                showCommunityShare(tid);
            } else if (currentTab == 2) {
                String tid = flowerList.get(position).getTid();
                showFlowerShare(tid);
            }

        } else {
            UtilDialog.login(this);
        }
    }

    /**
     * Fetches share info for the community post tid and shows the reused share dialog only once a
     * non-null result arrives.
     */
    private void showCommunityShare(final String tid) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommunityShareEntity communityShareEntity) {
                DialogUtil.dismissDialog(loadingDialog);

                // The dialog is filled and shown only when the result is non-null; an error just
                // closes the loading dialog.
                if (communityShareEntity != null && activity != null) {
                    communityShareDialog.setInfo(tid, communityShareEntity);
                    communityShareDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }
        }, mainApiService.getService().getForumShare(Global.getHeaders(data), data));
    }

    /**
     * Same as showCommunityShare but for flower posts, and a failure also shows a retry toast.
     */
    private void showFlowerShare(final String tid) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String data = Global.getGson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommunityShareEntity communityShareEntity) {
                DialogUtil.dismissDialog(loadingDialog);

                if (communityShareEntity != null && activity != null) {
                    flowerShareDialog.setInfo(tid, communityShareEntity);
                    flowerShareDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, "请重试");
            }
        }, mainApiService.getService().getFlowerShare(Global.getHeaders(data), data));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only at-list results with RESULT_OK and non-null data are handled.
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_AT) {
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra("data");
                for (int i = 0; i < results.size(); i++) {
                    // Each result is an "id,name" string; the part before the first comma is the
                    // user id and the next part is the display name.
                    String[] result = results.get(i).split(",");
                    String id = result[0];
                    String name = result[1];
                    // The typed ids are read again for every result, so an id inserted earlier in
                    // the same loop counts as present and is not inserted twice; if the editor
                    // already holds id 12, a returned "12,name" is skipped.
                    ArrayList<String> extractMentionIds = MentionTextHelper.getTypedIds(commentDialog.getEditText());
                    boolean contain = false;
                    for (int j = 0; j < extractMentionIds.size(); j++) {
                        if (id.equals(extractMentionIds.get(j))) {
                            contain = true;
                            break;
                        }
                    }
                    if (!contain) {
                        MentionSpan mentionSpan = new MentionSpan(id, name);
                        if (commentDialog.getEditText() != null) {
                            commentDialog.getEditText().insertMention(mentionSpan, 100);
                        }
                    }
                }
                // mentionList is rebuilt from the whole editor text after the inserts, so it
                // covers both earlier and new mentions.
                mentionList = MentionTextHelper.parseTMEntities(commentDialog.getEditText());
            }
        }
    }

    //发送评论
    @Override
    public void onSubmit(View view, String content) {
        // The comment always goes to the flower post chosen by the last onCommentItemClick.
        sendFlowerComment(content);
    }

    /**
     * Posts a comment or reply on the flower post at selectedPosition and, on success, adds a
     * local copy of it so the list updates without reloading.
     */
    public void sendFlowerComment(String content) {
        DialogUtil.showDialog(loadingDialog);
        FlowerListEntity entity = flowerList.get(selectedPosition);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", entity.getTid());
        map.put("authorid", UserSessionManager.getUid());
        // repid is sent only when a reply target was chosen.
        if (replyId != null) {
            map.put("repid", replyId);
        }
        // Mention ids are read from the editor text at send time and sent under "metion" only when
        // there is at least one.
        ArrayList<String> extractMentionIds = MentionTextHelper.getTypedIds(commentDialog.getEditText());
        if (extractMentionIds != null && extractMentionIds.size() > 0) {
            map.put("metion", extractMentionIds);
        }
        map.put("message", content);
        String data = Global.getGson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity1) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, entity1.getMsg());
                if (entity1.getStatus() == 1) {
                    IntegralEntity jf_res = entity1.getJf_res();
                    if (jf_res != null && !jf_res.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                    }
                    // comment_count is a string, so it is parsed, raised by one and stored back,
                    // e.g. "4" becomes "5".
                    int cnt = Integer.parseInt(entity.getComment_count());
                    int i = cnt + 1;
                    entity.setComment_count("" + i);
                    // The local comment is built from the signed-in user's info plus the stored
                    // reply target; isdel "1" lets a long press delete it straight away.
                    FlowerCommentEntity temp = new FlowerCommentEntity();
                    UserInfo2 userInfo = UserSessionManager.getUserInfo();
                    temp.setAuthor(userInfo.getUsername());
                    temp.setAuthorid(userInfo.getUid());
                    temp.setRepauthor(replyAuthor);
                    temp.setRepauthorid(replyAuthorId);
                    temp.setAvatar(userInfo.getAvatar());
                    temp.setDaren(userInfo.getDaren());
                    temp.setGroupid(userInfo.getGroupid());
                    temp.setGrouptitle(userInfo.getGrouptitle());
                    temp.setUsername(userInfo.getUsername());
                    temp.setIsdel("1");
                    // Each mention's name is trimmed and loses its first character, so a stored
                    // name "@abc " becomes "abc".
                    if (mentionList != null && mentionList.size() > 0) {
                        List<MentionEntity> list = new ArrayList<>();
                        for (int i1 = 0; i1 < mentionList.size(); i1++) {
                            MentionEntity mention = new MentionEntity();
                            mention.setUid(mentionList.get(i1).getId());
                            mention.setUsername(mentionList.get(i1).getName().trim().substring(1));
                            list.add(mention);
                        }
                        temp.setMetion(list);
                    }
                    // Cleared so the next comment does not carry these mentions along.
                    mentionList = null;
                    temp.setMessage(content);
                    if (entity.getComment() == null) {
                        List<FlowerCommentEntity> list1 = new ArrayList<>();
                        list1.add(temp);
                        entity.setComment(list1);
                    } else {
                        // The new comment goes to the front of the preview; with three comments a,
                        // b, c the last one is dropped first, giving new, a, b.
                        if (entity.getComment().size() >= 3) {
                            entity.getComment().remove(2);
                        }
                        entity.getComment().add(0, temp);
                    }
                }
                // The row is rebound even when the status is not 1, so the item is redrawn either
                // way.
                flowerAdapter.notifyItemChanged(selectedPosition, "123");
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, "评论失败");
            }
        }, mainApiService.getService().addFlowerComment(Global.getHeaders(data), data));
    }

    /**
     * Deletes the comment at commentPosition of the post at selectedPosition, both set by
     * onCommentItemLongClick, and sends its rid as pid.
     */
    private void deleteComment() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("pid", flowerList.get(selectedPosition).getComment().get(commentPosition).getRid());
        String data = Global.getGson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, result.getMsg());
                // Only status 1 removes the comment locally and lowers comment_count by one, e.g.
                // "5" to "4"; the message toast and redraw happen for any status.
                if (result.getStatus() == 1) {
                    flowerList.get(selectedPosition).getComment().remove(commentPosition);
                    int cnt = Integer.parseInt(flowerList.get(selectedPosition).getComment_count());
                    int i = cnt - 1;
                    flowerList.get(selectedPosition).setComment_count("" + i);
                }
                flowerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }
        }, mainApiService.getService().deleteFlowerPost(Global.getHeaders(data), data));
    }

    /**
     * Switches tabs: restyles the titles, lines and lists only when the tap changes the tab, sets
     * currentTab, then either loads the tab for the first time or chooses between its list and the
     * shared empty view by the size of the list already held.
     */
    @OnClick({R.id.ll_history_knowledge, R.id.ll_history_tie, R.id.ll_history_flower})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_history_knowledge:
                // Skipping the restyle on the same tab keeps the visibility the code below sets.
                if (currentTab != 0) {
                    tvHistoryKnowledge.setTextColor(getResources().getColor(R.color.history_line));
                    tvHistoryTie.setTextColor(getResources().getColor(R.color.main_gray_));
                    tvHistoryFlower.setTextColor(getResources().getColor(R.color.main_gray_));
                    srlKnowledgeHistory.setVisibility(View.VISIBLE);
                    srlTieHistory.setVisibility(View.GONE);
                    srlFlowerHistory.setVisibility(View.GONE);
                    ivHistoryKnowledgeLine.setVisibility(View.VISIBLE);
                    ivHistoryTieLine.setVisibility(View.INVISIBLE);
                    ivHistoryFlowerLine.setVisibility(View.INVISIBLE);
                }
                currentTab = 0;
                // A tab that has never loaded successfully is fetched now; its onNext then decides
                // between the list and the empty view.
                if (knowledgeFirstLoad) {
                    loadKnowledgeList();
                } else {
                    if (knowledgeList != null && knowledgeList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlKnowledgeHistory.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlKnowledgeHistory.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_history_tie:
                if (currentTab != 1) {
                    tvHistoryKnowledge.setTextColor(getResources().getColor(R.color.main_gray_));
                    tvHistoryTie.setTextColor(getResources().getColor(R.color.history_line));
                    tvHistoryFlower.setTextColor(getResources().getColor(R.color.main_gray_));
                    srlKnowledgeHistory.setVisibility(View.GONE);
                    srlTieHistory.setVisibility(View.VISIBLE);
                    srlFlowerHistory.setVisibility(View.GONE);
                    ivHistoryKnowledgeLine.setVisibility(View.INVISIBLE);
                    ivHistoryTieLine.setVisibility(View.VISIBLE);
                    ivHistoryFlowerLine.setVisibility(View.INVISIBLE);
                }
                currentTab = 1;
                // Community tab: a first visit fetches, later visits show the list or the empty
                // view from communityList's size.
                if (communityFirstLoad) {
                    loadCommunityList();
                } else {
                    if (communityList != null && communityList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlTieHistory.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlTieHistory.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_history_flower:
                if (currentTab != 2) {
                    tvHistoryKnowledge.setTextColor(getResources().getColor(R.color.main_gray_));
                    tvHistoryTie.setTextColor(getResources().getColor(R.color.main_gray_));
                    tvHistoryFlower.setTextColor(getResources().getColor(R.color.history_line));
                    srlKnowledgeHistory.setVisibility(View.GONE);
                    srlTieHistory.setVisibility(View.GONE);
                    srlFlowerHistory.setVisibility(View.VISIBLE);
                    ivHistoryKnowledgeLine.setVisibility(View.INVISIBLE);
                    ivHistoryTieLine.setVisibility(View.INVISIBLE);
                    ivHistoryFlowerLine.setVisibility(View.VISIBLE);
                }
                currentTab = 2;
                // Flower tab: same first-visit rule, using flowerFirstLoad and flowerList.
                if (flowerFirstLoad) {
                    loadFlowerList();
                } else {
                    if (flowerList != null && flowerList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlFlowerHistory.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlFlowerHistory.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
