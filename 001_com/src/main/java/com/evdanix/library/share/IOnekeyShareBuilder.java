/*
 * Fluent contract for filling a ShareModuleOnekeyShare. Each build* setter returns the concrete
 * OnekeyShareBuilder so calls can chain, and build() hands back the object they filled.
 */
package com.evdanix.library.share;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public interface IOnekeyShareBuilder {
    ShareModuleOnekeyShare build();

    OnekeyShareBuilder buildShareUrl(String shareUrl);

    OnekeyShareBuilder buildSharePlatforms(String platform);

    /**
     * Varargs, so a call with no names supplies an empty array rather than null.
     */
    OnekeyShareBuilder buildHiddenPlatforms(String... hiddenPlatforms);

    OnekeyShareBuilder buildShareIcLauncherResId(int launcherResId);

    OnekeyShareBuilder buildContentText(String contentText);

    OnekeyShareBuilder buildTitle(String title);

    /**
     * 图片URl
     * @param imageUrl 图片地址
     * @return
     */
    OnekeyShareBuilder buildShareImageUrl(String imageUrl);

    OnekeyShareBuilder buildShareContentCustomizeCallback(
            ShareContentCustomizeCallback shareContentCustomizeCallback);

    /**
     * 分享回调
     * @param listener
     * @return
     */
    OnekeyShareBuilder buildShareSdkBackListener(ShareSdkUtil.ShareSdkBackListener listener);
}
