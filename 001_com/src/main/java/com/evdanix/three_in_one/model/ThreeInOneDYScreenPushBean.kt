package com.evdanix.three_in_one.model

import java.io.Serializable

/**
 * description： 点燃半屏实体类（话题、帖子都是同一个）
 *
 */
class ThreeInOneDYScreenPushBean : Serializable {
    /**
     * createTime : 1584154080753
     * groupId : 73
     * id : 590474
     * title : 干的··发了断发斯蒂芬
     * content : 发了撒发了撒发了撒发了撒发了撒发了撒
     * viewNum : 0
     * imgs : [""]
     */

    var createTime: Long = 0
    var groupId: Long? = null
    var id: Long = 0
    var title: String? = null
    var content: String? = null
    var creator: Long? = null
    var viewNum: Int? = null
    var user: FormCreator? = null
    /**
     * Starts as an empty list, never null, so callers can iterate without a null check.
     */
    var imgs: ArrayList<String> = arrayListOf()
    /*
     * 1是回复帖子
     * 2是话题新贴
     * */
    var isReplyOrTopic = 1

}
