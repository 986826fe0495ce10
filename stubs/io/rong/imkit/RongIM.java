package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud's RongIM: there is no RongCloud chat here, so opening a chat does nothing.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * The provider is dropped, so its getUserInfo is never called here, unlike RongIM, which asks
     * it for users it needs to show.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
    }

    public void logout() {
    }

    public interface UserInfoProvider {

        UserInfo getUserInfo(String userId);
    }
}
