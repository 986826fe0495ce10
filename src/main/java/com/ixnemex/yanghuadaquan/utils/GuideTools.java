/*
 * Compares the installed versionCode with codes saved in preferences to decide whether something
 * runs for the first time after an install or upgrade. isFirstRun, isFirstRunGUIDE and
 * startNotification save the current code whenever it is higher, so each returns true at most once
 * per new version. isFirstRunn only reads VERSION_CONFIG_NAME, so it gives the same answer until
 * isFirstRun saves the new code. If the package lookup fails, every method returns false and saves
 * nothing.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hc.base.util.PreferenceUtil;

public class GuideTools {


    public static boolean isFirstRun(Context context) {
        boolean result = false;

        int vc = 0;

        PackageInfo pi = null;

        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);

            vc = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // The comparison is strict, so reinstalling the same version or downgrading returns false;
        // the write marks this version as seen.
        if (vc > PreferenceUtil.getInt(context, Global.KEY_PREFERENCE.VERSION_CONFIG_NAME)) {
            PreferenceUtil.putInt(context, Global.KEY_PREFERENCE.VERSION_CONFIG_NAME, vc);

            result = true;
        }
        return result;
    }

    public static boolean isFirstRunGUIDE(Context context) {
        boolean result = false;

        int vc = 0;

        PackageInfo pi = null;

        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);

            vc = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // True only when the installed versionCode is exactly 233 and higher than the saved one;
        // any other version returns false and saves nothing under GUIDE_VERSION.
        if (vc > PreferenceUtil.getInt(context, Global.KEY_PREFERENCE.GUIDE_VERSION) && vc == 233) {
            PreferenceUtil.putInt(context, Global.KEY_PREFERENCE.GUIDE_VERSION, vc);

            result = true;
        }
        return result;
    }

    public static boolean isFirstRunn(Context context) {
        int vc = 0;
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
            vc = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // Does not write anything, unlike isFirstRun, so repeated calls do not use up the
        // first-run answer.
        return vc > PreferenceUtil.getInt(context, Global.KEY_PREFERENCE.VERSION_CONFIG_NAME);
    }

    /**
     * 通知栏功能问题：是否第一次修改
     */
    public static boolean startNotification(Context context){
        boolean result = false;

        int vc = 0;

        PackageInfo pi = null;

        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);

            vc = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // Uses its own key, so it becomes true once per new version independently of isFirstRun.
        if (vc > PreferenceUtil.getInt(context, Global.KEY_PREFERENCE.NOTIFICATION)) {
            PreferenceUtil.putInt(context, Global.KEY_PREFERENCE.NOTIFICATION, vc);

            result = true;
        }
        return result;
    }


}
