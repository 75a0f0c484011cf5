// Stand-in for android-weak-handler (com.badoo.mobile.util.WeakHandler; not served here): a Handler
// on the main thread (or the creating thread's looper) for posting runnables and messages.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {

    private final Handler handler;

    public WeakHandler() {
        handler = new Handler(looper());
    }

    public WeakHandler(Handler.Callback callback) {
        handler = new Handler(looper(), callback);
    }

    /**
     * Falls back to the main looper on a thread without one, where the library's constructors
     * would throw.
     */
    private static Looper looper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
