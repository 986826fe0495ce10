/*
 * Sets an activity's status bar color through StatusBarUtil. Each method casts context to
 * Activity, so passing another kind of Context throws ClassCastException.
 */
package com.ixnemex.yanghuadaquan.gongjubao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;

/**
 * 状态栏颜色
 */
public class SetBarColor {

    /**
     * 白色状态栏，深色图标
     */
    public static void setStatusBar(Context context) {
        StatusBarUtil.setStatusBarColor((Activity) context, Color.WHITE, true);
    }

    public static void setStatusBarHei(Context context) {
        // A black bar with the flag false, where the white bar passes true.
        StatusBarUtil.setStatusBarColor((Activity) context, Color.BLACK, false);
    }

    public static void setStatusBarYanSe(Context context, int colorRes) {
        // colorRes is a color resource id, which ContextCompat resolves to the actual color value.
        StatusBarUtil.setStatusBarColor((Activity) context, ContextCompat.getColor(context, colorRes), false);
    }
}
