/*
 * Binds one user per row: avatar, name, province and city, and a follow button styled from the
 * user's follow state. Tapping the button passes the row position to a listener registered by the
 * owner. Tapping elsewhere in the row opens that user's moments screen with the uid as the "data"
 * extra.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.UserListEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * 关注列表
 *
 */
public class UserFollowAdapter2 extends BaseRecyclerAdapter<UserListEntity> {
    /**
     * Must be set through setOnFollowClickListener before any follow button is tapped, because the
     * click handler calls it without a null check.
     */
    private OnFollowClickListener followListener;

    public UserFollowAdapter2(Context context, int layoutId) {
        super(context, layoutId);
    }

    private void openMoments(UserListEntity bean, View view) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", bean.getUid());
        context.startActivity(intent);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final UserListEntity entity, final int position, int itemType) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_user_image);
            final TextView follow = (TextView) viewHolder.findView(R.id.tv_user_now_follow);
            TextView tvLocale = (TextView) viewHolder.findView(R.id.tv_user_locale);
            GlideUtil.displayCenterCrop(context, 2131558896, imageView, entity.getAvatar(), -1);
            viewHolder.setText(R.id.tv_user_name, entity.getUsername());
            // States 1 and 3 share the white background with green text, and 3 uses size 12 for
            // its longer label. Any other state shows the green filled "关注" button. Every branch
            // sets all four properties, so a recycled button drops the previous row's style.
            if (entity.getState() == 1) {
                follow.setBackground(context.getResources().getDrawable(R.drawable.shape_withe_radius));
                follow.setTextColor(context.getResources().getColor(R.color.green_light1));
                follow.setText("已关注");
                follow.setTextSize(14);
            } else if (entity.getState() == 3) {
                follow.setBackground(context.getResources().getDrawable(R.drawable.shape_withe_radius));
                follow.setTextColor(context.getResources().getColor(R.color.green_light1));
                follow.setText("互相关注");
                follow.setTextSize(12);
            } else {
                follow.setBackground(context.getResources().getDrawable(R.drawable.shape_green_light_radius));
                follow.setTextColor(context.getResources().getColor(R.color.white));
                follow.setText("关注");
                follow.setTextSize(14);
            }
            // String concatenation turns a null province or city into the text "null".
            tvLocale.setText(entity.getResideprovince() + " " + entity.getResidecity());
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the row is bound, so the listener receives the
                    // index the row had at that time.
                    followListener.onFollowClick(position);
                }
            });
            viewHolder.itemView.setOnClickListener(view -> openMoments(entity, view));
        }
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        followListener = listener;
    }

    public interface OnFollowClickListener {
        void onFollowClick(int position);
    }
}
