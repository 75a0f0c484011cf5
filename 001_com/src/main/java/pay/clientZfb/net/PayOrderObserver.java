/*
 * Mirrors the BaseModel observer for PayOrderModel responses. Code 200 hands getData() to
 * onSuccess, and any other code goes to onException. Exceptions thrown by either handler are
 * logged and not rethrown. Stream errors and completion are only logged, and the subscription
 * Disposable is ignored.
 */
package pay.clientZfb.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class PayOrderObserver<T> implements Observer<PayOrderModel<T>> {

    private static final String TAG = "KESTRO";

    protected PayOrderObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(PayOrderModel<T> payOrderModel) {
        // The code field is read directly; for example, 404 or 500 both take the onException path.
        if (200 == payOrderModel.code) {
            T data = payOrderModel.getData();
            if (data != null) {
                Log.e(TAG, "onSuccess:"+data.toString());
            }
            try {
                onSuccess(data);   //请求成功,处理返回的数据
            } catch (Throwable throwable) {
                Log.e(TAG, "error:"+data);
            }
        } else {
            try {
                onException(payOrderModel);   //处理请求错误
            } catch (Throwable throwable) {
                Log.e(TAG, "error:"+payOrderModel);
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
     * The default only logs the whole model.
     */
    protected void onException(PayOrderModel model) {
        Log.e(TAG, "onException:"+model.toString());
    }
}
