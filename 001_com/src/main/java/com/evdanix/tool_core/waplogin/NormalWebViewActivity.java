/*
 * General web page for external links, built on AgentWeb. It loads the "url" extra, titles the bar
 * from the page or from the "title" extra, and can hide the bar through "isShowTitle". Links with
 * the http or https scheme load in place. Any other scheme goes to an installed app through an
 * ACTION_VIEW intent, and is dropped if no app matches. An SSL error cancels the load. On a page
 * whose URL contains "/appointmentShow", back closes the activity instead of stepping through
 * history.
 */
package com.evdanix.tool_core.waplogin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.DActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;

/**
 * 通用 webview，用于打开外链
 */

public class NormalWebViewActivity extends DActivity {
    private RelativeLayout backLayout;
    private TextView titleView;
    private TextView rightTitleView;
    private String title;
    private RelativeLayout contentLayout;
    private AgentWeb agentWeb;
    private View titleLayout;
    private String url;
    /**
     * Defaults to true when the intent has no isShowTitle extra.
     */
    private boolean showTitle;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_core_normal_webview;
    }


    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(backLayout, this);
        ViewClickUtils.setOnClickListener(rightTitleView, this);
    }


    @Override
    public void initDataBeforeView() {
        // initWebView passes url to AgentWeb's go(). When checkString rejects it, the activity
        // finishes.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        showTitle = getIntent().getBooleanExtra("isShowTitle",true);
        if (!CommonUtils2.checkString(url)) {
            finish();
        }
    }


    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        titleView = (TextView) FBIA(R.id.tv_title);
        contentLayout = (RelativeLayout) FBIA(R.id.rl_content);
        backLayout = (RelativeLayout) FBIA(R.id.rl_back);
        rightTitleView = (TextView) FBIA(R.id.tv_title_right);
        titleLayout = FBIA(R.id.rl_title_layout);
    }


    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
        // Hides the whole title bar when the isShowTitle extra is false.
        titleLayout.setVisibility(showTitle? View.VISIBLE:View.GONE);
    }

    public void initWebView() {
        contentLayout.removeAllViews();
        // Clears contentLayout and hosts the web view in it at full size.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView webView, String s) {
                        // The bar shows the page title when checkString accepts it, and the
                        // intent's title otherwise.
                        super.onReceivedTitle(webView, title);
                        if (CommonUtils2.checkString(s)) {
                            titleView.setText(s);
                        } else {
                            titleView.setText(title);
                        }
                    }
                })
                .setMainFrameErrorView(R.layout.webview_tool_core_nonet_layout, -1)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Cancelling stops any load whose certificate check fails instead of
                        // continuing it.
                        handler.cancel();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                        // Passes to the string overload and returns true, so this client decides
                        // every navigation.
                        shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            // Handles any non-web scheme: tel:123, for example, becomes an
                            // ACTION_VIEW intent that starts only when an activity resolves it.
                            // Either way the WebView does not load it. A parse or launch exception
                            // makes this overload return false.
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                if (isInstall(intent)) {//查看 有没有匹配的app
                                    startActivity(intent);
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            return false;
                        }
                        // http and https links reload in this same WebView.
                        view.loadUrl(url);
                        return true;
                    }
                })//
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        // Sets 8 as the smallest font size this WebView will render.
        agentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(8);

        // Hides the right-hand title text on this page.
        rightTitleView.setVisibility(View.GONE);
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY, which means it
     * could start from this implicit intent.
     */
    public boolean isInstall(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return infoList.size() > 0;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Forwards the lifecycle to AgentWeb with no null check, so agentWeb has to be built by
        // initView before these run.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On an /appointmentShow page, the back key closes the activity outright.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && agentWeb != null) {
            if (agentWeb != null && CommonUtils2.checkString(agentWeb.getWebCreator().getWebView().getUrl()) && agentWeb.getWebCreator().getWebView().getUrl().contains("/appointmentShow")) {
                finish();
                return true;
            }
        }
        // Every other key goes to AgentWeb first, for example to step back through history with
        // the back key. The superclass sees only keys that AgentWeb did not consume.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            // Does nothing while agentWeb is null or the current URL fails checkString. On
            // /appointmentShow it closes; otherwise it steps back in history and closes only when
            // there is no history left.
            if (agentWeb!=null && CommonUtils2.checkString(agentWeb.getWebCreator().getWebView().getUrl())) {
                if (agentWeb.getWebCreator().getWebView().getUrl().contains("/appointmentShow")) {
                    finish();
                } else {
                    if(!agentWeb.back()) {
                        finish();
                    }

                }
            }
        }
    }
}
