/*
 * Presenter for a TopicSendView that loads topic categories, sends new topics through
 * ForumTopicRepository and posts replies through TopicDetailModuleImpl. Each action calls
 * showLodding first, then reports success or failure through the view's Success/Fail callbacks and
 * calls dismissLodding. reLoad repeats startLoad, so a retry issues the same category request
 * again. context is set from the constructor and force-unwrapped in the requests; nothing in this
 * class clears it.
 */
package unnamed

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.Disposable
import java.io.File

class TopicPresenter (view1: TopicSendView, ctx1: RxAppCompatActivity) :ReloadablePresenter{

    private var view: TopicSendView? = view1
    private var context: RxAppCompatActivity? = ctx1
    private var model: ForumTopicRepository? = ForumTopicRepository()
    private var topicCates: List<TopicCates>? = ArrayList()
    var audioLenght:Long = 0
    var picList:ArrayList<String>? = ArrayList()
    var audio: String? = null

    override fun reLoad() {
        startLoad()
    }

    fun replyTopic(isSpecialTopic: Boolean,userId: Long,topicId: Long,appType: Int,replyId: Long,content: String,clintId: Int,everyDayPTiNo: Int,everyDayPTiId: Long,audioLength: Long,imageRequestBodyFileList: ArrayList<File>,audioFilePath: String?,rxAppCompatActivity: RxAppCompatActivity){
        view?.showLodding()
        // A new module is created for each reply, so no state carries over between replies.
        var iw: TopicDetailModule = TopicDetailModuleImpl()
        // An everyDayPTiId of -1 marks a reply to an ordinary topic, which uses the overload
        // without everyDayPTiNo and everyDayPTiId. Any other id, e.g. 57, is a reply to a daily
        // question and forwards both values.
        if(everyDayPTiId==-1L){ //回复动态
            iw.replyTopic(isSpecialTopic,userId,topicId, appType,replyId,content,clintId, audioLength,imageRequestBodyFileList,audioFilePath,rxAppCompatActivity,object :OnHttpResponseListenner<Any>{
                override fun onFailure(data: Any?, throwable: Throwable) {
                    view?.FailSendTopic()
                    view?.dismissLodding()
                }
                override fun onSuccsess(data: Any?) {
                    view?.SuccessSendTopic()
                    view?.dismissLodding()
                }
            })

        }else{ //回复每日一题
            iw.replyTopic(isSpecialTopic,userId,topicId, appType,replyId,content, clintId,everyDayPTiNo ,everyDayPTiId,audioLength,imageRequestBodyFileList,audioFilePath,rxAppCompatActivity,object :OnHttpResponseListenner<Any>{
                override fun onFailure(data: Any?, throwable: Throwable) {
                    view?.FailSendTopic()
                    view?.dismissLodding()
                }
                override fun onSuccsess(data: Any?) {
                    view?.SuccessSendTopic()
                    view?.dismissLodding()
                }
            })
        }

    }
    /**
     * The audioLenght and picList parameters shadow the properties of the same names. The
     * arguments are what get sent, and the properties are left unchanged.
     */
    fun sendTopic(cid: Int, title: String, content: String, audioLenght: Long, picList:ArrayList<File>, audio: File?, t: Int){
        view?.showLodding()
        // On success both onSuccess and onComplete call dismissLodding, so the view must tolerate
        // the repeated call.
        model?.sendTopic(context!!,object: ApiObserver<BaseModle<String>>(true){
            override fun onComplete() {
                view?.dismissLodding()
            }

            override fun onFailure(baseModule: BaseModle<String>?, e: Throwable) {
                view?.FailSendTopic()
                view?.dismissLodding()
            }

            // The Disposable is not kept, so this presenter can't cancel the request.
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(baseModule: BaseModle<String>) {
                view?.SuccessSendTopic()
                view?.dismissLodding()
            }

        },cid,title, content, audioLenght, picList, audio, t)
    }

    /**
     * Each call starts a new category request, even if an earlier one is still running.
     */
    override fun startLoad() {
        view?.showLodding()
        model?.getTopicCate(context!!,object :ApiObserver<BaseModle<List<TopicCates>>>(false){
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModle<List<TopicCates>>) {
                // A success with no category list is reported to the view as a failed load.
                val cates = baseModule.resInfo
                if (cates != null) view?.SuccessCate(cates) else view?.FailGetCate()
                view?.dismissLodding()
            }

            override fun onComplete() {
                view?.dismissLodding()
            }

            // Network or server failure reports the same FailGetCate as a success that carries no
            // list.
            override fun onFailure(baseModule: BaseModle<List<TopicCates>>?, e: Throwable) {
                view?.FailGetCate()
                view?.dismissLodding()
            }
        })
    }

}
