package com.evdanix.r_zhibo;

import android.view.View;

import com.evdanix.duiba.util.DebugFlags;

/**
 * The notice page's message button: opens the consult chat page (full screen), where the user
 * writes to the school about the notice.
 */
class WebMessageClickListener implements View.OnClickListener {

	private final WebMessageShowActivity activity;

	WebMessageClickListener(WebMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DebugFlags.openConsultation(activity, true, 0, "");
	}
}
