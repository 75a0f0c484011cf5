/*
 * Mutable holder for a topic's detail fields. Most fields are strings that start empty;
 * activityStatus starts at -1 and replyStatus starts at the companion's REPLY_STATE_NOT_BAN.
 */
package com.evdanix.duiba.luntan.topicdetail.entity

class TopicDetailAllContent {
    var topicCreator = ""
    var isJoin = ""
    var upNum = ""
    var isPraise = ""//0:未点赞；1：点赞过
    var isCollect = ""//0:未收藏；1：收藏过
    var title = ""
    var replyNum = ""
    var activityStatus = -1
    var viewNum = ""
    var replyStatus = REPLY_STATE_NOT_BAN
    var topicContent = ""

    /**
     * Prints every field except activityStatus.
     */
    override fun toString(): String {
        return "TopicDetailAllContent(topicCreator='$topicCreator', isJoin='$isJoin', upNum='$upNum', isPraise='$isPraise', isCollect='$isCollect', title='$title', replyNum='$replyNum', viewNum='$viewNum', replyStatus='$replyStatus', topicContent='$topicContent')"
    }


    companion object {
        /**
         * Kept as the string "1" because replyStatus is a string field.
         */
        const val REPLY_STATE_NOT_BAN = "1"
    }
}
