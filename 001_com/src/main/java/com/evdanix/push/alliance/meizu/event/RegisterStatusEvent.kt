/*
 * Wraps a Meizu RegisterStatus so it can be posted as one event object.
 */
package com.evdanix.push.alliance.meizu.event

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus

class RegisterStatusEvent(val registerStatus: RegisterStatus)
