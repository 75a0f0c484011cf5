/*
 * Serializable holder for one public class's schedule, teacher, booking, and live or playback ids,
 * with constants for its class states.
 */
package com.evdanix.three_in_one.model

import java.io.Serializable

/**
 * description： 公开课相关bean
 *
 */
class PublicClassBean : Serializable {
    var id: Long = 0
    var authorityUserId: String? = null
    var title: String? = null
    var startDate: Long = 0
    var startTime: String? = null
    var endTime: String? = null
    var redpackNotice: Int = 0      //是否显示红包提醒
    var teacherId: String? = null
    var teacherName: String? = null
    var teacherOriImg: String? = null
        /**
         * Only code inside this class can set this, so other code can read it but not assign it.
         */
        private set
    var isAppointment: Boolean = false
    var isGroup: Boolean = false
    var subscribeNum: Int = 0
    var livePicUrl: String? = null
    var istoday: Boolean = false
    var liveId: String? = null
    /**
     * Takes the same values 0, 1 and 2 as the companion constants below.
     */
    var states: Int = 0//直播状态 0预约 1上课中 2完课
    var operatorCompany: Int = 0
    var state: Int = 0
    var recordRoomId: String? = null
    var ccPlaybackId: String? = null
    var paperId: String? = null
    /**
     * Typed Any?, so callers must check its runtime type before using it.
     */
    var hasQuizz: Any? = null
    var ccliveId: String? = null

    companion object {
        const val CLASS_STATE_NOT_STARTED = 0//未开课
        const val CLASS_STATE_IN_CLASS = 1//上课中
        const val CLASS_STATE_FINISHED = 2//已结束
    }
}
