/*
 * Shows the signed-in user's saved items in three tabs (knowledge articles, community posts and
 * flower posts), each with its own pull-to-refresh layout, list and adapter. initWeight wires the
 * views and loads the first tab; tab clicks, refresh and load-more then dispatch on currentTab to
 * loadKnowledge, loadTies or loadFlowers. Each load replaces the tab's list with the server
 * result. An edit mode lets the user select items across the current tab and delete them through a
 * confirm dialog. The post and flower adapters call back into this activity for like and share
 * actions.
 */
package com.ixnemex.yanghuadaquan.mine;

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
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.CollectionKnowledgeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直接在CollectionActivity类上实现这些接口
 *
 * 它允许CommunityListAdapter和FlowerListAdapter调用Activity的方法
 */

public class CollectionActivity extends MBaseAty implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, CommunityListAdapter.CommunityActionListener, FlowerListAdapter.OnFlowerActionListener {

    /**
     * ButterKnife.bind in onCreate injects the views below. Each tab has its own refresh layout,
     * list and footer, but llNoContent and tvNoContentDes form one empty-state view shared by all
     * three tabs, so every load and tab switch must set it again.
     */
    @BindView(R.id.tv_collect_back)
    ImageView tvCollectBack;
    @BindView(R.id.tv_collect_title)
    TextView tvCollectTitle;
    @BindView(R.id.tv_collect_all)
    TextView tvCollectAll;
    @BindView(R.id.tv_collect_sure)
    TextView tvCollectSure;
    @BindView(R.id.tv_collection_knowledge)
    TextView tvCollectionKnowledge;
    @BindView(R.id.iv_collection_knowledge)
    ImageView ivCollectionKnowledge;
    @BindView(R.id.iv_collection_knowledge_line)
    ImageView ivCollectionKnowledgeLine;
    @BindView(R.id.srl_collection_knowledge)
    SmartRefreshLayout srlCollectionKnowledge;
    @BindView(R.id.rlv_collection_tie)
    RecyclerView rlvCollectionTie;
    @BindView(R.id.cf_collection_knowledge)
    ClassicsFooter cfCollectionKnowledge;
    @BindView(R.id.ll_collection_knowledge)
    LinearLayout llCollectionKnowledge;
    @BindView(R.id.tv_collection_tie)
    TextView tvCollectionTie;
    @BindView(R.id.iv_collection_tie)
    ImageView ivCollectionTie;
    @BindView(R.id.iv_collection_tie_line)
    ImageView ivCollectionTieLine;
    @BindView(R.id.ll_collection_tie)
    LinearLayout llCollectionTie;
    @BindView(R.id.tv_collection_flower)
    TextView tvCollectionFlower;
    @BindView(R.id.iv_collection_flower)
    ImageView ivCollectionFlower;
    @BindView(R.id.iv_collection_flower_line)
    ImageView ivCollectionFlowerLine;
    @BindView(R.id.ll_collection_flower)
    LinearLayout llCollectionFlower;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_collection_del)
    TextView tvCollectionDel;
    @BindView(R.id.srl_collection_tie)
    SmartRefreshLayout srlCollectionTie;
    @BindView(R.id.rlv_collection_knowledge)
    RecyclerView rlvCollectionKnowledge;
    @BindView(R.id.cf_collection_tie)
    ClassicsFooter cfCollectionTie;
    @BindView(R.id.srl_collection_flower)
    SmartRefreshLayout srlCollectionFlower;
    @BindView(R.id.rlv_collection_flower)
    RecyclerView rlvCollectionFlower;
    @BindView(R.id.cf_collection_flower)
    ClassicsFooter cfCollectionFlower;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.pv_upProgress)
    ProgressView pvUpProgress;

    /**
     * Stream of ItemInfo events from RxBus, registered under this class's simple name. The same
     * key and stream must be passed back to unregister in onDestroy.
     */
    private Observable busSubscription;
    /**
     * Single loading dialog shared by all three tabs. It is shown only on a tab's first load.
     */
    private LoadingDialog loadingDialog;
    /**
     * The adapters receive these lists in initWeight. Loads and deletes clear and refill them, or
     * remove from them, in place, so each adapter keeps reading the same list object.
     */
    private List<CollectionKnowledgeEntity> knowledgeList;
    private List<CommunityEntity> tieList;
    private List<FlowerListEntity> flowerList;
    private CollectionKnowledgeAdapter knowledgeAdapter;
    private CommunityListAdapter tieAdapter;
    /**
     * Share dialogs are built on first use and reused after that; only their content is replaced
     * through setInfo.
     */
    private DialogShare tieShareDialog;
    private FlowerListAdapter flowerAdapter;
    private DialogShare flowerShareDialog;

    /**
     * Number of items requested per tab. It starts at 10 and grows by 10 on each load-more,
     * because every request asks for page 0 with this count rather than for the next page.
     */
    private int tiePageSize = 10;
    private int knowledgePageSize = 10;
    private int flowerPageSize = 10;
    /**
     * 0 is the knowledge tab, 1 the posts tab and 2 the flowers tab. onLoadMore, onRefresh,
     * select-all, edit mode and delete all branch on this value.
     */
    private int currentTab = 0; // record current tab
    /**
     * Each flag stays true until that tab's first successful response. While it is true, loads
     * show the loading dialog, and clicking the tab fetches data instead of reusing the cached
     * list. A failed load leaves the flag true.
     */
    private boolean knowledgeFirstLoad = true;
    private boolean tieFirstLoad = true;
    private boolean flowerFirstLoad = true;
    private CollectionActivity activity;
    /**
     * True while the selection UI is shown. The tv_collect_sure button toggles it, and
     * leaveEditMode clears it.
     */
    private boolean editMode = false; // edit state
    /**
     * Select-all state for the current tab. It drives the label of tvCollectAll, and confirming a
     * delete resets it to false.
     */
    private boolean allSelected = false; // select all
    /**
     * Created during construction on the main thread, so runnables posted here run on the UI
     * thread. The like handlers use it to delay item redraws until the animation ends.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the views before super.onCreate runs. initWeight
        // dereferences those bound views, and this class never calls initWeight itself.
        setContentView(R.layout.activity_collection);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // Progress events posted to the bus under this class's simple name arrive here. They are
        // observed on the main thread because they update a view.
        busSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        busSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo info) throws Exception {
                        // The null check skips the update if the progress view is not bound.
                        if (pvUpProgress != null) {
                            pvUpProgress.rxBusCall(1, info);
                        }
                    }
                });
            loadingDialog = DialogUtil.createDialog(activity);
        knowledgeList = new ArrayList<>();
        tieList = new ArrayList<>();
        flowerList = new ArrayList<>();

        Glide.with(activity).asGif().load(R.mipmap.loading).into(ivCollectionKnowledge);
        srlCollectionKnowledge.setOnRefreshListener(this);
        srlCollectionKnowledge.setOnLoadMoreListener(this);
        // A finish duration of 0 makes the footer settle immediately when a load ends. The same
        // setup is repeated for the other two tabs.
        cfCollectionKnowledge.setFinishDuration(0);

        Glide.with(activity).asGif().load(R.mipmap.loading).into(ivCollectionTie);
        srlCollectionTie.setOnRefreshListener(this);
        srlCollectionTie.setOnLoadMoreListener(this);
        cfCollectionTie.setFinishDuration(0);

        Glide.with(activity).asGif().load(R.mipmap.loading).into(ivCollectionFlower);
        srlCollectionFlower.setOnRefreshListener(this);
        srlCollectionFlower.setOnLoadMoreListener(this);
        cfCollectionFlower.setFinishDuration(0);

        // Each tab gets its own LinearLayoutManager. A RecyclerView cannot share a layout manager
        // with another view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvCollectionKnowledge.setLayoutManager(linearLayoutManager);
        knowledgeAdapter = new CollectionKnowledgeAdapter(activity, knowledgeList);
        rlvCollectionKnowledge.setAdapter(knowledgeAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        rlvCollectionTie.setLayoutManager(linearLayoutManager1);
        // The post adapter reports like and comment taps through CommunityActionListener, and the
        // flower adapter reports them through OnFlowerActionListener. Both are implemented below.
        tieAdapter = new CommunityListAdapter(activity, tieList);
        // 设置回调监听器
        tieAdapter.setActionListener(this);
        rlvCollectionTie.setAdapter(tieAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rlvCollectionFlower.setLayoutManager(layoutManager);
        flowerAdapter = new FlowerListAdapter(activity, flowerList);
        flowerAdapter.setListener(this);
        rlvCollectionFlower.setAdapter(flowerAdapter);

        // Only the knowledge tab loads at start. The other two tabs load the first time their
        // header is clicked, through their firstLoad flags.
        loadKnowledge();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more widens the request instead of fetching a next page. For example, the second
        // load-more on the posts tab sets tiePageSize from 20 to 30, and loadTies refetches items
        // 0 to 29 and replaces the whole list.
        if (currentTab == 0) {
            knowledgePageSize += 10;
            loadKnowledge();
        } else if (currentTab == 1) {
            tiePageSize += 10;
            loadTies();
        } else if (currentTab == 2) {
            flowerPageSize += 10;
            loadFlowers();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh sets the count back to 10 and clears the no-more-data state, so load-more works
        // again after the list was exhausted earlier.
        if (currentTab == 0) {
            knowledgePageSize = 10;
            srlCollectionKnowledge.setNoMoreData(false);
            loadKnowledge();
        } else if (currentTab == 1) {
            tiePageSize = 10;
            srlCollectionTie.setNoMoreData(false);
            loadTies();
        } else if (currentTab == 2) {
            flowerPageSize = 10;
            srlCollectionFlower.setNoMoreData(false);
            loadFlowers();
        }
    }

    public void loadKnowledge() {// collection knowledge
        // The dialog is shown only while knowledgeFirstLoad is true. Later refreshes rely on the
        // refresh header and footer animations instead.
        if (knowledgeFirstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        // The request is a JSON map. uid is sent only when a user is signed in, and the same JSON
        // string is passed both to Global.getHeaders and as the body.
        Map<String, Object> hashMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            hashMap.put("uid", UserSessionManager.getUid());
        }
        // The page index is always 0. The page size alone decides how many items come back, as
        // explained in onLoadMore.
        hashMap.put("nowpage", 0);
        hashMap.put("pagecount", knowledgePageSize);
        String jsonStr = Global.getGson().toJson(hashMap);

        MainApiService api =  new MainApiService();
        api.subscribeAndTrack(new DisposableObserver<List<CollectionKnowledgeEntity>>() {
            @Override
            public void onError(Throwable e) {
                // On failure the first-load flag stays true, so the next click on this tab retries
                // with the dialog. Passing false to the finish calls marks the refresh or
                // load-more as failed.
                if (knowledgeFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                srlCollectionKnowledge.finishRefresh(false);
                srlCollectionKnowledge.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CollectionKnowledgeEntity> entities) {
                // The first successful response clears the flag, so later tab clicks show the
                // cached list without refetching.
                if (knowledgeFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    knowledgeFirstLoad = false;
                }
                srlCollectionKnowledge.finishRefresh();
                srlCollectionKnowledge.finishLoadMore();
                // A null result leaves the current list and views unchanged. An empty list hides
                // the refresh layout and shows the shared empty-state text.
                if (entities != null) {
                    if (entities.size() > 0) {
                        srlCollectionKnowledge.setVisibility(View.VISIBLE);
                        llNoContent.setVisibility(View.GONE);
                    } else {
                        srlCollectionKnowledge.setVisibility(View.GONE);
                        llNoContent.setVisibility(View.VISIBLE);
                        tvNoContentDes.setText("Mark一下，养肥再看");
                    }
                    // The response replaces the list rather than being appended, because it
                    // already holds every item from index 0 up to the page size.
                    knowledgeList.clear();
                    knowledgeList.addAll(entities);
                    knowledgeAdapter.resetSelection(knowledgeList.size());
                    knowledgeAdapter.notifyDataSetChanged();
                }
                // A result shorter than the requested count means the server has no more items.
                // For example, 25 items for a page size of 30 disables further load-more until the
                // next refresh.
                if (entities == null || entities.size() < knowledgePageSize) {
                    srlCollectionKnowledge.finishLoadMoreWithNoMoreData();
                }
            }
        }, new MainApiService().getService().listCollectionPages(Global.getHeaders(jsonStr), jsonStr));

    }

    /**
     * Same flow as loadKnowledge, but for saved community posts: it uses tiePageSize,
     * tieFirstLoad, the posts refresh layout and the forum collection endpoint.
     */
    public void loadTies() {// collection tie
        if (tieFirstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            hashMap.put("uid", UserSessionManager.getUid());
        }
        hashMap.put("nowpage", 0);
        hashMap.put("pagecount", tiePageSize);
        String jsonStr = Global.getGson().toJson(hashMap);

        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (tieFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                srlCollectionTie.finishRefresh(false);
                srlCollectionTie.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CommunityEntity> entities) {
                if (tieFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    tieFirstLoad = false;
                }
                srlCollectionTie.finishRefresh();
                srlCollectionTie.finishLoadMore();
                if (entities != null) {
                    if (entities.size() > 0) {
                        srlCollectionTie.setVisibility(View.VISIBLE);
                        llNoContent.setVisibility(View.GONE);
                    } else {
                        srlCollectionTie.setVisibility(View.GONE);
                        llNoContent.setVisibility(View.VISIBLE);
                        tvNoContentDes.setText("Mark一下，养肥再看");
                    }
                    tieList.clear();
                    tieList.addAll(entities);
                    tieAdapter.resetSelection(tieList.size());
                    tieAdapter.notifyDataSetChanged();
                }
                if (entities == null || entities.size() < tiePageSize) {
                    srlCollectionTie.finishLoadMoreWithNoMoreData();
                }
            }
        }, mainApiService.getService().listForumCollects(Global.getHeaders(jsonStr), jsonStr));
    }

    /**
     * Same flow as loadKnowledge, but for saved flower posts: it uses flowerPageSize,
     * flowerFirstLoad and the moment collection endpoint. The flower adapter names its selection
     * reset resetChecked.
     */
    public void loadFlowers() {// collection flower
        if (flowerFirstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            hashMap.put("uid", UserSessionManager.getUid());
        }
        hashMap.put("nowpage", 0);
        hashMap.put("pagecount", flowerPageSize);
        String jsonStr = Global.getGson().toJson(hashMap);

        mainApiService.subscribeAndTrack(new DisposableObserver<List<FlowerListEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (flowerFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                srlCollectionFlower.finishRefresh(false);
                srlCollectionFlower.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<FlowerListEntity> entities) {
                if (flowerFirstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    flowerFirstLoad = false;
                }
                srlCollectionFlower.finishRefresh();
                srlCollectionFlower.finishLoadMore();
                if (entities != null) {
                    if (entities.size() > 0) {
                        srlCollectionFlower.setVisibility(View.VISIBLE);
                        llNoContent.setVisibility(View.GONE);
                    } else {
                        srlCollectionFlower.setVisibility(View.GONE);
                        llNoContent.setVisibility(View.VISIBLE);
                        tvNoContentDes.setText("Mark一下，养肥再看");
                    }
                    flowerList.clear();
                    flowerList.addAll(entities);
                    flowerAdapter.resetChecked(flowerList.size());
                    flowerAdapter.notifyDataSetChanged();
                }
                if (entities == null || entities.size() < flowerPageSize) {
                    srlCollectionFlower.finishLoadMoreWithNoMoreData();
                }
            }
        }, mainApiService.getService().listMomentCollects(Global.getHeaders(jsonStr), jsonStr));
    }

    @OnClick({R.id.tv_collect_back, R.id.tv_collect_all, R.id.tv_collect_sure,
            R.id.ll_collection_knowledge, R.id.ll_collection_tie, R.id.ll_collection_flower,
            R.id.tv_collection_del})
    public void onViewClicked(View view) {
        // One handler covers the header buttons, the three tab headers and the delete button.
        // Actions that depend on the tab read currentTab.
        switch (view.getId()) {
            case R.id.tv_collect_back:
                finish();
                break;
            // The label shows the action the next tap will perform, so it reads 全不选 while
            // everything is selected.
            case R.id.tv_collect_all:
                // Toggle all selection
                if (allSelected) {
                    allSelected = false;
                    tvCollectAll.setText("全选");
                } else {
                    allSelected = true;
                    tvCollectAll.setText("全不选");
                }                // Notify adapter
                // Each adapter has its own select-all method. Each call receives the current list
                // size so it can apply to every row.
                if (currentTab == 0) {
                    knowledgeAdapter.setAllChecked(knowledgeList.size(), allSelected);
                } else if (currentTab == 1) {
                    tieAdapter.selectAll(tieList.size(), allSelected);
                } else if (currentTab == 2) {
                    flowerAdapter.setAllChecked(flowerList.size(), allSelected);
                }
                break;
            case R.id.tv_collect_sure:
                // The same button enters and leaves edit mode. While editing, the back button and
                // the tab bar llType are hidden, and select-all and delete are shown.
                if (editMode) {
                    leaveEditMode();
                } else {
                    editMode = true;
                    tvCollectSure.setText("完成");
                    tvCollectAll.setVisibility(View.VISIBLE);
                    tvCollectBack.setVisibility(View.GONE);
                    llType.setVisibility(View.GONE);
                    tvCollectionDel.setVisibility(View.VISIBLE);

                    // Enter edit mode
                    if (currentTab == 0) {
                        knowledgeAdapter.setEditMode(true);
                        // Selection is reset to the current item count when edit mode starts, so
                        // rows picked in an earlier session are not carried over.
                        knowledgeAdapter.resetSelection(knowledgeList.size());
                        knowledgeAdapter.notifyDataSetChanged();
                    } else if (currentTab == 1) {
                        tieAdapter.setSelectionMode(true);
                        tieAdapter.resetSelection(tieList.size());
                        tieAdapter.notifyDataSetChanged();
                    } else if (currentTab == 2) {
                        flowerAdapter.setSelectMode(true);
                        flowerAdapter.resetChecked(flowerList.size());
                        flowerAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.ll_collection_knowledge:
                // The tab is restyled only when it actually changes. The data step below still
                // runs when the active tab is tapped again.
                if (currentTab != 0) {
                    tvCollectionKnowledge.setTextColor(getResources().getColor(R.color.orange));
                    tvCollectionTie.setTextColor(getResources().getColor(R.color.tv_3));
                    tvCollectionFlower.setTextColor(getResources().getColor(R.color.tv_3));
                    srlCollectionKnowledge.setVisibility(View.VISIBLE);
                    srlCollectionTie.setVisibility(View.GONE);
                    srlCollectionFlower.setVisibility(View.GONE);
                    ivCollectionKnowledgeLine.setVisibility(View.VISIBLE);
                    ivCollectionTieLine.setVisibility(View.INVISIBLE);
                    ivCollectionFlowerLine.setVisibility(View.INVISIBLE);
                }
                currentTab = 0;
                // The first visit fetches data. Later visits only show the list or the empty state
                // from the cached list, without a network call.
                if (knowledgeFirstLoad) {
                    loadKnowledge();
                } else {
                    if (knowledgeList != null && knowledgeList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlCollectionKnowledge.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlCollectionKnowledge.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_collection_tie:
                if (currentTab != 1) {
                    tvCollectionKnowledge.setTextColor(getResources().getColor(R.color.tv_3));
                    tvCollectionTie.setTextColor(getResources().getColor(R.color.orange));
                    tvCollectionFlower.setTextColor(getResources().getColor(R.color.tv_3));
                    srlCollectionKnowledge.setVisibility(View.GONE);
                    srlCollectionTie.setVisibility(View.VISIBLE);
                    srlCollectionFlower.setVisibility(View.GONE);
                    ivCollectionKnowledgeLine.setVisibility(View.INVISIBLE);
                    ivCollectionTieLine.setVisibility(View.VISIBLE);
                    ivCollectionFlowerLine.setVisibility(View.INVISIBLE);
                }
                currentTab = 1;
                if (tieFirstLoad) {
                    loadTies();
                } else {
                    if (tieList != null && tieList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlCollectionTie.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlCollectionTie.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_collection_flower:
                if (currentTab != 2) {
                    tvCollectionKnowledge.setTextColor(getResources().getColor(R.color.tv_3));
                    tvCollectionTie.setTextColor(getResources().getColor(R.color.tv_3));
                    tvCollectionFlower.setTextColor(getResources().getColor(R.color.orange));
                    srlCollectionKnowledge.setVisibility(View.GONE);
                    srlCollectionTie.setVisibility(View.GONE);
                    srlCollectionFlower.setVisibility(View.VISIBLE);
                    ivCollectionKnowledgeLine.setVisibility(View.INVISIBLE);
                    ivCollectionTieLine.setVisibility(View.INVISIBLE);
                    ivCollectionFlowerLine.setVisibility(View.VISIBLE);
                }
                currentTab = 2;
                if (flowerFirstLoad) {
                    loadFlowers();
                } else {
                    if (flowerList != null && flowerList.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlCollectionFlower.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlCollectionFlower.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_collection_del:
                // The confirm dialog runs the delete for the current tab. Cancelling passes a null
                // listener and changes nothing.
                UtilDialog.showAlertDialog(activity, "提示", "确定删除该收藏吗？",
                        "取消", "删除", null, new UtilDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {



                      //删除方案
                        if (currentTab == 0) {
                            // The adapter returns selected row indexes. Each index is turned into
                            // the entity at that index of the backing list. For example, selected
                            // positions [0, 2] over a list of 3 collect items 0 and 2 with their
                            // ids.
                            List<Integer> list = knowledgeAdapter.getSelectedPositions();// 返回选中条目信息
                            List<CollectionKnowledgeEntity> knowledges = new ArrayList<>();
                            List<String> knowledgeIds = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < knowledgeList.size(); j++) {
                                        if (j == list.get(i)) {
                                            knowledges.add(knowledgeList.get(j));
                                            // Knowledge items are identified by their cid. Posts
                                            // and flowers below use their tid.
                                            knowledgeIds.add(knowledgeList.get(j).getCid());
                                            break;
                                        }
                                    }
                                }
                            }
                            deleteKnowledge(knowledgeIds, knowledges);
                        } else if (currentTab == 1) {
                            List<Integer> list = tieAdapter.getSelectedPositions();// 返回选中条目信息
                            List<CommunityEntity> ties = new ArrayList<>();
                            List<String> tieIds = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < tieList.size(); j++) {
                                        if (j == list.get(i)) {
                                            ties.add(tieList.get(j));
                                            tieIds.add(tieList.get(j).getTid());
                                            break;
                                        }
                                    }
                                }
                                deleteTies(tieIds, ties);
                            }
                        } else if (currentTab == 2) {
                            List<Integer> list = flowerAdapter.getCheckedPositions();// 返回选中条目信息
                            List<FlowerListEntity> flowers = new ArrayList<>();
                            List<String> flowerIds = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < flowerList.size(); j++) {
                                        if (j == list.get(i)) {
                                            flowers.add(flowerList.get(j));
                                            flowerIds.add(flowerList.get(j).getTid());
                                            break;
                                        }
                                    }
                                }
                                deleteFlowers(flowerIds, flowers);
                            }
                        }
                        // Edit mode is left as soon as the user confirms, without waiting for the
                        // server. The list itself changes only when the delete call reports
                        // success.
                        allSelected = false;
                        leaveEditMode();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Restores the normal header and turns off selection on the adapter of the current tab only.
     */
    private void leaveEditMode() {
        editMode = false;
        tvCollectSure.setText("编辑");
        tvCollectAll.setVisibility(View.GONE);
        tvCollectBack.setVisibility(View.VISIBLE);
        llType.setVisibility(View.VISIBLE);
        tvCollectionDel.setVisibility(View.GONE);
        if (currentTab == 0) {
            knowledgeAdapter.setEditMode(false);
            knowledgeAdapter.notifyDataSetChanged();
        } else if (currentTab == 1) {
            tieAdapter.setSelectionMode(false);
            tieAdapter.notifyDataSetChanged();
        } else if (currentTab == 2) {
            flowerAdapter.setSelectMode(false);
            flowerAdapter.notifyDataSetChanged();
        }
    }

    // delete knowledge collection list
    private void deleteKnowledge(List<String> knowledgeIds, List<CollectionKnowledgeEntity> knowledges) {
        // The selected cid values are sent as a JSON array under the cid key, together with the
        // signed-in uid.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserSessionManager.getUid());
        hashMap.put("cid", knowledgeIds);
        String jsonStr = Global.getGson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                // Status 1 means the delete succeeded. The same entity objects taken from
                // knowledgeList are removed by equality, and the adapter's selection is reset to
                // the new size.
                if (entity.getStatus() == 1) {
                    knowledgeList.removeAll(knowledges);
                    knowledgeAdapter.setEditMode(false);
                    knowledgeAdapter.resetSelection(knowledgeList.size());
                    knowledgeAdapter.notifyDataSetChanged();
                }
            }
        }, mainApiService.getService().removeCollect(Global.getHeaders(jsonStr), jsonStr));
    }

    // delete tie collection list
    private void deleteTies(List<String> tieIds, List<CommunityEntity> ties) {
        // Post deletion sends the selected tids as an array under tids and removes those entities
        // from tieList on status 1.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserSessionManager.getUid());
        hashMap.put("tids", tieIds);
        String jsonStr = Global.getGson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    tieList.removeAll(ties);
                    tieAdapter.setSelectionMode(false);
                    tieAdapter.resetSelection(tieList.size());
                    tieAdapter.notifyDataSetChanged();
                }
            }
        }, mainApiService.getService().deleteForumCollects(Global.getHeaders(jsonStr), jsonStr));
    }

    // delete flower collection list
    private void deleteFlowers(List<String> flowerIds, List<FlowerListEntity> flowers) {
        // Flower deletion uses the same tids payload shape as posts, against the moment collection
        // endpoint.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserSessionManager.getUid());
        hashMap.put("tids", flowerIds);
        String jsonStr = Global.getGson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    flowerList.removeAll(flowers);
                    flowerAdapter.setSelectMode(false);
                    flowerAdapter.resetChecked(flowerList.size());
                    flowerAdapter.notifyDataSetChanged();
                }
            }
        }, mainApiService.getService().deleteMomentCollects(Global.getHeaders(jsonStr), jsonStr));
    }

    /**
     * Callback from the post adapter. A guest is sent to login, and a signed-in user's tap toggles
     * the like on the server.
     */
    @Override
    public void onPraiseClicked(LottieAnimationView animationView, int position) {
        if (UserSessionManager.isLoggedIn()) {
            likeTie(animationView, position);
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onCommentClicked(int position) {
        if (UserSessionManager.isLoggedIn()) {
            String tid = tieList.get(position).getTid();// share dialog
            showTieShare(tid);
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onPraiseClick(LottieAnimationView animationView, int position) {
        if (UserSessionManager.isLoggedIn()) {
            likeFlower(animationView, position);
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onCommentClick(int position) {
        if (UserSessionManager.isLoggedIn()) {
            showFlowerShare(flowerList.get(position).getTid());
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * The server toggles the like. In the response, status 1 means now liked and status 2 means
     * now unliked, and the local entity is updated to match instead of being reloaded.
     */
    private void likeTie(LottieAnimationView animationView, int position) {
        final CommunityEntity tie = tieList.get(position);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserSessionManager.getUid());
        hashMap.put("tid", tie.getTid());
        String jsonStr = new Gson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity entity) {
                // like_count is an int here. For example, a count of 5 becomes 6 on status 1 and 4
                // on status 2.
                int count = tie.getLike_count();
                if (entity.getStatus() == 1) {
                    IntegralEntity integralEntity = entity.getJf_res();
                    // Points earned for the like are shown in a special toast only when jf_res is
                    // present and its message is not empty.
                    if (integralEntity != null && !integralEntity.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, integralEntity.getName(), integralEntity.getJifen());
                    }
                    tie.setLike_count(count + 1);
                    tie.setLikestatus("1");// 1点赞2不点赞
                    animationView.playAnimation();
                } else if (entity.getStatus() == 2) {
                    tie.setLike_count(count - 1);
                    tie.setLikestatus("2");
                    animationView.playAnimation();
                }

                // The row is redrawn after a delay equal to the Lottie animation length, so the
                // rebind does not cut the animation short.
                handler.postDelayed(() -> refreshItem(position), animationView.getDuration());
            }

            private void refreshItem(int position) {
                // Notifying with a non-null payload requests a partial rebind of that row instead
                // of a full one.
                tieAdapter.notifyItemChanged(position,"123");
            }
        }, mainApiService.getService().likeForum(Global.getHeaders(jsonStr), jsonStr));
    }

    // collection flower click like
    private void likeFlower(LottieAnimationView animationView, int position) {
        // Same toggle as likeTie, but flower posts keep like_count as a String and also hold a
        // list of likers that must stay in step with the count.
        final FlowerListEntity flower = flowerList.get(position);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserSessionManager.getUid());
        hashMap.put("tid", flower.getTid());
        String jsonStr = Global.getGson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity entity) {
                // A null count is treated as 0 before the increment or decrement.
                int praiseCount = 0;
                if (flower.getLike_count() != null) {
                    praiseCount = Integer.parseInt(flower.getLike_count());
                }
                if (entity.getStatus() == 1) {
                    IntegralEntity integralEntity = entity.getJf_res();
                    if (integralEntity != null && !integralEntity.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, integralEntity.getName(), integralEntity.getJifen());
                    }
                    // The current user is added at the front of the likers list. A new list is
                    // created when the post had none.
                    PraiseEntity newPraise = new PraiseEntity();
                    UserInfo2 userInfo = UserSessionManager.getUserInfo();
                    newPraise.setAuthorid(userInfo.getUid());
                    newPraise.setAvatar(userInfo.getAvatar());
                    newPraise.setDaren(userInfo.getDaren());
                    newPraise.setGroupid(userInfo.getGroupid());
                    newPraise.setGrouptitle(userInfo.getGrouptitle());
                    newPraise.setUsername(userInfo.getUsername());
                    if (flower.getLikelist() == null) {
                        List<PraiseEntity> list = new ArrayList<>();
                        list.add(newPraise);
                        flower.setLikelist(list);
                    } else {
                        flower.getLikelist().add(0, newPraise);
                    }
                    flower.setLike_count(String.valueOf(praiseCount + 1));
                    flower.setLikestatus(1);// 1点赞
                    animationView.playAnimation();
                } else if (entity.getStatus() == 2) {
                    // Unliking removes every liker entry whose authorid equals the current user's
                    // uid.
                    flower.setLike_count(String.valueOf(praiseCount - 1));
                    if (flower.getLikelist() != null && flower.getLikelist().size() > 0) {
                        UserInfo2 userInfo = UserSessionManager.getUserInfo();
                        for (int i = 0; i < flower.getLikelist().size(); i++) {
                            if (flower.getLikelist().get(i).getAuthorid().equals(userInfo.getUid())) {
                                flower.getLikelist().remove(i);
                            }
                        }
                    }
                    flower.setLikestatus(0);// 0不点赞
                    animationView.playAnimation();
                }
                handler.postDelayed(() -> refreshItem(position), animationView.getDuration());
            }

            private void refreshItem(int position) {
                flowerAdapter.notifyItemChanged(position,"123");
            }
        }, mainApiService.getService().likeFlowerGroup(Global.getHeaders(jsonStr), jsonStr));
    }

    /**
     * Fetches share content for a post, then fills and shows the reusable post share dialog. A
     * null response shows nothing.
     */
    private void showTieShare(String tid) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            hashMap.put("uid", UserSessionManager.getUid());
        }
        String jsonStr = new Gson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(CommunityShareEntity entity) {
                if (entity != null) {
                    // The dialog is created with type 1 the first time. The flower share dialog
                    // uses 3.
                    if (tieShareDialog == null) {
                        tieShareDialog = new DialogShare(activity, 1, R.style.ActionSheetDialogStyle, mainApiService);
                    }
                    tieShareDialog.setInfo(tid, entity);
                    tieShareDialog.show();
                }
            }
        }, mainApiService.getService().getForumShare(Global.getHeaders(jsonStr), jsonStr));
    }

    // flower share dialog
    private void showFlowerShare(String tid) {
        // Same as showTieShare but for flower posts. Here a failed request tells the user to
        // retry.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            hashMap.put("uid", UserSessionManager.getUid());
        }
        String jsonStr = Global.getGson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "请重试");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(CommunityShareEntity entity) {
                if (entity != null) {
                    if (activity != null) {
                        if (flowerShareDialog == null) {
                            flowerShareDialog = new DialogShare(activity, 3, R.style.ActionSheetDialogStyle, mainApiService);
                        }
                        flowerShareDialog.setInfo(tid, entity);
                        flowerShareDialog.show();
                    }
                }
            }
        }, mainApiService.getService().getFlowerGroupShare(Global.getHeaders(jsonStr), jsonStr));
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same simple-name key that was used in initWeight, so the bus stops
        // delivering events to this screen.
        super.onDestroy();
        if (busSubscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
        }
    }
}
