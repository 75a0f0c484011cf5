/*
 * Implements the daily price fetch by calling the EveryDayPriseHttpServer API and subscribing the
 * caller's Observer to the result.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.everydayprise.http.EveryDayPriseHttpServer
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EverydayPriseDataSourceImpl:EverydayPriseDataSource{

    override fun getEverydaypriseList(gid:Long, uid:Long,
                                      context: RxAppCompatActivity,
                                      subscriber: Observer<BaseModle<List<HottestEverydayPriceInfo>>>){
        // The request runs on the IO scheduler and results arrive on the main thread.
        // bindToLifecycle is composed before subscribe, so the stream is disposed when the
        // activity reaches the matching lifecycle end event, and the observer gets no callbacks
        // after that.
        EveryDayPriseHttpServer.everyDayPriseHttpApi.getEverydayPrise(gid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(subscriber)
    }
}
