package com.evdanix.bang.view.headerfooter;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The module's default load-more footer (ApplicatonDelegate sets it for every SmartRefreshLayout):
 * the plain footer's spinner and state text.
 */
public class DuiabangLoadMoreFooter extends ClassicsFooter {

    public DuiabangLoadMoreFooter(Context context) {
        super(context);
    }

    public DuiabangLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
