package cn.jpush.im.android.api.enums;

/**
 * Stand-in for JMessage's ContentType: only text messages exist in the in-memory stand-in.
 */
public enum ContentType {
    text
}
