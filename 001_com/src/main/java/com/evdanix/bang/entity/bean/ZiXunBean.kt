package com.evdanix.bang.entity.bean

/**咨询event*/
data class ZiXunBean(
        val event:String,
        val entNumber:Int,
        val position:String,
)
