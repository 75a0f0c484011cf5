// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.framework.PlatformDb): a platform's stored sign-in; nothing is
// ever signed in here, so every value is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String get(String key) {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
