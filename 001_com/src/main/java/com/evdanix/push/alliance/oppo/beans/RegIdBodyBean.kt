/*
 * Request body holding only the device registration_id, which cannot be null.
 */
package com.evdanix.push.alliance.oppo.beans

data class RegIdBodyBean(
        val registration_id:String, //唯一标识设备ID
)
