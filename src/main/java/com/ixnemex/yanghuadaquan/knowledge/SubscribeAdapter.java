/*
 * Binds SubscribeEntity rows: each row's button shows cont, and a tap goes to one of two listeners
 * depending on the adapter-wide subscribed flag. The flag is read when the tap happens, not at
 * bind time, so setSubscribed changes what existing rows do without a rebind. Each listener gets
 * the position the row was bound with.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.SubscribeEntity;

/**
 * 订阅花花号adapter
 */

public class SubscribeAdapter extends BaseRecyclerAdapter<SubscribeEntity> {
    /**
     * False by default, so taps go to the not-subscribed listener until setSubscribed(true) is
     * called.
     */
    private boolean subscribed;

    public SubscribeAdapter(Context context, int layoutResID) {
        super(context, layoutResID);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, SubscribeEntity bean, int position, int type) {
        ContentViewHolder weakHolder = (ContentViewHolder) holder;
        TextView tvSub = (TextView) weakHolder.findView(R.id.subscribe_subscribe);
        tvSub.setText(bean.getCont());
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subscribed) {
                    subscribedListener.onSubscribed(position);
                } else {
                    notSubscribedListener.onNotSubscribed(position);
                }
            }
        });
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Declared package-private, so only code in this package can implement these listeners.
     */
    interface OnNotSubscribedListener {
        void onNotSubscribed(int position);
    }

    interface OnSubscribedListener {
        void onSubscribed(int position);
    }

    private OnNotSubscribedListener notSubscribedListener;
    private OnSubscribedListener subscribedListener;

    public void setOnNotSubscribedListener(OnNotSubscribedListener listener) {
        this.notSubscribedListener = listener;
    }

    public void setOnSubscribedListener(OnSubscribedListener listener) {
        this.subscribedListener = listener;
    }
}
