/*
 * Pager adapter for guide pages. Each position gets a new ImageView showing the drawable id at
 * that index; the view is added to the container and returned as its own key, so isViewFromObject
 * compares by identity and destroyItem removes that same view. Only the last page's image gets a
 * click listener, and it calls the listener only if one has been set.
 */
package com.ixnemex.yanghuadaquan.yindao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页：每页一张图，点最后一页进入应用
 */
public class YinDaoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> imgs;
    private YinDaoDianJiListener listener;

    public interface YinDaoDianJiListener {
        void clickLis();
    }

    public YinDaoPagerAdapter(Context context, List<Integer> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    public void setListener(YinDaoDianJiListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(context);
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setImageResource(imgs.get(position));
        if (position == imgs.size() - 1) {
            img.setOnClickListener(v -> {
                if (listener != null) {
                    listener.clickLis();
                }
            });
        }
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
