/*
 * Adapts Rx responses wrapped in BaseACEModel into callbacks: status 200 hands the data to
 * onSuccess, any other status goes to onException, and transport failures reach onError, which
 * only logs here. Subclasses override onSuccess and usually call super before forwarding the other
 * two.
 */
package duia.living.sdk.core.net.anytimeclassroomexamination;

import com.tencent.mars.xlog.Log;

import duia.living.sdk.core.helper.common.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述:通用返回的处理
 */
public abstract class BaseACEObserver<T> implements Observer<BaseACEModel<T>> {
    private static final String TAG = "DUIA";

    protected BaseACEObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    protected abstract void onSuccess(T model);

    @Override
    public void onNext(BaseACEModel<T> response) {
        // Data may be null on status 200; onSuccess still runs, and only the log line is skipped.
        // Throwables from either callback are caught and logged, so they never reach onError.
        if (200 == response.getStatus()) {
            T result = response.getData();
            if (result != null)
                Logger.e(TAG, "onSuccess:" + result.toString());
            try {
                onSuccess(result);
            } catch (Throwable e) {
                Log.e(TAG, "error:" + result);
            }
        } else {
            try {
                onException(response);
            } catch (Throwable e) {
                Log.e(TAG, "error:" + response);
            }
        }

    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError:" + e.toString());
    }

    /**
     * 状态码不为200时回调
     *
     * @param response 返回的数据
     */
    protected void onException(BaseACEModel response) {
        Log.e(TAG, "onException:" + response.toString());
    }

}
