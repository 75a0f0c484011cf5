/*
 * Holds one reply to a topic together with the content and images of the comment it answers. The
 * two image lists stay private behind accessors.
 */
package com.evdanix.duiba.luntan.topiclist.entity

//官方回复
class TopicSpecialRelyMe {
    private var imgs: List<String>? = null //话题回复的图片
    private var forImgs: List<String>? = null //原话题评论的图片

    var id: Int = 0 //话题回复的ID
    var replyUser: ReplyUserBean? = null
    var replyUserId: Int = 0 //此条评论是谁发得
    var content: String? = null //话题回复的内容
    var replyTime: String? = null //话题回复的时间
    var floor: Int = 0 //回复的楼层数

    var forContent: String? = null // 原话题评论的内容
    var shareTopicId: Int = 0 //此条评论对应的话题ID

    /**
     * Returns null until setImgs is called. Callers get List<*>, so elements come back untyped
     * even though the field holds strings.
     */
    fun getImgs(): List<*>? {
        return imgs
    }

    fun setImgs(imgs: List<String>) {
        this.imgs = imgs
    }

    fun getForImgs(): List<*>? {
        return forImgs
    }

    /**
     * Takes only a non-null list, so once a value is set it cannot be cleared back to null.
     */
    fun setForImgs(forImgs: List<String>) {
        this.forImgs = forImgs
    }

    class ReplyUserBean {
        var id: Int = 0
        var picUrl: String? = null
        var username: String? = null
        var medal: String? = null
    }
}
