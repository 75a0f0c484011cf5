/*
 * Passes score requests from the view layer to ScoreStatusModel. Add requests go to a
 * ScoreObserver, so their results are never shown. Get requests hand a successful result to the
 * optional scoreStatusView. Failures of either call reach no view.
 */
package unnamed

import android.content.Context

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.reply.bean.ScoreBean
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.Disposable

/**
 * 积分
 */
class ScorePresenter(var context: Context, var scoreStatusView: ScoreStatusView? = null, private val model: ScoreStatusModel = ScoreStatusModel()) : ScoreStatusPresenter {

    override fun addScoreStatus(uid: Long, type: Int, context: RxAppCompatActivity) {
        // A new observer is made for each call, and any result is discarded.
        model.addScoreStatus(uid, type, context, ScoreObserver())
    }

    override fun getScoreStatus(uid: Long, context: RxAppCompatActivity) {
        model.getScoreStatus(uid, context, object : ApiObserver<BaseModle<ScoreBean>>() {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(baseModule: BaseModle<ScoreBean>) {
                // With no view attached, the result is dropped.
                scoreStatusView?.getScoreStatus(baseModule)
            }

            override fun onFailure(baseModule: BaseModle<ScoreBean>?, e: Throwable) {
            }
        })
    }

}
