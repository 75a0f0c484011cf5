/*
 * View callbacks for loaded topic categories and send-topic success or failure.
 */
package unnamed

import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates

interface TopicSendView:LoadingPlaceholderView {
    fun SuccessCate(cate: List<TopicCates>)
    fun SuccessSendTopic()
    fun FailSendTopic()
    fun FailGetCate()
}
