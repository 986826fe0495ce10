/*
 * Reads and writes the system brightness mode through Settings.System. A missing setting reads as
 * manual (0). A write refused with SecurityException is dropped silently, so callers can't tell
 * whether it took effect.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * 系统亮度模式：1 自动，0 手动
 */
public class ScreenBrightness {

    public static int getScreenMode(ContentResolver resolver) {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void setScreenMode(ContentResolver resolver, int mode) {
        try {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {
            // 没有 WRITE_SETTINGS 权限时不改
        }
    }
}
