/*
 * Binds NearEntity rows of a follow list: avatar, username, fan count with "粉丝", and a follow
 * button. The button's text, background and colour depend on isfollow. Only ContentViewHolder rows
 * are bound. A button tap goes to onFollowClick, which passes the row position to the
 * OnFollowClickListener if one is set. The adapter never changes isfollow itself, so the caller
 * must update the data and rebind before the button changes.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * 关注列表adapter
 */

public class FollowAdapter extends BaseRecyclerAdapter<NearEntity> {
    public FollowAdapter(Context context, int layoutResID) {
        super(context, layoutResID);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, NearEntity bean, final int position, int type) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder weakHolder = (ContentViewHolder) holder;
            ImageView avatar = (ImageView) weakHolder.findView(R.id.follow_avatar);
            TextView username = (TextView) weakHolder.findView(R.id.follow_username);
            TextView fans = (TextView) weakHolder.findView(R.id.follow_fans);
            TextView Follow = (TextView) weakHolder.findView(R.id.follow_button);
            GlideUtil.displayCenterCrop(context, R.mipmap.default_img, avatar, bean.getAvatar(), -1);
            username.setText(bean.getUsername());
            fans.setText(bean.getFans() + "粉丝");
            // Only the string "1" counts as followed, and any other value, null included, shows
            // "关注". Each branch sets the text, background and colour, so a recycled view keeps
            // nothing from its last item.
            if ("1".equals(bean.getIsfollow())){
                Follow.setText("已关注");
                Follow.setBackgroundResource(R.drawable.red_corner);
                Follow.setTextColor(context.getResources().getColor(R.color.red));
            }else{
                Follow.setBackgroundResource(R.drawable.circle_focus);
                Follow.setText("关注");
                Follow.setTextColor(context.getResources().getColor(R.color.login_bule));
            }
            // A new listener is set on each bind, so a tap reports the position this row was last
            // bound with.
            Follow.setOnClickListener(v -> onFollowClick(position, v));
        }

    }

    private void onFollowClick(int position, View v) {
        if (listener != null) {
            listener.onFollowNearby(position);
        }
    }

    /**
     * Null until setOnFollowClickListener is called, and taps are ignored while it is null.
     */
    public OnFollowClickListener listener;

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    public interface OnFollowClickListener {
        void onFollowNearby(int position);
    }
}
