/*
 * Saves chat settings in the private JChat_configs preferences and stores every value in its
 * string form.
 */
package com.ixnemex.yanghuadaquan.jmessage.util;

import android.content.Context;

import com.ixnemex.yanghuadaquan.MyApplication;

/**
 * 聊天相关的本地配置
 */
public class SharePreferenceManager {

    private static void put(String key, Object value) {
        // apply writes in the background; true is stored as "true", a size of 3 as "3" and a null
        // path as "null", because String.valueOf receives an Object.
        MyApplication.getContext().getSharedPreferences("JChat_configs", Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(value)).apply();
    }

    public static void setCachedAvatarPath(String path) {
        put("CachedAvatarPath", path);
    }

    public static void setIsOpen(boolean isOpen) {
        put("isOpen", isOpen);
    }

    public static void setCancelTopSize(int size) {
        put("CancelTopSize", size);
    }
}
