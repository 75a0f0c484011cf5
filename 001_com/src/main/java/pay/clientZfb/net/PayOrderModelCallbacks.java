/*
 * Callback contract for a PayOrderModel request: subscription, transport error, success payload,
 * or a non-success PayOrderModel.
 */
package pay.clientZfb.net;

import io.reactivex.disposables.Disposable;

public interface PayOrderModelCallbacks<T> {

    void onError(Throwable throwable);

    void onSubscribe(Disposable d);

    void onSuccess(T data);

    void onException(PayOrderModel m);
}
