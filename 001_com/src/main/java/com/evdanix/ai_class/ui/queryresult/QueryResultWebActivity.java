/*
 * Hosts a web page in an AgentWeb view, loaded from the "url" intent extra, under a custom title
 * bar with back, share and notice buttons. The share button asks the page's JavaScript for ranking
 * data, turns the returned string into a share image, checks storage permission and then opens a
 * share panel; a share choice reports a task as done after three seconds. Page file pickers are
 * passed to WebUploadHelper, and the Uris that come back from camera, gallery, crop or a generic
 * picker return to the page through onActivityResult. initDataBeforeView must run before findView
 * and initView, since they read skuId, url and uploadHelper, which it sets.
 */
package com.evdanix.ai_class.ui.queryresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.view.AiTwoBtTitleContentDialog;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;
import unnamed.ConfigFacade;
import unnamed.CookieHelper;
import unnamed.OnViewClickListener2;
import unnamed.PermissionUtils;
import unnamed.RankShareImage;
import unnamed.RankingShareImage;
import unnamed.ShareImageCallback;
import unnamed.ShareImgStateListener;
import unnamed.CommonUtils2;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;
import unnamed.WebUploadHelper;

/**
 * Implements ShareImgStateListener so that outside code can show or hide the share button through
 * setShareImgState.
 */
public class QueryResultWebActivity extends DActivity implements ShareImgStateListener {

