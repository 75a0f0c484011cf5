/*
 * Shows one web page inside an AgentWeb container placed in rl_content, under a title bar that the
 * "isShowTitle" extra can hide. When the page asks for a file, the WebView callback is stored in
 * the shared WebUploadHelper, which then starts a camera, gallery, video or system-chooser
 * activity. onActivityResult later reads those stored callbacks back from the helper and answers
 * them with the picked or cropped image URI. Permission results first pass through
 * AiClassWebViewHooks, which records the denial state and then calls handlePermissionsResult.
 */
package com.evdanix.ai_class.ui_new.course_home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.waplogin.SupportJsBridge;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.io.ByteArrayOutputStream;

import unnamed.ActivityNavigator;
import unnamed.CommonUtils2;
import unnamed.CookieHelper;
import unnamed.WebUploadHelper;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * Hosts one web page in an AgentWeb view, relays the page's file-chooser requests through
 * WebUploadHelper, and answers the "supportJs" bridge; a missing or blank "url" extra finishes
 * the activity before the view is built.
 */
public class AiClassWebViewActivity extends DActivity {
    private TextView tv_title_right;
    /**
     * Only ever false in this class, so results 50 and 60 hand the image straight back instead of
     * cropping it through 5003.
     */
    private boolean mShouldCrop = false;//裁剪功能
    /**
     * Holds the page's pending file-chooser callbacks between the chooser methods and
     * onActivityResult; it is created in initDataBeforeView, and every method that uses it depends
     * on that having run.
     */
    private WebUploadHelper utils;
    private RelativeLayout rl_content;

    private TextView tv_title;
    private String url;
    /**
     * Set to a fixed string in initDataBeforeView; it is the fallback text for tv_title and also
     * chooses the main-frame error layout.
     */
    private String title;
    private View rl_title_layout;
    private RelativeLayout rl_back;//返回按钮
    private AgentWeb agentWeb;
    /**
     * Defaults to true when the extra is absent, so the bar shows unless the caller passes false.
     */
    private boolean isShowTitle;

