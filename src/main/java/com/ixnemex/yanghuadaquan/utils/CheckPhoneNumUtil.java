/*
 * matches needs the whole string to fit: an 11-digit number starting 1 and then 3–9. A null input
 * gives false.
 */
package com.ixnemex.yanghuadaquan.utils;

/**
 * 手机号格式校验
 */
public class CheckPhoneNumUtil {

    public static boolean isMobileNO(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
