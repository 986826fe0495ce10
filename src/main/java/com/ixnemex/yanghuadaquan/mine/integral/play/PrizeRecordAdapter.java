/*
 * Binds each prize record row, choosing the icon size, view visibility and status label from the
 * record's index and type. Index 0 or 1 splits into daily-draw wins (type "1") and physical
 * prizes, whose status depends on whether an order id is set. Indices 2 and 3 each get a game
 * label. Rows that use the large icon all go through bindWinIcon.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.PrizeRecordEntity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class PrizeRecordAdapter extends BaseRecyclerAdapter<PrizeRecordEntity> {
    public PrizeRecordAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, PrizeRecordEntity data, int position, int viewType) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            ImageView ivStatus = (ImageView) viewHolder.findView(R.id.iv_status);
            ImageView ivIconS = (ImageView) viewHolder.findView(R.id.iv_icon_s);
            ImageView ivIconL = (ImageView) viewHolder.findView(R.id.iv_icon_l);
            TextView tvName = (TextView) viewHolder.findView(R.id.tv_prize_name);
            TextView tvTime = (TextView) viewHolder.findView(R.id.tv_time);
            TextView tvStatus = (TextView) viewHolder.findView(R.id.tv_status);
            tvTime.setText(data.getAddtime());
            // The status text is made visible on every bind because the physical-prize branch may
            // have hidden it on a recycled holder.
            tvStatus.setVisibility(View.VISIBLE);
            switch (data.getIndex()) {
                case 0:
                case 1:
                    if ("1".equals(data.getType())) {
                        tvStatus.setText("每日抽奖");
                        bindWinIcon(data, ivStatus, ivIconS, ivIconL, tvStatus);
                    } else {
                        // Physical prizes show the small icon; the large icon is hidden, but its
                        // size is still reset to 45 dp.
                        ivIconS.setVisibility(View.VISIBLE);
                        ivIconL.setVisibility(View.GONE);
                        ivIconL.getLayoutParams().height = DisplayUtil.dp2px(45);
                        ivIconL.getLayoutParams().width = DisplayUtil.dp2px(45);
                        GlideUtil.displayCenterCrop(context, R.drawable.bg_shape_r4_gray_f1f1f1, ivIconS, data.getUrl(), 3);
                        // An order id of "0" hides the status icon and shows the gray prompt to
                        // fill in delivery details.
                        if ("0".equals(data.getOrderid())) {
                            //未填写任何信息
                            ivStatus.setVisibility(View.GONE);
                            tvStatus.setText("填写收货信息");
                            tvStatus.setTextColor(context.getResources().getColor(R.color.gray_66));
                        } else {
                            // Any other order id shows the status icon and hides the text.
                            ivStatus.setVisibility(View.VISIBLE);
                            tvStatus.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    tvStatus.setText("成语英雄");
                    bindWinIcon(data, ivStatus, ivIconS, ivIconL, tvStatus);
                    break;
                case 3:
                    tvStatus.setText("刮字有奖");
                    bindWinIcon(data, ivStatus, ivIconS, ivIconL, tvStatus);
                    break;
            }
            tvName.setText(data.getName());
        }
    }

    /**
     * Switches the row to the large 38 dp icon, hides the status icon and colours the label
     * yellow. All three visibilities are set so that a holder recycled from the physical-prize
     * layout is fully reset.
     */
    private void bindWinIcon(PrizeRecordEntity data, ImageView ivStatus, ImageView ivIconS, ImageView ivIconL, TextView tvStatus) {
        ivIconS.setVisibility(View.GONE);
        ivStatus.setVisibility(View.GONE);
        ivIconL.setVisibility(View.VISIBLE);
        ivIconL.getLayoutParams().height = DisplayUtil.dp2px(38);
        ivIconL.getLayoutParams().width = DisplayUtil.dp2px(38);
        GlideUtil.displayCenterCrop(context, R.drawable.bg_shape_r4_gray_f1f1f1, ivIconL, data.getUrl(), 0);
        tvStatus.setTextColor(context.getResources().getColor(R.color.yellow_ff8400));
    }
}
