/*
 * Binds each label entity's name into the item_text view of a content row and makes the row open
 * SearchActivity, passing the fixed value 0 under "data" and the label name under "data2". Rows
 * that are not ContentViewHolder instances are left untouched.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageLableEntity;
import com.ixnemex.yanghuadaquan.search.SearchActivity;

public class HomePageLabelAdapter extends BaseRecyclerAdapter<HomePageLableEntity> {

    public HomePageLabelAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final HomePageLableEntity entity, int pos, int size) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ((TextView) ((ContentViewHolder) holder).findView(R.id.item_text)).setText(entity.getName());
            ((ContentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("data", 0);
                    intent.putExtra("data2", entity.getName());
                    context.startActivity(intent);
                }
            });
        }
    }
}
