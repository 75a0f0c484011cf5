/*
 * Shows one web page in a WebView, loading the URL from the "DUIAWEBLOADURL" extra and titling the
 * header from "DUIAWEBLOADNAME", or from the loaded page's own title when that is empty. onCreate
 * sets the layout, then initView finds the views and configures and starts the WebView,
 * setListener wires back and retry, and initData fills the header. The WebViewClient ties page
 * events to the rest: a started page calls showProgressDialog_SSX and a finished one calls
 * dismissProgressDialog. An error swaps in the no-network layout that the retry button undoes, and
 * tapped links load inside the same WebView. Activity pause, resume and destroy are passed on to
 * the WebView.
 */
package duia.living.sdk.living.play.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ToastUtils;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.common.LivingStatusBarHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;

public class LivingWebActivity extends Activity implements View.OnClickListener {
    private static final  String TAG = "DWebActivity";
    private WebView webView;
    /**
     * Holds the URL loaded at start; the retry button reloads this same value.
     */
    private String url="";
    /**
     * Time of the last link navigation loaded by this activity; navigations within 2 seconds of it are left to the WebView.
     */
    private long clickTime=0;

    private RelativeLayout nonetwork_layout;
    private RelativeLayout rl_left;
    private TextView tv_title,tv_left_text;
    private Button againbutton;
    private String INTENT_DATA;
    private ProgressDialog progressDialog;

    private void initData() {
        String title = getIntent().getStringExtra("DUIAWEBLOADNAME");
        // Without the extra the title stays empty, which is what lets onPageFinished fill it from
        // webView.getTitle().
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        rl_left.setVisibility(View.VISIBLE);
        tv_left_text.setText("返回");
    }
    private void initView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        tv_left_text = (TextView) findViewById(R.id.tv_left_text);
        nonetwork_layout = (RelativeLayout) findViewById(R.id.nonetwork_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_left = (RelativeLayout) findViewById(R.id.rl_left);
        againbutton = (Button) findViewById(R.id.againbutton);
        initView_webview();
    }
    private void initView_webview() {
        // The literal is replaced at once by the intent extra, which becomes the URL actually
        // loaded and retried.
        url="https://github.com/excilys/androidannotations/wiki/Extras";//测试地址
        url=getIntent().getStringExtra("DUIAWEBLOADURL");
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);//设置WebView属性,可以执行javascript

        webView.getSettings().setAllowFileAccess(true);//设置可以访问文件
        // Pages may read files, but on API 16 and above scripts in file URLs may not reach other
        // file URLs or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        // The cache mode is chosen once, here. Online it follows normal HTTP caching; offline it
        // serves cached copies even when expired and uses the network only when none exists.
        if(LivingUtils.hasNetWorkConection(this)){
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置 缓存模式
        }

        webView.loadUrl(url);// 加载需要显示的网页
        webView.setWebViewClient(new WebViewClient() {//在需要打开其他链接时不用再次经过系统跳转，直接将url地址在本WebView中载入即可。
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoggerHelper.e("onPageFinished>>[view, url]>>", "", false,
                        "直播LivingWebActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                // Only an empty header is filled, so a title passed in the extra is never replaced
                // by the page title.
                if(TextUtils.isEmpty(tv_title.getText())){
                    tv_title.setText(webView.getTitle());
                }
dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoggerHelper.e("onPageStarted>>[view, url, favicon]>>", "", false,
                        "直播LivingWebActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                showProgressDialog_SSX(null);//显示正在加载
                if(webView!=null){webView.setVisibility(View.VISIBLE);}
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LoggerHelper.e("onReceivedError>>[view, errorCode, description, failingUrl]>>" + description + "," + failingUrl, "", false,
                        "直播LivingWebActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                // The failed page is hidden behind the no-network layout and replaced with the
                // bundled empty_html asset; the retry button in that layout reloads url.
                nonetwork_layout.setVisibility(View.VISIBLE);
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    webView.loadUrl("file:///android_asset/empty_html.html");
                }
            }

            /**
             * 重写这个方法,继续交给自己的webview显示
             * */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//
                // A second navigation within 2000 ms of the last is left to the WebView to load;
                // either way every link stays inside this WebView.
                long currentTimeMillis = System.currentTimeMillis();
                long dTime = currentTimeMillis - clickTime;
                if (dTime < 2000) {
                    return false;
                }
                // Example: clickTime starts at 0, so the first link is always loaded here. A link
                // 1500 ms later returns false and is loaded by the WebView itself without moving
                // clickTime. One 2500 ms after the first is loaded here and restarts the window.
                clickTime = currentTimeMillis;
                webView.loadUrl(url);
                return true;
            }
        });
    }

    private void setListener() {
        rl_left.setOnClickListener(this);
        againbutton.setOnClickListener(this);
    }
    public void dismissProgressDialog() {
        // Does nothing unless a dialog is showing; clearing the field lets showProgressDialog_SSX
        // create a fresh one on the next page start.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onBackPressed() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the WebView's window token before the activity closes, as
        // the header's back button also does.
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0); //强制隐藏键盘
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.againbutton) {
            // Retry proceeds only with a connection: it hides the no-network layout and reloads
            // url, and onPageStarted makes the WebView visible again. Offline, it shows a toast
            // and leaves the error layout up.
            if(LivingUtils.hasNetWorkConection(this)){
                nonetwork_layout.setVisibility(View.GONE);
                webView.loadUrl(url);
            }else{
                ToastUtils.showCenterMessage(getResources().getString(R.string.net_error_tip));
            }

        } else if (i == R.id.rl_left) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(webView.getWindowToken(), 0); //强制隐藏键盘
            finish();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lv_activity_webview);
        LivingStatusBarHelper.ColorStatusBar(this);
        // initView must come before setListener and initData, since both use views it looks up;
        // initView also starts the page load.
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView != null){
            // Nulling the field after destroy lets the null checks in onPause, onResume,
            // onPageStarted and onReceivedError skip the destroyed WebView.
            webView.destroy();
            webView = null;
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pause and resume are forwarded so the WebView's page processing stops and restarts
            // along with the activity.
            webView.onPause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
    /**
     * 显示加载对话框
     */
    public void showProgressDialog_SSX(String msg) {
        DialogInterface.OnKeyListener listener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽Home键和搜索键
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        };
        // A dialog still showing is dismissed before the field is replaced, so the field holds at
        // most one dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, R.style.livingWebDialogStyle);
    }
}
