// Stand-in for Meizu push: the style part of a received MessageV3 (its getNotificationStyle()), holding the URL
// of the picture shown when the notification is expanded.
package com.meizu.cloud.pushsdk.handler;

public class NotificationStyle {

    private String expandableImageUrl;

    public String getExpandableImageUrl() {
        return expandableImageUrl;
    }
}
