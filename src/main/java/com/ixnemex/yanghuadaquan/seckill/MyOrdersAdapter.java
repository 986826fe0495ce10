/*
 * Binds each seckill order to a list card showing the store name, the total paid, one inflated row
 * per detail item and two action buttons. The logistics button opens the seckill order detail
 * screen for unpaid orders (ispay "0"). For other orders it shows a toast when status is 2 and
 * otherwise opens the package tracking screen. The second button is visible only for status 5, as
 * an after-sale entry. Clicks on it go to OrderActionListener, which reads this adapter's context
 * and cancelListener.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.shopping.TranInfoActivity;
import com.ixnemex.yanghuadaquan.seckill.entity.MyOrdersEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;

import java.text.DecimalFormat;

public class MyOrdersAdapter extends BaseRecyclerAdapter<MyOrdersEntity> {

    /**
     * Always gives two decimal places, e.g. 12.5 becomes "12.50"; it is used for the paid total.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.00");//格式化小数

    /**
     * The type argument is not stored; only the context and layout id reach the base adapter.
     */
    public MyOrdersAdapter(Context context, int layoutId, int type) {
        super(context, layoutId);

    }

    /**
     * Only content rows are bound; other holder kinds from the base adapter are left as they are.
     */
    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final MyOrdersEntity sData, final int position, int type) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder cHolder = (ContentViewHolder) holder;

            TextView tvOrdersStore = (TextView) cHolder.findView(R.id.tv_orders_store);

            ViewGroup llContainer = (ViewGroup) cHolder.findView(R.id.ll_container);
            TextView tvOrdersAllPrice = (TextView) cHolder.findView(R.id.tv_orders_all_price);
            TextView tvOrdersCancel = (TextView) cHolder.findView(R.id.tv_orders_cancel);
            TextView tvOrdersWuliu = (TextView) cHolder.findView(R.id.tv_orders_wuliu);

            // An order with no detail rows is shown as an empty card.
            if (sData.getDetail() == null || sData.getDetail().size() <= 0) {
                tvOrdersStore.setText("");
                tvOrdersAllPrice.setText("");
                // Listeners are cleared as well, because a recycled holder may still carry the
                // handlers of the order it showed before.
                tvOrdersCancel.setVisibility(View.GONE);
                tvOrdersCancel.setOnClickListener(null);
                tvOrdersWuliu.setOnClickListener(null);
                llContainer.removeAllViews();
                return;
            }
            tvOrdersStore.setText(sData.getOzt());
            // Captured as final so both click handlers use this order's status as it was at bind
            // time.
            final int status = sData.getStatus();
            tvOrdersAllPrice.setText("实付款：¥" + mDecimalFormat.format(sData.getZje()));
            tvOrdersWuliu.setText("查看物流");
            // Status 5 turns this button into an after-sale request; for every other status it is
            // hidden.
            if (status == 5) {
                tvOrdersCancel.setVisibility(View.VISIBLE);
                tvOrdersCancel.setText("申请售后");
            } else {
                tvOrdersCancel.setVisibility(View.GONE);
            }
            // A recycled card keeps its old child rows, so they are removed before one row is
            // added per detail item.
            llContainer.removeAllViews();
            for (int i = 0; i < sData.getDetail().size(); i++) {
                // Inflated with attachToRoot false and then added explicitly, so it takes the
                // container's layout params and is not added twice.
                ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_seckill_orders_recyler, llContainer, false);
                CustomRoundAngleImageView ivStore = (CustomRoundAngleImageView) inflate.findViewById(R.id.iv_store);
                TextView tvStoreName = (TextView) inflate.findViewById(R.id.tv_store_name);
                TextView tvStoreDetail = (TextView) inflate.findViewById(R.id.tv_store_detail);
                TextView tvSaleStatus = (TextView) inflate.findViewById(R.id.tv_sale_status);
                GlideUtil.displayCenterCrop(context, 0, ivStore, sData.getDetail().get(i).getLitpic());
                tvStoreName.setText(sData.getDetail().get(i).getProductName());
                tvStoreDetail.setText(sData.getDetail().get(i).getKcname());
                // The sale-status label is hidden on every item row.
                tvSaleStatus.setVisibility(View.GONE);
                llContainer.addView(inflate);
            }

            tvOrdersWuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ispay is compared as text; "0" leads to the order detail screen instead of
                    // tracking.
                    if ("0".equals(sData.getIspay())) {
                        Intent intent = new Intent(context, SeckillOrderDetailActivity.class);
                        intent.putExtra("data", sData.getNewOID());
                        context.startActivity(intent);
                    } else {
                        // Status 2 has no tracking to show, so only a toast appears.
                        if (status == 2){
                            ToastUtil.showToast(context, "暂无物流信息");
                        }else {
                            // 跳包裹详情
                            Intent intent = new Intent(context, TranInfoActivity.class);
                            intent.putExtra("data", sData.getNewOID());
                            context.startActivity(intent);
                        }
                    }
                }
            });

            // A new listener on each bind snapshots this row's status, order and position.
            tvOrdersCancel.setOnClickListener(new OrderActionListener(this, status, sData, position));
        }
    }

    /**
     * 取消订单
     */
    public OnItemClickListener cancelListener;

    /**
     * OrderActionListener checks this for null at click time; without it, no cancel dialog is
     * shown.
     */
    public void setCancelListener(OnItemClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The callback receives the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onCancel(int position);
    }
}
