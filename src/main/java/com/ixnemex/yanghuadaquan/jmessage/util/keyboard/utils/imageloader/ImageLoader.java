/*
 * Loads emoticon images into views through Glide, behind one instance that is created on first use
 * and then shared.
 */
package com.ixnemex.yanghuadaquan.jmessage.util.keyboard.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * 表情图片加载，交给 Glide
 */
public class ImageLoader {

    private static ImageLoader sInstance;
    private final Context mContext;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is stored, so the shared instance holds no activity;
            // the first caller's context is kept.
            sInstance = new ImageLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    public void displayImage(String uri, ImageView imageView) throws IOException {
        Glide.with(mContext).load(uri).into(imageView);
    }
}
