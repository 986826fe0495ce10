/*
 * Pager adapter for the picture viewer. Each page is a new ImageView that Glide fills from the URL
 * list, and tapping a page dismisses the dialog passed in.
 */
package com.ixnemex.yanghuadaquan.utils.viewpictures;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 看大图的每一页；点图片关闭看图弹窗
 */
public class PreviewPicturesAdapter extends PagerAdapter {

    private List<String> imgs;
    private Context context;
    private Dialog dialog;

    public PreviewPicturesAdapter(List<String> imgs, Context context, Dialog dialog) {
        this.imgs = imgs;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches
        // page to key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(context);
        Glide.with(context).load(imgs.get(position)).into(img);
        img.setOnClickListener(v -> dialog.dismiss());
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem; a page that returns is built again, not
        // reused.
        container.removeView((View) object);
    }
}
