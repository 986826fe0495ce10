/*
 * Fills one list row per DraftMsgEntity with an avatar, an optional picture, the user name, the
 * message and the time, using the same content-holder check as the other draft adapters.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.mine.entity.DraftMsgEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class DraftMsgAdapter extends BaseRecyclerAdapter<DraftMsgEntity> {


    public DraftMsgAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, DraftMsgEntity entity, int position, int itemViewType) {
        // Holders that are not ContentViewHolder are left as they are.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder)   {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            ImageView avatar  = viewHolder.findView(2131296890);
            ImageView image  = viewHolder.findView(2131296891);
            TextView name  = viewHolder.findView(2131298411);
            TextView content = viewHolder.findView(2131298409);
            TextView time  = viewHolder.findView(2131298410);

            // Unlike the picture, the avatar call has no condition, so every row passes its avatar
            // URL to GlideUtil whatever its value; it passes -1 where the picture call passes 3.
            GlideUtil.displayCenterCrop(context,2131558512,avatar,entity.getAvatar(),- 1);

            // A null or empty image hides the picture. Both branches set visibility so a reused
            // row never keeps the previous item's state.
            if (entity.getImage()== null || entity.getImage().isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                GlideUtil.displayCenterCrop(context,2131558896,image,entity.getImage(),3);
            }
            name.setText(entity.getUsername());
            content.setText(entity.getMessage());
            time.setText(entity.getDateline());
        }
    }

}
