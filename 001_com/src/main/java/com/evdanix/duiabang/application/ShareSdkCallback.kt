/*
 * Turns each completed ShareSDK share into a ShareResultEvent(5) on the default EventBus. Errors
 * post nothing.
 */
package com.evdanix.duiabang.application

import cn.sharesdk.framework.Platform
import com.evdanix.library.share.ShareSdkUtil
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import unnamed.ShareResultEvent

internal class ShareSdkCallback : ShareSdkUtil.ShareSdkBackListener {

    override fun shareSdkBackOnError() {
    }

    override fun shareSdkBackOnComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
        // The platform, code and result map are ignored, and every completion posts the same
        // event.
        EventBus.getDefault().post(ShareResultEvent(5))
    }
}
