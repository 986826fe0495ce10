/*
 * Static checks on the active network, both built on activeInfo.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 是否在用移动数据
     */
    public static boolean isYiDong(Context context) {
        NetworkInfo info = activeInfo(context);
        // Only TYPE_MOBILE counts, so a Wi-Fi connection gives false even though the device is
        // online.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so both checks
        // return false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
