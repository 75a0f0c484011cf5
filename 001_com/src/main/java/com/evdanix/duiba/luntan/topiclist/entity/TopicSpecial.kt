/*
 * Models one special topic in a list that mixes item types and turns its numeric type into a list
 * view type. itemType runs two lookups: the companion's typeToNameMap turns type into a localized
 * label, and that label is matched against the same resource strings loaded again on each call.
 * The companion also maps use-where codes to type values and isJoin codes to a Boolean.
 */
package com.evdanix.duiba.luntan.topiclist.entity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.util.TimeUtil
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter
import unnamed.UseWhereConfig

class TopicSpecial : TopicPublic(), MultiItemEntity {

    /**
     * Read through isJoinWithIsJoin, where only 1 means joined.
     */
    var isJoin: Int = 0
    var listenNum: Int = 0
    var actNum: Int = 0
    var coverUrl: String? = null
    var fileSize: Int = 0
    var usersList: MutableList<UsersListBean>? = null
    var fileUrl: String? = null
    var type: Int = 0

    /**
     * TextUtils.isEmpty covers both null and "", so either one falls back to the parent's cover.
     */
    override fun getTopicCoverUrl(): String? {
        return if (!TextUtils.isEmpty(this.coverUrl)) {
            this.coverUrl
        } else super.getTopicCoverUrl()

    }

    /**
     * Example: type 3 gives the lt_topic_type_zixun label, which matches the second branch and
     * returns TOPOC_ITEM_TYPE_ZIXUN. An unmapped type such as 5 gets null from the map and returns
     * 0. If two resource strings held the same text, the earlier branch would win.
     */
    override val itemType: Int get() {
        val TOPIC_TYPE_DIANTAI = ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_diantai)
        val TOPIC_TYPE_ZIXUN = ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_zixun)
        val TOPIC_TYPE_HUODONG = ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_huodong)
        val TOPIC_TYPE_UNKNOWN_SPECIAL = ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_unknown_special)
        return when (typeToNameMap[type]) {
            TOPIC_TYPE_DIANTAI -> TopicListAdapter.TOPOC_ITEM_TYPE_DIANTAI
            TOPIC_TYPE_ZIXUN -> TopicListAdapter.TOPOC_ITEM_TYPE_ZIXUN
            TOPIC_TYPE_HUODONG -> TopicListAdapter.TOPOC_ITEM_TYPE_HUODONG
            TOPIC_TYPE_UNKNOWN_SPECIAL -> TopicListAdapter.TOPOC_ITEM_TYPE_UNKNOWN_SPECAIL
            else -> 0
        }
    }

    /**
     * Multiplies fileSize by 1000 before formatting, so 90 is passed as 90000L.
     */
    fun getDianTaiFileSize(timeUtil: TimeUtil): String {
        return timeUtil.formatHH_mm_ssBysss((fileSize * 1000).toLong())
    }


    class UsersListBean {
        var picUrl: String? = null
        var id: Long = 0
        var username: String? = null
    }

    companion object {

        /*
     * UNKNOWN_SPECAIL_TYPE：未知类型
     * TYPE_DIAN_TAI：电台
     * TYPE_ZI_XUN：资讯
     * TYPE_HUO_DONG：活动
     * */
        private const val UNKNOWN_SPECAIL_TYPE = -1
        private const val TYPE_DIAN_TAI = 1
        private const val TYPE_ZI_XUN = 3
        private const val TYPE_HUO_DONG = 2

        val TYPE_DIAN_TAI_NO_JOIN = 0
        val HUO_DONG_JOIN_STATE_ALREADY_JOIN = 1

        /**
         * Three codes give TYPE_DIAN_TAI, two give TYPE_HUO_DONG and two give TYPE_ZI_XUN. Any
         * other code gives -1, which typeToNameMap maps to the unknown-special label.
         */
        fun getTypeByUseWhere(useWhere: Int): Int {
            return when (useWhere) {
                UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI, UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI_SEARCH, UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_DIAN_TAI -> TYPE_DIAN_TAI
                UseWhereConfig.USE_WHERE_HOME_PAGE_HUO_DONG, UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_HUO_DONG -> TYPE_HUO_DONG
                UseWhereConfig.USE_WHERE_HOME_PAGE_ZI_XUN, UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_ZI_XUN -> TYPE_ZI_XUN
                else -> UNKNOWN_SPECAIL_TYPE
            }
        }


        /**
         * Built once when the class is initialized and read from ApplicationHelper.mAppContext, so
         * that context must be set before TopicSpecial is first touched.
         */
        val typeToNameMap = mapOf(
                Pair(TYPE_DIAN_TAI, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_diantai)),
                Pair(TYPE_HUO_DONG, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_huodong)),
                Pair(TYPE_ZI_XUN, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_zixun)),
                Pair(UNKNOWN_SPECAIL_TYPE, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_unknown_special))
        )

        /**
         * Only 1 returns true. 0 and every other value return false.
         */
        fun isJoinWithIsJoin(isJoin: Int): Boolean {
            return when (isJoin) {
                TYPE_DIAN_TAI_NO_JOIN -> false
                HUO_DONG_JOIN_STATE_ALREADY_JOIN -> true
                else -> false
            }
        }
    }
}
