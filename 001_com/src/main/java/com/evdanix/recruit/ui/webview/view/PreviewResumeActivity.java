/*
 * Shows a resume preview page in an AgentWeb-hosted WebView, configured from intent extras read in
 * initDataBeforeView. The title bar always offers back, and adds a download icon when
 * isShowDownload is set. An optional bottom bar sends the resume through PreviewResumePresenter
 * using the uid, sid and rid extras. The web view is built in initListener inside contentLayout,
 * which initView looks up. The activity's pause, resume and destroy callbacks are forwarded to
 * that web view's lifecycle.
 */
package com.evdanix.recruit.ui.webview.view;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import unnamed.WebPageView;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.PreviewResumePresenter;
import unnamed.ToastUtils;
import unnamed.CookieHelper;

public class PreviewResumeActivity extends DActivity implements WebPageView {
    private TitleView titleView;
    private RelativeLayout contentLayout;
    private TextView bottomView;
    private String url;
    private PreviewResumePresenter presenter;
    /**
     * Boxed flags start as false and are overwritten from the intent; they are unboxed by the if
     * checks in initView.
     */
    private Boolean showBottomView = false;
    private Boolean showDownload = false;
    /**
     * Each id becomes 0 when its extra is absent, and is passed on unchanged to resumeSend in the
     * order uid, sid, rid.
     */
    private long sid;
    private long rid;
    private long uid;

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        showDownload = getIntent().getBooleanExtra("isShowDownload", false);
        showBottomView = getIntent().getBooleanExtra("isShowBottomView", false);
        sid = getIntent().getLongExtra("sid", 0L);
        rid = getIntent().getLongExtra("rid", 0L);
        uid = getIntent().getLongExtra("uid", 0L);
        presenter = new PreviewResumePresenter(this);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        bottomView = (TextView) FBIA(R.id.tv_bottom);
    }

    @Override
    public void initListener() {
        // contentLayout is only assigned in initView, so this method needs initView to have run
        // first. Clearing the layout removes any earlier web view before the new one is attached.
        contentLayout.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))//传入 AgentWeb 的父控件 ，如果父控件为 RelativeLayout 或 LinearLayout 时 ， 可以不传第二个参数
                .useDefaultIndicator()// 使用默认进度条
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.recruit_webview_nonet_layout, -1)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                        // Cancelling on any SSL error stops that page from loading instead of
                        // proceeding over the failed connection.
                        handler.cancel();
                    }
                })
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View view) {
                PreviewResumeActivity.this.finish();
            }
        });
        if (showDownload) {
            // The download icon's click checks connectivity and shows the network error tip when
            // the device is offline.
            titleView.setMiddleTv("预览", 18, R.color.cl_333333).setRightImageView(R.drawable.recruit_v4_0_resume_xz, new TitleView.TitleClickCallback() {
                @Override
                public void onClick(View view) {
                    if (!NetWorkUtils.hasNetWorkConection(PreviewResumeActivity.this)) {
                        ToastUtils.showCenterMessage(getString(R.string.recruit_net_error_tip));
                    }
                }
            });
        } else {
            titleView.setMiddleTv("预览", 18, R.color.cl_333333);
        }
        // This lookup happens here rather than in findView, and the web view setup in initListener
        // depends on it.
        contentLayout = (RelativeLayout) FBIA(R.id.rl_content);
        if (showBottomView) {
            bottomView.setVisibility(View.VISIBLE);
            bottomView.setBackground(CommonUtils2.getDrawable(0, R.color.recruit_cl_core));
        } else {
            bottomView.setVisibility(View.GONE);
        }
        // The listener is set whether or not the bar is shown, but a GONE view gets no taps, so a
        // resume is only sent when showBottomView was true.
        ViewClickUtils.setOnClickListener(bottomView, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_bottom) {
            presenter.resumeSend(uid, sid, rid);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_preview_layout;
    }

    /**
     * Created in initListener; the lifecycle overrides below use it without a null check, so they
     * assume that setup has already run.
     */
    AgentWeb agentWeb;

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Cookies are applied again on every resume, after the web view and the activity have
        // resumed.
        CookieHelper.setCookies();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
