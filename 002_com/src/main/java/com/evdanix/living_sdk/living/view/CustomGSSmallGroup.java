/*
 * A RelativeLayout that takes no part in touch handling. dispatchTouchEvent returns false without
 * passing events to itself or its children, so touches go back to the parent.
 */
package com.evdanix.living_sdk.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomGSSmallGroup extends RelativeLayout {

	public CustomGSSmallGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomGSSmallGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGSSmallGroup(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Not reached through dispatch here, because the dispatchTouchEvent override never calls
		// super.
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return false;
	}

}
