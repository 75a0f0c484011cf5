/*
 * Builds one TextView tab per page of the attached ViewPager and keeps the selection in
 * currentTab, which select updates from clicks, setCurrentTab and the pager's page changes. select
 * restyles every tab, scrolls the row to center the chosen one and recomputes the indicator
 * rectangle that onDraw paints. setViewPager must come before notifyDataSetChanged, because
 * building the tabs reads the pager's adapter.
 */
package com.android.duia.courses.widget.scaleTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.TabSelectListener;

/**
 * The tab row of the course pages: the ViewPager's page titles side by side, the selected one larger and bold with
 * an indicator bar under it. A click on a tab shows its page (the listener hears onTabSelect, or onTabReselect when
 * it was already selected); a page change selects its tab.
 */
public class SlidingScaleTabLayout extends HorizontalScrollView {

    private static final float TEXT_SIZE_SP = 15f;
    private static final float SELECTED_TEXT_SIZE_SP = 18f;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private TabSelectListener listener;
    private int currentTab;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // This lets onDraw run, and onDraw paints the indicator bar.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.rgb(0xE1, 0xBB, 0x69));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        if (viewPager != null && currentTab >= 0) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        // A negative index leaves the pager alone but still reaches select, which then marks no
        // tab and, because getChildAt returns null, clears the indicator.
        select(currentTab);
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so it must be called again after the adapter's pages or
        // titles change; a null adapter gives an empty row.
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the selected tab only reports a reselect; clicking another tab
                    // moves the pager, whose page-change callback then runs select.
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        viewPager.setCurrentItem(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            // Weight 1 in a row stretched to the viewport spreads the spare width over the tabs
            // when they all fit on screen.
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? SELECTED_TEXT_SIZE_SP : TEXT_SIZE_SP);
            tab.setTextColor(selected ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
        }
        final View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Posted rather than run at once, so it reads the tab's position after the restyling
            // above. Example: tab left 300, tab width 100 and view width 400 give scroll x 300 -
            // 150 = 150, which centers the tab.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        calcIndicatorRect();
    }

    /** Places the indicator bar under the selected tab. */
    public void calcIndicatorRect() {
        View tab = tabs.getChildAt(currentTab);
        if (tab == null) {
            indicatorRect.setEmpty();
        } else {
            // With density 2 the bar is 4 px high and at most 40 px wide; a tab from 100 to 200
            // gives a bar from 130 to 170 along the bottom edge.
            float height = 2 * getResources().getDisplayMetrics().density;
            float width = Math.min(tab.getWidth(), 20 * getResources().getDisplayMetrics().density);
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            indicatorRect.set(center - width / 2f, getHeight() - height, center + width / 2f, getHeight());
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab bounds are known only after layout, so the bar is placed again here; the call from
        // select may still see the old bounds.
        calcIndicatorRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty rectangle, as when no tab exists at currentTab, draws nothing.
        if (!indicatorRect.isEmpty()) {
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
    }
}
