/*
 * Shows a paged list of reward Q&A posts, titled by the reward type in the launching intent's
 * "data" extra, and opens RewardDetailActivity with a post's tid on tap. initWeight() sets up the
 * views, the RxBus subscription and the adapter, then calls loadData(). Pull-to-refresh, load-more
 * and bus events all reach loadData() after setting page, isRefreshing and isLoadingMore, which
 * its callbacks then read. Each response is merged into communityList, which is shared with
 * CommunityAdapter, so the adapter is notified after every change.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import com.ixnemex.yanghuadaquan.community.CommunityAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.observers.DisposableObserver;

/**
 * 悬赏问答/高分/官方悬赏
 */
public class RewardActivity extends MBaseAty implements OnRefreshListener,
        OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener,
        CommunityAdapter.OnItemClickListener {

    @BindView(R.id.iv_reward_community_list)
    ImageView ivRewardCommunityList;
    @BindView(R.id.rlv_reward_community_list)
    RecyclerView rlvRewardCommunityList;
    @BindView(R.id.cf_reward_community_list)
    ClassicsFooter cfRewardCommunityList;
    @BindView(R.id.srl_reward_community_list)
    SmartRefreshLayout srlRewardCommunityList;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    private RewardActivity activity;
    private String rewardType;   //1:高分悬赏  2:官方悬赏
    private LoadingDialog loadingDialog;
    private List<CommunityEntity> communityList;
    private CommunityAdapter adapter;
    /**
     * Zero-based page index sent as nowpage; 0 replaces the list, higher values append to it.
     */
    private int page = 0;
    private Observable subscription;
    /**
     * True after a pull-to-refresh, so the blocking loading dialog is skipped while the header
     * shows progress. Load-more and event 105 set it back to false.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward);
        activity = this;
        ButterKnife.bind(this);
        // Views are bound before super.onCreate runs, so the @BindView fields are already set for
        // anything the base class does during creation.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("悬赏问答");
        loadingDialog = DialogUtil.createDialog(this);
        // Registered under the class's simple name; onDestroy unregisters with the same key, so
        // both calls must build the name the same way.
        subscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        subscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo item) throws Exception {
                        onMessageEvent(item);
                    }
                });
        // A zero finish duration ends the footer animation as soon as finishLoadMore() is called.
        cfRewardCommunityList.setFinishDuration(0);
        srlRewardCommunityList.setOnRefreshListener(activity);
        srlRewardCommunityList.setOnLoadMoreListener(activity);
        RequestBuilder<GifDrawable> gifRequest = Glide.with(activity).asGif();
        gifRequest.load(2131558874);
        gifRequest.into(ivRewardCommunityList);
        communityList = new ArrayList<>();
        rewardType = getIntent().getStringExtra("data");
        if ("1".equals(rewardType)) {
            setTitle("高分悬赏");
        } else if ("2".equals(rewardType)) {
            setTitle("官方悬赏");
        } else {
            setTitle("悬赏问答");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rlvRewardCommunityList.setLayoutManager(layoutManager);
        adapter = new CommunityAdapter(activity, communityList);
        adapter.setOnItemClickListener(this);
        rlvRewardCommunityList.setAdapter(adapter);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        if (page == 0 && !isRefreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        // The request body asks for 10 posts per page at nowpage, adds uid only for a logged-in
        // user, sends fixed type 1 and fid 29, and passes the reward type from the intent. The
        // same JSON string feeds both the headers and the body.
        Map map = new HashMap();
        map.put("nowpage", page);
        map.put("pagecount", 10);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("type", 1);
        map.put("fid", 29);
        map.put("rewardtype", rewardType);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityEntity>>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlRewardCommunityList != null) {
                    srlRewardCommunityList.finishRefresh(false);
                    srlRewardCommunityList.finishLoadMore();
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                    // Rolls back the increment from onLoadMore so the next load-more asks for the
                    // same page again. For example, a failed request for page 3 leaves page at 2,
                    // and the next pull-up requests 3 again.
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CommunityEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlRewardCommunityList != null) {
                    srlRewardCommunityList.finishRefresh();
                    srlRewardCommunityList.finishLoadMore();
                }
                // On page 0 the old rows are cleared first, so the duplicate check below does not
                // run for a first page and the two header rows are added again.
                if (page == 0) {
                    communityList.clear();
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                }
                if (list != null) {
                    // 去掉与已有最后10条重复的帖子
                    if (communityList != null && communityList.size() > 10 && list != null && list.size() > 0) {
                        for (int i = communityList.size() - 10; i < communityList.size(); i++) {
                            String tid = communityList.get(i).getTid();
                            for (int j = 0; j < list.size(); j++) {
                                if (tid != null && tid.equals(list.get(j).getTid())) {
                                    list.remove(j);
                                }
                            }
                        }
                    }
                    // An empty list first gets a sticky row and a pager row of their own types, so
                    // posts start at index 2 of communityList.
                    if (communityList == null || communityList.size() == 0) {
                        CommunityEntity stickEntity = new CommunityEntity();
                        stickEntity.setType(CommunityEntity.STICKTYPE);
                        communityList.add(stickEntity);
                        CommunityEntity pagerEntity = new CommunityEntity();
                        pagerEntity.setType(CommunityEntity.PAGERTYPE);
                        communityList.add(pagerEntity);
                    }
                    communityList.addAll(list);
                    if (communityList.size() == 0) {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlRewardCommunityList.setEnableLoadMore(false);
                    } else {
                        if (llNoContent != null) {
                            llNoContent.setVisibility(View.GONE);
                        }
                        srlRewardCommunityList.setEnableLoadMore(true);
                    }
                }
                // Runs even when list is null; the refresh and footer states above are finished in
                // either case.
                adapter.notifyDataSetChanged();
            }
        }, mainApiService.getService().listQaPages(Global.getHeaders(json), json));
    }

    /**
     * 重置和加载数据
     */
    private void resetAndLoad() {
        // Clearing isLoadingMore means a failing reload leaves page at 0 instead of decrementing
        // it to -1 in onError.
        page = 0;
        isLoadingMore = false;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {  //刷新
        isRefreshing = true;
        srlRewardCommunityList.setHeaderMaxDragRate(1.5f);
        resetAndLoad();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) { //加载更多
        isRefreshing = false;
        isLoadingMore = true;
        page++;
        loadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes communityList directly, header rows included, so it must match the list
        // the adapter shows.
        CommunityEntity communityEntity = communityList.get(position);
        Intent intent = new Intent(activity, RewardDetailActivity.class);
        intent.putExtra("data", communityEntity.getTid());
        startActivity(intent);
    }

    public void onMessageEvent(ItemInfo itemInfo) {
        switch (itemInfo.id) {
            case 101:
            case 102:
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    if (srlRewardCommunityList != null) {
                        // Only with a network connection, any pending load-more is finished and
                        // autoRefresh starts with the drag rate lowered to 1. The rate is then
                        // restored to 1.5, the value onRefresh also sets.
                        srlRewardCommunityList.setHeaderMaxDragRate(1);
                        srlRewardCommunityList.finishLoadMore();
                        srlRewardCommunityList.autoRefresh();
                        srlRewardCommunityList.setHeaderMaxDragRate(1.5f);
                    }
                }
                break;
            case 105:
                // Reloads only when the event carries "29", the same fid this screen requests.
                // With isRefreshing false and page 0, the loading dialog is shown.
                if ("29".equals(itemInfo.neirong)) {
                    isRefreshing = false;
                    isLoadingMore = false;
                    page = 0;
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription stays null until initWeight() runs, hence the check.
        if (subscription != null) {
            RxBus.getInstance().unregister(this.getClass().getSimpleName(), subscription);
        }
    }
}
