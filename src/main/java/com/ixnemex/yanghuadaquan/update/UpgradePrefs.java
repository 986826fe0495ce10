/*
 * Keeps the update state in preferences: the current DownloadManager task id, the version the user
 * chose to ignore, and the last newer version's description, URL and version name.
 */
package com.ixnemex.yanghuadaquan.update;

import android.content.Context;

import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.entity.VersionInfoEntity;

/**
 * 更新信息保存到SharedPreferences里面
 */

public final class UpgradePrefs {
    /**
     * 设置下载任务ID
     */
    public static void saveDownloadId(Context context, long id) {
        PreferenceUtil.putLong(context, "download_task_id", id);
    }

    /**
     * 获取下载任务ID
     */
    public static long getDownloadId(Context context) {
        // With no id saved this returns the fixed default, which the manager still passes to
        // DownloadManager queries as the filter.
        return PreferenceUtil.getLong(context, "download_task_id", -12306L);
    }

    /**
     * 清除下载任务ID
     */
    public static void clearDownloadId(Context context) {
        // Called after each completed or failed download, so later reads fall back to the default.
        PreferenceUtil.remove(context, "download_task_id");
    }

    /**
     * 保存忽略的版本
     */
    public static void saveIgnoredVersion(Context context, String version) {
        PreferenceUtil.putString(context, "ignore_version_name", version);
    }

    /**
     * 获取忽略的版本
     */
    public static String getIgnoredVersion(Context context) {
        return PreferenceUtil.getString(context, "ignore_version_name");
    }

    /**
     * 保存最新的app版本信息
     *
     * @param context 上下文
     * @param entity  版本信息
     */
    public static void saveVersionInfo(Context context, VersionInfoEntity entity) {
        // A null entity leaves all three keys untouched; otherwise each one is overwritten.
        if (entity == null) {
            return;
        }
        PreferenceUtil.putString(context, "feature", entity.getDes());
        PreferenceUtil.putString(context, "url", entity.getDownurl());
        PreferenceUtil.putString(context, "version_name", entity.getVersion());
    }
}
