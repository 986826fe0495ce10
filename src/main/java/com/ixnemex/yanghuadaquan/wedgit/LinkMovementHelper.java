/*
 * Shares one LinkMovementMethod instance, created when the class loads and returned by
 * getInstance, among all callers.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.text.method.LinkMovementMethod;

/**
 * 文字中可点击部分的点击处理（单例）
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static final LinkMovementHelper INSTANCE = new LinkMovementHelper();

    public static LinkMovementHelper getInstance() {
        return INSTANCE;
    }
}
