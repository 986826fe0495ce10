/*
 * Fills one list row per DraftEntity with its title, body, edit time and an optional picture. The
 * base adapter supplies the view holders and bindDatas fills them, hiding the picture view when
 * the entity has no image.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.mine.entity.DraftEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class DraftAdapter extends BaseRecyclerAdapter<DraftEntity> {

    public DraftAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, DraftEntity entity, int position, int itemViewType) {
        // Only ContentViewHolder rows are filled; any other holder type the base adapter creates
        // is left untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder)   {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            TextView title  = viewHolder.findView(2131298416);
            TextView body  = viewHolder.findView(2131298408);
            TextView editTime  = viewHolder.findView(2131298415);
            ImageView image  = viewHolder.findView(2131296889);

            // Null and empty strings both count as no image. Visibility is set on both branches
            // because a reused row may still carry the other state from an earlier item.
            if (entity.getImage()== null || entity.getImage().isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                GlideUtil.displayCenterCrop(context,2131558896,image,entity.getImage(),3);
            }
            title.setText(entity.getTitle());
            body.setText(entity.getBody());
            editTime.setText("编辑于 " + entity.getEditdata());
        }
    }
}
