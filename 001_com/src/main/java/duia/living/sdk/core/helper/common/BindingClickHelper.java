/*
 * Binds view, adapter, check-box and text events to the listener interfaces in BaseViewImpl
 * through RxBinding, and offers RxJava-based delay, main-thread and repeating-timer helpers. Each
 * binder subscribes once and returns nothing, so the UI subscriptions cannot be disposed by the
 * caller; only doSomeThingDelay and intervalTimer hand their Disposable out through
 * DisposableImpl. Every event path checks the listener for null before calling it, and every error
 * path logs through xlog, with the click and thread helpers also toasting the error in debug
 * builds. The set* methods are plain aliases that delegate to the matching binder.
 */
package duia.living.sdk.core.helper.common;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerViewAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.core.base.BaseViewImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import com.evdanix.tool_core.utils.NetworkUtils;

import unnamed.ToastUtils;

public class BindingClickHelper {

    //300毫秒内只响应第一次点击
    public static void clicks(final View v, final BaseViewImpl.OnClickListener callBack) {
        // throttleFirst lets the first click through and drops the rest until 300 ms have passed
        // since it; clicks at 0, 100 and 350 ms reach the callback at 0 and 350 ms only.
        RxView.clicks(v).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (callBack != null) {
                    // The callback is given the bound view v, not the value the click stream
                    // emits.
                    callBack.onClick(v);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The error is shown as a toast only in debug builds, but it is logged in every
                // build.
                if (DevelopHelper.isDebug()) {
                    ToastUtils.showShortSafe(throwable.toString());
                }
                Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
            }
        });
    }

    //1500毫秒内只响应第一次点击
    public static void noFastClicks(final View v, final BaseViewImpl.OnClickListener callBack) {
        // Same as clicks but with a 1500 ms window; clicks at 0, 1000 and 1600 ms deliver only
        // those at 0 and 1600 ms.
        RxView.clicks(v).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (callBack != null) {
                    callBack.onClick(v);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (DevelopHelper.isDebug()) {
                    ToastUtils.showShortSafe(throwable.toString());
                }
                Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
            }
        });
    }


    /**
     * Delegates to clicks, so this listener uses the 300 ms throttle window.
     */
    public static void setOnClickListener(View v, final BaseViewImpl.OnClickListener callBack) {
        clicks(v, callBack);
    }

    public static void setOnClickListenerNetRequest(final View v, final BaseViewImpl.OnClickListener callBack) {
        // Connectivity is checked on each click; when offline the click shows a message instead of
        // reaching the callback.
        RxView.clicks(v).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The check runs after throttling, so an offline click still opens a 300 ms window
                // in which further clicks are dropped.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                } else if (callBack != null) {
                    callBack.onClick(v);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (DevelopHelper.isDebug()) {
                    ToastUtils.showShortSafe(throwable.toString());
                }
                Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
            }
        });
    }

    public static void recycleDataChanges(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, final BaseViewImpl.DataChangesListener dataChanges) {
        // RxBinding's dataChanges emits the adapter once when subscribed and again on each data
        // change notification, so the listener runs immediately as well as after each notify.
        RxRecyclerViewAdapter.dataChanges(adapter).subscribe(new Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>() {
            @Override
            public void accept(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
                if (dataChanges != null) {
                    dataChanges.onDataChanges(adapter);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // No toast here; adapter stream errors are only logged.
                Log.printErrStackTrace("BindingClickHelper>recycleDataChanges", throwable, "UTF-8", "");
            }
        });
    }

    /**
     * Alias for recycleDataChanges with the same initial emission.
     */
    public static void setRecycleDataChangesListener(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, final BaseViewImpl.DataChangesListener dataChanges) {
        recycleDataChanges(adapter, dataChanges);
    }

    public static void recycleScrollStateChanges(RecyclerView recyclerView, final BaseViewImpl.ScrollStateChangesListener scrollStateChanges) {
        // The listener receives RecyclerView scroll state integers such as the SCROLL_STATE_*
        // constants, one per state change.
        RxRecyclerView.scrollStateChanges(recyclerView).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (scrollStateChanges != null) {
                    scrollStateChanges.onScrollStateChanges(integer);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.printErrStackTrace("BindingClickHelper>recycleScrollStateChanges", throwable, "UTF-8", "");
            }
        });
    }

    public static void setRecycleScrollStateChangesListener(RecyclerView recyclerView, final BaseViewImpl.ScrollStateChangesListener scrollStateChanges) {
        recycleScrollStateChanges(recyclerView, scrollStateChanges);
    }

    /**
     * The stream emits the current checked state on subscribe, so the listener is called once
     * straight away with the box's present value.
     */
    public static void checkedChanges(CheckBox checkeBox, final BaseViewImpl.CheckBoxChanges checkBoxChanges) {
        RxCompoundButton.checkedChanges(checkeBox).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (checkBoxChanges != null) {
                    checkBoxChanges.onCheckBoxChanges(aBoolean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.printErrStackTrace("BindingClickHelper>checkedChanges", throwable, "UTF-8", "");
            }
        });
    }

    public static void setCheckeBoxChangesListener(CheckBox checkeBox, final BaseViewImpl.CheckBoxChanges checkBoxChanges) {
        checkedChanges(checkeBox, checkBoxChanges);
    }


    /**
     * Despite the parameter name this accepts any TextView; the current text is emitted on
     * subscribe, then each change.
     */
    public static void textChanges(TextView checkeBox, final BaseViewImpl.TextViewChanges textViewChanges) {
        RxTextView.textChanges(checkeBox).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                if (textViewChanges != null) {
                    textViewChanges.onTextViewChanges(charSequence);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.printErrStackTrace("BindingClickHelper>textChanges", throwable, "UTF-8", "");
            }
        });
    }

    public static void setTextChangesListener(TextView checkeBox, final BaseViewImpl.TextViewChanges textViewChanges) {
        textChanges(checkeBox, textViewChanges);
    }

    /**
     * @param timeUnit         秒，毫秒
     * @param delay            延迟时间
     * @param mDisposable      订阅时回传Disposable
     * @param doSomeThingDelay 延迟结束后在主线程回调
     */
    public static void doSomeThingDelay(TimeUnit timeUnit, long delay, @Nullable final DisposableImpl mDisposable, final BaseViewImpl.DoSomeThingDelay doSomeThingDelay) {
        // timer emits a single 0L after the delay and completes, so onDelay always receives 0;
        // observeOn moves that call to the main thread, e.g. a delay of 2 with SECONDS calls
        // onDelay(0) on the main thread about two seconds later.
        Observable.timer(delay, timeUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (doSomeThingDelay != null) {
                    doSomeThingDelay.onDelay(aLong);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.printErrStackTrace("BindingClickHelper>doSomeThingDelay", throwable, "UTF-8", "");
            }
        }, new Action() {
            // Completion needs no handling because the single timer value has already been
            // delivered.
            @Override
            public void run() {

            }
        }, new Consumer<Disposable>() {
            // This onSubscribe consumer gives the caller the Disposable before the timer fires, so
            // disposing it cancels the pending callback.
            @Override
            public void accept(Disposable disposable) {
                if (mDisposable != null) {
                    mDisposable.getDisposable(disposable);
                }
            }
        });
    }

    /**
     * Receives the Disposable at subscribe time for both doSomeThingDelay and intervalTimer; the
     * caller owns it and is the only one who can stop those streams.
     */
    public interface DisposableImpl {
        void getDisposable(Disposable disposable);
    }

    //防止快速重复点击
    public static void setOnNoFastClickListener(View v, final BaseViewImpl.OnClickListener callBack) {
        noFastClicks(v, callBack);
    }

    /**
     * Called with the what value passed to runInMainThread.
     */
    public interface MainThreadDoCallBack {
        void mianThreadCallBack(int what);
    }

    /**
     * @param what
     * @param callBack 主线程回调
     */
    public static void runInMainThread(int what, final MainThreadDoCallBack callBack) {
        // subscribeOn schedules the subscription, and with it the emission of what, on the Android
        // main thread, so the callback runs there asynchronously instead of within this call.
        Observable.just(what).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (callBack != null) {
                    callBack.mianThreadCallBack(integer);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (DevelopHelper.isDebug()) {
                    ToastUtils.showShortSafe(throwable.toString());
                }
                // Prints the stack trace to standard error in addition to the xlog record below.
                throwable.printStackTrace();
                Log.printErrStackTrace("BindingClickHelper>runInMainThread", throwable, "UTF-8", "");
            }
        });
    }

    /**
     * Invoked once per tick of intervalTimer; the tick count is not passed on.
     */
    public interface IntervalTimerDoCallBack {
        void intervalTimerCallBack();
    }

    /**
     * @param interval 间隔毫秒数
     * @param mDisposable 订阅时回传Disposable
     * @param callBack 每次间隔在新线程回调
     */
    public static void intervalTimer(int interval, @Nullable final DisposableImpl mDisposable, final IntervalTimerDoCallBack callBack) {
        // Callbacks keep coming every interval ms until the Disposable handed out at subscribe
        // time is disposed; each tick is observed on its own new thread.
        Observable.interval(interval, TimeUnit.MILLISECONDS).observeOn(Schedulers.newThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Without this hand-off nothing could stop the interval, since the Observable
                // itself is not returned.
                if (mDisposable != null) {
                    mDisposable.getDisposable(d);
                }
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // The first call comes one interval after subscribing; with interval 1000
                // callbacks arrive at about 1 s, 2 s, 3 s and so on until disposed.
                if (callBack != null) {
                    callBack.intervalTimerCallBack();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Errors end the interval stream, so no further ticks follow this handler.
                if (DevelopHelper.isDebug()) {
                    ToastUtils.showShortSafe(throwable.toString());
                }
                throwable.printStackTrace();
                Log.printErrStackTrace("BindingClickHelper>runInMainThread", throwable, "UTF-8", "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
