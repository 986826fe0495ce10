/*
 * Blurs a bitmap with two box-average passes over an int pixel array: first along rows, then along
 * columns. For each pixel, pass averages every channel over the points within radius on its line.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.graphics.Bitmap;

/**
 * 简单模糊：水平、竖直各做一遍半径为 radius 的均值模糊
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // When the caller allows it and the source is mutable, the source itself is blurred in
        // place; otherwise an ARGB_8888 mutable copy is made.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap untouched, which may be a fresh copy.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // The inner pass walks h rows of w pixels, using step 1 and row step w. The outer pass
        // walks w columns of h pixels, using step w and column step 1.
        pix = pass(pass(pix, h, w, radius, 1, w), w, h, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向模糊：lines 行，每行 len 个点，点间距 step，行间距 lineStep
     */
    private static int[] pass(int[] pix, int lines, int len, int r, int step, int lineStep) {
        int[] out = new int[pix.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends and n counts the points actually summed.
                // So with r = 1, pixel 0 averages only points 0 and 1.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = pix[base + k * step];
                    // The unsigned shift reads alpha as 0–255 even when the top bit of the int is
                    // set.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division rounds each channel down; averaging 10 and 11 gives 10.
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
