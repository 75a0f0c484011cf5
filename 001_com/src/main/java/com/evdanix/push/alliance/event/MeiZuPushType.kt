/*
 * Meizu kinds: notification clicked (1), or notification shown while the app process exists (2).
 */
package com.evdanix.push.alliance.event

enum class MeiZuPushType(val type:Int,val desc:String){
    MZ_NOTICE_CLICKED(1,"服务器发来的通知栏消息（用户点击通知栏时触发）"),
    MZ_NOTICE_ARRIVED(2,"服务器发来的通知栏消息（当推送的通知栏消息展示后且应用进程存在时触发）");


}
