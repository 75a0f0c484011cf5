/*
 * Implements ScoreApi on top of ApiManager.bang. Each request subscribes on the IO scheduler and
 * delivers on the main thread. It is composed with the activity's bindToLifecycle, so the stream
 * ends at the matching lifecycle event before results reach the caller's observer.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.reply.bean.ScoreBean
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScoreStatusModel : ScoreApi {
    override fun addScoreStatus(
        uid: Long,
        type: Int,
        context: RxAppCompatActivity,
        subscriber: Observer<BaseModleNoinfo>
    ) {
        // Nothing is returned: results, errors and the Disposable reach the caller only through
        // subscriber.
        ApiManager.bang.addScoreStatus(uid, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    /**
     * Same pipeline as addScoreStatus, fetching the status for uid.
     */
    override fun getScoreStatus(uid: Long,context: RxAppCompatActivity,subscriber: Observer<BaseModle<ScoreBean>>) {
        ApiManager.bang.getScoreStatus(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }
}
