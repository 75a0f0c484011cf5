/*
 * Base activity that loads a URL passed in the intent into an embedded web view. initView runs
 * from DActivity.onCreate after the layout is set; it looks up the title views and then builds the
 * web view inside rl_content, optionally syncing a session cookie first. The lifecycle overrides
 * forward pause, resume and destroy to the web view, and destroy also clears two flags on
 * PayCreater.
 */
package com.evdanix.payment.pay.webview;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.payment.pay.webview.base.BaseSupportJS;
import com.evdanix.payment.pay.webview.base.DActivity;
import com.just.agentweb.AgentWeb;

import pay.clientZfb.R;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;

import unnamed.CookieHelper;

public abstract class BasePayWebViewActivity extends DActivity {
    private AgentWeb agentWeb;
    private String url;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.pay_activity_base_webview;
    }

    @Override
    public void initView() {
        this.url = getIntent().getStringExtra("url");
        initTitleView();
        initWebView();
    }

    private TextView tv_title;
    private ImageView iv_title_share;

    private void initTitleView() {
        tv_title = findViewById(R.id.tv_title);
        iv_title_share = findViewById(R.id.iv_title_share);
    }

    private void initWebView() {
        RelativeLayout rl_content = findViewById(R.id.rl_content);
        rl_content.removeAllViews();
        // The cookie is synced only when the callback opts in and its token passes
        // CommonUtils.checkString. This happens before the page loads, so the first request can
        // carry it.
        if (PayCreater.getInstance().callBack.openCookie() && CommonUtils.checkString(PayCreater.getInstance().callBack.getToken())) {
            CookieHelper.synCookies(BasePayWebViewActivity.this, PayCreater.getInstance().callBack.getToken());
        }

        rl_content.removeAllViews();
        // -1 is MATCH_PARENT for both width and height, so the web view fills rl_content. The
        // error layout replaces the page when the main frame fails to load.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.pm_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(8);
        // Page scripts reach the BaseSupportJS object under the name "supportJs".
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new BaseSupportJS(BasePayWebViewActivity.this));
    }

    @Override
    protected void onDestroy() {
        // agentWeb stays null if initView never ran, which is why each lifecycle method checks it
        // first.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        PayCreater.getInstance().setBookShop(false);
        PayCreater.getInstance().setBookPay(false);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
}
