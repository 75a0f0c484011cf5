/*
 * Simple web page that uses the plain WebView from the layout instead of AgentWeb. It loads the
 * "url" extra with JavaScript and zoom controls on and file access off. Links are handled as on
 * the AgentWeb pages: http and https stay in the view, and any other scheme opens a matching
 * installed app or is dropped. The back button closes the activity, and the back key goes straight
 * to the superclass, so neither steps through page history. The title bar can be hidden through
 * the "isShowTitle" extra.
 */
package com.evdanix.tool_core.waplogin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.DActivity;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;

/**
 * 使用原生 WebView 的通用网页页面
 */

public class QidianWebViewActivity extends DActivity {
    private RelativeLayout backLayout;
    private TextView titleView;
    private TextView rightTitleView;
    private String title;
    private RelativeLayout contentLayout;
    private View titleLayout;
    private String url;
    private boolean showTitle;
    /**
     * Bound from the qd_webview id in findView; initWebView depends on it being set.
     */
    WebView webView;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_core_qidian_webview;
    }


    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(backLayout, this);
        ViewClickUtils.setOnClickListener(rightTitleView, this);
    }


    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Defaults to true, which shows the bar, when the extra is absent.
        showTitle = getIntent().getBooleanExtra("isShowTitle",true);
        if (!CommonUtils2.checkString(url)) {
            // The activity finishes when checkString rejects the url.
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
        webView=(WebView) FBIA(R.id.qd_webview);
    }


    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
        titleLayout.setVisibility(showTitle? View.VISIBLE:View.GONE);
    }

    public void initWebView() {
        rightTitleView.setVisibility(View.GONE);
         // Both overloads end in the string version and return true, so the view never navigates
         // by itself.
         webView.setWebViewClient(new WebViewClient() {
             @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
             @Override
             public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                 shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
                 return true;
             }

             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 try {
                     // A non-web scheme such as mailto:x becomes an ACTION_VIEW intent that
                     // launches only when isInstall finds a handler. It is consumed either way,
                     // and an exception makes this overload return false.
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
                 // Web links load in place.
                 view.loadUrl(url);
                 return true;
             }
         });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Multiplies the 0–100 page progress by 100 to fit the window progress range,
                // which tops out at 10000; for example, 50 becomes 5000.
                setProgress(newProgress*100);
            }
        });
        //获取关闭了文件访问的 WebSettings
        WebSettings settings = WebViewSettingsProxy.getSettingsNoFileAccess(webView);
        // The settings come from the proxy with file access already off; JavaScript and zoom are
        // then turned on.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // The load starts only after the clients and settings are set, so the first navigation
        // already uses them.
        webView.loadUrl(url);
    }

    /**
     * True when at least one activity can handle the intent under MATCH_DEFAULT_ONLY.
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

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the superclass without consulting the WebView's history.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
           // The back button closes the page no matter what web history exists.
           finish();
        }
    }
}
