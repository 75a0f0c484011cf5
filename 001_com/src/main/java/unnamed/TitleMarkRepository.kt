/*
 * Sends a mark request for one title to the qbank service, runs the network call on the io
 * scheduler and delivers the result to the caller's observer on the Android main thread.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class TitleMarkRepository {
    fun titlesMarked(
        titleId: Long,
        type: Int,
        userPaperId: String,
        observer: Observer<BaseModle<String>>
    ) {

        // Keys are the request parameter names; the values are boxed as Any, so titleId stays a
        // Long and type stays an Int.
        val params = HashMap<String, Any>()
        params.put("titleId", titleId)
        params.put("type", type)
        params.put("userPaperId", userPaperId)

        // subscribe(observer) returns nothing, so only the observer's onSubscribe receives the
        // Disposable, and cancelling is up to the caller.
        QbankServiceFactory.getService().titlesMarked(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                observer
            )

    }

}
