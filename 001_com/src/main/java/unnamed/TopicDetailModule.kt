/*
 * Declares the topic-detail operations: praise, collect, detail, reply, reply detail, delete,
 * report, accept and join. Each takes ids, an RxAppCompatActivity and an optional listener, and
 * returns an Observable of BaseModle or BaseModleNoinfo. Many operations come in a Special form
 * and a General or unsuffixed form, split by topic kind. Results can come back both through the
 * returned Observable and through the listener parameter.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import java.io.File

interface TopicDetailModule { //主题详情数据接口定义
    /**
     * Both the activity and the listener may be null here. The listener is typed
     * OnHttpResponseListenner2, unlike most other methods.
     */
    fun praiseTopicSpecial(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity?, onHttpResponseListenner: OnHttpResponseListenner2<PraiseTopicResInfo>?): Observable<BaseModle<PraiseTopicResInfo>>

    /**
     * Praise counterpart for ordinary topics, with the same nullable activity and listener.
     */
    fun praiseTopic(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity?, onHttpResponseListenner: OnHttpResponseListenner2<PraiseTopicResInfo>?): Observable<BaseModle<PraiseTopicResInfo>>

    /**
     * Cancelling a collection accepts a null activity, while collectTopicSpecial requires one. The
     * listener carries no typed payload.
     */
    fun cancelCollectTopicSpecial(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity?, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>

    fun collectTopicSpecial(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>

    /**
     * Ordinary-topic counterpart of the collect pair, with the same nullability split between
     * cancel and collect.
     */
    fun cancelCollectTopic(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity?, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>
    fun collectTopic(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>
    /**
     * Detail payloads are typed per kind: TopicGeneralDetail here and TopicSpecialDetail below.
     * The activity is required.
     */
    fun getTopicDetailGeneral(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<TopicGeneralDetail>?): Observable<BaseModle<TopicGeneralDetail>>
    fun getTopicDetailSpecial(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<TopicSpecialDetail>?): Observable<BaseModle<TopicSpecialDetail>>

    /**
     * Reply overload carrying everyDayPriseTiNo and everyDayPriseTiId. The topic kind comes in
     * isSpicialTopic, images come as a File list, and audioFilePath may be null.
     */
    fun replyTopic(isSpicialTopic: Boolean, userId: Long, topicId: Long, appType: Int, replyId: Long, content: String, clintId: Int, everyDayPriseTiNo: Int, everyDayPriseTiId: Long, audioLength: Long, imageRequestBodyFileList: ArrayList<File>, audioFilePath: String?, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>


    /**
     * Same reply without the two everyDayPriseTi values. Because the overloads differ only by
     * those two parameters, positional arguments must match the intended overload exactly.
     */
    fun replyTopic(isSpicialTopic: Boolean, userId: Long, topicId: Long, appType: Int, replyId: Long, content: String, clintId: Int, audioLength: Long, imageRequestBodyFileList: ArrayList<File>, audioFilePath: String?, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>
    /**
     * Reply-detail lookups take a signtoken string in addition to the reply, topic and user ids.
     */
    fun getTopicReplyDetailGeneral(replyId: Long, topicId: Long, userId: Long, signtoken: String, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<TopicReplyDetailObject>?): Observable<BaseModle<TopicReplyDetailObject>>
    fun getTopicReplyDetailSpecial(replyId: Long, topicId: Long, userId: Long, signtoken: String, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<TopicReplyDetailObject>?): Observable<BaseModle<TopicReplyDetailObject>>
    /**
     * Deletion identifies the reply by replyId and userId only, with no topic id.
     */
    fun deleteTopicReplySpecial(userId: Long, replyId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>
    fun deleteTopicReplyGeneral(userId: Long, replyId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>
    /**
     * A single id parameter serves for both topics and replies, with reportType passed alongside
     * it.
     */
    fun reportTopicOrReply(userId: Long, reportType: Int, topicIdOrReplyId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>
    fun louZhuAccept(userId: Long, replyId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Any>?): Observable<BaseModleNoinfo>
    /**
     * Returns an Int payload wrapped in BaseModle<Int>, and the listener is typed to match.
     */
    fun joinHuoDong(userId: Long, topicId: Long, rxAppCompatActivity: RxAppCompatActivity, onHttpResponseListenner: OnHttpResponseListenner<Int>?): Observable<BaseModle<Int>>
}
