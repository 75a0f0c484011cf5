// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator.ScrollIndicatorView): tabs that keep their own
// width in a horizontally scrolling row, which scrolls to keep the selected tab in view; with
// split auto, tabs narrower in total than the view are stretched to fill it. Pinned first tabs are
// not drawn apart here: the pinned settings are kept and change nothing.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;
    private boolean splitAuto;
    private boolean pinnedTabView;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new FixedIndicatorView(context);
        tabs.setWrapTabs(true, false);
        addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        tabs.setWrapTabs(true, splitAuto);
    }

    public boolean isSplitAuto() {
        return splitAuto;
    }

    public void setPinnedTabView(boolean pinned) {
        pinnedTabView = pinned;
    }

    public void setPinnedShadow(int shadowResId, int shadowHeight) {
    }

    public void setPinnedShadow(Drawable headShadow, int shadowHeight) {
    }

    public void setPinnedTabBg(Drawable pinnedViewBg) {
    }

    public void setPinnedTabBgColor(int color) {
    }

    public void setPinnedTabBgId(int pinnedViewBgId) {
    }

    private void scrollToTab(int item) {
        final View tab = tabs.getItemView(item);
        if (tab == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return tabs.getIndicatorAdapter();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        tabs.setCurrentItem(item, anim);
        scrollToTab(item);
    }

    @Override
    public int getCurrentItem() {
        return tabs.getCurrentItem();
    }

    @Override
    public int getPreSelectItem() {
        return tabs.getPreSelectItem();
    }

    @Override
    public View getItemView(int item) {
        return tabs.getItemView(item);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        tabs.setOnItemSelectListener(onItemSelectedListener);
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return tabs.getOnItemSelectListener();
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener onIndicatorItemClickListener) {
        tabs.setOnIndicatorItemClickListener(onIndicatorItemClickListener);
    }

    @Override
    public OnIndicatorItemClickListener getOnIndicatorItemClickListener() {
        return tabs.getOnIndicatorItemClickListener();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        tabs.setOnTransitionListener(onTransitionListener);
    }

    @Override
    public OnTransitionListener getOnTransitionListener() {
        return tabs.getOnTransitionListener();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }

    @Override
    public void setItemClickable(boolean clickable) {
        tabs.setItemClickable(clickable);
    }

    @Override
    public boolean isItemClickable() {
        return tabs.isItemClickable();
    }
}
