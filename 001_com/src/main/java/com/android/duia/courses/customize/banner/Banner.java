package com.android.duia.courses.customize.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ad banner of the course lists (ssx_course_fragment_banner_recycler). The pages in the build that share the
 * layout show their ads through PosterBannerView and call nothing on it; the paging, indicator and adapter members
 * are for its callers SystemClassFragment and SpecialCoursesFragment, which are still out.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
