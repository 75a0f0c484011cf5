/*
 * Passes the daily-price request to the data source together with an observer that drives the
 * view. Subscribing shows the loader. Success hides it and hands the whole response to the view.
 * Failure hides it and maps the failure cause to one of three placeholders. The activity given as
 * a method argument, not the stored context, is passed on.
 */
package unnamed

import android.content.Context

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.base_core.kt.ext.setIndex
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.Disposable

class EverydayPricePresenter(var context: Context, var view: EverydayPriseView, private val everydayPriceModel: EverydayPriseDataSourceImpl = EverydayPriseDataSourceImpl()) : EverydayPriceLoader {

    override fun getEverydaypriseList(gid: Long, uid: Long, context: RxAppCompatActivity) {
        everydayPriceModel.getEverydaypriseList(gid,uid,context,object : ApiObserver<BaseModle<List<HottestEverydayPriceInfo>>>(false){
            override fun onFailure(t: BaseModle<List<HottestEverydayPriceInfo>>?, e: Throwable) {
                view.dismissLodding()
                // setIndex runs before the cause is read, so the cause lookup sees the throwable
                // after this call.
                e.setIndex(1)
                val cause = e.getHttpApiFailureCause()
                // Any other cause leaves the view with the loader hidden and no placeholder, and
                // showOtherWrongPlaceholder is never called.
                when (cause) {
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> {
                        view.showNoDataPlaceholder(e)
                    }
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> {
                        view.showWrongStatePlaceholder(e)
                    }
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET -> {
                        view.showNoNetPlaceholder(e)
                    }
                    else -> {}
                }
            }

            override fun onSuccess(t: BaseModle<List<HottestEverydayPriceInfo>>) {
                view.dismissLodding()
                view.getEverydaypriseList(t)
            }

            // Nothing to do here, because onSuccess has already hidden the loader.
            override fun onComplete() {
            }

            // The Disposable is not kept, so the presenter only uses the subscription as the
            // signal to show the loader.
            override fun onSubscribe(d: Disposable) {
                view.showLodding()
            }
        })
    }
}
