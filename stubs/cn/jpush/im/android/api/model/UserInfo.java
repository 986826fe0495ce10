package cn.jpush.im.android.api.model;

/**
 * Stand-in for JMessage's UserInfo: a user's name, nickname and blacklist flag, kept in
 * memory for the run.
 */
public class UserInfo {

    public enum Field {
        nickname
    }

    private final String userName;
    private String nickname;
    private int blacklist;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** No note names are kept. */
    public String getNotename() {
        return null;
    }

    /** 1 when the user is on my blacklist, else 0. */
    public int getBlacklist() {
        return blacklist;
    }

    /** Stand-in's own: set by JMessageClient's blacklist calls. */
    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }
}
