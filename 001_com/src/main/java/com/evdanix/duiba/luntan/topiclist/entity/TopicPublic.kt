/*
 * Holds the fields shared by forum topic entities (counts, author, images, vote data) and derives
 * display values from them. getDuiaTopicTime turns a time gap into a relative or absolute label,
 * using thresholds and a date formatter from TopicListAdapter and strings from the app context.
 * getTypeName reads a label from the type map of TopicGeneral or TopicSpecial, whichever the
 * instance is. The nested classes carry the author and vote payloads.
 */
package com.evdanix.duiba.luntan.topiclist.entity

import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter
import com.tencent.mars.xlog.Log
import java.util.Date

/**
 * description : 通用的帖子类型
 */
open class TopicPublic {

    companion object {
        const val IS_INSERT_TOPIC = 1

        /**
         * isPraise 为 1 时代表已点赞
         */
        val ALREADY_PRAISE = 1
    }

    /**
     * 帖子的id
     */
    var id: Long = 0

    /**
     * 该条贴子对应的红点id
     */
    var redId: Long = 0

    /**
     * 帖子标题
     */
    var title: String? = null

    /**
     * 帖子内容
     */
    var content: String? = null

    /**
     * 帖子创建时间
     */
    var createTime: Long = 0

    /**
     * 是否收藏
     */
    var isCollect: Int = 0

    /**
     * 收藏id
     */
    var collectId: Long = 0

    /**
     * 收藏数
     */
    var collectNum: Int = 0

    var isCut: Int = 0

    /**
     * 回复数
     */
    var replyNum: Int = 0

    /**
     * 分享数
     */
    var shareNum: Int = 0

    /**
     * 点赞数
     */
    var upNum: Int = 0

    var shareType: Int = 0

    /**
     * 是否点赞
     * 1已点赞
     * 0未点赞
     */
    var isPraise: Int = 0

    /**
     * 发帖人用户信息
     */
    var user: UserBean? = null

    /**
     * 帖子图片
     */
    var imgs: List<String>? = null

    /**
     * 浏览量
     */
    var viewNum: Int = 0

    /**
     * 时间
     */
    var serverTime: Long = 0

    var dtType: Int = 0

    /**
     * 开始日期 时间戳
     */
    var beginDate: Long? = null

    /**
     * 结束日期 时间戳
     */
    var endDate: Long? = null

    var selected: Int = 0

    /**
     * 投票内容
     */
    var voteDescription: String? = null

    /**
     * 投票选项
     */
    var dataOption: String? = null

    /**
     * 投票选项是否已经打开
     */
    var voteOpen: Int = 0

    // 1 once the user has voted on this topic in this session
    var alreadyVoted: Int = 0

    var topicVote: VoteData? = null

    /**
     * 话题菜单当前状态
     */
    var activityStatus = -1

    /**
     * If either argument is zero or negative, the gap is serverTime minus createTime and any
     * absolute date shown is createTime. Otherwise the gap is serverTimeInput minus
     * serverTimeDiffrenceInput, and the absolute date is serverTimeDiffrenceInput itself.
     */
    fun getDuiaTopicTime(serverTimeInput: Long = 0, serverTimeDiffrenceInput: Long = 0): String {
        val timeOffset: Long
        timeOffset = if (serverTimeInput <= 0
            || serverTimeDiffrenceInput <= 0
        ) {
            serverTime - createTime
        } else {
            serverTimeInput - serverTimeDiffrenceInput
        }
        Log.d(
            "TopicPublic", serverTimeDiffrenceInput.toString() + " serverTime = " + serverTime + " , createTime = " + createTime
                    + " , topicTitle = " + title
        )
        // Only gaps strictly above MS_24_H get a formatted date. A gap exactly equal to it falls
        // through to the hours branch.
        if (timeOffset > TopicListAdapter.MS_24_H) {
            return TopicListAdapter.yyyyMMddHHmm.format(
                if (serverTimeInput <= 0
                    || serverTimeDiffrenceInput <= 0
                ) {
                    Date(createTime)
                } else {
                    Date(serverTimeDiffrenceInput)
                }
            )
        }
        if (timeOffset > TopicListAdapter.MS_1_H) {
            // Integer division truncates, so a gap between 3 and 4 MS_1_H units gives "3" followed
            // by the hours-ago text.
            val hour = (timeOffset / TopicListAdapter.MS_1_H).toInt()
            return (hour.toString()
                    + ApplicationHelper.mAppContext.getString(R.string.lt_list_hours_ago))
        }
        // Gaps shorter than one MS_1_m, and negative gaps (createTime after serverTime), give zero
        // or less here. They are shown as 1 minute ago.
        val minute = (timeOffset / TopicListAdapter.MS_1_m).toInt()
        return ((if (minute > 0) minute else 1).toString()
                + ApplicationHelper.mAppContext.getString(R.string.lt_list_mimute_ago))
    }

    /**
     * 获取帖子封面地址
     */
    open fun getTopicCoverUrl(): String? {
        // Returns the first image as the cover, or an empty string when imgs is null or empty.
        // Subclasses may override this.
        return if (imgs != null) {
            if (imgs!!.size > 0) imgs!![0] else ""
        } else {
            ""
        }
    }

    /**
     * A type value absent from the matching map yields null. An instance of any other class throws
     * in non-release builds, but in release it only logs the error and returns an empty string.
     */
    fun getTypeName(): String? {
        if (this is TopicGeneral) {
            return TopicGeneral.TOPIC_TYPE_TO_NAME_MAP[this.type]
        } else if (this is TopicSpecial) {
            return TopicSpecial.typeToNameMap[this.type]
        } else if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE) {
            throw IllegalArgumentException("目前只支持2种类型的帖子类型，如需新增，请在此新增else if")
        } else {
            Log.e("TopicPublic", "getTypeName : 目前只支持2种类型的帖子类型，如需新增，请在此新增else if")
        }
        return ""
    }

    /**
     * Only the exact value ALREADY_PRAISE counts as praised. Any other number, including 2, reads
     * as false.
     */
    fun isPraise_2(): Boolean {
        return isPraise == ALREADY_PRAISE
    }

    class UserBean {
        var id: Long = 0
        var username: String? = null
        var picUrl: String? = null
        var mobile: String? = null
        var email: String? = null
        var levelIcon: String? = null
        var medal : String?  = null
        var vip: Int = 0
    }

    /**
     * Vote payload held on a topic as topicVote. Rel and VoteResult carry the same three values,
     * with VoteResult listing them in a different order.
     */
    data class VoteData(
        var alreadyVoted: Int, var userAlreadyVoted: Int,
        var voteOptions: List<VoteOption>
    )

    /**
     * selected defaults to -1 when the payload does not supply it.
     */
    data class VoteOption(
        val option: String,
        val percentage: Int,
        val value: String,
        val selected: Int = -1
    )

    data class VoteResult(
        val voteOptions: List<VoteOption>,
        val alreadyVoted: Int,
        val userAlreadyVoted: Int
    )

    /**
     * Pairs a vote outcome with the id of the topic it belongs to, so a caller can match the
     * result to a topic.
     */
    data class VoteCallBack(
        val rel: Rel,
        val topicId: Long
    )

    data class Rel(
        val alreadyVoted: Int,
        val userAlreadyVoted: Int,
        val voteOptions: List<VoteOption>
    )

}