    // Invoked by the permission hook once the permission state has been recorded
    final void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the last entry is checked, and an empty array counts as a refusal; for example,
        // {GRANTED, DENIED} gives false.
        boolean isGranted = grantResults.length >= 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
        String msg = "";
        switch (requestCode) {
            // 10001 and 10002 must match the codes WebUploadHelper uses when it asks for camera
            // and gallery access; an exception from the helper ends in the same toast as a
            // refusal.
            case 10001: //相机
                msg = "请允许相机权限";
                try {
                    if (isGranted) {
                        utils.clickCamera();
                    } else {
                        ToastUtils.showCenterMessage(msg);
                    }
                } catch (Exception e) {
                    ToastUtils.showCenterMessage(msg);
                }
                break;
            case 10002:
                msg = "请允许相册权限";
                try {
                    if (isGranted) {
                        utils.getPicFromPhone();
                    } else {
                        ToastUtils.showCenterMessage(msg);
                    }
                } catch (Exception e) {
                    ToastUtils.showCenterMessage(msg);
                }

                break;
            default:
                // Any other request code goes to the base handling unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled camera, gallery, crop or file pick (50, 60, 5003, 70) goes to reportH5
        // instead of delivering a URI; a cancelled result with any other code is ignored.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 50 || requestCode == 60 || requestCode == 5003 || requestCode == 70) {
                utils.reportH5();
            }
        } else {
            switch (requestCode) {
                case 50: //来自照相机的照片
                    try {
                        // The photo is dropped when no array-style callback is pending, so in this
                        // case the single-URI callback is never answered on its own.
                        if (utils.getmUploadMessage1() == null) {
                            return;
                        }
                        if (utils.getImageUriFromCamera() != null) {
                            if (mShouldCrop) {
                                // Cropping sends the image to a crop activity, whose result comes
                                // back through case 5003 below.
                                utils.cropImage(utils.getImageUriFromCamera(), 1, 1, 5003);
                            } else {
                                if (utils.getmUploadMessage() != null) {
                                    utils.getmUploadMessage().onReceiveValue(utils.getImageUriFromCamera());
                                }
                                if (utils.getmUploadMessage1() != null) {
                                    utils.getmUploadMessage1().onReceiveValue(new Uri[]{utils.getImageUriFromCamera()});//针对5.0以上的回调
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 70: {//选择系统图库/文件管理的图片
                    // The result is null when there is no intent or the result is not OK, and the
                    // callback still receives {null}. The array callback takes precedence, and
                    // each callback is cleared after use because a WebView callback may only be
                    // answered once.
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    if (utils.getmUploadMessage1() != null) {
                        utils.getmUploadMessage1().onReceiveValue(new Uri[]{result});//针对5.0以上的回调
                        utils.setmUploadMessage1(null);
                    } else if (utils.getmUploadMessage() != null) {
                        utils.getmUploadMessage().onReceiveValue(result);
                        utils.setmUploadMessage(null);
                    }
                    break;
                }
                case 60: {//相图图库选择的图片
                    // Without returned data no callback is answered here.
                    if (intent == null || intent.getData() == null)
                        break;
                    if (mShouldCrop) {
                        utils.cropImage(intent.getData(), 1, 1, 5003);
                    } else {
                        if (utils.getmUploadMessage() != null) {
                            utils.getmUploadMessage().onReceiveValue(intent.getData());
                        }
                        if (utils.getmUploadMessage1() != null) {
                            utils.getmUploadMessage1().onReceiveValue(new Uri[]{intent.getData()});//针对5.0以上的回调
                        }
                    }
                    break;
                }
                case 5003: {
                    // The name is built from the helper's PN counter, which is then incremented,
                    // so each crop reads a new temporary file; with PN 0 it reads "temporary0.png"
                    // and leaves PN at 1. The page receives the helper's crop URI, not the loaded
                    // bitmap.
                    String fileName = getExternalCacheDir() + "/temporary" + utils.getPN() + ".png";
                    utils.setPN(utils.getPN() + 1);
                    Bitmap bmap = utils.GetBitmap(fileName, 320, 320);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bmap.compress(Bitmap.CompressFormat.PNG, 70, baos);//压缩一下
                    if (utils.getmUploadMessage() != null) {
                        utils.getmUploadMessage().onReceiveValue(utils.getCropImageUri());
                    }
                    if (utils.getmUploadMessage1() != null) {
                        utils.getmUploadMessage1().onReceiveValue(new Uri[]{utils.getCropImageUri()});//针对5.0以上的回调
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // On a page whose URL contains "/appointmentShow" the back button closes the activity;
        // otherwise it steps back in web history and finishes only when there is no history.
        // Nothing happens if the web view is missing or its URL is blank.
        if (v.getId() == R.id.rl_back) {
            if (agentWeb != null && CommonUtils2.checkString(agentWeb.getWebCreator().getWebView().getUrl())) {
                if (agentWeb.getWebCreator().getWebView().getUrl().contains("/appointmentShow")) {
                    finish();
                } else if (!agentWeb.back()) {
                    finish();
                }
            }
        }
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        getIntent().getStringExtra("title");
        title = "申请延期";
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);//标题是否藏起来
        utils = new WebUploadHelper(this);
        if (!CommonUtils2.checkString(url)) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        initWebView();
        if (isShowTitle) {
            rl_title_layout.setVisibility(View.VISIBLE);
        } else {
            rl_title_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_core_normal_webview;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        tv_title = (TextView) FBIA(R.id.tv_title);
        rl_content = (RelativeLayout) FBIA(R.id.rl_content);
        rl_back = (RelativeLayout) FBIA(R.id.rl_back);
        tv_title_right = (TextView) FBIA(R.id.tv_title_right);
        rl_title_layout = FBIA(R.id.rl_title_layout);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(rl_back, this);
        ViewClickUtils.setOnClickListener(tv_title_right, this);
    }

    @Override
    public void initDataAfterView() {

    }

    public void initWebView() {
        // Clearing the container first keeps a repeated call from stacking a second web view on
        // top of the first.
        rl_content.removeAllViews();
        agentWeb = AgentWeb.with(this).setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // The base class is given the fixed title, while the bar shows the page's
                        // own title unless that is blank.
                        super.onReceivedTitle(view, AiClassWebViewActivity.this.title);
                        tv_title.setText(!CommonUtils2.checkString(title) ? AiClassWebViewActivity.this.title : title);
                    }

                    //Andoird 5.0+
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        if (acceptTypes.length == 0) {
                            return true;
                        }
                        utils.setmUploadMessage1(filePathCallback);
                        if (acceptTypes[0].contains("video")) {
                            utils.clickVideo();
                        } else {
                            utils.ShowDialog();
                        }
                        return true;
                    }

                    @Override
                    public void openFileChooser(ValueCallback<Uri> valueCallback) {
                        // The older overloads store the single-URI callback instead of the array
                        // one.
                        utils.setmUploadMessage(valueCallback);
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
                    }

                    @Override
                    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                        utils.setmUploadMessage(valueCallback);
                        if (acceptType.contains("video")) {
                            utils.clickVideo();
                        } else {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("*/*");
                            startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
                        }
                    }

                    @Override
                    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                        utils.setmUploadMessage(valueCallback);
                        if (acceptType.contains("video")) {
                            utils.clickVideo();
                        } else {
                            utils.ShowDialog();
                        }
                    }
                }).setMainFrameErrorView(title.equals("申请延期") ? R.layout.webview_tool_core_nonet_layout_y : R.layout.webview_tool_core_nonet_layout
                , -1)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // Any certificate error cancels the load rather than proceeding.
                        sslErrorHandler.cancel();
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // The request-based variant delegates to the string variant, so both
                        // follow one rule.
                        return shouldOverrideUrlLoading(view, request.getUrl().toString());
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        try {
                            // A non-web scheme such as "tel:123" is handed to an external activity
                            // only if one resolves, and true is returned either way so the WebView
                            // never tries to load it. An exception returns false and leaves the
                            // URL to the WebView; http and https load in this same view.
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                if (isInstall(intent)) {
                                    startActivity(intent);
                                }
                                return true;
                            }
                        } catch (Exception e1) {
                            return false;
                        }
                        webView.loadUrl(url);
                        return true;
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        // Settings are applied after the page is created, with file access routed through the hook
        // proxy that always passes false.
        webSettings.setMinimumFontSize(8);
        AiClassWebViewHooks.proxySetAllowFileAccess(webSettings, false);
        AiClassWebViewHooks.proxyWebViewUserPrivacy(webSettings, false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Pages reach this object under the name "supportJs". Function 32 opens scheme target
        // 61552 with h5js=1 and closes this page; every other function returns null without
        // acting.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new SupportJsBridge() {
            @Override
            protected String handleJs(int function) {
                return null;
            }

            @Override
            protected String handleJs(int function, JSONObject json) {
                Log.e("flutter", "111111111111 type" + function);
                if (function == 32) {
                    Intent intent = ActivityNavigator.getSchemeIntent(61552, null);
                    intent.putExtra("h5js", 1);
                    startActivity(intent);
                    finish();
                }
                return null;
            }
        });
        tv_title_right.setVisibility(View.GONE);

        // Tapping the title does the same as bridge function 32, and also adds projectType 3.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ActivityNavigator.getSchemeIntent(61552, null);
                intent.putExtra("h5js", 1);
                intent.putExtra("projectType", 3);
                startActivity(intent);
                finish();
            }
        });
    }

    public boolean isInstall(Intent intent) {
        PackageManager packageManager = getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which an implicit
        // startActivity needs.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @Override
    public void onPause() {
        // The web view is paused before the base class, and on resume it resumes first, after
        // which cookies are re-applied every time the page returns.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On an "/appointmentShow" page the back key closes the activity outright. Otherwise
            // AgentWeb handles the key first, going back in history, and the default handling runs
            // only when it declines.
            if (agentWeb != null && CommonUtils2.checkString(agentWeb.getWebCreator().getWebView().getUrl())) {
                if (agentWeb.getWebCreator().getWebView().getUrl().contains("/appointmentShow")) {
                    finish();
                    return true;
                }
            }
        }
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // Results go through the hook so that denial state is recorded before
        // handlePermissionsResult runs.
        AiClassWebViewHooks.hookOnRequestPermissionsResult_onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
