package com.ixnemex.yanghuadaquan.utils;

import android.util.Log;

/**
 * 调试输出
 */
public class CeShiShuChu {

    public static void dayin(String text) {
        Log.d("CeShiShuChu", String.valueOf(text));
    }
}
