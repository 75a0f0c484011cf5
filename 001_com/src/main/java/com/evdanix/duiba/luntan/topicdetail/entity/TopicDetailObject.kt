/*
 * Open base class that holds a topic's praise, collect and reply state as integers, plus a Long
 * creator id. The companion defines the 0 and 1 flag values, and its helpers turn those integer
 * flags into booleans.
 */
package com.evdanix.duiba.luntan.topicdetail.entity

import com.evdanix.duiba.base_core.kt.ext.toIntNoException

open class TopicDetailObject {
    var isPraise = 0
    var isCollect = 0
    /**
     * Starts from the string "1" run through toIntNoException, the same text as
     * TopicDetailAllContent.REPLY_STATE_NOT_BAN.
     */
    var replyStatus = "1".toIntNoException()
    var creator = 0L

    companion object {

        //是否点赞
        val IS_PRAISE_NO_PRAISE = 0
        val IS_PRAISE_ALREADY_PRAISE = 1

        //是否收藏
        val IS_COLLECT_NO_COLLECT = 0
        val IS_COLLECT_ALREADY_COLLECT = 1

        /**
         * Only 1 maps to true. 0 maps to false, and so does any other value, such as 2 or -1.
         */
        fun isCollectWithIsCollect(isCollect: Int): Boolean {
            return when (isCollect) {
                IS_COLLECT_NO_COLLECT -> {
                    false
                }
                IS_COLLECT_ALREADY_COLLECT -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Same mapping as the collect helper: only 1 counts as already praised, and every other
         * value returns false.
         */
        fun isPraiseWithIsPraise(isPraise: Int): Boolean {
            return when (isPraise) {
                IS_PRAISE_NO_PRAISE -> {
                    false
                }
                IS_PRAISE_ALREADY_PRAISE -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

    }

}
