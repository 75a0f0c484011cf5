/*
 * Holds nullable chapter and lecture ids, both defaulting to 0.
 */
package com.evdanix.duiavideomiddle.bean

class VideoPlayBean(var chapterId: Long?=0,var lectureId:Long?=0) {
    override fun toString(): String {
        return "VideoPlayBean(chapterId=$chapterId,lectureId=$lectureId)"
    }
}
