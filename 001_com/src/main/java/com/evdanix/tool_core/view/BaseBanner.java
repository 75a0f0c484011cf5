/*
 * Re-exports the inherited looping banner under this package, forwarding all three View
 * constructors and aliasing its item-click listener interface, so callers here need only this
 * package.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 循环轮播 Banner，同 com.evdanix.recruit.view.BaseBanner。
 */
public abstract class BaseBanner<E> extends com.evdanix.recruit.view.BaseBanner<E> {

    public BaseBanner(Context context) {
        super(context);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Banner 条目点击，回调条目数据和实际索引。
     */
    public interface OnBannerItemClickListener extends OnItemClickListener2 {
    }
}
