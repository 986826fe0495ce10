/*
 * Lists plants matching the keyword held in SearchActivity, in a pull-to-refresh list with
 * load-more paging, and opens a plant's index screen when a row is tapped. initView sets up the
 * dialog, list and adapter. The load triggers set page and refreshing, then loadList sends the
 * keyword and page as JSON, and the callback replaces or appends rows in plants. The callbacks
 * read page as it is when the response arrives, so that field is shared between a request and its
 * answer. Reloading from the top when the tab becomes visible depends on the static flag
 * SearchActivity.needRefreshAll.
 */
package com.ixnemex.yanghuadaquan.search;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantEntity;
import com.ixnemex.yanghuadaquan.knowledge.findflower.PlantIndexActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

public class PlantListFragment extends LazyViewFragment implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.iv_search_list)
    ImageView ivSearchList;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.cf_search_list)
    ClassicsFooter cfSearchList;
    private LoadingDialog loadingDialog;
    private List<PlantEntity> plants;
    private PlantAdapter adapter;
    /**
     * Zero-based page index. It is advanced before a load-more request and stepped back when a
     * request fails.
     */
    private int page = 0;
    @BindView(R.id.srl_search_list)
    SmartRefreshLayout srlSearchList;
    @BindView(R.id.tvNoContentDes)
    TextView tvNoContentDes;
    @BindView(R.id.llNoContent)
    LinearLayout llNoContent;


    /**
     * Set only by pull-to-refresh; it suppresses the loading dialog for that first-page load.
     */
    private boolean refreshing = false;
    private void loadList() {
        if (page == 0 && !refreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", SearchActivity.keyword);
        // The page is sent as "nowpage" with no page size; the response handler still treats fewer
        // than 10 rows as the last page.
        map.put("nowpage", page);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<PlantEntity>>() {
            // Rolls page back after a failed load-more, e.g. from 3 to 2, so the next load-more
            // retries that page; both indicators close as failed.
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (page > 0) {
                    page--;
                }
                // Guards against the view having been torn down before the response arrives.
                if (srlSearchList != null) {
                    srlSearchList.finishRefresh(false);
                    srlSearchList.finishLoadMore(false);
                }
            }

            @Override
            public void onNext(List<PlantEntity> result) {
                DialogUtil.dismissDialog(loadingDialog);
                srlSearchList.finishRefresh();
                srlSearchList.finishLoadMore();
                // On page 0 the old rows are dropped before new ones are added, whether the load
                // came from the first load, a refresh or a visibility reload.
                if (page == 0 && plants != null) {
                    plants.clear();
                    adapter.setDatas(plants);
                }
                if (result != null && result.size() > 0) {
                    srlSearchList.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.GONE);
                    // Later pages append to plants, which onItemClick indexes by position.
                    plants.addAll(result);
                } else {
                    // An empty later page leaves the existing rows visible; the empty view appears
                    // only when there are no rows at all.
                    if (plants == null || plants.size() == 0) {
                        srlSearchList.setVisibility(View.GONE);
                        llNoContent.setVisibility(View.VISIBLE);
                    }
                }
                // A page of fewer than 10 rows, e.g. 4, switches the footer to no-more-data;
                // setNoMoreData(false) in onRefresh and onVisibleRefresh turns load-more back on.
                if (result == null || result.size() < 10) {
                    srlSearchList.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().searchFlowerPlants(Global.getHeaders(json), json));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshing = true;
        page = 0;
        srlSearchList.setNoMoreData(false);
        loadList();
    }

    /**
     * Initial load hook; it fetches the current page, which is 0 until paging has moved it.
     */
    @Override
    protected void loadData() {
        loadList();
    }

    /**
     * Must run before any load, since loadList and its callbacks use loadingDialog, plants and
     * adapter.
     */
    @Override
    protected void initView() {
        loadingDialog = DialogUtil.createDialog(getContext());
        plants = new ArrayList<>();
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getContext()).asGif();
        requestBuilder.load(R.mipmap.loading);
        requestBuilder.into(ivSearchList);
        srlSearchList.setOnRefreshListener(this);
        srlSearchList.setOnLoadMoreListener(this);
        cfSearchList.setFinishDuration(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlvSearchList.setLayoutManager(layoutManager);
        // Plant rows use this package's PlantAdapter with the item_plant layout.
        adapter = new PlantAdapter(getContext(), R.layout.item_plant);
        rlvSearchList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only when SearchActivity.needRefreshAll is set, this reloads from page 0, scrolled to the
     * top and with the dialog shown. It then clears the flag so the next visibility change does
     * not reload.
     */
    @Override
    protected void onVisibleRefresh() {
        if (SearchActivity.needRefreshAll) {
            refreshing = false;
            page = 0;
            srlSearchList.setNoMoreData(false);
            rlvSearchList.scrollToPosition(0);
            loadList();
            SearchActivity.needRefreshAll = false;
        }
    }

    /**
     * Dismisses the loading dialog when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtil.dismissDialog(loadingDialog);
    }

    /**
     * Opens PlantIndexActivity with the plant's id under "data" and its name under "data2"; a null
     * entry is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        PlantEntity plantEntity = plants.get(position);
        if (plantEntity != null) {
            Intent intent = new Intent(getContext(), PlantIndexActivity.class);
            intent.putExtra("data", plantEntity.getPid());
            intent.putExtra("data2", plantEntity.getPname());
            startActivity(intent);
        }
    }

    /**
     * Load-more advances the page and appends the next batch of rows.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshing = false;
        page++;
        loadList();
    }

}
