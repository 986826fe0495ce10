package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * Binds unread-notification rows: unread background, optional cover image replacing the subject,
 * and a reward badge.
 */
class UnreadDetailAdapter2 extends BaseRecyclerAdapter<UnreadDetailEntity> {

    public UnreadDetailAdapter2(Context context, int res) {
        super(context, res);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, UnreadDetailEntity entity, int position, int viewType) {
        if (viewHolder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            ImageView avatar = holder.findView(R.id.avatar);
            ImageView localTag = holder.findView(R.id.localTag);
            ImageView cover = holder.findView(R.id.cover);
            ImageView isreward = holder.findView(R.id.isreward);
            TextView time = holder.findView(R.id.time);
            TextView sub2 = holder.findView(R.id.sub2);
            TextView sub1 = holder.findView(R.id.sub1);
            // localTag is always hidden in this list.
            localTag.setVisibility(View.GONE);
            GlideUtil.displayCenterCrop(context, 2131558512, avatar, entity.getAvatar(), -1);
            //0是已读1是未读
            if (entity.getIsnew() != null && "1".equals(entity.getIsnew())) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(2131099955));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(2131099966));
            }
            String img = entity.getImg();
            // With no image the subject text takes the cover's place; the two are never shown
            // together.
            if (img == null || img.isEmpty()) {
                cover.setVisibility(View.GONE);
                sub1.setVisibility(View.VISIBLE);
                String subject = entity.getSubject();
                // An empty subject leaves sub1 with whatever text a recycled row had.
                if (subject != null && !subject.isEmpty()) {
                    sub1.setText(subject);
                }
            } else {
                cover.setVisibility(View.VISIBLE);
                sub1.setVisibility(View.GONE);
                GlideUtil.displayCenterCrop(context, 2131558896, cover, entity.getImg(), 3);
            }
            holder.setText(R.id.name, entity.getAuthor());
            sub2.setText(entity.getMessage());
            time.setText(entity.getDateline());
            String attachment = entity.getAttachment();
            // Only the string "1" shows the reward badge; null or any other value hides it.
            if (attachment != null && "1".equals(attachment)) {
                isreward.setVisibility(View.VISIBLE);
            } else {
                isreward.setVisibility(View.GONE);
            }
        }
    }
}
