/*
 * Routes OCI open-class requests to the AI class frame: living and record playback go to
 * AiClassFrameHelper, and every other callback returns a fixed value.
 */
package com.evdanix.duiabang.application

import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.tool_core.entity.OpenClassesEntity
import unnamed.OciCallback

internal class AppOciCallback : OciCallback {

    override fun toOciLiving(openClassesEntity: OpenClassesEntity?) {
        AiClassFrameHelper.playOciLiving(openClassesEntity)
    }

    override fun toOciRecord(openClassesEntity: OpenClassesEntity?) {
        AiClassFrameHelper.playOciRecord(openClassesEntity)
    }

    override fun startXN() {
    }

    /**
     * Message counts are always zero and getWhichZX returns a constant, so callers never see
     * unread messages.
     */
    override fun getMsgNum(): Int {
        return 0
    }

    override fun getMqMsgNum(): Int {
        return 0
    }

    override fun isShowRecentShareOrZx(): Boolean {
        return true
    }

    override fun isZxOrShare(skuId: Long): Boolean {
        return false
    }

    override fun getWhichZX(): String {
        return ""
    }
}
