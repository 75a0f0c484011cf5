/*
 * Mutable holder for a single content string, which starts empty.
 */
package com.evdanix.duiba.luntan.topicdetail.entity

class TopicReplyDetailObject {
    var content = ""
}
