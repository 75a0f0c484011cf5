/*
 * Abstract AgentWeb page that loads the "url" intent extra and shows a title in its own bar.
 * Subclasses decide which links load, handle calls from page scripts, and may veto back
 * navigation. initView builds the AgentWeb inside contentLayout and registers a script bridge
 * named "supportJs", whose calls go to dealWithJs. The back key and the back button both pass the
 * current page URL to back() before stepping back in history or closing. The activity's lifecycle
 * calls are forwarded to AgentWeb whenever it exists.
 */
package com.evdanix.tool_core.waplogin;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.DActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;

public abstract class BaseWebViewActivity extends DActivity{

    private String url;
    private String title;
    private ImageView backIcon;
    private ImageView rightIcon;
    private FrameLayout backLayout;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView rightTitleView;
    /**
     * Public so subclasses can use the AgentWeb built in initView; it stays null until then, which
     * is why the lifecycle and key methods check it.
     */
    public AgentWeb agentWeb;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tc_activity_basewebview;
    }

    public ImageView getRightIv() {
        return rightIcon;
    }

    public TextView getRightTv() {
        return rightTitleView;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initDataAfterView() {
        url = getIntent().getStringExtra("url");

        Log.e("BaseWebViewActivity","url:"+url);
        title = getIntent().getStringExtra("title");
        // The activity finishes when checkString rejects the url extra.
        if (!CommonUtils2.checkString(url)) {
            finish();
        }
        agentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(backLayout,this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        contentLayout.removeAllViews();
        // Clears contentLayout and hosts the web view in it at full size; -1 is MATCH_PARENT in
        // both directions.
        agentWeb = AgentWeb.with(this)//
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))//
                .useDefaultIndicator()//
                .setWebViewClient(
                new WebViewClient() {
            // Both overloads end in the string version, which always returns true, so the WebView
            // never navigates on its own. A link loads only when webViewClient(s) agrees, through
            // an explicit loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Log.e("BaseWebViewActivity","shouldOverrideUrlLoading url:"+s);
                if(webViewClient(s)){
                    webView.loadUrl(s);
                }

                return true;
            }

        })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView webView, String s) {
                        // The parent receives the fallback title. The bar shows setTitle(s, title)
                        // when the page gives a title that checkString accepts, and the intent's
                        // title otherwise.
                        super.onReceivedTitle(webView, title);
                        titleView.setText(CommonUtils2.checkString(s) ? setTitle(s, title) : title);
                    }
                })//
                .setMainFrameErrorView(R.layout.webview_tool_core_nonet_layout, -1)//
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()//
                .createAgentWeb()//
                .ready()//
                .go(url);
        // Exposes the bridge to page scripts as supportJs. Both handleJs forms pass to dealWithJs,
        // with null when there is no data, and return an empty string to the page.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new SupportJsBridge() {
            @Override
            protected String handleJs(int type) {
                dealWithJs(type,null);
                return "";
            }

            @Override
            protected String handleJs(int type,JSONObject jsonObject) {
                dealWithJs(type,jsonObject);
                return "";
            }
        });
    }

    /**
     * Hook for subclasses to rewrite the page title. By default the page's title wins and
     * oldTitle, the intent title, is ignored.
     */
    public String setTitle(String title,String oldTitle){
        return title;
    }

    /**
     * @param s 指定链接
     * @return true  不拦截使用webView  加载此链接 false :=webView 不加载此链接
     */
    protected abstract boolean webViewClient(String s);

    /**
     * 处理 特殊协议方法
     * @param type
     *
     */
    protected abstract void dealWithJs(int type,JSONObject jsonObject) ;

    /**
     * @param url
     * @return false 拦截此事件；true 按顺序执行 agentWeb 返回或 finish()
     */
    protected abstract boolean back(String url);


    @Override
    protected void onDestroy() {
        // The null checks cover the case where initView has not yet created agentWeb.
        if(agentWeb!=null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(agentWeb!=null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if(agentWeb!=null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_BACK) && agentWeb!=null){
            // When back() returns false, the key is consumed without navigating. Otherwise
            // AgentWeb tries to step back in history, and only when it cannot does the superclass
            // handle the key.
            if(!back(agentWeb.getWebCreator().getWebView().getUrl()) || agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        // Binds the title bar and the content container; contentLayout has to be bound before
        // initView clears it.
        titleView = (TextView) FBIA(R.id.tv_title);
        rightTitleView = (TextView) FBIA(R.id.tv_title_right);
        backIcon = (ImageView) FBIA(R.id.iv_back);
        backLayout = (FrameLayout) FBIA(R.id.fl_wback);
        rightIcon = (ImageView) FBIA(R.id.iv_title_right);
        contentLayout = (RelativeLayout) FBIA(R.id.rl_content);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.fl_wback){//返回
            // Closes the activity when agentWeb is missing, or when back() allows it and AgentWeb
            // has no history to go back to. When back() returns false, the tap does nothing.
            if (agentWeb == null || back(agentWeb.getWebCreator().getWebView().getUrl()) && !agentWeb.back()) {
                finish();
            }
        }

    }
}
