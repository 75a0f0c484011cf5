/*
 * Hosts a general web page in an AgentWeb WebView, loading the url extra and keeping the title bar
 * in step with the page. initview builds the web view inside contentLayout and exposes
 * RecruitWebInterface to page scripts as supportJs. It runs at creation and again from onNewIntent
 * with the new extras. webViewClient records each followed URL in url, so refresh and the delayed
 * reload triggered by MessageChangeEvent load the latest page. The share icon calls the page's
 * monitorData script, and the ShareCallBack methods run a separate loading dialog and keep at most
 * one share subscription.
 */
package com.evdanix.recruit.ui.webview.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.recruit.ui.webview.other.RecruitWebInterface;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WebPageView;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.CookieHelper;
import duia.living.sdk.chat.tools.AndroidBug5497Workaround;
import unnamed.MessageChangeEvent;

public class WebViewActivity extends DActivity implements WebPageView, ShareCallBack {
    private TitleView titleView;
    private RelativeLayout contentLayout;
    private String url;
    /**
     * Holds the current share subscription; it is disposed when a new one arrives or when the
     * share loading dialog is dismissed.
     */
    private Disposable shareDisposable;
    private ProgressDialog shareProgressDialog;
    private boolean finishOnBack = false;//点击返回直接销毁当前页面

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        finishOnBack = getIntent().getBooleanExtra("isFinish", false);
        // Applied to the content root before the views are initialised.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initDataAfterView() {
        initview();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        contentLayout = (RelativeLayout) FBIA(R.id.rl_content);
    }

    @Override
    public void initListener() {
        ViewClickUtils.clicks(titleView.getRightImg(), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                //点击分享
                showProgress();
                // Calls the page's monitorData function with no arguments. The progress dialog
                // opened just before is not closed in this method.
                agentWeb.getJsAccessEntrace().quickCallJs("monitorData");
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView
                .setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        if (finishOnBack) {
                            WebViewActivity.this.finishActivity();
                        } else {
                            // back() returns false when the web view has no history to go back to,
                            // and only then is the activity closed.
                            if (!agentWeb.back()) {
                                WebViewActivity.this.finish();
                            }
                        }
                    }
                })
                .setRightImageView(R.drawable.recruit_v4_4_share_img, null).setRightImgStatus(View.GONE);
    }

    @Override
    public void refresh() {
        // refresh can be reached from the message event before initview has built the web view, so
        // the null check avoids a crash.
        if (agentWeb == null) {
            return;
        }
        // Loads the field url, which shouldOverrideUrlLoading updates. After moving from a list
        // page to a detail page, a refresh therefore reloads the detail page, not the starting
        // URL.
        agentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void showProgress() {
        // The dialog is created once, lazily, and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setBack(true);
            progressDialog.setTitleTv("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_webview_layout;
    }

    AgentWeb agentWeb;

    private void initview() {
        // When initview runs again from onNewIntent, this removes the previous web view before the
        // new one is added.
        contentLayout.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))//传入 AgentWeb 的父控件 ，如果父控件为 RelativeLayout 或 LinearLayout 时 ， 可以不传第二个参数
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Only non-empty page titles are passed on, and setTitle may still replace
                        // them based on the URL.
                        if (CommonUtils2.checkString(title)) {
                            setTitle(title);
                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.recruit_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        // Page scripts reach RecruitWebInterface under the name supportJs, which is registered
        // after the load has started.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new RecruitWebInterface(WebViewActivity.this, WebViewActivity.this, this));
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Recording the URL here is what lets refresh reload the page currently being
            // navigated to.
            WebViewActivity.this.url = url;
            if (url.contains("api/jc/g-c")) {
            } else if (url.contains("api/jcs/g-s")) {
            }
            // The URL is loaded on this same web view, so links open inside this activity.
            view.loadUrl(WebViewActivity.this.url);
            //如果return false则webview会自己控制做重定向，如果return true则不做重定向
            return false;
        }

        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // This API 21+ overload always returns true, which cancels the system's own load. A
            // page is only loaded through the String overload, and a null request or an empty URL
            // loads nothing.
            if (request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();
                if (!CommonUtils2.checkString(url)) {
                    return true;
                }
                shouldOverrideUrlLoading(webView, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // Even an empty title reaches setTitle, so the share icon's visibility is still
            // updated for the finished page.
            setTitle(title);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            handler.cancel();
        }
    };

    private void setTitle(String title) {
        if (agentWeb == null) {
            return;
        }
        // The check uses the web view's live URL, not the url field.
        String url = agentWeb.getWebCreator().getWebView().getUrl();
        if (CommonUtils2.checkString(url)) {
            // For example, a URL containing wap/g-p/details forces the job detail title, whatever
            // title the page reports.
            if (url.contains("wap/g-p/company")) {
                title = "公司详情";
            } else if (url.contains("wap/g-p/details")) {
                title = "职位详情";
            }
            if (CommonUtils2.checkString(title)) {
                titleView.setMiddleTv(title, 18, R.color.cl_333333);
            }
            // Visibility follows the final title, so a page whose own title is the job detail text
            // also shows the share icon. When the URL is empty, nothing on the title bar changes.
            titleView.setRightImgStatus("职位详情".equals(title) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * 重新刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChangeEvent(MessageChangeEvent message) {
        if (message != null) {
            // Because the subscriber runs on the main thread, this Handler posts back to it. The
            // refresh runs 500 ms after any non-null message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 500);

        }
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        CookieHelper.setCookies();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With finishOnBack, the back key closes the page at once. Otherwise AgentWeb gets the key
        // first, for in-page history, and the activity's default handling applies only if AgentWeb
        // does not consume it.
        if (agentWeb != null && agentWeb.getWebCreator() != null && agentWeb.getWebCreator().getWebView() != null) {
            if (finishOnBack && keyCode == KeyEvent.KEYCODE_BACK) {
                finishActivity();
                return true;
            } else if (!finishOnBack) {
                if (agentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new extras replace the old ones, and initview then rebuilds the web view for the new
        // URL.
        url = intent.getStringExtra("url");
        finishOnBack = intent.getBooleanExtra("isFinish", false);
        initview();
    }

    @Override
    public void onShareSubscribe(Disposable disposable) {
        // Disposing the previous subscription keeps at most one share request active at a time.
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        shareDisposable = disposable;
    }

    @Override
    public void showShareLoading() {
        if (shareProgressDialog == null) {
            shareProgressDialog = new ProgressDialog();
            // Dismissing the loading dialog, including by back, disposes the subscription, which
            // aborts the share in progress.
            shareProgressDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (shareDisposable != null) {
                        shareDisposable.dispose();
                        shareDisposable = null;
                    }
                }
            });
            shareProgressDialog.setBack(true);
            shareProgressDialog.setTitleTv("加载中...");
        }
        shareProgressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (shareProgressDialog != null) {
            shareProgressDialog.dismiss();
        }
    }

    /**
     * This is the general loading dialog used by showProgress, kept apart from shareProgressDialog
     * so that each one can be dismissed separately.
     */
    private ProgressDialog progressDialog;
}
