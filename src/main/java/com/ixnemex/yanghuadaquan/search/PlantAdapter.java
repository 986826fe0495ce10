/*
 * Shows a list of plants, filling each row's picture, name and introduction from one PlantEntity.
 * BaseRecyclerAdapter receives the row layout id through the constructor and hands each row to
 * bindDatas together with its data item.
 */
package com.ixnemex.yanghuadaquan.search;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class PlantAdapter extends BaseRecyclerAdapter<PlantEntity> {

    public PlantAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, PlantEntity data, int position, int type) {
        // Only ContentViewHolder rows are filled; a holder of any other kind passes through with
        // nothing bound.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            ImageView iv_shape_icon = (ImageView) contentViewHolder.findView(R.id.iv_shape_icon);
            TextView tv_shape_name = (TextView) contentViewHolder.findView(R.id.tv_shape_name);
            TextView tv_shape_intro = (TextView) contentViewHolder.findView(R.id.tv_shape_intro);
            // The picture named by getPlantpic is loaded into the icon with a center crop through
            // GlideUtil, and the default_tab_icon drawable is passed along with it.
            GlideUtil.displayCenterCrop(context, R.drawable.default_tab_icon, iv_shape_icon, data.getPlantpic(), 3);
            tv_shape_name.setText(data.getPname());
            tv_shape_intro.setText(data.getIntro());
        }
    }
}
