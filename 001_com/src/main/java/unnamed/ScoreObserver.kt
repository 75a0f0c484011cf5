/*
 * An observer for score calls that ignores completion, subscription and success, and only prints
 * the failure's stack trace.
 */
package unnamed

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModleNoinfo

import io.reactivex.disposables.Disposable

class ScoreObserver : ApiObserver<BaseModleNoinfo>() {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(baseModule: BaseModleNoinfo) {
    }

    override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
        e.printStackTrace()
    }
}
