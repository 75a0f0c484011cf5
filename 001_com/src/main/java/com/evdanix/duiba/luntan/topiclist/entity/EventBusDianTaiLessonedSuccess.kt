/*
 * Immutable holder of a new video lesson count and its topic id.
 */
package com.evdanix.duiba.luntan.topiclist.entity

class EventBusDianTaiLessonedSuccess(
    /*
    * 新的电台视频课程数
    * */
    val dianTaiVideoLessonNum: Int,
    val topicId: Long
) {

}
