package com.evdanix.notice.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evdanix.notice.callback.ClickCallbacks;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * The notice title bar's clicks, on RxBinding: only the first click within 300 ms reaches the callback. The
 * subscription lives as long as the bound view.
 */
public class ViewClickUtils {

    private static final String TAG = "ViewClickUtils";

    public static void bindClick(final View v, final ClickCallbacks.ClickCallback callback) {
        RxView.clicks(v).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (callback != null) {
                    callback.onViewClick(v);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(TAG, "click callback failed", throwable);
            }
        });
    }

    public static void bindTextClick(TextView v, ClickCallbacks.ClickCallback callback) {
        bindClick(v, callback);
    }
}
