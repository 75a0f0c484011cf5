package com.evdanix.module_frame.living

/**
 * Receives everything a live or replay share needs in one call; the ids are Int, the room and
 * replay ids are String.
 */
interface LivingShareListener {
    fun share(
        livingType: Int,  //直播类型
        couseId: Int,  //课程ID
        sectionId: Int,  //章节ID
        courseName: String,  //课程名称
        roomId: String,  //房间号
        recordId: String,  //回放ID
        teacherHeadImg: String  //老师头像
    )
}
