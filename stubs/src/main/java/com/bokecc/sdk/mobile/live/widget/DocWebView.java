// Stand-in for the CC (bokecc) live SDK's document web view (com.bokecc.sdk.mobile.live.widget.DocWebView; the
// SDK's binary is not served here): a WebView sized to its parent that loads the document player page and
// hands each document event (page turns, drawings, animations, history) to the page as a call of the
// JavaScript function of the same name with the JSON text. Scrolling can be turned off. The SDK's
// setDocViewListener and setScaleType take types nested in the project's own DocView, which this module
// compiles before and cannot name, so they are not here.
package com.bokecc.sdk.mobile.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.webkit.WebView;
import org.json.JSONObject;

public class DocWebView extends WebView {

    private int parentWidth;
    private int parentHeight;
    private boolean scrollable = true;

    @SuppressLint("SetJavaScriptEnabled")
    public DocWebView(Context context, int parentWidth, int parentHeight) {
        super(context);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        getSettings().setJavaScriptEnabled(true);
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
