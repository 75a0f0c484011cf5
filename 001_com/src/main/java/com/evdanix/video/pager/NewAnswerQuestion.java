/*
 * Shows a web page in a WebView that AgentWeb builds, and catches every navigation on it. initView
 * inflates the layout, reads the user once and calls initData. initData checks the network,
 * computes loadUrl in getLoadUrl from online config and the app's url mode, then builds the web
 * view. Every link click goes to webViewClient. In url mode 2 a static listener decides, using ids
 * read from VideoPlayActivity. In other modes, product detail and xn_sku links become broadcasts
 * to the app, and other links load in the same AgentWeb. Page callbacks switch the loading, web
 * and retry layouts, and the retry button repeats the load.
 */
package com.evdanix.video.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BasePager;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.VideoWapLoginFree;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.VideoUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.mars.xlog.Log;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pay.freelogin.WapJumpUtils;

/**
 * 答疑视频页
 */
public class NewAnswerQuestion extends BasePager {

    private String url = "";
    /**
     * Static, so one value is shared by every instance; it is appended to url only in url mode 2.
     */
    public static String urlParam = "";
    private RelativeLayout rl_webview;
    private LinearLayout ll_loading;
    private RelativeLayout nonetworkLayout;
    private Button againbutton;
    private WebSettings webSettings;
    private String urlXn;//客服模块地址
    private String urlOrder;//商品详情地址
    private UserVideoInfo userInfo;
    private AgentWeb agentWeb;
    /**
     * Stays empty until getLoadUrl sets it, and keeps its last value whenever getLoadUrl finds no
     * new address.
     */
    private String loadUrl = "";
    private View view;

