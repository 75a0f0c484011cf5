/*
 * Gathers shared string keys for three-in-one events and bundle data, plus one process-wide
 * mutable flag.
 */
package com.evdanix.three_in_one.model

object BroadCastEvent {
    /**
     * Each value is the same text as its constant's name, so renaming a constant without changing
     * its string keeps the old key, and two constants with the same string would collide.
     */
    const val THREE_IN_ONE_RIGHT_TOP_LOGIN_NEED_REFRESH = "THREE_IN_ONE_RIGHT_TOP_LOGIN_NEED_REFRESH"
    const val THREE_IN_ONE_LEFT_NO_DATA = "THREE_IN_ONE_LEFT_NO_DATA"
    const val THREE_IN_ONE_STUDY_RECORD_VIDEO = "THREE_IN_ONE_STUDY_RECORD_VIDEO"
    const val THREE_IN_ONE_STUDY_RECORD_QBANK = "THREE_IN_ONE_STUDY_RECORD_QBANK"
    const val THREE_IN_ONE_VIDEO_WATCH_DATA = "THREE_IN_ONE_VIDEO_WATCH_DATA"
    const val THREE_IN_ONE_PUBLIC_CLASS_DATA = "THREE_IN_ONE_PUBLIC_CLASS_DATA"
    const val THREE_IN_ONE_VIDEO_QBANK_DATA = "THREE_IN_ONE_VIDEO_QBANK_DATA"
    const val THREE_IN_ONE_PUBLIC_CLASS_CARD = "THREE_IN_ONE_PUBLIC_CLASS_CARD"
    const val THREE_IN_ONE_PUBLIC_CLASS_JUMP = "THREE_IN_ONE_PUBLIC_CLASS_JUMP"
    const val THREE_IN_ONE_DY_JUMP = "THREE_IN_ONE_DY_JUMP"
    const val THREE_IN_ONE_DY_CLASS_DATA = "THREE_IN_ONE_DY_CLASS_DATA"
    const val THREE_IN_ONE_HALF_SCREEN_PUSH_JUMP = "THREE_IN_ONE_HALF_SCREEN_PUSH_JUMP"
    const val THREE_IN_ONE_NEW_USER_WELFARE = "THREE_IN_ONE_NEW_USER_WELFARE"
    const val THREE_IN_ONE_LOGIN_ACTION = "THREE_IN_ONE_LOGIN_ACTION"
    const val THREE_IN_ONE_JUMP_MINI_PROGRAM_ACTION = "THREE_IN_ONE_JUMP_MINI_PROGRAM_ACTION"

    /**
     * These last three keys have no event prefix beyond their names and are kept apart from the
     * event keys above.
     */
    const val THREE_IN_ONE_FORM_POST_ID = "THREE_IN_ONE_FORM_POST_ID"

    const val THREE_IN_ONE_FORM_POST_IS_REPLY_OR_TOPIC = "THREE_IN_ONE_FORM_POST_IS_REPLY_OR_TOPIC"

    const val THREE_IN_ONE_BUNDLE_NAME = "THREE_IN_ONE_BUNDLE_NAME"

    /**
     * A single mutable flag shared by the whole process, with no synchronization, so any caller
     * can read or change it at any time.
     */
    var isShowing = false

}
