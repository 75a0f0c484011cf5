package com.evdanix.bang.entity.event

/**切换studycenter Tab*/
data class CourseSwitchTabEvent(val index:Int)
