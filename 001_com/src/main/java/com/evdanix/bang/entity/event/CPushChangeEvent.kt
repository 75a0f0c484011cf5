package com.evdanix.bang.entity.event

/** 推送状态改变*/
data class CPushChangeEvent(val state: Boolean)
