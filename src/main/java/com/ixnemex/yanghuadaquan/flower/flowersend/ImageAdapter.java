/*
 * Drives the picture grid of the post editor over a list of paths owned by the caller. Each path
 * becomes an image cell that can be deleted or dragged on long press, and while fewer than nine
 * are chosen one add cell follows them. Removals, pick requests and post-type choices leave only
 * through the three listener interfaces. These are called without null checks, so all three must
 * be set before the user taps.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

import java.util.ArrayList;

/**
 * 发布花现的图片格子：已选图片可长按拖动、可删除，不足9张时末尾是添加格
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> paths;
    private ItemTouchHelper touchHelper;
    private AddListener addListener;
    private DeleteListener deleteListener;
    private SendTypeListener sendTypeListener;

    public ImageAdapter(Context context, ArrayList<String> paths, ItemTouchHelper touchHelper) {
        this.context = context;
        // The list is stored by reference, so changes the caller makes appear once it notifies
        // this adapter.
        this.paths = paths;
        this.touchHelper = touchHelper;
    }

    @Override
    public int getItemCount() {
        // Three paths give four cells, the last one being the add cell. Nine paths give nine
        // cells, so no add cell appears at the limit.
        return paths.size() < 9 ? paths.size() + 1 : paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_picture, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView picture = holder.itemView.findViewById(R.id.iv_picture);
        ImageView delete = holder.itemView.findViewById(R.id.iv_delete);
        View add = holder.itemView.findViewById(R.id.relativeLayout);
        // Cells past the last path are the add cell. Every visibility is set both ways because a
        // recycled holder may have shown the other kind.
        boolean isImage = position < paths.size();
        picture.setVisibility(isImage ? View.VISIBLE : View.GONE);
        delete.setVisibility(isImage ? View.VISIBLE : View.GONE);
        add.setVisibility(isImage ? View.GONE : View.VISIBLE);
        if (isImage) {
            GlideUtil.displayCenterCrop(context, 0, picture, paths.get(position), 0);
            // Passes the position from this bind, so the reported index is the cell's place when
            // it was last bound.
            delete.setOnClickListener(v -> deleteListener.onImageRemoved(position));
            holder.itemView.setOnLongClickListener(v -> {
                touchHelper.startDrag(holder);
                return true;
            });
        } else {
            // Cleared so that a holder reused for the add cell does not start a drag.
            holder.itemView.setOnLongClickListener(null);
            add.setOnClickListener(v -> onAddClick());
        }
    }

    /**
     * 还没有图片时先选发布内容（视频或图片），已有图片时只能继续加图片
     */
    private void onAddClick() {
        if (paths.isEmpty()) {
            String[] types = {"小视频", "拍照", "从图库选择", "选择本地视频"};
            // which is the index into types: 0 short video, 1 camera, 2 gallery, 3 local video.
            new AlertDialog.Builder(context).setTitle("请选择发布内容")
                    .setItems(types, (dialog, which) -> sendTypeListener.onAddSourceSelected(which))
                    .show();
        } else {
            // Passes the number of images already chosen, for example 3 when three paths exist.
            addListener.showPickDialog(paths.size());
        }
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSendTypeListener(SendTypeListener sendTypeListener) {
        this.sendTypeListener = sendTypeListener;
    }

    public interface AddListener {
        void showPickDialog(int position);
    }

    public interface DeleteListener {
        void onImageRemoved(int position);
    }

    public interface SendTypeListener {
        void onAddSourceSelected(int position);
    }
}
