/*
 * Topic shown in the home top-three slots, with its own adapter item type and a highlight check.
 */
package com.evdanix.duiba.luntan.topiclist.entity

import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter

/**
 * 舍区首页主题
 */

class TopicGeneralTop3 : TopicGeneral() {
    override val itemType: Int
        get() = TopicListAdapter.TOPOC_ITEM_TYPE_SHE_QU_HOME_TOP3

    /**
     * True only when hightLight is exactly 1; 0 or 2 give false.
     */
    val isHightLight: Boolean
        get() = hightLight == TOP_TOPIC_JIA_JING

    companion object {
        const val TOP_TOPIC_JIA_JING: Int = 1

    }

}
