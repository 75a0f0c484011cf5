package com.evdanix.zhibo;

import android.view.View;
import android.widget.Toast;

import com.evdanix.zhibo.util.CommonUtils;
import com.evdanix.zhibo.util.ToastUtils;

/**
 * Retry button of {@link WebMessageShowActivity}'s no-network layer: with a network the layer goes
 * and the notice's page loads; without one the page says so.
 */
class RefreshClickListener implements View.OnClickListener {

	private final WebMessageShowActivity activity;

	RefreshClickListener(WebMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isNetworkAvailable(activity)) {
			activity.noNetworkLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
			activity.webView.loadUrl(activity.url);
		} else {
			ToastUtils.show(activity, activity.getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
		}
	}
}
