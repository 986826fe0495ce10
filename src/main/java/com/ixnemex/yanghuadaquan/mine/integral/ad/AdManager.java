/*
 * Gives static access to the TTAdSdk ad manager; every method here just calls
 * TTAdSdk.getAdManager().
 */
package com.ixnemex.yanghuadaquan.mine.integral.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告入口
 */
public class AdManager {

    public static void init(Context context) {
        // 广告 SDK 的管理器在第一次取用时生成
        TTAdSdk.getAdManager();
    }

    /**
     * getInstance, get and getTTAdManager are interchangeable; each returns whatever
     * TTAdSdk.getAdManager() returns.
     */
    public static TTAdManager getInstance() {
        return TTAdSdk.getAdManager();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }
}
