package com.evdanix.push.alliance.event

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.AbsPushEvent
import com.huawei.hms.push.RemoteMessage

/**
 * 华为的push事件
 */
class HuaweiPushEvent(origin:Origin,val huaweiPushType: HuaweiPushType,val message: RemoteMessage?,val extras:Map<String,String>?):AbsPushEvent(origin){


}
