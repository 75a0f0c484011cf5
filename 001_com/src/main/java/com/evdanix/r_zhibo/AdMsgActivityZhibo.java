/*
 * Shows the web page named by the intent's "url" extra in a WebView, with a title-bar share button
 * and a no-network panel that has a retry button. The BaseActivity hooks split the setup.
 * initParams sets the layout, and initListener finds and styles the views that initEvents and
 * loadData then use. loadData clears cookies, configures the WebView, builds the final address and
 * loads it. The address that gets loaded, with any sign-in query, is kept for the retry button,
 * while the plain address is kept for sharing. The lifecycle overrides pass resume and pause to
 * the WebView and to analytics, and report start, stop, post-create and post-resume to the NBS
 * agent.
 */
package com.evdanix.r_zhibo;

import android.content.Context;
import android.content.Intent;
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

import com.evdanix.zhibo.util.CommonUtils;
import com.evdanix.r_zhibo.util.UrlParamsBuilder;
import com.evdanix.r_zhibo.base.BaseActivity;
import com.evdanix.r_zhibo.config.ZhiboLoader;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import unnamed.UrlNavigationKt;

@NBSInstrumented
public class AdMsgActivityZhibo extends BaseActivity implements TraceFieldInterface {
    private LinearLayout backLayout;
    TextView title;
    private TextView rightText;
    private ImageView rightImage;
    private RelativeLayout rightLayout;
    /**
     * Set to this activity in initParams, and used as the Context for network checks and toasts.
     */
    private AdMsgActivityZhibo activity;
    WebView webView;
    RelativeLayout noNetworkLayout;
    private Button againButton;
    private Button webMessageButton;
    /**
     * The address actually loaded, possibly carrying the sign-in query. The retry button reloads
     * exactly this value.
     */
    private String url;
    private String baseUrl;
    private String pageTitle;
    private Handler handler = new Handler();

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
        // Sizes the share icon at 20dp, converted to pixels for the screen density.
        rightImage.getLayoutParams().width = CommonUtils.dip2px(this, 20.0F);
        rightImage.getLayoutParams().height = CommonUtils.dip2px(this, 20.0F);
        rightImage.setImageResource(R.drawable.feixiang2x);
        againButton = (Button) findViewById(R.id.againbutton);
        webView = (WebView) findViewById(R.id.msgwebView);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.nonetwork_layout);
        noNetworkLayout.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        webMessageButton = (Button) findViewById(R.id.bt_webmessage);
        webMessageButton.setVisibility(View.GONE);
        rightLayout = (RelativeLayout) findViewById(R.id.rl_right);
        // For sku id 16 the whole share area is hidden, so its click listener can never fire.
        if (ZhiboLoader.getSkuId(this) == 16) {
            rightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        // All three views route to this activity's onClick, which tells them apart by view id.
        againButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Every load starts from an empty cookie store, so the page cannot reuse a session left by
        // an earlier visit.
        clearCookies(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        baseUrl = getIntent().getStringExtra("url");
        if(!baseUrl.startsWith("http")){
            baseUrl = "https://"+baseUrl;
        }
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The stored password, or an empty string if none is saved. It goes to UrlParamsBuilder
        // together with the account and sku id.
        String password = preferences.getString("User_password", "");
        // The sign-in query goes only over https to the app's own site.
        if (!baseUrl.startsWith("https://") || !UrlNavigationKt.isAppSiteUrl(baseUrl)) {
            url = baseUrl;
        } else if (baseUrl.contains("?")) {
            url = baseUrl+"&"+UrlParamsBuilder.build(ZhiboLoader.getUserAccount(this), password, ZhiboLoader.getSkuId(this));
        } else {
            url = baseUrl+"?"+UrlParamsBuilder.build(ZhiboLoader.getUserAccount(this), password, ZhiboLoader.getSkuId(this));
        }
        pageTitle = getIntent().getStringExtra("title");
        // When offline, the retry panel replaces the WebView and nothing is loaded. The retry
        // button in onClick loads url once the network is available.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            Toast.makeText(activity, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT).show();
        } else {
            webView.loadUrl(url);
        }


        // Page callbacks go to MsgWebViewClient, which is given this activity.
        webView.setWebViewClient(new MsgWebViewClient(this));
    }

    @Override
    public void initView() {
        Intent it = this.getIntent();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler, so each branch is traced by the NBS
        // engine.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.action_bar_back) {
            this.finish();
        } else if (v.getId() == R.id.againbutton) {
            if (CommonUtils.isNetworkAvailable(activity)) {
                noNetworkLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            } else {
                Toast.makeText(activity, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId()==R.id.rl_right){
            // Shares the page title with baseUrl, so the appended query holding the account and
            // password is not part of the shared link.
            CommonUtils.share(this, null, false, pageTitle, baseUrl);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super and its field is set to null, so any later use of
        // webView would throw.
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

    private void clearCookies(Context context) {
        // CookieSyncManager.createInstance must run before getInstance, which otherwise throws
        // IllegalStateException. The final sync writes the removal through to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Tells the trace engine about post-create before running the superclass code.
        NBSEventTraceEngine.onPostCreateEvent(AdMsgActivityZhibo.this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(AdMsgActivityZhibo.this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
