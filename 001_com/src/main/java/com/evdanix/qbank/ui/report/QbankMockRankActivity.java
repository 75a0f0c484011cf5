/*
 * Hosts a web page of mock exam rankings and data reports in an AgentWeb view and turns data
 * pushed from that page into shareable images. Intent extras read in initBeforeView supply the
 * page address, classification id, exam flag and mock type; initView loads the page, and initjs
 * then exposes QbankMockRankSupportJs to the page's script as mockRankJs, which needs agentWeb to
 * exist already. The script's callbacks set pageType and build the ranking or report share view
 * inside the share container on the UI thread. Tapping share asks for storage permissions and
 * saves whichever view matches pageType as a PNG; onSuccess forwards the result type as a
 * broadcast.
 */
package com.evdanix.qbank.ui.report;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.base.QbankBaseActivity;
import com.evdanix.qbank.base.QbankBaseViewModel;
import com.evdanix.qbank.bean.report.MockBigDataVo;
import com.evdanix.qbank.bean.report.MockChangeTypeVo;
import com.evdanix.qbank.bean.report.MockRankBean;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

import unnamed.BigDataShareHelper;
import unnamed.ShareCallback;
import unnamed.BroadcastSender;
import unnamed.ShareImageHelper;
import unnamed.MockRankShareView;
import unnamed.CookieHelper;

/**
 * Acts as its own click listener for the back, share and title views, and as the ShareCallback
 * given to ShareImageHelper, so save results come back to onError and onSuccess.
 */
public class QbankMockRankActivity extends QbankBaseActivity implements View.OnClickListener, ShareCallback {

    /**
     * The share button starts hidden and is shown only while the latest ranking data from the page
     * is large enough; a later call with fewer entries hides it again.
     */
    RelativeLayout shareLayout;
    LinearLayout backLayout;
    TextView titleView;

    ShareImageHelper shareImageSaver;

    RelativeLayout contentLayout;

    AgentWeb agentWeb;
    private String classifyId;

    String webUrl;

    private int mockType;

    MockRankShareView rankListShareHelper;

    /**
     * Each stays null until the page first calls the matching bridge method, and share() shows a
     * not-ready toast while the one it needs is null.
     */
    View rankListShareView;
    View bigDataShareView;

    BigDataShareHelper bigDataShareHelper;

    /**
     * Holds one share view at a time: each bridge call that builds a view removes the previous one
     * first, so the ranking and report views replace each other here.
     */
    private FrameLayout shareViewContent;

