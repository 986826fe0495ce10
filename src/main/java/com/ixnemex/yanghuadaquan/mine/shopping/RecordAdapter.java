/*
 * Fills exchange-record rows with product image, name, logistics status and a points price whose
 * number and unit suffix are drawn at different sizes.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.lzy.imagepicker.util.Utils;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.RecordEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;

public class RecordAdapter extends BaseRecyclerAdapter<RecordEntity> {
    public RecordAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, RecordEntity entity, int position, int count) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            BaseRecyclerAdapter.ContentViewHolder viewHolder = (ContentViewHolder) holder;
            CustomRoundAngleImageView productIV = (CustomRoundAngleImageView) viewHolder.findView(R.id.iv_product);
            TextView productNameTV = (TextView) viewHolder.findView(R.id.tv_record_product_name);
            TextView priceTV = (TextView) viewHolder.findView(R.id.tv_record_price);
            TextView logisticsStatus = (TextView) viewHolder.findView(R.id.tv_logistics_status);

            GlideUtil.displayCenterCrop(context, R.drawable.default_rect, productIV, entity.getImgurl());
            productNameTV.setText(entity.getProname());
            // price and the spannable are built from the same concatenation, so span offsets taken
            // from price line up with the spannable's text.
            String price = entity.getJifen()+"积分";
            SpannableString spannableString = new SpannableString(entity.getJifen()+"积分");
            // The unit suffix is two characters, so length minus 2 splits the number from the
            // unit. For example, jifen "300" gives a string of length 5. Characters 0 to 3 get
            // 14dp and characters 3 to 5 get 12dp. dp2px converts to pixels because this
            // AbsoluteSizeSpan constructor takes pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(Utils.dp2px(context,14)), 0,price.length()-2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(Utils.dp2px(context,12)), price.length()-2,price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTV.setText(spannableString);
            logisticsStatus.setText(entity.getOzt());
        }
    }
}
