/*
 * Static wrappers over one SharedPreferences file named "data_pref", opened in private mode.
 * getPrefs opens the file on the first call and caches it in a static field, so later Context
 * arguments are not used to open it again. Reads return a default when the key is absent. Writes
 * use apply, which updates memory at once and saves to disk in the background.
 */
package com.hc.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description SharedPreferences的封装
 *
 */
public class PreferenceUtil {

    /**
     * Shared by every method; set on the first getPrefs call and kept for the life of the process.
     */
    static SharedPreferences prefs;

    /**
     * 从SharedPreferences中读取boolean类型数据
     */
    public static boolean getBoolean(Context context, String key,
                                      boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    /**
     * 从SharedPreferences中读取整型数据，若读取失败，返回-1
     */
    public static int getInt(Context context, String key) {
        // -1 is returned both when the key is missing and when the stored value is -1.
        int ret = -1;
        try {
            // A key holding a value of another type makes getInt throw ClassCastException, which
            // goes to the caller.
            if (getPrefs(context).contains(key)) {
                ret = getPrefs(context).getInt(key, -1);

            }
        } catch (NumberFormatException e) {
        }
        return ret;
    }

    /**
     * 从SharedPreferences中读取整型数据，若读取失败，返回默认值
     */
    public static int getIntWithDefault(Context context, String key,
                                        int defaultValue) {
        // Same as getInt, but the caller picks the value returned for a missing key.
        int ret = defaultValue;
        try {
            if (getPrefs(context).contains(key)) {
                ret = getPrefs(context).getInt(key, defaultValue);

            }
        } catch (NumberFormatException e) {
        }
        return ret;
    }

    /**
     * 从SharedPreferences中读取long类型数据
     */
    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Lazy set-up: only the first caller's Context is used to open the file.
        if (prefs == null) {
            prefs = context.getSharedPreferences("data_pref", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 从SharedPreferences中读取String数据，若读取失败，返回空字符串
     */
    public static String getString(Context context, String key) {
        // A missing key returns "", so it cannot be told apart from a stored empty string.
        return getPrefs(context).getString(key, "");

    }

    /**
     * 从SharedPreferences中删除数据
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(key);
        // apply returns before the disk write; a read right after still sees the change.
        editor.apply();
    }

    /**
     * 将boolean类型数据存入SharedPreferences
     */
    public static void putBoolean(Context context, String key, boolean bool) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, bool);
        editor.apply();
    }

    /**
     * 将整型数据存入SharedPreferences
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 将long类型数据存入SharedPreferences
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 将String类型数据存入SharedPreferences
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

}
