package com.evdanix.living_sdk.living.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.util.LogUtils;

class DWebActivityWebViewClient extends WebViewClient{
	final DWebActivity dWebActivity;
	
	DWebActivityWebViewClient(DWebActivity dWebActivity) {
		this.dWebActivity = dWebActivity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {

			// Ignore link clicks that come within two seconds of the last accepted one
			long clickTime = System.currentTimeMillis();
			if ((clickTime - dWebActivity.clickTime) >= 2000){
				dWebActivity.clickTime = clickTime;
				dWebActivity.webView.loadUrl(arg1);
			}
			return true;
	}

	@Override
	public void onPageFinished(WebView arg0, String arg1) {
		super.onPageFinished(arg0, arg1);
		LogUtils.e("WebTeacherActivity-----onPageFinished");
		if(TextUtils.isEmpty(dWebActivity.tv_title.getText())){
			dWebActivity.tv_title.setText(dWebActivity.webView.getTitle());
		}
		dWebActivity.dismissProgressDialog();
	}

	@Override
	public void onPageStarted(WebView arg0, String arg1,Bitmap bitmap) {
		super.onPageStarted(arg0, arg1, bitmap);
		LogUtils.e("WebTeacherActivity-----onPageStarted");
		dWebActivity.showProgressDialog_SSX(null);
		if(dWebActivity.webView!=null){
			dWebActivity.webView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtils.e("WebTeacherActivity-----onReceivedError:"+description+","+failingUrl);
		
		dWebActivity.nonetwork_layout.setVisibility(View.VISIBLE);
		if(dWebActivity.webView!=null){
			dWebActivity.webView.setVisibility(View.GONE);
			dWebActivity.webView.loadUrl("file:///android_asset/empty_html.html");
		}
	}
}
