/*
 * Binds user rows that carry a follow button, in one of two modes chosen by the type string given
 * at construction. In "follow" mode the secondary text is the fan count and the button reflects
 * the isfollow flag. In any other mode the secondary text is the distance and the button reflects
 * a state code of "1", "2" or "3". Avatar, username and level badge are drawn the same way in both
 * modes. Button taps are not handled here; they are passed with the row position to the
 * OnFollowClickListener set through setListener.
 */
package com.ixnemex.yanghuadaquan.mine.near;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class NearFriendAdapter extends BaseRecyclerAdapter<NearEntity> {
    /**
     * Compared with equals on every bind, so it must not be null; only the exact value "follow"
     * selects fan mode, and anything else selects distance mode.
     */
    private String type;
    /**
     * May stay null, in which case button taps are ignored; it is public, so callers can assign it
     * directly as well as through setListener.
     */
    public OnFollowClickListener listener;

    public NearFriendAdapter(Context context, int contentViewId, String type) {
        super(context, contentViewId);
        this.type = type;
    }


    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, NearEntity data, final int position, int itemCount) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            ImageView iv = (ImageView) viewHolder.findView(R.id.civ_item_fri);
            TextView name = (TextView) viewHolder.findView(R.id.tv_item_fri_name);
            ImageView level = (ImageView) viewHolder.findView(R.id.iv_item_fri_level);
            TextView dis = (TextView) viewHolder.findView(R.id.tv_item_fri_dis);
            TextView follow = (TextView) viewHolder.findView(R.id.tv_item_fri_fol);
            GlideUtil.displayCenterCrop(context, R.mipmap.ic_avatar, iv, data.getAvatar(), -1);
            name.setText(data.getUsername());
            // 1 to 9 pick userclass1 to userclass9 and 10 to 18 pick userclass1v to userclass9v,
            // so 15 shows userclass6v; any other value clears the image with resource 0.
            if (data.getLevelindex() == 1) {
                level.setImageResource(R.mipmap.userclass1);
            } else if (data.getLevelindex() == 2) {
                level.setImageResource(R.mipmap.userclass2);
            } else if (data.getLevelindex() == 3) {
                level.setImageResource(R.mipmap.userclass3);
            } else if (data.getLevelindex() == 4) {
                level.setImageResource(R.mipmap.userclass4);
            } else if (data.getLevelindex() == 5) {
                level.setImageResource(R.mipmap.userclass5);
            } else if (data.getLevelindex() == 6) {
                level.setImageResource(R.mipmap.userclass6);
            } else if (data.getLevelindex() == 7) {
                level.setImageResource(R.mipmap.userclass7);
            } else if (data.getLevelindex() == 8) {
                level.setImageResource(R.mipmap.userclass8);
            } else if (data.getLevelindex() == 9) {
                level.setImageResource(R.mipmap.userclass9);
            } else if (data.getLevelindex() == 10) {
                level.setImageResource(R.mipmap.userclass1v);
            } else if (data.getLevelindex() == 11) {
                level.setImageResource(R.mipmap.userclass2v);
            } else if (data.getLevelindex() == 12) {
                level.setImageResource(R.mipmap.userclass3v);
            } else if (data.getLevelindex() == 13) {
                level.setImageResource(R.mipmap.userclass4v);
            } else if (data.getLevelindex() == 14) {
                level.setImageResource(R.mipmap.userclass5v);
            } else if (data.getLevelindex() == 15) {
                level.setImageResource(R.mipmap.userclass6v);
            } else if (data.getLevelindex() == 16) {
                level.setImageResource(R.mipmap.userclass7v);
            } else if (data.getLevelindex() == 17) {
                level.setImageResource(R.mipmap.userclass8v);
            } else if (data.getLevelindex() == 18) {
                level.setImageResource(R.mipmap.userclass9v);
            } else {
                level.setImageResource(0);
            }
            if (this.type.equals("follow")) {
                // The fan count is joined before the suffix, so 25 fans shows "25粉丝".
                dis.setText(data.getFans() + "粉丝");
                // Only the string "1" counts as followed; null or any other value gets the
                // unfollowed style, and calling equals on the literal keeps a null flag from
                // throwing.
                if ("1".equals(data.getIsfollow())) {
                    follow.setText("已关注");
                    follow.setTextColor(context.getResources().getColor(R.color.color_bg2));
                    follow.setBackgroundResource(R.drawable.write_rect_red);
                } else {
                    follow.setText("关注");
                    follow.setTextColor(context.getResources().getColor(R.color.color_green));
                    follow.setBackgroundResource(R.drawable.rect_gree_stroke);
                }
            } else {
                dis.setText(data.getDistance() + "km");
                // States "1" and "3" share the filled style and "2" gets the outlined one; text
                // size is set in each case because "3" uses 12 while the others use 14, and a
                // recycled holder may carry either.
                if ("1".equals(data.getState())) {
                    follow.setText("已关注");
                    follow.setTextSize(14);
                    follow.setTextColor(context.getResources().getColor(R.color.color_bg2));
                    follow.setBackgroundResource(R.drawable.write_rect_red);
                } else if ("2".equals(data.getState())) {
                    follow.setText("关注");
                    follow.setTextSize(14);
                    follow.setTextColor(context.getResources().getColor(R.color.color_green));
                    follow.setBackgroundResource(R.drawable.rect_gree_stroke);
                } else if ("3".equals(data.getState())) {
                    follow.setText("互相关注");
                    follow.setTextSize(12);
                    follow.setTextColor(context.getResources().getColor(R.color.color_bg2));
                    follow.setBackgroundResource(R.drawable.write_rect_red);
                }
            }

            // The listener is read when the tap happens, not at bind time, so a listener set after
            // rows are bound still receives taps; the position is the one captured at this bind.
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowClick(position);
                    }
                }
            });
        }
    }


    /**
     * Callback for follow-button taps; the int is the position that bindDatas received for that
     * row.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position);
    }


    public void setListener(OnFollowClickListener listener) {
        this.listener = listener;
    }
}
