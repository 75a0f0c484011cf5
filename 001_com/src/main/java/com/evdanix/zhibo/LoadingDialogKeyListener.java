package com.evdanix.zhibo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the loading dialog of {@link BaseActivity}: the home (3) and search (84) keys are
 * consumed while it shows, as the living SDK's web page does for its dialog.
 */
class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {

	final BaseActivity activity;

	LoadingDialogKeyListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == 3 || keyCode == 84) {
			return true;
		}
		return false;
	}
}
