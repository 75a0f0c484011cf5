/*
 * Displays a web page whose address and options arrive as intent extras, with a title bar, load
 * progress, an error view with retry, and optional share, consult and delivery buttons.
 * initDataBeforeView reads the extras and findView binds the views; initWebView needs both done,
 * since it configures the WebView, attaches the two client objects and starts loading. The
 * WebViewClient keeps web links in the view, sends two site path patterns to native detail screens
 * and hands other schemes to the system. Sharing runs through ShareContentUtils with this activity
 * as its loading view, which holds the share subscription so dismissing the dialog cancels it.
 */
package com.evdanix.bang.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.bang.R;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.ShareContentUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.waplogin.SupportJsBridge;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pay.freelogin.WapJumpUtils;

import unnamed.ActivityNavigator;
import unnamed.AppActivityManager;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ShareLoadingView;
import unnamed.ToastUtils;
import unnamed.CookieHelper;

public class H5WebViewActivityNew extends DActivity implements ShareLoadingView {
    WebView webView;
    RelativeLayout bt_button;
    View web_error_layout;
    private ProgressBar progressBar;
    private TextView tv_title, tv_title_right;
    private RelativeLayout rl_back;
    private RelativeLayout rl_content;
    private ImageView iv_title_share;
    /**
     * The intent title and url stay fixed after start-up; page titles only change the text shown,
     * and the retry button reloads this url.
     */
    private String title;
    private String url;
    //进度条
    private ProgressDialog progressDialog;
    private Disposable shareDis;
    /**
     * Share title and link start as the intent title and url; shareTitle is later filled from the
     * page title when the intent gave none.
     */
    private String shareTitle;
    private String shareUrl;
    private String urlType;
    private boolean isShare = false;//是否可分享
    /**
     * Stays -1 when the intent carries no ShareType.
     */
    private int shareType;
    private int activityId;
    private boolean isShowZX = false;//是否显示在线咨询
    private boolean isShowJSDZ = false;//是否显示寄送进度
    private TextView tv_jpush_zx;
    //关闭时若没有主页面，是否需要打开主页
    private boolean goMain = true;
    private String mSharePicUrl;

    /**
     * Falls back to the text currently in the title bar when no share title is set; passing this
     * as the last argument makes the activity receive the share's loading and subscription
     * callbacks.
     */
    private void shareImage() {
        if (!CommonUtils2.checkString(shareTitle)) {
            shareTitle = tv_title.getText().toString();
        }

        ShareContentUtils.showWebShareContent(this, shareTitle, mSharePicUrl, shareUrl, shareType, this);

    }

