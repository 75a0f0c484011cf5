package com.evdanix.notice.callback;

import android.view.View;

/**
 * The notice module's click callbacks: told of a view's (throttled) click.
 */
public interface ClickCallbacks {

    interface ClickCallback {
        void onViewClick(View v);
    }
}
