/*
 * Lists the user's seckill orders for one status tab, page by page, and lets the user refresh,
 * load more, cancel or open an order. onCreateView reads the tab index and binds the views.
 * loadData needs those views, so it must run after onCreateView; it creates the service, list and
 * adapter, then fetches page 0. Pull-to-refresh, load-more and onVisibleRefresh set pageIndex and
 * the flags, then call loadOrders again. Every request goes through one HhyxV3ApiService, and
 * onDestroy calls cancelAll on that same instance.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyBadgeFragment;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersResultEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.seckill.entity.MyOrdersEntity;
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

public class MyOrdersFragment extends LazyBadgeFragment implements OnLoadMoreListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener, MyOrdersAdapter.OnItemClickListener {
    @BindView(R.id.rlv_my_orders)
    RecyclerView rlvMyOrders;
    @BindView(R.id.cf_my_orders)
    ClassicsFooter cfMyOrders;
    @BindView(R.id.srl_my_orders)
    SmartRefreshLayout srlMyOrders;
    @BindView(R.id.ll_my_orders_no)
    LinearLayout llMyOrdersNo;
    @BindView(R.id.iv_my_orders)
    ImageView ivMyOrders;
    /**
     * Tab index 0–3 taken from the arguments; it selects the Ozt filter in loadOrders and is
     * passed to the adapter.
     */
    private int statusIndex;
    private Unbinder unbinder;
    /**
     * Zero-based page number sent as p. onLoadMore raises it before the request, and onError
     * lowers it again after a failed load-more.
     */
    private int pageIndex;
    private boolean isRefreshing = false;
    /**
     * Only onLoadMore sets this to true; onError reads it to decide whether pageIndex must be
     * rolled back.
     */
    private boolean isLoadingMore = false;
    private MyOrdersAdapter adapter;
    private List<MyOrdersEntity> orders;
    private LoadingDialog loadingDialog;
    private HhyxV3ApiService shopPresenter;

    /**
     * The index is stored under the key data and read back in onCreateView, so it survives when
     * the system re-creates the fragment.
     */
    public static MyOrdersFragment newInstance(int index) {
        MyOrdersFragment fragment = new MyOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onInvisible() {

    }

    private void loadOrders() {
        // The dialog shows only for a page-0 load that is not a pull refresh, such as the first
        // loadData call. The callbacks repeat the same test before dismissing it.
        if (pageIndex == 0 && !isRefreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("Husername", "yhdq_" + UserSessionManager.getUid());
        // Index 0 sends an empty Ozt for all orders, and 1–3 send the status text matching the tab
        // labels. Any other index sends neither Ozt nor Opay.
        if (statusIndex == 0) {
            maps.put("Ozt", "");
            maps.put("Opay", "");
        } else if (statusIndex == 1) {
            maps.put("Ozt", "配货中");
            maps.put("Opay", "");
        } else if (statusIndex == 2) {
            maps.put("Ozt", "已发货");
            maps.put("Opay", "");
        } else if (statusIndex == 3) {
            maps.put("Ozt", "已完成");
            maps.put("Opay", "");
        }
        maps.put("p", pageIndex);
        // Page size 10 must match the less-than-10 test in onNext that detects the last page.
        maps.put("pcount", 10);
        String formBody = new Gson().toJson(maps);
        DisposableObserver<List<MyOrdersEntity>> observer = new DisposableObserver<List<MyOrdersEntity>>() {
            @Override
            public void onNext(List<MyOrdersEntity> orders) {
                if (srlMyOrders != null) {
                    srlMyOrders.finishLoadMore();
                    srlMyOrders.finishRefresh();
                }
                if (pageIndex == 0 && !isRefreshing) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                // A page-0 result replaces the list even when it is empty, so a refresh that
                // returns nothing clears the screen.
                if (pageIndex == 0) {
                    MyOrdersFragment.this.orders.clear();
                }
                if (orders != null && orders.size() > 0) {
                    // Example: page 2 returns 4 orders, fewer than 10, so the footer stops
                    // offering more. A full page of 10 leaves load-more enabled, and an empty
                    // later page adds nothing.
                    if (orders.size() < 10 && srlMyOrders != null) {
                        srlMyOrders.finishLoadMoreWithNoMoreData();
                    }
                    MyOrdersFragment.this.orders.addAll(orders);
                    adapter.setDatas(MyOrdersFragment.this.orders);
                }
                // A null srlMyOrders means the views were unbound, so the visibility toggle below
                // is skipped.
                if (srlMyOrders == null) {
                    return;
                }
                if (MyOrdersFragment.this.orders == null || MyOrdersFragment.this.orders.size() == 0) {
                    llMyOrdersNo.setVisibility(View.VISIBLE);
                    srlMyOrders.setVisibility(View.GONE);
                } else {
                    llMyOrdersNo.setVisibility(View.GONE);
                    srlMyOrders.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (srlMyOrders != null) {
                    srlMyOrders.finishLoadMore();
                    srlMyOrders.finishRefresh();
                }
                if (pageIndex == 0 && !isRefreshing) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                // Example: a load-more for page 3 fails and pageIndex goes back to 2, so the next
                // pull-up asks for page 3 again. A failed page-0 load leaves pageIndex alone.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {
            }
        };
        //订阅
        shopPresenter.subscribeAndTrack(observer, shopPresenter.getService().listUserSeckillOrders(Global.getShopHeaders(formBody), formBody));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing isLoadingMore keeps a failed refresh from pushing pageIndex below 0.
        // setNoMoreData(false) re-enables the footer after an earlier short page.
        isRefreshing = true;
        isLoadingMore = false;
        pageIndex = 0;
        srlMyOrders.setNoMoreData(false);
        loadOrders();
    }

    @Override
    public void onCancel(final int position) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> maps = new HashMap<>();
        maps.put("Husername", "yhdq_" + UserSessionManager.getUid());
        maps.put("newOID", orders.get(position).getNewOID());
        String formBody = new Gson().toJson(maps);
        DisposableObserver<OrdersResultEntity> observer = new DisposableObserver<OrdersResultEntity>() {
            @Override
            public void onNext(OrdersResultEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                // The server message is shown whatever the status. Only status 1 removes the row,
                // at the position captured when cancel was requested.
                ToastUtil.showToast(getContext(), result.getMsg());
                if (result.getStatus() == 1) {
                    MyOrdersFragment.this.orders.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        };
        //订阅
        shopPresenter.subscribeAndTrack(observer, shopPresenter.getService().cancelOrder(Global.getShopHeaders(formBody), formBody));
    }

    @Override
    protected void loadData() {
        // These objects must exist before loadOrders or onCancel uses them, which is why the first
        // loadOrders call comes last here.
        shopPresenter = new HhyxV3ApiService();
        orders = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(getContext());
        srlMyOrders.setOnRefreshListener(this);
        srlMyOrders.setOnLoadMoreListener(this);
        // A zero finish duration makes the footer end its loading state without delay.
        cfMyOrders.setFinishDuration(0);
        RequestBuilder<GifDrawable> builder = Glide.with(getContext()).asGif();
        builder.load(R.mipmap.loading_view_gif);
        builder.into(ivMyOrders);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rlvMyOrders.setLayoutManager(linearLayoutManager);
        // statusIndex is already set here, because onCreateView runs before this method.
        adapter = new MyOrdersAdapter(getContext(), R.layout.layout_my_orders_item, statusIndex);
        rlvMyOrders.setAdapter(adapter);
        adapter.setCancelListener(this);
        adapter.setOnItemClickListener(this);
        loadOrders();
    }

    @Override
    protected void onVisibleRefresh() {
        // The shared flag is consumed by the first visible fragment, which reloads from page 0.
        if (Global.IS_REFRESH) {
            // Same reset as onRefresh, except that isRefreshing keeps its last value. The dialog
            // therefore appears only if the last load was not a pull refresh.
            isLoadingMore = false;
            pageIndex = 0;
            srlMyOrders.setNoMoreData(false);
            loadOrders();
            Global.IS_REFRESH = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);
        // A missing argument falls back to 0, the all-orders filter.
        statusIndex = getArguments().getInt("data", 0);
        // The Unbinder is kept for onDestroyView; after unbinding, late network callbacks find the
        // view fields null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shopPresenter != null) {
            shopPresenter.cancelAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), SeckillOrderDetailActivity.class);
        // The order's newOID goes to the detail screen under the extra key data.
        intent.putExtra("data", orders.get(position).getNewOID());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        isLoadingMore = true;
        // Raised before the request so that p names the next page; onError undoes this if the load
        // fails.
        pageIndex++;
        loadOrders();
    }
}
