package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud's UserInfo: a chat user's id, name and portrait; the stand-in RongIM
 * does not use them, and only the id is kept.
 */
public class UserInfo {

    private final String userId;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
