package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage: a notification's extras as a JSON string.
 */
public class NotificationMessage {

    public String notificationExtras;
}
