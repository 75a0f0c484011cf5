/*
 * Adapts an RxJava Observer to responses wrapped in BaseModel. onNext sends state 0 to the
 * subclass's onSuccess with the payload and any other state to onException. Exceptions thrown by
 * either handler are logged and not rethrown, so the stream keeps running. Stream errors and
 * completion are only logged, and the subscription Disposable is ignored.
 */
package pay.clientZfb.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.evdanix.tool_core.net.BaseModel;

public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {

    private static final String TAG = "KESTRO";

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<T> baseModel) {
        // A null payload still reaches onSuccess; only the success log line is skipped.
        if (baseModel.getState() == 0) {
            T json = baseModel.getResInfo();
            if (json != null) {
                Log.e(TAG, "onSuccess:"+json.toString());
            }
            try {
                onSuccess(json);   //请求成功,处理返回的数据
            } catch (Throwable throwable) {
                Log.e(TAG, "error:"+json);
            }
        } else {
            try {
                onException(baseModel);   //处理请求错误
            } catch (Throwable throwable) {
                Log.e(TAG, "error:"+baseModel);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(TAG, "onError:"+throwable.toString());
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
    }

    protected abstract void onSuccess(T t);



    /**
     * The default only logs; subclasses override it to react to a non-zero state.
     */
    protected void onException(BaseModel model) {
        Log.e(TAG, "onException:"+model.toString());
    }
}
