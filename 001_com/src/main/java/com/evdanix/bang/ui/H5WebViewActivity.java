/*
 * Shows a web page in an AgentWeb view and routes in-page navigation; the page's URL, title and
 * share and consult options come from the launching intent. initDataBeforeView reads the extras,
 * and initView builds the web view. For each link, the WebViewClient opens a new instance of this
 * screen, hands a non-http scheme to another app, or passes the link to HandelUrl. HandelUrl
 * either acts on a JSON object embedded in the URL and finishes, or loads the URL in place. The
 * back key and back button finish at once on a few URL patterns and otherwise step back in web
 * history. The share flow keeps the current share Disposable so it can be disposed when the
 * loading dialog closes or a new share starts.
 */
package com.evdanix.bang.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.bang.R;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.ShareContentUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityNavigator;
import unnamed.AppActivityManager;
import unnamed.CommonUtils;
import unnamed.ViewClickUtils;
import unnamed.ShareLoadingView;
import unnamed.ToastUtils;
import unnamed.CookieHelper;

/**
 * 非课程H5页面活动页
 */

public class H5WebViewActivity extends DActivity implements ShareLoadingView {
    private RelativeLayout rl_content;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_title_right;
    /**
     * Starts as the intent URL and is overwritten with each clicked link; the back handlers read
     * it to choose between finishing and stepping back.
     */
    private String url;
    /**
     * Starts as the intent title and is replaced by the page title on each link click. When it is
     * null or empty, an .mp4 URL gets the fixed notice title.
     */
    private String title;
    private boolean isShare;
    private int shareType;

    private boolean isShowZX;//是否展示咨询

    private boolean isShowJSDZ;

    private int activityId;


    private String urlType;

    private String shareUrl;//分享的URL
    private String shareTitle;//分享标题
    /**
     * Also defaults to true when the intent lacks the extra; finish reads it to decide whether to
     * start another screen.
     */
    private boolean goMain = true;
    private ImageView iv_title_share;
    private TextView tv_jpush_zx;
    private AgentWeb agentWeb;
    private String mSharePicUrl;

    private ProgressDialog progressDialog;
    /**
     * Holds at most one live share subscription; onShareSubscribe and the dialog's dismiss
     * listener dispose it.
     */
    private Disposable shareDis;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The title the page reports wins over the stored title whenever it is non-empty.
            String titleOther = view.getTitle();
            if (CommonUtils.checkString(titleOther)) {
                tv_title.setText(titleOther);
            }
            // This runs after the page-title step, so for an .mp4 URL with no stored title the
            // fixed notice text replaces whatever the page reported.
            if (!CommonUtils.checkString(H5WebViewActivity.this.title) && CommonUtils.checkString(url)) {
                if (url.contains(".mp4") || url.contains(".MP4")) {
                    tv_title.setText("重要通知");
                }
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Delegates to the String overload but ignores its result and always returns true. The
            // web view therefore never loads the link on its own here; only a loadUrl issued
            // inside HandelUrl does.
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    String urlNew = request.getUrl().toString();
                    if (!CommonUtils.checkString(urlNew)) {
                        return true;
                    } else {
                        shouldOverrideUrlLoading(view, urlNew);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!CommonUtils.checkString(url)) {
                return true;
            }
            // url and title are stored before branching, so the back handlers see the clicked link
            // even when it opens elsewhere.
            H5WebViewActivity.this.url = url;
            H5WebViewActivity.this.title = view.getTitle();
            // Links with this path open in a new instance of this screen with the current URL and
            // title; returning true keeps the present page.
            if (H5WebViewActivity.this.url.contains("duiaBbs/g-p/noticInfo")) {
                Intent intent = new Intent(H5WebViewActivity.this, H5WebViewActivity.class);
                intent.putExtra("url", H5WebViewActivity.this.url);
                intent.putExtra("title", H5WebViewActivity.this.title);
                startActivity(intent);
                return true;
            } else {
                try {
                    // Any scheme other than http or https goes to ACTION_VIEW. The page finishes
                    // only when some app can handle it, and the link is consumed either way.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (CommonUtils.isInstall(intent)) {
                            startActivity(intent);
                            finish();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    // A parse or launch failure returns false and leaves the link to the web view.
                    return false;
                }
                //应用内部打开
                HandelUrl(view, H5WebViewActivity.this.url);
                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels on any SSL error, so such a page is never shown.
            handler.cancel();
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The stored title, not the received one, is passed to the superclass.
            super.onReceivedTitle(view, H5WebViewActivity.this.title);
            if (CommonUtils.checkString(title)) {
                tv_title.setText(title);
                // The share title is filled from the first non-empty page title, and only when the
                // intent gave none.
                if (TextUtils.isEmpty(shareTitle))
                    shareTitle = title;
            } else {
                tv_title.setText(H5WebViewActivity.this.title);
            }
            if (!CommonUtils.checkString(H5WebViewActivity.this.title) && CommonUtils.checkString(H5WebViewActivity.this.url)) {
                if (H5WebViewActivity.this.url.contains(".mp4") || H5WebViewActivity.this.url.contains(".MP4")) {
                    tv_title.setText("重要通知");
                }
            }
        }
    };


