/*
 * Shows the logged-in user's feed of followed moments, with a horizontal strip of recommended
 * users as a head view above it, and handles likes, follows, share lookups and navigation from its
 * rows. loadData builds both adapters, registers for RxBus events and loads data once if already
 * logged in. Later, onRefresh, onLoadMore, onVisibleRefresh and a double-click bus event call
 * loadNearUsers and loadMoments again. Each request goes through presenter.subscribeAndTrack, and
 * its observer changes momentList or nearList and then notifies the matching adapter. pageIndex
 * and loadingMore are shared between the paging callbacks and the response handlers, which use
 * them to choose between replacing and appending.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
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
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyBadgeFragment;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageMomentEntity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.LoginActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.draft.OpuDetailsActivity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.mine.near.NearListActivity;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.LoginView;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowFragment extends LazyBadgeFragment implements OnRefreshListener, OnLoadMoreListener, FollowAdapter.OnFollowClickListener, HomePageMomentAdapter.MomentActionListener, HomePageMomentAdapter.OnItemClickListener, LoginView.LoginListener {

    private Unbinder unbinder;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.cf_list)
    ClassicsFooter cfList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.lov_no_login)
    LoginView lovNoLogin;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Backing list of the moments feed, handed to momentAdapter when it is built; every response
     * that changes it is followed by an adapter notify. Positions used with it are list indexes,
     * not adapter positions.
     */
    private List<HomePageMomentEntity> momentList;

    private HomePageMomentAdapter momentAdapter;

    /**
     * Zero-based page sent as "page" by loadMoments; a reply for page 0 replaces momentList, and
     * any later page appends to it.
     */
    private int pageIndex = 0;

    /**
     * True while a load-more request is pending; it suppresses the refresh tip and lets onError
     * step pageIndex back.
     */
    private boolean loadingMore = false;

    private LoadingDialog loadingDialog;

    private DialogShare shareDialog;

    private List<NearEntity> nearList;

    private FollowAdapter nearAdapter;

    /**
     * Selects which list followUser reads its position from: nearList when true, momentList when
     * false.
     */
    private boolean nearMode = true;

    private View headView;

    //界面消失显示动画
    private AlphaAnimation fadeOutAnimation = null;
    private AlphaAnimation fadeInAnimation = null;

    /**
     * Stream returned by the RxBus registration in loadData; onDestroyView unregisters it under
     * the same simple-class-name key.
     */
    private Observable eventSubscription;

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only the double-click event id is handled. With a network the feed jumps to the top, any
     * pending load-more is closed and a refresh starts as if pulled; without one a toast is shown.
     */
    public void onMessageEvent(ItemInfo info) {
        if (info.id == Global.CODE.RXBUS_DOUBLE_CLICK) {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                rlvList.scrollToPosition(0);
                // The drag rate is set to 1 just for the automatic refresh and then restored to
                // 1.5, the same value onRefresh sets.
                srlList.setHeaderMaxDragRate(1f);
                srlList.finishLoadMore();
                srlList.autoRefresh();
                srlList.setHeaderMaxDragRate(1.5f);
            } else {
                ToastUtil.showToast(MyApplication.getContext(), "网络异常");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (eventSubscription != null) {
            RxBus.getInstance().unregister(this.getClass().getSimpleName(), eventSubscription);
        }
    }

    @Override
    protected void onVisibleRefresh() {
        // Reloads only after a login change while logged in, then clears Global.LOGIN_CHANGE so
        // the reload runs once per change. A logged-out user gets the login view instead of the
        // list every time.
        if (Global.LOGIN_CHANGE && UserSessionManager.isLoggedIn()) {
            loadingMore = false;
            pageIndex = 0;
            loadNearUsers();
            loadMoments();
            Global.LOGIN_CHANGE = false;
            srlList.setVisibility(View.VISIBLE);
            lovNoLogin.setVisibility(View.GONE);
        }
        if (!UserSessionManager.isLoggedIn()) {
            srlList.setVisibility(View.GONE);
            lovNoLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {

        // One-time setup: creates the dialogs and adapters, subscribes to bus events, and loads
        // both lists only if already logged in. Later reloads come from refresh, load-more,
        // visibility and bus events.
        loadingDialog = DialogUtil.createDialog(getContext());
        // The key is the simple class name, the same key onDestroyView passes when unregistering.
        eventSubscription = RxBus.getInstance().register(this.getClass().getSimpleName(), ItemInfo.class);
        eventSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo info) throws Exception {
                        onMessageEvent(info);
                    }
                });

        shareDialog = new DialogShare(getContext(), 3, R.style.MyDialogStyle2, presenter);
        tvRefresh.setVisibility(View.GONE);
        RequestBuilder<GifDrawable> gifRequestBuilder = Glide.with(getContext()).asGif();
        gifRequestBuilder.load(R.drawable.load);
        gifRequestBuilder.into(ivList);
        srlList.setOnRefreshListener(this);//刷新监听
        srlList.setOnLoadMoreListener(this);
        // A finish duration of 0 removes the footer's delay after a load-more ends.
        cfList.setFinishDuration(0);
        momentList = new ArrayList<>();
        nearList = new ArrayList<>();

        lovNoLogin.setOnLoginListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlvList.setLayoutManager(layoutManager);

        momentAdapter = new HomePageMomentAdapter(getContext(), "follow", momentList);
        momentAdapter.setActionListener(this);
        momentAdapter.setOnItemClickListener(this);
        rlvList.setAdapter(momentAdapter);

        // 初始化HeadView
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_near_top, rlvList, false);
        TextView tvMore = headView.findViewById(R.id.tv_more);
        // This local rlvList shadows the field: it is the horizontal recommended-users list inside
        // the head view.
        RecyclerView rlvList = headView.findViewById(R.id.rlv_near);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(RecyclerView.HORIZONTAL);
        rlvList.setLayoutManager(layout);

        nearAdapter = new FollowAdapter(getContext(), R.layout.item_near);
        nearAdapter.setOnFollowClickListener(this);
        nearAdapter.setOnItemClickListener((view, position) -> openMoments(view, position));
        rlvList.setAdapter(nearAdapter);
        tvMore.setOnClickListener(view -> openNearList(view));
        // The head view sits in the same RecyclerView as the moments; likeMoment notifies position
        // + 1, one past the momentList index.
        momentAdapter.setHeadView(headView);

        if (UserSessionManager.isLoggedIn()) {
            loadNearUsers();
            loadMoments();
            srlList.setVisibility(View.VISIBLE);
            lovNoLogin.setVisibility(View.GONE);
        } else {
            srlList.setVisibility(View.GONE);
            lovNoLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPraise(LottieAnimationView laPraise, int position) {
        if (UserSessionManager.isLoggedIn()) {
            likeMoment(laPraise, position);
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onComment(int position) {
        // When logged in, a comment tap fetches share data for the row's tid and opens
        // shareDialog; when logged out it opens the login prompt.
        if (UserSessionManager.isLoggedIn()) {
            showShareDialog(momentList.get(position).getTid());
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Routes by moment type: 0 opens the knowledge detail; 1 opens the reward detail when
        // isreward is "1", otherwise the community detail; 2 opens the flower detail; 3 opens
        // OpuDetailsActivity. Other types and out-of-range positions do nothing.
        if ((momentList != null) && (momentList.size() > position)) {
            HomePageMomentEntity momentInfo = momentList.get(position);
            if (momentInfo.getType() == 0) {//知识
                KnowledgeDetailActivity.start(getContext(), momentInfo.getId(), "0", momentInfo.getDomain(), momentInfo.getHtmlurl());
            } else if (momentInfo.getType() == 1) {//话题
                // Set to 1 for both topic screens, reward or not.
                Global.COMMUNITY_SEND_TYPE = 1;
                if ((momentInfo.getIsreward() != null) && ("1".equals(momentInfo.getIsreward()))) {
                    Intent intent = new Intent(getContext(), RewardDetailActivity.class);
                    intent.putExtra("data", momentInfo.getTid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                    intent.putExtra("data", momentInfo.getTid());
                    startActivity(intent);
                }
            } else if (momentInfo.getType() == 2) {//花卉
                Intent intent = new Intent(getContext(), FlowerDetailActivity.class);
                intent.putExtra("data", momentInfo.getTid());
                startActivity(intent);
            } else if (momentInfo.getType() == 3) {
                Intent intent = new Intent(getContext(), OpuDetailsActivity.class);
                intent.putExtra("data", momentInfo.getTid());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull refresh restarts paging at page 0, clears any no-more-data state on the footer
        // and reloads both the recommended users and the moments.
        loadingMore = false;
        pageIndex = 0;
        srlList.setHeaderMaxDragRate(1.5f);
        srlList.setNoMoreData(false);
        loadNearUsers();
        loadMoments();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before loadMoments reads it, so the next page is sent; only moments
        // are paged, and the recommended users stay as they are. Example: after page 0, a
        // load-more requests page 1 and appends it.
        loadingMore = true;
        pageIndex += 1;
        loadMoments();
    }

    private void openNearList(View view) {
        if (UserSessionManager.isLoggedIn()) {
            Intent intent = new Intent(getContext(), NearListActivity.class);
            intent.putExtra("data", "follow");
            startActivity(intent);
        } else {
            UtilDialog.login(getContext());
        }
    }

    private void openMoments(View view, int position) {
        Intent intent = new Intent(getContext(), MomentsActivity.class);
        // position indexes nearList, so it must come from nearAdapter's item click.
        intent.putExtra("data", nearList.get(position).getUid());
        getContext().startActivity(intent);
    }

    /**
     * 关注动态作者
     *
     * @param position
     */
    @Override
    public void onFollow(int position) {
        // Must be set before followUser, because the request branches on this flag and the
        // response on the row captured from it.
        nearMode = false;
        followUser(position);
    }

    /**
     * 附近的人关注
     *
     * @param position
     */
    @Override
    public void onFollowNearby(int position) {
        nearMode = true;
        followUser(position);
    }

    @Override
    public void onLoginListener() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * 关注
     */
    private void followUser(int position) {
        // Sends a follow toggle for the chosen user only when logged in and both Global checks
        // return true; if either check fails, the call returns without any message.
        if (UserSessionManager.isLoggedIn()) {
            if (Global.onCloseUser()) {
                if (Global.onNotSpeak()) {
                    DialogUtil.dismissDialog(loadingDialog);
                    Map<String, Object> map = new HashMap<>();
                    String targetUid;
                    // In moment mode the position indexes momentList directly, while in near mode
                    // it indexes nearList, and the row is captured for the response to update.
                    final NearEntity nearItem = nearMode ? nearList.get(position) : null;
                    if (nearMode) {
                        targetUid = nearList.get(position).getUid();
                    } else {
                        targetUid = momentList.get(position).getAuthorid();
                    }
                    // Request body is {"uid": own uid, "fid": target uid}, serialized with a fresh
                    // Gson.
                    map.put("uid", UserSessionManager.getUid());
                    map.put("fid", targetUid);
                    String json2 = new Gson().toJson(map);
                    presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                        @Override
                        public void onNext(ResultEntity resultEntity) {
                            DialogUtil.dismissDialog(loadingDialog);
                            ToastUtil.showToast(getContext(), resultEntity.getMsg());
                            if (nearItem != null) {
                                // Status 1 marks the recommended user as followed ("1") and status
                                // 2 as not followed ("0"). Any other status leaves the row
                                // unchanged, but it is still redrawn with the "123" payload.
                                if (resultEntity.getStatus() == 1) {
                                    nearItem.setIsfollow("1");
                                } else if (resultEntity.getStatus() == 2) {
                                    nearItem.setIsfollow("0");
                                }
                                nearAdapter.notifyItemChanged(position, "123");
                            } else {
                                // In moment mode every moment by the same author is updated, not
                                // just the tapped row, so all their follow buttons agree; here
                                // statuses 1 and 2 are stored as ints 1 and 2. Example: three
                                // moments by one author all get isfollow 1 after a status-1 reply.
                                for (int index = 0; index < momentList.size(); index++) {
                                    if (targetUid.equals(momentList.get(index).getAuthorid())) {
                                        if (resultEntity.getStatus() == 1) {
                                            momentList.get(index).setIsfollow(1);
                                        } else if (resultEntity.getStatus() == 2) {
                                            momentList.get(index).setIsfollow(2);
                                        }
                                    }
                                }
                                momentAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On failure only the dialog is closed; no follow state changes.
                            DialogUtil.dismissDialog(loadingDialog);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, presenter.getService().addFriend(Global.getHeaders(json2), json2));
                }
            }
        } else {
            UtilDialog.login(getContext());
        }
    }

    private void likeMoment(LottieAnimationView laPraise, int position) {
        // Toggles a like on the moment at position and updates its count locally from the reply
        // instead of reloading the feed.
        HomePageMomentEntity momentEntity = momentList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", momentEntity.getTid());
        String json2 = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // like_count is a string, and a null count counts as 0. Status 1 adds one and sets
                // likestatus 1; status 2 subtracts one and sets 0. Example: "12" becomes "13" on
                // status 1 and "11" on status 2.
                int likeCount;
                if (momentEntity.getLike_count() != null) {
                    likeCount = Integer.parseInt(momentEntity.getLike_count());
                } else {
                    likeCount = 0;
                }
                if (resultEntity.getStatus() == 1) {
                    IntegralEntity jfRes = resultEntity.getJf_res();
                    // A points toast appears only for a status-1 reply whose jf_res is present
                    // with a non-empty message.
                    if (jfRes != null && !jfRes.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(getContext(), jfRes.getName(), jfRes.getJifen());
                    }
                    momentEntity.setLike_count(String.valueOf(likeCount + 1));
                    momentEntity.setLikestatus(1);
                    laPraise.playAnimation();
                } else if (resultEntity.getStatus() == 2) {
                    momentEntity.setLike_count(String.valueOf(likeCount - 1));
                    momentEntity.setLikestatus(0);
                    laPraise.playAnimation();
                }
                // The row redraw waits for the Lottie animation's duration so the animation plays
                // out first; position + 1 converts the list index to the adapter position.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        momentAdapter.notifyItemChanged(position + 1, "123");
                    }
                }, laPraise.getDuration());
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().likeFlowerGroup(Global.getHeaders(json2), json2));
    }

    private void showShareDialog(String tid) {
        // Fetches share data for tid and shows shareDialog with it; the uid is sent only when
        // logged in. A null reply shows nothing, and a failure shows a retry toast.
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String json2 = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onNext(CommunityShareEntity communityShareEntity) {
                if (communityShareEntity != null) {
                    shareDialog.setInfo(tid, communityShareEntity);
                    shareDialog.show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(getContext(), "请重试");
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().getFlowerGroupShare(Global.getHeaders(json2), json2));
    }

    public void loadNearUsers() {
        // Replaces nearList with the recommended users and hands it to nearAdapter; a null reply
        // or an error keeps the previous list.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String json2 = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<NearEntity>>() {
            @Override
            public void onNext(List<NearEntity> nearListEntities) {
                if (nearListEntities != null) {
                    nearList.clear();
                    nearList.addAll(nearListEntities);
                    nearAdapter.setDatas(nearList);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().listRecommendedUsers(Global.getHeaders(json2), json2));
    }

    public void loadMoments() {
        // Requests page pageIndex of the followed moments while the loading dialog is shown; the
        // reply replaces or appends to momentList depending on pageIndex.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("page", pageIndex);
        String json2 = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<HomePageMomentEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                // Both finish calls run, whichever gesture started the load. When a load-more
                // fails, pageIndex steps back so the next attempt asks for the same page again;
                // for example, a failed request for page 3 leaves pageIndex at 2.
                ToastUtil.showToast(getContext(), throwable.getMessage());
                DialogUtil.dismissDialog(loadingDialog);
                srlList.finishRefresh();
                srlList.finishLoadMore();
                if (loadingMore) {
                    loadingMore = false;
                    pageIndex -= 1;
                }
            }

            @Override
            public void onNext(List<HomePageMomentEntity> homePageMomentEntities) {
                // The refresh tip shows only for refreshes and first loads, not for appended
                // pages.
                if (!loadingMore) {
                    showRefreshTip();
                }
                DialogUtil.dismissDialog(loadingDialog);
                srlList.finishRefresh();
                srlList.finishLoadMore();
                if (homePageMomentEntities != null) {
                    // Page 0 replaces the list and later pages append. A null reply changes
                    // nothing, but the refresh and load-more indicators are still finished.
                    if (pageIndex == 0) {
                        momentList.clear();
                    }
                    momentList.addAll(homePageMomentEntities);
                    momentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().listForceMoments(Global.getHeaders(json2), json2));
    }

    /**
     * 显示列表刷新提示
     */
    private void showRefreshTip() {
        // tvRefresh is null once the binding is unbound, so a reply arriving after the view is
        // destroyed skips the tip. Timeline: fade in over 0–500 ms, fade out starts at 1000 ms,
        // and the view is gone at 1500 ms.
        if (tvRefresh != null) {
            tvRefresh.setVisibility(View.VISIBLE);
            fadeIn(tvRefresh, 500);
            new Handler().postDelayed(() -> hideTip(), 1000);
        }
    }

    /**
     * 隐藏列表刷新提示
     */
    private void hideTip() {
        fadeOut(tvRefresh, 500);
    }

    /**
     * view消失动画
     *
     * @param view view
     * @param i    动画时长
     */
    private void fadeOut(View view, int i) {
        // A null view or a negative duration is ignored. Any earlier fade-out is cancelled before
        // the new animation replaces it, so repeated refreshes restart the fade rather than
        // overlap.
        if (view == null || i < 0) {
            return;
        }
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = new AlphaAnimation(1.0f, 0f);
        fadeOutAnimation.setDuration(i);
        view.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end listener hides tvRefresh itself, whatever view was passed in, leaving it
                // GONE until the next showRefreshTip.
                tvRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * view 出现动画
     *
     * @param view view
     * @param i    动画时长
     */
    private void fadeIn(View view, int i) {
        // Same guards as fadeOut; only the alpha runs, with no end handling, because
        // showRefreshTip already made the view visible.
        if (view == null || i < 0) {
            return;
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = new AlphaAnimation(0f, 1.0f);
        fadeInAnimation.setDuration(i);
        view.startAnimation(fadeInAnimation);
    }

}
