package com.evdanix.duiba.kjb_lib.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the progress dialog of {@link BaseActivity}: the home (3) and search (84) keys are
 * consumed while it shows, as the live-show pages' loading dialog does; back still cancels it.
 */
class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {

	final BaseActivity activity;

	ProgressDialogKeyListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
