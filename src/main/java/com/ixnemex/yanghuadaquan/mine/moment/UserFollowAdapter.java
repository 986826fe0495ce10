/*
 * Binds rows of a user list: avatar, name, a follow button styled by the user's relation state,
 * and a province-city line. A tap on the follow button reports the row position to the listener
 * set through setOnFollowClickListener. A tap elsewhere on the row opens MomentsActivity for that
 * user.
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

public class UserFollowAdapter extends BaseRecyclerAdapter<UserListEntity> {
    private OnFollowClickListener followListener;

    public UserFollowAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final UserListEntity entity, final int position, int viewType) {
        // Only content holders are bound; any other holder type is skipped.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            BaseRecyclerAdapter.ContentViewHolder viewHolder = (BaseRecyclerAdapter.ContentViewHolder) holder;
            ImageView avatarImg = (ImageView) viewHolder.findView(R.id.img_moment_follow_avatar);
            TextView followText = (TextView) viewHolder.findView(R.id.text_moment_follow_follow);
            TextView addressText = (TextView) viewHolder.findView(R.id.text_moment_follow_address);
            GlideUtil.displayCenterCrop(context, R.mipmap.default_holder_avatar, avatarImg, entity.getAvatar(), -1);
            viewHolder.setText(R.id.text_moment_follow_name, entity.getUsername());
            // State 1 shows 已关注, state 3 shows 互相关注 in smaller 12sp text, and any other value
            // shows the primary-coloured 关注 button. Every branch sets background, colour, text and
            // size, because rows are recycled.
            if (entity.getState() == 1) {
                followText.setBackground(context.getResources().getDrawable(R.drawable.bg_already_in));
                followText.setTextColor(context.getResources().getColor(R.color.color_aaa));
                followText.setText("已关注");
                followText.setTextSize(14);
            } else if (entity.getState() == 3) {
                followText.setBackground(context.getResources().getDrawable(R.drawable.bg_already_in));
                followText.setTextColor(context.getResources().getColor(R.color.color_aaa));
                followText.setText("互相关注");
                followText.setTextSize(12);
            } else {
                followText.setBackground(context.getResources().getDrawable(R.drawable.bg_follow));
                followText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                followText.setText("关注");
                followText.setTextSize(14);
            }
            addressText.setText(entity.getResideprovince() + " " + entity.getResidecity());

            // The listener captures the position at bind time. setOnFollowClickListener must be
            // called before any tap, since followListener is used without a null check.
            followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followListener.onFollowClick(position);
                }
            });
            viewHolder.itemView.setOnClickListener(v -> {
                openUserMoments(entity, v);
            });
        }
    }

    /**
     * Puts the user's uid under the "data" extra of the MomentsActivity intent.
     */
    private void openUserMoments(UserListEntity entity, View v) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", entity.getUid());
        context.startActivity(intent);
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        followListener = listener;
    }

    /**
     * Receives the adapter position of the follow button that was tapped.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position);
    }


}