    /**
     * Drives the title, progress bar and error view from page events, and decides where each
     * clicked link goes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Any non-empty document title replaces the title bar text when a page finishes, even
            // one given by the intent.
            String title = view.getTitle();
            if (CommonUtils2.checkString(title)) {
                tv_title.setText(title);
            }
            // With no intent title, an address containing .mp4 shows a fixed notice title instead;
            // here the finished page's url is checked, not the starting one.
            if (!CommonUtils2.checkString(H5WebViewActivityNew.this.title) && CommonUtils2.checkString(url) && (url.contains(".mp4") || url.contains(".MP4"))) {
                tv_title.setText("重要通知");
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load resets the screen, showing the page, hiding the error view and
            // restarting the bar at zero, so a retry starts clean.
            webView.setVisibility(View.VISIBLE);
            web_error_layout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and later the request-based overload below handles errors, so this one
            // returns early; below 23 it reacts only when the failing address is the starting url,
            // so later links that fail get no error view.
            int apiVersion = android.os.Build.VERSION.SDK_INT;
            if (apiVersion >= 23)//6.0以上平台
            {
                return;
            }
            if (H5WebViewActivityNew.this.url.equals(failingUrl)) {
                web_error_layout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed main document swaps in the error view; failed images, scripts and
            // other subresources leave the page shown.
            if (request.isForMainFrame()) {
                web_error_layout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the request, so no page is loaded past an invalid
            // certificate.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Always returns true, so the WebView never follows a link by itself: web links are
            // loaded again through loadUrl or opened natively, and other schemes leave the app.
            // Any exception, such as too few path segments or no app for a scheme, is swallowed
            // and the click does nothing.
            try {
                //开始webview与原生交互：
                if (url.toLowerCase().startsWith("http:")
                        || url.toLowerCase().startsWith("https:")) {
                    if (url.contains(".evdanix.com/b/")) {
                        //图书详情
                        url = Uri.parse(url).getPathSegments().get(1).replace(".html", "");
                        WapJumpUtils.jumpToBookDetail(H5WebViewActivityNew.this, url, "notice_index");
                        return true;
                    }
                    // The same extraction for the goods path: /c/45.html gives the id 45.
                    if (url.contains(".evdanix.com/c/")) {
                        //商品详情
                        url = Uri.parse(url).getPathSegments().get(1).replace(".html", "");
                        WapJumpUtils.jumpToGoodsDetail(H5WebViewActivityNew.this, url, "notice_index");
                        return true;
                    }
                    webView.loadUrl(url);
                } else {
                    // Clearing component and selector leaves the choice to the system resolver,
                    // and BROWSABLE limits it to activities that accept links from a browser.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                }

            } catch (Exception e) {
            }
            return true;
        }

    };

    @Override
    public void finish() {
        super.finish();
        if (!AppActivityManager.getInstance().isHasMainActivity()&&goMain) ActivityNavigator.startActivity(61593, null);
    }

    /**
     * Looks for a JSON object inside the url and acts on it natively instead of loading the page;
     * when none is found, or anything throws, the raw url is loaded.
     */
    public void HandelUrl(WebView webView, String url_value) {
        try {
            // Before decoding, %20 becomes + and colons and slashes are percent-encoded, so
            // URLDecoder restores them. Example: a%20b:{%22status%22:%220%22} becomes
            // a+b%3A{%22status%22%3A%220%22}, which decodes to a b:{"status":"0"}.
            String decodedUrl = url_value.replaceAll("%20", "\\+");
            decodedUrl = decodedUrl.replaceAll(":", "%3A");
            decodedUrl = decodedUrl.replaceAll("/", "%2F");
            decodedUrl = URLDecoder.decode(decodedUrl, "utf-8");
            // The match is greedy, from the first { to the last }, so nested objects are taken
            // whole; the loop body returns on its first pass, so only the first match is used.
            Pattern p = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(decodedUrl);
            while (m != null && m.find()) {
                String jsonStr = m.group();
                JSONObject jsonObject = JSON.parseObject(jsonStr);
                String orderId = jsonObject.getString("orderId");
                String comId = jsonObject.getString("comId");
                String status = jsonObject.getString("status");
                String classId = jsonObject.getString("classId");

                // A comId takes precedence over status: it opens navigator target 61591 with the
                // commodity bundle, then falls through to finish.
                if (CommonUtils2.checkString(comId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "duiaapp");
                    bundle.putString("task", "scheme");
                    bundle.putString("taskdata", "commodity");
                    bundle.putString("commodityid", comId);
                    bundle.putString("scene", "goods_list");
                    bundle.putString("position", "r_spxqyzcwz_goodsregister");
                    ActivityNavigator.startActivity(61591, bundle);
                } else if (CommonUtils2.checkString(status)) {
                    if (status.equals("0")) {
                        ToastUtils.showCenterMessage("操作成功！");
                        if (urlType.equals("12")) {
                        } else if (urlType.equals("13")) {
                        }
                    } else if (status.equals("1")) {
                        ToastUtils.showCenterMessage("操作失败！");
                    }
                } else {
                    // An object with neither comId nor status ends here without loading anything
                    // or closing.
                    return;
                }
                finish();
                return;
            }
            // Reached only when no {...} is found in the decoded url.
            webView.loadUrl(url_value);
        } catch (Exception e) {
            e.printStackTrace();
            // A decode or JSON parse failure still loads the original address unchanged.
            webView.loadUrl(url_value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //覆写onKeyDown方法
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    public void initDataBeforeView() {
        // Absent booleans default to false except goMain, which defaults to true; absent ints
        // default to -1 for ShareType and 0 for activityId.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        //url为shareUrl，title为分享时的title
        shareUrl = url;
        shareTitle = title;
        isShare = getIntent().getBooleanExtra("isShare", false);
        shareType = getIntent().getIntExtra("ShareType", -1);
        isShowZX = getIntent().getBooleanExtra("isShowZX", false);
        isShowJSDZ = getIntent().getBooleanExtra("isShowJSDZ", false);
        activityId = getIntent().getIntExtra("activityId", 0);
        urlType = getIntent().getStringExtra("urlType");
        goMain = getIntent().getBooleanExtra("goMain", true);
        mSharePicUrl = getIntent().getStringExtra("sharePicUrl");
        //获取数据后统一在这边进行判断校验
        if (!CommonUtils2.checkString(url)) {
            finish();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //初始化webview
        initWebView();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Both clients, initWebView and onClick dereference these fields, so they must be bound
        // before any of them runs.
        webView = (WebView) FBIA(R.id.ssx_web_activity_content);
        progressBar = findViewById(R.id.pb_ssx_web_progress);
        tv_title = (TextView) FBIA(R.id.tv_title);
        rl_content = (RelativeLayout) FBIA(R.id.rl_content);
        rl_back = (RelativeLayout) FBIA(R.id.rl_back);
        tv_title_right = (TextView) FBIA(R.id.tv_title_right);
        tv_jpush_zx = (TextView) FBIA(R.id.tv_jpush_zx);
        iv_title_share = (ImageView) FBIA(R.id.iv_title_share);
        web_error_layout = FBIA(R.id.web_error_layout);
        bt_button = (RelativeLayout) FBIA(R.id.bt_button);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        // Registers this activity as the click handler for the five controls that onClick tells
        // apart by id.
        ViewClickUtils.setOnClickListener(rl_back, this);
        ViewClickUtils.setOnClickListener(tv_title_right, this);
        ViewClickUtils.setOnClickListener(iv_title_share, this);
        ViewClickUtils.setOnClickListener(tv_jpush_zx, this);
        ViewClickUtils.setOnClickListener(bt_button, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) //返回
        {
            finish();
        } else if (i == R.id.tv_title_right || i == R.id.iv_title_share) {
            // The share icon and the text button both share, but only when the intent enabled
            // sharing.
            if (isShare) {
                shareImage();
            }
        } else if (i == R.id.tv_jpush_zx) {
            AppJumpUtils.startXiaoNeng(this, true, 0, "");
        } else if (i == R.id.bt_button) {
            // Retry restores the page view and reloads the starting url, not whichever page
            // failed.
            webView.setVisibility(View.VISIBLE);
            web_error_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 初始化webview相关设置
     */
    public void initWebView() {
        // 经由代理获取设置，代理会关闭文件访问
        WebSettings settings = H5WebViewActivityNew$_lancet.com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(webView);
        // The settings arrive from the proxy with file access already off; the lines that follow
        // enable script and DOM storage and turn zoom off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        //设置内置的缩放控件，若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        // Wide viewport with overview mode lays the page out at its declared width and scales it
        // down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 使用默认缓存模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // 开启应用缓存
        settings.setAppCacheEnabled(true);
        // 开启DOM存储
        settings.setDomStorageEnabled(true);
        // Exposes a bridge to page script as supportJs; both handlers return null for every key,
        // so script calls get no value back.
        webView.addJavascriptInterface(new SupportJsBridge() {
            @Override
            protected String handleJs(int key) {
                return null;
            }

            @Override
            protected String handleJs(int key, JSONObject jsonObject) {
                return null;
            }
        }, "supportJs");
        // 混合内容采用兼容模式
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Any download attempt, whatever its type, shows a not-supported toast and closes the
        // screen.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ToastUtils.showCenterMessage("暂不支持展示");
                finish();
            }
        });
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        // Share takes precedence: when sharing is on, the icon shows and the text button is
        // hidden, so isShowJSDZ only matters without sharing.
        if (isShare) {
            iv_title_share.setVisibility(View.VISIBLE);
            tv_title_right.setVisibility(View.GONE);
            tv_title_right.setText("分享");

        } else if (isShowJSDZ) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setTextColor(getResources().getColor(R.color.cl_47c88a));
            tv_title_right.setText("寄送进度");
        } else {
            tv_title_right.setVisibility(View.GONE);
        }
        // The consult button is only made visible here and never hidden, so otherwise it keeps the
        // visibility the layout gives it.
        if (isShowZX) {
            tv_jpush_zx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Feeds load progress to the bar and page titles to the title bar.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100; onPageFinished hides the bar afterwards.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title_) {
            super.onReceivedTitle(view, title);
            if (CommonUtils2.checkString(title_)) {
                tv_title.setText(title_);
                // The first non-empty page title becomes the share title only when none was set,
                // so later pages do not overwrite it.
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = title_;
                }
            } else {
                // An empty page title falls back to the intent title.
                tv_title.setText(title);
            }
            // Unlike onPageFinished, this checks the starting url rather than the current page
            // address.
            if (!CommonUtils2.checkString(H5WebViewActivityNew.this.title) && CommonUtils2.checkString(H5WebViewActivityNew.this.url) && (H5WebViewActivityNew.this.url.contains(".mp4") || H5WebViewActivityNew.this.url.contains(".MP4"))) {
                tv_title.setText("重要通知");
            }

        }


    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so cookies are set again after returning from another screen.
        CookieHelper.setCookies();
    }


    @Override
    public void onShareSubscribe(Disposable disposable) {
        // Disposes the previous share task before storing the new one, so at most one is held.
        if (shareDis != null) {
            shareDis.dispose();
        }
        shareDis = disposable;
    }

    @Override
    public void showShareLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            // The dialog is built once; dismissing it by any path disposes the running share and
            // clears the field, so leaving the loading dialog cancels a share.
            progressDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (shareDis != null) {
                        shareDis.dispose();
                        shareDis = null;
                    }
                }
            });
            progressDialog.setBack(true);
            progressDialog.setTitleTv("加载中...");
        }
        // Each call shows the same dialog instance again.
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
