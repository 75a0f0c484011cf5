/*
 * Opens a lecture that the user cached, by loading a path handed over in the intent into a
 * WebView. initResources reads the lecture name and path, initView finds the views, and
 * initOpration fills in the title bar and calls initWebView to configure and load the page. The
 * choice of WebView cache mode depends on whether the network is up when the page opens. Tapping
 * the no-network overlay reloads the path once a connection exists. The remaining overrides report
 * page timing and activity state to the analytics and tracing agents.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.VideoRes.IdRes;
import com.evdanix.video.VideoRes.LayoutRes;
import com.evdanix.video.VideoRes.StringRes;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * 查看缓存讲义
 */
@NBSInstrumented
public class ShowCacheLectureActivity extends BaseActivity implements TraceFieldInterface {
    private LinearLayout action_bar_back;
    private String lectureName;
    //讲义路径
    private String lecturePath;
    //讲义的webView
    WebView cache_webview;
    //无网络提示的布局
    RelativeLayout nonetworkLayout;
    //显示讲义名字
    private TextView bar_title;
    //上一界面的文字提示
    private TextView back_title;
    //ActionBar右边的文字提示
    private TextView tv_bar_right;
    //ActionBar右边的图标，目前隐藏
    private ImageView iv_bar_right;

    @Override
    public void setContentLayout() {
        setContentView(LayoutRes.activity_show_cache_lecture);
    }

    @Override
    public void initResources() {
        Intent intent = getIntent();
        // Both extras are taken as given with no default, so a missing extra leaves the field null
        // for the title and for loadUrl.
        lectureName = intent.getStringExtra("lectureName");
        lecturePath = intent.getStringExtra("lecturePath");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShowCacheLectureActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShowCacheLectureActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        bar_title = (TextView) findViewById(IdRes.bar_title);
        back_title = (TextView) findViewById(IdRes.back_title);
        tv_bar_right = (TextView) findViewById(IdRes.tv_bar_right);
        iv_bar_right = (ImageView) findViewById(IdRes.iv_bar_right);
        action_bar_back = (LinearLayout) findViewById(IdRes.action_bar_back);
        cache_webview = (WebView) findViewById(IdRes.cache_webview);

        // Hidden here with GONE, then set to INVISIBLE again in initOpration; INVISIBLE keeps the
        // icon's space in the bar.
        iv_bar_right.setVisibility(View.GONE);
        /*无网情况*/
        nonetworkLayout = (RelativeLayout) findViewById(IdRes.nonetwork_layout);
    }

    @Override
    public void initOpration() {
        // The right-hand text and icon are both made invisible, so only the back control and the
        // title remain active in the bar.
        iv_bar_right.setVisibility(View.INVISIBLE);
        back_title.setText("返回");
        bar_title.setText(lectureName);
        tv_bar_right.setVisibility(View.INVISIBLE);
        initWebView(lecturePath);
    }

    /**
     * 初始化webview
     **/
    private void initWebView(String lecturePath) {
        cache_webview.setWebChromeClient(new WebChromeClient());
        cache_webview.getSettings().setJavaScriptEnabled(true);//可用JS
        cache_webview.getSettings().setAllowFileAccess(true);
        cache_webview.getSettings().setDefaultTextEncodingName("UTF-8");
        cache_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置加载进来的页面自适应手机屏幕
        cache_webview.getSettings().setLoadWithOverviewMode(true);
        cache_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        /*判断网络连接状态，设置webView的缓存方案*/
        if (NetworkUtils2.isNetworkAvailable((Context) this)) {
            cache_webview.getSettings().setCacheMode(-1);
        } else {
			/*若有缓存先加载缓存界面，若无缓存加载无网络界面*/
            cache_webview.getSettings().setCacheMode(1);
        }
        cache_webview.loadUrl(lecturePath);
        // The client receives this activity, so the page callbacks it handles can refer back to
        // this screen.
        cache_webview.setWebViewClient(new CacheWebViewClient(this));
    }

    @Override
    public void initListener() {
        action_bar_back.setOnClickListener(this);
        // Only the back control and the overlay get listeners; this layout is given no separate
        // retry button.
        nonetworkLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == IdRes.action_bar_back) {
            finish();
        } else if (v.getId() == IdRes.nonetwork_layout) {
            // A retry when offline leaves the overlay in place and only shows a toast, so the user
            // can tap again later.
            if (NetworkUtils2.isNetworkAvailable((Context) this)) {
                cache_webview.loadUrl(lecturePath);
                // The overlay is hidden and the WebView made visible again together, so the
                // reloaded page is shown in place of the no-network view.
                nonetworkLayout.setVisibility(View.GONE);
                cache_webview.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(this, getResources().getString(StringRes.ssx_no_net), 0);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Records the post-create event with the class name before the superclass callback runs.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    /**
     * 加入埋点统计
     */
    @Override
    public void onStart() {
        // Reports the start to the state monitor before super.onStart, and onStop reports the stop
        // the same way, keyed by the class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(
                this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getName());
        super.onStop();
    }

}
