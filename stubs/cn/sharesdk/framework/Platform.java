package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform: no third-party app or account is reachable here, so a sign-in
 * never succeeds: showUser reports onError to the listener.
 */
public class Platform {

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** 8 is the action "get user info". */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, 8, new IllegalStateException(name + " is not available"));
        }
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }
}
