/*
 * Static helpers that use Resources.getSystem display metrics, so they work without a Context.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.res.Resources;

/**
 * dp 转 px 与屏幕尺寸（按系统显示参数）
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
