/*
 * Codes 1 and 2 stand for pass-through and notification-clicked events.
 */
package com.evdanix.push.alliance.event

/**
 * vivo push事件类型
 */
enum class VivoPushType(val type:Int,val desc:String){
    VI_PASS_THROUGH(1,"服务器发送的透传消息"),
    VI_NOTICE_CLICKED(2,"服务器发来的通知栏消息（用户点击通知栏时触发）");
}
