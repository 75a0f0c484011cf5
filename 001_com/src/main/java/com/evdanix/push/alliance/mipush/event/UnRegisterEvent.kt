/*
 * Carries the reg id reported by a successful Xiaomi unregister command to EventBus subscribers.
 */
package com.evdanix.push.alliance.mipush.event

class UnRegisterEvent(val regId: String)
