/*
 * Marker interface adding nothing to ViewPager.PageTransformer's transform method.
 */
package com.android.duia.courses.widget.scaleTabLayout;

import androidx.viewpager.widget.ViewPager;

public interface IViewPagerTransformer extends ViewPager.PageTransformer {

}
