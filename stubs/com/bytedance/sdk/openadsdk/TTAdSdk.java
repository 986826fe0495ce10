package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for Pangle's TTAdSdk: there is no ad server, so its manager's TTAdNative answers every
 * load at once with onError(20001, "no ad").
 */
public class TTAdSdk {

    private static final TTAdNative AD_NATIVE = new TTAdNative() {
        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            listener.onError(20001, "no ad");
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            listener.onError(20001, "no ad");
        }
    };

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return AD_NATIVE;
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
