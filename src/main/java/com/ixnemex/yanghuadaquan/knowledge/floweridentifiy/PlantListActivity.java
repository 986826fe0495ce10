/*
 * Shows a paged list of plant knowledge entries for the keyword passed in the launching Intent,
 * and opens the detail screen when a row is tapped. initWeight sets up the views and fires the
 * first request. Pull-to-refresh and load-more then change page and refreshing before calling
 * loadPlants again. Each reply is added to the shared entities list, which also backs item clicks,
 * and the refresh layout is told whether more pages remain.
 */
package com.ixnemex.yanghuadaquan.knowledge.floweridentifiy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.KnowledgeListAdapter;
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

public class PlantListActivity extends MBaseAty implements OnLoadMoreListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.iv_plant_list)
    ImageView ivPlantList;
    @BindView(R.id.rlv_plant_list)
    RecyclerView rlvPlantList;
    @BindView(R.id.cf_plant_list)
    ClassicsFooter cfPlantList;
    @BindView(R.id.srl_plant_list)
    SmartRefreshLayout srlPlantList;
    @BindView(R.id.tv_plant_list)
    TextView tvPlantList;
    private PlantListActivity activity;
    /**
     * Zero-based page index sent to the server. pageCount is both the page size requested and the
     * limit used to spot the last page.
     */
    private int page = 0;
    private int pageCount = 15;
    /**
     * Set by onRefresh and cleared by onLoadMore. While it is true, each reply replaces the list
     * instead of being appended, and the loading dialog is shown.
     */
    private boolean refreshing = false;
    private List<KnowledgeListEntity> entities;
    private KnowledgeListAdapter adapter;
    private LoadingDialog loadingDialog;
    private String keyword;
    private boolean firstLoad = true;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        keyword = getIntent().getStringExtra("data");
        // When data2 is true the title is fixed text, but the keyword is still what gets searched.
        boolean data2 = getIntent().getBooleanExtra("data2", false);
        if (data2) {
            setTitle("百科");
        } else {
            setTitle(keyword);
        }
        entities = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(activity);
        RequestBuilder<GifDrawable> drawableGlideRequestBuilder = Glide.with(activity).asGif();
        drawableGlideRequestBuilder.load(2131558874);
        drawableGlideRequestBuilder.into(ivPlantList);
        srlPlantList.setOnRefreshListener(activity);
        srlPlantList.setOnLoadMoreListener(activity);
        cfPlantList.setFinishDuration(0);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvPlantList.setLayoutManager(manager);
        adapter = new KnowledgeListAdapter(activity, R.layout.item_knowledge);
        rlvPlantList.setAdapter(adapter);
        adapter.setOnItemClickListener(activity);
        loadPlants();
    }

    private void loadPlants() {
    // The blocking dialog appears only for the first load and for refreshes; load-more requests
    // show no dialog.
    if (refreshing || firstLoad) {
      DialogUtil.showDialog(loadingDialog);
    }
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("pagecount", pageCount);
    params.put("keyword", keyword);
    Gson gson = new Gson();
    // One JSON body holding page, pagecount and keyword, for example page 0 and pagecount 15, is
    // both sent and passed to Global.getHeaders.
    String body = gson.toJson(params);
    mainApiService.subscribeAndTrack(new DisposableObserver<List<KnowledgeListEntity>>() {
      @Override
      public void onNext(List<KnowledgeListEntity> entity) {
        DialogUtil.dismissDialog(loadingDialog);
        // Both finish calls are made because the reply may belong to either a refresh or a
        // load-more.
        srlPlantList.finishRefresh();
        srlPlantList.finishLoadMore();
        if (firstLoad) {
          firstLoad = false;
        }
        if (refreshing) {
          entities.clear();
          adapter.notifyDataSetChanged();
        }
        // An empty page switches to the not-found text only when no rows are already shown, so an
        // empty later page keeps the existing rows.
        if (entity == null || entity.size() <= 0) {
          if (entities == null || entities.size() == 0) {
            srlPlantList.setVisibility(View.GONE);
            tvPlantList.setVisibility(View.VISIBLE);
            tvPlantList.setText("养花大全暂未收录“" + keyword + "”哦");
          }
        } else {
          entities.addAll(entity);
          adapter.setDatas(entities);
        }
        // A short page marks the end: with pageCount 15, a reply of 9 rows stops further load-more
        // until onRefresh resets it. A null reply leaves loading open.
        if (entity != null && entity.size() < pageCount) {
          srlPlantList.finishLoadMoreWithNoMoreData();
        }
      }

      @Override
      public void onError(Throwable throwable) {
        DialogUtil.dismissDialog(loadingDialog);
        srlPlantList.finishRefresh(false);
        srlPlantList.finishLoadMore(false);
        // Point the page index back at the last page whose rows are shown.
        page = entities.isEmpty() ? 0 : (entities.size() - 1) / pageCount;
      }

      @Override
      public void onComplete() {

      }
    }, mainApiService.getService().
            getSearchResults(Global.getHeaders(body), body));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        page = page + 1;
        loadPlants();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        page = 0;
        // Clears the no-more-data state that an earlier short page set, so load-more works again
        // after the refresh.
        srlPlantList.setNoMoreData(false);
        loadPlants();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWeight uses the bound views and the activity field, so both are set up here before
        // super.onCreate.
        setContentView(R.layout.activity_plant_list);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes entities directly, which matches because the adapter is handed that
        // same list, in the same order.
        KnowledgeListEntity entity = entities.get(position);
        KnowledgeDetailActivity.start(activity, entity.getId(), "0",entity.getDomain(), entity
                .getHtmlurl());
    }
}
