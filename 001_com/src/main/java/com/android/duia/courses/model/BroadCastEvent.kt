/*
 * Defines the action names and extra keys that courses code uses to send and receive broadcasts,
 * plus two enums of Int event codes. Every string constant equals its own name, so keys stay
 * distinct as long as the names differ. Java code sees both the @JvmField vals and the const vals
 * as static fields of BroadCastEvent. getCourseNoticeKey builds a notice cache key for each user
 * and SKU: userId 7 and skuId 3 give COURSE_NOTICED_KEY_SET_USER_7_SKU_3.
 */
package com.android.duia.courses.model

/**
 * 用于发送和接收广播
 */
class BroadCastEvent {

    companion object {
        /**
         * 处理课程悬浮按钮的广播
         */
        @JvmField
        val COURSE_ACTION: String = "COURSE_ACTION"
        @JvmField
        val COURSE_EVENT_TYPE: String = "COURSE_EVENT_TYPE"
        @JvmField
        val COURSE_TAB_INDEX: String = "COURSE_TAB_INDEX"

        /**
         *  课程 直播后 评价弹框 显示
         */
        @Deprecated(message = "直播间独立")
        @JvmField
        val COURSE_LIVE_EVENT: String = "COURSE_LIVE_EVENT"


        /**************************************** 通知课程详情类型参数*************************************************** */
        /**
         * 公开课
         */
        const val COURSE_NOTICE_PUBLIC_CLASS: String = "COURSE_NOTICE_PUBLIC_CLASS"

        /**
         * Ai班
         */
        const val COURSE_NOTICE_AI_CLASS: String = "COURSE_NOTICE_AI_CLASS"
        /**************************************** 通知课程详情类型参数*************************************************** */
        /**
         * 课程通知缓存的key(按用户和sku区分)
         */
        fun getCourseNoticeKey(userId: Int, skuId: Int) = "COURSE_NOTICED_KEY_SET_USER_${userId}_SKU_$skuId"

        /**
         * 待支付订单跳转课程详情
         */
        const val COURSE_JUMP_DETAIL: String = "COURSE_JUMP_DETAIL"

        /**
         * 待支付订单跳转课程订单
         */
        const val COURSE_JUMP_ORDER: String = "COURSE_JUMP_ORDER"

        const val COURSE_CLASS_SKUID: String = "COURSE_CLASS_SKUID"

        /**
         * 通知课程其他module的activty
         */
        const val COURSE_NOTICE_ACTION: String = "COURSE_NOTICE_ACTION"
        const val COURSE_NOTICE_CONTENT: String = "COURSE_NOTICE_CONTENT"

        /**
         * 打开咨询弹框的参数
         */
        const val COURSE_CONSULT_ACTION: String = "COURSE_CONSULT_ACTION"

        /**
         *  主页大蓝条的咨询
         */
        const val COURSE_HOME_CONSULT_ACTION: String = "COURSE_HOME_CONSULT_ACTION"

        /**
         * These five deprecated actions still work like COURSE_LIVE_EVENT, but each use of them
         * raises a deprecation warning.
         */
        @Deprecated(message = "直播间独立")
        const val COURSE_SUBSCRIBE_LEARNING_PLANNER_ACTION: String = "COURSE_SUBSCRIBE_LEARNING_PLANNER_ACTION"
        @Deprecated(message = "直播间独立")
        const val COURSE_SUBSCRIBE_ACTION: String = "COURSE_SUBSCRIBE_ACTION"
        @Deprecated(message = "直播间独立")
        const val COURSE_LOGIN_ACTION: String = "COURSE_LOGIN_ACTION"
        @Deprecated(message = "直播间独立")
        const val COURSE_STUDY_IN_CLASS_LP_ACTION: String = "COURSE_STUDY_IN_CLASS_LP_ACTION"
        @Deprecated(message = "直播间独立")
        const val COURSE_GO_STUDY_ACTION: String = "COURSE_GO_STUDY_ACTION"

        /**
         * 课程tab 通知是公开课 还是 Ai班
         */
        const val COURSE_BUNDLE_NAME: String = "COURSE_BUNDLE_NAME"
        const val COURSE_TYPE: String = "COURSE_TYPE"
    }

    /**
     * 课程事件类型 分别是 正在直播 待支付 待支付详情 Banner 点击 以及升级会员事件
     */
    enum class CourseEventType(val type: Int) {
        /**
         * Each type equals ordinal plus one, so LIVING is 1 and VIPQBANK is 5; reordering the
         * entries changes ordinal but leaves type as it is.
         */
        LIVING(1),
        PAY_ORDER(2),
        PAY_DETAIL(3),
        BANNER(4),
        VIPQBANK(5)
    }

    /**
     * 课程事件咨询的类型 分别是 半自由班 半付费班
     */
    enum class CourseConsultEvent(val type: Int) {
        /**
         * HALF_FREE is 1 and HALF_PAY is 2; compare by type, not ordinal, since the two differ by
         * one.
         */
        HALF_FREE(1),
        HALF_PAY(2)
    }

}
