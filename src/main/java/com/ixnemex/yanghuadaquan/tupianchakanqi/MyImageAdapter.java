/*
 * Pager adapter that makes one full ImageView page per URL in imgs and lets Glide load each image.
 * The constructor stores the image list, the context and the popup window. A tap on any page
 * dismisses the popup, and each page's view is added to and removed from the pager container as
 * the pager asks.
 */
package com.ixnemex.yanghuadaquan.tupianchakanqi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 看图的每一页；点图片关闭看图窗口
 */
public class MyImageAdapter extends PagerAdapter {

    private List<String> imgs;
    private Context context;
    private ChaKanTuPianPopupWindow pop;

    public MyImageAdapter(List<String> imgs, Context context, ChaKanTuPianPopupWindow pop, Activity activity) {
        this.imgs = imgs;
        this.context = context;
        this.pop = pop;
    }

    @Override
    public int getCount() {
        // The page count is the size of imgs, so the list must not be null when the pager first
        // asks.
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the pager identifies a page
        // by plain reference equality.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(context);
        // Glide loads the image without blocking, so the page can appear blank until the image
        // arrives.
        Glide.with(context).load(imgs.get(position)).into(img);
        // Every page dismisses the same popup when tapped, so the user closes the viewer by
        // tapping the image.
        img.setOnClickListener(v -> pop.dismiss());
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key passed in is the ImageView returned by instantiateItem, so it can be cast to
        // View and removed directly.
        container.removeView((View) object);
    }
}
