/*
 * Moves the child view vertically in step with the CoordinatorLayout view whose id is R.id.header.
 * Each time the header changes, the child's Y is recomputed from the header's translationY using
 * two dimension resources.
 */
package com.evdanix.bang.ui.alblum.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evdanix.bang.R;

public class XiamiTitleBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Set only by the attribute constructor. Both dimension lookups need it, so the no-argument
     * constructor leaves the behavior unable to compute positions.
     */
    private Context mContext;

    public XiamiTitleBehavior() {
    }

    public XiamiTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isDependOn(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Y = -(1 - translationY / headerOffset) * titleHeight. With translationY 0 the child sits
        // one title height above; with translationY equal to headerOffset it sits at 0; with half
        // of it, at minus half the title height.
        child.setY(-(1 - dependency.getTranslationY() / getHeaderOffset()) * getTitleHeight());
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private int getHeaderOffset() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.header_offset);
    }

    private int getTitleHeight() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.header_title_height);
    }

    private boolean isDependOn(View dependency) {
        // A null dependency, or any view with a different id, does not trigger repositioning.
        return dependency != null && dependency.getId() == R.id.header;
    }
}
