/*
 * Vivo push event: a VivoPushType plus a nullable pass-through message and a nullable notification
 * message, either of which may be absent.
 */
package com.evdanix.push.alliance.event

import com.evdanix.push.alliance.Origin
import com.evdanix.push.alliance.dispatcher.AbsPushEvent
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage

class VivoPushEvent(origin:Origin,val viPushType: VivoPushType, val passThroughMsg: UnvarnishedMessage?, val noticeMsg: UPSNotificationMessage?):AbsPushEvent(origin){
}
