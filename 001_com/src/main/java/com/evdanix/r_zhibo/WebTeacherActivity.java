/*
 * Loads a teacher page into a full-screen WebView. The address depends on the intent's "type"
 * extra. A value of 0, or no extra, uses the API base url plus a fixed path; any other value uses
 * getTeacherUrl, which picks one of several fixed addresses by build environment. initListener
 * finds the views, initEvents attaches the listener objects, and loadData configures and loads the
 * WebView. Resume and pause are passed to the WebView and to page analytics.
 */
package com.evdanix.r_zhibo;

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

import com.evdanix.bang.utils.AppUtils;
import com.evdanix.r_zhibo.base.BaseActivity;
import com.evdanix.zhibo.api.ApiConfig;
import com.evdanix.zhibo.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;

@EActivity
@NBSInstrumented
public class WebTeacherActivity extends BaseActivity  {

	 ImageView backImage;
	 WebTeacherActivity activity;
	 WebView webView;
	 RelativeLayout noNetworkLayout;
     private Button againButton;
     Animation alphaAnimation;
     private String url;
	 long startTime = 0;
	 Handler handler = new Handler();

	@Override
	public void initParams() {
		setContentView(R.layout.activity_webteacher);
		activity = this;
	}

	@Override
	public void initView() {
		alphaAnimation = AnimationUtils.loadAnimation(activity, R.anim.alpha_show_long);
		// The url must be chosen here, because initWebView loads whatever this field holds.
		if(getIntent().getIntExtra("type", 0)==0){
			url = ApiConfig.getBaseUrl(this)+ "studyApp/learningTeacher";
		}else{
			url = getTeacherUrl();
		}
	}
	@Override
	public void initListener() {
		backImage = (ImageView)findViewById(R.id.iv_back);
		againButton=(Button)findViewById(R.id.againbutton);
		webView = (WebView)findViewById(R.id.webView);
    	noNetworkLayout = (RelativeLayout)findViewById(R.id.nonetwork_layout);	
	}
	
	@Override
	public void loadData() {

		initWebView();
	}

    
	private void initWebView(){
		webView.setWebChromeClient(new WebChromeClient());  

        webView.getSettings().setJavaScriptEnabled(true);  
        webView.getSettings().setAllowFileAccess(true);  
        webView.getSettings().setDefaultTextEncodingName("UTF-8");  
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // When offline, LOAD_CACHE_ELSE_NETWORK serves any cached copy even if it has expired, so
        // a page seen before can still open.
        if(CommonUtils.isNetworkAvailable(activity)){
        	webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
        	webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.loadUrl(url);
        
        // Page callbacks go to TeacherWebViewClient, which is given this activity.
        webView.setWebViewClient(new TeacherWebViewClient(this));
	}

	@Override
	public void initEvents() {
		backImage.setOnClickListener(this);
	    againButton.setOnClickListener(this);
		// A view keeps only one click listener, so these two calls replace the ones set just
		// above. As a result, onClick receives neither of these clicks.
		backImage.setOnClickListener(new TeacherBackClickListener(this));
		againButton.setOnClickListener(new TeacherAgainClickListener(this));
		}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
        int vId= v.getId();
        NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		// The page start here pairs with the page end in onPause, so analytics times each visible
		// period of this screen.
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
	 * Picks the address by environment name. Any name other than "test", "rdtest" or "release"
	 * falls back to the release address. Every variant uses plain http with the same path and tag.
	 */
	public String getTeacherUrl() {
		String env = AppUtils.getEnvironment();
		if (env.equals("test")) {
			return "http://api.so.study-app.example/studyApp/learningTeacher?tag=zcssx";
		}else if (env.equals("rdtest")) {
			return "http://api.rd.study-app.example/studyApp/learningTeacher?tag=zcssx";
		} else if (env.equals("release")) {
			return "http://api.study-app.example/studyApp/learningTeacher?tag=zcssx";
		}else {
		return "http://api.study-app.example/studyApp/learningTeacher?tag=zcssx";
		}
	}
}
