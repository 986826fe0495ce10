/*
 * Fills one list row per DraftRewardEntity with the title, body, an optional picture and the point
 * value, which goes into a TextViewFont used as a TextView for setText.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.mine.entity.DraftRewardEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class DraftRewardAdapter extends BaseRecyclerAdapter<DraftRewardEntity> {


    public DraftRewardAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, DraftRewardEntity entity, int position, int itemViewType) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder)   {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            TextView title  = viewHolder.findView(2131298414);
            TextView body  = viewHolder.findView(2131298413);
            TextViewFont point  = viewHolder.findView(2131298412);
            ImageView image  = viewHolder.findView(2131296892);

            // Null and empty image strings both hide the picture. Both branches set visibility
            // because rows are reused.
            if (entity.getImage()== null || entity.getImage().isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                GlideUtil.displayCenterCrop(context,2131558896,image,entity.getImage(),3);
            }
            title.setText(entity.getTitle());
            body.setText(entity.getBody());
            // The point gets a plus sign and becomes a string by concatenation, so a point of 5
            // shows as "+5"; the trailing empty string adds nothing.
            point.setText("+" + entity.getPoint() + "");
        }
    }

}
