package com.evdanix.push.alliance.oppo.beans

/**
 *@desc: 鉴权认证
 */
data class AuthTokenBean (

        val auth_token:String?, //token

        val create_time:Long? //创建时间
)
