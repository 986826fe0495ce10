/*
 * Fills each row of a RecyclerView with the name of one AreaItemEntity, using the row layout id
 * given to the constructor and leaving list storage and holder creation to BaseRecyclerAdapter.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.AreaItemEntity;

/**
 * 地区列表适配器
 */
public class AreaAdapter extends BaseRecyclerAdapter<AreaItemEntity> {

    public AreaAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, AreaItemEntity entity, int position, int ItemViewType) {
        // Only content holders are bound; any other holder type the base adapter creates is left
        // as it is.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder){
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.setText(R.id.tv_item_area, entity.getName());
        }
    }
}
