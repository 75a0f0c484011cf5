/*
 * An RxJava observer for bang API responses. When isOk holds, the response's resInfo goes to the
 * subclass's onResult. Other states and stream errors are only logged under the tag
 * ResultObserver2, so a subclass never hears of a failure.
 */
package unnamed;

import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * bang 接口的观察者：state 为 0 时把 resInfo 交给 onResult，失败和异常只写日志。
 */
public abstract class ResultObserver2<T> implements Observer<BaseResponse<T>> {

    public abstract void onResult(T result);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isOk()) {
            onResult(response.getResInfo());
        } else {
            AppLogger.e("ResultObserver2", "state:" + response.getState() + " " + response.getStateInfo());
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.e("ResultObserver2", "onError:" + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
