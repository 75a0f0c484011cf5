/*
 * Runs a callback repeatedly on the main thread at a fixed period until the caller disposes the
 * returned Disposable.
 */
package unnamed

import com.tencent.mars.xlog.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object RxTimer {
fun interval(milliseconds: Long, update: () -> Unit): Disposable =
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An error is logged and ends the interval, so later ticks stop.
                    update()
                }) { e -> Log.e("timer", e.message) }
}