    private void shareImage() {

        // With no share title from the intent or the page, the toolbar text is shared.
        if (!CommonUtils.checkString(shareTitle))
            shareTitle = tv_title.getText().toString();
        ShareContentUtils.showWebShareContent(this, shareTitle, mSharePicUrl, shareUrl, shareType,this);
    }

    /**
     * 应用内部打开URL，URL中带有JSON参数时按参数处理
     *
     * @param webview
     * @param url
     */
    public void HandelUrl(WebView webview, String url) {
        try {
            // Before decoding, each %20 becomes a literal '+' and each ':' and '/' is
            // percent-encoded, and the decoder turns these back into a space, ':' and '/'. So
            // "a%20b%7B%7D" decodes to "a b{}". A stray '%' without two hex digits throws, and the
            // catch then loads the raw URL.
            String decode = URLDecoder.decode(url.replaceAll("%20", "\\+").replaceAll(":", "%3A").replaceAll("/", "%2F"), "utf-8");
            // The greedy pattern spans from the first '{' to the last '}' in the decoded text.
            Pattern p = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE);
            Matcher matcher = p.matcher(decode);
            if (matcher != null && matcher.find()) {
                // Text between braces that is not valid JSON throws here, and the catch loads the
                // URL instead.
                JSONObject jsStrObject = JSON.parseObject(matcher.group());
                String orderId = jsStrObject.getString("orderId");
                String comId = jsStrObject.getString("comId");
                String status = jsStrObject.getString("status");
                String classId = jsStrObject.getString("classId");
                // comId takes precedence over status. A status of "0" or "1" shows a toast, and
                // any other non-empty status only finishes.
                if (CommonUtils.checkString(comId)){
                    Bundle bundle = new Bundle();
                    bundle.putString("type","duiaapp");
                    bundle.putString("task","scheme");
                    bundle.putString("taskdata","commodity");
                    bundle.putString("commodityid",comId);
                    bundle.putString("scene","goods_list");
                    bundle.putString("position","r_spxqyzcwz_goodsregister");
                    ActivityNavigator.startActivity(61591,bundle);
                }else {
                    if (!CommonUtils.checkString(status)) {
                        // An empty status returns without finishing or loading anything, so the
                        // page stays as it was.
                        return;
                    }

                    if(status.equals("0")){
                        ToastUtils.showCenterMessage("操作成功！");
                        if("12".equals(urlType)){
                        }else if("13".equals(urlType)){
                        }
                    }else if(status.equals("1")){
                        ToastUtils.showCenterMessage("操作失败！");

                    }
                }

                // Reached for both the comId branch and any non-empty status, so a recognised JSON
                // payload always closes this page.
                finish();
            } else {
                // A URL with no braces loads in place.
                webview.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            webview.loadUrl(url);
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_title = (TextView) FBIA(R.id.tv_title);
        rl_content = (RelativeLayout) FBIA(R.id.rl_content);
        rl_back = (RelativeLayout) FBIA(R.id.rl_back);
        tv_title_right = (TextView) FBIA(R.id.tv_title_right);
        tv_jpush_zx = (TextView) FBIA(R.id.tv_jpush_zx);
        iv_title_share = (ImageView) FBIA(R.id.iv_title_share);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.aqbank_activity_normal_webview;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(rl_back, this);
        ViewClickUtils.setOnClickListener(tv_title_right, this);
        ViewClickUtils.setOnClickListener(iv_title_share, this);
        ViewClickUtils.setOnClickListener(tv_jpush_zx, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
    }

    public void initWebView() {
        // Clearing the container first keeps repeated calls from stacking web views.
        rl_content.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(R.layout.webview_tool_core_nonet_layout, -1)//error界面 1.errorLayoutRes 2.点击刷新的id
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//使用严格模式
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        // Any download request shows a toast and closes the page.
        agentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ToastUtils.showCenterMessage("暂不支持展示");
                finish();
            }
        });
        // Sharing shows the icon and hides the text button. The text button appears only when
        // sharing is off and isShowJSDZ is set.
        if (isShare) {
            iv_title_share.setVisibility(View.VISIBLE);//分享
            this.tv_title_right.setVisibility(View.GONE);
            tv_title_right.setText("分享");
        } else {
            if (isShowJSDZ) {
                this.tv_title_right.setVisibility(View.VISIBLE);
                this.tv_title_right.setTextColor(getResources().getColor(R.color.cl_47c88a));
                tv_title_right.setText("寄送进度");
            } else {
                this.tv_title_right.setVisibility(View.GONE);
            }
        }

