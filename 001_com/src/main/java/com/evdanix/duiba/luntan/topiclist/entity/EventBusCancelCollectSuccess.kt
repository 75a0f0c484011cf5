/*
 * Immutable holder of a single topic id, with no behaviour of its own.
 */
package com.evdanix.duiba.luntan.topiclist.entity

class EventBusCancelCollectSuccess(
    val topicId: Long
) {
}
