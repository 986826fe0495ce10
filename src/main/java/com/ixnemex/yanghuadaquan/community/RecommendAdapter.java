/*
 * Binds recommendation entries into the horizontal strip of the community header, where the nested
 * RecyclerView creates this adapter and feeds it through setDatas. Each item shows an image, a
 * name and an update count, and tapping an item opens BlockActivity.
 */
package com.ixnemex.yanghuadaquan.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.RecommendEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendEntity> {

    public RecommendAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final RecommendEntity entity, int position, int viewType) {
        // Only content holders are bound; other holder kinds from the base adapter are left
        // untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder holder1 = (ContentViewHolder) holder;
            ImageView image = (ImageView) holder1.findView(R.id.recommend_iv);
            TextView name = (TextView) holder1.findView(R.id.recommend_title);
            TextView text = (TextView) holder1.findView(R.id.recommend_updatetext);
            GlideUtil.displayCenterCrop(context, R.drawable.placeholder_presets, image, entity.getUrl(), 5);
            name.setText(entity.getName());
            // For example, a count of 4 shows 4 followed by the update label.
            text.setText(entity.getCount() + "条更新");
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" passes the fid and the name; any other type passes only the name,
                    // so BlockActivity gets no data extra.
                    if ("1".equals(entity.getType())) {
                        Intent intent = new Intent(context, BlockActivity.class);
                        intent.putExtra("data", entity.getFid());
                        intent.putExtra("data2", entity.getName());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, BlockActivity.class);
                        intent.putExtra("data2", entity.getName());
                        context.startActivity(intent);
                    }
                }
            });

        }
    }
}
