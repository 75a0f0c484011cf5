/*
 * Marker interface that adds nothing to ViewPager.PageTransformer.
 */
package com.android.duia.courses.widget.tab;

import androidx.viewpager.widget.ViewPager;

public interface IViewPagerTransformer extends ViewPager.PageTransformer {
}
