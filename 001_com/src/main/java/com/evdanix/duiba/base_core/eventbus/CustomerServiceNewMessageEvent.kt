/*
 * Carries a customer-service new-message count as an event. Construction writes the count through
 * the companion's preference-backed property, then reads it back into mNewMessageCount, so the
 * event matches the stored value.
 */
package com.evdanix.duiba.base_core.eventbus

import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.tencent.mars.xlog.Log

/**
 * 客服的新消息
 */
class CustomerServiceNewMessageEvent(newMessageNum: Int) {

    val mNewMessageCount: Int

    init {
        Log.d("CustomerServiceNewMessageEvent", "客服来新消息了，newMessageNum = $newMessageNum")
        NEW_NESSAGE_COUNT = newMessageNum
        mNewMessageCount = NEW_NESSAGE_COUNT
    }

    companion object {

        /**
         * The key embeds the SKU id read at each access, so each SKU keeps its own count.
         */
        var NEW_NESSAGE_COUNT: Int
            get() = preference().getValue(this, ::NEW_NESSAGE_COUNT)
            set(value) = preference().setValue(this, ::NEW_NESSAGE_COUNT, value)

        /**
         * Rebuilt on every get or set with default 0. ApplicationHelper.mAppContext must already
         * be assigned.
         */
        private fun preference() = DelegatesExt.preference(ApplicationHelper.mAppContext, "customer_service_new_message_count_" + SkuHelper.SKU_ID_CURRENT, 0)
    }
}
