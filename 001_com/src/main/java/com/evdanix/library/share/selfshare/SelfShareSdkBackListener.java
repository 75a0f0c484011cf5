/*
 * Receives ShareSDK's completion data or an error signal for a share.
 */
package com.evdanix.library.share.selfshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface SelfShareSdkBackListener {

    /**
     * Gets the platform, an int code and a result map, passed as ShareSDK supplied them.
     */
    void  shareSdkBackOnComplete(Platform p, int i, HashMap<String, Object> hashMap);
    void  shareSdkBackOnError();

}
