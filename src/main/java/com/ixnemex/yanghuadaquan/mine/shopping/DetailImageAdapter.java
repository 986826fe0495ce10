package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;

/**
 * Shows detail images at the view's full width, with height set from each bitmap's aspect ratio.
 */
public class DetailImageAdapter extends BaseRecyclerAdapter<String> {
    public DetailImageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, String entity, int position, int count) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            BaseRecyclerAdapter.ContentViewHolder viewHolder = (ContentViewHolder) holder;
            final ImageView imageView = (ImageView) viewHolder.findView(R.id.imageView);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading)
                    .dontAnimate();

            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(entity);
            builder.apply(options);

            // A custom target is used so the height can be set from the decoded size before the
            // bitmap is shown. As a view target it replaces the row's earlier load, and it starts
            // only once the view is laid out, so its width is known.
            BitmapImageViewTarget resourceTarget = new BitmapImageViewTarget(imageView) {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();

                    // The 0.1 factors cancel out: v is just viewWidth / bitmapWidth.
                    double vWidth = imageView.getWidth();
                    double width = (vWidth) * 0.1;
                    // scale the view height to keep the bitmap's aspect ratio at the view's width
                    float v = (float) width / (float) (bitmapWidth * 0.1);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                    // Example: a 1080 px wide view and an 800x1200 bitmap give v = 1.35 and height
                    // 1620.
                    layoutParams.height=(int) (bitmapHeight*v);
                    imageView.setLayoutParams(layoutParams);

                    imageView.setImageBitmap(resource);
                }
            };

            builder.into(resourceTarget);
        }
    }
}
