package com.evdanix.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The key rule of the older video pages' loading dialog: HOME and SEARCH are kept from the dialog, every other key
 * (BACK closes it) passes.
 */
public class SsxLoadingKeyListener implements DialogInterface.OnKeyListener {

    /** The page whose loading dialog it serves. */
    public SsxLoadingKeyListener(Activity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
