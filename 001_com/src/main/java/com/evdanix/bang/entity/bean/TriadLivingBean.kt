/*
 * Immutable value holding a refresh flag, an Int state and num, and a Long id.
 */
package com.evdanix.bang.entity.bean

data class TriadLivingBean(
        val isRefresh:Boolean,
        val state:Int,
        val num:Int,
        val id:Long
)
