/*
 * Makes a frosted-glass image by drawing another view into a small bitmap and blurring it with
 * FastBlur. Does nothing if that view has no width or height yet.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixnemex.yanghuadaquan.utils.FastBlur;

/**
 * 把另一个视图当前的样子模糊后作为自己的图片（毛玻璃背景）
 */
public class BlurBGImageView extends AppCompatImageView {

    public BlurBGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void blurView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // 缩小 8 倍再模糊，省时
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() / 8 + 1, view.getHeight() / 8 + 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / 8f, 1 / 8f);
        view.draw(canvas);
        // FIT_XY stretches the small blurred bitmap back over the whole view.
        setScaleType(ScaleType.FIT_XY);
        setImageBitmap(FastBlur.doBlur(bitmap, 4, true));
    }
}
