/*
 * Keeps the root directory for chat images, which init sets and creates.
 */
package com.ixnemex.yanghuadaquan.jmessage.pickerimage.utils;

import android.content.Context;

import java.io.File;

/**
 * 聊天图片的存储目录；rootPath 为空时用应用外部文件目录
 */
public class StorageUtil {

    private static File root;

    public static void init(Context context, String rootPath) {
        // A null rootPath falls back to the external files directory, which may itself be null,
        // and in that case mkdirs is skipped.
        root = rootPath != null ? new File(rootPath) : context.getExternalFilesDir(null);
        if (root != null) {
            root.mkdirs();
        }
    }
}
