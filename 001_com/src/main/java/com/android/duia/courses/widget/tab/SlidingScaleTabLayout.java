package com.android.duia.courses.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab row of the newer course page (ssx_course_fragment_tab_host_new): one {@link IconTextView} per page, with
 * the title given for it; the selected tab shows its title large, the others small beside their indicator icon. A
 * click on a tab shows its page; a page change selects its tab.
 */
public class SlidingScaleTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private Integer[] icons;
    private int currentTab;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one tab per title for the pager's pages; icons[i] marks tab i while it is not selected. */
    public void setViewPager(ViewPager viewPager, String[] titles, Integer[] icons) {
        this.viewPager = viewPager;
        this.icons = icons;
        tabs.removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            IconTextView tab = new IconTextView(getContext(), null, 0);
            tab.setTitle(titles[i]);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position, true);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        select(currentTab);
    }

    private void select(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            IconTextView tab = (IconTextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setSelect(selected);
            if (selected || icons == null || i >= icons.length) {
                tab.getIcon().setVisibility(View.GONE);
            } else {
                tab.getIcon().setImageResource(icons[i]);
                tab.getIcon().setVisibility(View.VISIBLE);
            }
        }
    }
}
