// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.util.SmartUtil): dp-to-px conversion, and a
// decelerating interpolator.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;
import android.view.animation.Interpolator;

public class SmartUtil implements Interpolator {

    public static final int INTERPOLATOR_DECELERATE = 1;

    /**
     * The type is ignored here, unlike the library, which picks its curve by it; this one always
     * decelerates.
     */
    public SmartUtil(int type) {
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
