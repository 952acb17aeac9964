// A small stand-in for the JPush SDK's NotificationMessage, written for this project.
package cn.jpush.android.api;

/**
 * A received notification: title, alert text and the extras JSON.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
