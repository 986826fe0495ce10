/*
 * Shows one forum's posts as a paginated list with pull-to-refresh, load-more and video autoplay
 * while scrolling. loadData builds the adapter over communityList, subscribes to RxBus events and
 * requests page 0. Each page request goes through loadList, whose onNext callback merges the posts
 * into communityList and, on page 0, also fetches either recommendations or the forum's slideshow
 * for the adapter's headers. The flags page, refreshing and loadingMore are set by onRefresh,
 * onLoadMore and handleEvent before each loadList call, and they are read back inside its
 * callbacks. forumId comes from the "data" argument in onCreateView, so it is set before loadData
 * runs.
 */
package com.ixnemex.yanghuadaquan.community;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyBadgeFragment;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.entity.ForumscrollEntity;
import com.ixnemex.yanghuadaquan.community.entity.RecommendEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.WebViewActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.update.AppUpgradeManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;

public class CommunityListFragment extends LazyBadgeFragment implements OnRefreshListener, OnLoadMoreListener, CommunityAdapter.OnPostActionListener, com.ixnemex.yanghuadaquan.community.CommunityAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemClickListener,
        com.ixnemex.yanghuadaquan.community.reward.RewardHelper.OnItemClickListener, com.ixnemex.yanghuadaquan.community.CommunityAdapter.OnAdvertClickListener {
    /**
     * Adapter position whose video autoplay last aimed at. The scroll listener compares against it
     * so that the same item is not restarted on every scroll pixel.
     */
    int playPosition = 0;
    @BindView(R.id.iv_fm_community_list)
    ImageView ivFmCommunityList;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.cf_fm_community_list)
    ClassicsFooter cfFmCommunityList;
    @BindView(R.id.rlv_fm_community_list)
    RecyclerView rlvFmCommunityList;
    @BindView(R.id.srl_fm_community_list)
    SmartRefreshLayout srlFmCommunityList;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    private Unbinder unbinder;
    private Observable<ItemInfo> subscription;
    private LoadingDialog loadingDialog;
    /**
     * Zero-based page index sent as "nowpage". onLoadMore adds one to it, onError subtracts one
     * again after a failed load-more, and refresh paths reset it to 0.
     */
    private int page = 0;
    private List<CommunityEntity> communityList;
    private CommunityAdapter adapter;
    /**
     * Sent as "type" for every forum except "-2", which always sends 2 instead.
     */
    private int listType = 1;
    /**
     * "-1" is the main feed, which loads recommendations and shows unread badges. "-2" forces type
     * 2. Any other non-empty value is sent as "fid". This default is replaced by the "data"
     * argument in onCreateView.
     */
    private String forumId = "-1";
    /**
     * True only during a pull-to-refresh, so that a page-0 reload skips the blocking loading
     * dialog.
     */
    private boolean refreshing = false;
    /**
     * Lets loadData show unread badges once, and makes event 104 show them only after that first
     * load.
     */
    private boolean firstLoad = true;
    /**
     * Marks a load-more request in flight. onError uses it to roll page back, and onNext uses it
     * to skip the refresh tip.
     */
    private boolean loadingMore = false;
    private DialogShare shareDialog;
    private Handler handler = new Handler();
    /**
     * Position opened in the detail screen. Event 107 writes like and reply state back into this
     * entry.
     */
    private int clickedPosition = -1;
    /**
     * Both animations are kept so that a running one can be cancelled before a new fade starts on
     * tvRefresh.
     */
    private AlphaAnimation hideAnimation = null;
    private AlphaAnimation showAnimation = null;
    private AppUpgradeManager upgradeManager;

    /**
     * The string becomes forumId. It must not be null, because loadList calls forumId.isEmpty().
     */
    public static CommunityListFragment newInstance(String data) {
        CommunityListFragment fragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        shareDialog = new DialogShare(getContext(), 1, R.style.DialogTheme, presenter);
        loadingDialog = DialogUtil.createDialog(getContext());
        // Registers under the class's simple name, which is the same tag for every instance of
        // this fragment. handleEvent tells instances apart by matching some event codes against
        // forumId.
        subscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        subscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe((ItemInfo itemInfo) -> {
                    onEventMessage(itemInfo);

                });
        communityList = new ArrayList<>();
        tvRefresh.setVisibility(View.GONE);

        // 播放视频
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        srlFmCommunityList.setOnRefreshListener(this);
        srlFmCommunityList.setOnLoadMoreListener(this);
        // A zero finish duration makes the footer return as soon as finishLoadMore is called.
        cfFmCommunityList.setFinishDuration(0);
        RequestBuilder<GifDrawable> drawableRequestBuilder = Glide.with(getActivity())
                .asGif();
        drawableRequestBuilder.load(R.raw.community_gif);
        drawableRequestBuilder.into(ivFmCommunityList);

        final LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rlvFmCommunityList.setLayoutManager(lm);
        adapter = new CommunityAdapter(getContext(), communityList);

        adapter.setLikeListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setAdvertClickListener(this);
        rlvFmCommunityList.setAdapter(adapter);
        loadList();
        // Unread badges apply only to the main feed ("-1"). Other forums just clear firstLoad.
        if ("-1".equals(forumId)) {
            if (firstLoad) {
                if (adapter != null) {
                    showUnreadBadges((MainActivity) getActivity(), adapter);
                }
                firstLoad = false;
            }
        } else {
            firstLoad = false;
        }
        rlvFmCommunityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem;
                recyclerView.getBaseline();
                if (lm != null) {
                    firstVisibleItem = lm.findFirstVisibleItemPosition();
                    View firstVisibleItemView = lm.findViewByPosition(firstVisibleItem);
                    if (firstVisibleItemView != null) {
                        if (dy > 0) {// 向上滚动
                            if (firstVisibleItemView.getHeight() + firstVisibleItemView.getTop() <= firstVisibleItemView.getHeight() / 3) {
                                // With fewer than two children there is no next row to hand
                                // playback to.
                                if (lm.getChildCount() < 2) {
                                    return;
                                }
                                // Returning when playPosition is unchanged keeps autoPlayVideo,
                                // which releases all videos first, from restarting the current
                                // one.
                                if (playPosition == firstVisibleItem + 1) {
                                    return;
                                }
                                playPosition = firstVisibleItem + 1;
                                lm.findViewByPosition(playPosition);
                                // 视频开始播放逻辑代码
                                autoPlayVideo(recyclerView);
                            } else {
                                // 三分之一判定区域范围内的 -播放第一个可视的逻辑代码
                                if (playPosition == firstVisibleItem) {
                                    return;
                                }
                                playPosition = firstVisibleItem;
                                // 视频开始播放逻辑代码
                                autoPlayVideo(recyclerView);
                            }
                        }
                        if (dy < 0) {// 向下滚动
                            // Scrolling down uses the mirror threshold of two thirds visible, so
                            // the first row takes over only once it is mostly back on screen.
                            if (firstVisibleItemView.getHeight() + firstVisibleItemView.getTop() >= firstVisibleItemView.getHeight() * 2 / 3) {
                                if (lm.getChildCount() < 2) {
                                    return;
                                }
                                if (playPosition == firstVisibleItem) {
                                    return;
                                }
                                playPosition = firstVisibleItem;
                                autoPlayVideo(recyclerView);
                            } else {
                                // 播放第二个可视的逻辑代码
                                if (playPosition == firstVisibleItem + 1) {
                                    return;
                                }
                                playPosition = ++firstVisibleItem;
                                // 视频开始播放逻辑代码
                                autoPlayVideo(recyclerView);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Example params for the main feed, first page, logged in:
     * {"nowpage":0,"pagecount":10,"uid":…,"type":1}. "fid" is added only for real forum ids.
     */
    private void loadList() {
        // The blocking dialog appears only for a first page that is not a pull-to-refresh. This
        // covers the initial load and event 105.
        if (0 == page && !refreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nowpage", page);
        map.put("pagecount", 10);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        if ("-2".equals(forumId)) {
            map.put("type", 2);
        } else {
            map.put("type", listType);
        }
        if (!forumId.isEmpty() && !"-1".equals(forumId) && !"-2".equals(forumId)) {
            map.put("fid", forumId);
        }
        String params = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<CommunityEntity>>() {

            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlFmCommunityList != null) {
                    srlFmCommunityList.finishRefresh(false);
                    srlFmCommunityList.finishLoadMore();
                }
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(List<CommunityEntity> communityEntities) {
                if (!loadingMore) {
                    showRefreshTip();
                }
                // Clears the badge on MainActivity's badgeView1 when the logged-in user's own
                // unread count is zero or below.
                if (UserSessionManager.isLoggedIn() && Global.unread != null && Global.unread.getBbs_self() <= 0) {
                    ((MainActivity) getActivity()).badgeView1.setBadgeNumber(0);
                }
                CeShiShuChu.dayin(Global.getGson().toJson(communityEntities));
                DialogUtil.dismissDialog(loadingDialog);
                if (srlFmCommunityList != null) {
                    srlFmCommunityList.finishRefresh();
                    srlFmCommunityList.finishLoadMore();
                }

                // Clearing on page 0 means a refresh replaces the list rather than appending to
                // it. The header fetch runs on its own, and its result goes straight to the
                // adapter.
                if (0 == page) {
                    communityList.clear();
                    // 第一页时加载推荐列表或版块轮播
                    if ("-1".equals(forumId)) {
                        loadRecommends();
                    } else {
                        loadForumScroll();
                    }
                }
                if (loadingMore) {
                    loadingMore = false;
                }
                if (communityEntities != null && getContext() != null) {
                    // An empty list gets two placeholder entries first, a STICKTYPE row and then a
                    // PAGERTYPE row, so real posts always start at position 2.
                    if (communityList == null || communityList.size() == 0) {
                        // 添加置顶帖子
                        CommunityEntity entitySTICK = new CommunityEntity();
                        entitySTICK.setType(CommunityEntity.STICKTYPE);
                        communityList.add(entitySTICK);

                        CommunityEntity entityPager = new CommunityEntity();
                        entityPager.setType(CommunityEntity.PAGERTYPE);
                        communityList.add(entityPager);
                    }

                    // Once more than ten entries exist, each tid among the last ten is looked up
                    // in the incoming page, and matching posts are removed before they are
                    // appended.
                    if (communityList != null && communityList.size() > 10) {
                        if (communityEntities != null && communityEntities.size() > 0) {
                            for (int i = communityList.size() - 10; i < communityList.size(); i++) {
                                String tid = communityList.get(i).getTid();
                                for (int j = 0; j < communityEntities.size(); j++) {
                                    String newTid = communityEntities.get(j).getTid();
                                    if (tid != null && tid.equals(newTid)) {
                                        communityEntities.remove(j);
                                    }
                                }
                            }
                        }
                    }

                    communityList.addAll(communityEntities);

                    // A size of 2 (only the two header rows) means no posts came back. Load-more
                    // is disabled while the empty view shows.
                    if (communityList.size() == 2) {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlFmCommunityList.setEnableLoadMore(false);
                    } else {
                        if (llNoContent != null) {
                            llNoContent.setVisibility(View.GONE);
                        }
                        srlFmCommunityList.setEnableLoadMore(true);
                    }
                }
                // Runs even when the response or the context is null, so the adapter redraws
                // whatever communityList holds.
                adapter.notifyDataSetChanged();
            }
        }, presenter.getService().getCommunityList(Global.getHeaders(params), params));
    }

    /**
     * Main-feed header data. Errors are ignored, and an empty or null result leaves the adapter's
     * previous recommendations in place.
     */
    private void loadRecommends() {
        presenter.subscribeAndTrack(new DisposableObserver<List<RecommendEntity>>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<RecommendEntity> recommendEntities) {
                if (recommendEntities != null && recommendEntities.size() > 0) {
                    adapter.setRecommendList(recommendEntities);
                }
            }
        }, presenter.getService().listForumRecommendMenus(Global.getHeaders("")));
    }

    /**
     * 加载顶部广告幻灯片
     */
    private void loadForumScroll() {
        // Sends the current forum id with isad=1. Only non-main feeds reach this, from page-0
        // responses in loadList.
        Map<String, Object> map = new HashMap<>();
        map.put("fid", forumId);
        map.put("isad", 1);
        String params = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<ForumscrollEntity>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<ForumscrollEntity> forumscrollEntities) {
                // An empty or null result keeps whatever slideshow the adapter already had.
                if (forumscrollEntities != null && forumscrollEntities.size() > 0) {
                    adapter.setForumScrollList(forumscrollEntities);
                }
            }
        }, presenter.getService().listNewForumScrolls(Global.getHeaders(params), params));
    }

    private void onEventMessage(ItemInfo itemInfo) throws Exception {
        handleEvent(itemInfo);
    }

    @Override
    public void onPraiseAnimate(LottieAnimationView lottieAnimationView, final int position) {
        if (UserSessionManager.isLoggedIn()) {
            likeComment(lottieAnimationView, position);
        } else {
            UtilDialog.login(getContext());
        }
    }

    /**
     * The entry is captured when the like is tapped, so the response updates that object even if
     * the list changes meanwhile. Example: like_count 5 with status 1 becomes 6 and likestatus
     * "1"; status 2 becomes 4 and "2". Any other status changes nothing but still schedules the
     * redraw.
     */
    private void likeComment(LottieAnimationView lottieAnimationView, final int position) {
        final CommunityEntity community = communityList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", community.getTid());
        String params = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
            }

            private void refreshItem(final int n) {
                adapter.notifyItemChanged(n, "123");
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                int likeCount = community.getLike_count();
                if (resultEntity.getStatus() == 1) {
                    IntegralEntity entity = resultEntity.getJf_res();
                    // The points toast appears only when the result carries a non-empty integral
                    // message.
                    if (entity != null && !entity.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(getContext(), entity.getName(), entity.getJifen());
                    }
                    community.setLike_count(likeCount + 1);
                    community.setLikestatus("1");
                    lottieAnimationView.playAnimation();
                } else if (resultEntity.getStatus() == 2) {
                    community.setLike_count(likeCount - 1);
                    community.setLikestatus("2");
                    lottieAnimationView.playAnimation();
                }
                // The row is redrawn only after the Lottie animation's duration, so rebinding does
                // not cut the animation short. The call passes a payload rather than a plain
                // change.
                handler.postDelayed(() -> refreshItem(position), lottieAnimationView.getDuration());
            }
        }, presenter.getService().likeForum(Global.getHeaders(params), params));
    }

    @Override
    public void onReplyClick(int positon) {
        if (UserSessionManager.isLoggedIn()) {
            shareComment(communityList.get(positon).getTid());
        } else {
            UtilDialog.login(getContext());
        }
    }


    @Override
    protected void onVisibleRefresh() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_community_list, container, false);
        // forumId must be read here, before loadData builds request params from it.
        forumId = getArguments().getString("data");
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters with the same class-name tag used in loadData.
        if (subscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), subscription);
        }
    }

    /**
     * 显示刷新提示
     */
    private void showRefreshTip() {
        // The tip fades in over 500 ms, starts fading out 1000 ms later over 500 ms, and is set to
        // GONE when that fade ends.
        if (tvRefresh != null) {
            tvRefresh.setVisibility(View.VISIBLE);
            fadeIn(tvRefresh, 500);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fadeOut(tvRefresh, 500);
                }
            }, 1000);
        }
    }

    private void fadeOut(final View v, int duration) {
        if (v == null || duration < 0) {
            return;
        }

        // Cancelling the previous fade stops overlapping tips from stacking animations on the
        // view.
        if (hideAnimation != null)
            hideAnimation.cancel();

        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setDuration(duration);
        v.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Always hides tvRefresh, whichever view was passed in.
                tvRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void fadeIn(final View v, int duration) {
        if (v == null || duration < 0) {
            return;
        }

        if (showAnimation != null) {
            showAnimation.cancel();
        }

        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(duration);

        v.startAnimation(showAnimation);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is kept so that event 107 from the detail screen can update this entry
        // later.
        this.clickedPosition = position;    // 记录点击条目位置
        CommunityEntity entity = communityList.get(position);//当前点击项
        // The read mark is set locally, and only for logged-in users. The detail screen opens
        // either way.
        if (UserSessionManager.isLoggedIn()) {
            entity.setRead(true);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
        Global.COMMUNITY_SEND_TYPE = 0;
        Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
        intent.putExtra("data", entity.getTid());
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Setting refreshing hides the loading dialog for this page-0 load. The drag rate goes
        // back to 1.5 because handleEvent lowers it to 1 around autoRefresh.
        refreshing = true;
        srlFmCommunityList.setHeaderMaxDragRate(1.5f);
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        page = 0;
        loadingMore = false;
        loadList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances the page before loading. If the request fails, onError sees loadingMore and
        // steps page back.
        refreshing = false;
        loadingMore = true;
        page = page + 1;
        loadList();
    }

    /**
     * uid is sent only when logged in. The dialog opens only for a non-null response, and errors
     * are ignored.
     */
    private void shareComment(String tid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String params = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(CommunityShareEntity communityShareEntity) {
                if (communityShareEntity != null) {
                    shareDialog.setInfo(tid, communityShareEntity);
                    shareDialog.show();
                }
            }
        }, presenter.getService().getForumShare(Global.getHeaders(params), params));
    }

    public void handleEvent(ItemInfo itemInfo) {
        // Event 107 carries detail-screen results: neirong becomes likestatus, imgSize becomes
        // like count, and pos becomes replies. The write-back is skipped when clickedPosition is
        // unset or past the end of the list.
        if (itemInfo.id == 107) {
            if (clickedPosition >= 0 && communityList.size() > clickedPosition) {
                CommunityEntity entity = communityList.get(clickedPosition);
                entity.setLikestatus(itemInfo.neirong);
                entity.setLike_count(itemInfo.imgSize);
                entity.setReplies(itemInfo.pos);
                if (adapter != null) {
                    adapter.notifyItemChanged(clickedPosition);
                }
            }

        } else if (itemInfo.id == 101 || (itemInfo.id == Global.CODE.RXBUS_DOUBLE_CLICK && forumId.equals(itemInfo.neirong))) {
            // This runs for event 101 in every instance, but for the double-click code only in the
            // instance whose forumId equals neirong. It scrolls to the top and triggers a refresh
            // with drag rate 1, then restores 1.5.
            if (NetworkUtil.isNetworkAvailable(getContext()) && srlFmCommunityList != null) {
                rlvFmCommunityList.scrollToPosition(0);
                srlFmCommunityList.setHeaderMaxDragRate(1);
                srlFmCommunityList.finishLoadMore();
                srlFmCommunityList.autoRefresh();
                srlFmCommunityList.setHeaderMaxDragRate(1.5f);
            }
        } else if (itemInfo.id == 104 && forumId.equals(itemInfo.neirong)) {
            if (!firstLoad) {
                if (adapter != null) {
                    showUnreadBadges((MainActivity) getActivity(), adapter);
                }
            }
        } else if (itemInfo.id == 105 && forumId.equals(itemInfo.neirong)) {
            // Event 105 reloads page 0 with both flags cleared, so the loading dialog shows and
            // any load-more state is dropped.
            refreshing = false;
            loadingMore = false;
            page = 0;
            loadList();
        }
    }

    /**
     * 检测升级
     */
    private void checkUpgrade() {
        // On API 23 and up, both permissions are checked before a silent update check. The
        // requested array adds REQUEST_INSTALL_PACKAGES only from API 26. Below 23, the update
        // check runs directly.
        upgradeManager = AppUpgradeManager.getInstance(presenter);
        upgradeManager.register(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSION = null;
            if (Build.VERSION.SDK_INT >= 26) {
                PERMISSION = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                };
            } else {
                PERMISSION = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
            }
            int i = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.REQUEST_INSTALL_PACKAGES);
            int j = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (i == PackageManager.PERMISSION_GRANTED && j == PackageManager.PERMISSION_GRANTED) {
                upgradeManager.checkUpdateSilently(getContext());
            } else {
                requestPermissions(PERMISSION, Global.CODE.PERMISSION_PACKAGES);
            }
        } else {
            upgradeManager.checkUpdateSilently(getContext());
        }
    }


    /**
     * 播放
     */
    void autoPlayVideo(RecyclerView mRecyclerView) {
        // Releasing every video first means at most one plays. The bounds check covers a list that
        // has shrunk since playPosition was chosen.
        Jzvd.releaseAllVideos();
        if (communityList == null || communityList.size() <= playPosition) {
            return;
        }

        // Autoplay needs attachment "1", plus either Global.isAutoPlay or NetworkUtil.isYiDong
        // returning false.
        if ("1".equals(communityList.get(playPosition).getAttachment()) && (Global.isAutoPlay || !NetworkUtil.isYiDong(getContext()))) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            // The row must be laid out and contain a videoplayer view. Rows scrolled off screen
            // return null here, and then nothing plays.
            if (layoutManager == null || layoutManager.findViewByPosition(playPosition) == null || layoutManager.findViewByPosition(playPosition).findViewById(R.id.videoplayer) == null) {
                return;
            }
            JCVideoPlayerStandard jcVideoPlayerStandard = layoutManager.findViewByPosition(playPosition).findViewById(R.id.videoplayer);
            if (jcVideoPlayerStandard.getVisibility() != View.VISIBLE) {
                return;
            }
            // Playback starts through the start button only from normal, error or preparing
            // states, so a video that is already playing is not toggled.
            if (Jzvd.CURRENT_STATE_NORMAL == jcVideoPlayerStandard.currentState ||
                    Jzvd.CURRENT_STATE_ERROR == jcVideoPlayerStandard.currentState ||
                    Jzvd.CURRENT_STATE_PREPARING == jcVideoPlayerStandard.currentState) {
                jcVideoPlayerStandard.startButton.performClick();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Global.CODE.PERMISSION_PACKAGES) {
            // A single granted result is enough to run the silent update check once.
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    upgradeManager.checkUpdateSilently(getContext());
                    return;
                }
            }
        }
    }

    @Override
    public void onAdvertClick(String type,String url) {
        if("0".equals(type)){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("data", "advert");
            intent.putExtra("data2", url);
            startActivity(intent);
        }else if("1".equals(type)){
            if (UserSessionManager.isLoggedIn()) {
                Intent intent = new Intent(getContext(), PrizeDrawActivity.class);
                startActivity(intent);
            } else {
                UtilDialog.login(getContext());
            }
        }else if("2".equals(type)){
            ((MainActivity) getActivity()).setTabStateListener((button, widget1, widget2) -> {
                widget1.performClick();
            });
            ((MainActivity) getActivity()).refreshTabButtons();
        }else{
            checkUpgrade();
        }

    }
}
