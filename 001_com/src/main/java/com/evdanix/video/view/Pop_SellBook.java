/*
 * Shows a near full-height bottom dialog with a web page for buying a book linked to the user's
 * current sku, then steers that page through ordering, payment and completion. On creation it
 * fetches the book commodity list, builds a wap address for the first commodity and loads it into
 * either a plain WebView or an AgentWeb container, chosen by the user's web view type. Custom
 * addresses the page navigates to are caught in the shared WebViewClient, which decodes an
 * embedded JSON object to start payment, hand a commodity over for login, or finish the flow.
 * Payment results come back through a Handler and load a result page. The isFinish flag decides
 * whether the back key closes the dialog or walks back through web history. Page cookies are saved
 * in onSaveInstanceState and written back once in onResume.
 */
package com.evdanix.video.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.BookCommodityBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.VideoBookEvent;
import com.evdanix.video.bean.VideoWapLoginFree;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.StringUtil;
import com.evdanix.video.utils.VideoUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pay.clientZfb.CompanyType;
import pay.clientZfb.PayResult2;
import pay.clientZfb.ZfbPayTask;
import pay.clientZfb.paypost.PayDetailsCallBack;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.PayPresenter;
import pay.freelogin.WapJumpUtils;

/**
 * Receives back key events from its own dialog and clicks from the close and retry buttons;
 * setListener wires both after initView has found the views.
 */
