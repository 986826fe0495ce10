package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform: no third-party app or account is reachable here, so a sign-in
 * or share never succeeds: showUser and share report onError to the listener.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;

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

    /** 9 is the action "share". */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, 9, new IllegalStateException(name + " is not available"));
        }
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    /** What to share: nothing is sent here, so the values are dropped. */
    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
