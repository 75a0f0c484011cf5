package com.evdanix.push.alliance.event

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.AbsPushEvent
import com.heytap.msp.push.mode.DataMessage

/**
 * oppo push事件
 */
class OppoPushEvent(origin:Origin,val oppoPushType: OppoPushType, val dataMessage: DataMessage?, val extras:Map<String,String>?):AbsPushEvent(origin){


}
