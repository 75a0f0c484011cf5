/*
 * View contract for a reply list screen. Through it the presenter toggles loading and
 * placeholders, reports delete-all and single-delete outcomes, hands over list data, and registers
 * Retrofit disposables for the view to dispose.
 */
package unnamed

import android.content.Context
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import io.reactivex.disposables.Disposable

interface MyReplyView : LoadingPlaceholderView {

    /**
     * 清空
     */
    fun clickClearAllReply()

    override fun showLodding()

    override fun dismissLodding()

    override fun mContext(): Context

    fun addRetrofitDisposable(disposable: Disposable)

    fun deleteAllReplySuccess()

    fun deleteAllReplyFailure()

    /**
     * 删除指定回复
     */
    fun deleteReply(position: Int)

    fun getMyReplyList(status: Int, baseModule: MutableList<TopicGeneralRelyMe>?)

    override fun showNoDataPlaceholder(throwable: Throwable)

    override fun showNoNetPlaceholder(throwable: Throwable)

    override fun showWrongStatePlaceholder(throwable: Throwable)
}