        if (isShowZX) {
            tv_jpush_zx.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initDataBeforeView() {
        // Each extra has a default when absent: ShareType -1, activityId 0, booleans false except
        // goMain.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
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

        // A null or empty URL closes the screen.
        if (!CommonUtils.checkString(url)) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path runs this check, including downloads and HandelUrl. It starts another
        // screen only when goMain is set and no main activity is open.
        if (!AppActivityManager.getInstance().isHasMainActivity() && goMain) {

            ActivityNavigator.startActivity(61593, null);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回
                // These three patterns close the page at once, whatever web history exists.
                if (url.contains("duiaBbs/g-p/noticInfo")) {
                    finish();
                    return;
                } else if (url.contains("/appointmentShow?")) {
                    finish();
                    return;
                } else if (url.contains("co.baifubao.com")) {
                    finish();
                    return;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (url.contains(".evdanix.com/wap/order/list")) {
                        finish();
                        return;
                    }
                    // back() returns false when there is no web history to go back to, and then
                    // the page closes.
                    if (!agentWeb.back()) {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_title_right:
            case R.id.iv_title_share: //分享
                // Both controls share only when isShare is set. With isShare off, a tap on the
                // visible text button does nothing.
                if (isShare) {
                    shareImage();
                }
                break;
            //咨询
            case R.id.tv_jpush_zx:
                AppJumpUtils.startXiaoNeng(this, Boolean.TRUE, 0, "");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The web view's lifecycle is forwarded before the activity's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, so a back press on these url forms finishes the
        // page.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // After finish, super.onKeyDown still runs, so the default back handling also happens.
        if (url.contains("duiaBbs/g-p/noticInfo")) {
            finish();
            return super.onKeyDown(keyCode, event);
        } else if (url.contains("/appointmentShow?")) {
            finish();
            return super.onKeyDown(keyCode, event);
        } else if (url.contains("co.baifubao.com")) {
            finish();
            return super.onKeyDown(keyCode, event);
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // AgentWeb consumes the key when it can go back in web history; otherwise the
                // default back handling runs.
                if (agentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            } else {
                finish();
                return super.onKeyDown(keyCode, event);
            }
        }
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
        // Cookies are set again on every resume, after the web view has resumed.
        CookieHelper.setCookies();
    }

    @Override
    public void showShareLoading() {
        // The dialog is created once and reused. Its dismiss listener disposes the pending share,
        // so closing the dialog cancels that share.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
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
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onShareSubscribe(Disposable d) {
        // Disposing the previous subscription keeps only the newest share running.
        if (shareDis != null)
            shareDis.dispose();
        shareDis = d;
    }
}
