/*
 * Static helpers that change an activity's status bar: transparent with content drawn beneath it,
 * a solid colour, and dark or light icons. The icon helper sets or clears one bit in the decor
 * view's system-UI flags, so the layout flags added by setTranslucentStatus survive later calls.
 */
package com.ixnemex.yanghuadaquan.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、颜色、深色图标
 */
public class StatusBarUtil {

    /**
     * 内容根布局是否为状态栏留出位置
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // The first child of the content frame is the layout given to setContentView; if none is
        // set yet, nothing changes.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and enabling bar-background drawing are needed for the
        // window to apply the transparent colour set at the end.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * dark 为 true 时状态栏图标为深色
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        setLightStatusBar(activity.getWindow(), dark);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean dark) {
        activity.getWindow().setStatusBarColor(color);
        setStatusBarDarkTheme(activity, dark);
    }

    /**
     * light 为 true 表示浅色状态栏（深色图标）
     */
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Example: with light true the LIGHT_STATUS_BAR bit is OR-ed in; with false only that bit
        // is masked out.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
