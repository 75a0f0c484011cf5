/*
 * Reports this WebView's scrolling to a single listener. Each onScrollChanged call first lets the
 * WebView handle the scroll. When a listener is set, it then reports at most one of page end or
 * page top, followed on every call by the scroll deltas.
 */
package com.evdanix.posters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling: each move (with its deltas), and reaching the top or the
 * end of the page.
 */
public class PosterWebView extends WebView {

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScroll(int dx, int dy);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public PosterWebView(Context context) {
        super(context);
    }

    public PosterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PosterWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // getContentHeight is in CSS pixels, so it is scaled to view pixels before the comparison.
        // For example, 2000 scaled, height 800 and t 1200 give 0, which means end.
        float contentHeight = getContentHeight() * getScale();
        // The tolerance of 1 absorbs float rounding. End is tested first, so a page shorter than
        // the view (content 500, height 800, t 0 gives -300) reports only onPageEnd.
        if (contentHeight - (getHeight() + t) <= 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        }
        // The deltas are new minus old, so dy is negative when scrolling up.
        mOnScrollChangeListener.onScroll(l - oldl, t - oldt);
    }
}
