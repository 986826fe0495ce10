package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for Baidu Map's BitmapDescriptorFactory: makes marker images.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
