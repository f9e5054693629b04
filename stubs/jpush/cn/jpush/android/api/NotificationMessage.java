package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage (vendor push, not served): a notification as
 * delivered.
 */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
