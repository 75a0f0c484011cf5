/*
 * Interaction record tied to a chapter, course and section, with time, type, id and an
 * hudongAlready flag that defaults to false.
 */
package com.evdanix.duiavideomiddle.bean

/**
 * 互动实体类
 */

class VideoHudongBean(var chapterId: Int?=0, var content: String?="", var courseId: Int?=0,
                      var sectionId: Int?=0, var time: Int?=0, var userId: Int?=0,var type:Int?=0,
                      var id:Int?=0,var hudongAlready:Boolean = false) {
    override fun toString(): String {
        return "VideoHudongBean(chapterId=$chapterId, content=$content, courseId=$courseId, sectionId=$sectionId, time=$time, userId=$userId, type=$type, id=$id, hudongAlready=$hudongAlready)"
    }


}
