/*
 * A ScrollIndicatorView whose one change in behaviour is in onInterceptTouchEvent. It remembers
 * where a gesture went down and takes over the gesture once the finger has moved more than 10
 * pixels vertically, so the rest of that drag reaches this view's own touch handling instead of a
 * child tab view. Every other override only forwards its arguments to ScrollIndicatorView and
 * returns its result unchanged, so adapter, selection, listener and pinned-tab behaviour are the
 * library's own.
 */
package com.evdanix.ai_class.ui_new.report.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class MyScrollIndicatorView extends ScrollIndicatorView {

    /**
     * Raw screen coordinates of the most recent ACTION_DOWN, kept across calls because each
     * ACTION_MOVE of the same gesture is measured against them; raw values stay comparable even if
     * the view itself scrolls during the drag.
     */
    private int downX;
    private int downY;
    /**
     * The two-argument form is the one the layout inflater calls, so this view can be declared in
     * XML; no constructor taking only a Context is provided.
     */
    public MyScrollIndicatorView(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Dispatch is left to the superclass, which as a ViewGroup consults onInterceptTouchEvent
        // below before handing events to children.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public Indicator.IndicatorAdapter getIndicatorAdapter() {
        return super.getIndicatorAdapter();
    }

    @Override
    public View getItemView(int position) {
        return super.getItemView(position);
    }

    @Override
    public Indicator.OnIndicatorItemClickListener getOnIndicatorItemClickListener() {
        return super.getOnIndicatorItemClickListener();
    }

    @Override
    public Indicator.OnItemSelectedListener getOnItemSelectListener() {
        return super.getOnItemSelectListener();
    }

    @Override
    public Indicator.OnTransitionListener getOnTransitionListener() {
        return super.getOnTransitionListener();
    }

    @Override
    public int getPreSelectItem() {
        return super.getPreSelectItem();
    }

    @Override
    public boolean isItemClickable() {
        return super.isItemClickable();
    }

    @Override
    public boolean isSplitAuto() {
        return super.isSplitAuto();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returning true is the ViewGroup way to take a gesture: the child under the finger gets
     * ACTION_CANCEL and later events of that gesture go to this view's onTouchEvent. Example: down
     * at rawY 400, a move to 412 gives 12 > 10 and is intercepted, while a move to 408 gives 8 and
     * falls through to the superclass.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() is compared without masking, so secondary-pointer actions, which carry a
        // pointer index, match neither case and go straight to the superclass.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The down event is only recorded here, then still passed to the superclass so its
                // own gesture state starts as usual.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal movement is never tested here, so sideways scrolling of the tabs is
                // decided by the superclass alone.
                int moveY = (int) ev.getRawY();
                Log.e("MyScrollIndicator","moveY:"+moveY+" downY "+ downY);
                if (Math.abs(moveY - downY) > 10) { //当手指纵向拖动值大于10px时，拦截事件
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setAdapter(Indicator.IndicatorAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setCurrentItem(int currentItem) {
        super.setCurrentItem(currentItem);
    }

    @Override
    public void setCurrentItem(int currentItem, boolean fromUser) {
        super.setCurrentItem(currentItem, fromUser);
    }

    @Override
    public void setItemClickable(boolean is) {
        super.setItemClickable(is);
    }

    @Override
    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener onIndicatorItemClickListener) {
        super.setOnIndicatorItemClickListener(onIndicatorItemClickListener);
    }

    @Override
    public void setOnItemSelectListener(Indicator.OnItemSelectedListener onItemSelectListener) {
        super.setOnItemSelectListener(onItemSelectListener);
    }

    @Override
    public void setOnTransitionListener(Indicator.OnTransitionListener onTransitionListener) {
        super.setOnTransitionListener(onTransitionListener);
    }

    @Override
    public void setPinnedShadow(int shadowResId, int shadowHeight) {
        super.setPinnedShadow(shadowResId, shadowHeight);
    }

    @Override
    public void setPinnedShadow(Drawable headShadow, int shadowHeight) {
        super.setPinnedShadow(headShadow, shadowHeight);
    }

    @Override
    public void setPinnedTabBg(Drawable pinnedViewBg) {
        super.setPinnedTabBg(pinnedViewBg);
    }

    @Override
    public void setPinnedTabBgColor(int color) {
        super.setPinnedTabBgColor(color);
    }

    @Override
    public void setPinnedTabBgId(int pinnedViewBgId) {
        super.setPinnedTabBgId(pinnedViewBgId);
    }

    @Override
    public void setPinnedTabView(boolean pinned) {
        super.setPinnedTabView(pinned);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        super.setScrollBar(scrollBar);
    }

    @Override
    public void setSplitAuto(boolean splitAuto) {
        super.setSplitAuto(splitAuto);
    }
}
