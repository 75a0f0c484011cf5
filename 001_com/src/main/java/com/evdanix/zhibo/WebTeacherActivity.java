/*
 * Shows a teacher page in a WebView. initResources picks the URL from the Intent's "type" extra:
 * 0, which is also the default, uses the base URL plus the learningTeacher path, and any other
 * value calls getTeacherUrl. initView finds the views, initOpration configures the WebView and
 * loads the URL, and initListener attaches the back and refresh handlers. The cache mode is chosen
 * once from the network state, so an offline load serves a cached copy where one exists. Lifecycle
 * overrides forward to the WebView, to analytics page tracking and to tracing.
 */
package com.evdanix.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.zhibo.api.ApiConfig;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.zhibo.util.CommonUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public class WebTeacherActivity extends BaseActivity implements TraceFieldInterface {

	WebView webView;
	RelativeLayout noNetworkLayout;
	private Button refreshButton;
	ImageView backImage; 

	WebTeacherActivity self;
	/**
	 * Loaded in initResources from the alpha_show_long resource, using self as the context.
	 */
	Animation alphaAnimation;

	private String url;

	long startTime = 0;
	Handler handler = new Handler();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_webteacher);
		self = WebTeacherActivity.this;
	}

	@Override
	public void initResources() {
		alphaAnimation = AnimationUtils.loadAnimation(self,
				R.anim.alpha_show_long);
		Intent intent = getIntent();
		int requestType = intent.getIntExtra("type", 0);
		if (requestType == 0) {
			url = ApiConfig.getBaseUrl(getApplicationContext())
					+ "duiaApp/learningTeacher";
		} else {
			url = getTeacherUrl();
		}
	}

	@Override
	public void initView() {
		backImage = (ImageView)findViewById(R.id.iv_back);
		refreshButton = (Button) findViewById(R.id.againbutton);

		webView = (WebView) findViewById(R.id.webView);

		noNetworkLayout = (RelativeLayout) findViewById(R.id.nonetwork_layout);
	}

	@Override
	public void initOpration() {
		configureWebView();
	}

	private void configureWebView() {

		webView.setWebChromeClient(new WebChromeClient());
		// 设置WebView属性，能够执行Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);

		// 设置可以访问文件
		webView.getSettings().setAllowFileAccess(true);

		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级

		// 当无网络时，则使用缓存加载
		if (!CommonUtils.isNetworkAvailable(self)) {
			// LOAD_CACHE_ELSE_NETWORK uses any cached copy regardless of its age and goes to the
			// network only when no copy exists; this choice is made once, before loadUrl.
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			// 如果有网络，网页优先从网络加载最新内容
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}

		// 从URL加载，获得Web数据，即显示在WebView上
		webView.loadUrl(url);

		// The client is built with this activity so it can act on the activity's views.
		webView.setWebViewClient(new TeacherWebViewClient(this));
	}

	@Override
	public void initListener() {
		// 点击返回
		backImage.setOnClickListener(this);
		// 点击重新刷新
		refreshButton.setOnClickListener(this);
		
		// A view keeps only one click listener, so these calls replace the ones set just above;
		// taps reach TeacherBackClickListener and TeacherRefreshClickListener rather than onClick.
		backImage.setOnClickListener(new TeacherBackClickListener(this));
		refreshButton.setOnClickListener(new TeacherRefreshClickListener(this));
	}

	@Override
	public void onClick(View view) {

		/***** NBS Auto Code Begin *****/
		NBSEventTraceEngine.onClickEventEnter(view,this);

		view.getId();

		NBSEventTraceEngine.onClickEventExit();
		/***** NBS Auto Code End *****/
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();

		// onPageStart here and onPageEnd in onPause use the same page name, "WebTeacherActivity",
		// so that analytics can pair them to measure time on the page.
		MobclickAgent.onPageStart("WebTeacherActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("WebTeacherActivity");
		MobclickAgent.onPause(this);
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		webView.destroy();
		webView = null;
	}

	/**
	 * Builds a learningTeacher URL with tag=zcssx whose host depends on AppUtils.getEnvironment():
	 * "test" and "rdtest" each pick their own host, while "release" and every other value use the
	 * same default host.
	 */
	public String getTeacherUrl() {

		String result = "http://api.school.example/duiaApp/learningTeacher?tag=zcssx";

		 String applicationName =
				AppUtils.getEnvironment();

		 if(applicationName.equals("test")) {
			 result ="http://api.so.school.example/duiaApp/learningTeacher?tag=zcssx";
		 } else if(applicationName.equals("rdtest")) {
			 result ="http://api.rd.school.example/duiaApp/learningTeacher?tag=zcssx";

		 } else if(applicationName.equals("release")) {
			 result = "http://api.school.example/duiaApp/learningTeacher?tag=zcssx";

		 } else {
			 result = "http://api.school.example/duiaApp/learningTeacher?tag=zcssx";
		 }

		return result;
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(bundle);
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
