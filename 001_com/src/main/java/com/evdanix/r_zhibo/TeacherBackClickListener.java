package com.evdanix.r_zhibo;

import android.view.View;

/**
 * Back arrow of {@link WebTeacherActivity}: closes the page.
 */
class TeacherBackClickListener implements View.OnClickListener {

	private final WebTeacherActivity activity;

	TeacherBackClickListener(WebTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
