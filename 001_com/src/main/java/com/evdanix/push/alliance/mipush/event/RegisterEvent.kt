/*
 * Carries the reg id from a successful Xiaomi register command to EventBus subscribers.
 */
package com.evdanix.push.alliance.mipush.event

class RegisterEvent(val regId: String)
