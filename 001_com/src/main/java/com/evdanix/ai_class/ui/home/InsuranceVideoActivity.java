/*
 * Shows a web page from the intent's url in an AgentWeb view under a title bar. It watches
 * navigation urls that carry a JSON object with a status, and on a status it toasts, may post a
 * sticky success event and closes. A script object named "supportJs" is handed this activity as
 * its IInsuranceView, and showVideoDialog opens a video popup below the title bar. While that
 * popup exists, three network watchers pause or resume it, and an 800 ms retry loop keeps a
 * non-Wi-Fi warning dialog up. Back handling and lifecycle callbacks forward to the web view and
 * to the popup, and dismissing the popup disposes the watchers and calls the page's
 * finishInsuranceVideo script.
 */
package com.evdanix.ai_class.ui.home;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.TwoBtContentDialog;
import com.evdanix.ai_class.ui.home.view.VideoForSafePop;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.tool_core.base.DActivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.PreLollipopNetworkObservingStrategy;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OperationSuccessEvent;
import unnamed.InsuranceJsBridge;
import unnamed.IInsuranceView;
import unnamed.DelayCallback;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.CookieHelper;
import unnamed.StatisticsHelper;

public class InsuranceVideoActivity extends DActivity implements IInsuranceView {
    private TextView titleTv, titleRightTv;
    private RelativeLayout contentLayout, backLayout, titleLayout;
    private VideoForSafePop safePop;

    /**
     * Handle of the pending 800 ms retry scheduled by showNetDialog; disposing it stops that loop.
     */
    private Disposable netDisposable;
    private AgentWeb agentWeb;
    private CompositeDisposable disposables; // 网络状态监测发射器集合
    private TwoBtContentDialog netTipDialog;

    private String url;
    private String urlType;

