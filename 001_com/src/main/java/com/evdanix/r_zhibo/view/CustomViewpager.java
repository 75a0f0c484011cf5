/*
 * A ViewPager whose swiping is off until setScanScroll(true) is called. The overridden touch and
 * intercept handlers return false while swiping is disabled, yet setCurrentItem still switches
 * pages from code.
 */
package com.evdanix.r_zhibo.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.androidannotations.annotations.EView;

@EView
public class CustomViewpager extends ViewPager {

	/**
	 * Starts false, so a freshly inflated pager ignores swipes.
	 */
	private boolean isCanScroll = false;

	public CustomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false neither consumes nor handles the gesture, so touches reach the page
		// content instead of moving the pager.
		return isCanScroll ? super.onTouchEvent(ev) : false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Declining to intercept keeps child views receiving the whole gesture while swiping is
		// disabled.
		return isCanScroll ? super.onInterceptTouchEvent(ev) : false;
	}
}
