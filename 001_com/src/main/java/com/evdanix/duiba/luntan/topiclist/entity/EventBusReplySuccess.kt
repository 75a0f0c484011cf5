/*
 * Immutable holder of one topic id, with no other state.
 */
package com.evdanix.duiba.luntan.topiclist.entity

class EventBusReplySuccess(val topicId: Long
) {
}
