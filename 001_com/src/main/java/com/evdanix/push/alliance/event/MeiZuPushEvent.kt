package com.evdanix.push.alliance.event

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.AbsPushEvent
import com.meizu.cloud.pushsdk.handler.MzPushMessage

/**
 * 魅族的push事件
 */
class MeiZuPushEvent(origin:Origin, val meiZuPushType: MeiZuPushType, val mzPushMessage: MzPushMessage):AbsPushEvent(origin){


}
