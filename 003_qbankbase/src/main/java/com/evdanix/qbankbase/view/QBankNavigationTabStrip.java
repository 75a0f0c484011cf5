/*
 * Keeps the tab row and the linked ViewPager in step both ways. A tab tap goes through setTabIndex
 * to the pager. The pager's callbacks move the strip while a page is dragged (onPageScrolled) and
 * mark the tab once a page is settled (onPageSelected). selectedIndex and stripPosition are the
 * state onDraw reads. setTitles has to run before setTabIndex can take an index, because an index
 * is checked against the tabs that are present.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Written for the older slide page: a row of equal tabs, one a page of the linked ViewPager, with
 * a rounded strip of the given weight under the selected tab that slides to the next one over the
 * animation duration. A tap on a tab selects its page.
 */
public class QBankNavigationTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF stripRect = new RectF();
    private ViewPager viewPager;
    private float stripWeight;
    private float cornersRadius;
    private int animationDuration;
    /**
     * Counted in tabs, not pixels, and may be fractional: 1.25 means a quarter of the way from tab
     * 1 to tab 2. onDraw multiplies it by the tab width.
     */
    private float stripPosition;
    private int selectedIndex;

    public QBankNavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout normally skips onDraw, so without this line the strip would never be
        // painted.
        setWillNotDraw(false);
        stripPaint.setColor(Color.BLACK);
    }

    public void setStripWeight(float stripWeight) {
        this.stripWeight = stripWeight;
        invalidate();
    }

    public void setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        invalidate();
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setStripColor(int color) {
        stripPaint.setColor(color);
        invalidate();
    }

    public void setTitles(String... titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // The bottom padding keeps the text clear of the strip, using the weight set at this
            // moment, so setStripWeight should come before setTitles.
            tab.setPadding(0, 0, 0, (int) stripWeight);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabIndex(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the old selection when it still fits: selected 3 with two new titles gives 1, and
        // no titles gives 0.
        selectedIndex = Math.min(selectedIndex, Math.max(0, titles.length - 1));
        stripPosition = selectedIndex;
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    public int getTabIndex() {
        return selectedIndex;
    }

    public void setTabIndex(int index) {
        // An index outside the tabs is ignored, which includes every index before setTitles has
        // added any tab.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            // animationDuration is read only here, as an on/off choice of a smooth pager scroll.
            viewPager.setCurrentItem(index, animationDuration > 0);
        }
        selectedIndex = index;
        stripPosition = index;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedIndex);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, position 0 with an offset of 0.4 puts the strip 0.4 tab widths from the
        // left.
        stripPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected tab changes here; the strip position is left to onPageScrolled.
        selectedIndex = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        // With no tabs or no weight, nothing is drawn, and the division by count below never sees
        // zero.
        if (count == 0 || stripWeight <= 0) {
            return;
        }
        // For example, a width of 600 with 3 tabs gives 200 per tab; at stripPosition 1.5 the
        // strip spans 300 to 500 and fills the bottom stripWeight pixels.
        float tabWidth = (float) getWidth() / count;
        float left = stripPosition * tabWidth;
        stripRect.set(left, getHeight() - stripWeight, left + tabWidth, getHeight());
        canvas.drawRoundRect(stripRect, cornersRadius, cornersRadius, stripPaint);
    }
}
