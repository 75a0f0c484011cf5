/*
 * Carries a push token string as an event payload, and toString prints the token in full.
 */
package com.evdanix.push.alliance.huawei.event

class PushTokenEvent(val pushToken: String) {
    override fun toString(): String {
        return "PushTokenEvent(pushToken='$pushToken')"
    }
}
