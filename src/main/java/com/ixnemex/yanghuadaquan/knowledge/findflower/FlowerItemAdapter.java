/*
 * Shows one plant item per row with its picture and name, and makes the whole row open
 * PlantIndexActivity for that plant. The intent carries the plant's pid as extra "data" and its
 * name as "data2".
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.FindFlowerIndexEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class FlowerItemAdapter extends BaseRecyclerAdapter<FindFlowerIndexEntity.ListBean.ItemsBean> {
    public FlowerItemAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final FindFlowerIndexEntity.ListBean.ItemsBean item, int position, int e) {
        // The cast has no instanceof guard, so every holder this adapter binds must be a
        // ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        ImageView ivPlant = (ImageView) contentViewHolder.findViewWeak(R.id.iv_plant);
        GlideUtil.displayCenterCrop(context, R.mipmap.icon_loading, ivPlant, item.getPlantpic(), 0);
        contentViewHolder.setText(R.id.tv_item_plant_name, item.getPname());
        // The listener is set again on every bind and captures the final item, so a recycled row
        // always opens the plant it currently shows.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlantIndexActivity.class);
                intent.putExtra("data", item.getPid());
                intent.putExtra("data2", item.getPname());
                context.startActivity(intent);
            }
        });
    }
}
