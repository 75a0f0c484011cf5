// Stand-in for SmartSwipe's wrapper layout (com.billy.android.swipe.SmartSwipeWrapper; no registry serves the
// library): the layout that wraps a swiped view, passed to the project's swipe listener. The wrapping itself is
// done by the project's renamed helpers (unnamed.SwipeWrapperHelper, whose wrapper subclasses this, and
// unnamed.SwipeBackConsumer), so no member is called on it here.
package com.billy.android.swipe;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartSwipeWrapper extends FrameLayout {

    public SmartSwipeWrapper(Context context) {
        super(context);
    }
}
