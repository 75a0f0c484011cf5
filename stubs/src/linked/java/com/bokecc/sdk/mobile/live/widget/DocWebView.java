// Stand-in for the CC (bokecc) live SDK's document web view (com.bokecc.sdk.mobile.live.widget.DocWebView; the
// SDK's binary is not served here): a WebView sized to its parent that loads the document player page and
// hands each document event (page turns, drawings, animations, history) to the page as a call of the
// JavaScript function of the same name with the JSON text. Scrolling can be turned off. The scale type goes
// to the page the same way; the listener hears the page's load result as a DocView.DocEvent value. It takes
// types nested in the project's own DocView, so it is compiled with the app (stubs/src/linked).
package com.bokecc.sdk.mobile.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.json.JSONObject;

public class DocWebView extends WebView {

    private int parentWidth;
    private int parentHeight;
    private boolean scrollable = true;
    private DocView.DocViewEventListener docViewListener;

    @SuppressLint("SetJavaScriptEnabled")
    public DocWebView(Context context, int parentWidth, int parentHeight) {
        super(context);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                report(DocView.DocEvent.DOC_DP_LOAD_COMPLETE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    report(DocView.DocEvent.DOC_DP_LOAD_ERROR);
                }
            }
        });
    }

    public void setDocViewListener(DocView.DocViewEventListener listener) {
        this.docViewListener = listener;
    }

    public void setScaleType(DocView.ScaleType scaleType) {
        callPage("setScaleType", scaleType.name());
    }

    private void report(DocView.DocEvent event) {
        if (docViewListener != null) {
            docViewListener.docLoadCompleteFailedWithIndex(event.value());
        }
    }

    public void loadDpFramework(String url) {
        loadUrl(url);
    }

    public void changeParentRect(int parentWidth, int parentHeight) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        requestLayout();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setBackgroundColor(String color) {
        setBackgroundColor(Color.parseColor(color));
    }

    public void changePage(String data) {
        callPage("changePage", data);
    }

    public void cacheAndDraw(String data) {
        callPage("cacheAndDraw", data);
    }

    public void cacheHistoryDraws(String data) {
        callPage("cacheHistoryDraws", data);
    }

    public void animationChange(String data) {
        callPage("animationChange", data);
    }

    public void setHistoryMeta(String data) {
        callPage("setHistoryMeta", data);
    }

    public void clearDrawInfo() {
        callPage("clearDrawInfo", null);
    }

    public void clearDrawInfo2() {
        callPage("clearDrawInfo", null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    private void callPage(final String function, String data) {
        final String argument = data == null ? "" : JSONObject.quote(data);
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(function + "(" + argument + ")", null);
            }
        });
    }
}
