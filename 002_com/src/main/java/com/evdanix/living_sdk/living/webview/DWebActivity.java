/*
 * Shows one web page in a WebView, taking its address and an optional title from the launching
 * intent. onCreate binds the views and configures the WebView, which starts the load, then wires
 * the buttons and fills the header. A WebViewClient links page events to the screen: a start
 * builds a progress dialog, a finish fills an empty title and dismisses it, and an error hides the
 * page behind a no-network panel whose retry button reloads the saved address.
 */
package com.evdanix.living_sdk.living.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.living.dialog.ProgressDialog;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.lidroid.xutils.util.LogUtils;

/**webview界面展示*/
public class DWebActivity extends Activity implements View.OnClickListener{
	private static final String TAG = DWebActivity.class.getSimpleName();
	private ProgressDialog progressDialog = null;
	private RelativeLayout nonetwork_layout;
	private Button againbutton;
	private TextView tv_left_text;
	private RelativeLayout rl_left;
	private WebView webView;
	/**
	 * Address loaded at start and again by the retry button. It is set from the DUIAWEBLOADURL
	 * extra.
	 */
	private String url = "";
	private TextView tv_title;
	/**
	 * Time in milliseconds of the last link this activity loaded itself. It starts at 0, so the
	 * first link always counts as spaced out.
	 */
	private long clickTime = 0;
	private String INTENT_DATA;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duia_living_activity_webview);
		// initView must run first because setListener and initData use the views it binds. It also
		// starts the page load before the header is filled.
		initView();
		setListener();
		initData();
	}
	private void setListener() {
		rl_left.setOnClickListener(this);
		againbutton.setOnClickListener(this);
	}
	private void initData() {
		String duianame = getIntent().getStringExtra("DUIAWEBLOADNAME");
		// Without a title extra the header stays empty, which lets onPageFinished show the page's
		// own title.
		if(!TextUtils.isEmpty(duianame)){
			tv_title.setText(duianame);
		}
		rl_left.setVisibility(View.VISIBLE);
		tv_left_text.setText("返回");
	}
	private void initView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.setVisibility(View.VISIBLE);
		tv_left_text = (TextView) findViewById(R.id.tv_left_text);
		nonetwork_layout = (RelativeLayout) findViewById(R.id.nonetwork_layout); 
		tv_title = (TextView) findViewById(R.id.tv_title);
		rl_left = (RelativeLayout) findViewById(R.id.rl_left);
		againbutton = (Button) findViewById(R.id.againbutton);
		initView_webview();
	}

	private void initView_webview() {  
		url = "https://github.com/excilys/androidannotations/wiki/Extras";  //这个url是写死的
		url = getIntent().getStringExtra("DUIAWEBLOADURL");
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);//支持js
		webView.getSettings().setAllowFileAccess(true);//设置可以允许文件操作
		// These setters exist from API 16. Turning both off stops pages opened from file URLs from
		// reading other files or other origins.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级
		// Online, the WebView follows normal HTTP caching. Offline, it reads only cached copies,
		// so a page seen before can still show.
		if(LivingUtils.hasNetWorkConection(this)){
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认
		}else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);//只从缓存中读取
		}
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView wView, String purl) {
				// Links at least 2000 ms after the last handled one are loaded here and return
				// true; closer ones return false so the WebView loads them itself. Example: last
				// handled at 10000, a link at 11500 gives 1500 and returns false; a link at 12100
				// gives 2100, so clickTime becomes 12100.
				long currentTime = System.currentTimeMillis();
				long timeD = currentTime - clickTime;
				if ((timeD) >= (2000)) {
					clickTime = currentTime;
					webView.loadUrl(purl);
					return true;
				}
				return false;
			}
			@Override
			public void onPageFinished(WebView view, String purl) {
				super.onPageFinished(view, purl);
				LogUtils.e("WebTeacherActivity-----onPageFinished");

				if(TextUtils.isEmpty(tv_title.getText()))
					tv_title.setText(webView.getTitle());
				dismissProgressDialog();
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				LogUtils.e("WebTeacherActivity-----onPageStarted");
				// A new dialog is built on each page start, replacing any that is still showing.
				showProgressDialog_SSX(null);
				if(webView != null) 
					webView.setVisibility(View.VISIBLE);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				LogUtils.e("WebTeacherActivity-----onReceivedError:"+description+","+failingUrl);
				// The error panel takes the WebView's place, and the WebView is pointed at a local
				// empty page. onPageStarted makes it visible again on the next load.
				nonetwork_layout.setVisibility(View.VISIBLE);
				if(webView != null) {
					webView.setVisibility(View.GONE);
					webView.loadUrl("file:///android_asset/empty_html.html");
				}
			}
		});
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.againbutton) {
			// Retry only reloads when a network is present. Otherwise a centered toast is shown
			// and the error panel stays.
			if(LivingUtils.hasNetWorkConection(this)){
				nonetwork_layout.setVisibility(View.GONE);
				webView.loadUrl(url);
			}else{
				ToastHelper.showCenterMessage(getResources().getString(R.string.ssx_no_net));
			}
		} else if (id == R.id.rl_left) {
			InputMethodManager imm =  (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
			finish();
		}
	}

	public void dismissProgressDialog() {
		// The reference is cleared after dismissing, so the next page start builds a fresh dialog.
		if (null != progressDialog && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showProgressDialog_SSX(String msg) {
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				//拦截HOME和搜索键
				if(keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH){
					return true;
				}
				return false;
			}     
		}; 
		// Any dialog still showing is dismissed first, so at most one exists.
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog=null;
		}
		progressDialog=new ProgressDialog(this,R.style.ActionSheetDialogStyle2);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(webView != null)
			webView.onResume();
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onPause() {
		super.onPause();
		if(webView != null)
			webView.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(webView != null) {
			// Nulling the field after destroy makes the null checks in the callbacks and lifecycle
			// methods skip the destroyed WebView.
			webView.destroy();
			webView = null;
		}
	}
	@Override
	public void onBackPressed() {
		InputMethodManager imm =  (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
		super.onBackPressed();
	}
}
