/*
 * Shows the user's likes in two tabs, post praises and flower likes, in one paged list. initWeight
 * wires the refresh layout, the adapter and an RxBus subscription, then requests page 0. Refresh,
 * load-more and tab switches each adjust page or currentType and call loadPraiseList, which posts
 * a JSON body and merges the reply into praiseList. Each request remembers its tab and page, so
 * late replies for an abandoned tab are dropped and a failed load-more is rolled back. Item taps
 * open a detail screen chosen by tab and by the reward flag.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.PraiseAndLikeEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 点赞：赞（帖子）、喜欢（花现）两个列表
 */
public class PraiseActivity extends MBaseAty implements OnRefreshListener, OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener {

    ImageView ivPraisePraiseLine;
    TextView tvPraisePraise;
    LinearLayout llPraisePraise;
    ImageView ivPraiseLikeLine;
    TextView tvPraiseLike;
    LinearLayout llPraiseLike;
    ImageView ivPraise;
    RecyclerView rvPraise;
    ClassicsFooter cfPraise;
    SmartRefreshLayout srlPraise;
    ProgressView pvUpProgress;

    /**
     * 1 赞，2 喜欢
     */
    private int currentType = 1;
    /**
     * Zero-based page number, sent as nowpage. When a reply for page 0 arrives, the list is
     * rebuilt from scratch.
     */
    private int page = 0;
    /**
     * Collects every loaded page of the current tab. The adapter receives this same list, and item
     * clicks index into it by position.
     */
    private List<PraiseAndLikeEntity> praiseList = new ArrayList<>();
    private PraiseAdapter adapter;
    /**
     * Kept so that onDestroy can unregister the same observable under the same key.
     */
    private Observable<ItemInfo> rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the view fields are
        // already filled when the base class's onCreate runs.
        setContentView(R.layout.activity_praise);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("点赞");
        (rxSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                    // Events are keyed by this class's simple name. Id 101 starts a refresh
                    // animation that ends in onRefresh; every other id is passed to pvUpProgress.
                    if (101 == info.id) {
                        srlPraise.autoRefresh();
                    } else {
                        pvUpProgress.rxBusCall(1, info);
                    }
                });
        // The loading animation stays visible until the first reply or error hides it.
        Glide.with(this).asGif().load(R.drawable.loading_ball).into(ivPraise);
        // A zero finish duration closes the footer as soon as finishLoadMore is called.
        cfPraise.setFinishDuration(0);
        srlPraise.setOnRefreshListener(this);
        srlPraise.setOnLoadMoreListener(this);
        rvPraise.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PraiseAdapter(this);
        adapter.setOnItemClickListener(this);
        rvPraise.setAdapter(adapter);
        loadPraiseList();
    }

    private void loadPraiseList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", currentType);
        map.put("nowpage", page);
        // This one JSON string is both the request body and the input to Global.getHeaders, so the
        // headers always match the body.
        String json = new Gson().toJson(map);
        // The tab and page are captured at request time because the fields can change before the
        // reply comes back.
        final int type = currentType;
        final int requestPage = page;
        mainApiService.subscribeAndTrack(new DisposableObserver<List<PraiseAndLikeEntity>>() {
            @Override
            public void onNext(List<PraiseAndLikeEntity> list) {
                // 切换标签后丢弃旧标签的结果
                if (type != currentType) {
                    return;
                }
                ivPraise.setVisibility(View.GONE);
                srlPraise.finishRefresh();
                srlPraise.finishLoadMore();
                // On page 0 the list is replaced rather than appended, so a refresh drops earlier
                // pages before the new rows are added.
                if (page == 0) {
                    praiseList.clear();
                    // 已查看，清掉赞角标
                    if (Global.unread != null) {
                        Global.unread.setZancount(0);
                    }
                }
                // An empty or null page ends paging. The footer stays in the no-more-data state
                // until onRefresh or a tab switch calls setNoMoreData(false).
                if (list == null || list.size() == 0) {
                    srlPraise.finishLoadMoreWithNoMoreData();
                } else {
                    praiseList.addAll(list);
                }
                adapter.setDatas(praiseList);
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed load-more on the still-active tab, with no refresh in between,
                // steps page back. For example, if page 2 fails, page returns to 1 and the next
                // onLoadMore asks for 2 again. A failed page 0 needs no rollback.
                if (type == currentType && requestPage > 0 && page == requestPage) {
                    page--;
                }
                ivPraise.setVisibility(View.GONE);
                srlPraise.finishRefresh(false);
                srlPraise.finishLoadMore(false);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().listPraiseAndLikes(Global.getHeaders(json), json));
    }

    public void onViewClicked(View view) {
        // Any view other than ll_praise_like selects tab 1. Tapping the tab that is already active
        // does nothing.
        int type = view.getId() == R.id.ll_praise_like ? 2 : 1;
        if (type == currentType) {
            return;
        }
        currentType = type;
        tvPraisePraise.setTextColor(getResources().getColor(type == 1 ? R.color.color_FF658A : R.color.color_2e3a4c));
        tvPraiseLike.setTextColor(getResources().getColor(type == 2 ? R.color.color_FF658A : R.color.color_2e3a4c));
        ivPraisePraiseLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        ivPraiseLikeLine.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        page = 0;
        praiseList.clear();
        adapter.setDatas(praiseList);
        // Re-enables load-more in case the previous tab had reached its last page.
        srlPraise.setNoMoreData(false);
        ivPraise.setVisibility(View.VISIBLE);
        loadPraiseList();
    }

    @Override
    public void onItemClick(View view, int position) {
        PraiseAndLikeEntity entity = praiseList.get(position);
        Intent intent;
        // Tab 2 opens the flower detail. Tab 1 opens the reward detail when isreward is exactly
        // "1", and the ordinary post detail otherwise. Both screens receive tid under the key
        // "data".
        if (currentType == 2) {
            intent = new Intent(this, FlowerDetailActivity.class);
        } else {
            Global.COMMUNITY_SEND_TYPE = 4;
            intent = new Intent(this, "1".equals(entity.getIsreward()) ? RewardDetailActivity.class : CommunityDetailActivity.class);
        }
        intent.putExtra("data", entity.getTid());
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        srlPraise.setNoMoreData(false);
        loadPraiseList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request; onError steps it back if this load fails.
        page++;
        loadPraiseList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same simple-name key that initWeight used.
        if (rxSubscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), rxSubscription);
        }
    }

    static class PraiseAdapter extends BaseRecyclerAdapter<PraiseAndLikeEntity> {

        PraiseAdapter(Context context) {
            super(context, R.layout.item_praise);
        }

        @Override
        protected void bindDatas(RecyclerView.ViewHolder holder, PraiseAndLikeEntity entity, int position, int count) {
            if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                GlideUtil.displayCenterCrop(context, R.mipmap.default_icon,
                        (ImageView) viewHolder.findView(R.id.iv_praise_item_avatar), entity.getAvatar(), -1);
                ImageView cover = (ImageView) viewHolder.findView(R.id.iv_praise_item_cover);
                // A null or empty litpic hides the cover, but the load below still runs with the
                // placeholder image.
                cover.setVisibility(entity.getLitpic() == null || entity.getLitpic().isEmpty() ? View.GONE : View.VISIBLE);
                GlideUtil.displayCenterCrop(context, R.drawable.icon_picture_no, cover, entity.getLitpic(), 3);
                viewHolder.setText(R.id.tv_praise_item_name, entity.getUsername())
                        .setText(R.id.tv_praise_item_time, entity.getDateline())
                        .setText(R.id.tv_praise_item_title, entity.getTitle());
            }
        }
    }
}