    @Override
    public void initDataBeforeView() {
        // urlType is later compared with equals when a status url arrives, so it is read here
        // together with the url before initWebView loads the page.
        url = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");


    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_normal_webview;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleTv = (TextView) FBIA(R.id.tv_title);
        titleRightTv = (TextView) FBIA(R.id.tv_title_right);
        contentLayout = (RelativeLayout) FBIA(R.id.rl_content);
        backLayout = (RelativeLayout) FBIA(R.id.rl_back);
        titleLayout = (RelativeLayout) FBIA(R.id.rl_title_layout);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(backLayout, this);
        ViewClickUtils.setOnClickListener(titleRightTv, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
    }

    @Override
    public void initDataAfterView() {
    }

    private void initWebView() {
        // Clears the container so the AgentWeb view is its only child; the -1, -1 layout params
        // are MATCH_PARENT in both directions.
        contentLayout.removeAllViews();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    /**
                     * 获取网页title
                     */
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Each title the page reports replaces the title bar text.
                        titleTv.setText(title);
                    }
                })
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.webview_tool_core_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready().go(url);
        // Both constructor arguments are this activity, which serves as the context and as the
        // IInsuranceView.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new InsuranceJsBridge(this, this));
    }

    WebViewClient webViewClient = new WebViewClient() {
        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();
                if (CommonUtils2.checkString(url)) {
                    // The request variant forwards to the string variant and returns true whatever
                    // happens, so the WebView never loads the url itself.
                    shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Urls rejected by checkString are swallowed by returning true without loading
            // anything.
            if (CommonUtils2.checkString(url)) {
                //url的编解码
                Matcher matcher = null;
                try {
                    // Before decoding, "%20" becomes "+", which decodes to a space, while ":" and
                    // "/" are escaped and then decoded back unchanged. For example,
                    // "a?d=%7B%22status%22%3A%220%22%7D" decodes to a?d={"status":"0"}, and the
                    // greedy regex takes everything from the first "{" to the last "}".
                    String urlDecodeString = URLDecoder.decode(url.replaceAll("%20", "\\+")
                            .replaceAll(":", "%3A")
                            .replaceAll("/", "%2F"), "utf-8");
                    matcher = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE).matcher(urlDecodeString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A decode failure leaves matcher null, and then the url is loaded like one with
                // no braces.
                if (matcher != null && matcher.find()) {
                    JSONObject urlJson = null;
                    try {
                        urlJson = JSON.parseObject(matcher.group());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parse failure or a missing "status" gives null, so nothing happens and the
                    // page stays as it is.
                    String operationStatus = urlJson != null ? urlJson.getString("status") : null;
                    if (CommonUtils2.checkString(operationStatus)) {
                        if (operationStatus.equals("0")) {
                            ToastUtils.showCenterMessage("操作成功！");
                            // urlType values 12, 13 and 17 post a sticky OperationSuccessEvent; 12
                            // and 13 also record their own statistic.
                            if(urlType.equals("17") ||urlType.equals("13") || urlType.equals("12")){
                                EventBusHelper.postSticky(new OperationSuccessEvent());
                            }

                            if(urlType.equals("12")){//保险成功
                                StatisticsHelper.tjInsuranceSuccessUmg();
                            }else if(urlType.equals("13")){
                                StatisticsHelper.tjPassSuccessUmg();
                            }
                        } else if (operationStatus.equals("1")) {
                            ToastUtils.showCenterMessage("操作失败！");
                        }
                        // Any non-empty status closes the screen, even one that is neither "0" nor
                        // "1", which shows no toast.
                        finish();
                    }
                } else {
                    // Urls without a JSON object are loaded in the same WebView rather than handed
                    // to another app.
                    view.loadUrl(url);
                }
                return true;
            } else {
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with certificate errors are never loaded, because the handler cancels instead
            // of proceeding.
            handler.cancel();
        }
    };

    /**
     * 退出确认弹窗
     */
    private void showFinishDialog() {
        // Only reached while the popup is showing, so safePop is non-null when "continue watching"
        // resumes playback.
        TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(false, false, Gravity.CENTER);
        dialog.setContentTv("退出后协议签署失败")
                .setActionLeftTv("确认退出")
                .setActionRightTv("继续观看")
                .setOnLeftClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        safePop.play();
                    }
                });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 非wifi网络dialog
     */
    private synchronized void showNetDialog() {
        // When the dialog has not been built or is already visible, the retry loop stops here by
        // disposing the pending timer.
        if (netTipDialog == null || netTipDialog.isVisible()) {
            if (netDisposable != null) {
                netDisposable.dispose();
                netDisposable = null;
            }
            return;
        }

        // Re-invokes this method every 800 ms until the dialog is visible or the popup is
        // dismissed.
        ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 800L, new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
                netDisposable = disposable;
            }
        }, new DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                showNetDialog();
            }
        });

        // First pass shows the dialog. If it is added but still not visible on a later pass, it is
        // removed so the next pass can show it again.
        if (!netTipDialog.isAdded()) {
            netTipDialog.show(getSupportFragmentManager(), "");
        } else {
            netTipDialog.remove(getSupportFragmentManager());
        }
    }

    /**
     * 播放浮层弹窗
     */
    private void showPopForTitle(String videoInfo) {
        // The first call builds the popup, the watchers and the warning dialog. Later calls only
        // toggle the popup's visibility.
        if (safePop == null) {
            safePop = new VideoForSafePop(getApplicationContext(), videoInfo);
            safePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing safePop makes the next showVideoDialog call rebuild the popup,
                    // watchers and dialog from scratch.
                    safePop = null;
                    disposables.dispose();
                    if (netDisposable != null) {
                        netDisposable.dispose();
                    }
                    if (agentWeb != null) {
                        agentWeb.getJsAccessEntrace().quickCallJs("finishInsuranceVideo");
                    }
                }
            });

            // Each watcher filters the same connectivity stream on the io scheduler and acts on
            // the main thread. All three go into one CompositeDisposable so that a dismiss stops
            // them together.
            disposables = new CompositeDisposable();
            // wifi网络连接监听
            disposables.add(ReactiveNetwork
                    .observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                    .subscribeOn(Schedulers.io())
                    .filter(connectivity -> ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED).test(connectivity))
                    .filter(connectivity -> ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI).test(connectivity))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectivity -> {
                        //wifi状态逻辑
                        if (netTipDialog != null && netTipDialog.isVisible()) {
                            netTipDialog.dismissAllowingStateLoss();
                            // Moving to Wi-Fi only resumes playback if the warning was on screen,
                            // and it ends the retry loop.
                            safePop.play();
                            if (netDisposable != null) {
                                netDisposable.dispose();
                                netDisposable = null;
                            }
                        }
                    }));

            disposables.add(ReactiveNetwork
                    .observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                    .subscribeOn(Schedulers.io())
                    .filter(connectivity -> ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED).test(connectivity))
                    .filter(connectivity -> ConnectivityPredicate.hasType(ConnectivityManager.TYPE_MOBILE,
                            ConnectivityManager.TYPE_MOBILE_MMS,
                            ConnectivityManager.TYPE_MOBILE_SUPL,
                            ConnectivityManager.TYPE_MOBILE_DUN,
                            ConnectivityManager.TYPE_MOBILE_HIPRI).test(connectivity))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectivity -> {
                        //当前为非wifi环境时
                        showNetDialog();
                        // On mobile data, playback pauses and the warning is requested; the viewer
                        // chooses to keep it paused or resume.
                        safePop.pause();
                    }));

            // 无网络连接监听
            disposables.add(ReactiveNetwork
                    .observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                    .subscribeOn(Schedulers.io())
                    .filter(connectivity -> ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED).test(connectivity))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectivity -> {
                        //无网络状态
                        if (!NetWorkUtils.hasNetWorkConection(getApplicationContext())) {
                            // The DISCONNECTED event is checked again against the current state,
                            // so a toast and pause happen only when no network is available.
                            ToastUtils.showShort(getString(R.string.net_error_tip));
                            safePop.pause();
                        }
                    }));
            // The dialog's buttons only pause or play the popup. Neither dismisses the dialog
            // itself.
            netTipDialog = TwoBtContentDialog.getInstance(false, false, Gravity.CENTER);
            netTipDialog.setContentTv("当前为非wifi环境，继续播放会消耗手机浏量")
                    .setActionLeftTv("暂停播放")
                    .setActionRightTv("继续播放")
                    .setOnLeftClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            safePop.pause();
                        }
                    })
                    .setOnRightClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            safePop.play();
                        }
                    });
        }
        // A second showVideoDialog call while the popup is visible dismisses it, which runs the
        // dismiss listener above.
        if (!safePop.isShowing()) {
            safePop.showAsDropDown(titleLayout);
        } else {
            safePop.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back order: a visible popup pauses and asks for confirmation, then web history is tried,
        // and only then does the screen close.
        if (id == R.id.rl_back) {
            if (safePop != null) {
                if (safePop.isShowing()) {
                    safePop.pause();
                    showFinishDialog();
                    return;
                } else if (agentWeb.back()) {
                    return;
                }
            } else if (agentWeb.back()) {
                return;
            }
            finish();
        } else if (id == R.id.tv_title_right) {
            // Asks the page to run its window.Hybrid.explainShow script for the title-right
            // button, which showTitleRightView makes visible.
            agentWeb.getJsAccessEntrace().quickCallJs("window.Hybrid.explainShow");
        }
    }


    @Override
    public void onResume() {
        // The web view's lifecycle is forwarded before the base class. Cookies are set again on
        // each resume.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        CookieHelper.setCookies();
        if (safePop != null) {
            safePop.play();
        }
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        if (safePop != null) {
            safePop.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a popup that still exists runs its dismiss listener, which disposes the
        // network watchers and retry timer.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        if (safePop != null) {
            safePop.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the back button in onClick, the hardware back key finishes at once when a
            // popup exists but is hidden, without trying web history.
            if (safePop != null) {
                if (safePop.isShowing()) {
                    safePop.pause();
                    showFinishDialog();
                    return true;
                } else {
                    InsuranceVideoActivity.this.finish();
                    return true;
                }
            } else if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showTitleRightView() {
        // Reveals the title-right button whose click calls window.Hybrid.explainShow.
        if (titleRightTv != null)
            titleRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void sharePurchaseReload() {
    }

    @Override
    public void showVideoDialog(String videoInfo) {
        // Opens or, if already showing, closes the video popup for the given video info.
        showPopForTitle(videoInfo);
    }
}
