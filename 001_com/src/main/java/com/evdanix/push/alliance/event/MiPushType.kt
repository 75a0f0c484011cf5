/*
 * Xiaomi kinds: pass-through (1), notification clicked (2), notification arrived (3).
 */
package com.evdanix.push.alliance.event

enum class MiPushType(val type:Int,val desc:String) {
    MI_PASS_THROUGH(1, "服务器发送的透传消息"),
    MI_NOTICE_CLICKED(2, "服务器发来的通知栏消息（用户点击通知栏时触发）"),
    MI_NOTICE_ARRIVED(3, "服务器发来的通知栏消息（消息到达客户端时触发，并且可以接收应用在前台时不弹出通知的通知消息）");
}
