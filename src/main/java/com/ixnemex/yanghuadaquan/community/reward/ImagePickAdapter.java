/*
 * Shows the images picked for an answer in a list: each row loads its path with center crop,
 * starts a drag by hand on long press through the ItemTouchHelper passed in, and reports a tapped
 * delete as a data index to the OnRemoveListener. The adapter only reports a removal; changing the
 * data list is left to the listener.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * 回答里已选的图片：长按拖动排序，点删除移除
 */
public class ImagePickAdapter extends BaseRecyclerAdapter<String> {

    private ItemTouchHelper touchHelper;
    private OnRemoveListener onRemoveListener;

    public ImagePickAdapter(Context context, int resid, ItemTouchHelper touchHelper) {
        super(context, resid);
        this.touchHelper = touchHelper;
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, String path, int position, int conCount) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        ImageView picture = holder.findView(R.id.iv_community_question_img);
        GlideUtil.displayCenterCrop(context, 0, picture, path, 0);
        holder.findView(R.id.iv_community_question_delete).setOnClickListener(v -> {
            // The adapter position counts the header row; the listener takes the data index.
            int current = holder.getAdapterPosition();
            if (onRemoveListener != null && current != RecyclerView.NO_POSITION) {
                // Non-data rows number getItemCount() minus getDatas().size(). With one extra row
                // and three images, adapter position 2 maps to data index 1. The position is read
                // at click time, not bind time, so it stays right after rows have been dragged.
                onRemoveListener.onRemove(current - (getItemCount() - getDatas().size()));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            touchHelper.startDrag(holder);
            return true;
        });
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public interface OnRemoveListener {
        void onRemove(int position);
    }
}
