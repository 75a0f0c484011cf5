/*
 * Mutable holder for an integer upNum, which starts at 0, and a nullable uniqueId.
 */
package com.evdanix.duiba.luntan.topicdetail.entity

class PraiseTopicResInfo {
    var upNum = 0
    var uniqueId: String? = null
}
