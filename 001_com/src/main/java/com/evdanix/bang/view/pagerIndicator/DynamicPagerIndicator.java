/*
 * Builds a horizontal row of tabs from a ViewPager's adapter and keeps it in step with the pager.
 * setViewPager creates one PagerTabView per page and wires taps to setCurrentItem. Page changes
 * come back through the listener into select, which updates the bold state, scrolls the tab into
 * view and triggers the underline drawn in onDraw. The field current is the shared state between
 * select and onDraw.
 */
package com.evdanix.bang.view.pagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs, one PagerTabView per page of the ViewPager titled with the adapter's
 * page title. Tapping a tab shows its page; the current tab is bold and underlined.
 */
public class DynamicPagerIndicator extends HorizontalScrollView {

    /**
     * The single child of the scroll view. Each tab's index in this row equals its page index.
     */
    private final LinearLayout tabs;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * The selected page index. onDraw reads it to place the underline.
     */
    private int current;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public DynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the row to the full width when the tabs are narrower than the
        // view.
        setFillViewport(true);
        // Needed so onDraw runs for this container view. Without it the underline would not be
        // drawn.
        setWillNotDraw(false);
        linePaint.setColor(Color.rgb(0x1B, 0xB2, 0x6A));
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter must be set on the pager before this call. Tabs are built once here, so later
     * adapter changes are not reflected until this is called again.
     */
    public void setViewPager(ViewPager pager) {
        // Removes the listener from any previous pager, so two pagers cannot both drive the
        // selection.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp of padding on every side of each tab, in pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click lambda opens its own page.
            final int page = i;
            PagerTabView tab = new PagerTabView(getContext());
            TextView text = tab.getTabTextView();
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab instead of failing.
            text.setText(title == null ? "" : title);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Selects the pager's current page, since onPageSelected does not fire for the page
        // already shown.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView text = ((PagerTabView) tabs.getChildAt(i)).getTabTextView();
            // Only the tab at position is bold and every other tab is normal. A tab with no text
            // view is skipped.
            if (text != null) text.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = tabs.getChildAt(position);
        // Centres the tab in the view. Example: left 300, tab width 100, view width 400 gives a
        // scroll to 150. For early tabs, max(0, …) stops a negative scroll. Before layout all
        // widths are 0.
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        // Redraws so onDraw moves the underline to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An out-of-range index returns null, so no underline is drawn when there are no tabs.
        View tab = tabs.getChildAt(current);
        if (tab == null) return;
        // The underline is 2dp high, drawn along the bottom edge across the current tab's
        // left-to-right span.
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), linePaint);
    }
}
