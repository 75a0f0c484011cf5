/*
 * Reports each scroll change to one optional listener as exactly one of three events (end, top or
 * plain scroll), and can swallow all touch input while a flag is set. The flag changes only
 * through setmIsBanTouchScreen from outside. When no listener is set, a scroll change does nothing
 * beyond the base class.
 */
package com.evdanix.duiba.luntan.topicdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * The topic detail page's web view: it tells its listener when the page scrolls, reaches its top
 * or its end (TopicDetailActivity loads more replies at the end), and can refuse touches while the
 * page is being moved by the reply-list script (banTouchEvent / resumeBanTouchEvent).
 */
public class ScrollListennerWebView extends WebView {

    public interface WebViewScrollListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private WebViewScrollListener mOnScrollChangeListener;
    private boolean mIsBanTouchScreen = false;

    public ScrollListennerWebView(Context context) {
        super(context);
    }

    public ScrollListennerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListennerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(WebViewScrollListener listener) {
        mOnScrollChangeListener = listener;
    }

    public void setmIsBanTouchScreen(boolean banTouchScreen) {
        mIsBanTouchScreen = banTouchScreen;
    }

    public boolean isBanTouchiTouchEvent() {
        return mIsBanTouchScreen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true claims the event, so neither the page nor any child view sees it while
        // the ban is on.
        if (mIsBanTouchScreen) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // getContentHeight is in page units, and scaling it gives view pixels. For example, 1000
        // at scale 2 is 2000; with a height of 800 at scrollY 1200 the gap is 0, so the end is
        // reported.
        float contentHeight = getContentHeight() * getScale();
        float shownBottom = getHeight() + getWebScrollY();
        // The end test comes first, so a page shorter than the view reports its end and never its
        // top.
        if (contentHeight - shownBottom < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getWebScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
