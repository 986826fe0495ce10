/*
 * Shows a paged, pull-to-refresh article list for one plant category, whose title, type and parent
 * id arrive as extras "data", "data2" and "data3". initWeight wires the views and adapter, and
 * initData fetches page 0. onRefresh and onLoadMore set pageIndex and refreshing before calling
 * loadData. loadData posts pid, type, page and a page size of 10 as JSON, and hands the result to
 * one observer. That observer replaces or appends rows in plantList, decides once between list and
 * empty view, and closes the refresh indicators on success or error.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantIndexEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.observers.DisposableObserver;

public class PlantTypeActivity extends MBaseAty implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.iv_plant_type)
    ImageView ivPlantType;

    @BindView(R.id.rlv_plant_type)
    RecyclerView rlvPlantType;

    @BindView(R.id.cf_plant_type)
    ClassicsFooter cfPlantType;

    @BindView(R.id.srl_plant_type)
    SmartRefreshLayout srlPlantType;

    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    /**
     * Holds this, set in onCreate; used as the Context and as the refresh listeners in initWeight.
     */
    private PlantTypeActivity activity;
    private PlantListAdapter adapter;
    /**
     * Rows accumulated across pages; the adapter is always given this list, which is cleared only
     * when a refresh returns rows.
     */
    private List<PlantIndexEntity.ClassBean.ListBean> plantList;
    private String title;
    private String type;
    private String parentId;

    /**
     * Zero-based page sent as "nowpage"; page n covers rows 10n to 10n+9.
     */
    private int pageIndex = 0;
    private LoadingDialog loadingDialog;
    /**
     * True until the first response arrives; it decides whether the loading dialog appears and
     * whether the empty view is chosen, which happens only once.
     */
    private boolean firstPage = true;
    /**
     * Tells the observer whether the pending response replaces rows (refresh) or appends them
     * (first load or load-more).
     */
    private boolean refreshing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set and fields bound before super.onCreate, so the bound views exist
        // for any base-class code that runs there.
        setContentView(R.layout.activity_plant_type);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        loadingDialog = DialogUtil.createDialog(activity);
        Intent intent = getIntent();
        title = intent.getStringExtra("data");
        type = intent.getStringExtra("data2");
        parentId = intent.getStringExtra("data3");
        setTitle(title);
        plantList = new ArrayList<>();

        Glide.with(activity).asGif().load(R.mipmap.gif_loading).into(ivPlantType);
        srlPlantType.setOnRefreshListener(activity);
        srlPlantType.setOnLoadMoreListener(activity);
        // A zero finish duration closes the footer at once when loading ends.
        cfPlantType.setFinishDuration(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rlvPlantType.setLayoutManager(layoutManager);
        adapter = new PlantListAdapter(activity, R.layout.item_plant_content);
        rlvPlantType.setAdapter(adapter);
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears an earlier "no more data" state so load-more works again after the refresh.
        srlPlantType.setNoMoreData(false);
        pageIndex = 0;
        refreshing = true;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the next page; onError undoes this increment if the request fails.
        pageIndex++;
        refreshing = false;
        loadData();
    }


    private void loadData() {
        // The blocking dialog appears only for the first load and for refreshes; load-more shows
        // progress in the footer instead.
        if (firstPage || refreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pid", parentId);
        params.put("type", type);
        params.put("nowpage", pageIndex);
        // The page size 10 must match the "< 10" end check in onNext and the division by 10 in
        // onError.
        params.put("pagecount", 10);
        String json = Global.getGson().toJson(params);
        // The request headers are derived from the same JSON string that is sent as the body.
        mainApiService.subscribeAndTrack(new DisposableObserver<List<PlantIndexEntity.ClassBean.ListBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // On error both the refresh and load-more indicators are closed with a failure
                // result; a failed load-more steps pageIndex back so the same page is asked again.
                if (!refreshing && pageIndex > 0) {
                    // Example: a failed request for page 3 sets pageIndex back to 2, so the next
                    // pull asks for page 3 again.
                    pageIndex--;
                }
                // A failed refresh keeps the old rows, so point pageIndex back at the last page
                // whose rows are shown.
                if (refreshing && !plantList.isEmpty()) {
                    // Example: with 25 rows shown, (25 - 1) / 10 = 2, so the next load-more asks
                    // for page 3.
                    pageIndex = (plantList.size() - 1) / 10;
                }
                srlPlantType.finishLoadMore(false);
                srlPlantType.finishRefresh(false);
            }

            @Override
            public void onNext(List<PlantIndexEntity.ClassBean.ListBean> list) {
                DialogUtil.dismissDialog(loadingDialog);
                srlPlantType.finishLoadMore();
                srlPlantType.finishRefresh();
                // Only the first response picks between the list and the empty view; an empty
                // later page leaves the list visible.
                if (firstPage) {
                    firstPage = false;
                    if (list != null && list.size() > 0) {
                        llNoContent.setVisibility(View.GONE);
                        srlPlantType.setVisibility(View.VISIBLE);
                    } else {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlPlantType.setVisibility(View.GONE);
                    }
                }

                if (list != null && list.size() > 0) {
                    if (plantList != null) {
                        if (refreshing) {
                            plantList.clear();
                        }
                        // A page shorter than 10 rows marks the end, so load-more stays off until
                        // the next refresh clears it.
                        if (list.size() < 10) {
                            srlPlantType.finishLoadMoreWithNoMoreData();
                        }
                        plantList.addAll(list);
                    }
                    // The title "视频" switches rows to the single-cover layout, set before setDatas
                    // so the first bind already uses it.
                    if ("视频".equals(title)) {
                        adapter.setVideoMode(true);
                    }
                    adapter.setDatas(plantList);
                } else if (plantList != null && plantList.size() > 0) {
                    // An empty response with rows already shown ends paging; for example, 20 rows
                    // followed by an empty page 2. During a refresh the old rows stay in place.
                    srlPlantType.finishLoadMoreWithNoMoreData();
                }
            }
        }, mainApiService.getService().listFlowerCategoryItems(Global.getHeaders(json), json));
    }

}
