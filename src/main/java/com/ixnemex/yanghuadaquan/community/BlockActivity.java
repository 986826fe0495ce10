/*
 * Shows one community category as a paged, pull-to-refresh list of posts, with liking, sharing,
 * opening a post and auto-playing the video of whichever row is in focus. initWeight reads the
 * category id and keyword from the Intent, wires the refresh layout, adapter and scroll listener,
 * then calls loadData for page 0. onRefresh and onLoadMore set pageIndex and isRefreshing before
 * calling loadData, whose result is merged into communityList, the same list the adapter renders.
 * The scroll listener updates playingPosition and calls autoPlayVideo. The RxBus registration made
 * in initWeight is released in onDestroy under the same class-name key.
 */
package com.ixnemex.yanghuadaquan.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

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
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 栏目
 */
public class BlockActivity extends MBaseAty implements OnRefreshListener, OnLoadMoreListener, CommunityAdapter.OnPostActionListener, CommunityAdapter.OnItemClickListener {

    private String categoryId;//分类id
    private String keyword;//关键词
    private CommunityAdapter adapter;
    private List<CommunityEntity> communityList;
    private DialogShare shareDialog;
    /**
     * Set by onRefresh and cleared by onLoadMore; loadData reads it so that a pull-to-refresh,
     * which has its own header animation, does not also show loadingDialog.
     */
    private boolean isRefreshing;//是否正在刷新，用以判断显示不显示加载dialog
    /**
     * Registered under getClass().getSimpleName(); onDestroy must unregister it with that same
     * key.
     */
    private Observable<ItemInfo> busSubscription;
    private LoadingDialog loadingDialog;
    @BindView(R.id.iv_fm_community_list)
    ImageView ivFmCommunityList;
    @BindView(R.id.rlv_fm_community_list)
    RecyclerView rlvFmCommunityList;
    @BindView(R.id.cf_fm_community_list)
    ClassicsFooter cfFmCommunityList;
    @BindView(R.id.srl_fm_community_list)
    SmartRefreshLayout srlFmCommunityList;

    @BindView(R.id.pv_up_progress)
    ProgressView pvUpProgress;

    /**
     * Zero-based page sent as "nowpage"; onRefresh resets it to 0, onLoadMore increments it, and a
     * failed load of a later page steps it back.
     */
    private int pageIndex = 0;
    private Handler handler = new Handler();
    /**
     * Adapter position of the row whose video should play; the scroll listener compares against it
     * so that the same row is not restarted on every scroll event.
     */
    int playingPosition = 0;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();

