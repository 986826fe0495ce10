/*
 * Decides whether a guide should be shown by comparing the app's current versionCode with the last
 * version stored under a per-guide key in the default SharedPreferences. Each check also records
 * the current version. So it returns true once after install or upgrade, then false until the
 * versionCode rises again. The four methods differ only in the key they read and write, so each
 * guide is tracked on its own.
 */
package com.ixnemex.yanghuadaquan.yindao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class YinDaoTools {
    /**
     * Preference keys; each holds the last versionCode for which its check returned true.
     */
    private static String VERSION_CONFIG_NAME = "banben";
    private static String TOU_ZHISHI = "zhishi";
    private static String TOU_SHEQU = "shequ";
    private static String TOU_HUAXIAN = "huaxian";

    /**
     * Example: with no stored value (read as 0) and versionCode 3, the check 3 > 0 passes, so 3 is
     * written and true is returned. A second call then sees 3 > 3, which fails, and returns false.
     * The call writes, so callers should call it once and keep the result.
     */
    public static boolean isFirstRun(Context context) {
        boolean firstRun = true;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            int currentVersion = pInfo.versionCode;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int lastVersion = prefs.getInt(VERSION_CONFIG_NAME, 0);
            if (currentVersion > lastVersion) {
                // commit() writes synchronously, so the new version is stored before this method
                // returns.
                prefs.edit().putInt(VERSION_CONFIG_NAME, currentVersion).commit();
            } else {
                firstRun = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstRun = false;
        }
        return firstRun;
    }

    /**
     * Same version check as isFirstRun, but tracked under the TOU_ZHISHI key.
     */
    public static boolean isFirstRunTou01(Context context) {
        boolean firstRun = true;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            int currentVersion = pInfo.versionCode;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int lastVersion = prefs.getInt(TOU_ZHISHI, 0);
            if (currentVersion > lastVersion) {
                prefs.edit().putInt(TOU_ZHISHI, currentVersion).commit();
            } else {
                firstRun = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstRun = false;
        }
        return firstRun;
    }

    public static boolean isFirstRunTou02(Context context) {
        boolean firstRun = true;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            int currentVersion = pInfo.versionCode;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int lastVersion = prefs.getInt(TOU_SHEQU, 0);
            if (currentVersion > lastVersion) {
                prefs.edit().putInt(TOU_SHEQU, currentVersion).commit();
            } else {
                firstRun = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstRun = false;
        }
        return firstRun;
    }

    public static boolean isFirstRunTou03(Context context) {
        boolean firstRun = true;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            int currentVersion = pInfo.versionCode;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int lastVersion = prefs.getInt(TOU_HUAXIAN, 0);
            if (currentVersion > lastVersion) {
                prefs.edit().putInt(TOU_HUAXIAN, currentVersion).commit();
            } else {
                firstRun = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstRun = false;
        }
        return firstRun;
    }
}
