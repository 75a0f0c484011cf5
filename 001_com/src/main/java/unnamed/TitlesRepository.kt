/*
 * Fetches a paper's titles through QbankServiceFactory using the caller's JSON map. It subscribes
 * on an IO thread and delivers to the observer on the Android main thread, and nothing here ends
 * the subscription early.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.answer.PaperEntity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class TitlesRepository {

    fun getTitles(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<PaperEntity>>) {
        QbankServiceFactory.getService().getTitles(jsonMap)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

}