public class Pop_SellBook extends DialogFragment implements DialogInterface.OnKeyListener,View.OnClickListener {
    private View sellBookView;
    private ACache mACache;
    private Activity context;// 上下文
    private Dialog dialog;
    private Window window;
    public AgentWeb agentWeb;
    private UserVideoInfo userVideoInfo;//login 返回的用户信息
    private ProgressBar progress_bar;
    private RelativeLayout rl_sellbook_webview;
    private RelativeLayout nonetworkLayout;
    private Button againbutton;
    private TextView tv_sellbooktitle;
    /**
     * Pixel height given to the dialog window by setParam.
     */
    private int popHeight;//UI设计高度
    public WebView sellbookWebView;
    private FrameLayout sellbookClose;
    private String orderId;
    private WebSettings webSettings;
    /**
     * Address of the page most recently requested; setWebLoadUrl and getBookCommodity keep it
     * current, and the cookie save and restore take its domain from it.
     */
    private String loadUrl = "";
    private PayPresenter payPresenter;
    private Disposable disposable;
    private Disposable areaDisposable;
    /**
     * True means the back key simply dismisses the dialog; false means back first walks back
     * through web history. It starts true, turns false on most page changes and turns true again
     * after payment success or the completion address.
     */
    private boolean isFinish = true;
    /**
     * Shared by both web view modes; initWebView and initAgentView each install this same client,
     * so URL handling is identical in both.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A request with no URL is consumed and nothing loads, rather than passed to the
            // string overload.
            if (request == null || request.getUrl() == null) {
                return true;
            }
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            return shouldOverrideUrlLoading(view, url);
        }

        // Always returns true, so the WebView never navigates by itself; plain addresses are
        // loaded again through setWebLoadUrl, which also records loadUrl.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            Log.e("Pop_sellBook", "url shou:" + s);
            try {
                String urlStr = s.replace("%20", "\\+").replace(":", "%3A").replace("/", "%2F");
                String utf8Str = URLDecoder.decode(urlStr, "utf-8");
                Log.e("Pop_sellBook", "urlStr" + utf8Str);
                // These checks only set isFinish; the JSON matching below still runs for every
                // address.
                if (utf8Str.contains("/bookOrder/paySuccess")) {
                    isFinish = true;
                    startUpArea();
                } else if (utf8Str.contains(".videoshop.example/mobile/autoLogin")) {
                    // 登录跳转页面，不改变 isFinish
                } else if (utf8Str.contains(".videoshop.example/wap/redirect")) {
                    // 重定向页面，不改变 isFinish
                } else if (utf8Str.contains(".videoshop.example/b/")) {
                    // 图书首页，不改变 isFinish
                } else {
                    isFinish = false;
                }
                // The greedy pattern takes everything from the first '{' to the last '}', so one
                // object per address is expected; fastjson then parses that text.
                Pattern p = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(utf8Str);
                if (m.find()) {
                    JSONObject object = JSON.parseObject(m.group());
                    // An order address needs a non-empty orderId; the id is kept in the field
                    // because the pay result pages built in paySuccess and payFail also use it.
                    if (utf8Str.contains("http://payorder")) {
                        orderId = object.getString("orderId");
                        if (StringUtil.isNotNull(orderId)) {
                            payPresenter = new PayPresenter(context, null);
                            payPresenter.findBookPayDetails(orderId, new PayDetailsCallBack() {
                                @Override
                                public void successCallZfbPay(PayListEntity data) {
                                    // The payment task is given zfbClientHandler, so its result
                                    // comes back as a message handled below with SDK_PAY_FLAG.
                                    new ZfbPayTask(context, CompanyType.Company.duia, zfbClientHandler,
                                            getResources().getString(R.string.private_seller),
                                            getResources().getString(R.string.public_zfb),
                                            "" + data.getProgramName()
                                            , "" + data.getProgramName(), "" + data.getPrice(),
                                            "" + data.getPayNum(), HttpServer.getZfbUrl());
                                }

                                @Override
                                public void faileCallZfbPay(PayListEntity data) {

                                }

                                @Override
                                public void callwxPay(String data) {
                                    // The other payment path only asks the presenter for a wap pay
                                    // package for the same order; nothing else happens here.
                                    payPresenter.wxBookWapPayPackage(orderId);
                                }

                                @Override
                                public void postErro(Throwable e) {

                                }

                                @Override
                                public void postException(BaseModel d) {

                                }
                            });
                        }
                    } else if (utf8Str.contains("http://comdetail/")) {
                        String comId = object.getString("comId");
                        if (StringUtil.isNotNull(comId)) {
                            // Only for a user with no positive id: the commodity id is stored
                            // under "videoBookComId" (cleared again in onDestroy) and broadcast
                            // code 1 is sent to the app.
                            if (userVideoInfo.getUserId() <= 0) {
                                Bundle arguments = new Bundle();
                                arguments.putString("task", "finish");
                                ShareUtil.saveStringData(context, "videoBookComId", comId);
                                VideoUtils.getInstence().sendBroadCastToApp(1, null, null,
                                        "", 0, "" , 0);
                            }
                        }
                    } else if (utf8Str.contains("http://booksuccess")) {
                        // The completion address acts only when appType is non-empty; it then
                        // broadcasts with the rsku id, posts VideoBookEvent 8, closes the dialog
                        // and finishes the play activity.
                        String appType = object.getString("appType");
                        if (StringUtil.isNotNull(appType)) {
                            isFinish = true;
                            VideoUtils.getInstence().sendBroadCastToApp(13, null, null, null, userVideoInfo.rskuId, null, 0);
                            EventBus.getDefault().post(new VideoBookEvent(8));
                            dismiss();
                            VideoPlayActivity.getActivity().finish();
                        }
                    }
                } else {
                    // An address with no JSON object is an ordinary page and is loaded through
                    // setWebLoadUrl.
                    setWebLoadUrl(s);
                }
            } catch (Exception e) {
                Log.e("Pop_sellBook", "e:" + e.toString());
            }
            // Parse or decode failures are only logged; the load stays blocked because true is
            // still returned.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Shows whichever container matches the web view type and restarts the bar at 0; the
            // chrome client then drives it up.
            if (userVideoInfo.getWebViewType() == 1) {
                sellbookWebView.setVisibility(View.VISIBLE);
            } else {
                rl_sellbook_webview.setVisibility(View.VISIBLE);
            }
            progress_bar.setVisibility(View.VISIBLE);
            progress_bar.setProgress(0);

        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            progress_bar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from images, scripts and other subresources are ignored; only a failed main
            // page switches to the retry layout.
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            // On a main page load error the view that failed is hidden and the retry layout is
            // shown; the retry button restores visibility.
            view.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
            nonetworkLayout.setVisibility(View.VISIBLE);

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (null != sslErrorHandler) {
                // A certificate error cancels the load instead of continuing it.
                sslErrorHandler.cancel();
            }
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar once progress reaches 100, in case onPageFinished comes later or not
            // at all.
            progress_bar.setProgress(newProgress);
            if (newProgress == 100) {
                progress_bar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);

        }
    };
    /**
     * Message code the payment task uses to deliver its result string.
     */
    private static final int SDK_PAY_FLAG = 1;// 支付宝支付回调
    @SuppressLint("HandlerLeak")
    private Handler zfbClientHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The raw message object is the payment result string, parsed into
                    // resultStatus.
                    PayResult2 payResult = new PayResult2((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyToast.showToast(context, "支付成功", 0);
                        // Status 9000 loads the success page for the current orderId; 8000 only
                        // shows a toast and loads nothing.
                        paySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        MyToast.showToast(context, "支付结果确认中", 0);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔订单已经取消
                        MyToast.showToast(context, "支付取消", 0);
                        MobclickAgent.onEvent(context, "pay_exception",
                                getEventMap("支付宝支付", "支付取消"));
                    } else {
                        // 该笔订单支付失败
                        MyToast.showToast(context, "支付失败", 0);
                        MobclickAgent.onEvent(context, "pay_exception",
                                getEventMap("支付宝支付", "支付失败"));
                        // Any status other than 9000, 8000 and 6001 reports an analytics event and
                        // loads the failure page; a cancel (6001) only reports the event.
                        payFail();
                    }
                    break;
                // The literal 2 has the same value as SDK_CHECK_FLAG; its object is shown as text
                // in a toast.
                case 2:
                    MyToast.showToast(context, "检查结果为：" + msg.obj, 0);
                    break;
                default:
                    break;
            }
        }
    };
    private static final int SDK_CHECK_FLAG = 2;// 支付宝支付回调

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.app.DialogFragment.STYLE_NO_TITLE, R.style.MyDialog2);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: init sets context, window, dialog, user info and the inflated view, which
        // setParam, initView and setListener all read.
        init();
        setParam();
        initView();
        setListener();
        Log.e("Pop_SellBook", "onCreateView");
        return sellBookView;
    }

    private void init() {
        context = getActivity();
        // Opens a cache folder under the app's files directory with a 50,000,000 size limit and
        // Integer.MAX_VALUE as the count limit.
        mACache = ACache.get(new File(context.getFilesDir(), "mySellbook"),
                50 * 1000 * 1000, Integer.MAX_VALUE);
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(context);
        // getDialog is valid here because DialogFragment has already built the dialog before
        // onCreateView runs.
        window = getDialog().getWindow();
        dialog = getDialog();
        sellBookView = View.inflate(context, R.layout.video_pop_sellbook, null);
    }

    private void getBookCommodity() {
        // Runs the request on a new thread and delivers results on the main thread, so the web
        // views can be touched in onNext.
        HttpServer.getKeTangHttp(context).getBookCommodityList(userVideoInfo.getRskuId()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BookCommodityBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseModel<BookCommodityBean> bookCommodityDataBaseModle) {
                        try {
                            if (bookCommodityDataBaseModle != null
                                    && bookCommodityDataBaseModle.getResInfo() != null
                                    && bookCommodityDataBaseModle.getResInfo().getBookCommodityList() != null
                                    && bookCommodityDataBaseModle.getResInfo().getBookCommodityList().size() >= 1) {
                                // Only the first commodity in the list is used; its id becomes the
                                // wap detail address, which loads into the view for the current
                                // type.
                                int comId = bookCommodityDataBaseModle.getResInfo().getBookCommodityList().get(0);
                                Log.e("Pop_SellBook", "commitConsult comId:" + comId);
                                loadUrl = getBookDetails(String.valueOf(comId));
                                Log.e("Pop_SellBook", "commitConsult loadUrl:" + loadUrl);
                                if (userVideoInfo.getWebViewType() == 1) {
                                    sellbookWebView.loadUrl(loadUrl);
                                } else {
                                    agentWeb.getUrlLoader().loadUrl(loadUrl);
                                }
                            } else {
                                // An empty or missing list shows a waiting toast and closes the
                                // dialog.
                                MyToast.showToast(context, "图书商品正在整理，敬请期待", 0);
                                dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("Pop_SellBook", "commitConsult Exception:" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Pop_SellBook", "commitConsult exception:" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 启动地区
     */
    public void startUpArea() {
        // Reports the user id and rsku id after a payment success address; the result is only
        // logged.
        HttpServer.getKeTangHttp(context).startupArea(userVideoInfo.getUserId(), userVideoInfo.getRskuId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        areaDisposable = d;
                    }

                    @Override
                    public void onNext(BaseModel<String> baseModle) {
                        Log.e("Pop_SellBook", "startUpArea onNext:" + baseModle.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Pop_SellBook", "startUpArea onError:" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cookies are restored only for a user id above 1, and only once per save, because the
        // flag is cleared before they are written.
        if (userVideoInfo.getUserId() > 1) {
            SharedPreferences sp1 = context.getSharedPreferences("cookie",
                    Context.MODE_PRIVATE);
            Boolean iscookies = sp1.getBoolean("iscookies", false);
            if (iscookies == true) {
                sp1.edit().putBoolean("iscookies", false).apply();
                String cookies = sp1.getString("cookies", "");
                if (!TextUtils.isEmpty(cookies)) {
                    // Each "name=value" pair split on ';' is rebuilt around its first '=', so
                    // "a=b=c" stays "a=b=c", and set on the domain of loadUrl.
                    String[] values = cookies.split(";");
                    for (int i = 0; i < values.length; i++) {
                        int index = values[i].indexOf("=");
                        String value = values[i].substring(0, index) + "=" + values[i].substring(index + 1);
                        Log.i("cookie", value);
                        CookieManager cookieManager = CookieManager.getInstance();
                        String domain = getDomain(loadUrl);
                        cookieManager.setCookie(domain, value);
                    }
                }
            }
        }

        Log.e("Pop_SellBook", "onResume" + sellBookView.getVisibility() + " userInfo:" + userVideoInfo.getWebViewType());
    }

    /**
     * 设置 dialog参数
     */
    private void setParam() {
        // Screen height minus status bar height plus 5 dp in pixels; with the window pinned to the
        // bottom it spans the screen below the status bar.
        popHeight = SSXUtils.getHeight(context) - SSXUtils.getStatusHeight(context) + SSXUtils.dip2px(context, 5);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, popHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    private void setListener() {
        // The key listener sits on the dialog, not a view, so back presses reach onKey whatever
        // has focus.
        sellbookClose.setOnClickListener(this);
        againbutton.setOnClickListener(this);
        dialog.setOnKeyListener(this);
    }


    private void initView() {
        sellbookClose = sellBookView.findViewById(R.id.fl_sellbookclose);
        progress_bar = sellBookView.findViewById(R.id.progress_bar);
        rl_sellbook_webview = sellBookView.findViewById(R.id.rl_sellbook_webview);
        sellbookWebView = sellBookView.findViewById(R.id.sellbook_web);
        nonetworkLayout = sellBookView.findViewById(R.id.nonetwork_layout);
        againbutton = sellBookView.findViewById(R.id.againbutton);
        tv_sellbooktitle = sellBookView.findViewById(R.id.tv_sellbooktitle);
        // Exactly one container is visible: the plain WebView for type 1, otherwise the layout
        // that hosts AgentWeb.
        if (userVideoInfo.getWebViewType() == 1) {
            sellbookWebView.setVisibility(View.VISIBLE);
            rl_sellbook_webview.setVisibility(View.GONE);
            initWebView();
        } else {
            sellbookWebView.setVisibility(View.GONE);
            rl_sellbook_webview.setVisibility(View.VISIBLE);
            initAgentView();
        }
        // Offline, no request is made and the retry layout is shown; onClick repeats the request
        // once a connection exists.
        if (SSXUtils.hasNetWorkConection(context)) {
            getBookCommodity();
        } else {
            nonetworkLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        if (sellbookWebView != null) {
            webSettings = sellbookWebView.getSettings();
            // JavaScript and DOM storage are turned on because the shop page navigates through the
            // custom addresses caught in shouldOverrideUrlLoading.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setUseWideViewPort(true);
            sellbookWebView.setWebChromeClient(mWebChromeClient);
            sellbookWebView.setWebViewClient(webViewClient);
        }
    }

    /**
     * 初始化WebView
     */
    private void initAgentView() {
        if (agentWeb != null) {
            agentWeb = null;
        }
        // The AgentWeb view fills rl_sellbook_webview (-1 means MATCH_PARENT) and starts at the
        // current loadUrl; the detail page comes later through getUrlLoader once the commodity
        // request returns.
        agentWeb = AgentWeb.with(context)
                .setAgentWebParent(rl_sellbook_webview, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(loadUrl);
    }



    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from any earlier transaction before showing it, so a repeat
            // call does not add it twice; any failure is printed and the dialog is not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the commodity id stored for the login handoff and cancels a pending commodity
        // request so its callback no longer touches the views.
        ShareUtil.saveStringData(context, "videoBookComId", "");
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前页面的 cookie，恢复时在 onResume 中重新写入
        String cookies = CookieManager.getInstance().getCookie(getDomain(loadUrl));
        SharedPreferences.Editor editor = context.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit();
        editor.putString("cookies", cookies);
        editor.putBoolean("iscookies", true);
        editor.commit();
    }

    /**
     * 去掉协议头，取出地址中的域名部分
     */
    private String getDomain(String url) {
        String host = url.replace("http://", "").replace("https://", "");
        return host.contains("/") ? host.substring(0, host.indexOf('/')) : host;
    }

    /**
     * 设置 dialog的显示位置
     */
    public void setDialogGravity(int gravity) {
        // Before init has run the window is null and the call is ignored.
        if (window != null) {
            window.setGravity(gravity);

        }
    }

    public Dialog getAlertDialog() {
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_sellbookclose) {
            dismiss();
        } else if (view.getId() == R.id.againbutton) {
            // Retry does nothing while offline; otherwise it requests the commodity again and
            // swaps the retry layout for the container of the current type.
            if (SSXUtils.hasNetWorkConection(context)) {
                getBookCommodity();
                if (userVideoInfo.getWebViewType() == 1) {
                    sellbookWebView.setVisibility(View.VISIBLE);
                    rl_sellbook_webview.setVisibility(View.GONE);
                } else {
                    sellbookWebView.setVisibility(View.GONE);
                    rl_sellbook_webview.setVisibility(View.VISIBLE);
                }
                nonetworkLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Time of the last handled back press, used to skip repeats within 500 ms.
     */
    private long lastTime = 0L;

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        //返回键：距上次处理超过500毫秒时才在此处理
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (System.currentTimeMillis() - this.lastTime > 500L)) {
            // Example: presses at 1000 ms and 1300 ms; the second is 300 ms later, so it returns
            // false and the dialog handles it itself.
            this.lastTime = System.currentTimeMillis();
            // While isFinish is false, back leaves the book home page by closing the dialog and
            // otherwise steps back through the web history.
            if (!isFinish) {
                if (userVideoInfo.getWebViewType() == 1) {
                    // In type 1, if there is no history to go back to, the press is consumed and
                    // nothing changes.
                    if (sellbookWebView == null || sellbookWebView.getUrl().contains(".videoshop.example/b/")) {
                        dismiss();
                    } else {
                        Log.e("Pop_sellBook", "setWebLoadUrlonkey" + sellbookWebView.getUrl());
                        if (sellbookWebView.canGoBack()) {
                            sellbookWebView.goBack();
                        }
                    }
                } else {
                    // The AgentWeb branch checks the URL of the WebView it created, and leaves the
                    // back step to agentWeb.
                    if (agentWeb == null || agentWeb.getWebCreator().getWebView().getUrl().contains(".videoshop.example/b/")) {
                        dismiss();
                    } else {
                        Log.e("Pop_sellBook", "setWebLoadUrlonkey" + agentWeb.getWebCreator().getWebView().getUrl());
                        agentWeb.back();
                    }
                }
            } else {
                dismiss();
            }
            // Every handled back press is consumed, whichever branch ran.
            return true;
        }
        // Other keys and fast repeats pass through unhandled.
        return false;
    }

    public Map<String, String> getEventMap(String sku, String param) {
        Map<String, String> map = new HashMap<>();
        map.put("sku", sku);
        map.put("param", param);
        return map;
    }

    /**
     * 获取图书详情地址
     */
    public String getBookDetails(String id) {
        try {
            // User info is read again here so the sku reflects the latest stored user, not the
            // copy taken in init.
            userVideoInfo = UserVideoInfoDao.getInstence().getUser(context);
            VideoWapLoginFree videoWapLoginFree = new VideoWapLoginFree();
            int appType = VideoUtils.getInstence().getBookAppType();
            videoWapLoginFree.setAppType(appType);
            videoWapLoginFree.setComId(id);
            videoWapLoginFree.setXnNum(1);
            // A positive rsku id wins; e.g. rsku 0 and sku 12 gives sku "12".
            if (userVideoInfo.getRskuId() > 0) {
                videoWapLoginFree.setSku(userVideoInfo.getRskuId() + "");
            } else {
                videoWapLoginFree.setSku(userVideoInfo.getSkuId() + "");
            }
            // The wap builder gets type "43" with app type, commodity id and the fixed count 1; on
            // an exception the empty string is returned.
            String urlWap = WapJumpUtils.getWapUrl("43",videoWapLoginFree);
            return urlWap;
        } catch (Exception e) {
            Log.e("getBookDetails", "getBookDetails:" + e.toString());
        }
        return "";
    }

    public void paySuccess() {
        if (userVideoInfo.getUserId() > 0) {
            String uid = userVideoInfo.getUserId() + "";
            String userPassword = userVideoInfo.getPassword();
        }
        String url = "";
        VideoWapLoginFree videoWapLoginFree = new VideoWapLoginFree();
        int appType = VideoUtils.getInstence().getBookAppType();
        videoWapLoginFree.setAppType(appType);
        videoWapLoginFree.setOrderId(orderId);
        // Builds the wap result page from the saved orderId with type "44" and loads it into the
        // active view.
        url = WapJumpUtils.getWapUrl("44", videoWapLoginFree);
        setWebLoadUrl(url);
    }

    public void payFail() {
        if (userVideoInfo.getUserId() > 0) {
            String uid = userVideoInfo.getUserId() + "";
            String userPassword = userVideoInfo.getPassword();
        }

        String url = "";
        VideoWapLoginFree videoWapLoginFree = new VideoWapLoginFree();
        int appType = VideoUtils.getInstence().getBookAppType();
        videoWapLoginFree.setAppType(appType);
        videoWapLoginFree.setOrderId(orderId);
        // Same as paySuccess but with type "45".
        url = WapJumpUtils.getWapUrl("45", videoWapLoginFree);
        setWebLoadUrl(url);
    }

    public void setWebLoadUrl(String webLoadUrl) {
        Log.e("Pop_sellBook", "setWebLoadUrl" + webLoadUrl);
        // Recorded first so cookie saving in onSaveInstanceState uses the domain of this page.
        loadUrl = webLoadUrl;
        // Needs initView to have run: sellbookWebView for type 1, or agentWeb otherwise.
        if (userVideoInfo.getWebViewType() == 1) {
            sellbookWebView.loadUrl(webLoadUrl);
        } else {
            agentWeb.getUrlLoader().loadUrl(webLoadUrl);
        }
    }
}
