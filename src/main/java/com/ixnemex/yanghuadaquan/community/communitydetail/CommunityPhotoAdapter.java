/*
 * Shows picked images in a list, each with a remove button. A tap on the remove button passes the
 * item's position to the registered OnRemoveListener, and that listener decides what removal
 * means.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class CommunityPhotoAdapter extends BaseRecyclerAdapter<ImageItem> {
    /**
     * This is called directly on each remove tap, so setListener must be called before the first
     * tap.
     */
    private OnRemoveListener listener;

    public CommunityPhotoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    private void onRemoveClick(int position, View view) {
        listener.onRemove(position);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, ImageItem data, final int position, int type) {
        // Only content rows are filled in; other holder kinds from the base adapter are left
        // untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder iv_holder = (ContentViewHolder) holder;
            ImageView iv_avatar = (ImageView) iv_holder.findView(R.id.iv_img);
            ImageView iv_remove = (ImageView) iv_holder.findView(R.id.iv_remove);
            // The image is loaded from the item's local path into iv_img with a centre crop.
            GlideUtil.displayCenterCrop(context, 0, iv_avatar, data.path, 5);
            // The lambda captures the position as it was when this row was bound.
            iv_remove.setOnClickListener(v -> onRemoveClick(position, v));
        }
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnRemoveListener {
        void onRemove(int position);
    }
}
