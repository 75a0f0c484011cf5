/*
 * Shows one web page, whose address comes from the "url" intent extra, inside an AgentWeb view
 * placed in rl_content. The page's title fills the title bar. The back button and the back key
 * first step back through web history. The activity forwards its pause, resume and destroy to the
 * web view's life cycle.
 */
package pay.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import pay.clientZfb.R;

/**
 * 普通网页页面：打开 intent 里 "url" 的网页（支付失败页、外部订单页等），标题取网页标题。
 */
public class NormalWebActivity extends FragmentActivity implements View.OnClickListener {

    private AgentWeb agentWeb;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pm_activity_normal_webview);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        RelativeLayout contentLayout = findViewById(R.id.rl_content);
        // The -1 by -1 (match-parent) layout params make the web view fill rl_content. A failed
        // main-frame load shows the no-network layout. A missing url extra is passed to go as
        // null.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // The title bar follows whatever title the loaded page reports, so it
                        // changes as the user navigates.
                        titleView.setText(title);
                    }
                })
                .setMainFrameErrorView(R.layout.pm_webview_nonet_layout, -1)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // 网页能回退时先回退，否则关闭
        if (v.getId() == R.id.iv_back && !agentWeb.back()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：网页能回退时先回退
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        // Keys AgentWeb does not consume fall through to the default handling, so back closes the
        // page once no web history is left.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view pauses before the activity does. On resume and destroy the call is likewise
        // forwarded before the super call.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
