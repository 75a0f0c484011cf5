/*
 * Wraps RxBinding and RxJava streams for throttled clicks, text changes, a delayed callback and a
 * main-thread callback. The click helpers funnel into throttleClicks with a 300 ms or 1500 ms
 * window, and the network-checking variant wraps the caller's listener in another listener before
 * doing so. Exceptions from callbacks go to LOG_ERROR. Of all these helpers, only doSomeThingDelay
 * hands its Disposable to the caller.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 基于 RxBinding 的点击、文本变化、延迟和切主线程工具。订阅不在这里取消，随被绑定的 View 存在。
 */
public class ViewClickUtils {

    private static final String TAG = "ViewClickUtils";

    /**
     * Shared error consumer. Passing it means an exception thrown in a callback ends that
     * subscription and is logged under TAG, instead of going to RxJava's global error handler.
     */
    private static final Consumer<Throwable> LOG_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Log.e(TAG, "callback failed", throwable);
        }
    };

    private static void throttleClicks(final View v, long windowMillis, final OnViewClickListener2 callBack) {
        // throttleFirst lets the first click through and drops the rest until windowMillis has
        // passed from it. With 300, clicks at 0, 200 and 350 ms call back at 0 and 350.
        RxView.clicks(v).throttleFirst(windowMillis, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // A null callBack still subscribes, so clicks are then consumed with no effect.
                if (callBack != null) {
                    callBack.onClick(v);
                }
            }
        }, LOG_ERROR);
    }

    //300毫秒内只响应第一次点击
    public static void clicks(View v, OnViewClickListener2 callBack) {
        throttleClicks(v, 300, callBack);
    }

    //1500毫秒内只响应第一次点击
    public static void noFastClicks(View v, OnViewClickListener2 callBack) {
        throttleClicks(v, 1500, callBack);
    }

    public static void setOnClickListener(View v, OnViewClickListener2 callBack) {
        clicks(v, callBack);
    }

    //防止快速重复点击
    public static void setOnNoFastClickListener(View v, OnViewClickListener2 callBack) {
        noFastClicks(v, callBack);
    }

    // 每次点击时检查网络，没有网络则只提示，不回调
    public static void setOnClickListenerNetRequest(View v, final OnViewClickListener2 callBack) {
        // The network check runs after throttling, so a dropped click neither toasts nor calls
        // back. Without a connection only the toast shows, and callBack is not called.
        clicks(v, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils2.hasNetWorkConection()) {
                    ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                } else if (callBack != null) {
                    callBack.onClick(view);
                }
            }
        });
    }

    public static void setTextChangesListener(TextView textView, final TextViewChangesListener listener) {
        // textChanges emits the current text once on subscribe, so listener is called at once with
        // the initial text as well as on each later edit.
        RxTextView.textChanges(textView).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                if (listener != null) {
                    listener.onTextViewChanges(charSequence);
                }
            }
        }, LOG_ERROR);
    }

    public interface DelayDisposableCallback {
        void getDisposable(Disposable disposable);
    }

    /**
     * @param timeUnit      秒，毫秒
     * @param delay         延迟时间
     * @param disposable    订阅时回传 Disposable，可用来取消
     * @param delayCallback 延迟结束后在主线程回调
     */
    public static void doSomeThingDelay(TimeUnit timeUnit, long delay, @Nullable final DelayDisposableCallback disposable,
                                        final DelayCallback delayCallback) {
        // timer emits 0 once after the delay and then completes. observeOn moves that emission to
        // the main thread, so onDelay always receives 0.
        Observable.timer(delay, timeUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (delayCallback != null) {
                    delayCallback.onDelay(aLong);
                }
            }
        }, LOG_ERROR, new Action() {
            @Override
            public void run() {
            }
        }, new Consumer<Disposable>() {
            // The onSubscribe consumer passes the Disposable out before the delay starts, so the
            // caller can dispose it to stop onDelay from running.
            @Override
            public void accept(Disposable d) {
                if (disposable != null) {
                    disposable.getDisposable(d);
                }
            }
        });
    }

    public interface MainThreadCallback {
        void mianThreadCallBack(int what);
    }

    // 在主线程回调，what 原样传回
    public static void runInMainThread(int what, final MainThreadCallback callBack) {
        // Subscription is scheduled on the main thread and just emits during it, so
        // mianThreadCallBack runs later on the main thread even when called from it, with what
        // passed back unchanged.
        Observable.just(what).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (callBack != null) {
                    callBack.mianThreadCallBack(integer);
                }
            }
        }, LOG_ERROR);
    }
}
