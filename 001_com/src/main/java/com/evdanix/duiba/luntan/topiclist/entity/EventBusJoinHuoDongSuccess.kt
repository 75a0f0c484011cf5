/*
 * Immutable holder of a new joined count and its topic id.
 */
package com.evdanix.duiba.luntan.topiclist.entity

class EventBusJoinHuoDongSuccess(
    /*
    * 参加活动后，新的参加人数
    * */
    val newHuoDongJoinNum: Int,
    val topicId: Long
) {

}
