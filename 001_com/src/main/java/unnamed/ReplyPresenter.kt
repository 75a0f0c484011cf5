/*
 * Presenter for the current user's forum replies. Each method makes one request through ReplyModel
 * or the topic-list data source and passes the result to the optional replyView or replyCountView.
 * Their null-safe calls turn a missing view into a no-op. Failures are mapped through
 * getHttpApiFailureCause to one of three placeholder screens, and other causes are ignored. The
 * delete and count calls give the model an RxFragment or RxAppCompatActivity, while the list
 * request hands its Disposable to the view.
 */
package unnamed

import android.content.Context
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.disposables.Disposable

class ReplyPresenter( var context: Context,  var replyView: MyReplyView?=null, var replyCountView: MyReplyCountCallback?=null, private val replymodel: ReplyModel= ReplyModel()):ReplyController {

    /**
     * This is mutable and nullable; when it is null, getMyReplyList does nothing and the view is
     * never told to stop loading.
     */
    var topicListModule: ForumTopicListDataSource? = ForumTopicListRepository()

    /**
     * position is not sent in the request; it is only handed back to the view on success to
     * identify the row to remove.
     */
    override fun deleteReply(position: Int, uid: Int, mid: Int, rxFragment: RxFragment) {

        replymodel.deleteReply(uid,mid,rxFragment,object : ApiObserver<BaseModleNoinfo>(true){
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                replyView?.deleteReply(position)
            }

            override fun onComplete() {

            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                when(e.getHttpApiFailureCause()){
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO->  replyView?.showNoDataPlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE->  replyView?.showWrongStatePlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET->  replyView?.showNoNetPlaceholder(e)
                    else -> {}
                }
            }

        })
    }

    /**
     * Differs from deleteReply on failure: deleteAllReplyFailure is always called before the cause
     * mapping, so the view hears of the failure even when no placeholder matches.
     */
    override fun deleteAllReply(uid: Int, context: RxFragment) {

        replymodel.deleteAllReply(uid,context,object : ApiObserver<BaseModleNoinfo>(true){
            override fun onSubscribe(d: Disposable) {
          }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                replyView?.deleteAllReplySuccess()
            }

            override fun onComplete() {

            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                replyView?.deleteAllReplyFailure()
                when(e.getHttpApiFailureCause()){
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO->  replyView?.showNoDataPlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE->  replyView?.showWrongStatePlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET->  replyView?.showNoNetPlaceholder(e)
                    else -> {}
                }
            }

        })
    }

    override fun getMyReplyCount(uid: Long, context: RxAppCompatActivity) {

        replymodel.getMyReplyCount(uid,context,object : ApiObserver<BaseModle<String>>(){
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(baseModule: BaseModle<String>) {
                // The string template turns a null resInfo into the text "null" rather than
                // skipping the call.
                replyCountView?.getMyReplyCount("${baseModule.resInfo}")
            }

            override fun onComplete() {
            }

            // Failures are dropped, so the count view gets no callback at all in that case.
            override fun onFailure(baseModule: BaseModle<String>?, e: Throwable) {

            }

        })
    }

    /**
     * position is not part of the request and only comes back with the result; uid,
     * mLastMinTopicId, length and appType go unchanged to the data source.
     */
    override fun getMyReplyList(position: Int, uid: Long, mLastMinTopicId: Long, length: Int, appType: Int) {


        topicListModule?.getTopicListRplyThisUserGeneral(uid, mLastMinTopicId, length, appType, object : OnHttpResponseListenner2<List<TopicGeneralRelyMe>> {
            override fun onSubscribe(disposable: Disposable) {
                replyView?.addRetrofitDisposable(disposable)
            }

            override fun onSuccsess(entity: List<TopicGeneralRelyMe>?) {
                replyView?.dismissLodding()
                // Expects a non-null list on success and copies it into a mutable list for the
                // view.
                replyView?.getMyReplyList(position,entity!!.toMutableList())
            }

            // A failure that still carries a non-empty list is shown like a success, with no
            // placeholder. With a null or empty list, the view first gets null and then the
            // placeholder for the cause. Loading is dismissed before either branch.
            override fun onFailure(entity: List<TopicGeneralRelyMe>?, e: Throwable) {
                replyView?.dismissLodding()

                if(entity!=null&&!entity!!.isEmpty()){
                    replyView?.getMyReplyList(position,entity.toMutableList())
                }else{
                    replyView?.getMyReplyList(position,null)
                    when(e.getHttpApiFailureCause()){
                        HttpApiWrongState.FAILURE_CAUSE_NO_INFO->  replyView?.showNoDataPlaceholder(e)
                        HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE->  replyView?.showWrongStatePlaceholder(e)
                        HttpApiWrongState.FAILURE_CAUSE_NO_NET->  replyView?.showNoNetPlaceholder(e)
                        else -> {}
                    }

                }
            }
        })

    }
}
