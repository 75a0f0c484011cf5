/*
 * OPPO event kinds: server pass-through message (1) or notification clicked (2).
 */
package com.evdanix.push.alliance.event

enum class OppoPushType(val type:Int,val desc:String) {
    OP_PASS_THROUGH(1,"服务器发送的透传消息"),
    OP_NOTICE_CLICKED(2,"服务器发来的通知栏消息（用户点击通知栏时触发）");
}
