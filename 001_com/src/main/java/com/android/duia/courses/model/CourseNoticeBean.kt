/*
 * Holds a cached course notice that may carry a public-class or an AI-class bean, plus a noticed
 * flag.
 */
package com.android.duia.courses.model

import com.evdanix.module_frame.ai_class.ClassListBean

/**
 * 课程缓存 通知bean
 */
class CourseNoticeBean(
        var id: String = "",
        var type: Int = 0,
        var publicClassBean: PublicClassBean? = null,
        var aiClassBean: ClassListBean? = null,
        var time: Long = 0,
        var noticed: Boolean = false
) {
    /**
     * Leaves out both beans and noticed, so id a, type 1, time 5 prints id->a&&type->1&&time->5.
     */
    override fun toString(): String = "id->$id&&type->$type&&time->$time"
}
