/*
 * Immutable holder of a new view count and its topic id.
 */
package com.evdanix.duiba.luntan.topiclist.entity

class EventBusViewSuccess(val newViewNum: Int, val topicId: Long
) {

}
