/*
 * Binds each blocked-user entry in a recycler list: the avatar and name are loaded, a "解除" button
 * is styled, and taps are routed outward. A tap on that button goes to the listener registered
 * through setOnRelieveClickListener with the row position. A tap on the row itself opens
 * MomentsActivity for the entry's author.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.BlackListEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * 黑名单适配器
 */
public class BlackListAdapter extends BaseRecyclerAdapter<BlackListEntity> {
    /**
     * This listener is called without a null check, so setOnRelieveClickListener must run before
     * any row's button can be tapped.
     */
    private OnRelieveClickListener relieveListener;

    public interface OnRelieveClickListener {
        void onRelieve(int position);
    }

    public void setOnRelieveClickListener(OnRelieveClickListener listener) {
        this.relieveListener = listener;
    }

    public BlackListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    private void onRelieveClicked(int position, View view) {
        relieveListener.onRelieve(position);
    }

    private void onAuthorClicked(BlackListEntity data, View view) {
        Intent intent1 = new Intent(context, MomentsActivity.class);
        // The author id travels under the extra key "data".
        intent1.putExtra("data", data.getAuthorid());
        context.startActivity(intent1);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final BlackListEntity data, final int position,
                             int type) {
        // Only content rows are bound; other holder types are left untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            ImageView cirUserIcon = (ImageView) contentViewHolder.findView(R.id.iv_icon);
            TextView tvRelieve = (TextView) contentViewHolder.findView(R.id.tv_relieve);

            GlideUtil.displayCenterCrop(context, 0, cirUserIcon, data.getAvatar(), -1);
            contentViewHolder.setText(R.id.tv_name, data.getUsername());
            // Background, colour and text are reset on every bind because rows are recycled, and a
            // reused view could still carry another row's state.
            tvRelieve.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_thirteen_gray));
            tvRelieve.setTextColor(context.getResources().getColor(R.color.gray));
            tvRelieve.setText("解除");
            // The position is the one captured when this row was last bound, and that index is
            // what reaches the listener.
            tvRelieve.setOnClickListener((v) -> {
                onRelieveClicked(position, v);
            });
            contentViewHolder.itemView.setOnClickListener((v) -> {
                onAuthorClicked(data, v);
            });
        }
    }
}
