/*
 * A chained builder for one guide page. It holds the layout to inflate, the view ids whose clicks
 * advance GuideController, and whether a click anywhere also advances, which is true by default.
 */
package com.evdanix.duiba.duiabang_core.view.newGuide.model;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 一页引导：引导布局、布局里点击后进入下一页的控件，以及点击任意位置是否进入下一页（默认是）。
 */
public class GuidePage {

    private int layoutResId;
    /**
     * Empty by default and never null after setLayoutRes, so GuideController loops over it without
     * a null check.
     */
    private int[] clickToDismissIds = new int[0];
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(@LayoutRes int resId, @IdRes int... clickToDismissIds) {
        this.layoutResId = resId;
        this.clickToDismissIds = clickToDismissIds == null ? new int[0] : clickToDismissIds;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }
}
