/*
 * Immutable data class of seven integer counts; equality, hashCode and copy cover all seven.
 */
package com.evdanix.duiba.luntan.topicdetail.entity

data class UserTopicRelevantNum(
    val mon: Int,
    val topicNum: Int,
    val replyNum: Int,
    val shareTopicNum: Int,
    val shareReplyNum: Int,
    val collectNum: Int,
    val collectShareNum: Int
)
