/*
 * Fills each row of a points-history list from one IntegralDetailsEntity. A row can show a year
 * heading and a date, and always shows a marker image, the point amount in one of two colours, and
 * a description.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralDetailsEntity;

public class IntegralDetailsAdapter extends BaseRecyclerAdapter<IntegralDetailsEntity> {


    public IntegralDetailsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, IntegralDetailsEntity data, int position, int type) {
        // Only content rows are filled; any other holder type the base adapter passes in is left
        // as it is.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            //区分底部与上部
            final ImageView ivType = (ImageView) viewHolder.findView(R.id.iv_integral_time);
            final TextView tvIntegral = (TextView) viewHolder.findView(R.id.tv_integral_integral);
            final TextView tvYear = (TextView) viewHolder.findView(R.id.tv_integral_year);
            final TextView tvDate = (TextView) viewHolder.findView(R.id.tv_integral_date);
            //区分奖励细节
            final TextView tvDes = (TextView) viewHolder.findView(R.id.tv_integral_des);
            //判断年份是否显示
            if (data.isShowY()) {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(data.getY() + "年");
            } else {
                tvYear.setVisibility(View.GONE);
            }
            // Both checks are needed: a "今天" entry at position 3 still gets the second image, so
            // only the topmost row can carry the first one.
            if ("今天".equals(data.getMd()) && position == 0) {
                ivType.setImageResource(2131230900);
            } else {
                ivType.setImageResource(2131230899);
            }
            //判断月份日期是否显示
            if (data.isShowMD()) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(data.getMd());
            } else {
                // INVISIBLE rather than GONE keeps the date's space, so rows without a date stay
                // aligned with dated ones.
                tvDate.setVisibility(View.INVISIBLE);
            }
            // Only a minus value of exactly 1 turns the amount red; 0, 2 or any other value uses
            // the colour from resources.
            if (data.getMinus() == 1) {
                tvIntegral.setTextColor(Color.RED);
            } else {
                tvIntegral.setTextColor(context.getResources().getColor(2131099895));
            }
            tvIntegral.setText(data.getJifen() + "积分");
            tvDes.setText(data.getName());
        }
    }
}
