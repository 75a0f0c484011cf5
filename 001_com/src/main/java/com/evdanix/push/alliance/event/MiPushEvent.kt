package com.evdanix.push.alliance.event

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.AbsPushEvent
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 小米的push事件
 */
class MiPushEvent(origin:Origin,val miPushType: MiPushType,val miPushMessage: MiPushMessage):AbsPushEvent(origin){


}
