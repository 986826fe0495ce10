/*
 * Fills each product row of a points shop list with image, name, points price, stock and an action
 * label. The label's background, text colour and text depend on two checks: whether stock is above
 * zero, and whether the product's points price is at most the signed-in user's points from the
 * session. Tapping the label opens ProductDetailActivity with the product id under the "data"
 * extra.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.ProductListEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class ProductAdapter extends BaseRecyclerAdapter<ProductListEntity> {
    public ProductAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final ProductListEntity entity, int position, int count) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            BaseRecyclerAdapter.ContentViewHolder viewHolder = (ContentViewHolder) holder;
            ImageView productIV = (ImageView) viewHolder.findView(R.id.product_image);
            TextView productNameTV = (TextView) viewHolder.findView(R.id.tv_product_name);
            TextView priceTV = (TextView) viewHolder.findView(R.id.tv_price);
            TextView inventoryTV = (TextView) viewHolder.findView(R.id.tv_inventory);
            TextView statusTV = (TextView) viewHolder.findView(R.id.tv_status);
            GlideUtil.displayCenterCrop(context, R.drawable.default_rect,productIV, entity.getZimg(),3);
            productNameTV.setText(entity.getProname());
            priceTV.setText(entity.getJifen());
            // A stock of zero or below takes the sold-out branch, which skips the points
            // comparison.
            if(entity.getKucun()>0){
                inventoryTV.setText("剩余"+entity.getKucun()+"件");
                // Both sides are strings parsed as integers. For example, a price of "500" against
                // user points of "800" gets the theme-coloured exchange style. A price of "1000"
                // gets the grey insufficient-points style.
                if(Integer.parseInt(entity.getJifen())<=Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())){
                    statusTV.setBackgroundResource(R.drawable.btn_mall2);
                    statusTV.setTextColor(context.getResources().getColor(R.color.theme_color));
                    statusTV.setText("立即兑换");
                }else {
                    statusTV.setBackgroundResource(R.drawable.btn_mall3);
                    statusTV.setText("积分不足");
                    statusTV.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                }
            }else{
                // Every branch sets the background, text and colour, so a recycled row never keeps
                // the look of its earlier product.
                inventoryTV.setText("售罄");
                statusTV.setBackgroundResource(R.drawable.btn_mall3);
                statusTV.setText("已售罄");
                statusTV.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            }

            // The listener is attached in every state, so a sold-out or unaffordable label still
            // opens the detail screen. The final entity captured here is the one bound to this
            // row.
            statusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("data", entity.getProid());
                    context.startActivity(intent);
                }
            });
        }
    }
}
