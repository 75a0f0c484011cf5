/*
 * Lets a class report the layout resource used to build its view.
 */
package com.belvivan.core;

import android.support.annotation.LayoutRes;

public interface LayoutIdProvider {
    @LayoutRes
    int getCreateViewLayoutId();
}
