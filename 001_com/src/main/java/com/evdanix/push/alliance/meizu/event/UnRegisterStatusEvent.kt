/*
 * Wraps a Meizu UnRegisterStatus so it can be posted as one event object.
 */
package com.evdanix.push.alliance.meizu.event

import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus

class UnRegisterStatusEvent(val unRegisterStatus: UnRegisterStatus)
