/*
 * Wraps a Meizu SubTagsStatus so it can be posted as one event object.
 */
package com.evdanix.push.alliance.meizu.event

import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus

class SubTagsStatusEvent(val subTagsStatus: SubTagsStatus)
