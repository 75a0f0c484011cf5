/*
 * Draws equal-width tab titles, with the selected title dark, and a short green bar under the
 * current tab. The position lives in index and offset. A tap goes through selectTab, and when a
 * ViewPager is attached the strip also follows its page events: scrolling slides the bar by the
 * page offset, and page selection fires the end callback. Without a pager, selectTab fires both
 * the start and end callbacks itself.
 */
package com.evdanix.duiba.duiabang_core.view.navigationtip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 标签栏：等宽排列的标题，选中标题下画一条指示线；点击标题切换，可与 ViewPager 联动。
 */
public class NavigationTabStrip extends View implements ViewPager.OnPageChangeListener {

    /**
     * 选中标签变化：切换开始和结束时各回调一次
     */
    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    /**
     * Never null, because setTitles replaces null with an empty array. Drawing and touch handling
     * both skip an empty array.
     */
    private String[] titles = new String[0];
    private int index;
    /**
     * The fraction of the way from index toward the next tab. It runs from 0 up to just below 1
     * while a pager scrolls and is reset to 0 on a direct selection.
     */
    private float offset;
    private ViewPager viewPager;
    private OnTabStripSelectedIndexListener listener;

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int activeColor = Color.parseColor("#333333");
    private final int inactiveColor = Color.parseColor("#999999");
    private final float stripHeight;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        stripPaint.setColor(Color.parseColor("#4bc46e"));
        stripHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String... titles) {
        this.titles = titles == null ? new String[0] : titles;
        // An index past the new end resets to 0 so the bar stays on an existing tab. For example,
        // index 4 with three new titles becomes 0.
        if (index >= this.titles.length) {
            index = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager first so the strip stops receiving its page events.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // Syncs the selection to the pager's current page without firing any callback.
            index = viewPager.getCurrentItem();
            offset = 0;
        }
        invalidate();
    }

    /**
     * 选中第 tabIndex 个标签；有 ViewPager 时同时切换页面
     */
    private void selectTab(int tabIndex) {
        // Out-of-range indexes and taps on the current tab return early, so no callback fires for
        // them.
        if (tabIndex < 0 || tabIndex >= titles.length || tabIndex == index) {
            return;
        }
        if (listener != null) {
            listener.onStartTabSelected(titles[tabIndex], tabIndex);
        }
        index = tabIndex;
        offset = 0;
        if (viewPager != null) {
            // With a pager, the end callback comes later from onPageSelected once the pager
            // changes page. Without a pager, it fires here at once.
            viewPager.setCurrentItem(tabIndex, true);
        } else if (listener != null) {
            listener.onEndTabSelected(titles[tabIndex], tabIndex);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = titlePaint.getFontMetrics();
        // The height is twice the text line height plus the bar height and vertical padding. For
        // example, a 20 px line, a 4 px bar and no padding give 44 px, which resolveSize then fits
        // to the parent's limits.
        int height = (int) ((fm.descent - fm.ascent) * 2 + stripHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / titles.length;
        Paint.FontMetrics fm = titlePaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline below the view's middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < titles.length; i++) {
            titlePaint.setColor(i == index ? activeColor : inactiveColor);
            if (titles[i] != null) {
                canvas.drawText(titles[i], tabWidth * i + tabWidth / 2f, baseline, titlePaint);
            }
        }
        float stripWidth = tabWidth / 3f;
        // The bar is a third of a tab wide, centred in its tab and shifted by offset. For example,
        // a 300 px strip with three tabs has 100 px tabs and a 33.3 px bar; at index 1 with offset
        // 0.5, the bar's left edge is 100 × 1.5 + 33.3 = 183.3.
        float left = tabWidth * (index + offset) + (tabWidth - stripWidth) / 2f;
        canvas.drawRect(left, getHeight() - stripHeight, left + stripWidth, getHeight(), stripPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length > 0) {
            // The tab under the finger is x divided by the tab width. The min call clamps a touch
            // at the far right edge, where x equals the width, to the last tab.
            int tab = (int) (event.getX() / ((float) getWidth() / titles.length));
            selectTab(Math.min(tab, titles.length - 1));
        }
        // Returns true for every event, including ACTION_DOWN, so the view keeps getting the
        // gesture and ACTION_UP arrives.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a page scrolls, position is the page on the left of the visible pair, so index
        // plus offset puts the bar between the two tabs.
        index = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        index = position;
        invalidate();
        // Pages beyond the titles are skipped so the callback never reads past the array.
        if (listener != null && position < titles.length) {
            listener.onEndTabSelected(titles[position], position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
