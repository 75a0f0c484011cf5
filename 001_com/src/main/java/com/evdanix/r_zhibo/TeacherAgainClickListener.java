package com.evdanix.r_zhibo;

import android.view.View;
import android.widget.Toast;

import com.evdanix.zhibo.util.CommonUtils;

/**
 * Retry button of {@link WebTeacherActivity}'s no-network layer: with a network the layer goes and
 * the page loads again; without one the page says so.
 */
class TeacherAgainClickListener implements View.OnClickListener {

	private final WebTeacherActivity activity;

	TeacherAgainClickListener(WebTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isNetworkAvailable(activity)) {
			activity.noNetworkLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
			activity.webView.reload();
		} else {
			Toast.makeText(activity, activity.getString(R.string.ssx_no_net), Toast.LENGTH_SHORT).show();
		}
	}
}
