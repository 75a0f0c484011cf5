package com.evdanix.video;

import android.app.Activity;

/**
 * The loading dialog's key rule under the name the base page's second dialog uses (see {@link SsxLoadingKeyListener}).
 */
public class LoadingKeyListener extends SsxLoadingKeyListener {

    public LoadingKeyListener(Activity activity) {
        super(activity);
    }
}
