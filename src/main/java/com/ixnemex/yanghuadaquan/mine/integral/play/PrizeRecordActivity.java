/*
 * Shows the user's prize exchange records as a paged list with pull-to-refresh and load-more.
 * pageIndex is shared between the handlers: onRefresh resets it to 0, and onLoadMore increments it
 * before loadRecords requests that page. A page-0 response replaces the list and chooses between
 * the empty-state view and the list, while later pages are appended. Tapping a record opens either
 * PrizeOrderActivity or PrizeDetailActivity, depending on its order id.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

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

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.PrizeRecordEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换记录
 */
public class PrizeRecordActivity extends MBaseAty implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    @BindView(R.id.rlvPrizeRecard) RecyclerView rlvPrizeRecard;
    @BindView(R.id.cfPrizeRecard) ClassicsFooter cfPrizeRecard;
    @BindView(R.id.srlPrizeRecard) SmartRefreshLayout srlPrizeRecard;
    @BindView(R.id.ivPrizeList) ImageView ivPrizeList;
    @BindView(R.id.tvNoContentDes) TextView tvNoContentDes;
    @BindView(R.id.llNoContent) LinearLayout llNoContent;

    /**
     * Page number sent as nowpage; it starts at 0.
     */
    private int pageIndex;
    /**
     * Stays true until a request succeeds, so after a failed first load the next request shows the
     * dialog again.
     */
    private boolean firstLoad = true;
    private LoadingDialog loadingDialog;
    private PrizeRecordAdapter adapter;
    /**
     * The one list handed to the adapter; onItemClick indexes into it by adapter position.
     */
    private List<PrizeRecordEntity> records;

    /**
     * 加载兑换记录
     */
    public void loadRecords() {
        if (firstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("nowpage", pageIndex);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new io.reactivex.observers.DisposableObserver<List<PrizeRecordEntity>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                // A failed page-0 request leaves pageIndex at 0; a failed request for page 3 sets
                // it back to 2.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // Both indicators are finished whichever gesture started the request, so neither
                // keeps spinning.
                srlPrizeRecard.finishRefresh();
                srlPrizeRecard.finishLoadMore();
            }

            @Override
            public void onNext(List<PrizeRecordEntity> entities) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                srlPrizeRecard.finishRefresh();
                srlPrizeRecard.finishLoadMore();
                // On page 0 the list is cleared first; an empty first page shows the no-content
                // view and hides the list entirely.
                if (0 == pageIndex) {
                    records.clear();
                    if (entities.isEmpty()) {
                        llNoContent.setVisibility(View.VISIBLE);
                        srlPrizeRecard.setVisibility(View.GONE);
                    } else {
                        llNoContent.setVisibility(View.GONE);
                        srlPrizeRecard.setVisibility(View.VISIBLE);
                    }
                }
                if (!entities.isEmpty()) {
                    records.addAll(entities);
                }
                // The adapter gets the full accumulated list each time, not just the new page.
                adapter.setDatas(records);
            }
        }, mainApiService.getService().listPrizeRecords(Global.getHeaders(json), json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492977);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("兑换记录");
        tvNoContentDes.setText("暂无兑换数据");

        records = new ArrayList<>();

        srlPrizeRecard.setOnRefreshListener(this);
        srlPrizeRecard.setOnLoadMoreListener(this);
        // A finish duration of 0 makes the footer leave its finished state at once.
        cfPrizeRecard.setFinishDuration(0);
        RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> builder = com.bumptech.glide.Glide.with(this).asGif();
        builder.load(2131558874);
        builder.into(ivPrizeList);

        loadingDialog = DialogUtil.createDialog(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvPrizeRecard.setLayoutManager(manager);
        adapter = new PrizeRecordAdapter(this, 2131493172);
        rlvPrizeRecard.setAdapter(adapter);
        // Item clicks come back to onItemClick with the adapter position.
        adapter.setOnItemClickListener(this);

        loadRecords();
    }

    @Override
    public void onItemClick(View view, int position) {
        PrizeRecordEntity entity = records.get(position);
        // Records of type "1" are not clickable.
        if ("1".equals(entity.getType())) {
            return;
        }
        // An orderid of "0" sends the whole entity to PrizeOrderActivity; any other orderid goes
        // to PrizeDetailActivity as the "data" extra.
        if ("0".equals(entity.getOrderid())) {
            Intent intent = new Intent(PrizeRecordActivity.this, PrizeOrderActivity.class);
            intent.putExtra("data", entity);
            startActivity(intent);
        } else {
            Intent intent = new Intent(PrizeRecordActivity.this, PrizeDetailActivity.class);
            intent.putExtra("data", entity.getOrderid());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request; a failed load-more rolls it back in
        // onError, so that page is fetched again next time.
        pageIndex++;
        loadRecords();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes the response replace the list instead of appending to it.
        pageIndex = 0;
        loadRecords();
    }
}
