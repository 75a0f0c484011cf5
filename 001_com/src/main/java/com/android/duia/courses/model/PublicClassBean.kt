package com.android.duia.courses.model

import java.io.Serializable

import unnamed.TimeOfDayUtils

/**
 * Serializable so it can be passed in Intents; added fields must be serializable too.
 */
class PublicClassBean : Serializable {

    var id = 0L//课次ID
    var title: String? = null
    var teacherId: String? = null//老师（助教id）
    var startDate: Long = 0//UF创建时间
    var startTime: String? = null//开始时间
    var endTime: String? = null//结束时间
    var states: Int = 0//0 进行中 1 直播回放
    var state: Int = 0//0 未开始 1 直播中 2 已结束
    var liveId: String? = null//直播平台上的直播ID
    var ccPlaybackId: String? = null//直播平台上的回放ID
    var ccliveId: String? = null//直播平台上的回放ID（华为+麦上回放id也叫这）
    var livePicUrl: String? = null//直播间图片封面
    var isGroup = false//是否可开小班 1 可开小班 0 不可开小班,
    var redpackNotice: Int = 0
    var hasQuizz: Any? = null
    var operatorCompany: Int = 0 //直邮类型 0 未指定 1 网易 2 华为 3麦上 先默认为0
    var authorityUserId: String? = null //直播平台上的老师ID
    var teacherName: String? = null //老师昵称
    var teacherOriImg: String? = null //老师头像
        /**
         * Only this class can set it, so it stays null unless filled during deserialization.
         */
        private set
    var istoday = false //课次是否为今天
    var recordRoomId: String? = null // 回放房间id
    @Deprecated(message = "直播间独立")
    var isAppointment = false//课次是否已预约,
    @Deprecated(message = "直播间独立")
    var subscribeNum: Int = 0//课次预约量,
    var paperId: String? = null//课次随堂测验Id

    /**
     * 这里是排序的规则 用于公开课返回数据进行排序
     *
     * 第一层：今天还没有开始上课的直播 按照开课时间顺序排序（时分秒 如上午11点 的课） 小->大
     * 第二层：今天已经开始上课的直播 按照开课时间顺序排序 小->大
     * 第三层：非今天的直播课次 按照开课时间顺序排序 小->大
     *
     */
    /**
     * 当天开始时间戳 升序
     * @param currentTimeMills 获得当前系统的毫秒
     */
    fun sortByTimeStamp(currentTimeMills: Long): Int = when {
        // Past starts rank 2, future 1, and an exact match 0, so lower values sort first.
        currentTimeMills > startDate -> 2
        currentTimeMills == startDate -> 0
        else -> 1
    }

    /**
     * 是否直播
     */
    fun sortByStatus(): Int = when (states) {
        //进行中
        0 -> 1
        //直播回放
        1 -> 0
        else -> 2
    }


    /**
     * 根据距离当前时间远近排序
     */
    fun sortByClock(): Long {
        // Reads the clock on each call, so results can shift between comparisons within one sort.
        val currentTimeMillis = System.currentTimeMillis()
        // startDate is taken as the day start and startTime adds the time of day; startTime must
        // not be null or this throws.
        val startTimeMill = startDate + TimeOfDayUtils.getMillSecondsInDay(startTime!!)
        // Returns the absolute distance, so a class 1 hour ahead and one 1 hour past both give
        // 3,600,000.
        return if (startTimeMill > currentTimeMillis) {
            startTimeMill - currentTimeMillis
        } else if (startTimeMill == currentTimeMillis) {
            0
        } else {
            currentTimeMillis - startTimeMill
        }
    }

    /**
     * These match the values used by the state field: 0 not started, 1 live, 2 finished.
     */
    companion object {
        const val CLASS_STATE_NOT_STARTED = 0

        const val CLASS_STATE_IN_CLASS = 1

        const val CLASS_STATE_FINISHED = 2
    }

}
