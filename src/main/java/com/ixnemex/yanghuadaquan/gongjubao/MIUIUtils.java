/*
 * Tells whether Build.MANUFACTURER matches a fixed maker name, ignoring case.
 */
package com.ixnemex.yanghuadaquan.gongjubao;

import android.os.Build;

/**
 * 是否小米系统
 */
public class MIUIUtils {

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
