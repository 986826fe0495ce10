package com.ixnemex.yanghuadaquan.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder，按 id 取子控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View mItemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    /**
     * Looks the view up again on every call, with no cache. The cast is unchecked, so a wrong type
     * fails at the caller.
     */
    public <T extends View> T getView(int id) {
        return mItemView.findViewById(id);
    }

    /**
     * The view with this id must be a TextView.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
