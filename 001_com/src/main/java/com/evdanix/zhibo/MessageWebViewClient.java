package com.evdanix.zhibo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of {@link AdMsgActivityZhibo}: links open in the page itself, and a page that fails to
 * load gives way to the no-network layer with its retry button.
 */
class MessageWebViewClient extends WebViewClient {

	private final AdMsgActivityZhibo activity;

	MessageWebViewClient(AdMsgActivityZhibo activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.webView.setVisibility(View.GONE);
		activity.noNetworkLayout.setVisibility(View.VISIBLE);
	}
}
