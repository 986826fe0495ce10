/*
 * Static helpers that make a device identifier by hashing ANDROID_ID with MD5. They also turn any
 * string into an uppercase hex MD5 digest.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备标识与 MD5
 */
public class DeviceIDUtil {

    /**
     * 设备唯一标识：ANDROID_ID 的 MD5
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            return toMD5(androidId);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the raw ANDROID_ID is returned instead of a hash.
            return androidId;
        }
    }

    public static String toMD5(String text) throws NoSuchAlgorithmException {
        // The text is encoded as UTF-8 before hashing, so the same string always gives the same
        // digest.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02X pads each byte to two uppercase hex digits and treats negative bytes as
            // unsigned: 10 gives "0A" and -1 gives "FF". The whole digest is therefore 32
            // characters.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
