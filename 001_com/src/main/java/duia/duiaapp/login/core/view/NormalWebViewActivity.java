/*
 * Loads a URL taken from the launching Intent into an AgentWeb view and keeps the title bar in
 * step with the page title. initDataBeforeView reads the extras and findView binds the title bar
 * views. initWebView then needs url and rl_content set before it builds the web view. The two
 * client objects update the shared url, title and shareTitle fields as pages load. The lifecycle
 * overrides forward pause, resume, destroy and key events to agentWeb.
 */
package duia.duiaapp.login.core.view;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.base.DActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import duia.duiaapp.login.R;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;

/** WebView集合、登录注册页面
 */
public class NormalWebViewActivity extends DActivity implements View.OnClickListener{
    /**
     * url and title follow the latest overridden navigation, while shareUrl keeps the URL from the
     * Intent.
     */
    private String url, title,urlType,mSharePicUrl;
    private String shareUrl;
    private String shareTitle;
    private AgentWeb agentWeb;
    private RelativeLayout rl_content;
    private TextView tv_title,tv_title_right,tv_jpush_zx;
    private RelativeLayout rl_back;

    private boolean isShare;
    private boolean isShowZX;
    private boolean goMain = true;

    public void HandelUrl(WebView view,String url) {
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // Keeps the previous title when the page has none that passes
            // CommonUtils2.checkString.
            if (CommonUtils2.checkString(title)){
                tv_title.setText(title);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // reject pages with invalid certificates
            handler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the target URL and the current page's title before HandelUrl sees them;
            // returning false lets the WebView load the URL itself.
            NormalWebViewActivity.this.url = url;
            NormalWebViewActivity.this.title = view.getTitle();
            HandelUrl(view,NormalWebViewActivity.this.url);
            return false;
        }

    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // super receives the activity's stored title, not the one the page reported.
            super.onReceivedTitle(view, NormalWebViewActivity.this.title);
            if (CommonUtils2.checkString(title)){
                tv_title.setText(title);
                // shareTitle starts as the Intent title, so a page title fills it only when no
                // title was passed in.
                if(TextUtils.isEmpty(shareTitle)){
                    shareTitle=title;
                }
            }else{
                // For pages without a usable title, this shows the Intent title or the title
                // recorded at the last overridden navigation.
                tv_title.setText(NormalWebViewActivity.this.title);
            }
        }
    };

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_title = (TextView)FBIA(R.id.tv_title);
        rl_content = (RelativeLayout) FBIA(R.id.rl_content);
        rl_back = (RelativeLayout)FBIA(R.id.rl_back);
        tv_title_right = (TextView) FBIA(R.id.tv_title_right);

        tv_jpush_zx = (TextView) FBIA(R.id.tv_jpush_zx);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.login_activity_normal_webview;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        url=getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        shareTitle=title;
        shareUrl=url;

        isShare=getIntent().getBooleanExtra("isShare",false);
        isShowZX=getIntent().getBooleanExtra("isShowZX",false);
        urlType=getIntent().getStringExtra("urlType");
        goMain=getIntent().getBooleanExtra("goMain",true);
        mSharePicUrl=getIntent().getStringExtra("sharePicUrl");

        // When url fails CommonUtils2.checkString, the activity asks to finish.
        if (!CommonUtils2.checkString(url)){
            finish();
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(rl_back,this);
        ViewClickUtils.setOnClickListener(tv_title_right, this);
        ViewClickUtils.setOnClickListener(tv_jpush_zx, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
    }

    public void initWebView(){
        // Clears rl_content first, so a second call to initWebView does not stack another web
        // view.
        rl_content.removeAllViews();
        // -1 is MATCH_PARENT, so the web view fills rl_content, and both client objects are
        // attached before go(url) starts loading.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(null)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);

        // tv_title_right and tv_jpush_zx keep their layout visibility unless isShare or isShowZX
        // arrived as true.
        if(isShare){
            tv_title_right.setVisibility(View.VISIBLE);
        }
        if(isShowZX){
            tv_jpush_zx.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
    /**
     * WebView生命周期管理
     */
    @Override
    protected void onDestroy() {
        // agentWeb is created in initWebView, and these lifecycle forwards rely on it having run.
        // Destroying the web view first lets AgentWeb release it before the activity goes.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; for back it steps back through page history when it can,
        // and only unhandled keys reach the default handling.
        if (agentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pauses the AgentWeb web view along with the activity, and onResume below does the
        // reverse.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }
    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
