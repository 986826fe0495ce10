/*
 * Binds the hot plant entries to tiles. Each tile shows the plant picture and name. A tap starts
 * PlantIndexActivity with the pid as extra "data" and the name as "data2", the same key pair
 * FlowerItemAdapter sends.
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

public class HotFlowerAdapter extends BaseRecyclerAdapter<FindFlowerIndexEntity.HotBean> {
    public HotFlowerAdapter(Context context, int itemId) {
        super(context, itemId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final FindFlowerIndexEntity.HotBean item, int position, int e) {
        // Binding relies on every holder being a ContentViewHolder, because the cast is made
        // without an instanceof check.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        ImageView ivHotFlower = (ImageView) contentViewHolder.findView(R.id.iv_hot_flower);
        GlideUtil.displayCenterCrop(context, R.mipmap.icon_loading, ivHotFlower, item.getPlantpic(), 0);
        contentViewHolder.setText(R.id.tv_hot_name, item.getPname());
        // Setting the listener on each bind keeps a recycled tile tied to the item bound last, not
        // the one it first displayed.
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
