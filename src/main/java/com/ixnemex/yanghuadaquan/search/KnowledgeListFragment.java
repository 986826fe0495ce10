/*
 * Shows paged knowledge-article results for the keyword held in SearchActivity, in a list that
 * supports pull-to-refresh and load-more. initView sets up the dialog, the backing list and the
 * adapter. loadData, onRefresh, onLoadMore and onVisibleRefresh each set page and refreshing and
 * then call loadList, which posts the keyword and page as JSON. The response callbacks read those
 * two fields when the answer arrives, so the fields are shared between a request and its callback.
 * The callbacks replace or append rows, switch between the list and the empty view, and close the
 * refresh and load-more indicators; tapping a row opens the article's detail screen.
 */
package com.ixnemex.yanghuadaquan.search;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.knowledge.KnowledgeListAdapter;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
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

public class KnowledgeListFragment extends LazyViewFragment implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.iv_search_list)
    ImageView ivSearchList;
    @BindView(R.id.llNoContent)
    LinearLayout llNoContent;
    /** 加载中dialog */
    public LoadingDialog loadingDialog;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.cf_search_list)
    ClassicsFooter cfSearchList;
    @BindView(R.id.srl_search_list)
    SmartRefreshLayout srlSearchList;
    @BindView(R.id.tvNoContentDes)
    TextView tvNoContentDes;
    /**
     * Zero-based page index sent to the server. onLoadMore moves it forward before the request,
     * and onError steps it back so a failed page is requested again.
     */
    private int page = 0;
    private KnowledgeListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Backing list for the adapter; onItemClick indexes into this same list with the tapped
     * position.
     */
    private List<KnowledgeListEntity> entities;
    /**
     * True only during a pull-to-refresh load. It keeps the loading dialog hidden and makes the
     * response replace the rows.
     */
    private boolean refreshing = false;

    private void loadList() {
        // Only a first-page load that is not a pull-to-refresh shows the dialog; load-more and
        // pull-to-refresh rely on the layout's own header and footer.
        if (page == 0 && !refreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Requests 10 rows per page, the same size the response handler uses to decide whether
        // more pages exist.
        map.put("pagecount", 10);
        // The keyword is read from a static field of SearchActivity at request time, so that field
        // must be set before this runs.
        map.put("keyword", SearchActivity.keyword);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<KnowledgeListEntity>>() {
            // On failure the page counter is rolled back, e.g. a load-more that moved page from 2
            // to 3 returns it to 2, and both indicators close as failed; page 0 stays at 0.
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (page > 0) {
                    page--;
                }
                // Unbinding sets srlSearchList to null, so a response that arrives after
                // onDestroyView skips all view work.
                if (srlSearchList != null) {
                    srlSearchList.finishRefresh(false);
                    srlSearchList.finishLoadMore(false);
                }
            }

            @Override
            public void onNext(List<KnowledgeListEntity> result) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlSearchList != null) {
                    srlSearchList.finishRefresh();
                    srlSearchList.finishLoadMore();
                    // A first page or a refresh replaces the current rows instead of appending to
                    // them.
                    if (page == 0 || refreshing) {
                        entities.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (result != null && result.size() > 0) {
                        srlSearchList.setVisibility(View.VISIBLE);
                        llNoContent.setVisibility(View.GONE);
                        entities.addAll(result);
                        adapter.setDatas(entities);
                    } else {
                        // An empty answer shows the empty view only when nothing was loaded
                        // before; an empty later page keeps the rows already shown.
                        if (entities == null || entities.size() == 0) {
                            srlSearchList.setVisibility(View.GONE);
                            llNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                    // Fewer than 10 rows marks the last page, e.g. 7 rows switches the footer to
                    // no-more-data. An exactly full final page needs one more, empty request to
                    // reach this state.
                    if (result == null || result.size() < 10) {
                        srlSearchList.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().getSearchResults(Global.getHeaders(json), json));
    }

    /**
     * Pull-to-refresh restarts at page 0, re-enables load-more and reloads without the dialog.
     */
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
     * Uses the bound views, and must run before any load because loadList and its callbacks use
     * loadingDialog, entities and adapter.
     */
    @Override
    protected void initView() {
        loadingDialog = DialogUtil.createDialog(getContext());
        entities = new ArrayList<>();
        // Plays the loading GIF resource in ivSearchList.
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getContext()).asGif();
        requestBuilder.load(R.mipmap.loading);
        requestBuilder.into(ivSearchList);
        srlSearchList.setOnRefreshListener(this);
        srlSearchList.setOnLoadMoreListener(this);
        cfSearchList.setFinishDuration(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlvSearchList.setLayoutManager(layoutManager);
        adapter = new KnowledgeListAdapter(getContext(), R.layout.item_knowledge);
        rlvSearchList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs only when the static flag SearchActivity.needRefreshFlower is set, and reloads scrolled
     * to the top with the dialog shown. The flag is cleared afterwards so later visibility changes
     * do not reload again.
     */
    @Override
    protected void onVisibleRefresh() {
        if (SearchActivity.needRefreshFlower) {
            refreshing = false;
            // page is reset here so the reload fetches the first page for the new keyword.
            page = 0;
            srlSearchList.setNoMoreData(false);
            rlvSearchList.scrollToPosition(0);
            loadList();
            SearchActivity.needRefreshFlower = false;
        }
    }

    /**
     * Dismisses and drops the dialog, then unbinds, which nulls the bound views that the response
     * callbacks check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            DialogUtil.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter supplies the position, which is used as an index into entities, the list
        // handed to the adapter through setDatas.
        KnowledgeListEntity entity = entities.get(position);
        KnowledgeDetailActivity.start(getContext(), entity.getId(), "0", entity.getDomain(), entity.getHtmlurl());
    }

    /**
     * Load-more advances to the next page and appends its rows.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshing = false;
        page++;
        loadList();
    }
}
