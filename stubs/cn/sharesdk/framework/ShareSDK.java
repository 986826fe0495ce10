package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's ShareSDK: hands out platforms, none of which can sign in or share.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
