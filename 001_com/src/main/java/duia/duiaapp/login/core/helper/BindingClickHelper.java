/*
 * Binds Android views to callbacks through RxBinding streams. Click streams are throttled, while
 * checked-state and text streams pass every event. Each stream forwards events to an optional
 * BaseViewImpl callback and sends errors to the Mars xlog error log. The returned subscriptions
 * are not kept, so each binding lasts as long as its view emits events.
 */
package duia.duiaapp.login.core.helper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import duia.living.sdk.core.base.BaseViewImpl;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;
import unnamed.ToastUtils;

public class BindingClickHelper {
    public static void clicks(final View view, final BaseViewImpl.OnClickListener callBack) {
        // throttleFirst lets the first click through and drops the rest for 300 ms. For example,
        // taps at 0, 100 and 350 ms produce callbacks at 0 and 350 ms.
        RxView.clicks(view)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A null callBack still subscribes, so clicks are consumed and ignored.
                        if (callBack != null) {
                            callBack.onClick(view);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The throwable text is toasted only when DevelopHelper reports a
                        // debuggable build. It is written to the xlog error log in every case.
                        if (DevelopHelper.isDebug()) {
                            ToastUtils.showShortSafe(throwable.toString());
                        }
                        com.tencent.mars.xlog.Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
                    }
                });
    }

    public static void setOnClickListener(final View view, final BaseViewImpl.OnClickListener listener) {
        // Plain alias of clicks, so it gets the same 300 ms throttle and error handling.
        clicks(view, listener);
    }

    /** The same throttled click for the tool_core pages (their OnViewClickListener2). */
    public static void setOnClickListener(final View view, final OnViewClickListener2 listener) {
        // Throttling here is handled by ViewClickUtils, not by the RxView stream above.
        ViewClickUtils.setOnClickListener(view, listener);
    }

    public static void checkedChanges(final CheckBox view, final BaseViewImpl.CheckBoxChanges checkBoxChanges) {
        // No throttle is applied. RxBinding's checkedChanges emits the current checked state as
        // soon as it subscribes, so the callback fires once immediately and then on each toggle.
        RxCompoundButton.checkedChanges(view)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (checkBoxChanges != null) {
                            checkBoxChanges.onCheckBoxChanges(aBoolean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        com.tencent.mars.xlog.Log.printErrStackTrace("BindingClickHelper>checkedChanges", throwable, "UTF-8", "");
                    }
                });
    }

    public static void textChanges(final TextView view, final BaseViewImpl.TextViewChanges textViewChanges) {
        // Also emits the current text right away and then every change. With no throttle, each
        // keystroke reaches the callback.
        RxTextView.textChanges(view).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                if (textViewChanges != null) {
                    textViewChanges.onTextViewChanges(charSequence);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                com.tencent.mars.xlog.Log.printErrStackTrace("BindingClickHelper>textChanges", throwable, "UTF-8", "");
            }
        });
    }

    public static void setTextChangesListener(final TextView view, final BaseViewImpl.TextViewChanges textViewChanges) {
        textChanges(view, textViewChanges);
    }

    public interface DisposableImpl {
        void getDisposable(Disposable disposable);
    }
}
