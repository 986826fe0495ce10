/*
 * Feeds a grid of picture paths that ends with an add tile while fewer than nine pictures are
 * held. Picture cells show the image with a delete badge, open a full-screen preview on tap and
 * report deletions by position; the add tile reports the current count. The adapter keeps the
 * caller's list and never changes it, so adding and removing pictures is left to whoever owns the
 * listeners.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;

import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnDeleteListener deleteListener;
    private OnAddListener addListener;
    private ArrayList<String> pictures;


    public PictureAdapter(Context context, ArrayList<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_complaint, parent, false);
        return new PicViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PicViewHolder) {
            // Positions inside the list are pictures and the one past the end is the add tile,
            // e.g. with 3 pictures positions 0-2 are pictures and 3 is the add tile; delete
            // visibility is set in both branches because holders are recycled between the two
            // kinds.
            if (position < pictures.size()) {
                GlideUtil.displayNoCache(context, ((PicViewHolder) holder).picView, pictures.get(position));
                ((PicViewHolder) holder).deleteView.setVisibility(View.VISIBLE);
                ((PicViewHolder) holder).picView.setOnClickListener(v -> openPreview(position, v));
                ((PicViewHolder) holder).deleteView.setOnClickListener(v -> onDeleteClick(position, v));
            } else {
                ((PicViewHolder) holder).picView.setImageResource(R.mipmap.addpic_unfocused);
                ((PicViewHolder) holder).deleteView.setVisibility(View.GONE);
                ((PicViewHolder) holder).picView.setOnClickListener(v -> onAddClick(v));
            }
        }
    }

    /**
     * 打开大图预览
     */
    private void openPreview(int position, View v) {
        // The dialog gets the whole list and starts at the tapped picture.
        new PreviewPicturesDialog(context, R.style.dialog, pictures, position).show();
    }

    /**
     * 设置删除图片监听器
     */
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 删除图片回调函数
     */
    private void onDeleteClick(int position, View v) {
        if (deleteListener != null) {
            deleteListener.onDelete(position);
        }
    }

    /**
     * 删除图片监听器
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * 增加图片监听器
     */
    public void setOnAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    /**
     * 增加图片回调函数
     */
    private void onAddClick(View v) {
        if (addListener != null) {
            // Passes the number of pictures already held, e.g. 4 when four are shown.
            addListener.onAdd(pictures.size());
        }
    }

    /**
     * 增加图片监听器
     */
    public interface OnAddListener {
        void onAdd(int size);
    }


    @Override
    public int getItemCount() {
        // Caps the grid at nine cells: 8 pictures give 9 cells including the add tile, while 9 or
        // more give exactly that many cells and no add tile.
        if (pictures.size() < 9) {
            return pictures.size() + 1;
        } else {
            return pictures.size();
        }

    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        ImageView deleteView;

        public PicViewHolder(View inflate) {
            super(inflate);
            picView = (ImageView) inflate.findViewById(R.id.iv_photo);
            deleteView = (ImageView) inflate.findViewById(R.id.iv_delete);
        }


    }
}
