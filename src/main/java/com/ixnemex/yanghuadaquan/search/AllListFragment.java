/*
 * Shows keyword search results as a paged, pull-to-refresh list of mixed items and handles taps,
 * likes, shares and follows on them. loadData builds the list, adapter and dialogs around one
 * shared moments list and fetches page 0. Pull-down, pull-up and a visible-again check on
 * SearchActivity.needRefresh each set pageIndex, refreshing and loadingMore, then call
 * loadMoments. The response callback reads that same state to decide whether to replace the list
 * or append to it. Like, share and follow actions need a logged-in session; without one they open
 * the login dialog.
 */
package com.ixnemex.yanghuadaquan.search;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.HomePageMomentAdapter;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageMomentEntity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

/**
 * One instance serves as the refresh layout's listener and as the adapter's click and action
 * listener, so every list gesture lands in this class.
 */
public class AllListFragment extends LazyViewFragment implements OnRefreshListener, OnLoadMoreListener, HomePageMomentAdapter.OnItemClickListener, HomePageMomentAdapter.MomentActionListener {

    /**
     * Created in loadData. It is shown only for first-page loads that the pull header did not
     * start, and every load response and onDestroyView dismiss it.
     */
    public LoadingDialog loadingDialog;
    @BindView(R.id.iv_search_list)
    ImageView ivSearchList;

    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.srl_search_list)
    SmartRefreshLayout srlSearchList;
    @BindView(R.id.cf_search_list)
    ClassicsFooter cfSearchList;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    private Unbinder unbinder;
    /**
     * The adapter holds this same list object. Loads change it in place and then notify the
     * adapter, so it must not be reassigned after loadData.
     */
    private List<HomePageMomentEntity> moments;
    private HomePageMomentAdapter adapter;
    /**
     * Zero-based page sent to the server. Page 0 replaces the list and higher pages are appended;
     * a failed load-more steps it back by one.
     */
    private int pageIndex = 0;

    private boolean loadingMore = false; // 上拉加载
    private boolean refreshing = false; // 下拉加载
    /**
     * Built once in loadData and reused; loadShareInfo fills it with each post's data before
     * showing it.
     */
    private DialogShare shareDialog;

    @Override
    protected void initView() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        // The Unbinder is kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // Runs after the views exist. It must run before any callback here, because it creates the
        // list, adapter and dialogs that those callbacks use.
        loadingDialog = DialogUtil.createDialog(getContext());
        moments = new ArrayList<>();
        shareDialog = new DialogShare(getContext(), 3,
                2131689997, presenter);
        // Plays the empty-state image as an animated GIF.
        RequestBuilder<GifDrawable> imagePath = Glide.with(getContext()).asGif();
        imagePath.load(R.drawable.no_content);
        imagePath.into(ivSearchList);
        srlSearchList.setOnRefreshListener(this);
        srlSearchList.setOnLoadMoreListener(this);
        // A zero finish duration means the footer does not linger in its finished state after
        // finishLoadMore.
        cfSearchList.setFinishDuration(0);

        LinearLayoutManager flowerLayoutManager = new LinearLayoutManager(getContext());
        rlvSearchList.setLayoutManager(flowerLayoutManager);
        adapter = new HomePageMomentAdapter(getContext(), "follow", moments);
        adapter.setOnItemClickListener(this);
        adapter.setActionListener(this);
        rlvSearchList.setAdapter(adapter);

        loadMoments();
    }

    @Override
    protected void onVisibleRefresh() {
        // Reloads only while SearchActivity.needRefresh is set. The flag is cleared after the
        // request starts, so later visibility changes do not reload again.
        if (SearchActivity.needRefresh) {
            // Clearing refreshing lets loadMoments show the blocking dialog, since this reload is
            // not driven by the pull header. pageIndex is reset here, so the new results replace
            // the list.
            refreshing = false;
            loadingMore = false;
            pageIndex = 0;
            // Jumps to the top so the replaced results are seen from their first item.
            rlvSearchList.scrollToPosition(0);
            loadMoments();
            SearchActivity.needRefresh = false;
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before unbinding. After unbind the view fields are null, which
        // is why the load callbacks check srlSearchList for null.
        DialogUtil.dismissDialog(loadingDialog);
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Drops clicks whose position is past the end of the list, for example a click that
        // arrives after a refresh shrank it.
        if (moments == null || moments.size() <= position) return;
        HomePageMomentEntity moment = moments.get(position);
        // Routes by item type: 0 opens knowledge detail by id, 1 opens reward or community detail
        // by tid, 2 opens flower detail by tid, and 4 opens the author's moments by uid. Any other
        // type does nothing.
        switch (moment.getType()) {
            case 0:
                KnowledgeDetailActivity.start(getContext(), moment.getId(), "0", moment.getDomain(), moment.getHtmlurl());
                break;
            case 1:
                Global.COMMUNITY_SEND_TYPE = 1;
                // A post counts as a reward post only when isreward is the string "1"; null or any
                // other value opens the normal community detail.
                if (moment.getIsreward() != null && "1".equals(moment.getIsreward())) {
                    Intent intent = new Intent(getContext(), RewardDetailActivity.class);
                    intent.putExtra("data", moment.getTid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                    intent.putExtra("data", moment.getTid());
                    startActivity(intent);
                }
                break;
            case 2:
                Intent intent = new Intent(getContext(), FlowerDetailActivity.class);
                intent.putExtra("data", moment.getTid());
                startActivity(intent);
                break;
            case 4:
                Intent intent1 = new Intent(getContext(), MomentsActivity.class);
                intent1.putExtra("data", moment.getUid());
                getContext().startActivity(intent1);
                break;
        }
    }

    /**
     * Fetches share data for one post, then fills and shows the share dialog. uid is sent only
     * when logged in. An error shows a retry toast, and a null entity shows nothing.
     */
    private void loadShareInfo(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        Gson gson = Global.getGson();
        // The same JSON string goes to getHeaders and into the request body, so the headers are
        // built from the exact payload sent.
        String body = gson.toJson(params);

        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(getContext(), "请重试");
            }

            @Override
            public void onNext(CommunityShareEntity entity) {
                if (entity != null) {
                    shareDialog.setInfo(tid, entity);
                    shareDialog.show();
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getFlowerGroupShare(Global.getHeaders(body), body));
    }

    /**
     * Sends one like request; the server's status picks the direction. Status 1 means liked: the
     * count goes up by one and a points toast appears if there is a message. Status 2 means
     * unliked: the count goes down by one. Errors are ignored and leave the item unchanged.
     */
    private void toggleLike(LottieAnimationView lavPositive, int position) {
        // The item object is captured now, so the callback updates it even if the list changed
        // meanwhile; only the redraw still uses the position.
        HomePageMomentEntity moment = moments.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("tid", moment.getTid());
        Gson gson = Global.getGson();
        String body = gson.toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity entity) {
                // A null like_count counts as 0. For example, "5" becomes "6" on status 1 and "4"
                // on status 2. parseInt throws on text that is not a number.
                int like_count = 0;
                if (moment.getLike_count() != null)
                    like_count = Integer.parseInt(moment.getLike_count());
                if (entity.getStatus() == 1) {
                    IntegralEntity integralEntity = entity.getJf_res();
                    if (integralEntity != null) {
                        if (!integralEntity.getMessage().isEmpty()) {
                            ToastUtil.showPointsToast(getContext(), integralEntity.getName(), integralEntity.getJifen());
                        }
                    }
                    moment.setLike_count(String.valueOf(like_count + 1));
                    moment.setLikestatus(1);
                    lavPositive.playAnimation();
                } else if (entity.getStatus() == 2) {
                    moment.setLike_count(String.valueOf(like_count - 1));
                    moment.setLikestatus(0);
                    lavPositive.playAnimation();
                }
                // refresh the item once the like animation has finished
                new Handler().postDelayed(() -> refreshItem(position), lavPositive.getDuration());
            }

            @Override
            public void onComplete() {
            }

            private void refreshItem(int position) {
                // A non-null payload is passed through to the adapter's bind call for this
                // position.
                adapter.notifyItemChanged(position, "123");
            }
        }, presenter.getService().likeFlowerGroup(Global.getHeaders(body), body));
    }

    @Override
    public void onPraise(LottieAnimationView lavPositive, int position) {
        if (UserSessionManager.isLoggedIn()) {
            toggleLike(lavPositive, position);
        } else UtilDialog.login(getContext());
    }

    @Override
    public void onComment(int position) {
        if (UserSessionManager.isLoggedIn()) {
            // The comment action opens the share dialog for the post.
            loadShareInfo(moments.get(position).getTid());
        } else UtilDialog.login(getContext());
    }

    @Override
    public void onFollow(int position) {
        if (UserSessionManager.isLoggedIn()) {
            boolean isCloseUser = Global.onCloseUser();
            boolean isNotSpeak = Global.onNotSpeak();
            // Goes on only when onCloseUser and onNotSpeak both return true; if either is false,
            // the tap is dropped without feedback.
            if (!isCloseUser || !isNotSpeak) {
                return;
            }
            DialogUtil.dismissDialog(loadingDialog);
            Map<String, String> params = new HashMap<>();
            // The author id is captured so the callback can match every loaded item by the same
            // author.
            String authorId = moments.get(position).getAuthorid();
            params.put("uid", UserSessionManager.getUid());
            params.put("fid", authorId);
            Gson gson = new Gson();
            String body = gson.toJson(params);
            presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
                    DialogUtil.dismissDialog(loadingDialog);
                }

                @Override
                public void onNext(ResultEntity entity) {
                    DialogUtil.dismissDialog(loadingDialog);
                    ToastUtil.showToast(getContext(), entity.getMsg());
                    // Applies the result to every loaded item by this author, not just the tapped
                    // one. Status 1 sets isfollow and state to 1, and status 2 sets both to 2. Any
                    // other status only shows the message.
                    for (int i = 0; i < moments.size(); i++) {
                        if (authorId.equals(moments.get(i).getAuthorid())) {
                            if (entity.getStatus() == 1) {
                                moments.get(i).setIsfollow(1);
                                moments.get(i).setState(1);
                            } else if (entity.getStatus() == 2) {
                                moments.get(i).setIsfollow(2);
                                moments.get(i).setState(2);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onComplete() {
                }
            }, presenter.getService().addFriend(Global.getHeaders(body), body));
        } else UtilDialog.login(getContext());
    }

    /**
     * Pull-down. Setting refreshing keeps the blocking dialog hidden because the header already
     * shows progress, and page 0 makes the response replace the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        loadingMore = false;
        pageIndex = 0;
        loadMoments();
    }

    /**
     * Pull-up. The page moves forward before the request, and onError undoes that so a retry asks
     * for the same page again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        loadingMore = true;
        pageIndex++;
        loadMoments();
    }

    private void loadMoments() {
        // The dialog is shown only for page-0 loads without the pull header, which means the first
        // load and the needRefresh reload.
        if (pageIndex == 0 && !refreshing)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        // The keyword is read from the static SearchActivity field at request time, so each load
        // uses the current search.
        params.put("keyword", SearchActivity.keyword);
        Gson gson = new Gson();
        String body = gson.toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<List<HomePageMomentEntity>>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlSearchList != null) {
                    srlSearchList.finishRefresh();
                    srlSearchList.finishLoadMore();
                }
                // Only load-more rolls back; for example, a failed page 3 returns pageIndex to 2.
                // A failed page-0 load keeps the old list.
                if (loadingMore) {
                    loadingMore = false;
                    pageIndex--;
                }
            }

            @Override
            public void onNext(List<HomePageMomentEntity> moment) {
                // Returns early when the views were unbound, so a late response touches nothing
                // and the list keeps its old contents.
                if (srlSearchList == null)
                    return;
                DialogUtil.dismissDialog(loadingDialog);
                srlSearchList.finishRefresh();
                srlSearchList.finishLoadMore();
                // A null response leaves the list unchanged, while an empty page 0 clears it. For
                // example, 10 items on page 0 give 10 rows, and 10 more on page 1 give 20.
                if (moment != null) {
                    if (pageIndex == 0)
                        moments.clear();
                    moments.addAll(moment);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().searchHomePage(Global.getHeaders(body), body));
    }
}
