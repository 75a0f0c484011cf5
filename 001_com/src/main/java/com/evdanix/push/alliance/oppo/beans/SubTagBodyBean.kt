/*
 * Request body pairing a device registration_id with comma-joined tag names.
 */
package com.evdanix.push.alliance.oppo.beans

data class SubTagBodyBean(
        val registration_id:String, //唯一标识设备ID
        val tags:String, //标签设置的名字HOT,SUN,FUN格式为XX,XX,XX多个标签用,做分隔符

)
