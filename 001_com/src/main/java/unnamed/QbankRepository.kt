/*
 * Fetches topic training data and paper titles from the service returned by QbankServiceFactory.
 * Each request passes the caller's map and delivers the response to the caller's Observer.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class QbankRepository {

    fun getTrainingData(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<QbankTopicTrainingEntity>>) {
        // The call runs on the IO scheduler and the observer is notified on the main thread.
        // Nothing here binds the subscription to a lifecycle.
        QbankServiceFactory.getService().getTopicTrainingData(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 获取试卷题目
     */
    fun gettxjxTitles(jsonMap: java.util.HashMap<String, Any>, observer: Observer<BaseModle<PaperEntity>>) {
        // Uses the same threading as getTrainingData: the call runs on IO and results arrive on
        // the main thread.
        QbankServiceFactory.getService().gettxjxTitles(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

}
