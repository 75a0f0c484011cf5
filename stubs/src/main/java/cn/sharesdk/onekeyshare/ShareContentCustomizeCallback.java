// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback): lets the app change
// the share content for the platform chosen.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
