/*
 * Reads versionName from the running app's manifest by asking the package manager about the
 * application context's own package; any exception during the lookup is printed and swallowed.
 */
package com.ixnemex.yanghuadaquan.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixnemex.yanghuadaquan.MyApplication;

/**
 * 版本名获取类
 */

public class AppVersionHelper {


    /**
     * 返回versionName，获取失败时返回null
     */
    public static String getVersionName() {
        String version = null;
        try {
            //获取包管理器
            PackageManager pm = MyApplication.getContext().getPackageManager();
            //通过包管理器，获取指定包名（包名是唯一的）的信息类（access  application  instrumentation。。。 ）
            PackageInfo packageInfo = pm.getPackageInfo(MyApplication.getContext().getPackageName(), 0);
            version = packageInfo.versionName;        //application  获取到清单文件的   versionName
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the lookup threw or when the manifest sets no versionName.
        return version;
    }

}
