// Stand-in for Meizu push (com.meizu.cloud.pushsdk.handler.MessageV3): a received push message, with the parts
// the project's notification builders read (title, content, style, icon setting, package). Push registers
// nothing here, so no message is ever received and nothing fills these.
package com.meizu.cloud.pushsdk.handler;

public class MessageV3 {

    private String title;
    private String content;
    private String uploadDataPackageName;
    private NotificationStyle notificationStyle;
    private AppIconSetting appIconSetting;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUploadDataPackageName() {
        return uploadDataPackageName;
    }

    public NotificationStyle getNotificationStyle() {
        return notificationStyle;
    }

    public AppIconSetting getAppIconSetting() {
        return appIconSetting;
    }
}
