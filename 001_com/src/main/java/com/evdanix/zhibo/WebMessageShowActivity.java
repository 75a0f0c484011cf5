/*
 * Shows one app message in a WebView and records it locally as read. initResources reads the
 * message id, SKU id, image URL, title and publish time from the launching Intent, and
 * initOpration relies on those fields being filled. initOpration inserts a read MsgInfo row when
 * MsgInfoDbHelper has none for the id, configures the WebView, then loads the message page built
 * from the base URL and id. With no network it shows the retry layout instead of loading. The
 * lifecycle overrides pass resume and pause to the WebView and to analytics, and tracing hooks
 * report creation, resume, start and stop.
 */
package com.evdanix.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.zhibo.api.ApiConfig;
import com.evdanix.zhibo.util.CommonUtils;
import com.evdanix.zhibo.util.ToastUtils;
import com.evdanix.zhibo.db.MsgInfoDbHelper;
import com.evdanix.zhibo.httpretrofit.MsgInfo;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息
 */
@NBSInstrumented
public class WebMessageShowActivity extends BaseActivity implements TraceFieldInterface {

	WebView webView; // Web控件
	RelativeLayout noNetworkLayout; // 无网络提示页面
	String url; // URL

	/**
	 * Holds this activity for calls that need a Context; it is assigned in setContentLayout.
	 */
	WebMessageShowActivity self;
	
	private TextView barTitle,rightText;
	private LinearLayout backLayout;
	private Button refreshButton;

	/**
	 * 消息ID
	 */
	private int htmlId;
	private int skuId;

	/**
	 * Set in initResources: when launched from home it takes the publishtime extra, otherwise it
	 * is the current time.
	 */
	private long publishTime;

	String title;
	private String imgUrl;

	private RelativeLayout rightLayout;
	private ImageView rightImage;
	private Button messageButton;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_messageshow);
		self = WebMessageShowActivity.this;
	}

	@Override
	public void initView() {
		rightImage = (ImageView) findViewById(R.id.iv_bar_right);
		barTitle = (TextView) findViewById(R.id.bar_title);
		rightText=(TextView) findViewById(R.id.tv_bar_right); 
		backLayout = (LinearLayout) findViewById(R.id.action_bar_back);
		rightImage.setVisibility(View.VISIBLE);
		// Converts 20 dp to pixels for the screen density, so at a density of 2 the icon becomes
		// 40 by 40 px.
		rightImage.getLayoutParams().width = CommonUtils.dip2px(this, 20);
		rightImage.getLayoutParams().height = CommonUtils.dip2px(this, 20);
		rightImage.setImageResource(R.drawable.feixiang2x);
		refreshButton = (Button) findViewById(R.id.againbutton);
		webView = (WebView) findViewById(R.id.msgwebView);
		noNetworkLayout = (RelativeLayout) findViewById(R.id.nonetwork_layout);
		noNetworkLayout.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		
		messageButton = (Button)findViewById(R.id.bt_webmessage);
		barTitle.setText("重要通知");

		rightLayout = (RelativeLayout)findViewById(R.id.rl_right);
		
		bindClickListeners();
	}

	/**
	 * Each listener object is built with this activity so it can reach the activity's views and
	 * methods.
	 */
	private void bindClickListeners() {
		//返回
		backLayout.setOnClickListener(new BackClickListener(this));
		//重新刷新
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		messageButton.setOnClickListener(new MessageButtonClickListener(this));
		//右侧按钮
		rightLayout.setOnClickListener(new RightClickListener(this));
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initOpration() {
		// 未记录的消息保存为已读
		if (!MsgInfoDbHelper.getInstance().exists(htmlId, this)) {
			MsgInfo info = new MsgInfo();
			info.setMsgId(htmlId);
			info.setMsgImgUrl(imgUrl);
			info.setHasRead(true);
			info.setSkuId(skuId);
			info.setTitle(title);
			MsgInfoDbHelper.getInstance().insert(info, this);
		}

		
		
		// 设置WebView属性，能够执行Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		// Together with setLoadWithOverviewMode below, the page is laid out at its declared
		// viewport width and then zoomed out to fit the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		// 启用数据库
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);

		// For example, htmlId 42 gives the base URL followed by "appMsg/view/42".
		url = ApiConfig.getBaseUrl(getApplicationContext())
				+ "appMsg/view/" + htmlId;

		// When offline, loadUrl is never called; the WebView is hidden and noNetworkLayout, which
		// holds refreshButton, is shown with a toast.
		if (!CommonUtils.isNetworkAvailable(self)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			ToastUtils.show(self, getResources().getString(R.string.ssx_no_net),
					Toast.LENGTH_SHORT);
		} else {
			// 从URL加载，获得Web数据，即显示在WebView上
			webView.loadUrl(url);
		}
		
		// WebView的监听器
		webView.setWebViewClient(new MessageWebViewClient2(this));
	}

	@Override
	public void initResources() {

		Intent intent = getIntent();
		// 获得消息ID
		htmlId = intent.getIntExtra("htmlID", 1);
		skuId = intent.getIntExtra("sku", 0);
		imgUrl = intent.getStringExtra("imgurl");
		title = intent.getStringExtra("title");

		publishTime = System.currentTimeMillis();

		boolean isFromHome = intent.getBooleanExtra("isfromhome", false);
		if (isFromHome) {
			// The publishtime extra is read only when isfromhome is true; if it is missing, the
			// current time is used.
			publishTime = intent.getLongExtra("publishtime",
					System.currentTimeMillis());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after the activity's own teardown, and the field is cleared to
		// drop the reference.
		webView.destroy();
		webView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		webView.onPause();
	}
 



	/**
	 * Only reports the click to the tracing engine; the buttons' actions come from the listener
	 * objects attached in bindClickListeners.
	 */
	@Override
	public void onClick(View view) {

        /***** NBS Auto Code Begin *****/
        NBSEventTraceEngine.onClickEventEnter(view,this);
        NBSEventTraceEngine.onClickEventExit();
        /***** NBS Auto Code End *****/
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
