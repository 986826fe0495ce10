/*
 * Shows the points shop as a two-column product grid, loaded ten items per page. Pull-to-refresh
 * is off and load-more drives the paging. pageIndex is shared state: onLoadMore advances it,
 * initData sends it as "p" with "pcount" 10, and onError rolls it back. Every page is appended to
 * products, which also backs onItemClick, so a grid position maps straight to a product id. The
 * header shows the user's points, reread on each onResume, and taps open RecordActivity,
 * IntegralTaskActivity or ProductDetailActivity.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.ProductListEntity;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralTaskActivity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.ixnemex.yanghuadaquan.wedgit.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralShopActivity extends MBaseAty implements OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.dtv_shop_integral)
    DrawableCenterTextView dtvShopIntegral;
    @BindView(R.id.dtv_shop_integral_record)
    DrawableCenterTextView dtvShopIntegralRecord;
    @BindView(R.id.rlv_shop_list)
    RecyclerView rlvShopList;
    @BindView(R.id.cf_shop_list)
    ClassicsFooter cfShopList;
    @BindView(R.id.srl_shop_list)
    SmartRefreshLayout srlShopList;
    private IntegralShopActivity activity;
    private LoadingDialog loadingDialog;
    private ProductAdapter adapter;
    private List<ProductListEntity> products;
    private HhyxV3ApiService presenter;
    /**
     * Page number starting at 0. Only page 0 shows and dismisses the loading dialog; later pages
     * rely on the footer's own indicator.
     */
    private int pageIndex = 0;

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        if (pageIndex == 0) {
            DialogUtil.showDialog(loadingDialog);
        }
        // The same JSON string, for example p=1 and pcount=10 on the first load-more, goes both
        // into Global.getShopHeaders and into the request body.
        Map map = new HashMap();
        map.put("p", pageIndex);
        map.put("pcount", 10);
        String s = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<ProductListEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (pageIndex == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                // Stepping back on failure keeps the page numbers contiguous. At page 0 there is
                // nothing to undo.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                srlShopList.finishLoadMore(false);
            }

            @Override
            public void onNext(List<ProductListEntity> list) {
                if (pageIndex == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (list != null && list.size() > 0) {
                    // a page shorter than the requested count is the last one
                    if (list.size() < 10) {
                        srlShopList.finishLoadMoreWithNoMoreData();
                    } else {
                        srlShopList.finishLoadMore();
                    }
                    products.addAll(list);
                    adapter.setDatas(products);
                } else {
                    srlShopList.finishLoadMore();
                }
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().listIntegralProducts(Global.getShopHeaders(s), s));
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("积分商城");
        setSuretext("赚积分");
        setSureColor(2131099710);
        presenter = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(activity);
        products = new ArrayList<>();
        // Only load-more is enabled, so the first page comes from initData alone, with pageIndex
        // still 0.
        srlShopList.setEnableRefresh(false);
        srlShopList.setOnLoadMoreListener(this);
        // A finish duration of 0 removes the delay the footer keeps after a load ends.
        cfShopList.setFinishDuration(0);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // A spacing of 5 dp, converted to pixels, for a grid of 2 columns to match the
        // GridLayoutManager span.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DisplayUtil.dp2px(5.0F), 2);
        rlvShopList.setLayoutManager(manager);
        rlvShopList.removeItemDecoration(spaceItemDecoration);
        rlvShopList.addItemDecoration(spaceItemDecoration);
        adapter = new ProductAdapter(this, 2131493186);
        rlvShopList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        dtvShopIntegralRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case 2131298616:
                Intent intent1 = new Intent(activity, IntegralTaskActivity.class);
                startActivity(intent1);
                // Opening the task screen finishes the shop. RecordActivity, by contrast, opens on
                // top of the shop and returns here.
                finish();
                break;
            case R.id.dtv_shop_integral_record:
                Intent intent2 = new Intent(activity, RecordActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492943);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is only created in initWeight, hence the null check before cancelAll.
            presenter.cancelAll();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // position indexes products, which holds the same items in the same order as the list
        // handed to the adapter.
        intent.putExtra("data", products.get(position).getProid());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before fetching; a failed load steps the index back, so the next
        // load-more asks for the same page again.
        pageIndex++;
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than once, so the points are reread from UserSessionManager
        // whenever the screen comes back to the front.
        dtvShopIntegral.setText(UserSessionManager.getUserInfo().getActionjifen() + "积分");
    }
}
