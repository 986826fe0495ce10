/*
 * Builds OSS object keys of the form dir/yyyyMMdd/32 hex characters plus an extension. The date
 * comes from the device clock and the name from a random UUID with its hyphens removed. The public
 * methods differ only in directory and extension, and createObjectKey, generateKey and getImageKey
 * all produce the same image/ form.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * OSS 上传的对象名：目录/日期/随机名.扩展名
 */
public class ObjectKeyUtil {

    private static String key(String dir, String ext) {
        // Locale.US keeps the date in ASCII digits whatever the device locale is.
        return dir + "/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    public static String createObjectKey() {
        return key("image", ".jpg");
    }

    public static String generateKey() {
        return key("image", ".jpg");
    }

    public static String getImageKey() {
        return key("image", ".jpg");
    }

    public static String getVideoKey() {
        return key("video", ".mp4");
    }

    public static String flowerImageKey() {
        return key("flower/image", ".jpg");
    }

    public static String flowerVideoKey() {
        return key("flower/video", ".mp4");
    }

    public static String communityImageKey() {
        return key("community/image", ".jpg");
    }

    public static String communityVideoKey() {
        return key("community/video", ".mp4");
    }
}
