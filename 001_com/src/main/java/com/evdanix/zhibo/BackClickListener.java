package com.evdanix.zhibo;

import android.view.View;

/**
 * Back button of {@link WebMessageShowActivity}: closes the notice.
 */
class BackClickListener implements View.OnClickListener {

	private final WebMessageShowActivity activity;

	BackClickListener(WebMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
