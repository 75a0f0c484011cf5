// Stand-in for Meizu push: the icon part of a received MessageV3 (its getAppIconSetting()): whether the default
// large icon is used, else the URL of the large icon.
package com.meizu.cloud.pushsdk.handler;

public class AppIconSetting {

    private boolean defaultLargeIcon = true;
    private String largeIconUrl;

    public boolean isDefaultLargeIcon() {
        return defaultLargeIcon;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }
}