    private int pageType = 0;  // 0:排行榜 ， 1： 数据报告


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

    };


    /**
     * Defaults to true when the extra is absent and is passed into MockRankShareView when it is
     * created.
     */
    boolean isExamination = true;

    @Override
    public int getLayoutId() {
        return R.layout.nqbank_activity_mock_rank;
    }

    @Override
    public void initBeforeView(Bundle savedInstanceState) {
        bigDataShareHelper = new BigDataShareHelper(this);
        shareImageSaver = new ShareImageHelper(this, this);
        // Missing extras leave webUrl and classifyId null, while key_examinationed falls back to
        // true and qbank_mock_type to 1.
        webUrl = getIntent().getStringExtra("key_web_url");
        classifyId = getIntent().getStringExtra("key_classify_id");
        isExamination = getIntent().getBooleanExtra("key_examinationed",true);
        mockType = getIntent().getIntExtra("qbank_mock_type", 1);
        Log.e("mockreporturl", webUrl);

        rankListShareHelper = new MockRankShareView(this, isExamination);

    }

    @Override
    public void initView(View view) {
        shareViewContent = findViewById(R.id.fl_share_view_content);
        shareLayout = findViewById(R.id.rl_share);
        shareLayout.setVisibility(View.GONE);
        backLayout = findViewById(R.id.action_bar_back);
        titleView = findViewById(R.id.bar_title);
        titleView.setText("示例平台模考排行榜");
        contentLayout = findViewById(R.id.rl_content);
        // The web view fills rl_content, shows the default progress indicator, uses strict
        // security checking and starts loading webUrl straight away.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(webUrl);

        CookieHelper.setCookies();
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void initAfterView() {
        initjs();
    }


    @Override
    public QbankBaseViewModel initViewModel() {
        return null;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_bar_back) {
            finish();
        } else if (v.getId() == R.id.rl_share) {
            share();
        } else if (v.getId() == R.id.bar_title) {
            // three taps on the title within 500 ms copy the page url
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length-1);
            clickTimes[clickTimes.length-1] = SystemClock.uptimeMillis();
            // clickTimes keeps the last three tap times, oldest first; with taps at 1000, 1200 and
            // 1400 ms, clickTimes[0] is 1000 and the check passes, while a first tap at 800 fails
            // it. Zero slots left from startup fail once uptime passes 500 ms, so fewer than three
            // taps do not copy.
            if(clickTimes[0] >= (SystemClock.uptimeMillis()-500)){
                copyUrl(webUrl);
            }
        }
    }

    private long[] clickTimes = new long[3];
    /**
     * Puts the page address on the clipboard as a URI clip, so it can be pasted elsewhere.
     */
    private void copyUrl(String url){
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        Uri uri = Uri.parse(url);
        cmb.setPrimaryClip(ClipData.newUri(getContentResolver(), "copy from mock", uri));
    }


    private void share() {
        // RxPermissions emits true only when every requested permission is granted; the saver
        // writes the view to an image file.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    String message = "页面还没有准备好";
                    if (granted) {
                        // Zero saves the ranking view; any other pageType saves the data report
                        // view, each under its own file name.
                        if (pageType == 0) {
                            if (rankListShareView != null) {
                                shareImageSaver.viewSaveToImage2(rankListShareView, "share_rank_list_img.png");
                            } else {
                                showToast(message);
                            }
                        } else {
                            if (bigDataShareView != null) {
                                shareImageSaver.viewSaveToImage2(bigDataShareView, "share_rank_bigdata_img.png");
                            } else {
                                showToast(message);
                            }
                        }

                    } else {
                        message = "获取权限失败";
                        showToast(message);
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards each activity lifecycle step to AgentWeb so the web view pauses, resumes and is
        // torn down together with this screen.
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    private void initjs() {
        // The page's script reaches the bridge methods below through the name mockRankJs.
        agentWeb.getJsInterfaceHolder().addJavaObject("mockRankJs", new QbankMockRankSupportJs(this));
    }


    public class QbankMockRankSupportJs {

        Context mContext;

        public QbankMockRankSupportJs(Context context){
            this.mContext = context;
        }

        /**
         * JavascriptInterface methods are not called on the UI thread, so each one here only logs
         * and posts its work to the UI thread, where fields and views are touched.
         */
        @JavascriptInterface
        public void onPageChange(final String json) {
            com.tencent.mars.xlog.Log.e("qbank_mock_rank", "onPageChange-----" + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    MockChangeTypeVo mockChangeTypeVo = gson.fromJson(json, MockChangeTypeVo.class);
                    // Only pageType changes here; share views built earlier are kept, so switching
                    // between ranking and report needs no new data before sharing.
                    pageType = mockChangeTypeVo.getType();
                }
            });


        }


        @JavascriptInterface
        public void setMockBigDataShareData(final String json) {
            com.tencent.mars.xlog.Log.e("qbank_mock_rank", "setMockBigDataShareData-----" + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    MockBigDataVo data = gson.fromJson(json, MockBigDataVo.class);
                    // Built from the page's data plus this screen's classifyId and mockType;
                    // unlike the ranking path, this one leaves the share button's visibility
                    // unchanged.
                    bigDataShareView = bigDataShareHelper.getMockReportShareView(data, classifyId, mockType);
                    shareViewContent.removeAllViews();
                    shareViewContent.addView(bigDataShareView);
                }
            });
        }

        @JavascriptInterface
        public void setMockListShareData(final String json) {
            com.tencent.mars.xlog.Log.e("qbank_mock_rank", "setMockListShareData-----" + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    MockRankBean data = gson.fromJson(json, MockRankBean.class);
                    // share is offered only with at least 10 ranking entries
                    if((data.getAllRanking() != null) && (data.getAllRanking().size()>=10)){
                        shareLayout.setVisibility(View.VISIBLE);
                        // Replacing the container's content detaches any report view, though
                        // bigDataShareView still refers to it for a later share.
                        rankListShareView = rankListShareHelper.getShareView(data, classifyId, mockType);
                        shareViewContent.removeAllViews();
                        shareViewContent.addView(rankListShareView);
                    }else {
                        shareLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onError() {
        //分享失败
    }

    @Override
    public void onSuccess(String type) {
        // Passes the type reported by the share saver on as a broadcast.
        BroadcastSender.INSTANCE.sendRankOrDataBroadcast(type);
    }

}
