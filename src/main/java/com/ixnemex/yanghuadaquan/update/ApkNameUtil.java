/*
 * Returns the fixed file names for the installed package and for the downloaded update package,
 * each ending in .apk.
 */
package com.ixnemex.yanghuadaquan.update;

/**
 * 生成app新旧apk名称安装包名称
 */
public final class ApkNameUtil {
    /**
     * 存储App安装包的名称
     */
    public static String getAppApkName() {
        return "花花优选" + ".apk";
    }

    /**
     * 获取更新Apk的名称
     *
     * @return 更新安装包的名称
     */
    public static String getUpdateApkName() {
        return "yhdq_new" + ".apk";
    }
}
