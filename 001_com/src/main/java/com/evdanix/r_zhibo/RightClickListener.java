package com.evdanix.r_zhibo;

import android.view.View;

import com.evdanix.library.share.ShareSdkUtil;

/**
 * The title bar's share button on {@link WebMessageShowActivity}: shares the notice's title and page.
 */
class RightClickListener implements View.OnClickListener {

	private final WebMessageShowActivity activity;

	RightClickListener(WebMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareSdkUtil.showShare(activity, activity.messageTitle, activity.messageTitle, activity.url, "");
	}
}
