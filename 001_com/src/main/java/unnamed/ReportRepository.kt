/*
 * Fetches report data through the QbankServiceFactory service with the given map, running the call
 * on the IO scheduler and notifying the observer on the main thread.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.report.ReportEntity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 内容摘要：报告相关
 **/
class ReportRepository {
    fun getReports(jsonMap: java.util.HashMap<String, Any>, observer: Observer<BaseModle<ReportEntity>>) {
        QbankServiceFactory.getService().getReports(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