        // Events arrive on the main thread and are passed to handleRxBusEvent, which updates the
        // upload progress view.
        busSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        busSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> handleRxBusEvent(info));

        Intent intent = getIntent();
        loadingDialog = DialogUtil.createDialog(this);

        // "data" carries the category id and "data2" the keyword; the keyword is also the screen
        // title, and both are added to each list request by loadData.
        categoryId = intent.getStringExtra("data");
        keyword = intent.getStringExtra("data2");
        setTitle(keyword);

        communityList = new ArrayList<>();
        // These Jzvd settings are static, so they apply to every player in the process, not just
        // this screen.
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

        shareDialog = new DialogShare(this, 1, R.style.dialog_share, mainApiService);
        srlFmCommunityList.setOnRefreshListener(this);//刷新监听
        srlFmCommunityList.setOnLoadMoreListener(this);//loadmore监听
        cfFmCommunityList.setFinishDuration(0);
        // The loading GIF is loaded with Glide into ivFmCommunityList.
        RequestBuilder<GifDrawable> gifWithHeaderBuilder = Glide.with(this).asGif();
        gifWithHeaderBuilder.load(R.mipmap.loading_progress);
        gifWithHeaderBuilder.into(ivFmCommunityList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvFmCommunityList.setLayoutManager(layoutManager);
        // The adapter holds the same communityList instance that loadData mutates, so each change
        // must be followed by a notify call to reach the screen.
        adapter = new CommunityAdapter(this, communityList);
        adapter.setOnItemClickListener(this);
        adapter.setLikeListener(this);
        rlvFmCommunityList.setAdapter(adapter);
        // Runs the first page load; pageIndex is 0 and isRefreshing is false here, so the loading
        // dialog is shown.
        loadData();

        rlvFmCommunityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getBaseline();
                if (layoutManager != null) {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    View child = layoutManager.findViewByPosition(firstVisiblePosition);
                    if (child == null) return;
                    if (dy > 0) {// 向下滚动
                        // The bottom edge of the top row is top + height; with height 300 and top
                        // -210 the bottom is 90, which is at most 300/3 = 100, so under a third of
                        // it is still visible and focus moves to the next row.
                        if ((child.getHeight() + child.getTop()) <= (child.getHeight() / 3)) {// 当上滑至初始位置三分之一时
                            // Fewer than two attached children means there is no next row on
                            // screen to play.
                            if (layoutManager.getChildCount() < 2) {
                                return;
                            }
                            // 正在播放显示且不是当前可见item自动播放下一项
                            if (playingPosition == firstVisiblePosition + 1) return;
                            // Recording the new position before autoPlayVideo matters, because
                            // autoPlayVideo looks the row up by playingPosition.
                            playingPosition = firstVisiblePosition + 1;
                            layoutManager.findViewByPosition(playingPosition);
                            autoPlayVideo(recyclerView);

                        } else {
                            // 否则自动播放当前可见项
                            if (playingPosition == firstVisiblePosition) return;
                            playingPosition = firstVisiblePosition;
                            autoPlayVideo(recyclerView);

                        }
                    }

                    if (dy < 0) {// 向上滚动
                        // When scrolling back up, the top row regains focus once at least two
                        // thirds of it shows: with height 300 and top -90 the bottom is 210, which
                        // is at least 300*2/3 = 200.
                        if ((child.getHeight() + child.getTop()) >= (child.getHeight() * 2 / 3)) {// 当下滑至最后1/3
                            if (layoutManager.getChildCount() < 2) {
                                return;
                            }
                            if (playingPosition == firstVisiblePosition) return;
                            playingPosition = firstVisiblePosition;
                            autoPlayVideo(recyclerView);
                        } else {

                            // Otherwise the top row is still mostly hidden, so the row below it
                            // keeps focus.
                            if (playingPosition == firstVisiblePosition + 1) return;
                            playingPosition = firstVisiblePosition + 1;
                            autoPlayVideo(recyclerView);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate; initWeight dereferences the
        // bound views, so binding has to come first.
        setContentView(R.layout.activity_community_block);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The blocking dialog appears only for the first page of a non-pull load; loading more
        // pages relies on the footer instead.
        if (pageIndex == 0 && !isRefreshing)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("nowpage", pageIndex);
        map.put("pagecount", 10);
        if (UserSessionManager.isLoggedIn())
            map.put("uid", UserSessionManager.getUid());
        if (keyword != null && !keyword.isEmpty())
            map.put("keyword", keyword);
        map.put("type", 1);
        // fid is left out when the category id is missing, empty or "-1", so the request is not
        // filtered by category.
        if (categoryId != null && !categoryId.isEmpty() && !"-1".equals(categoryId))
            map.put("fid", categoryId);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityEntity>>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // Undoes the increment made by onLoadMore: if loading page 2 fails, pageIndex goes
                // back to 1, and the next load-more asks for page 2 again.
                if (pageIndex > 0)
                    pageIndex--;
                if (srlFmCommunityList != null) {
                    srlFmCommunityList.finishRefresh(false);
                    srlFmCommunityList.finishLoadMore();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CommunityEntity> communityList) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlFmCommunityList != null) {
                    srlFmCommunityList.finishRefresh();
                    srlFmCommunityList.finishLoadMore();
                }
                // A first-page result replaces the list, while later pages are appended.
                if (pageIndex == 0)
                    BlockActivity.this.communityList.clear();
                if (communityList != null) {
                    // An empty list first gets a STICKTYPE entity at index 0, so that entry always
                    // sits ahead of the posts from page 0.
                    if (BlockActivity.this.communityList == null || BlockActivity.this.communityList.size() == 0) {
                        CommunityEntity entity = new CommunityEntity();
                        entity.setType(CommunityEntity.STICKTYPE);
                        BlockActivity.this.communityList.add(entity);
                    }

                    // 去掉与已有最后10条重复的帖子
                    if (BlockActivity.this.communityList != null && BlockActivity.this.communityList.size() > 10 && communityList != null && communityList.size() > 0) {
                        // Only the last ten stored entries are compared, because size > 10 is
                        // required, so the starting index is at least 1 and the STICKTYPE entry at
                        // index 0 is never read. Incoming posts whose tid equals one of these are
                        // removed before appending.
                        for (int i = BlockActivity.this.communityList.size() - 10; i < BlockActivity.this.communityList.size(); i++) {
                            String old = BlockActivity.this.communityList.get(i).getTid();
                            for (int j = 0; j < communityList.size(); j++) {
                                if (old.equals(communityList.get(j).getTid())) {
                                    communityList.remove(j);
                                }
                            }
                        }
                    }
                    // If the server returns null, nothing is appended, yet a page-0 clear still
                    // applies and the adapter is refreshed.
                    BlockActivity.this.communityList.addAll(communityList);
                }
                adapter.notifyDataSetChanged();
            }
        }, mainApiService.getService().getCommunityList(Global.getHeaders(json), json));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        pageIndex++;
        loadData();
    }

    @Override
    public void onPraiseAnimate(LottieAnimationView lottieAnimationView, int position) {
        // Liking requires a session; without one, the login dialog is shown instead.
        if (UserSessionManager.isLoggedIn())
            likeCommunity(lottieAnimationView, position);
        else
            UtilDialog.login(this);
    }

    @Override
    public void onReplyClick(int position) {
        if (UserSessionManager.isLoggedIn())
            shareCommunity(communityList.get(position).getTid());
        else
            UtilDialog.login(this);
    }

    /**
     * 点赞或取消点赞
     */
    private void likeCommunity(final LottieAnimationView lottieAnimationView, int position) {
        final CommunityEntity community = communityList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", community.getTid());
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void refreshLikeItem(int position) {
                adapter.notifyItemChanged(position, "123");
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                int like_count = community.getLike_count();
                // The server decides the direction: status 1 means liked (count +1, likestatus
                // "1"), status 2 means unliked (count -1, likestatus "2"). Any other status leaves
                // the entity unchanged, but the row is still refreshed.
                if (resultEntity.getStatus() == 1) {//点赞操作
                    IntegralEntity entity = resultEntity.getJf_res();
                    if (entity != null && !entity.getMessage().isEmpty())
                        ToastUtil.showPointsToast(BlockActivity.this, entity.getName(), entity.getJifen());
                    community.setLike_count(like_count + 1);
                    community.setLikestatus("1");
                    lottieAnimationView.playAnimation();
                } else if (resultEntity.getStatus() == 2) {//取消点赞操作
                    community.setLike_count(like_count - 1);
                    community.setLikestatus("2");
                    lottieAnimationView.playAnimation();
                }

                // The row rebind is delayed by the Lottie animation's duration so that it does not
                // cut the animation short; the position captured at click time is reused.
                handler.postDelayed(() -> refreshLikeItem(position), lottieAnimationView.getDuration());

            }
        }, mainApiService.getService().likeForum(Global.getHeaders(json), json));
    }

    /**
     * 分享帖
     */
    private void shareCommunity(String tid) {
        // Share details are fetched per post tid, and onNext fills shareDialog with the result and
        // shows it; a failed request shows nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn())
            map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommunityShareEntity shareEntity) {
                if (shareEntity != null && BlockActivity.this != null) {
                    shareDialog.setInfo(tid, shareEntity);
                    shareDialog.show();
                }
            }
        }, mainApiService.getService().getForumShare(Global.getHeaders(json), json));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same simple-class-name key as the registration in initWeight.
        if (busSubscription != null)
            RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
    }

    /**
     * rxBus接收消息事件
     */
    private void handleRxBusEvent(ItemInfo event) throws Exception {
        // The check guards against an event arriving after the progress view reference has been
        // cleared.
        if (pvUpProgress != null)
            pvUpProgress.rxBusCall(1, event);
    }

    @Override
    public void onItemClick(View view, int position) {
        CommunityEntity entity = communityList.get(position);
        // Written into shared static state before either detail screen is started.
        Global.COMMUNITY_SEND_TYPE = 6;
        // Posts whose isreward is "1" open the reward detail screen; all others open the normal
        // detail screen. Both receive the tid under "data".
        if (entity.getIsreward() != null && "1".equals(entity.getIsreward())) {
            Intent intent = new Intent(this, RewardDetailActivity.class);
            intent.putExtra("data", entity
                    .getTid());
            startActivity(intent);
        } else {
            //已读标示
            if (UserSessionManager.isLoggedIn()) {
                // The read mark is local and only set for logged-in users; notifyItemChanged
                // redraws just that row.
                entity.setRead(true);
                adapter.notifyItemChanged(position);
            }
            Intent intent = new Intent(this, CommunityDetailActivity.class);
            intent.putExtra("data", entity
                    .getTid());
            startActivity(intent);
        }
    }

    /**
     * 自动播放视频
     */
    void autoPlayVideo(RecyclerView recyclerView) {
        // Every player is released first, so at most one video plays even when the function
        // returns early below.
        Jzvd.releaseAllVideos();
        // Auto-play is skipped when Global.isAutoPlay is false and NetworkUtil.isYiDong returns
        // true; playback then stays stopped after the release above.
        if (!Global.isAutoPlay && NetworkUtil.isYiDong(this)) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The row at playingPosition may have scrolled off or have no video player, in which case
        // nothing starts.
        if (layoutManager == null || layoutManager.findViewByPosition(playingPosition) == null) return;
        if (layoutManager.findViewByPosition(playingPosition).findViewById(R.id.jcnc_irfv_video) == null) return;
        JCVideoPlayerStandard standard = layoutManager.findViewByPosition(playingPosition).
                findViewById(R.id.jcnc_irfv_video);
        // The player is started only from the normal, error or preparing states, by simulating a
        // tap on its start button.
        if (standard.currentState == Jzvd.CURRENT_STATE_NORMAL
                || standard.currentState == Jzvd.CURRENT_STATE_ERROR
                || standard.currentState == Jzvd.CURRENT_STATE_PREPARING) {
            standard.startButton.performClick();
        }

    }

}
