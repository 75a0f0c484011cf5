/*
 * Shows a web page whose address arrives in the launching intent's "qqUrl" extra, with a back
 * button, a title bar filled from the page title, and a no-network panel with a retry button.
 * initResources reads the address and context. initOpration configures the WebView, picks a cache
 * mode from current connectivity and loads the page. The WebViewClient callbacks drive the
 * progress dialog, the title and the switch to the error panel. The lifecycle overrides forward
 * resume and pause to the WebView and to analytics, and onDestroy releases the WebView.
 */
package com.evdanix.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.umeng.analytics.MobclickAgent;

public class QQChatActivity extends BaseActivity {
	private Context mContext;
	private LinearLayout action_bar_back;
	private WebView web_qqchat;
	private ImageView iv_bar_right;
	private TextView bar_title, tv_bar_right;
	private Button againbutton;
	private RelativeLayout nonetworkLayout;
	private RelativeLayout rl_right;
	private String url;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.video_activity_qqchat);
	}

	@Override
	public void initView() {
		web_qqchat = (WebView) findViewById(R.id.web_qqchat);
		iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
		bar_title = (TextView) findViewById(R.id.bar_title);
		tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
		action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
		rl_right = (RelativeLayout) findViewById(R.id.rl_right);
		tv_bar_right.setVisibility(View.GONE);
		againbutton = (Button) findViewById(R.id.againbutton);
		nonetworkLayout = (RelativeLayout) findViewById(R.id.nonetwork_layout);
		rl_right.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {
		action_bar_back.setOnClickListener(this);
		againbutton.setOnClickListener(this);

		// This second setOnClickListener replaces the activity listener set just above, so retry
		// clicks land here and never reach onClick; the page reloads only when a connection is
		// detected, otherwise a toast is shown and the panel stays visible.
		againbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			if(SSXUtils.hasNetWorkConection(mContext)){
				//网络连接ok
				nonetworkLayout.setVisibility(View.GONE);
				web_qqchat.loadUrl(url);
			}else{
				//网络连接不好
				MyToast.showToast(mContext, getResources().getString(R.string.ssx_no_net),
						0);
			}
			}
		});

	}

	@Override
	public void initOpration() {
		web_qqchat.setWebChromeClient(new WebChromeClient());
		web_qqchat.getSettings().setJavaScriptEnabled(true);
		web_qqchat.getSettings().setAllowFileAccess(true);
		web_qqchat.getSettings().setDefaultTextEncodingName("UTF-8");
		web_qqchat.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 加快HTML网页加载完成速度
		//是否有网络
		if (SSXUtils.hasNetWorkConection(mContext)) {
			web_qqchat.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 默认的缓存使用模式
		} else {
			// 缓存模式如下：
			// LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
			// LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
			// LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
			// LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
			web_qqchat.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先读取本地缓存数据
		}
		web_qqchat.loadUrl(url);
		web_qqchat.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				bar_title.setText(web_qqchat.getTitle());
				// Closes the dialog that onPageStarted opened for this load.
				dismissProgressDialog();
				
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgressDialog_SSX(null);
				web_qqchat.setVisibility(View.VISIBLE);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// On a load error the no-network panel takes the WebView's place, and a bundled
				// empty page is loaded so the failed page is no longer held; the retry button then
				// reloads url.
				nonetworkLayout.setVisibility(View.VISIBLE);
				web_qqchat.setVisibility(View.GONE);
				web_qqchat.loadUrl("file:///android_asset/empty_html.html");
			}
		});
	}

	@Override
	public void initResources() {
		// mContext is set here and read by the connectivity checks in initOpration and in the
		// retry listener, so this must run before those.
		mContext = this;
		// 获取传递而来的url
		Intent intent = getIntent();
		url = intent.getStringExtra("qqUrl");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_back:
			finish();
			break;

		default:
			break;
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		web_qqchat.onResume();
		// The page start and end calls are paired across onResume and onPause under the same page
		// name, together with the activity resume and pause calls.
		MobclickAgent.onPageStart("WebTeacherActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WebTeacherActivity");
		MobclickAgent.onPause(this);
		web_qqchat.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		web_qqchat.destroy();
		// Clearing the field after destroy drops the reference to the destroyed WebView; any later
		// call through web_qqchat would throw.
		web_qqchat = null;
	}
}
