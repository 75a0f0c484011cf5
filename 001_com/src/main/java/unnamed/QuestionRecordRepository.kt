/*
 * Requests question records with jsonMap on the io scheduler and delivers the result to the
 * observer on the main thread. No lifecycle binding is applied here.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.QuestionRecordEntity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Description:做题记录
 */
class QuestionRecordRepository {
    /**
     * 获取做题记录
     */
    fun getQuestionRecord(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<List<QuestionRecordEntity>>>) {
        QbankServiceFactory.getService().getRecordsData(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
