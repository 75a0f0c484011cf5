package com.evdanix.ai_class.ui.queryresult;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import unnamed.ShareImgStateListener;

/**
 * The query-result page's "supportJs" bridge: the page tells the app which share image state it is
 * in, handed to the page's listener on the main thread.
 */
class SupportJsInterface {

    private final ShareImgStateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    SupportJsInterface(ShareImgStateListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void setShareImgState(final int shareImgState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.setShareImgState(shareImgState);
            }
        });
    }
}
