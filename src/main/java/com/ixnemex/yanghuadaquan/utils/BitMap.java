/*
 * Static bitmap helpers that download an image from a URL, scale it, and cut it into an oval. Each
 * helper passes a null input through as null, so calls can be chained. For example, a null from a
 * failed download also comes out of resizeBitmap and getOvalBitmap as null.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片下载、缩放、裁成圆形（在子线程调用 returnBitMap）
 */
public class BitMap {

    public static Bitmap returnBitMap(String url) {
        // try-with-resources closes the stream whether decoding succeeds or fails.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The scale ignores aspect ratio: a 200×100 bitmap resized to 100×100 is squashed
        // horizontally. The true flag turns on filtering.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap getOvalBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A new ARGB_8888 bitmap starts fully transparent, so everything outside the drawn oval
        // stays transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels wherever the oval is drawn. CLAMP only matters
        // outside the bitmap, which the oval never reaches.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The oval fills the whole bitmap, so a square source gives a circle and a 200×100 source
        // gives an ellipse.
        new Canvas(out).drawOval(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return out;
    }
}
