/*
 * Drives a user's own post screen, covering post deletion through ForumPostDeleter and paged
 * loading of the posts a user has sent through the topic list data source. Both paths report to
 * postView and register their subscriptions there as disposables. getHttpApiFailureCause maps each
 * failure to a no-data, wrong-state or no-network placeholder. Deletion shows a loading indicator,
 * while list loads use the pull-down refresh indicator.
 */
package unnamed

import android.content.Context
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.Disposable

/**
 * 个人贴子
 */
class PostPresenter(var context: Context, var postView: PostView, private val postmodel: ForumPostDeleter = ForumPostDeleter()) : PostDeleter {
    /**
     * Nullable and reassignable; while it is null, getMyPostList sends no request and the view
     * gets no callback.
     */
    var topicListModule: ForumTopicListDataSource? = ForumTopicListRepository()

    /**
     * 删除贴子
     */
    override fun deleteMyPost(position: Int, uid: Long, tid: Long, context: RxAppCompatActivity) {
        // The delete call passes true to ApiObserver while the list observer in
        // TopicListUserJoinHuoDongObserver passes false.
        postmodel.deleteMyPost(uid, tid, context, object : ApiObserver<BaseModleNoinfo>(true) {
            // Dismisses loading, then hands back the caller's position so the view can remove that
            // row.
            override fun onSuccess(baseModule: BaseModleNoinfo) {
                postView.dismissLodding()
                postView.deleteMyPost(position)
            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                postView.dismissLodding()

                val errCause = e.getHttpApiFailureCause()

                // Any other cause only dismisses the loader and shows no placeholder.
                if (errCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO){ //无数据
                    postView.showNoDataPlaceholder(e)
                } else if ( errCause== HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) { //异常
                    postView.showWrongStatePlaceholder(e)
                } else if (errCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) { //无网
                    postView.showNoNetPlaceholder(e)
                }
            }

            // Loading starts on subscription, and the view keeps the disposable so it can cancel
            // the request.
            override fun onSubscribe(d: Disposable) {
                postView.showLodding()
                postView.addRetrofitDisposable(d)
            }

            override fun onComplete() {
            }
        })
    }

    //个人话题列表
    fun getMyPostList(status: Int, uid: Long, mLastMinTopicId: Long, length: Int, appType: Int) {
        // The second argument is the signed-in user's id from UserHelper, which is separate from
        // the uid whose posts are listed.
        topicListModule?.getTopicListThisUserSendTopicRecord(uid, UserHelper.USERID.toLong(),mLastMinTopicId,length, appType, MyPostListListener(status, this))

    }

    class MyPostListListener(private val status: Int, private val presenter: PostPresenter) : OnHttpResponseListenner2<List<TopicGeneral>> {
        override fun onSubscribe(disposable: Disposable) {
            // Only the first load shows the refresh spinner and registers its disposable. Later
            // pages are not tracked by the view.
            if (status == PostFragment.FIRSTLOAD) {
                presenter.postView.showPullDownRefresh()
                presenter.postView.addRetrofitDisposable(disposable)
            }
        }

        override fun onFailure(datas: List<TopicGeneral>?, e: Throwable) {
            presenter.postView.finishPullDownRefresh()
            val errCause = e.getHttpApiFailureCause()
            if (errCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO){ //无数据
                presenter.postView.showNoDataPlaceholder(e)
            } else if ( errCause== HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) { //异常
                presenter.postView.showWrongStatePlaceholder(e)
            } else if (errCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) { //无网
                presenter.postView.showNoNetPlaceholder(e)
            }
            // The view still gets the status and any returned data, possibly null, after a
            // placeholder is chosen.
            presenter.postView?.getMyPostList(status, datas)
        }

        override fun onSuccsess(data: List<TopicGeneral>?) {
            presenter.postView.finishPullDownRefresh()
            presenter.postView.getMyPostList(status, data)
        }
    }
}
