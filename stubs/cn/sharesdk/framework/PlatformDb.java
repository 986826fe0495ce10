package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb: a platform's stored account. No sign-in succeeds, so it is
 * always empty.
 */
public class PlatformDb {

    public String exportData() {
        return "{}";
    }

    public String get(String key) {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
