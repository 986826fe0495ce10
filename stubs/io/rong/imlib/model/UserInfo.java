package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud's UserInfo: a chat user's id, name and portrait, which the stand-in
 * RongIM does not use.
 */
public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
