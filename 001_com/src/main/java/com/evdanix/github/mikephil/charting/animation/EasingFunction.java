package com.evdanix.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

/**
 * Interface for the easing functions to be used with animations
 * 
 * 
 */
@SuppressLint("NewApi")
public interface EasingFunction extends TimeInterpolator {

	/**
	 * The input runs from 0 to 1 across the animation and is mapped to the eased progress.
	 */
	@Override
	public float getInterpolation(float input);
}
