package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu Map's SDKInitializer: the stand-in map needs no setup.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
