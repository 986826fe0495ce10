/*
 * Shows the images picked in the comment box as square thumbnails loaded with Glide, one per
 * string in imgs.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 评论框里选中的图片
 */
public class PopupWindowPingLunImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself is kept, so paths added or removed there show only after the
     * adapter is notified.
     */
    private ArrayList<String> imgs;

    public PopupWindowPingLunImgAdapter(Context context, ArrayList<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 60 dp converted to pixels; at density 3.0 this is 180 px per side.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        ImageView img = new ImageView(context);
        img.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the image view.
        return new RecyclerView.ViewHolder(img) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide loads the string at this position into the recycled view, replacing any earlier
        // image.
        Glide.with(context).load(imgs.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }
}
