/*
 * Derives push tag sets from the current API environment, SKU id and user id, and exposes a
 * persisted switch for topic-reply pushes. Each tag getter builds a new LinkedHashSet on every
 * read, so tags follow whatever environment, SKU or user is current at call time. The switch's
 * delegate is created when the companion initialises, so ApplicationHelper.mAppContext must be
 * assigned before any non-const member here is first read.
 */
package com.evdanix.duiba.base_core.global.config

import com.evdanix.duiba.base_core.kt.ext.DelegatesExt

/**
 * 推送相关信息
 */
class PushHelper {

    companion object {
        /**
         * SP中，持久化，是否接收话题服务器，回复推送----开关
         */
        const val IS_RECEIVE_TOPIC_REPLY_PUSH_VAL = "isReceiveAllPush"
        /**
         * 是否接收话题服务器，回复推送----开关
         * true（接收）;默认true（接收）
         */
        var IS_RECEIVER_TOPIC_REPLY_PUSH: Boolean by DelegatesExt.preference(ApplicationHelper.mAppContext, IS_RECEIVE_TOPIC_REPLY_PUSH_VAL, true)

        /**
         * 普通帖子，话题回复推送相关标签前缀
         */
        const val DUIBA_NORMAL_TOPIC_JPUSH_TAG_PREFIX = "duiba_normal_topic_"

        /**
         * 分享贴，话题回复推送相关标签前缀
         */
        const val DUIBA_SHARE_TOPIC_JPUSH_TAG_PREFIX = "duiba_share_topic_"

        /**
         * 获取精品推送相关标签
         */
        val qualityTopicJpushTag: Set<String>
            get() {
                val set = LinkedHashSet<String>()
                // Only test and rdtest get the _dev suffix; release or any other value takes the
                // plain branch. Example: SKU 3 in test gives topic_push_3_dev.
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST
                        || ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    //测试环境
                    set.add("topic_push_" + SkuHelper.SKU_ID_CURRENT + "_dev")
                } else {
                    //正式环境
                    set.add("topic_push_" + SkuHelper.SKU_ID_CURRENT)
                }
                return set
            }

        /**
         * 获取用户推送相关标签
         */
        val scoreJpushTag: Set<String>
            get() {
                val set = LinkedHashSet<String>()
                // Example: user 42 in release gives duiba_mon_42, and in rdtest gives
                // duiba_mon_42_dev.
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST
                        || ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    //测试环境
                    set.add("duiba_mon_" + UserHelper.USERID + "_dev")
                } else {
                    //正式环境
                    set.add("duiba_mon_" + UserHelper.USERID)
                }
                return set
            }

        /**
         * 获取话题回复推送标签
         *
         * 【普通帖】duiba_normal_topic_userId
         * 【分享帖】duiba_share_topic_userId
         * 测试环境追加 _dev
         */
        val topicReplyJPushTags: Set<String>
            get() {
                val set = LinkedHashSet<String>()
                // The result always has two entries in insertion order, normal then share.
                // Example: user 7 in rdtest gives duiba_normal_topic_7_dev and
                // duiba_share_topic_7_dev.
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST
                        || ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    //测试或者dev 测试环境
                    set.add(DUIBA_NORMAL_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID + "_dev")
                    set.add(DUIBA_SHARE_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID + "_dev")
                } else {
                    //正式版
                    set.add(DUIBA_NORMAL_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID)
                    set.add(DUIBA_SHARE_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID)
                }
                return set
            }
    }
}
