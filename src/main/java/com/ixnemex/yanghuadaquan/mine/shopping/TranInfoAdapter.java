/*
 * Binds a vertical timeline of tracking entries. Each row has a connector line above and below a
 * marker image, plus content and time. The first row hides the upper line and uses the lan marker
 * with the hint colour. The last row hides the lower line. Middle rows show both lines with the
 * hui marker.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.TranInfoEntity;

public class TranInfoAdapter extends BaseRecyclerAdapter<TranInfoEntity.ListsBean> {
    public TranInfoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, TranInfoEntity.ListsBean entity, int position, int count) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            BaseRecyclerAdapter.ContentViewHolder viewHolder = (ContentViewHolder) holder;
            View uLineView = viewHolder.findView(R.id.view_divider);
            View dLineView = viewHolder.findView(R.id.view_divider2);
            ImageView lineImageView = (ImageView) viewHolder.findView(R.id.iv_line);
            TextView contentTV = (TextView) viewHolder.findView(R.id.tv_content);
            TextView timeTV = (TextView) viewHolder.findView(R.id.tv_time);

            // With count 3, position 0 takes the first branch, position 2 the last and position 1
            // the middle. With count 1, position 0 matches only the first branch, so its lower
            // line stays visible.
            if(position == 0){
                // 第一行无需上部分线，颜色变化
                uLineView.setVisibility(View.GONE);
                // Each branch sets both lines, the marker and the text colour, because recycled
                // rows would otherwise keep values from another position.
                dLineView.setVisibility(View.VISIBLE);
                lineImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.lan));
                contentTV.setTextColor(context.getResources().getColor(R.color.hint_color));
            }else if(position == count - 1){
                // 最后一行无需下部分线，颜色不同
                uLineView.setVisibility(View.VISIBLE);
                dLineView.setVisibility(View.GONE);
                contentTV.setTextColor(context.getResources().getColor(R.color.text_color));
                lineImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.hui));
            }else {
                uLineView.setVisibility(View.VISIBLE);
                dLineView.setVisibility(View.VISIBLE);
                contentTV.setTextColor(context.getResources().getColor(R.color.text_color));
                lineImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.hui));
            }

            // The text and time are set the same way in every branch, after the position-based
            // styling.
            contentTV.setText(entity.getContent());
            timeTV.setText(entity.getTime());
        }
    }
}
