/*
 * saveUserInfo fills the cache and writes both preferences. isLoggedIn checks the flag and then
 * loads the cache from JSON if needed, and getUserInfo parses the stored JSON on first use. getUid
 * falls back to an empty string and resets the stored session when no uid is available.
 */
package com.ixnemex.yanghuadaquan.login.session;

import com.google.gson.Gson;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MyApplication;

/**
 * Holds the logged-in user in a static cache backed by the "user_info" and "login_status"
 * preferences; logout clears both the cache and the stored JSON.
 */
public class UserSessionManager {
    private static UserInfo2 currentUser;

    public static boolean isLoggedIn() {
        // Returns true only when the flag is set and either the cache is filled or non-empty JSON
        // is stored; the flag alone is not enough.
        boolean isLogin = PreferenceUtil.getBoolean(MyApplication.getContext(), "login_status", false);
        if (isLogin) {
            return restoreUserInfo();
        }
        return isLogin;
    }

    public static String getUid() {
        String uid = "";
        UserInfo2 userInfo2 = getUserInfo();
        if (userInfo2 != null && userInfo2.getUid() != null) {
            uid = userInfo2.getUid();
        } else {
            // The reset writes preferences only; currentUser keeps its value, so getUserInfo can
            // still return the same cached object afterwards.
            ToastUtil.showToast(MyApplication.getContext(), "信息异常，请退出重新登录");
            PreferenceUtil.putString(MyApplication.getContext(), "user_info", "");
            PreferenceUtil.putBoolean(MyApplication.getContext(), "login_status", false);
        }
        return uid;
    }

    public static UserInfo2 getUserInfo() {
        if (currentUser != null) {
            return currentUser;
        }
        String userJson = PreferenceUtil.getString(MyApplication.getContext(), "user_info");
        Gson gson = new Gson();
        // Unlike restoreUserInfo, this parses without checking for empty JSON, and the result,
        // even if null, is cached as it is.
        currentUser = gson.fromJson(userJson, UserInfo2.class);
        return currentUser;
    }

    private static boolean restoreUserInfo() {
        if (currentUser != null) {
            return true;
        }
        String userJson = PreferenceUtil.getString(MyApplication.getContext(), "user_info");
        if (userJson != null && !userJson.isEmpty()) {
            Gson gson = new Gson();
            currentUser = gson.fromJson(userJson, UserInfo2.class);
            return true;
        }
        return false;
    }

    /**
     * Clears the flag, the cached user and the stored JSON.
     */
    public static void logout() {
        PreferenceUtil.remove(MyApplication.getContext(), "login_status");
        PreferenceUtil.remove(MyApplication.getContext(), "user_info");
        currentUser = null;
    }

    public static void saveUserInfo(UserInfo2 userInfo2) {
        // Runs before the null check, so saveUserInfo(null) empties the cache but leaves the
        // stored JSON, which getUserInfo then reloads on its next call.
        currentUser = userInfo2;
        if (userInfo2 != null) {
            Gson gson = new Gson();
            String userJson = gson.toJson(userInfo2);
            PreferenceUtil.putString(MyApplication.getContext(), "user_info", userJson);
            PreferenceUtil.putBoolean(MyApplication.getContext(), "login_status", true);
        }
    }
}