    @Override
    public View initView() {
        view = LayoutInflater.from(context).inflate(R.layout.video_viewpager_answerqu, null);
        this.rl_webview = (RelativeLayout) view.findViewById(R.id.rl_webview);
        this.ll_loading = (LinearLayout) view.findViewById(R.id.answerqusetion_ll_loading);
        this.nonetworkLayout = (RelativeLayout) view.findViewById(R.id.nonetwork_layout);
        this.againbutton = (Button) view.findViewById(R.id.againbutton);
        // initData reads userInfo, so initView must run before initData or refreshVideoList.
        userInfo = UserVideoInfoDao.getInstence().getUser(context);
        rl_webview.setVisibility(View.VISIBLE);
        initData();
        againbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the click does nothing and the retry layout stays on
                // screen.
                if (SSXUtils.hasNetWorkConection(context)) {
                    //重新加载地址
                    getLoadUrl();
                    // agentWeb is still null when the first initData had no network or took the
                    // webViewType 1 path, so initData builds it; otherwise the existing instance
                    // is reused.
                    if (agentWeb == null) {
                        initData();
                    } else {
                        agentWeb.getUrlLoader().loadUrl(loadUrl);
                    }
                    rl_webview.setVisibility(View.VISIBLE);
                    nonetworkLayout.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    private void getLoadUrl() {
        String urlOrderR = OnlineConfigAgent.getInstance().getConfigParams(context, "urlOrder");
        String urlXnR = OnlineConfigAgent.getInstance().getConfigParams(context, "urlXn");
        if (!TextUtils.isEmpty(urlOrderR)) {
            urlOrder = urlOrderR;
        } else if (VideoConstans.versionCode == 3) {
            urlOrder = "http://item.test.shop.example/c";
        } else {
            urlOrder = "http://item.shop.example/c";
        }
        if (!TextUtils.isEmpty(urlXnR)) {
            urlXn = urlXnR;
        } else {
            urlXn = "http://bj-p4.ntalker.com/";
        }
        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        // In modes other than 2, url only gates this branch and the page comes from
        // getWapGoodsListUrl; an empty result leaves loadUrl as it was.
        if (!TextUtils.isEmpty(url)) {
            if (VideoConstans.appUrlType == 2) {
                loadUrl = url + urlParam;
            } else {
                String wapGoodsListUrl = getWapGoodsListUrl(url);
                if (!TextUtils.isEmpty(wapGoodsListUrl)) {
                    loadUrl = wapGoodsListUrl;
                }
            }
        }
    }

    /**
     * 获取webview的数据
     */
    @Override
    public void initData() {
        if (SSXUtils.hasNetWorkConection(context)) {
            getLoadUrl();
            // webViewType 1 takes the initWebView path; any other value builds an AgentWeb.
            if (userInfo.getWebViewType() == 1) {
                initWebView();
            } else {
                initAgentView();
            }
        } else {
            // No connection: the retry layout replaces the web container.
            nonetworkLayout.setVisibility(View.VISIBLE);
            rl_webview.setVisibility(View.GONE);
        }
    }

    private void initAgentView() {
        // Tears down the previous instance first, so a refresh does not stack a second WebView
        // inside rl_webview.
        if (agentWeb != null) {
            rl_webview.removeAllViews();
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }
        // Requires the context to be an Activity; the WebView fills rl_webview (-1 is
        // MATCH_PARENT), and go starts loading loadUrl.
        agentWeb = AgentWeb.with((Activity) context)//传入Activity
                .setAgentWebParent(rl_webview, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(loadUrl);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns true on every path, so the WebView never navigates by itself; the String
            // overload does the routing, and its return value is ignored here.
            if (request == null || request.getUrl() == null) {
                return true;
            }
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url)) {
                shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("NewAnswerQuestion", "url shou:" + url);
            // In url mode 2 the listener's answer is returned. If no listener is set, the method
            // returns true and the navigation is dropped. The context must be a VideoPlayActivity.
            if (VideoConstans.appUrlType == 2) {
                if (onWebViewClientListener != null) {
                    return onWebViewClientListener.shouldOverrideUrlLoading(url, ((VideoPlayActivity) context).courseId, ((VideoPlayActivity) context).int_id);
                }
            } else {
                try {
                    //检测到商品跳转请求，则拦截并处理跳转
                    String urlStr = URLDecoder.decode(url.replace("%20", "\\+").replace(":", "%3A").replace("/", "%2F"), "utf-8");
                    Log.e("NewAnswerQuestion", "urlStr" + urlStr);
                    if (urlStr.contains(urlOrder)) {//商品详情地址
                        // comId is the text between the last "/" and the last "." of the raw url,
                        // for example ".../c/12345.html" gives "12345". If there is no "." after
                        // the last "/", substring throws and the catch below handles it.
                        String comId_tmp = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                        if (!TextUtils.isEmpty(comId_tmp)) {
                            Log.e("NewAnswerQuestion", "商品详情 拦截 comId:" + comId_tmp);
                            // Saved so that later customer-service clicks can log the last product
                            // id.
                            ShareUtil.saveStringData(context, "comId", comId_tmp);
                        }
                        //告诉webview跳转到商品详情页
                        VideoUtils.getInstence().sendBroadCastToApp(8, 3, comId_tmp);
                    } else if (urlStr.contains("xn_sku")) {
                        //客服模块判断
                        Pattern pattern = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE);
                        Matcher m = pattern.matcher(urlStr);
                        if (m.find()) {
                            String result = m.group();
                            JSONObject jsonObject = JSON.parseObject(result);
                            // Unboxed to int, so a missing xn_sku key throws and lands in the
                            // catch below.
                            int xnSku = jsonObject.getInteger("xn_sku");
                            String xnKey = jsonObject.getString("xn_key");
                            String xnSeat = jsonObject.getString("xnSeat");
                            Log.e("NewAnswerQuestion", "xnSku" + xnSku + " xnId:" + xnKey + "comId:" + ShareUtil.getStringData(context, "comId", ""));
                            // xnSeat "1" sends broadcast code 12, and any other non-empty value
                            // sends 11; a missing or empty xnSeat sends nothing.
                            if (!TextUtils.isEmpty(xnSeat)) {
                                if (xnSeat.equals("1")) {
                                    VideoUtils.getInstence().sendBroadCastToApp(12, null, null, VideoConstans.POS_FREE_VIDEO, xnSku, xnKey, 0);
                                } else {
                                    VideoUtils.getInstence().sendBroadCastToApp(11, null, null, VideoConstans.POS_FREE_VIDEO, xnSku, xnKey, 0);
                                }
                            }
                        }
                    } else {
                        agentWeb.getUrlLoader().loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    Log.e("NewAnswerQuestion", "e:" + e.toString());
                }
            }
            return true;
        }

        // Shows the loading overlay at the start of every page, including pages reloaded through
        // agentWeb.
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            rl_webview.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ll_loading.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors switch to the retry layout; failed subresources leave the
            // page visible.
            if (request != null && request.isForMainFrame()) {
                rl_webview.setVisibility(View.GONE);
                nonetworkLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时不继续加载
            if (handler != null)
                handler.cancel();
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

    };


    /**
     * 刷新答疑的网页
     */
    @Override
    public void refreshVideoList() {
        // A refresh rebuilds the whole AgentWeb through initData, not just a reload.
        super.refreshVideoList();
        initData();
    }

    /**
     * Builds the login-free wap address for the user's sku: rskuId when positive, otherwise skuId,
     * with xnNum fixed at 1. Any exception returns "", which getLoadUrl treats as no new address.
     */
    private String getWapGoodsListUrl(String urlStr) {
        try {
            UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(context);
            int appType = VideoUtils.getInstence().getAppType();
            VideoWapLoginFree free = new VideoWapLoginFree();
            free.setAppType(appType);
            free.setXnNum(1);
            if (user.getRskuId() > 0) {
                free.setSku(String.valueOf(user.getRskuId()));
            } else {
                free.setSku(String.valueOf(user.getSkuId()));
            }
            String wapUrl = WapJumpUtils.getWapUrl("1", free);
            return wapUrl;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Static, so the listener is shared by every instance and stays until it is replaced.
     */
    private static OnWebViewClientListener onWebViewClientListener;

    public static void setOnWebViewClientListener(OnWebViewClientListener onWebViewClientListener) {
        NewAnswerQuestion.onWebViewClientListener = onWebViewClientListener;
    }

    public interface OnWebViewClientListener {
        /**
         * Gets the link plus courseId and int_id from VideoPlayActivity; the boolean it returns
         * goes straight back to the WebView.
         */
        boolean shouldOverrideUrlLoading(String url, int courseId, long intId);
    }

    public NewAnswerQuestion(Context context) {
        super(context);
    }


    private void initWebView() {
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
