/*
 * Sends a reset request built from the given JSON map through the qbank service and passes the
 * response to the caller's observer.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

 class ResetDoTitleHelper {
    fun resetDoTitle(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<String>>) {
        // The request runs on an IO thread and the observer is called on the main thread, so it
        // may update views.
        QbankServiceFactory
                .getService()
                .resetDoTitle(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}
