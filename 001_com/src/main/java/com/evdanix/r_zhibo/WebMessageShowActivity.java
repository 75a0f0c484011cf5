/*
 * Shows one server-hosted message, identified by the intent's "htmlID" extra, in a WebView. The
 * first time a message is opened, it is recorded as read in a local database. initView copies the
 * intent extras into fields. initListener finds the views and binds separate listener objects that
 * are given this activity. loadData uses the fields from initView to insert the read record, then
 * builds the page address from the API base url and either loads it or shows the no-network panel.
 * onClick only reports to the trace engine; the real click handling is in the listener objects.
 */
package com.evdanix.r_zhibo;

import android.content.Intent;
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
import com.evdanix.r_zhibo.base.BaseActivity;
import com.evdanix.zhibo.httpretrofit.MsgInfo;
import com.evdanix.zhibo.db.MsgInfoDbHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;

@EActivity
@NBSInstrumented
public class WebMessageShowActivity extends BaseActivity{
	private LinearLayout backLayout;
    private TextView title;
    private TextView rightText;
    private ImageView rightImage;
    private RelativeLayout rightLayout;
    WebMessageShowActivity activity;
    WebView webView;
    RelativeLayout noNetworkLayout;
    private Button againButton;
    private Button webMessageButton;
    String url;
    String messageTitle;
    /**
     * The message id from the "htmlID" extra, defaulting to 1. It keys both the read record and
     * the page path.
     */
    private int htmlId;
    private int skuId;
    private String imgUrl;
    /**
     * The current time, unless the intent sets "isfromhome", in which case it comes from the
     * "publishtime" extra.
     */
    private long publishTime;
    @Override
	public void initParams() {
		setContentView(R.layout.activity_messageshow);
		activity = this;
	}

	@Override
	public void initListener() {
		rightImage = (ImageView) this.findViewById(R.id.iv_bar_right);
		title = (TextView) findViewById(R.id.bar_title);
		rightText = (TextView) findViewById(R.id.tv_bar_right);
		backLayout = (LinearLayout) findViewById(R.id.action_bar_back);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.getLayoutParams().width = CommonUtils.dip2px(this, 20.0F);
		rightImage.getLayoutParams().height = CommonUtils.dip2px(this, 20.0F);
		rightImage.setImageResource(R.drawable.feixiang2x);
		againButton = (Button) findViewById(R.id.againbutton);
		webView = (WebView) findViewById(R.id.msgwebView);
		noNetworkLayout = (RelativeLayout) findViewById(R.id.nonetwork_layout);
		noNetworkLayout.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		webMessageButton = (Button) findViewById(R.id.bt_webmessage);
		// The title bar shows fixed text rather than the message title from the intent.
		title.setText("重要通知");
		rightLayout=(RelativeLayout)findViewById(R.id.rl_right);
		// Listeners are bound here because the views now exist, which is why initEvents is left
		// empty.
		bindClickListeners();
	}
	
	private void bindClickListeners() {
		backLayout.setOnClickListener(new BackClickListener(this));
		againButton.setOnClickListener(new AgainClickListener(this));
		webMessageButton.setOnClickListener(new WebMessageClickListener(this));
		rightLayout.setOnClickListener(new RightClickListener(this));
	}

	@Override
	public void initEvents() {
		
	}

	@Override
	public void loadData() {
		// A record is inserted only when none exists for this id, so reopening a message adds no
		// duplicate. The new record is stored already marked read.
		if (!MsgInfoDbHelper.getInstance().exists(htmlId, this)) {
			MsgInfo msgInfo = new MsgInfo();
			msgInfo.setMsgId(htmlId);
			msgInfo.setMsgImgUrl(imgUrl);
			msgInfo.setHasRead(true);
			msgInfo.setSkuId(skuId);
			msgInfo.setTitle(messageTitle);
			MsgInfoDbHelper.getInstance().insert(msgInfo, this);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		
		// For example, htmlId 42 gives the API base url followed by "appMsg/view/42".
		url = ApiConfig.getBaseUrl(this)+"appMsg/view/"+ htmlId;
		if (!CommonUtils.isNetworkAvailable(activity)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			ToastUtils.show(activity, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
		}else{
			webView.loadUrl(url);
		}
		// Page callbacks go to WebMessageWebViewClient, which is given this activity.
		webView.setWebViewClient(new WebMessageWebViewClient(this));
	}

	@Override
	public void initView() {
		Intent it = this.getIntent();
		// Extras that are missing fall back to the defaults given here: message 1 and sku 0.
		htmlId = it.getIntExtra("htmlID", 1);
		skuId = it.getIntExtra("sku", 0);
		messageTitle = it.getStringExtra("title");
		imgUrl=it.getStringExtra("imgurl");
		publishTime=System.currentTimeMillis();
		// The publish time passed in the intent is used only when the screen is opened with
		// "isfromhome" set.
		if(it.getBooleanExtra("isfromhome", false)){
			publishTime=it.getLongExtra("publishtime", System.currentTimeMillis());
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super and its field is set to null, so webView must not
		// be used after this point.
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
	
}
