/*
 * Shows a paged list of reward questions for one forum, with a banner carousel above it and four
 * filter tabs that are repeated in a second bar that stays pinned to the top. Setup runs in
 * loadData, which registers an event-bus listener, wires the refresh layout and adapter, sizes the
 * banner and then starts the post and banner requests. The fields currentPage, refreshing,
 * loadingMore and rewardFilter decide both the body of each post request and how its response is
 * merged into communityList. Bus events can patch the last clicked item, force a refresh, update
 * the badge or reload from page 0. Tab clicks restyle both tab bars and reload with a new filter.
 */
package com.ixnemex.yanghuadaquan.community;

import android.content.Intent;
import android.graphics.Typeface;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyBadgeFragment;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.ForumscrollEntity;
import com.ixnemex.yanghuadaquan.community.reward.BannerViewCreator;
import com.ixnemex.yanghuadaquan.community.reward.RewardActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to the refresh layout for pull-to-refresh and load-more, and to the adapter for item
 * clicks.
 */
public class CommunityRewardFragment extends LazyBadgeFragment
    implements OnRefreshListener, OnLoadMoreListener, CommunityAdapter.OnItemClickListener {
    /**
     * Stream from the bus, registered under this class's simple name; it is kept so onDestroyView
     * can unregister it with the same key.
     */
    private Observable<ItemInfo> subscription;
    private Unbinder unbinder;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_title_02)
    LinearLayout llTitle02;
    @BindView(R.id.tv_new_question)
    TextView tvNewQuestion;
    @BindView(R.id.tv_no_answer)
    TextView tvNoAnswer;
    @BindView(R.id.tv_will_accept)
    TextView tvWillAccept;
    @BindView(R.id.tv_accepted)
    TextView tvAccepted;
    @BindView(R.id.tv_new_question_02)
    TextView tvNewQuestion02;
    @BindView(R.id.tv_no_answer_02)
    TextView tvNoAnswer02;
    @BindView(R.id.tv_will_accept_02)
    TextView tvWillAccept02;
    @BindView(R.id.tv_accepted_02)
    TextView tvAccepted02;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.cb_head_community_pager)
    ConvenientBanner cbHeadCommunityPager;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.rlv_fm_community_reward)
    RecyclerView rlvFmCommunityReward;
    @BindView(R.id.cf_fm_community_reward)
    ClassicsFooter cfFmCommunityReward;
    @BindView(R.id.srl_fm_community_reward)
    SmartRefreshLayout srlFmCommunityReward;
    /**
     * List backing the adapter; whenever it is non-empty its first two entries are placeholder
     * rows (sticky and pager types), and posts start at index 2.
     */
    private List<CommunityEntity> communityList;
    private CommunityAdapter adapter;
    /**
     * Zero-based page index sent as nowpage; a successful response for page 0 replaces the list
     * instead of appending to it.
     */
    private int currentPage = 0;
    /**
     * Overwritten in onCreateView with the "data" argument, and also sent as fid in both requests.
     */
    private String forumId = "29";// 论坛ID
    private LoadingDialog loadingDialog;
    /**
     * True only during a pull-to-refresh; it keeps loadPosts from showing the loading dialog,
     * since the refresh header already shows progress.
     */
    private boolean refreshing = false;
    private boolean firstLoad = true;
    /**
     * True while a next-page request is in flight; on error it tells the handler to undo the page
     * increment.
     */
    private boolean loadingMore = false;
    @BindView(R.id.iv_fm_community_reward)
    ImageView ivFmCommunityReward;
    /**
     * Adapter position of the last opened item, -1 until one is clicked; event 107 uses it to
     * patch that row.
     */
    private int clickedPosition = -1;
    @BindView(R.id.ll_new_question)
    LinearLayout llNewQuestion;
    @BindView(R.id.ll_no_answer)
    LinearLayout llNoAnswer;
    @BindView(R.id.ll_will_accept)
    LinearLayout llWillAccept;
    @BindView(R.id.ll_accepted)
    LinearLayout llAccepted;
    @BindView(R.id.ll_new_question_02)
    LinearLayout llNewQuestion02;
    @BindView(R.id.ll_no_answer_02)
    LinearLayout llNoAnswer02;
    @BindView(R.id.ll_will_accept_02)
    LinearLayout llWillAccept02;
    @BindView(R.id.ll_accepted_02)
    LinearLayout llAccepted02;
    /**
     * Sent as rewardfilter; the default of 1 matches the new-question tab.
     */
    private int rewardFilter = 1;// 1新问题，2待采纳，3已采纳，4未回答
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    /**
     * The current fade animations are kept so that starting a new one can cancel the previous one
     * on the same field.
     */
    private AlphaAnimation fadeOutAnimation = null;
    private AlphaAnimation fadeInAnimation = null;

    /**
     * The forum id is stored under "data", the key onCreateView reads back; any other way of
     * creating the fragment leaves that key unset.
     */
    public static CommunityRewardFragment newInstance(String data) {
        CommunityRewardFragment li = new CommunityRewardFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        li.setArguments(args);
        return li;
    }

    /**
     * Uses the views bound in onCreateView, so it must run after that binding has happened.
     */
    @Override
    protected void loadData() {
        // The key is the simple class name; onDestroyView unregisters with the same key.
        subscription = RxBus.getInstance()
            .register(getClass().getSimpleName(), ItemInfo.class);
        // Events are delivered on the main thread because onEventReceived touches views and the
        // adapter.
        subscription.observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ItemInfo>() {
                @Override
                public void accept(ItemInfo itemInfo) throws Exception {
                    onEventReceived(itemInfo);
                }
            });
        communityList = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(getContext());
        tvRefresh.setVisibility(View.GONE);
        srlFmCommunityReward.setOnRefreshListener(this);
        srlFmCommunityReward.setOnLoadMoreListener(this);
        // A finish duration of zero makes the footer close right after a load-more ends, with no
        // delay.
        cfFmCommunityReward.setFinishDuration(0);
        // An animated GIF placeholder is loaded into the reward image view.
        RequestBuilder<GifDrawable> gifRequestBuilder = Glide.with(getActivity())
            .asGif();
        gifRequestBuilder.load(R.drawable.empty_loading);
        gifRequestBuilder.into(ivFmCommunityReward);
        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rlvFmCommunityReward.setLayoutManager(manager);
        adapter = new CommunityAdapter(getContext(), communityList);
        adapter.setOnItemClickListener(this);
        rlvFmCommunityReward.setAdapter(adapter);
        // The banner keeps a 69:19 shape at full screen width; the division comes first, so for
        // 1080 px, 1080/69 is 15 in integer math and the height is 15*19 = 285.
        int w = DisplayUtil.getScreenWidth();
        int h = w / 69 * 19;
        ViewGroup.LayoutParams params = cbHeadCommunityPager.getLayoutParams();
        params.height = h;
        params.width = w;
        cbHeadCommunityPager.setLayoutParams(params);
        // The post and banner requests start one after the other without waiting, so they can
        // finish in either order.
        loadPosts();
        loadBanner();
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses; once its size reaches the banner height h, the banner is scrolled out and the
        // pinned filter bar appears.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 轮播图滚出后显示吸顶的筛选栏
                if (Math.abs(verticalOffset) >= h) {
                    llTitle02.setVisibility(View.VISIBLE);
                } else {
                    llTitle02.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches one page of 10 posts for the current forum and filter. The loading dialog shows only
     * for a first-page load that is not a pull-to-refresh, which covers the first load, tab
     * switches and bus reloads; load-more never reaches this case because currentPage is already
     * above 0.
     */
    private void loadPosts() {
        if (currentPage == 0 && !refreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nowpage", currentPage);
        map.put("pagecount", 10);
        // uid is sent only for a logged-in user; a guest request has no uid key.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("type", 1);
        map.put("fid", forumId);
        map.put("rewardfilter", rewardFilter);
        // The same JSON string is used to build the headers and as the request body.
        String data = new Gson().toJson(map);
        Observable<List<CommunityEntity>> observable = presenter.getService().listQaPages(Global.getHeaders(data), data);
        presenter.subscribeAndTrack(new DisposableObserver<List<CommunityEntity>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // Bound views become null after ButterKnife unbinds in onDestroyView, and a
                // response can arrive after that.
                if (srlFmCommunityReward != null) {
                    srlFmCommunityReward.finishLoadMore(false);
                    srlFmCommunityReward.finishRefresh();
                }
                // Undoes the increment from onLoadMore so the next try asks for the same page
                // again; for example, page 3 fails and currentPage goes back to 2.
                if (loadingMore) {
                    loadingMore = false;
                    currentPage--;
                }
            }

            @Override
            public void onNext(List<CommunityEntity> nodes) {
                // The refresh tip shows after first loads, reloads and pull-to-refresh, but not
                // after a next page.
                if (!loadingMore) {
                    showRefreshTip();
                }
                // For a logged-in user whose unread self-board count is zero or less, the badge on
                // the host activity is cleared; this needs the host to be a MainActivity.
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.unread != null
                        && Global.unread.getBbs_self() <= 0) {
                        ((MainActivity) getActivity()).badgeView1.setBadgeNumber(0);
                    }
                }
                DialogUtil.dismissDialog(loadingDialog);
                if (srlFmCommunityReward != null) {
                    srlFmCommunityReward.finishLoadMore();
                    srlFmCommunityReward.finishRefresh();
                }
                // Page 0 replaces what was there, so the placeholders are added again below.
                if (currentPage == 0) {
                    communityList.clear();
                }
                if (loadingMore) {
                    loadingMore = false;
                }
                // A null context means the fragment is detached, so the merge is skipped.
                if (nodes != null && getContext() != null) {
                    // The two placeholder rows go in first, so for example a reply of 10 posts to
                    // an empty list gives 12 entries with posts at positions 2 to 11.
                    if (communityList == null || communityList.size() == 0) {
                        CommunityEntity entity = new CommunityEntity();
                        entity.setType(CommunityEntity.STICKTYPE);
                        communityList.add(entity);
                        entity = new CommunityEntity();
                        entity.setType(CommunityEntity.PAGERTYPE);
                        communityList.add(entity);
                    }
                    // 去掉与上一页末尾重复的帖子
                    if (communityList != null && communityList.size() > 10
                        && nodes != null && nodes.size() > 0) {
                        for (int i = communityList.size() - 10; i < communityList
                            .size(); i++) {
                            String tid = communityList.get(i).getTid();
                            for (int j = 0; j < nodes.size(); j++) {
                                if (tid != null && tid.equals(nodes.get(j).getTid())) {
                                    nodes.remove(j);
                                }
                            }
                        }
                    }
                    communityList.addAll(nodes);
                    // A size of exactly 2 means only the placeholders are there and no posts came
                    // back, so the empty view shows and load-more is turned off.
                    if (communityList.size() == 2) {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlFmCommunityReward.setEnableLoadMore(false);
                    } else {
                        if (llNoContent != null) {
                            llNoContent.setVisibility(View.GONE);
                        }
                        srlFmCommunityReward.setEnableLoadMore(true);
                    }
                }
                // The whole list is refreshed, because the step above may have cleared, re-seeded
                // or appended rows.
                adapter.notifyDataSetChanged();
            }
        }, observable);
    }

    /**
     * Fetches the banner slides for this forum; a failed request leaves the banner as the layout
     * set it.
     */
    private void loadBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("fid", forumId);
        String data = new Gson().toJson(map);
        Observable<List<ForumscrollEntity>> observable = presenter.getService().listNewForumScrolls(Global.getHeaders(data), data);
        presenter.subscribeAndTrack(new DisposableObserver<List<ForumscrollEntity>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<ForumscrollEntity> nodes) {
                // A null or empty reply leaves the banner untouched.
                if (nodes != null && nodes.size() > 0) {
                    cbHeadCommunityPager.setVisibility(View.GONE);
                    if (nodes != null && nodes.size() > 0) {
                        cbHeadCommunityPager.setVisibility(View.VISIBLE);
                        // Auto-scrolling every 2500 ms is turned on only when there is more than
                        // one slide.
                        if (nodes.size() > 1) {
                            cbHeadCommunityPager.startTurning(2500L);
                        }
                        cbHeadCommunityPager.setPages(() -> new BannerViewCreator(), nodes);
                        cbHeadCommunityPager.setPageIndicator(new int[]{R.drawable.page_indicator, R.drawable.page_indicator_focused});
                        cbHeadCommunityPager.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
                        cbHeadCommunityPager.setPointViewVisible(true);
                        // Each slide opens a screen chosen from its isreward flag and tid, always
                        // passing the tid as "data". For reward topics, tids "0", "1" and "2" open
                        // the reward list screen and any other tid opens reward detail. Slides
                        // that are not reward topics open the regular post detail.
                        cbHeadCommunityPager.setOnItemClickListener(position -> {
                            ForumscrollEntity entity = nodes.get(position);
                            String tid = entity.getTid();
                            if ("1".equals(entity.getIsreward())) {// 是否悬赏话题
                                if ("0".equals(tid) || "1".equals(tid)
                                    || "2".equals(tid)) {
                                    Intent intent = new Intent(
                                        getContext(),
                                        RewardActivity.class);
                                    intent.putExtra("data", tid);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(
                                        getContext(),
                                        RewardDetailActivity.class);
                                    intent.putExtra("data", tid);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(
                                    getContext(),
                                    CommunityDetailActivity.class);
                                intent.putExtra("data", tid);
                                startActivity(intent);
                            }
                        });
                        cbHeadCommunityPager.setManualPageable(true);
                    }
                }
            }
        }, observable);
    }

    /**
     * Dereferences the arguments, so the fragment must be given a Bundle, as newInstance does, or
     * this throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_community_reward, container,
            false);
        Bundle bundle = getArguments();
        forumId = bundle.getString("data");
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Routes bus events by id. 107 patches the last clicked row. 101, or a double-click event
     * whose neirong is this forum id, forces a refresh. 104 for this forum may update the badge.
     * 105 for this forum reloads from page 0.
     */
    public void onEventReceived(ItemInfo info) {
        if (info.id == 107) {
            // The index check guards against the list having shrunk, for example after a reload,
            // since the click was recorded.
            if (clickedPosition >= 0
                && communityList.size() > clickedPosition) {
                CommunityEntity entity = communityList.get(clickedPosition);
                // The row's like status, like count and replies are copied from the event's
                // neirong, imgSize and pos fields.
                entity.setLikestatus(info.neirong);
                entity.setLike_count(info.imgSize);
                entity.setReplies(info.pos);
                if (adapter != null) {
                    adapter.notifyItemChanged(clickedPosition);
                }
            }
        } else if (info.id == 101
            || (info.id == Global.CODE.RXBUS_DOUBLE_CLICK && forumId
            .equals(info.neirong))) {
            // The refresh is only forced when the network is available.
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                if (srlFmCommunityReward != null) {
                    rlvFmCommunityReward.scrollToPosition(0);
                    // The drag rate is lowered to 1.0 for the programmatic refresh and set back to
                    // 1.5 afterwards. Any refresh already running is finished first so autoRefresh
                    // can start a new one.
                    srlFmCommunityReward.setHeaderMaxDragRate(1.0f);
                    srlFmCommunityReward.finishRefresh();
                    srlFmCommunityReward.autoRefresh();
                    srlFmCommunityReward.setHeaderMaxDragRate(1.5f);
                }
            }
        } else if (info.id == 104) {
            if (forumId.equals(info.neirong)) {
                // The badge is only updated when firstLoad is false and the forum id is "29".
                if (!firstLoad) {
                    if ("29".equals(forumId)) {
                        if (adapter != null) {
                            updateBadge((MainActivity) getActivity(), adapter);
                        }
                    }
                }
            }
        } else if (info.id == 105) {
            if (forumId.equals(info.neirong)) {
                reloadFromStart();
            }
        }
    }

    /**
     * 显示刷新提示信息动画
     */
    private void showRefreshTip() {
        if (tvRefresh != null) {
            tvRefresh.setVisibility(View.VISIBLE);
            fadeInView(tvRefresh, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeOutView(tvRefresh, 500);
                }
            }, 1000);
        }
    }

    /**
     * 淡出
     */
    private void fadeOutView(View view, int duration) {
        // Does nothing for a null view or a negative duration. Any earlier fade-out is cancelled
        // so only the newest one runs.
        if (view == null || duration < 0) {
            return;
        }
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(duration);
        view.startAnimation(fadeOutAnimation);
        // When the fade ends, tvRefresh is set to GONE so it stops taking up layout space after
        // going transparent.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                tvRefresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 淡入
     */
    private void fadeInView(View view, int duration) {
        // Same guards as fadeOutView; the view keeps its visibility and only its alpha is
        // animated.
        if (view == null || duration < 0) {
            return;
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(duration);
        view.startAnimation(fadeInAnimation);
    }

    /**
     * Left empty; all view setup happens in loadData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onVisibleRefresh() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (subscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(),
                subscription);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        clickedPosition = position;
        CommunityEntity entity = communityList.get(position);
        // 跳转至悬赏详情
        Global.COMMUNITY_SEND_TYPE = 0;
        Intent intent = new Intent(getContext(), RewardDetailActivity.class);
        intent.putExtra("data", entity.getTid());
        startActivity(intent);
    }

    /**
     * Resets the page and both flags so loadPosts treats this as a first load and shows the
     * loading dialog. The list also scrolls back to the top.
     */
    private void reloadFromStart() {
        currentPage = 0;
        refreshing = false;
        loadingMore = false;
        rlvFmCommunityReward.scrollToPosition(0);
        loadPosts();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshing = true;
        loadingMore = false;
        srlFmCommunityReward.setHeaderMaxDragRate(1.5f);
        currentPage = 0;
        loadPosts();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshing = false;
        loadingMore = true;
        currentPage++;
        loadPosts();
    }

    /**
     * Each tab appears in both the main bar and the pinned bar, and each pair shares a case, so
     * both bars always show the same selection. The chosen tab gets the primary color, the
     * selected background and bold text; the other three get the hint color, no background and
     * normal text. Then rewardFilter is set and the list reloads from page 0.
     */
    @OnClick({R.id.ll_new_question, R.id.ll_no_answer, R.id.ll_will_accept,
        R.id.ll_accepted, R.id.ll_new_question_02, R.id.ll_no_answer_02,
        R.id.ll_will_accept_02, R.id.ll_accepted_02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_accepted:
            case R.id.ll_accepted_02:
                tvNewQuestion.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNewQuestion02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNewQuestion.setBackgroundResource(0);
                tvNewQuestion02.setBackgroundResource(0);
                tvNewQuestion.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNewQuestion02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNoAnswer.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNoAnswer02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNoAnswer.setBackgroundResource(0);
                tvNoAnswer02.setBackgroundResource(0);
                tvNoAnswer.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNoAnswer02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvWillAccept.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvWillAccept02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvWillAccept.setBackgroundResource(0);
                tvWillAccept02.setBackgroundResource(0);
                tvWillAccept.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvWillAccept02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvAccepted.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvAccepted02.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvAccepted
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvAccepted02
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvAccepted.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvAccepted02.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                // The accepted tab sends filter 3.
                rewardFilter = 3;
                reloadFromStart();
                break;
            case R.id.ll_no_answer:
            case R.id.ll_no_answer_02:
                tvNewQuestion.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNewQuestion02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNewQuestion.setBackgroundResource(0);
                tvNewQuestion02.setBackgroundResource(0);
                tvNewQuestion.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNewQuestion02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNoAnswer.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvNoAnswer02.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvNoAnswer
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvNoAnswer02
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvNoAnswer.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvNoAnswer02.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvWillAccept.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvWillAccept02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvWillAccept.setBackgroundResource(0);
                tvWillAccept02.setBackgroundResource(0);
                tvWillAccept.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvWillAccept02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvAccepted.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvAccepted02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvAccepted.setBackgroundResource(0);
                tvAccepted02.setBackgroundResource(0);
                tvAccepted.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvAccepted02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                // The no-answer tab sends filter 4.
                rewardFilter = 4;
                reloadFromStart();
                break;
            case R.id.ll_will_accept:
            case R.id.ll_will_accept_02:
                tvNewQuestion.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNewQuestion02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNewQuestion.setBackgroundResource(0);
                tvNewQuestion02.setBackgroundResource(0);
                tvNewQuestion.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNewQuestion02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNoAnswer.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNoAnswer02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNoAnswer.setBackgroundResource(0);
                tvNoAnswer02.setBackgroundResource(0);
                tvNoAnswer.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNoAnswer02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvWillAccept.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvWillAccept02.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvWillAccept
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvWillAccept02
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvWillAccept.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvWillAccept02.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvAccepted.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvAccepted02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvAccepted.setBackgroundResource(0);
                tvAccepted02.setBackgroundResource(0);
                tvAccepted.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvAccepted02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                // The will-accept tab sends filter 2.
                rewardFilter = 2;
                reloadFromStart();
                break;
            case R.id.ll_new_question:
            case R.id.ll_new_question_02:
                tvNewQuestion.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvNewQuestion02.setTextColor(
                    getResources().getColor(R.color.colorPrimary));
                tvNewQuestion
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvNewQuestion02
                    .setBackgroundResource(R.drawable.bg_selected_black_yh);
                tvNewQuestion.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvNewQuestion02.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvNoAnswer.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNoAnswer02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvNoAnswer.setBackgroundResource(0);
                tvNoAnswer02.setBackgroundResource(0);
                tvNoAnswer.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvNoAnswer02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvWillAccept.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvWillAccept02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvWillAccept.setBackgroundResource(0);
                tvWillAccept02.setBackgroundResource(0);
                tvWillAccept.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvWillAccept02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvAccepted.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvAccepted02.setTextColor(
                    getResources().getColor(R.color.colorTextHint));
                tvAccepted.setBackgroundResource(0);
                tvAccepted02.setBackgroundResource(0);
                tvAccepted.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvAccepted02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                // The new-question tab sends filter 1, the same as the default.
                rewardFilter = 1;
                reloadFromStart();
                break;
        }
    }
}
