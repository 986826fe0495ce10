/*
 * Shows the signed-in user's exchange records in a list loaded once from the server, and opens an
 * order detail screen when a row is tapped. initWeight creates the API service, loading dialog,
 * record list and adapter, and turns off pull-to-refresh and load-more. initData then posts the
 * user id as JSON. On a non-empty result it replaces the shared records list and hands it to the
 * adapter. Clicks index into that same list, so it must stay in step with the adapter. onDestroy
 * cancels any pending requests.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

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

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.RecordEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends MBaseAty implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.srl_record)
    SmartRefreshLayout srlRecord;
    @BindView(R.id.cf_record)
    ClassicsFooter cfRecord;
    @BindView(R.id.rlv_record)
    RecyclerView rlvRecord;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    /**
     * Holds this instance so anonymous callbacks can use it as a Context.
     */
    private RecordActivity activity;
    private HhyxV3ApiService apiService;
    /**
     * Shared by the load callback and the click handler; positions reported by the adapter are
     * used directly as indexes into this list.
     */
    private List<RecordEntity> records;
    private RecordAdapter recordAdapter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the bound fields are
        // ready if the base class runs setup from onCreate.
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("兑换记录");
        tvNoContentDes.setText("暂无兑换记录");
        apiService = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(this);
        records = new ArrayList<>();
        cfRecord.setFinishDuration(0);
        // Refresh and load-more are both turned off, so gestures never reach the empty onRefresh
        // and onLoadMore handlers registered below.
        srlRecord.setEnableRefresh(false);
        srlRecord.setEnableLoadMore(false);
        srlRecord.setOnRefreshListener(this);
        srlRecord.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvRecord.setLayoutManager(manager);
        recordAdapter = new RecordAdapter(activity, R.layout.item_record);
        rlvRecord.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> params = new HashMap<>();
        // The request body is a JSON object with the single key uid; the same JSON string is
        // passed to Global.getShopHeaders, so the headers are built from the exact body that is
        // sent.
        params.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(params);
        apiService.subscribeAndTrack(
                new DisposableObserver<List<RecordEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<RecordEntity> recordEntities) {
                        DialogUtil.dismissDialog(loadingDialog);
                        // A null or empty response leaves records unchanged. Because records
                        // starts empty and is filled only here, an empty first response ends in
                        // the empty-state layout.
                        if (recordEntities != null && recordEntities.size() > 0) {
                            records.clear();
                            records.addAll(recordEntities);
                            recordAdapter.setDatas(records);
                        }
                        // Visibility follows records, not the response. For example, if an earlier
                        // load filled three records and a later response is empty, the three stay
                        // shown and the empty state stays hidden.
                        if (records.isEmpty()) {
                            llNoContent.setVisibility(View.VISIBLE);
                            srlRecord.setVisibility(View.GONE);
                        } else {
                            llNoContent.setVisibility(View.GONE);
                            srlRecord.setVisibility(View.VISIBLE);
                        }
                    }
                },
                apiService.getService().listIntegralOrderRecords(Global.getShopHeaders(json), json));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiService is created in initWeight; the null check covers destruction before that setup
        // ran.
        if (apiService != null) {
            apiService.cancelAll();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // The tapped record's newOID is passed as a string extra under the key "data".
        intent.putExtra("data", records.get(pos).getNewOID());
        startActivity(intent);
    }
}
