/*
 * Home feed screen: a pull-to-refresh, paged list of moments whose header holds a banner carousel,
 * a horizontal category row and shortcut icons. loadData builds that header, wires the adapters
 * and listeners, subscribes to bus events, then starts three requests (moments, banners, labels)
 * whose callbacks fill the adapters. pageIndex and loadingMore are shared by onRefresh, onLoadMore
 * and the moment callbacks: refresh resets to page 0 so the next result replaces the list, while
 * load-more moves forward and steps back if the request fails. Banner and feed clicks are routed
 * by type codes to detail screens, a web view, the prize draw, a tab switch in MainActivity, or an
 * update check that may first request permissions. Follow, like and share need a login and change
 * the in-memory moment entities before redrawing.
 */
package com.ixnemex.yanghuadaquan.knowledge;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyBadgeFragment;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageLableEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageMomentEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageScrollEntity;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.FlowerIdentificationActivity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.WebViewActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.draft.OpuDetailsActivity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.update.AppUpgradeManager;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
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

// 首页
public class FirstPageFragment extends LazyBadgeFragment implements
		OnRefreshListener, OnLoadMoreListener, View.OnClickListener,
		HomePageMomentAdapter.OnItemClickListener, HomePageMomentAdapter.MomentActionListener {

	@BindView(R.id.cf_first_page)
	ClassicsFooter cfFirstPage;
	@BindView(R.id.iv_first_page)
	ImageView ivFirstPage;
	@BindView(R.id.rv_first_page)
	RecyclerView rvFirstPage;
	@BindView(R.id.srl_first_page)
	SmartRefreshLayout srlFirstPage;
	@BindView(R.id.tv_refresh)
	TextView tvRefresh;
	private ConvenientBanner banner;
	private DialogShare shareDialog;
	/**
	 * Zero-based page sent as "page"; when it is 0, the next successful result replaces the list
	 * instead of appending to it.
	 */
	private int pageIndex = 0;
	/**
	 * True while the pending moment request came from load-more; onError uses it to roll back
	 * pageIndex and onNext uses it to skip the refresh tip.
	 */
	private boolean loadingMore = false;
	/**
	 * Stays true until the first successful moments result, so a failed first load shows the
	 * loading dialog again on the next attempt.
	 */
	private boolean firstLoad = true;
	private RecyclerView categoryRecycler;
	private HomePageLabelAdapter categoryAdapter;
	//主播帖
	private List<HomePageMomentEntity> moments;
	private HomePageMomentAdapter momentAdapter;
	/**
	 * Kept so onDestroyView can unregister it under the same class-name key it was registered
	 * with.
	 */
	private Observable busObservable;
	private MainActivity mainActivity;
	private LoadingDialog loadingDialog;
	/**
	 * Set by checkAppUpdate and read again in onRequestPermissionsResult once the permission
	 * dialog returns.
	 */
	private AppUpgradeManager upgradeManager;
	private Unbinder unbinder;

	/**
	 * Packs the two values into the arguments under "data" and "data2"; onCreateView reads them
	 * back with the same keys.
	 */
	public static FirstPageFragment newInstance(int type, String message) {
		FirstPageFragment fragmentAppTest = new FirstPageFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("data", type);
		bundle.putString("data2", message);
		fragmentAppTest.setArguments(bundle);
		return fragmentAppTest;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_page, container, false);
		Bundle bundle = getArguments();
		int type = bundle.getInt("data");
		String message = bundle.getString("data2");
        // Fills the @BindView fields; loadData relies on them (tvRefresh, srlFirstPage,
        // rvFirstPage), and the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
		return view;
	}

	//分类菜单
	private void loadLabels() {
		// Also runs on every refresh; a result replaces the whole category list, a null list hides
		// the row, and errors are ignored so the row keeps what it showed before.
		presenter.subscribeAndTrack(new DisposableObserver<List<HomePageLableEntity>>() {
			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(List<HomePageLableEntity> list) {
				if (list != null) {
					categoryAdapter.setDatas(list);
				} else {
					categoryRecycler.setVisibility(View.GONE);
				}
			}

			@Override
			public void onComplete() {

			}
		}, presenter.getService().listRecommendMenus(Global.getHeaders("")));
	}

	/**
	 * 主播帖
	 */
	private void loadMoments() {
		// Only the first load shows the modal dialog; later loads rely on the refresh header and
		// load-more footer as progress indicators.
		if (firstLoad) {
			DialogUtil.showDialog(loadingDialog);
		}

		// Builds the body, e.g. a logged-in user on page 2 gives page=2, uid and isad=1; the same
		// JSON string goes to both the header builder and the request body.
		Map<String, Object> json = new HashMap<>();
		json.put("page", pageIndex);
		if (UserSessionManager.isLoggedIn()) {
			json.put("uid", UserSessionManager.getUid());
		}
		json.put("isad", 1);
		String jsonString = new Gson().toJson(json);

		presenter.subscribeAndTrack(new DisposableObserver<List<HomePageMomentEntity>>() {
			@Override
			public void onError(Throwable e) {
				ToastUtil.showToast(getContext(), e.getMessage());
				if (firstLoad) {
					DialogUtil.dismissDialog(loadingDialog);
				}

				// Both finish calls are made because either a refresh or a load-more may be
				// pending; the null check covers a view already unbound.
				if (null != srlFirstPage) {
					srlFirstPage.finishRefresh();
					srlFirstPage.finishLoadMore();
				}

				// Undo the increment from onLoadMore so the next load-more asks for the same page
				// again: pageIndex 3 fails, drops back to 2, and the next load-more asks for 3
				// again.
				if (loadingMore) {
					loadingMore = false;
					pageIndex--;
				}
			}

			@Override
			public void onNext(List<HomePageMomentEntity> list) {
				// The "refreshed" tip is shown for the first load and for pull-to-refresh results,
				// not for appended pages.
				if(!loadingMore){
					showRefreshTip();
				}
				if (firstLoad) {
					DialogUtil.dismissDialog(loadingDialog);
					firstLoad = false;
				}

				if (null != srlFirstPage) {
					srlFirstPage.finishRefresh();
					srlFirstPage.finishLoadMore();
				}

				// A null list leaves the feed untouched; on page 0 the old items are cleared first
				// so refresh replaces them, on later pages the items are appended.
				if (null != list) {
					if (pageIndex == 0){
						moments.clear();
					}

					moments.addAll(list);
					momentAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onComplete() {

			}
		}, presenter.getService().getHomePageIndex(Global.getHeaders(jsonString), jsonString));
	}

	/**
	 * 轮播图
	 */
	private void loadBanners() {
		// The banner request body carries only isad=1.
		Map<String, Object> json = new HashMap<>();
		json.put("isad", 1);
		String jsonString = new Gson().toJson(json);

		presenter.subscribeAndTrack(new DisposableObserver<List<HomePageScrollEntity>>() {
			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(final List<HomePageScrollEntity> list) {
				// A null or empty result hides the carousel; otherwise pages are built from
				// BannerViewHolder instances.
				if (null != list && list.size() > 0) {
					banner.setPages(() -> new BannerViewHolder(), list);

					banner.setPageIndicator(new int[]{R.drawable.ic_lunbo, R.drawable.ic_lunbo_2})
							.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
							.setPointViewVisible(true)
							.setOnItemClickListener(position -> {
								HomePageScrollEntity data = list.get(position);
								String id = data.getTid();
								String isReward = data.getIsreward();
								// Routing: "0" opens knowledge detail, "1" opens reward or
								// community detail depending on isreward, "2" is an ad whose
								// adverttype picks web view ("0"), prize draw ("1"), the mine tab
								// ("2") or, for any other value, the update check.
								String adType = data.getType(); //0百科 1社区 2广告

								if("0".equals(adType)){
									KnowledgeDetailActivity.start(getContext(),id,"0",data.getDomain(),data.getHtmlurl());
								}else if("1".equals(adType)){
									if("1".equals(isReward)){
										Intent intent = new Intent(getContext(), RewardDetailActivity.class);
										intent.putExtra("data", id);
										startActivity(intent);
									}else{
										Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
										intent.putExtra("data", id);
										startActivity(intent);
									}
								}else if("2".equals(adType)){
									if("0".equals(data.getAdverttype())){
										Intent intent = new Intent(getContext(), WebViewActivity.class);
										intent.putExtra("data", "advert");
										intent.putExtra("data2", data.getUrl());
										startActivity(intent);
									}else if("1".equals(data.getAdverttype())){
										if (UserSessionManager.isLoggedIn()) {
											Intent intent = new Intent(getContext(), PrizeDrawActivity.class);
											startActivity(intent);
										} else {
											UtilDialog.login(getContext());
										}
									}else if("2".equals(data.getAdverttype())){
										if (UserSessionManager.isLoggedIn()) {
                                            // Registers a callback that clicks the menuMine radio
                                            // button, then asks MainActivity to refresh its tab
                                            // buttons.
                                            mainActivity.setTabStateListener((menuKnowledge, menuFlower, menuMine) -> menuMine.performClick());
                                            mainActivity.refreshTabButtons();
										} else {
											UtilDialog.login(getContext());
										}
									}else{
										checkAppUpdate();
									}
								}
							});
					// Lets the user swipe the banner pages by hand.
					banner.setManualPageable(true);
				} else {
					banner.setVisibility(View.GONE);
				}
			}

			@Override
			public void onComplete() {

			}
		}, presenter.getService().listHomePageScrolls(Global.getHeaders(jsonString), jsonString));
	}

	/**
	 * These LazyBadgeFragment hooks are left empty; all setup and loading happens in loadData.
	 */
	@Override
	protected void initView() {

	}

	@Override
	protected void onInvisible() {

	}

	@Override
	protected void onVisible() {

	}

	/**
	 * Requires the views bound in onCreateView; it creates the header and adapters before starting
	 * the three initial requests.
	 */
	@Override
	protected void loadData() {
	    // RxBus
		busObservable = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        // Events are delivered on the main thread because handleNetworkEvent touches views.
        busObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> onEvent((ItemInfo) data));

		shareDialog = new DialogShare(getContext(), 3, R.style.Dialog_Fullscreen, presenter);
		tvRefresh.setVisibility(View.GONE);
		mainActivity = (MainActivity) getActivity();
        loadingDialog = DialogUtil.createDialog(getContext());
        // Created before the moment adapter, which keeps this reference.
        moments = new ArrayList<>();
		// 顶部引导
		View headerFirstPage = LayoutInflater.from(getContext()).inflate(R.layout.layout_knowledge_header, null, false);
		// 没有父布局时头部只有内容宽，横向标签栏会被截断
		headerFirstPage.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ImageView ivIdentify = headerFirstPage.findViewById(R.id.tv_identify);
		ImageView ivSearch = headerFirstPage.findViewById(R.id.tv_knowledge);
		categoryRecycler = headerFirstPage.findViewById(R.id.rv_category);
		ImageView ivFlower = headerFirstPage.findViewById(R.id.tv_lottery);
		ImageView ivPost = headerFirstPage.findViewById(R.id.tv_post);
		ImageView ivCourse = headerFirstPage.findViewById(R.id.tv_course);
		banner = headerFirstPage.findViewById(R.id.banner_knowledge);

		ivIdentify.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		ivFlower.setOnClickListener(this);
		ivPost.setOnClickListener(this);
		ivCourse.setOnClickListener(this);

		// The category row scrolls horizontally inside the header.
		LinearLayoutManager layout = new LinearLayoutManager(getContext());
		layout.setOrientation(RecyclerView.HORIZONTAL);
		categoryRecycler.setLayoutManager(layout);
		categoryAdapter = new HomePageLabelAdapter(getContext(), R.layout.item_category);
		categoryRecycler.setAdapter(categoryAdapter);

		srlFirstPage.setOnRefreshListener(this);
		srlFirstPage.setOnLoadMoreListener(this);
        // With zero finish duration the footer closes immediately after finishLoadMore.
        cfFirstPage.setFinishDuration(0);

        // 加载Glide动画
		RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity()).asGif();
		requestBuilder.load(R.raw.loading);
		requestBuilder.into(ivFirstPage);

		// 主播帖
		LinearLayoutManager layoutMoment = new LinearLayoutManager(getContext());
		rvFirstPage.setLayoutManager(layoutMoment);
		momentAdapter = new HomePageMomentAdapter(getContext(), "recommend", moments);
		rvFirstPage.setAdapter(momentAdapter);
		// The header scrolls with the feed as the adapter's head view.
		momentAdapter.setHeadView(headerFirstPage);
		momentAdapter.setOnItemClickListener(this);
		momentAdapter.setActionListener(this);

		// Moments load first so the loading dialog appears before the banner and label requests
		// start.
		loadMoments();
		loadBanners();
		loadLabels();
	}

	/**
	 * Declared to throw Exception so it can be called from the RxJava consumer lambda, whose
	 * accept method may throw.
	 */
	private void onEvent(ItemInfo event) throws Exception {
		handleNetworkEvent(event);
	}

	/**
	 * Marks tab 29 as pending in MainActivity, then clicks the flower tab so that tab can pick up
	 * the pending value.
	 */
	private void selectTab29(RadioButton menuKnowledge, RadioButton menuFlower, RadioButton menuMine){
		mainActivity.setPendingTab(true, 29);
		menuFlower.performClick();
	}

	/**
	 * Same as selectTab29 but with pending value 0.
	 */
	private void selectTab0(RadioButton menuKnowledge, RadioButton menuFlower, RadioButton menuMine){
		mainActivity.setPendingTab(true, 0);
		menuFlower.performClick();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		// The page advances before the request; onError in loadMoments steps it back if the
		// request fails.
		loadingMore = true;
		pageIndex++;
		loadMoments();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Resets paging so the next moments result clears the list; also reloads banners and
		// labels, and restores the 1.5 drag rate that handleNetworkEvent lowers to 1.
		loadingMore = false;
		pageIndex = 0;
		srlFirstPage.setHeaderMaxDragRate(1.5f);
		loadMoments();
		loadBanners();
		loadLabels();
	}

	private void hideRefreshTip(){
		fadeOutView(tvRefresh, 500);
	}

	/**
	 * Both animations are kept in fields so a new fade can cancel one still running.
	 */
	private AlphaAnimation fadeOutAnimation = null;

	private AlphaAnimation fadeInAnimation = null;

	/**
	 * Null views and negative durations do nothing; when the fade ends, tvRefresh is set to GONE
	 * no matter which view was passed.
	 */
	private void fadeOutView(View view, int duration) {
		if (view != null && duration >= 0) {
			if (fadeOutAnimation != null) {
				fadeOutAnimation.cancel();
			}

			fadeOutAnimation = new AlphaAnimation(1f, 0f);
			fadeOutAnimation.setDuration(duration);
			view.startAnimation(fadeOutAnimation);
			fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					tvRefresh.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
	}

	private void fadeInView(View view, int duration) {
		if (view != null && duration >= 0) {
			if (fadeInAnimation != null) {
				fadeInAnimation.cancel();
			}

			fadeInAnimation = new AlphaAnimation(0f, 1f);
			fadeInAnimation.setDuration(duration);
			view.startAnimation(fadeInAnimation);
		}
	}

	/**
	 * 显示刷新提示
	 */
	private void showRefreshTip() {
		// Timeline: fade in over 500 ms, fade out starts at 1000 ms and ends near 1500 ms, when
		// the tip becomes GONE.
		if (tvRefresh != null) {
			tvRefresh.setVisibility(View.VISIBLE);
			fadeInView(tvRefresh, 500);
			new Handler().postDelayed(this::hideRefreshTip, 1000);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// Positions beyond the list are ignored; the index is used directly into moments.
		if (null != moments && moments.size() > position) {
			HomePageMomentEntity entity = moments.get(position);
			int type = entity.getType();
			// 0百科 1社区 2鲜花详情 3原创 4广告
			if (0 == type) {
				KnowledgeDetailActivity.start(getContext(), entity.getId(),"0",entity.getDomain(),entity.getHtmlurl());
			} else if (1 == type) {
				// Sets the global community send type to 1 before opening a community or reward
				// post.
				Global.COMMUNITY_SEND_TYPE = 1;
				// Reward posts ("1") open RewardDetailActivity; any other value opens
				// CommunityDetailActivity, both keyed by tid.
				if(null != entity.getIsreward() && "1".equals(entity.getIsreward())){
					Intent intent = new Intent(getContext(), RewardDetailActivity.class);
					intent.putExtra("data", entity.getTid());
					startActivity(intent);
				}else{
					Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
					intent.putExtra("data", entity.getTid());
					startActivity(intent);
				}
			} else if (2 == type) {
				Intent intent = new Intent(getContext(), FlowerDetailActivity.class);
				intent.putExtra("data", entity.getTid());
				startActivity(intent);
			} else if (3 == type ) {
				Intent intent = new Intent(getContext(), OpuDetailsActivity.class);
				intent.putExtra("data", entity.getTid());
				startActivity(intent);
			} else if (4 == type) {
				// 广告
				if("0".equals(entity.getAdverttype())){
					Intent intent = new Intent(getContext(), WebViewActivity.class);
					intent.putExtra("data", "advert");
					intent.putExtra("data2", entity.getUrl());
					startActivity(intent);
				}else if("1".equals(entity.getAdverttype())){
					if (UserSessionManager.isLoggedIn()) {
						Intent intent = new Intent(getContext(), PrizeDrawActivity.class);
						startActivity(intent);
					} else {
						UtilDialog.login(getContext());
					}
				}else if("2".equals(entity.getAdverttype())){
                    mainActivity.setTabStateListener((menuKnowledge, menuFlower, menuMine) -> menuMine.performClick());
                    mainActivity.refreshTabButtons();
				}else{
					checkAppUpdate();
				}
			}
		}
	}

    /**
     * 关注
     *
     * @param position 索引
     */
    @Override
    public void onFollow(int position) {
        // Requires a login and both Global checks to return true; if either check fails, this
        // method does nothing itself.
        if (UserSessionManager.isLoggedIn()) {
            if (Global.onCloseUser()) {
                if (Global.onNotSpeak()) {
                    DialogUtil.showDialog(loadingDialog);
                    Map<String, Object> json = new HashMap<>();
                    // The author id is read before the request so the callback can match every
                    // post by this author.
                    String authorId = moments.get(position).getAuthorid();
                    json.put("uid", UserSessionManager.getUid());
                    json.put("fid", authorId);
                    String jsonString = new Gson().toJson(json);

                    presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            DialogUtil.dismissDialog(loadingDialog);
                        }

                        @Override
                        public void onNext(ResultEntity entity) {
                            DialogUtil.dismissDialog(loadingDialog);
                            ToastUtil.showToast(getContext(), entity.getMsg());

                            // Every loaded post by the same author gets the new follow state:
                            // status 1 sets isfollow to 1, status 2 sets it to 2, and any other
                            // status leaves them unchanged.
                            for (int k = 0; k < moments.size(); k++) {
                                if (authorId.equals(moments.get(k).getAuthorid())) {
                                    if (entity.getStatus() == 1) {
                                        moments.get(k).setIsfollow(1);
                                    } else if (entity.getStatus() == 2) {
                                        moments.get(k).setIsfollow(2);
                                    }
                                }
                            }

                            momentAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, presenter.getService().addFriend(Global.getHeaders(jsonString), jsonString));
                }
            }
        } else {
            UtilDialog.login(getContext());
        }
    }

	/**
	 * 点赞 or 取消
	 *
	 * @param lavPraise 赞
	 * @param position  索引
	 */
	@Override
	public void onPraise(LottieAnimationView lavPraise, int position) {
		if (UserSessionManager.isLoggedIn()) {
			toggleLike(lavPraise, position);
		} else {
			UtilDialog.login(getContext());
		}
	}

	/**
	 * 分享
	 *
	 * @param position 索引
	 */
	@Override
	public void onComment(int position) {
		// Despite the callback name, this fetches share data for the post's tid and opens the
		// share dialog.
		if (UserSessionManager.isLoggedIn()) {
			showShareDialog(moments.get(position).getTid());
		} else {
			UtilDialog.login(getContext());
		}
	}

	//	点赞
	private void toggleLike(final LottieAnimationView lavPraise, final int position) {
		// The entity is captured now, so the callback updates this object even if the list changes
		// meanwhile.
		final HomePageMomentEntity moment = moments.get(position);

		Map<String, Object> json = new HashMap<>();
		json.put("uid", UserSessionManager.getUid());
		json.put("tid", moment.getTid());
		String jsonString = Global.getGson().toJson(json);

		presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(ResultEntity resultEntity) {
				// A null count counts as 0; a non-numeric string makes Integer.parseInt throw
				// inside onNext.
				int likeCount = 0;
				if(moment.getLike_count() != null){
					likeCount = Integer.parseInt(moment.getLike_count());
				}

				// Status 1 means liked: "5" becomes "6" and likestatus 1; status 2 means unliked:
				// "5" becomes "4" and likestatus 0.
				if (resultEntity.getStatus() == 1) {
					IntegralEntity jf_res = resultEntity.getJf_res();
					// The points toast appears only when the response carries integral info with a
					// non-empty message.
					if (null != jf_res && !jf_res.getMessage().isEmpty()) {
						ToastUtil.showPointsToast(getContext(), jf_res.getName(), jf_res.getJifen());
					}

					moment.setLike_count(String.valueOf(likeCount + 1));
					moment.setLikestatus(1);
					lavPraise.playAnimation();
				} else if (resultEntity.getStatus() == 2) {
					moment.setLike_count(String.valueOf(likeCount - 1));
					moment.setLikestatus(0);
					lavPraise.playAnimation();
				}
				// Redraws after the Lottie animation's duration so it can finish first; the
				// adapter position is the index plus one, matching the single header view, and the
				// payload allows a partial bind.
				new Handler().postDelayed(() -> {
					momentAdapter.notifyItemChanged(position + 1, "123");
				}, lavPraise.getDuration());
			}

			@Override
			public void onComplete() {

			}
		}, presenter.getService().likeFlowerGroup(Global.getHeaders(jsonString), jsonString));
	}

	private void showShareDialog(final String tid) {

		// The uid is added only when logged in; tid alone is sent otherwise.
		Map<String, Object> json = new HashMap<>();
		json.put("tid", tid);
		if (UserSessionManager.isLoggedIn()) {
			json.put("uid", UserSessionManager.getUid());
		}
		String jsonString = Global.getGson().toJson(json);

		presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
			@Override
			public void onError(Throwable e) {
				ToastUtil.showToast(getContext(), "请重试");
			}

			@Override
			public void onNext(CommunityShareEntity data) {
				// Closes the shared loading dialog if it is showing; the dialog is shown only when
				// data is not null.
				DialogUtil.dismissDialog(loadingDialog);

				if (null != data) {
					shareDialog.setInfo(tid, data);
					shareDialog.show();
				}
			}

			@Override
			public void onComplete() {

			}
		}, presenter.getService().getFlowerGroupShare(Global.getHeaders(jsonString), jsonString));
	}

	/**
	 * 静默检查App更新
	 */
	private void checkAppUpdate() {
		// Gets the shared upgrade manager with this presenter and registers the context before any
		// check.
		upgradeManager = AppUpgradeManager.getInstance(presenter);
		upgradeManager.register(getContext());

		// From API 23 permissions are requested at runtime; API 26+ adds REQUEST_INSTALL_PACKAGES
		// to the request list, while the check below tests both permissions on every level from
		// 23.
		if (Build.VERSION.SDK_INT >= 23) {
			String[] mPermissionList = null;
			if (Build.VERSION.SDK_INT >= 26) {
				mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
			} else {
				mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			}

			if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				upgradeManager.checkUpdateSilently(getContext());
			} else {
				requestPermissions(mPermissionList, Global.CODE.PERMISSION_PACKAGES);// 动态申请
			}
		} else {
			upgradeManager.checkUpdateSilently(getContext());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case Global.CODE.PERMISSION_PACKAGES:
				// A single granted entry is enough to start the silent check; if none is granted,
				// nothing happens.
				for (int result : grantResults) {
					if (result == PackageManager.PERMISSION_GRANTED) {
						upgradeManager.checkUpdateSilently(getContext());
						return;
					}
				}
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings, then drops the bus subscription under the class-name
		// key used in loadData.
		unbinder.unbind();
		if (null != busObservable) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), busObservable);
		}
	}

	/**
	 * 处理网络通知
	 *
	 * @param event 网络状态事件
	 */
	public void handleNetworkEvent(ItemInfo event) {
		// On a double-click event with network: jump to the top, finish any load-more, and start a
		// refresh that calls onRefresh, with the drag rate set to 1 around autoRefresh and
		// restored to 1.5 afterwards.
		if (event.id == Global.CODE.RXBUS_DOUBLE_CLICK) {
			if (NetworkUtil.isNetworkAvailable(getContext())) {
				rvFirstPage.scrollToPosition(0);
				srlFirstPage.setHeaderMaxDragRate(1f);
				srlFirstPage.finishLoadMore();
				srlFirstPage.autoRefresh();
				srlFirstPage.setHeaderMaxDragRate(1.5f);
			} else {
				ToastUtil.showToast(MyApplication.getContext(), "网络异常");
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_post:
				// Queues selectTab0 as the tab callback, then asks MainActivity to refresh its
				// tabs.
				mainActivity.setTabStateListener((menuKnowledge,menuFlower, menuMine) -> selectTab0(menuKnowledge,menuFlower,menuMine));
				mainActivity.refreshTabButtons();
				break;
			case R.id.tv_identify:
				//跳轉識花
				Intent intent = new Intent(getContext(), FlowerIdentificationActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_knowledge:
				//菜單百科
				try {
					// Assumes the first fragment in the manager is a KnowledgeFragment and
					// switches its pager to page 2; a wrong cast or empty list is caught and only
					// printed.
					KnowledgeFragment fragment = (KnowledgeFragment) getFragmentManager().getFragments().get(0);
					if (fragment != null && null != fragment.vpKonwledge) {
						fragment.vpKonwledge.setCurrentItem(2);
					}
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
				break;
			case R.id.tv_lottery:
				// Queues selectTab29 as the tab callback, then asks MainActivity to refresh its
				// tabs.
				mainActivity.setTabStateListener((menuKnowledge,menuFlower, menuMine) -> selectTab29(menuKnowledge,menuFlower,menuMine));
				mainActivity.refreshTabButtons();
				break;
		}
	}
}
