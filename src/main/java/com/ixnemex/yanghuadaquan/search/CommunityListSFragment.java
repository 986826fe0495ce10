/*
 * Shows paged community-post search results for SearchActivity.keyword, with pull-to-refresh,
 * load-more, auto-play of videos while the list scrolls, likes and a share dialog. loadData must
 * run first: it creates the loading dialog, share dialog, the shared communityList and the
 * adapter, then requests page 0. onRefresh, onLoadMore and onVisibleRefresh each set currentPage
 * and isRefresh and call loadSearchPage. Its observer clears the list on page 0, appends results
 * and switches between the list and the empty view. The scroll listener and autoPlayVideo share
 * currentPosition so that a video is started only when the chosen item changes.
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

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.CommunityAdapter;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class CommunityListSFragment extends LazyViewFragment implements OnRefreshListener, OnLoadMoreListener, CommunityAdapter.OnItemClickListener, CommunityAdapter.OnPostActionListener {

    private Unbinder unbinder;
    /**
     * Zero-based page index sent as "nowpage". onLoadMore raises it before the request, and
     * onError lowers it again so the same page is retried.
     */
    private int currentPage = 0;
    private List<CommunityEntity> communityList;
    private CommunityAdapter adapter;
    /**
     * Static, so it is shared by every instance. It is created in loadData and dismissed and
     * nulled in onDestroyView.
     */
    public static LoadingDialog loadingDialog;
    private Handler handler = new Handler();

    @BindView(R.id.iv_search_list)
    ImageView ivSearchList;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.cf_search_list)
    ClassicsFooter cfSearchList;
    @BindView(R.id.srl_search_list)
    SmartRefreshLayout srlSearchList;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    /**
     * True only for pull-to-refresh. A page-0 load for any other reason shows the loading dialog
     * instead of relying on the refresh header.
     */
    private boolean isRefresh = false;

    private DialogShare shareDialog;
    /**
     * Observable registered on RxBus under this class's simple name. It is kept so onDestroyView
     * can unregister it with the same key.
     */
    private Observable busDisposable;
    @BindView(R.id.pv_up_progress)
    ProgressView pvUpProgress;

    /**
     * Builds the JSON request for currentPage and posts it with Global headers. Results are merged
     * into communityList, which the adapter reads directly.
     */
    private void loadSearchPage() {
        // The dialog appears only for a first page that was not started by pulling down, because
        // the refresh header already shows progress in that case.
        if (currentPage == 0&&!isRefresh) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap();
        map.put("nowpage", currentPage);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("keyword", SearchActivity.keyword);
        // The page size of 10 must match the "< 10" no-more-data test in onNext.
        map.put("pagecount", 10);
        Gson gson = new Gson();
        String para = gson.toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<CommunityEntity>>() {
                  @Override
                  public void onNext(List<CommunityEntity> communityEntities) {
                      DialogUtil.dismissDialog(loadingDialog);
                      // Views are nulled by unbind, so a response that arrives after the view is
                      // destroyed skips all UI work.
                      if (srlSearchList != null) {
                          srlSearchList.finishRefresh();
                          srlSearchList.finishLoadMore();
                          // Page 0 replaces the contents. For example, if a refresh returns 7
                          // posts while 30 were shown, the list ends with 7.
                          if (currentPage == 0 && communityList != null) {
                              communityList.clear();
                              adapter.notifyDataSetChanged();
                          }
                          if (communityEntities != null && communityEntities.size() > 0) {
                              srlSearchList.setVisibility(View.VISIBLE);
                              llNoContent.setVisibility(View.GONE);
                              communityList.addAll(communityEntities);
                              adapter.notifyDataSetChanged();
                          } else if (communityList == null||communityList.size()==0) {
                              srlSearchList.setVisibility(View.GONE);
                              llNoContent.setVisibility(View.VISIBLE);
                          }
                          // A short page ends paging. For example, 10 results leave load-more
                          // active, but 3 results mark no more data until a reset calls
                          // setNoMoreData(false).
                          if (communityEntities == null || communityEntities.size() < 10) {
                              srlSearchList.finishLoadMoreWithNoMoreData();
                          }
                      }

                  }

                  @Override
                  public void onComplete() {

                  }

                  @Override
                  public void onError(Throwable e) {
                      DialogUtil.dismissDialog(loadingDialog);
                      if (srlSearchList != null) {
                          srlSearchList.finishRefresh(false);
                          srlSearchList.finishLoadMore(false);
                      }
                      // Undoes the increment from onLoadMore. If page 2 fails, currentPage returns
                      // to 1, and the next load-more asks for page 2 again.
                      if (currentPage > 0) {
                          currentPage--;
                      }
                  }
              }, presenter.getService().listQaPages(Global.getHeaders(para), para)
        );
    }

    /**
     * 获取分享信息
     */

    private void loadShareInfo(final String tid) {
        Map<String, Object> map = new HashMap();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        Gson gson = new Gson();
        String para = gson.toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {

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

                  @Override
                  public void onError(Throwable e) {

                  }
              }, presenter.getService().getForumShare(Global.getHeaders(para), para)
        );
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_q, container, false);
        // The Unbinder is released in onDestroyView, which nulls these views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisibleRefresh() {
        if (SearchActivity.needRefreshCommunity) {
            isRefresh = false;
            currentPage = 0;
            // Resets the no-more-data footer state left by an earlier short page, so that
            // load-more works again for the new results.
            srlSearchList.setNoMoreData(false);
            rlvSearchList.scrollToPosition(0);
            loadSearchPage();
            SearchActivity.needRefreshCommunity = false;
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // Bus events are moved to the main thread and forwarded to the upload progress view.
        busDisposable = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        busDisposable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> handleBusEvent((ItemInfo) item));
        shareDialog = new DialogShare(getContext(), 1, R.style.dialog, presenter);
        // loadSearchPage at the end of this method uses this dialog, so it must be created first.
        loadingDialog = DialogUtil.createDialog(getContext());
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        // Sets Jzvd's global flag so the players treat the Wi-Fi tip as already shown.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        // The list must exist before the adapter is created, since the adapter receives this same
        // instance and loadSearchPage fills it in place.
        communityList = new ArrayList<>();
        RequestBuilder<GifDrawable> gifBuilder = Glide.with(getContext()).asGif();
        gifBuilder.load(R.mipmap.gif_loading);
        gifBuilder.into(ivSearchList);
        srlSearchList.setOnRefreshListener(this);
        srlSearchList.setOnLoadMoreListener(this);
        cfSearchList.setFinishDuration(0);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlvSearchList.setLayoutManager(layoutManager);
        adapter = new CommunityAdapter(getContext(), communityList);
        adapter.setOnItemClickListener(this);
        adapter.setLikeListener(this);
        rlvSearchList.setAdapter(adapter);
        // Picks the item whose video should auto-play, based on how much of the first visible item
        // remains on screen.
        rlvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getBaseline();
                if (layoutManager != null) {
                    int i = layoutManager.findFirstVisibleItemPosition() ;
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView != null) {
                        // When scrolling down, a first item with at most one third visible hands
                        // playback to the next item. For example, height 300 and top -220 give 80
                        // ≤ 100, so item i+1 is chosen.
                        if (dy > 0) {// 向下滚动
                            // 判断当前条目可见部分是否不足1/3
                            if (itemView.getHeight() + itemView.getTop() <= itemView.getHeight() / 3) {
                                // 可见条目少于两个时不处理
                                if (layoutManager.getChildCount() < 2) {
                                    return;
                                }
                                // 判断是否播放过
                                if (currentPosition == i + 1) {
                                    return;
                                }
                                currentPosition = i + 1;
                                layoutManager.findViewByPosition(currentPosition);
                                autoPlayVideo(recyclerView);
                            } else {
                                // 判断是否播放过
                                if (currentPosition == i) {
                                    return;
                                }
                                // 播放第当前位置+0
                                currentPosition = i;
                                autoPlayVideo(recyclerView);
                            }
                        }
                        // When scrolling up, the first item is chosen if at least two thirds of it
                        // is visible, and the next item otherwise. For example, height 300 and top
                        // -90 give 210 ≥ 200, so item i is chosen.
                        if (dy < 0) {
                            // 向上滚动
                            if (itemView.getHeight() + itemView.getTop() >= itemView.getHeight() * 2 / 3) {
                                // 可见条目少于两个时不处理
                                if (layoutManager.getChildCount() < 2) {
                                    return;
                                }
                                if (currentPosition == i) {
                                    return;
                                }
                                // 播放当前位置
                                currentPosition = i;
                                autoPlayVideo(recyclerView);
                            } else {
                                if (currentPosition == i + 1) {
                                    return;
                                }
                                // 播放下一个位置
                                currentPosition = i + 1;
                                autoPlayVideo(recyclerView);
                            }
                        }
                    }
                }

            }
        });
        loadSearchPage();
    }

    /**
     * Adapter position last chosen for auto-play, shared between the scroll listener and
     * autoPlayVideo.
     */
    int currentPosition = 0;

    /**
     * Stops every Jzvd player, then starts the player in the item at currentPosition if auto-play
     * is enabled or NetworkUtil.isYiDong is false. Items without a jc_video view are skipped.
     */
    void autoPlayVideo(RecyclerView view) {
        Jzvd.releaseAllVideos();
        if (Global.isAutoPlay || !NetworkUtil.isYiDong(getContext())) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager != null && layoutManager.findViewByPosition(currentPosition) != null) {
                if (layoutManager.findViewByPosition(currentPosition).findViewById(R.id.jc_video) != null) {
                    JCVideoPlayerStandard jcVideoPlayerStandard = layoutManager.findViewByPosition(currentPosition).findViewById(R.id.jc_video);
                    // Clicking start is limited to these states so that a player already playing
                    // or paused is not toggled by the click.
                    if (jcVideoPlayerStandard.currentState == Jzvd.CURRENT_STATE_NORMAL || jcVideoPlayerStandard.currentState == Jzvd.CURRENT_STATE_ERROR || jcVideoPlayerStandard.currentState == Jzvd.CURRENT_STATE_PREPARING) {
                        jcVideoPlayerStandard.startButton.performClick();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static field stops it from holding a dialog built on this fragment's
        // destroyed context.
        if (loadingDialog != null) {
            DialogUtil.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
        if (busDisposable != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), busDisposable);
        }
        // After this call the bound views are null, which the null checks in the async callbacks
        // depend on.
        unbinder.unbind();
    }

    private void handleBusEvent(final ItemInfo item) throws Exception {
        if (pvUpProgress != null) {
            pvUpProgress.rxBusCall(1, item);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Marks the load as a pull-to-refresh so that page 0 does not also show the loading
        // dialog.
        isRefresh = true;
        currentPage = 0;
        srlSearchList.setNoMoreData(false);
        loadSearchPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page is raised before the request, and loadSearchPage's onError rolls it back on
        // failure.
        currentPage++;
        loadSearchPage();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes communityList, the same list the adapter displays.
        CommunityEntity entity = communityList.get(position);
        Global.COMMUNITY_SEND_TYPE = 8;
        // Posts whose isreward is "1" open the reward detail screen. Other posts open the
        // community detail screen and are marked read only for logged-in users.
        if (entity.getIsreward() != null && "1".equals(entity.getIsreward())) {
            Intent intent = new Intent(getContext(), RewardDetailActivity.class);
            intent.putExtra("data", entity.getTid());
            startActivity(intent);
        } else {
            if (UserSessionManager.isLoggedIn()) {
                entity.setRead(true);
                adapter.notifyItemChanged(position);
            }
            Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
            intent.putExtra("data", entity.getTid());
            startActivity(intent);
        }
    }


    @Override
    public void onPraiseAnimate(LottieAnimationView praiseView, int position) {
        if (UserSessionManager.isLoggedIn()) {
            toggleLike(praiseView, position);
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onReplyClick(int position) {
        if (UserSessionManager.isLoggedIn()) {
            loadShareInfo(communityList.get(position).getTid());
        } else {
            UtilDialog.login(getContext());
        }
    }

    /**
     * Sends a like toggle for the post. The server status decides the result: 1 means liked (count
     * +1, status "1", points toast when given), and 2 means unliked (count -1, status "2"). Any
     * other status leaves the item unchanged.
     */
    private void toggleLike(LottieAnimationView praiseView, final int position) {
        final CommunityEntity item = communityList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", item.getTid());
        Gson gson = new Gson();
        String para = gson.toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

                  private void refreshItem(int position) {
                      // A non-null payload makes RecyclerView pass "123" in the adapter's bind
                      // payloads instead of an empty payload list.
                      adapter.notifyItemChanged(position, "123");
                  }

                  @Override
                  public void onNext(ResultEntity entity) {
                      int count = item.getLike_count();
                      if (entity.getStatus() == 1) {
                          IntegralEntity jf_res = entity.getJf_res();
                          // The points toast appears only when a points result exists and its
                          // message is not empty.
                          if (jf_res != null && !jf_res.getMessage().isEmpty()) {
                              ToastUtil.showPointsToast(getContext(), jf_res.getName(), jf_res.getJifen());
                          }
                          item.setLike_count(count + 1);
                          item.setLikestatus("1");
                          praiseView.playAnimation();
                      } else if (entity.getStatus() == 2) {
                          item.setLike_count(count - 1);
                          item.setLikestatus("2");
                          praiseView.playAnimation();
                      }
                      // The row is redrawn only after a delay equal to the animation's length, so
                      // the animation is not cut short by a rebind.
                      handler.postDelayed(() -> refreshItem(position), praiseView.getDuration());
                  }

                  @Override
                  public void onComplete() {

                  }

                  @Override
                  public void onError(Throwable e) {
                  }
              }, presenter.getService().likeForum(Global.getHeaders(para), para)
        );
    }
}
