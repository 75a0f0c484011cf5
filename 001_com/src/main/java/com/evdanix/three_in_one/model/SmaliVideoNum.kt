package com.evdanix.three_in_one.model

import java.io.Serializable

/**
 * description： 小视频
 *
 */
class SmaliVideoNum : Serializable {
    /**
     * num : 1
     */

    var num: Int? = null
}
