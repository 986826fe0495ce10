/*
 * Runs a paged post feed with four tabs (topic, picked, newest, followed) inside the main
 * activity, using pull-to-refresh and load-more. It lets the user like, follow, comment on, reply
 * to, delete and share posts. loadData wires the views, adapter, dialogs and an RxBus
 * subscription, then requests the first page. loadList is the central request that every tab
 * switch, refresh, load-more and retry goes through. Its callbacks mutate flowerList, which is the
 * same list object the adapter renders. Shared fields (pageIndex, the refresh/load-more flags,
 * selectedPosition and the reply target) carry state from the user's gesture to the asynchronous
 * response that consumes it.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.FlowerSendActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.FlowerIdentificationActivity;
import com.ixnemex.yanghuadaquan.login.LoginActivity;
import com.ixnemex.yanghuadaquan.login.WebViewActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.search.SearchActivity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.update.AppUpgradeManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.LoginView;
import com.ixnemex.yanghuadaquan.utils.NetworkAnomaly;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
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
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter, dialog, network-error and login-view callbacks all land here, so each user action on a
 * row is turned into a presenter request. The row is identified by its adapter position, stored in
 * a field where the response needs it later.
 */
public class FlowerFragment extends LazyViewFragment implements OnRefreshListener, OnLoadMoreListener, FlowerListAdapter.OnCommentItemClickListener,
        FlowerListAdapter.OnCommentItemLongClickListener, FlowerListAdapter.OnActionListener, CommentInputDialog.SubmitListener,
        NetworkAnomaly.ReloadListener, FlowerListAdapter.OnItemClickListener, UtilDialog.ConfirmListener, CommentInputDialog.AtListener, LoginView.LoginListener {
    /**
     * The adapter is built with this exact list at loadData, so every add or remove here must be
     * followed by a notify call on the adapter.
     */
    private List<FlowerListEntity> flowerList;
    private FlowerListAdapter adapter;
    @BindView(R.id.ll_flower_choice)
    LinearLayout llFlowerChoice;
    @BindView(R.id.tv_flower_choice)
    TextView tvFlowerChoice;
    @BindView(R.id.iv_flower_choice_line)
    ImageView ivFlowerChoiceLine;
    @BindView(R.id.ll_flower_follow)
    LinearLayout llFlowerFollow;
    @BindView(R.id.tv_flower_follow)
    TextView tvFlowerFollow;
    @BindView(R.id.iv_flower_follow_line)
    ImageView ivFlowerFollowLine;
    @BindView(R.id.ll_flower_new)
    LinearLayout llFlowerNew;
    @BindView(R.id.tv_flower_new)
    TextView tvFlowerNew;
    @BindView(R.id.iv_flower_new_line)
    ImageView ivFlowerNewLine;
    @BindView(R.id.ll_flower_topic)
    LinearLayout llFlowerTopic;
    @BindView(R.id.tv_flower_topic)
    TextView tvFlowerTopic;
    @BindView(R.id.iv_flower_topic_line)
    ImageView ivFlowerTopicLine;
    @BindView(R.id.srl_flower)
    SmartRefreshLayout srlFlower;
    @BindView(R.id.rlv_flower)
    RecyclerView rlvFlower;
    @BindView(R.id.iv_flower)
    ImageView ivFlower;
    @BindView(R.id.cf_flower)
    ClassicsFooter cfFlower;
    @BindView(R.id.na_flower)
    NetworkAnomaly naFlower;
    private LoadingDialog loadingDialog;
    /**
     * Zero-based page number sent as "nowpage". A response for page 0 replaces the list, and any
     * other page appends to it.
     */
    private int pageIndex = 0;
    /**
     * Sent as "pagecount". The duplicate check in loadList uses its own literal 10, not this
     * field.
     */
    private int pageCount = 10;
    /**
     * loadList sends this value as "type", except for 0, which instead sends a "topic" key. It
     * starts at 2, matching the newest tab, whose paint loadData makes bold.
     */
    private int listType = 2;// 0话题,1精选,2最新,3关注
    /**
     * True only during a pull-to-refresh, and then it suppresses the loading dialog because the
     * refresh header already shows progress.
     */
    private boolean isRefreshing = false;
    /**
     * True during load-more. It skips re-reading lastTime and showing the refresh tip, and on
     * failure it makes onError step pageIndex back.
     */
    private boolean isLoadingMore = false;
    /**
     * Read by sendComment, deleteComment and deletePost to find the post that an earlier tap or
     * long-press picked.
     */
    private int selectedPosition;// 指定被评论或删除的item
    private CommentInputDialog commentDialog;
    /**
     * Reply target for the next comment. onMoreClick sets all three to null for a top-level
     * comment, and onCommentItemClick fills them from the tapped comment.
     */
    private String repAuthor, repId, repAuthorId;
    /**
     * Paired with selectedPosition, so deleteComment can find the comment inside that post's
     * comment list.
     */
    private int commentPosition;// 指定被删除的回复
    /**
     * isDeletingComment picks deletePost over deleteComment in onConfirmClick. isNetRetry lets the
     * next successful load hide the network error view.
     */
    private boolean isDeletingComment = false, isNetRetry = false;
    /**
     * Holds the newest tab's text paint. onViewClicked toggles its bold flag alongside the other
     * three tab paints.
     */
    private TextPaint boldPaint;
    /**
     * Seconds-based timestamp read from preferences before a newest-tab refresh. A positive value
     * makes showRefreshResult ask the server how many posts arrived since then.
     */
    private int lastTime;
    private int newMsgCount = 0;
    // 当前自动播放视频的位置
    int playingPosition = 0;
    @BindView(R.id.lov_no_login)
    LoginView lovNoLogin;
    @BindView(R.id.tv_flower_refresh)
    TextView tvFlowerRefresh;
    @BindView(R.id.iv_flower_search)
    ImageView ivFlowerSearch;
    @BindView(R.id.iv_flower_shihua)
    ImageView ivFlowerShihua;
    @BindView(R.id.iv_flower_send)
    ImageView ivFlowerSend;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.pv_up_progress)
    ProgressView pvUpProgress;
    /**
     * Kept so onDestroyView can unregister the same stream from RxBus.
     */
    private Observable busSubscription;
    private Unbinder unbinder;
    private DialogShare shareDialog;
    /**
     * Position of the row opened in the detail screen, consumed by onActivityResult for request
     * code 101.
     */
    private int clickedPosition;
    private List<TopicEntity> topicList;
    /**
     * Mentions parsed from the comment editor after an @-selection returns. sendComment turns them
     * into MentionEntity objects and then clears this field.
     */
    private List<TMEntity> mentionList;
    private AppUpgradeManager upgradeManager;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The Unbinder is stored so onDestroyView can release the ButterKnife bindings made here.
        View v = inflater.inflate(2131493058, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onVisibleRefresh() {
        // The adapter is null until loadData runs, so showing the fragment before its data is
        // loaded does not hand anything to the main activity.
        if (adapter != null) {
            attachAdapter((MainActivity)getActivity(),adapter);
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void loadData() {
        // Events come from a bus channel keyed by this class's simple name and are forwarded to
        // the upload progress view on the main thread. The null check covers events that arrive
        // after the views were unbound.
        busSubscription = RxBus.getInstance().register(FlowerFragment.class.getSimpleName(), ItemInfo.class);
        busSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo item) throws Exception {
                        if (pvUpProgress!=null)
                        pvUpProgress.rxBusCall(0, item);
                    }
                });
        // The newest tab is the selected tab at start, so its paint begins bold. Later tab clicks
        // reuse this same paint reference.
        boldPaint = tvFlowerNew.getPaint();
        boldPaint.setFakeBoldText(true);
        // The share dialog is created once and refilled by showShareDialog before each show.
        shareDialog = new DialogShare(getContext(), 3, 2131689997, presenter);
        loadingDialog = DialogUtil.createDialog(getContext());
        tvFlowerRefresh.setVisibility(View.GONE);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity()).asGif();
        requestBuilder.load(2131558874);
        requestBuilder.into(ivFlower);
        srlFlower.setOnRefreshListener(this);
        srlFlower.setOnLoadMoreListener(this);
        // A zero finish duration removes the load-more footer immediately when finishLoadMore is
        // called.
        cfFlower.setFinishDuration(0);
        flowerList = new ArrayList<>();
        topicList = new ArrayList<>();
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        // A static library flag, so setting it here affects every player in the process, not just
        // this list's.
        Jzvd.WIFI_TIP_DIALOG_SHOWED=true;
        // Declared final so the anonymous scroll listener below can capture it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlvFlower.setLayoutManager(layoutManager);
        // The adapter receives the live flowerList, so loadList and the action callbacks mutate
        // what it displays directly.
        adapter = new FlowerListAdapter(getContext(), flowerList);
        adapter.setOnCommentItemClickListener(this);
        adapter.setOnCommentItemLongClickListener(this);
        adapter.setOnActionListener(this);
        adapter.setOnItemClickListener(this);
        rlvFlower.setAdapter(adapter);
        // Submitting the dialog comes back through onSubmit to sendComment. Its @ button comes
        // back through onFlowerCommentAtListener.
        commentDialog = new CommentInputDialog(getContext(), 2131689996);
        commentDialog.setSubmitListener(this);
        commentDialog.setAtListener(this);

        naFlower.setOnReloadListener(this);
        lovNoLogin.setOnLoginListener(this);
        // Without a network, no request is made and the error view is shown. Its reload button
        // leads to onReloadListener.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            naFlower.setVisibility(View.GONE);
            refreshAll();
        } else {
            naFlower.setVisibility(View.VISIBLE);
        }
        //添加列表的滚动事件
        rlvFlower.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView Recyclerview, int dx, int dy) {
                super.onScrolled(Recyclerview, dx, dy);
                float baseLine = Recyclerview.getBaseline();
                if (layoutManager != null) {
                    // 获取第一个可见view的位置
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    View lastChildView = layoutManager.findViewByPosition(firstItemPosition);
                    if (lastChildView != null) {
                        // When scrolling up, the next row takes over once at most a third of the
                        // first row is still visible. Example: height 300 and top -220 gives 80 <=
                        // 100, so position+1 plays. Top -100 gives 200, so the first row plays.
                        if (dy > 0) {
                            //向上滑动
                            int top = lastChildView.getTop();
                            int height = lastChildView.getHeight();
                            if (top + height <= height / 3) {
                                int size = layoutManager.getChildCount();
                                // With fewer than two attached children there is no following row
                                // to switch to, so nothing changes.
                                if (size < 2) {
                                    return;
                                }
                                // Returning early keeps the current video playing instead of
                                // releasing and restarting it on every scroll tick.
                                if (playingPosition == firstItemPosition + 1) {
                                    return;
                                }
                                playingPosition = firstItemPosition + 1;
                                View SecondChildView = layoutManager.findViewByPosition(playingPosition);
                                playVisibleVideo(Recyclerview);
                            } else {
                                /**
                                 * firstItemPosition 可播放
                                 */
                                if (playingPosition == firstItemPosition) {
                                    return;
                                }
                                playingPosition = firstItemPosition;
                                playVisibleVideo(Recyclerview);
                            }
                        }
                        if (dy < 0) {
                            //向下滑动
                            int top = lastChildView.getTop();
                            int height = lastChildView.getHeight();
                            // When scrolling down, the first row is chosen while at least two
                            // thirds of it are visible. Example: height 300 and top -90 gives 210
                            // >= 200, so the first row plays. Top -120 gives 180, so position+1
                            // plays.
                            if (top + height >= height * 2 / 3) {
                                int size = layoutManager.getChildCount();
                                if (size < 2) {
                                    return;
                                }
                                if (playingPosition == firstItemPosition) {
                                    return;
                                }
                                playingPosition = firstItemPosition;
                                playVisibleVideo(Recyclerview);
                            } else {
                                if (playingPosition == firstItemPosition + 1) {
                                    return;
                                }
                                playingPosition = firstItemPosition + 1;
                                playVisibleVideo(Recyclerview);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Releases every player first, then starts only the one at playingPosition. It does so only
     * when that post's attachment is "1", autoplay is enabled or the connection is not mobile
     * data, the row is laid out, its player is visible, and the player is in the normal, error or
     * preparing state. Starting is done by clicking the player's own start button, so the player's
     * usual start path runs.
     */
    void playVisibleVideo(RecyclerView Recyclerview) {
        Jzvd.releaseAllVideos();

        // playingPosition can be firstItemPosition+1, which may lie past the end of the list. This
        // bound check skips that case.
        if (flowerList != null && flowerList.size() > playingPosition) {
            if ("1".equals(flowerList.get(playingPosition).getAttachment())) {
                if (Global.isAutoPlay || !NetworkUtil.isYiDong(getContext())) {
                    RecyclerView.LayoutManager layoutManager = Recyclerview.getLayoutManager();
                    if (layoutManager != null) {
                        View viewByPosition = layoutManager.findViewByPosition(playingPosition);
                        if (viewByPosition != null) {
                            JCVideoPlayerStandard standard = viewByPosition.findViewById(R.id.videoplayer);
                            if (standard != null && standard.getVisibility() == View.VISIBLE) {
                                // 播放器处于可开始的状态时点击开始播放
                                int currentState = standard.currentState;
                                if (currentState == Jzvd.CURRENT_STATE_NORMAL || currentState == Jzvd.CURRENT_STATE_ERROR || currentState == Jzvd.CURRENT_STATE_PREPARING) {
                                    standard.startButton.performClick();
                                }
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Resets paging and both flags, so loadList shows the loading dialog and its response replaces
     * the list rather than appending to it.
     */
    private void switchTab(int mode) {
        listType = mode;
        pageIndex = 0;
        isRefreshing = false;
        isLoadingMore = false;
        rlvFlower.scrollToPosition(0);
        loadList();
    }

    /**
     * Builds the list request from listType and pageIndex and merges the response into flowerList.
     * The followed tab needs a login. Without one, only the login view is shown and flowerList
     * keeps whatever the previous tab loaded.
     */
    private void loadList() {
        if (listType == 3) {
            if (!UserSessionManager.isLoggedIn()) {
                lovNoLogin.setVisibility(View.VISIBLE);
                return;
            }
        }
        lovNoLogin.setVisibility(View.GONE);
        // Only a first page that does not come from pull-to-refresh gets the modal loading dialog.
        // Load-more and pull refresh show their own indicators.
        if (pageIndex == 0 && !isRefreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        // The timestamp is re-read for a first page or refresh, not for load-more. So
        // showRefreshResult compares against the time saved at the previous refresh.
        if (listType == 2) {
            if (!isLoadingMore) {
                lastTime = PreferenceUtil.getIntWithDefault(getContext(), "currenttimemillis_new", 0);
            }
        }
        // The body carries the optional uid, the page number, the page size and isad=1. The same
        // JSON string is passed both to Global.getHeaders and as the body.
        Map<String, Object> param = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            param.put("uid", UserSessionManager.getUid());
        }
        param.put("nowpage", pageIndex);
        param.put("pagecount", pageCount);
        param.put("isad", 1);
        if (listType == 0) {
            param.put("topic", "0");
        } else {
            param.put("type", listType);// 请求类型 1:精选贴 2:最新 3:关注的人
        }
        String jsonStr = new Gson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<List<FlowerListEntity>>() {
            @Override
            public void onNext(List<FlowerListEntity> entities) {
                // Clears the main activity's second badge when the self-unread count is zero or
                // below. The cast assumes the host is MainActivity.
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.unread != null) {
                        if (Global.unread.getFfg_self() <= 0) {
                            ((MainActivity) getActivity()).badgeView2.setBadgeNumber(0);
                        }
                    }
                }
                DialogUtil.dismissDialog(loadingDialog);
                if (srlFlower != null) {
                    srlFlower.finishRefresh();
                    srlFlower.finishLoadMore();
                }
                showRefreshResult();

                if (isNetRetry) {
                    naFlower.setVisibility(View.GONE);
                    isNetRetry = false;
                }
                if (pageIndex == 0) {
                    flowerList.clear();
                }
                // After a page-0 clear, the list is empty, so a type-2 entity is put at index 0
                // ahead of the server items. The topic tab also fetches its topic header here.
                if (flowerList == null || flowerList.size() == 0) {
                    FlowerListEntity entityAD = new FlowerListEntity();
                    entityAD.setType(2);
                    flowerList.add(entityAD);
                    if (listType == 0) {
                        loadTopics();
                    }
                }
                // Drops new items whose tid matches one of the last 10 loaded items, so a post
                // that shifted onto the next page is not shown twice. Example: with 21 items,
                // indices 11 to 20 are checked. The window starts at size-10, which is at least 1,
                // so the index-0 placeholder is never compared.
                if (flowerList != null && flowerList.size() > 10 && entities != null && entities.size() > 0) {
                    for (int i = (flowerList.size() - 10); i < flowerList.size(); i++) {
                        String tid = flowerList.get(i).getTid();
                        for (int j = 0; j < entities.size(); j++) {
                            if (tid.equals(entities.get(j).getTid())) {
                                entities.remove(j);
                            }
                        }
                    }
                }
                flowerList.addAll(entities);
                // The adapter is told which tab the list belongs to before it redraws.
                adapter.setMode(listType);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Both indicators finish as failed. A failed load-more steps pageIndex back, so
                // the next attempt asks for the same page again. A failed refresh leaves the list
                // as it was.
                DialogUtil.dismissDialog(loadingDialog);
                if (srlFlower != null) {
                    srlFlower.finishRefresh(false);
                    srlFlower.finishLoadMore(false);
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().listFlowerGroups(Global.getHeaders(jsonStr), jsonStr));
    }

    /**
     * Index 0 maps to the newest tab and 2 to the picked tab; other indices do nothing.
     * performClick routes through onViewClicked, so styling and switchTab both run.
     */
    private void selectTab(int index) {
        if (index == 0) {
            llFlowerNew.performClick();
        } else if (index == 2) {
            llFlowerChoice.performClick();
        }
    }

    /**
     * Runs only for a first page or refresh. On the newest tab with a saved timestamp, the tip
     * waits for fetchUnreadCount. Without a timestamp, it shows a plain tip and stores the current
     * time for next time.
     */
    private void showRefreshResult() {
        if (!isLoadingMore) {
            if (listType == 0) {
                showRefreshTip("刷新成功");
            } else if (listType == 1) {
                showRefreshTip("刷新成功");
            } else if (listType == 2) {
                if (lastTime > 0) {
                    fetchUnreadCount(lastTime);
                } else {
                    showRefreshTip("刷新成功");
                    // Stores the current time in seconds as an int, the same unit later sent as
                    // "lasttime".
                    PreferenceUtil.putInt(getContext(), "currenttimemillis_new", Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                }
            }
            if (listType == 3) {
                showRefreshTip("刷新成功");
            }
        }
    }

    /**
     * Sends lasttime wrapped under a "jsonStr" form field. On success it saves a new timestamp and
     * shows a tip with the count. On error nothing is saved or shown, so the next refresh asks
     * again from the same older time.
     */
    private void fetchUnreadCount(int lastTime) {
        Map<String, Object> param = new HashMap<>();
        param.put("lasttime", lastTime);
        String jsonStr = new Gson().toJson(param);
        Map<String, String> map = new HashMap<>();
        map.put("jsonStr", jsonStr);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                PreferenceUtil.putInt(getContext(), "currenttimemillis_new", Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000)));
                newMsgCount = entity.getNewmsg();
                if (newMsgCount > 0) {
                    // Example: newmsg 7 gives a tip reading the success text plus "已更新7条内容". Zero
                    // or less gives the plain tip.
                    showRefreshTip("刷新成功，已更新" + newMsgCount + "条内容");
                } else {
                    showRefreshTip("刷新成功");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getNewMessageCount(Global.getHeaders(jsonStr), map));
    }

    /**
     * Fades in over 500 ms, then starts a 500 ms fade-out 1000 ms after posting. The fade-out's
     * end listener hides the view. The null check covers calls after unbinding.
     */
    private void showRefreshTip(String tip) {
        if (tvFlowerRefresh != null) {
            tvFlowerRefresh.setText(tip);
            tvFlowerRefresh.setVisibility(View.VISIBLE);
            fadeIn(tvFlowerRefresh, 500);
            handler.postDelayed(() -> hideRefreshTip(), 1000);
        }
    }

    private void hideRefreshTip() {
        fadeOut(tvFlowerRefresh, 500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull marks the request as a refresh, so loadList skips the loading dialog, resets to
        // page 0, and lets the response replace the list.
        isRefreshing = true;
        isLoadingMore = false;
        pageIndex = 0;
        srlFlower.setHeaderMaxDragRate(1.5f);
        loadList();
    }

    /**
     * Programmatic refresh for callers outside this fragment. It scrolls to the top, ends any
     * load-more, and triggers the header. The drag rate is lowered during autoRefresh and then set
     * back to the 1.5 that onRefresh also uses.
     */
    public void refreshList() {
        if (rlvFlower != null && srlFlower != null) {
            rlvFlower.scrollToPosition(0);
            srlFlower.setHeaderMaxDragRate(1.0f);
            srlFlower.finishLoadMore();
            srlFlower.autoRefresh();
            srlFlower.setHeaderMaxDragRate(1.5f);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isRefreshing = false;
        isLoadingMore = true;
        // Incremented before the request. loadList's onError decrements it again if this page
        // fails.
        pageIndex++;
        loadList();
    }

    /**
     * Rows of type 1 dispatch on their advert type string. "0" opens the web view with the row's
     * url. "1" opens the prize draw, or asks for login. "2" makes the main activity click its
     * second tab. Any other value starts an upgrade check. All remaining rows open the detail
     * screen with the tid, for request code 101.
     */
    @Override
    public void onFlowerItemClick(int position) {
        clickedPosition = position;
        FlowerListEntity entity = flowerList.get(position);
        if (entity.getType() == 1) {
            if ("0".equals(entity.getAdverttype())) {
                Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                intent1.putExtra("data", "advert");
                intent1.putExtra("data2", entity.getUrl());
                startActivity(intent1);
            } else if ("1".equals(entity.getAdverttype())) {
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), PrizeDrawActivity.class));
                } else {
                    UtilDialog.login(getContext());
                }
            } else if ("2".equals(entity.getAdverttype())) {
                ((MainActivity) getActivity()).setTabStateListener((firstTab, secondTab, thirdTab) -> secondTab.performClick());
                ((MainActivity) getActivity()).refreshTabButtons();
            } else {
                checkUpgrade();
            }
        } else {
            Intent in = new Intent(getContext(), FlowerDetailActivity.class);
            in.putExtra("data", entity.getTid());
            startActivityForResult(in, 101);
        }
    }

    /**
     * Upgrades need storage permission, and on Android O or later also install permission. The
     * granted check tests both permissions on any version at M or above, while the request asks
     * only for those listed in permissions. If a request is made, the check continues in
     * onRequestPermissionsResult.
     */
    private void checkUpgrade() {
        upgradeManager = AppUpgradeManager.getInstance(presenter);
        upgradeManager.register(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissions[];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.REQUEST_INSTALL_PACKAGES};
            } else {
                permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                upgradeManager.checkUpdateSilently(getContext());
            } else {
                requestPermissions(permissions, Global.CODE.PERMISSION_PACKAGES);
            }
        } else {
            upgradeManager.checkUpdateSilently(getContext());
        }
    }

    @Override
    public void onReplyClick(int position) {
        if (UserSessionManager.isLoggedIn()) {
            // Despite the callback's name, this fetches share information for the post and opens
            // the share dialog.
            showShareDialog(flowerList.get(position).getTid());
        } else {
            UtilDialog.login(getContext());
        }
    }

    /**
     * Sends a follow toggle for the row's author. Status 1 or 2 from the server is copied into
     * isfollow for every row by that same author, so all their follow buttons agree. Other
     * statuses only show the message.
     */
    private void followUser(int position) {
        Map<String, Object> param = new HashMap<>();
        final String authorId = flowerList.get(position).getAuthorid();
        param.put("uid", UserSessionManager.getUid());
        param.put("fid", authorId);
        String jsonStr = Global.getGson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(getContext(), entity.getMsg());
                for (int i = 0; i < flowerList.size(); i++) {
                    if (authorId.equals(flowerList.get(i).getAuthorid())) {
                        if (entity.getStatus() == 1) {
                            flowerList.get(i).setIsfollow(1);
                        } else if (entity.getStatus() == 2) {
                            flowerList.get(i).setIsfollow(2);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().addFriend(Global.getHeaders(jsonStr), jsonStr));
    }

    @Override
    public void onFollowClick(int position) {
        if (UserSessionManager.isLoggedIn()) {
            // Global.onCloseUser and Global.onNotSpeak return false when the account may not act,
            // and either one stops the follow.
            if (!Global.onCloseUser()) {
                return;
            }
            if (!Global.onNotSpeak()) {
                return;
            }
            followUser(position);
        } else {
            UtilDialog.login(getContext());
        }
    }

    /**
     * Opens the comment editor for a top-level comment. Clearing the reply fields makes
     * sendComment leave out "repid" and store null reply authors on the local copy.
     */
    @Override
    public void onMoreClick(int position) {
        if (UserSessionManager.isLoggedIn()) {
            if (MainActivity.speaking) {
                ToastUtil.showToast(getContext(), "你已被管理员禁言");
                return;
            }
            selectedPosition = position;
            repId = null;
            repAuthor = null;
            repAuthorId = null;
            commentDialog.setReplyHint(null);
            commentDialog.show();
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onPraiseAnimate(LottieAnimationView view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            likeFlower(view, position);
        } else {
            UtilDialog.login(getContext());
        }
    }

    /**
     * The server toggles the like. Status 1 means liked: the current user is prepended to likelist
     * and the count goes up by one, e.g. "5" becomes "6". Status 2 means unliked: the count goes
     * down and the user's entries are removed. A null like_count counts as 0. The entity is
     * captured at call time, so the response edits that post even if positions shift.
     */
    private void likeFlower(final LottieAnimationView view, int position) {
        final FlowerListEntity entity = flowerList.get(position);
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserSessionManager.getUid());
        param.put("tid", entity.getTid());
        String jsonStr = Global.getGson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            private void refreshItem(int pos) {
                adapter.notifyItemChanged(pos, "123");
            }


            @Override
            public void onNext(ResultEntity entity2) {
                int count = 0;
                if (entity.getLike_count() != null) {
                    count = Integer.parseInt(entity.getLike_count());
                }
                if (entity2.getStatus() == 1) {
                    IntegralEntity jifen = entity2.getJf_res();
                    if (jifen != null) {
                        String message = jifen.getMessage();
                        // A points toast appears only when the reward message is non-empty.
                        if (!message.isEmpty()) {
                            ToastUtil.showPointsToast(getContext(), jifen.getName(), jifen.getJifen());
                        }
                    }
                    PraiseEntity praiseEntity = new PraiseEntity();
                    UserInfo2 userInfo = UserSessionManager.getUserInfo();
                    praiseEntity.setAuthorid(userInfo.getUid());
                    praiseEntity.setAvatar(userInfo.getAvatar());
                    praiseEntity.setDaren(userInfo.getDaren());
                    praiseEntity.setGroupid(userInfo.getGroupid());
                    praiseEntity.setGrouptitle(userInfo.getGrouptitle());
                    praiseEntity.setUsername(userInfo.getUsername());
                    if (entity.getLikelist() == null) {
                        List<PraiseEntity> likelist = new ArrayList<>();
                        likelist.add(praiseEntity);
                        entity.setLikelist(likelist);
                    } else {
                        entity.getLikelist().add(0, praiseEntity);
                    }
                    entity.setLike_count(String.valueOf(count + 1));
                    entity.setLikestatus(1);
                    view.playAnimation();

                } else if (entity2.getStatus() == 2) {
                    entity.setLike_count(String.valueOf(count - 1));
                    if (entity.getLikelist() != null && entity.getLikelist().size() > 0) {
                        UserInfo2 userInfo = UserSessionManager.getUserInfo();
                        for (int i = 0; i < entity.getLikelist().size(); i++) {
                            if (entity.getLikelist().get(i).getAuthorid().equals(userInfo.getUid())) {
                                entity.getLikelist().remove(i);
                            }
                        }
                    }
                    entity.setLikestatus(0);
                    view.playAnimation();
                }
                // Rebinding the row is delayed by the animation's duration so the partial update
                // with payload "123" does not cut off the Lottie animation.
                handler.postDelayed(() -> refreshItem(position), view.getDuration());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().likeFlowerGroup(Global.getHeaders(jsonStr), jsonStr));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The detail screen returns RESULT_OK when the post should leave the feed, so
            // clickedPosition from onFlowerItemClick is removed.
            flowerList.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        }
        // Each returned string has the form "name,id", e.g. "Rose,42" gives name "Rose" and id
        // "42". A mention is inserted only if the name is not among the editor's typed ids.
        // mentionList is then re-parsed from the whole editor for sendComment.
        if (resultCode == Activity.RESULT_OK && requestCode == Global.CODE.REQUESTCODE_AT) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("data");
                for (int i = 0; i < list.size(); i++) {
                    String[] strings = list.get(i).split(",");
                    String name = strings[0];
                    String id = strings[1];
                    boolean isExist = false;
                    ArrayList<String> mentions = MentionTextHelper.getTypedIds(commentDialog.getEditText());
                    for (int j = 0; j < mentions.size(); j++) {
                        if (name.equals(mentions.get(j))) {
                            isExist = true;
                            break;
                        }
                    }
                    MentionSpan mentionSpan = null;
                    if (!isExist) {
                        mentionSpan = new MentionSpan(name, id);
                        if (commentDialog.getEditText() != null) {
                            commentDialog.getEditText().insertMention(mentionSpan, 100);
                        }
                    }
                }
                mentionList = MentionTextHelper.parseTMEntities(commentDialog.getEditText());
            }
        }
    }

    /**
     * Sets up a reply to one comment: the post index, the comment's rid, and its author and author
     * id are stored for sendComment. The editor hint shows who is being replied to.
     */
    @Override
    public void onCommentItemClick(int position, int childPosition) {
        CeShiShuChu.dayin("第" + position + "个说说，第" + childPosition + "个评论");
        if (UserSessionManager.isLoggedIn()) {
            if (MainActivity.speaking) {
                ToastUtil.showToast(getContext(), "你已被管理员禁言");
                return;
            }
            selectedPosition = position;
            repId = flowerList.get(position).getComment().get(childPosition).getRid();
            repAuthor = flowerList.get(selectedPosition).getComment().get(childPosition).getAuthor();
            repAuthorId = flowerList.get(selectedPosition).getComment().get(childPosition).getAuthorid();
            String userId = flowerList.get(selectedPosition).getComment().get(childPosition).getAuthorid();
            commentDialog.setReplyHint(repAuthor);
            commentDialog.show();
        } else {
            UtilDialog.login(getContext());
        }
    }

    /**
     * Deletion is offered only for comments whose isdel is "1", which sendComment also sets on
     * comments it adds locally. isDeletingComment is cleared, so confirming leads to
     * deleteComment.
     */
    @Override
    public void onCommentItemLongClick(int position, int childPosition) {
        if (UserSessionManager.isLoggedIn()) {
            if ("1".equals(flowerList.get(position).getComment().get(childPosition).getIsdel())) {
                selectedPosition = position;
                commentPosition = childPosition;
                isDeletingComment = false;
                UtilDialog.delDialog(getContext(), "提示", "确定要删除该评论吗?", "\u522a\u9664", this);
            }
        } else {
            UtilDialog.login(getContext());
        }

    }

    /**
     * The same confirm callback serves both delete dialogs, and isDeletingComment decides which
     * request runs.
     */
    @Override
    public void onConfirmClick() {
        if (isDeletingComment) {
            deletePost();
        } else {
            deleteComment();
        }
    }

    @Override
    public void onSubmit(View view, String reply) {
        sendComment(reply);
    }

    @Override
    public void onFlowerCommentAtListener(View view) {
        Intent atIntent = new Intent(getContext(), AtListActivity.class);
        startActivityForResult(atIntent, Global.CODE.REQUESTCODE_AT);
    }

    private void deleteComment() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserSessionManager.getUid());
        // Uses the comment position stored on long-press; the removal after success uses the post
        // and comment picked here, even if the list changed meanwhile.
        final FlowerListEntity flower = flowerList.get(selectedPosition);
        final FlowerCommentEntity comment = flower.getComment().get(commentPosition);
        param.put("pid", comment.getRid());
        String jsonStr = Global.getGson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(getContext(), entity.getMsg());
                // On status 1 the comment is removed by object and the count string is
                // decremented, e.g. "4" becomes "3". The adapter redraws in every case.
                if (entity.getStatus() == 1) {
                    flower.getComment().remove(comment);
                    int commentCount = Integer.parseInt(flower.getComment_count()) - 1;
                    flower.setComment_count(commentCount + "");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().deleteFlowerPost(Global.getHeaders(jsonStr), jsonStr));
    }

    /**
     * Deletes the whole post at selectedPosition. On success the entity is removed by object
     * reference, so rows inserted or removed meanwhile do not change which post goes.
     */
    private void deletePost() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserSessionManager.getUid());
        final FlowerListEntity flower = flowerList.get(selectedPosition);
        param.put("tid", flower.getTid());
        String jsonStr = Global.getGson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(getContext(), entity.getMsg());
                if (entity.getStatus() == 1) {
                    flowerList.remove(flower);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().deleteFlowerThread(Global.getHeaders(jsonStr), jsonStr));
    }

    @Override
    public void onReloadListener() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            DialogUtil.showDialog(loadingDialog);
            // Marking the retry lets the next successful loadList response hide the network error
            // view.
            isNetRetry = true;
            refreshAll();
        } else {
            ToastUtil.showToast(getContext(), "无网络连接");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here means views may be null in callbacks that arrive later, which is why
        // several callbacks check views for null.
        unbinder.unbind();
        if (busSubscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
        }
    }

    /**
     * Resets both flags but keeps pageIndex as it stands; on the first call from loadData that is
     * 0. The adapter is then handed to the main activity.
     */
    private void refreshAll() {
        isRefreshing = false;
        isLoadingMore = false;
        loadList();
        if (adapter!=null){
            attachAdapter((MainActivity)getActivity(),adapter);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant of any one requested permission is enough to run the silent update check. If
        // none is granted, nothing happens.
        if (requestCode == Global.CODE.PERMISSION_PACKAGES) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    upgradeManager.checkUpdateSilently(getContext());
                    return;
                }
            }
        }
    }

    //判断此时点击时间
    private long lastBackClick = 0;
    /**
     * The last fade animations are kept so a new tip can cancel the previous fade before starting
     * its own.
     */
    private AlphaAnimation fadeOutAnim = null;
    private AlphaAnimation fadeInAnim = null;
    /**
     * Created at field initialisation and used for the delayed tip hide and the delayed row
     * refresh after a like.
     */
    private Handler handler = new Handler();


    /**
     * Each tab case paints its own label in the selected colour, bold and at 16 dip, and the other
     * three at 14 dip, not bold and with hidden underlines. It then calls switchTab with that
     * tab's mode. The send button checks login and both account gates before opening the post
     * editor.
     */
    @OnClick({R.id.ll_flower_new, R.id.ll_flower_follow, R.id.ll_flower_choice, R.id.ll_flower_topic, R.id.iv_flower_send,R.id.rl_top,R.id.iv_flower_search,R.id.iv_flower_shihua})
    public void onViewClicked(View view) {
        TextPaint followPaint = tvFlowerFollow.getPaint();
        TextPaint choicePaint = tvFlowerChoice.getPaint();
        TextPaint topicPaint = tvFlowerTopic.getPaint();
        switch (view.getId()) {
            case R.id.iv_flower_search:
                Intent in = new Intent(getContext(), SearchActivity.class);
                in.putExtra("data",1);
                startActivity(in);
                break;
            case R.id.iv_flower_shihua:
                Intent intent = new Intent(getContext(), FlowerIdentificationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_flower_choice:
                tvFlowerNew.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerFollow.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerTopic.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerChoice.setTextColor(getActivity().getResources().getColor(2131099698));
                followPaint.setFakeBoldText(false);
                topicPaint.setFakeBoldText(false);
                boldPaint.setFakeBoldText(false);
                choicePaint.setFakeBoldText(true);
                tvFlowerFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerChoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvFlowerNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerTopic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ivFlowerFollowLine.setVisibility(View.INVISIBLE);
                ivFlowerChoiceLine.setVisibility(View.VISIBLE);
                ivFlowerNewLine.setVisibility(View.INVISIBLE);
                ivFlowerTopicLine.setVisibility(View.INVISIBLE);
                switchTab(1);
                break;
            case R.id.ll_flower_topic:
                tvFlowerNew.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerFollow.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerTopic.setTextColor(getActivity().getResources().getColor(2131099698));
                tvFlowerChoice.setTextColor(getActivity().getResources().getColor(2131099780));
                followPaint.setFakeBoldText(false);
                boldPaint.setFakeBoldText(false);
                topicPaint.setFakeBoldText(true);
                choicePaint.setFakeBoldText(false);
                tvFlowerFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerTopic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvFlowerNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerChoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ivFlowerFollowLine.setVisibility(View.INVISIBLE);
                ivFlowerTopicLine.setVisibility(View.VISIBLE);
                ivFlowerChoiceLine.setVisibility(View.INVISIBLE);
                ivFlowerNewLine.setVisibility(View.INVISIBLE);
                switchTab(0);
                break;
            case R.id.ll_flower_follow:
                tvFlowerNew.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerFollow.setTextColor(getActivity().getResources().getColor(2131099698));
                tvFlowerTopic.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerChoice.setTextColor(getActivity().getResources().getColor(2131099780));
                followPaint.setFakeBoldText(true);
                topicPaint.setFakeBoldText(false);
                choicePaint.setFakeBoldText(false);
                boldPaint.setFakeBoldText(false);
                tvFlowerNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvFlowerTopic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerChoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ivFlowerNewLine.setVisibility(View.INVISIBLE);
                ivFlowerFollowLine.setVisibility(View.VISIBLE);
                ivFlowerChoiceLine.setVisibility(View.INVISIBLE);
                ivFlowerTopicLine.setVisibility(View.INVISIBLE);
                switchTab(3);
                break;
            case R.id.iv_flower_send:
                if (UserSessionManager.isLoggedIn()) {
                    if (!Global.onCloseUser()) {
                        return;
                    }
                    if (!Global.onNotSpeak()) {
                        return;
                    }
                    startActivity(new Intent(getContext(), FlowerSendActivity.class));
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.ll_flower_new:
                tvFlowerNew.setTextColor(getActivity().getResources().getColor(2131099698));
                tvFlowerFollow.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerTopic.setTextColor(getActivity().getResources().getColor(2131099780));
                tvFlowerChoice.setTextColor(getActivity().getResources().getColor(2131099780));
                followPaint.setFakeBoldText(false);
                topicPaint.setFakeBoldText(false);
                choicePaint.setFakeBoldText(false);
                boldPaint.setFakeBoldText(true);
                tvFlowerNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvFlowerFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerTopic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvFlowerChoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ivFlowerNewLine.setVisibility(View.VISIBLE);
                ivFlowerFollowLine.setVisibility(View.INVISIBLE);
                ivFlowerChoiceLine.setVisibility(View.INVISIBLE);
                ivFlowerTopicLine.setVisibility(View.INVISIBLE);
                switchTab(2);
                break;
            case R.id.rl_top:
                //双击回到顶部
                if ((System.currentTimeMillis() - lastBackClick) > 2000) {
                    lastBackClick = System.currentTimeMillis();
                } else {
                    if (rlvFlower != null) {
                        rlvFlower.scrollToPosition(0);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoginListener() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * Called from loadList when the topic tab builds its first page. It keeps at most the first
     * three topics, appends one empty TopicEntity, hands the list to the adapter and scrolls to
     * the top.
     */
    private void loadTopics() {
        Map<String, Object> param = new HashMap<>();
        param.put("detail", 1);
        String jsonStr = new Gson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<List<TopicEntity>>() {
            @Override
            public void onNext(List<TopicEntity> entities) {
                topicList.clear();
                for (int i = 0; i < entities.size(); i++) {
                    if (i < 3) {
                        topicList.add(entities.get(i));
                    } else {
                        break;
                    }
                }
                topicList.add(new TopicEntity());
                adapter.setTopics(topicList);
                rlvFlower.scrollToPosition(0);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().searchTopics(Global.getHeaders(jsonStr), jsonStr));
    }

    /**
     * Cancels any running fade-out before starting a new one from opaque to clear. Its end
     * listener hides tvFlowerRefresh itself, whatever view was passed in. A null view or negative
     * duration does nothing.
     */
    private void fadeOut(View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        if (fadeOutAnim != null) {
            fadeOutAnim.cancel();
        }
        fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(duration);
        view.startAnimation(fadeOutAnim);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvFlowerRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Like fadeOut, but from clear to opaque and with no end listener, because showRefreshTip has
     * already made the view visible.
     */
    private void fadeIn(View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        if (fadeInAnim != null) {
            fadeInAnim.cancel();
        }
        fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(duration);
        view.startAnimation(fadeInAnim);
    }

    /**
     * Posts a comment or reply to the post at selectedPosition, using the reply fields and the
     * editor's typed mentions under key "metion". On success it bumps comment_count, builds a
     * local comment for the current user with isdel "1", and prepends it. The preview is kept to
     * at most three: [a,b,c] becomes [new,a,b].
     */
    public void sendComment(final String comment) {
        DialogUtil.showDialog(loadingDialog);
        final FlowerListEntity entity = flowerList.get(selectedPosition);
        Map<String, Object> param = new HashMap<>();
        param.put("tid", entity.getTid());
        param.put("authorid", UserSessionManager.getUid());
        if (repId != null) {
            param.put("repid", repId);
        }
        ArrayList<String> mentions = MentionTextHelper.getTypedIds(commentDialog.getEditText());
        if (mentions != null && mentions.size() > 0) {
            param.put("metion", mentions);
        }
        param.put("message", comment);
        String jsonStr = Global.getGson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            @Override
            public void onNext(ResultEntity entity2) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(getContext(), entity2.getMsg());
                if (entity2.getStatus() == 1) {
                    IntegralEntity jifen = entity2.getJf_res();
                    if (jifen != null) {
                        String message = jifen.getMessage();
                        if (!message.isEmpty()) {
                            ToastUtil.showPointsToast(getActivity(), jifen.getName(), jifen.getJifen());
                        }
                    }
                    int commentCount = Integer.parseInt(entity.getComment_count()) + 1;
                    entity.setComment_count(commentCount+"");

                    FlowerCommentEntity commentEntity = new FlowerCommentEntity();
                    UserInfo2 userInfo = UserSessionManager.getUserInfo();
                    commentEntity.setAuthor(userInfo.getUsername());
                    commentEntity.setAuthorid(userInfo.getUid());
                    commentEntity.setRepauthor(repAuthor);
                    commentEntity.setRepauthorid(repAuthorId);
                    commentEntity.setAvatar(userInfo.getAvatar());
                    commentEntity.setDaren(userInfo.getDaren());
                    commentEntity.setGroupid(userInfo.getGroupid());
                    commentEntity.setGrouptitle(userInfo.getGrouptitle());
                    commentEntity.setUsername(userInfo.getUsername());
                    commentEntity.setIsdel("1");
                    if (mentionList != null && mentionList.size() > 0) {
                        List<MentionEntity> mentionList2 = new ArrayList<>();
                        for (int i = 0; i < mentionList.size(); i++) {
                            MentionEntity mentionEntity2 = new MentionEntity();
                            mentionEntity2.setUid(mentionList.get(i).getId());
                            // The mention name is trimmed and its first character dropped, e.g.
                            // "@Rose " becomes "Rose".
                            mentionEntity2.setUsername(mentionList.get(i).getName().trim().substring(1));
                            mentionList2.add(mentionEntity2);
                        }
                        commentEntity.setMetion(mentionList2);
                    }
                    // Cleared whether or not mentions were used, so the next comment does not
                    // repeat them unless the @-list result sets them again.
                    mentionList = null;
                    commentEntity.setMessage(comment);
                    if (entity.getComment() == null) {
                        List<FlowerCommentEntity> commentList = new ArrayList<>();
                        commentList.add(commentEntity);
                        entity.setComment(commentList);
                    } else {
                        if (entity.getComment().size() >= 3) {
                            entity.getComment().remove(2);
                        }
                        entity.getComment().add(0, commentEntity);
                    }
                }
                // Runs even when the status is not 1. The payload asks the adapter for a partial
                // rebind of that row.
                adapter.notifyItemChanged(selectedPosition, "123");
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(getContext(), "评论失败");
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().addFlowerComment(Global.getHeaders(jsonStr), jsonStr));
    }

    /**
     * Posting onto the view's queue delays the tab click until the view has been attached and laid
     * out.
     */
    public void selectTabDelayed(int index) {
        llFlowerChoice.post(() -> selectTab(index));
    }

    /**
     * Fetches share data for the tid, with uid when logged in, and fills the reused share dialog
     * before showing it. A null response shows nothing, and a failure shows a retry toast.
     */
    private void showShareDialog(final String tid) {
        Map<String, Object> param = new HashMap<>();
        param.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            param.put("uid", UserSessionManager.getUid());
        }
        String jsonStr = Global.getGson().toJson(param);
        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onNext(CommunityShareEntity entity) {
                if (entity != null) {
                    shareDialog.setInfo(tid, entity);
                    shareDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(getContext(), "请重试");
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getFlowerGroupShare(Global.getHeaders(jsonStr), jsonStr));
    }
}
