/*
 * Shows one area name per row and picks which entity field to read from a level set from outside.
 * This lets one adapter serve the province, city and district lists.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.ShopAreaEntity;

public class ShopAreaAdapter extends BaseRecyclerAdapter<ShopAreaEntity> {
    /**
     * 0 reads sname, 1 reads mingcheng, and any other value reads quname. It starts at 0.
     */
    private int level;

    public ShopAreaAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, ShopAreaEntity entity, int position, int count) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            if (level == 0) {
                ((ContentViewHolder)holder).setText(R.id.item_area_name, entity.getSname());
            } else if (level == 1) {
                ((ContentViewHolder)holder).setText(R.id.item_area_name, entity.getMingcheng());
            } else {
                ((ContentViewHolder)holder).setText(R.id.item_area_name, entity.getQuname());
            }
        }
    }

    /**
     * Setting the level does not rebind rows. Callers set it before handing over new data, so
     * those rows bind with the matching field.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
