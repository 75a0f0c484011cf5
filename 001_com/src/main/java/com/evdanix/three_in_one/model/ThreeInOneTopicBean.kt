/*
 * Serializable holder for a topic's id, title, group, content and counts.
 */
package com.evdanix.three_in_one.model

import java.io.Serializable

class ThreeInOneTopicBean : Serializable {
    var id: Long = 0
    var title: String? = null
    var groupId: Long? = null
    var content: String? = null
    var total: Long? = null
    var viewNum: Int? = null
    /**
     * A topic whose type is never set keeps the default value 1.
     */
    var type: Int = 1 //1精华 2置顶

}
