package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for JMessage's JMessageClient: there is no chat server, so the logged-in user, the
 * users met and the conversations live in memory for the run. Sends always succeed, nothing is
 * ever received, and callbacks answer at once on the calling thread. App keys are ignored.
 */
public class JMessageClient {

    /** Stand-in's own: the conversations of the logged-in user, oldest first. */
    public static final List<Conversation> CONVERSATIONS = new ArrayList<>();
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static UserInfo myInfo;

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** No password is checked: there is nothing to check it against. */
    public static void login(String userName, String password, BasicCallback callback) {
        myInfo = user(userName);
        callback.gotResult(0, "Success");
    }

    public static void logout() {
        myInfo = null;
        CONVERSATIONS.clear();
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /** Only users met in this run (myself, blacklisted users) are known. */
    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo info = USERS.get(userName);
        if (info == null) {
            callback.gotResult(898002, "user not exist", null);
        } else {
            callback.gotResult(0, "Success", info);
        }
    }

    /** The info passed in is mine (from getMyInfo), so the field is already set on it. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        callback.gotResult(0, "Success");
    }

    /** The avatar is not kept: nothing here shows it. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        callback.gotResult(0, "Success");
    }

    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        setBlacklist(userNames, 1, callback);
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        setBlacklist(userNames, 0, callback);
    }

    private static void setBlacklist(List<String> userNames, int blacklist, BasicCallback callback) {
        for (String name : userNames) {
            user(name).setBlacklist(blacklist);
        }
        callback.gotResult(0, "Success");
    }

    public static Conversation getSingleConversation(String userName) {
        for (Conversation conv : CONVERSATIONS) {
            if (conv.getTargetId().equals(userName)) {
                return conv;
            }
        }
        return null;
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return getSingleConversation(userName);
    }

    public static boolean deleteSingleConversation(String userName) {
        return CONVERSATIONS.remove(getSingleConversation(userName));
    }

    /** A new list, latest message first. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(CONVERSATIONS);
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    public static void sendMessage(Message message) {
        message.send();
    }

    /** No events are ever posted: nothing arrives from outside. */
    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    private static UserInfo user(String userName) {
        UserInfo info = USERS.get(userName);
        if (info == null) {
            info = new UserInfo(userName);
            USERS.put(userName, info);
        }
        return info;
    }
}
