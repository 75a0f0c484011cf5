/*
 * Shows one fixed web page in a WebView under a title bar, keeping link navigation inside the view
 * and showing a spinner while pages load. onCreate calls iniectView first because it sets the
 * content view and fills the title and progress-bar fields used right after. The back key steps
 * through WebView history before leaving, and onResume and onPause report the page to the
 * analytics agent under one name.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.R;
import com.umeng.analytics.MobclickAgent;

public class BaobanActivity extends Activity {

	private TextView bar_title;
	private Context ctx;
	private TextView bar_right;
	private ProgressBar progressBar2;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iniectView();
		bar_right.setVisibility(View.GONE);
		bar_title.setText(getString(R.string.baoban));
		webview = (WebView) findViewById(R.id.web);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// The spinner is shown before the first load; the client callbacks below hide it when a
		// page finishes or fails.
		progressBar2.setVisibility(View.VISIBLE);
		webview.loadUrl("http://www.kjb-service.example/portal/join");
		webview.setWebViewClient(new WebViewClient() {
			// Loads each followed link in this same WebView and returns true, so the link does not
			// leave the app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				progressBar2.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar2.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				progressBar2.setVisibility(View.GONE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
	}

	private void iniectView() {
		setContentView(R.layout.kjb_activity_baoban);
		ctx = this;
		bar_title = (TextView) findViewById(R.id.bar_title);
		bar_right = (TextView) findViewById(R.id.bar_right);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);

		ImageView bar_back = (ImageView) findViewById(R.id.bar_back);
		bar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The same page name is passed to onPageEnd in onPause so the two calls pair up.
		MobclickAgent.onPageStart("baoban_报班");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("baoban_报班");
		MobclickAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back=false;
		// For back, the result is always true: history is popped if possible, otherwise default
		// Activity handling runs; other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview.canGoBack()) {
				webview.goBack();
			}else{
				super.onKeyDown(keyCode, event);
			}
			back=true;
		}
		return back;
	}
}
