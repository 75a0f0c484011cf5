/*
 * Immutable holder of a new like count and its topic id.
 */
package com.evdanix.duiba.luntan.topiclist.entity

class EventBusZanSuccess(
    /*
    * 点赞后，新的点赞量
    * */
    val newUpNum: Int,
    val topicId: Long
) {

}
