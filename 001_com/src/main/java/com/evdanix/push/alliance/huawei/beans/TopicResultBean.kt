/*
 * Result of a topic request: a code, plus optional message, request id, topic list and error text,
 * and success and failure counts that default to zero when not supplied.
 */
package com.evdanix.push.alliance.huawei.beans

data class TopicResultBean(
    val code: Int,
    val msg: String?,
    val requestId: String?,
    val topics: List<TopicBean>?,
    val successCount: Int = 0,
    val failureCount: Int = 0,
    val errors: String?
) {
    override fun toString(): String {
        return "TopicResultBean(code=$code, msg=$msg, requestId=$requestId, topics=$topics, successCount=$successCount, failureCount=$failureCount, errors=$errors)"
    }
}
