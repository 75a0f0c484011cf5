/*
 * Lets a caller adjust the share parameters for the chosen ShareSDK platform.
 */
package com.evdanix.library.share.selfshare;

import cn.sharesdk.framework.Platform;

import java.io.Serializable;

public interface SelfShareContentCustomizeCallback extends Serializable {


    /**
     * Receives the platform and its parameter object so the implementation can change them in
     * place.
     */
    public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
