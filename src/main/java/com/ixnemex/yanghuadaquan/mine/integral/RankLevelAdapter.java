/*
 * Fills each row of the level list with a level's text and the badge image for its number. It uses
 * the same level-to-image mapping as the badge in RankActivity, so the two mappings must change
 * together.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.RankEntity;

/**
 * Rows are RankEntity.LevelBean items, which RankActivity passes in once its rank request
 * succeeds.
 */
public class RankLevelAdapter extends BaseRecyclerAdapter<RankEntity.LevelBean> {


    /**
     * layoutId is the row layout. It must contain iv_rank_grid_level and tv_rank_grid_des, which
     * bindDatas looks up in every row.
     */
    public RankLevelAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, RankEntity.LevelBean data, int position, int type) {
        // Only content holders are filled; other holder kinds from the base adapter pass through
        // untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            final ImageView ivLevel = (ImageView) viewHolder.findView(R.id.iv_rank_grid_level);
            final TextView tvDes = (TextView) viewHolder.findView(R.id.tv_rank_grid_des);
            // The text is set before the level check, so every row gets its description whatever
            // its level value is.
            tvDes.setText(data.getTxt());
            // Level numbers are used here as they come, whereas RankActivity adds one to its level
            // extra before choosing. So a LevelBean with level 5 gets the same image as a level
            // extra of 4.
            if (data.getLevel() == 1) {
                ivLevel.setImageResource(2131558876);
            } else if (data.getLevel() == 2) {
                ivLevel.setImageResource(2131558886);
            } else if (data.getLevel() == 3) {
                ivLevel.setImageResource(2131558887);
            } else if (data.getLevel() == 4) {
                ivLevel.setImageResource(2131558888);
            } else if (data.getLevel() == 5) {
                ivLevel.setImageResource(2131558889);
            } else if (data.getLevel() == 6) {
                ivLevel.setImageResource(2131558890);
            } else if (data.getLevel() == 7) {
                ivLevel.setImageResource(2131558891);
            } else if (data.getLevel() == 8) {
                ivLevel.setImageResource(2131558892);
            } else if (data.getLevel() == 9) {
                ivLevel.setImageResource(2131558893);
            } else if (data.getLevel() == 10) {
                ivLevel.setImageResource(2131558877);
            } else if (data.getLevel() == 11) {
                ivLevel.setImageResource(2131558878);
            } else if (data.getLevel() == 12) {
                ivLevel.setImageResource(2131558879);
            } else if (data.getLevel() == 13) {
                ivLevel.setImageResource(2131558880);
            } else if (data.getLevel() == 14) {
                ivLevel.setImageResource(2131558881);
            } else if (data.getLevel() == 15) {
                ivLevel.setImageResource(2131558882);
            } else if (data.getLevel() == 16) {
                ivLevel.setImageResource(2131558883);
            } else if (data.getLevel() == 17) {
                ivLevel.setImageResource(2131558884);
            } else if (data.getLevel() == 18) {
                ivLevel.setImageResource(2131558885);
            }

        }
    }
}