    private TextView titleView;
    private ImageView backImage;
    private AgentWeb agentWeb;
    private RelativeLayout contentLayout;
    private ImageView topImage;
    private View topView;
    private ImageView warnImage;
    private ImageView shareImage;
    private View rankingShareView;
    /**
     * Page address from the "url" extra; initView loads it once.
     */
    private String url;
    /**
     * From the "skuId" extra, default 0. findView uses it to pick the header style (-333), and
     * onClick uses it to pick which page JavaScript function the share button calls. A value that
     * matches no branch makes the share button do nothing.
     */
    private int skuId;
    /**
     * From the "extType" extra, default 1. Only the skuId 31 share branch passes it to
     * RankingShareImage.
     */
    private int extType;//默认1
    /**
     * Holds the pending page file-picker callbacks between the moment a picker opens and
     * onActivityResult. mUploadMessage takes a single Uri and mUploadMessage1 takes an array.
     */
    private WebUploadHelper uploadHelper;
    /**
     * When true, camera and gallery images go through cropImage (request 5003) before they reach
     * the page. While it is false they are delivered directly.
     */
    private boolean cropEnabled = false;


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // The permission result is handed to QueryResultWebHooks along with this activity.
        // handlePermissionResults holds the handling for each request code.
        QueryResultWebHooks.recordPermissionResults(this, requestCode, permissions, grantResults);

    }

    /**
     * 申请权限回调
     */
    final void handlePermissionResults(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the last entry of grantResults is checked, and an empty array counts as denied. For
        // example, {GRANTED, DENIED} gives false and {DENIED, GRANTED} gives true.
        boolean granted = grantResults.length >= 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            // Camera request: on grant the helper opens the camera. Any exception from the helper
            // shows the same permission toast as a denial instead of propagating.
            case 10001:
                try {
                    if (granted) {
                        uploadHelper.clickCamera();
                    } else {
                        ToastUtils.showCenterMessage("请允许相机权限");
                    }
                } catch (Exception e) {
                    ToastUtils.showCenterMessage("请允许相机权限");
                }
                break;
            // Album request: same pattern as the camera case, but the helper opens the phone's
            // picture picker.
            case 10002:
                try {
                    if (granted) {
                        uploadHelper.getPicFromPhone();
                    } else {
                        ToastUtils.showCenterMessage("请允许相册权限");
                    }
                } catch (Exception e) {
                    ToastUtils.showCenterMessage("请允许相册权限");
                }
                break;
            default:
                // Request codes this class does not handle fall through to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * super is never called, so every result, including codes not listed in the switch, stops
     * here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri[] results;
        // On cancel, the four upload-related codes make the helper call reportH5. Every cancelled
        // result then returns before any Uri is delivered to the page.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 50 ||
                    requestCode == 60 ||
                    requestCode == 5003 ||
                    requestCode == 70) {
                uploadHelper.reportH5();
            }
            return;
        }
        switch (requestCode) {
            // Generic picker result: a successful result wraps data's Uri in an array, and any
            // other result gives {null}. The array callback is preferred and the single-Uri one
            // gets element 0. Whichever is used is cleared, so a later result cannot deliver to it
            // a second time.
            case 70:
                if (data != null && resultCode == RESULT_OK) {
                    results = new Uri[]{data.getData()};
                } else {
                    results = new Uri[]{null};
                }
                if (uploadHelper.getmUploadMessage1() != null) {
                    uploadHelper.getmUploadMessage1().onReceiveValue(results);
                    uploadHelper.setmUploadMessage1(null);
                } else if (uploadHelper.getmUploadMessage() != null) {
                    uploadHelper.getmUploadMessage().onReceiveValue(results[0]);
                    uploadHelper.setmUploadMessage(null);
                }
                break;
            // Camera result: this returns early unless an array callback is pending. The photo Uri
            // comes from the helper, not from data, and exceptions are only logged.
            case 50:
                try {
                    if (uploadHelper.getmUploadMessage1() == null) {
                        return;
                    }
                    if (uploadHelper.getImageUriFromCamera() != null) {
                        if (cropEnabled) {
                            // Crop is asked for with a 1:1 aspect, and its result comes back under
                            // code 5003.
                            uploadHelper.cropImage(uploadHelper.getImageUriFromCamera(),
                                    1, 1, 5003);
                        } else {
                            // If both callbacks are set, both receive the same captured Uri.
                            // Unlike case 70, neither is cleared here.
                            if (uploadHelper.getmUploadMessage() != null) {
                                uploadHelper.getmUploadMessage().onReceiveValue(uploadHelper.getImageUriFromCamera());
                            }
                            if (uploadHelper.getmUploadMessage1() != null) {
                                uploadHelper.getmUploadMessage1().onReceiveValue(new Uri[]{uploadHelper.getImageUriFromCamera()});
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Gallery result: if data or its Uri is null, nothing is delivered and the pending
            // callbacks stay set.
            case 60:
                if (data != null && data.getData() != null) {
                    if (cropEnabled) {
                        uploadHelper.cropImage(data.getData(), 1, 1, 5003);
                    } else {
                        if (uploadHelper.getmUploadMessage() != null) {
                            uploadHelper.getmUploadMessage().onReceiveValue(data.getData());
                        }
                        if (uploadHelper.getmUploadMessage1() != null) {
                            uploadHelper.getmUploadMessage1().onReceiveValue(new Uri[]{data.getData()});
                        }
                    }
                }
                break;
            case 5003://裁剪后的URi回调
                // Each crop result builds a new file name from the helper's counter and then
                // advances it. For example, PN 3 gives ".../temporary3.png" and leaves PN at 4.
                String temporary = getExternalCacheDir() + "/temporary" + uploadHelper.getPN() + ".png";
                uploadHelper.setPN(uploadHelper.getPN() + 1);
                // The bitmap loaded from that path with the 320, 320 arguments is compressed to
                // PNG at quality 70 into an in-memory stream. The Uri sent to the page comes from
                // getCropImageUri.
                Bitmap bitmap = uploadHelper.GetBitmap(temporary, 320, 320);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
                }
                if (uploadHelper.getmUploadMessage() != null) {
                    uploadHelper.getmUploadMessage().onReceiveValue(uploadHelper.getCropImageUri());
                }
                if (uploadHelper.getmUploadMessage1() != null) {
                    uploadHelper.getmUploadMessage1().onReceiveValue(new Uri[]{uploadHelper.getCropImageUri()});
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause work runs.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }


    @Override
    public void onResume() {
        Log.d("payment", "onResume");
        // The web view resumes, and then CookieHelper.setCookies runs on every resume, including
        // the first.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        CookieHelper.setCookies();
    }

    @Override
    protected void onDestroy() {
        Log.d("payment", "onDestroy");
        // The web cache is cleared and the web lifecycle destroyed before the activity is torn
        // down.
        agentWeb.clearWebCache();
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first (for example Back while the page has history). Only keys it
        // does not consume reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_query_result;
    }

    @Override
    public void initDataBeforeView() {
        // Missing extras fall back to skuId 0 and extType 1. The helper is created here so it
        // exists before the page can open a picker.
        url = getIntent().getStringExtra("url");
        skuId = getIntent().getIntExtra("skuId", 0);
        extType = getIntent().getIntExtra("extType", 1);
        uploadHelper = new WebUploadHelper(this);
    }

    @Override
    protected void initImmersionBar() {
        // Content is not fitted to system windows, and the keyboard resizes the window so page
        // inputs stay visible above it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TextView) FBIA(R.id.tv_title);
        contentLayout = (RelativeLayout) FBIA(R.id.rl_content);
        backImage = (ImageView) FBIA(R.id.iv_back);
        topImage = (ImageView) FBIA(R.id.iv_top);
        topView = FBIA(R.id.view_top);
        warnImage = (ImageView) FBIA(R.id.iv_warn);
        shareImage = (ImageView) FBIA(R.id.iv_title_share);
        rankingShareView = FBIA(R.id.ai_ranking_share);

        // The header image height is the status bar plus 44dp, and the top spacer matches the
        // status bar alone. For example, a 72px status bar at density 3 gives 72 + 132 = 204px for
        // the header and 72px for the spacer.
        int statusHeight = ScreenUtil.getStatusHeight(getBaseContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = statusHeight + ScreenUtil.dip2px(getBaseContext(), 44);
        topImage.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.height = statusHeight;
        topView.setLayoutParams(layoutParams1);

        // Style for skuId -333: dark back icon, themed header and a visible share button. The
        // notice icon is hidden for app types 6, 7 and 46, and its image shows the stored
        // rank-notice setting.
        if (skuId == -333){
            backImage.setImageResource(R.drawable.ai_v3_0_title_back_img_black);
            topImage.setBackgroundResource(R.drawable.ai_fx_tbg3x);
            shareImage.setVisibility(View.VISIBLE);
            shareImage.setImageResource(R.drawable.ai_sy_fxq3x);

            if (ConfigFacade.getAppType() == 6 || ConfigFacade.getAppType() == 7 || ConfigFacade.getAppType() == 46) {
                warnImage.setVisibility(View.GONE);
            } else {
                warnImage.setVisibility(View.VISIBLE);
            }

            if (ClassTipStateHelper.getClassReportRankJpush()) {
                warnImage.setImageResource(R.drawable.ai_classreport_warn_on);
            } else {
                warnImage.setImageResource(R.drawable.ai_classreport_warn_off);
            }

            titleView.setTextColor(getResources().getColor(R.color.cl_13110f));
        }

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The container is emptied first, so only the AgentWeb view sits in it.
        contentLayout.removeAllViews();
        // webViewClient and webChromeClient are field initializers, so they already exist when
        // this runs. ai_webview_nonet_layout replaces the page when the main frame fails to load.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.ai_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        // Both QueryResultWebHooks calls get the web settings with false. Universal file-URL
        // access is turned off, and text is never drawn below 8.
        QueryResultWebHooks.disableFileAccess(agentWeb.getAgentWebSettings().getWebSettings(), false);
        QueryResultWebHooks.blockFileAccessFromFileUrls(agentWeb.getAgentWebSettings().getWebSettings(), false);
        agentWeb.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        agentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(8);
        // SupportJsInterface is exposed to page JavaScript under the name "supportJs".
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new SupportJsInterface(this));
    }

    @Override
    public void initListener() {
        // The activity itself handles clicks for the three title-bar buttons, and onClick
        // dispatches on the view id.
        ViewClickUtils.clicks(backImage, this);
        ViewClickUtils.clicks(shareImage, this);
        ViewClickUtils.clicks(warnImage, this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {
            // back() returns false when the page has no history to go back to, and only then does
            // the activity finish.
            if (agentWeb != null && !agentWeb.back()) {
                finish();
            }
        } else if (id == R.id.iv_title_share) {

            // Each skuId branch calls a page JavaScript function and passes the string it returns
            // into a share-image builder. The finished image path goes to a share panel once
            // storage permission is granted. Only the 31 branch also passes extType.
            if (skuId == 31){
                agentWeb.getJsAccessEntrace().callJs("window.Hybrid.cpaRanking()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("duan", value);
                        // The wait dialog covers image building and is hidden in both onError and
                        // onSuccess before any toast or permission check.
                        showWait();
                        new RankingShareImage(skuId,extType, QueryResultWebActivity.this, value, new ShareImageCallback() {
                            @Override
                            public void onError() {
                                hideWait();
                                ToastUtils.showCenterMessage("分享失败");
                            }

                            @Override
                            public void onSuccess(final String imagePath) {
                                hideWait();
                                // Read and write storage permissions are checked before the share
                                // panel opens. A denial shows a toast and shares nothing.
                                PermissionUtils.CheckStoragePermission(QueryResultWebActivity.this, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void success() {
                                        showShareDialog(imagePath);
                                    }

                                    @Override
                                    public void fail(List<String> deniedPermission) {
                                        ToastUtils.showCenterMessage("权限获取失败");
                                    }
                                }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    }
                });

            }else if (skuId == 133){
                // skuId 133: same flow, calling middleRanking, and the builder gets no extType.
                agentWeb.getJsAccessEntrace().callJs("window.Hybrid.middleRanking()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("duan", value);
                        showWait();
                        new RankingShareImage(skuId,  QueryResultWebActivity.this, value, new ShareImageCallback() {
                            @Override
                            public void onError() {
                                hideWait();
                                ToastUtils.showCenterMessage("分享失败");
                            }

                            @Override
                            public void onSuccess(final String imagePath) {
                                hideWait();
                                PermissionUtils.CheckStoragePermission(QueryResultWebActivity.this, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void success() {
                                        showShareDialog(imagePath);
                                    }

                                    @Override
                                    public void fail(List<String> deniedPermission) {
                                        ToastUtils.showCenterMessage("权限获取失败");
                                    }
                                }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            }
                        });
                    }
                });

            }else if (skuId == 772){
                // skuId 772: same flow, calling taxRanking.
                agentWeb.getJsAccessEntrace().callJs("window.Hybrid.taxRanking()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("duan", value);
                        showWait();
                        new RankingShareImage(skuId, QueryResultWebActivity.this, value, new ShareImageCallback() {
                            @Override
                            public void onError() {
                                hideWait();
                                ToastUtils.showCenterMessage("分享失败");
                            }

                            @Override
                            public void onSuccess(final String imagePath) {
                                hideWait();
                                PermissionUtils.CheckStoragePermission(QueryResultWebActivity.this, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void success() {
                                        showShareDialog(imagePath);
                                    }

                                    @Override
                                    public void fail(List<String> deniedPermission) {
                                        ToastUtils.showCenterMessage("权限获取失败");
                                    }
                                }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    }
                });

            }else if (skuId == 8) {
                // skuId 8: same flow, calling accRanking.
                agentWeb.getJsAccessEntrace().callJs("window.Hybrid.accRanking()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("duan", value);
                        showWait();
                        new RankingShareImage(skuId, QueryResultWebActivity.this, value, new ShareImageCallback() {
                            @Override
                            public void onError() {
                                hideWait();
                                ToastUtils.showCenterMessage("分享失败");
                            }

                            @Override
                            public void onSuccess(final String imagePath) {
                                hideWait();
                                PermissionUtils.CheckStoragePermission(QueryResultWebActivity.this, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void success() {
                                        showShareDialog(imagePath);
                                    }

                                    @Override
                                    public void fail(List<String> deniedPermission) {
                                        ToastUtils.showCenterMessage("权限获取失败");
                                    }
                                }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    }
                });
            }else if (skuId == -333){
                // skuId -333 calls learnRank and, unlike the other branches, checks for null. A
                // null value only shows a no-data toast. The image is drawn with rankingShareView,
                // and the panel offers two platforms.
                agentWeb.getJsAccessEntrace().callJs("window.Hybrid.learnRank()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (value != null){
                            Log.i("duan", value);
                            showWait();
                            new RankShareImage(QueryResultWebActivity.this, rankingShareView, value, new ShareImageCallback() {
                                @Override
                                public void onError() {
                                    hideWait();
                                    ToastUtils.showCenterMessage("分享失败");
                                }

                                @Override
                                public void onSuccess(final String imagePath) {
                                    hideWait();
                                    PermissionUtils.CheckStoragePermission(QueryResultWebActivity.this, new PermissionUtils.PermissionCallback() {
                                        @Override
                                        public void success() {
                                            showShareDialog1(imagePath);
                                        }

                                        @Override
                                        public void fail(List<String> deniedPermission) {
                                            ToastUtils.showCenterMessage("权限获取失败");
                                        }
                                    }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                }
                            });
                        }else {
                            ToastUtils.showCenterMessage("暂无分享数据");
                        }
                    }
                });
            }

        } else if (id == R.id.iv_warn) {
            // The icon acts as a toggle. If the notice is on, the dialog offers to turn it off;
            // otherwise it offers to turn it on.
            if (ClassTipStateHelper.getClassReportRankJpush()) {
                showRankNoticeOffDialog(getString(R.string.ai_report_rank_notice_off_content));
            } else {
                showRankNoticeOnDialog(getString(R.string.ai_report_rank_notice_on_content), 24, 29);
            }
        }
    }

    /**
     * Every navigation is kept inside this WebView, since both overloads return true and load the
     * URL themselves.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Requests with no URL are consumed without loading anything.
            if (request == null || request.getUrl() == null) {
                return true;
            }
            String url = request.getUrl().toString();
            // URLs that fail CommonUtils2.checkString are consumed without loading.
            if (!CommonUtils2.checkString(url)) {
                return true;
            }
            // Delegates to the String overload, which runs the same check and loads the URL into
            // this view.
            shouldOverrideUrlLoading(view, url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!CommonUtils2.checkString(url)) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // After each page load, the title bar takes the page's full title if it passes the
            // check.
            String title = webView.getTitle();
            if (CommonUtils2.checkString(title)) {
                titleView.setText(title);
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, and no error is allowed to proceed.
            handler.cancel();
        }
    };

    /**
     * Created lazily by showWait on first use and reused after that.
     */
    ProgressDialog progressDialog;

    public void showWait() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setBack(true);
        }
        // setBack(true) is applied once, when the dialog is first created.
        progressDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * progressDialog is only created in showWait, so showWait must have run before this is called.
     */
    public void hideWait() {
        progressDialog.dismiss();
    }


    /**
     * Handles title updates and all page file-picker entry points, both the array-based one and
     * the single-Uri overloads.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (CommonUtils2.checkString(s) && titleView != null) {
                String title;
                // A title longer than 12 characters is shown in full with "..." appended. For
                // example, a 13-character title becomes 16 characters, and titles of 12 or fewer
                // are unchanged.
                if (s.length() > 12) {
                    title = s + "...";

                } else {
                    title = s;
                }
                titleView.setText(title);
            }
        }

        @Override
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                         FileChooserParams fileChooserParams) {
            //5.0及以上回调函数
            String[] acceptedTypes = fileChooserParams.getAcceptTypes();
            // With no accept types, the callback is never stored and the page gets no value.
            if (acceptedTypes.length == 0) {
                return true;
            }
            // The array callback is stored for onActivityResult. The first accept type decides
            // between the helper's video picker and its picker dialog.
            uploadHelper.setmUploadMessage1(uploadMsg);
            String type = acceptedTypes[0];
            if (type.contains("video")) {
                uploadHelper.clickVideo();
            } else {
                uploadHelper.ShowDialog();
            }
            return true;
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadHelper.setmUploadMessage(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            QueryResultWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadHelper.setmUploadMessage(uploadMsg);
            if (acceptType.contains("video")) {
                uploadHelper.clickVideo();
            } else {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                QueryResultWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Same routing as onShowFileChooser, but the callback is stored in the single-Uri
            // slot.
            uploadHelper.setmUploadMessage(uploadMsg);
            if (acceptType.contains("video")) {
                uploadHelper.clickVideo();
            } else {
                uploadHelper.ShowDialog();
            }
        }
    };


    /**********************************************************下面是有关图片分享的******************************************************************/

    private void showShareDialog(String imagePath){
        // Four share entries, each with a label, an icon and the platform NAME that the share SDK
        // uses to match it.
        List<SelfShareItem> shareItemList = new ArrayList<>();
        shareItemList.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
        shareItemList.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));
        shareItemList.add(new SelfShareItem("微博", SelfPlatform.SELFPLATFORM_SINAWEIBO_ICON, SinaWeibo.NAME, null));
        shareItemList.add(new SelfShareItem("QQ", SelfPlatform.SELFPLATFORM_QQ_ICON, QQ.NAME, null));

        ShareSdkUtil.showShare(this, new SelfShareBuilder()
                .buildShareImagePath(imagePath)
                .buildSharePlatformsList(shareItemList)
                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        //延迟3秒后上报任务完成
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(3000);
                                    ReuseCoreApi.completeTasks(
                                            UserInfoHelper.getUserId(), 4, -1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    ReuseCoreApi.completeTasks(
                                            UserInfoHelper.getUserId(), 4, -1);
                                }
                            }
                        }.start();

                    }
                }));
    }

    /**
     * Same as showShareDialog but with only the first two share entries. It is used by the skuId
     * -333 branch.
     */
    private void showShareDialog1(String imagePath){
        List<SelfShareItem> shareItemList = new ArrayList<>();
        shareItemList.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
        shareItemList.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));

        ShareSdkUtil.showShare(this, new SelfShareBuilder()
                .buildShareImagePath(imagePath)
                .buildSharePlatformsList(shareItemList)
                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        //延迟3秒后上报任务完成
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(3000);
                                    ReuseCoreApi.completeTasks(
                                            UserInfoHelper.getUserId(), 4, -1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    ReuseCoreApi.completeTasks(
                                            UserInfoHelper.getUserId(), 4, -1);
                                }
                            }
                        }.start();

                    }
                }));
    }


    //0：隐藏分享按钮，其他：显示分享按钮
    @Override
    public void setShareImgState(final int state) {
        // The change is posted to the button's view and runs 500 ms later. State 0 hides the
        // button and any other value shows it, and nothing happens before findView has set
        // shareImage.
        if (shareImage != null){
            shareImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == 0) {
                        shareImage.setVisibility(View.GONE);
                    } else {
                        shareImage.setVisibility(View.VISIBLE);
                    }
                }
            }, 500);
        }

    }

    /**
     * Left does nothing. Right stores the notice as on, swaps the icon, calls
     * setClassReportRankNotice and logs an analytics event. The skuId and module parameters are
     * not read in this body.
     */
    private void showRankNoticeOnDialog(String content, int skuId, int module) {

        AiTwoBtTitleContentDialog.getInstance(false, false, Gravity.CENTER)
                .setOnLeftClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        ClassTipStateHelper.setClassReportRankJpush(true);
                        warnImage.setImageResource(R.drawable.ai_classreport_warn_on);
                        AiClassFrameHelper.getInstance().setClassReportRankNotice();
                        MobclickAgent.onEvent(AppContextHolder5.context(), "v5_15_class_reportbank_notice_on");

                    }
                })
                .setTitleTv("温馨提示")
                .setActionLeftTv("取消")
                .setActionRightTv("开启提醒")
                .setActionRightColor(R.color.cl_e0ba67)
                .setContentTv(content)
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Right stores the notice as off, swaps the icon and calls setClassReportRankNotice. Unlike
     * the on dialog, it logs no analytics event, and left does nothing.
     */
    private void showRankNoticeOffDialog(String content) {
        AiTwoBtTitleContentDialog.getInstance(false, false, Gravity.CENTER)
                .setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        ClassTipStateHelper.setClassReportRankJpush(false);
                        warnImage.setImageResource(R.drawable.ai_classreport_warn_off);
                        AiClassFrameHelper.getInstance().setClassReportRankNotice();
                    }
                })
                .setOnLeftClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setTitleTv("温馨提示")
                .setActionLeftTv("取消")
                .setActionRightTv("关闭提醒")
                .setActionRightColor(R.color.cl_e0ba67)
                .setContentTv(content)
                .show(getSupportFragmentManager(), "");
    }

}
