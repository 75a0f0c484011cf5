/*
 * Shows the web page given in the intent extra "url" inside an AgentWeb view, below a title bar
 * whose text and download button depend on the boolean extra "isShowDownload". initDataBeforeView
 * reads the extras and initView sets up the title and the content container. initListener then
 * builds the AgentWeb instance, and onPause, onResume and onDestroy forward their lifecycle calls
 * to it. The download button opens ResumeDownActivity only when a network connection is reported.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import unnamed.CookieHelper;
import unnamed.ToastUtils;

/**
 * ================================================
 * description:简历预览共用界面
 * <p>
 * ================================================
 */


public class ResumePreviewActivity extends DActivity {

    private TitleView titleView;
    private String url;
    /**
     * Boxed Boolean that defaults to false; the intent value replaces it, and a missing extra also
     * gives false.
     */
    private Boolean showDownload = false;
    private RelativeLayout contentLayout;
    /**
     * Assigned only in initListener; the lifecycle overrides below dereference it, so they rely on
     * initListener having run first.
     */
    AgentWeb agentWeb;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_preview_layout;
    }

    @Override
    public void findView(View contentview, Bundle savedInstanceState) {
        titleView = FBIA(R.id.title_view);
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        showDownload = getIntent().getBooleanExtra("isShowDownload", false);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View contentview, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With the extra true the title reads "预览" and gets a download icon. With it false or
        // absent the title reads "案例" and no right button is added.
        if (showDownload) {
            titleView.setMiddleTv("预览", 18, R.color.cl_333333).setRightImageView(R.drawable.recruit_v4_0_resume_xz
                    , new TitleView.TitleClickCallback() {
                        @Override
                        public void onClick(View view) {
                            // Connectivity is checked at tap time, so a lost connection shows the
                            // error toast instead of opening the download screen.
                            if (!NetWorkUtils.hasNetWorkConection(ResumePreviewActivity.this)) {
                                ToastUtils.showCenterMessage(getString(R.string.str_duia_d_net_error_tip));
                            } else {
                                startActivity(new Intent(ResumePreviewActivity.this, ResumeDownActivity.class));
                            }
                        }
                    });
        } else {
            titleView.setMiddleTv("案例", 18, R.color.cl_333333);
        }
        contentLayout = FBIA(R.id.rl_content);
    }

    @Override
    public void initListener() {
        // The container is cleared first so that AgentWeb's own view is its only child.
        contentLayout.removeAllViews();
        // Puts the web view into contentLayout with match-parent RelativeLayout params, a default
        // progress indicator, strict security and an error layout for main-frame failures. It
        // turns off the library's WebViewClient helper, installs the client below, and then loads
        // url.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
                .setMainFrameErrorView(R.layout.recruit_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // 证书校验失败时不继续加载
                        handler.cancel();
                    }
                }) //自定义的WebviewClient
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // AgentWeb releases the web view before the activity's own teardown runs.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own onPause.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Cookies are reapplied on every resume, including the first, after the web view has
        // resumed.
        CookieHelper.setCookies();
    }
}
