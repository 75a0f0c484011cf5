/*
 * Shows a web page named by the intent's url extra, adding sign-in query parameters only for https
 * pages of the app's own site. The base onCreate runs setContentLayout, initResources, initView,
 * initOpration and initListener in that order; initOpration clears cookies, configures the WebView
 * and loads the page. Without a network a retry panel replaces the WebView, and the right bar
 * button shares the title and url extras. Lifecycle callbacks pass resume and pause to the
 * WebView, the analytics agent and the tracing hooks.
 */
package com.evdanix.zhibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.zhibo.common.AppInfo;
import com.evdanix.zhibo.util.CommonUtils;
import com.evdanix.library.duia_utils.NoPasswordLoginUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import unnamed.UrlNavigationKt;

@NBSInstrumented
public class AdMsgActivityZhibo extends BaseActivity implements TraceFieldInterface {
	private Button againButton;
	WebView webView;
	private String url;
	private String title;
	private String fullUrl;
	private TextView rightText;
	private LinearLayout backLayout;
	private ImageView rightImage;
	RelativeLayout noNetworkLayout;
	TextView barTitle;
	/**
	 * Set to this in setContentLayout and used as the Context for network checks and toasts.
	 */
	private AdMsgActivityZhibo activity;
	private Button webMessageButton;
	private Handler handler = new Handler();
	private RelativeLayout rightLayout;

	@Override
	public void setContentLayout() {
		setContentView(ResourceIds.LayoutRes.activity_messageshow);
		activity = this;
	}

	@Override
	public void initView() {
		rightImage = (ImageView) findViewById(ResourceIds.IdRes.iv_bar_right);
		barTitle = (TextView) findViewById(ResourceIds.IdRes.bar_title);
		rightText = (TextView) findViewById(ResourceIds.IdRes.tv_bar_right);
		backLayout = (LinearLayout) findViewById(ResourceIds.IdRes.action_bar_back);

		rightImage.setVisibility(View.VISIBLE);
		// The right icon is forced to a 20 dp square, converted to pixels for this screen.
		rightImage.getLayoutParams().width = CommonUtils.dip2px(this, 20);
		rightImage.getLayoutParams().height = CommonUtils.dip2px(this, 20);
		rightImage.setImageResource(ResourceIds.DrawableRes.feixiang2x);
		
		againButton = (Button) findViewById(ResourceIds.IdRes.againbutton);
		webView = (WebView) findViewById(ResourceIds.IdRes.msgwebView);
		noNetworkLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.nonetwork_layout);
		noNetworkLayout.setVisibility(View.GONE);

		rightText.setVisibility(View.GONE);
		
		webMessageButton = (Button)findViewById(ResourceIds.IdRes.bt_webmessage);
		webMessageButton.setVisibility(View.GONE);
		
		rightLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_right);
		// App type 16 hides the share area; it still gets a click listener but cannot be tapped
		// while gone.
		if(AppInfo.getAppType(this) == 16){
			rightLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener() {
		againButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	@Override
	public void initOpration() {
		// Cookies are removed before any load, so the page starts without earlier session cookies.
		clearCookies(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setUseWideViewPort(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setAppCacheEnabled(true);
		// 启用DOM storage API
		webView.getSettings().setDomStorageEnabled(true);

		url = getIntent().getStringExtra("url");
		if (!(url.toString().startsWith("http"))) {
			url = "https://" + url;
		}
		// The stored password defaults to an empty string when none is saved.
		SharedPreferences user_info = getSharedPreferences("config",0);
		String password = user_info.getString("User_password","");
		// The sign-in query goes only over https to the app's own site.
		if(!url.startsWith("https://") || !UrlNavigationKt.isAppSiteUrl(url)){
			fullUrl = url;
		}else if(url.contains("?")){
			fullUrl = url+"&"+NoPasswordLoginUtil.getLoginCertificates(AppInfo.getUserId(this),password,AppInfo.getAppType(this));
		}else{
			fullUrl = url+"?"+NoPasswordLoginUtil.getLoginCertificates(AppInfo.getUserId(this),password,AppInfo.getAppType(this));
		}
		title = getIntent().getStringExtra("title");
		// Offline, nothing is loaded: the retry panel is shown instead, and againbutton later
		// loads the same fullUrl.
		if (!CommonUtils.isNetworkAvailable(activity)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			Toast.makeText(activity,
					getResources().getString(ResourceIds.StringRes.ssx_no_net),
					Toast.LENGTH_SHORT).show();
		} else {
			webView.loadUrl(fullUrl);
		}
		webView.setWebViewClient(new MessageWebViewClient(this));
	}

	@Override
	public void initResources() {
		getIntent();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == ResourceIds.IdRes.action_bar_back) {
			finish();
		} else if (v.getId() == ResourceIds.IdRes.againbutton) {
			if (CommonUtils.isNetworkAvailable(activity)) {
				noNetworkLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(fullUrl);
			} else {
				Toast.makeText(
						activity,
						getResources().getString(ResourceIds.StringRes.ssx_no_net),
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == ResourceIds.IdRes.rl_right) {
			// Shares the plain url rather than fullUrl, so the shared link carries no sign-in
			// parameters.
			CommonUtils.share(this, null, false, title, url);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
		webView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are passed to the WebView so it restarts or halts its page work along
		// with the activity.
		webView.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		webView.onPause();
	}

	private void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The tracing hooks record each lifecycle event under the class's simple name before the
		// framework callback runs.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}
	
}
