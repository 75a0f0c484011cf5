package unnamed

import com.evdanix.duiba.base_core.http.OnCompleteListenner
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent

/**
 * What the topic detail page asks of its presenter beyond loading: the topic's data (general,
 * special, or a practice-question topic), and the record of a finished share.
 */
interface TopicDetailPresenterApi : ReloadablePresenter {

    fun startLoadHasNotice(onCompleteListenner: OnCompleteListenner<TopicDetailAllContent>?)

    fun getLiaoYiLiaoTopicDetailAllContentByServer(onCompleteListenner: OnCompleteListenner<TopicDetailAllContent>?)

    fun getTopicDetailSpecial(onCompleteListenner: OnCompleteListenner<TopicDetailAllContent>?)

    fun shareSuccessAndRecord(tid: Long, uid: String, type: Int)
}
