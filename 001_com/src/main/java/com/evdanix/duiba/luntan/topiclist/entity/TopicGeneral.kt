/*
 * Mutable topic entity that extends TopicPublic with grouping, timing, source-app and advert
 * fields, and reports a fixed row type to TopicListAdapter through MultiItemEntity. The companion
 * holds the integer codes for topic types and advert types, plus maps from those codes to display
 * labels. Most labels come from string resources through ApplicationHelper.mAppContext, read once
 * when the companion is first initialised. So that context must be set before the companion or
 * getAdvertTypeName is first touched.
 */
package com.evdanix.duiba.luntan.topiclist.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter

/**
 * 主题
 */
open class TopicGeneral : TopicPublic(), MultiItemEntity {
    /*
     * 主题类型
     * */
    var type = 0
    /*
     * 置顶圈子
     * */
    var top = 0

    /*
    * 高亮标记，1表示加精
    * */
    var hightLight = 0

    /*
    * 主题所在群组名称
    * */
    var groupName: String? = null

    /*
    * 创建者
    * */
    var creator: Long = 0

    /*
    * 主题所在群组ID
    * */
    var groupId = 0L

    /*
    * 主题所在分类名称
    * */
    var cateName: String? = null

    /*
    * 主题所在分类ID
    * */
    var cateId = 0L
    /*
    * 当前时间
    * */
    var currentTime: Long = 0
    /*
    * 编辑时间
    * */
    var editTime: Long = 0
    /*
    * 主题
    * */
    var topic: String? = null
    /*
    * the appname,use to show it ,when topic from
    * */
    var appName: String? = null
    /*
    * the app type,use to choose icon
    * */
    var appType: Int = 0
    /*
    * 公告广告位用
    * */
    var adType: Int = 0
    /*
    * 公告广告位用
    * 链接地址
    * */
    var adLink: String? = null
    /**
     * Always TOPOC_ITEM_TYPE_OTHER, whatever type or adType hold; a subclass overrides it to get a
     * different row layout, as TopicGeneralTop3 does.
     */
    override val itemType: Int
        get() = TopicListAdapter.TOPOC_ITEM_TYPE_OTHER
    /*
    * 公告广告位用
    * 图片
    * */
    var adImgUrl: String? = null
    /*
    * 公告广告位用
    * */
    var source: Int = 0
    /**
     * 最佳回复id
     */
    var acceptReplyId: Long = 0

    /**
     * Plain map lookup, so the result is nullable: adType 2 gives the general-topic label, while a
     * code outside 0..4, such as 7, gives null.
     */
    fun getAdvertTypeName() = ADVERT_TYPE_TO_NAME_MAP[adType]

    companion object {
        /*
           * 主题的类型值
           * */
        val TOPIC_TYPE_GENERAL: Int = 0
        val TOPIC_TYPE_QIU_ZHU: Int = 1
        val TOPIC_TYPE_SHARE: Int = 2
        /**
         * Keys are only 0, 1 and 2, so a type with any other value has no label here.
         */
        val TOPIC_TYPE_TO_NAME_MAP: Map<Int, String> =
            mapOf(
                Pair(
                    TOPIC_TYPE_GENERAL,
                    ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_general)
                ),
                Pair(TOPIC_TYPE_QIU_ZHU, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_qiu_zhu)),
                Pair(TOPIC_TYPE_SHARE, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_share))
            )
        /*
         * 广告
         * adType的取值
         * 0=URL,1=小能,2=普通话题,3=商品列表,4=活动
         */
        val ADVERT_URL: Int = 0
        val ADVERT_XIAONENG: Int = 1
        val ADVERT_NORMAL: Int = 2
        val ADVERT_GOODS_LIST: Int = 3
        val ADVERT_SHARE: Int = 4

        /**
         * Code 2 reuses the general-topic resource label and code 4 the huodong label, while 0, 1
         * and 3 map to fixed literal text.
         */
        val ADVERT_TYPE_TO_NAME_MAP: Map<Int, String> =
            mapOf(
                Pair(ADVERT_URL, "URL"),
                Pair(ADVERT_XIAONENG, "小能"),
                Pair(ADVERT_NORMAL, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_general)),
                Pair(ADVERT_GOODS_LIST, "商品列表"),
                Pair(ADVERT_SHARE, ApplicationHelper.mAppContext.getString(R.string.lt_topic_type_huodong))
            )
    }
}
