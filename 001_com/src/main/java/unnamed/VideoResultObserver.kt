/*
 * An RxJava observer that unwraps BaseModle responses. A response with isOk goes to onResult with
 * resInfo. A failed state, a stream error, or no connection at start goes to onFail instead.
 */
package unnamed

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle

import io.reactivex.observers.DisposableObserver

abstract class VideoResultObserver< T> : DisposableObserver<BaseModle<T>>() {

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        onFail(e)
    }

    override fun onStart() {
        super.onStart()
        // When offline, this shows a toast and calls onFail and onComplete. It does not dispose
        // the observer.
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort("网络异常", *arrayOf<Any>())
            onFail(Throwable("网络异常"))
            onComplete()
        }
    }

    open fun onFail(e: Throwable) {

    }

    abstract fun onResult(result: T)

    override fun onNext(t: BaseModle<T>) {
        t.let {

            if (it.isOk) {
                onResult(it.resInfo)
            } else {
                // The failure message includes the response's state and stateInfo.
                onFail(Throwable("state返回异常=" + it.state + "+++" + it.stateInfo))
            }
        }
    }
}
