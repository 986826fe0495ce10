package com.mob.tools.utils;

import java.io.File;

/**
 * Stand-in for MobSDK's FileUtils: deletes a file.
 */
public class FileUtils {

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
