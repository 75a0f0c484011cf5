/*
 * Shows the page named by the launching intent's "url" extra in an AgentWeb-managed WebView inside
 * fl_web, with a back button and a no-network image. The WebViewClient switches visibility between
 * the web container and that image: a page start shows the web view, a load error shows the image,
 * and tapping the image reloads the same url once a connection is reported. The chrome client
 * copies each received page title into the title bar. Pause, resume and destroy are forwarded to
 * AgentWeb, and on destroy the cache is cleared and a consultation record built from saved
 * preferences is sent.
 */
package com.evdanix.xn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.xntongji.XnTongjiCall;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.xiaoneng.xnchatui.R;

public class XnWebViewActivity extends Activity implements View.OnClickListener {

    private TextView titleView;
    private ImageView noNetImage;
    private FrameLayout backLayout;
    private FrameLayout webContainer;

    /**
     * Read once in initResources and may be null when the extra is missing; both the first load in
     * initView and the retry in onClick use it.
     */
    private String url;
    private AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Order matters: url must be read before initView calls go(url), and initListener needs
        // the views that initView finds.
        initResources();
        initView();
        initListener();
    }

    public void initResources() {
        url = getIntent().getStringExtra("url");

    }

    public void initView() {
        titleView = findViewById(R.id.tv_title);
        noNetImage = findViewById(R.id.iv_sellbook_nonet);
        backLayout = findViewById(R.id.fl_back);
        webContainer = findViewById(R.id.fl_web);
        // The web view fills webContainer (-1 is MATCH_PARENT). The two client fields are instance
        // initializers, so they are already built when onCreate passes them here.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    public void initListener() {
        backLayout.setOnClickListener(this);
        noNetImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            this.finish();

        } else if (v.getId() == R.id.iv_sellbook_nonet) {
            // With no connection the tap does nothing and the image stays visible.
            if (XnScreenUtil.hasNetWorkConection(getBaseContext())) {
                noNetImage.setVisibility(View.GONE);
                webContainer.setVisibility(View.VISIBLE);
                // An empty or null url is not retried, but the container is still shown.
                if (!TextUtils.isEmpty(url)) {
                    agentWeb.getUrlLoader().loadUrl(url);
                }
            }

        }
    }


    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Forwards to the String overload so both callback forms share one handling; this
            // overload returns true on every path.
            if (request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();
                if (TextUtils.isEmpty(url)) {
                    return true;
                } else {
                    shouldOverrideUrlLoading(view, url);
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty URLs are consumed without loading anything.
            if (TextUtils.isEmpty(url)) {
                return true;
            } else {
                view.loadUrl(url);
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Starting any page clears an earlier error state, so the web view reappears without a
            // tap on the image.
            webContainer.setVisibility(View.VISIBLE);
            noNetImage.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The page stays hidden behind the no-network image until the image is tapped with a
            // connection or another page starts.
            noNetImage.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Do not load pages whose certificate could not be verified
            handler.cancel();
        }
    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Keeps the title bar in step with the document title of the current page.
            titleView.setText(title);
        }
    };

    @Override
    protected void onPause() {
        // AgentWeb is paused before the activity's own onPause, and resumed before onResume in the
        // same way.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared and the web lifecycle ended before super.onDestroy tears the
        // activity down.
        agentWeb.clearWebCache();
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

        // Each value comes from preferences with a default: skuId and xnType fall back to 1,
        // scene, position and time to "", userId, mobile and wx to "-1"; "oconsult" is fixed.
        XnTongjiCall.consultation(
                getBaseContext(),
                XnPreferenceUtil.getIntegerData(getBaseContext(), "skuId", 1),
                XnPreferenceUtil.getStrData(getBaseContext(), "scene", ""),
                XnPreferenceUtil.getStrData(getBaseContext(), "position", ""),
                "oconsult",
                XnPreferenceUtil.getStrData(getBaseContext(), "time", ""),
                XnPreferenceUtil.getStrData(getBaseContext(), "userId", "-1"),
                XnPreferenceUtil.getStrData(getBaseContext(), "mobile", "-1"),
                XnPreferenceUtil.getStrData(getBaseContext(), "wx", "-1"),
                XnPreferenceUtil.getIntegerData(getBaseContext(), "xnType", 1));
    }

}
