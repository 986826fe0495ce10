/*
 * Shows the user's integral log as a paged list that only grows through load-more. initWeight sets
 * up the list and a loading dialog and fetches page 0. Each load-more raises page and fetches
 * again, appends the results to detailsList, recomputes which rows show a year or date header, and
 * hands the whole list to the adapter. A failed fetch steps page back, so the next load-more asks
 * for the same page.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralDetailsEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 积分明细
 */
public class IntegralDetailsActivity extends MBaseAty implements OnLoadMoreListener {

    private RecyclerView rlvIntegralDetails;
    private SmartRefreshLayout srlIntegralDetails;

    private IntegralDetailsAdapter adapter;
    private List<IntegralDetailsEntity> detailsList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Zero-based page index sent as nowpage; pull-to-refresh is off, so once the screen is open
     * the index is never reset to 0.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral_details);
        rlvIntegralDetails = findViewById(R.id.rlv_integral_details);
        srlIntegralDetails = findViewById(R.id.srl_integral_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("积分明细");
        loadingDialog = DialogUtil.createDialog(this);
        srlIntegralDetails.setEnableRefresh(false);
        srlIntegralDetails.setOnLoadMoreListener(this);
        rlvIntegralDetails.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralDetailsAdapter(this, R.layout.item_integral_details);
        rlvIntegralDetails.setAdapter(adapter);
        DialogUtil.showDialog(loadingDialog);
        loadDetails();
    }

    private void loadDetails() {
        // uid and nowpage go into one JSON string that is used both as the request body and to
        // build the headers, so both must come from the same string.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("nowpage", page);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<IntegralDetailsEntity>>() {
            @Override
            public void onNext(List<IntegralDetailsEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                srlIntegralDetails.finishLoadMore();
                // An empty or null page ends paging; page keeps its raised value, which has no
                // effect because the footer stops requesting more.
                if (list == null || list.size() == 0) {
                    srlIntegralDetails.finishLoadMoreWithNoMoreData();
                    return;
                }
                detailsList.addAll(list);
                // 年份变化显示年份，日期变化显示日期
                for (int i = 0; i < detailsList.size(); i++) {
                    IntegralDetailsEntity e = detailsList.get(i);
                    IntegralDetailsEntity prev = i == 0 ? null : detailsList.get(i - 1);
                    e.setShowY(prev != null && !String.valueOf(e.getY()).equals(prev.getY()));
                    e.setShowMD(prev == null || e.isShowY() || !String.valueOf(e.getMd()).equals(prev.getMd()));
                }
                adapter.setDatas(detailsList);
            }

            @Override
            public void onError(Throwable e) {
                if (page > 0) {
                    page--;
                }
                DialogUtil.dismissDialog(loadingDialog);
                // finishLoadMore(false) marks this load as failed without setting the no-more-data
                // state, so the user can pull up again to retry.
                srlIntegralDetails.finishLoadMore(false);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().listIntegralLogs(Global.getHeaders(json), json));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadDetails();
    }
}
