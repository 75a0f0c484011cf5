/*
 * Hosts an order and payment web page in an AgentWeb view and turns special links from the page
 * into native actions. init, and again onNewIntent, reads the intent extras, stores the scene in
 * the PayCreater singleton and builds the web view. The WebViewClient refreshes the title, share
 * button, robot badge and book-pay flags on each page, while its link hook pulls a JSON block out
 * of a link and acts on its first non-empty key. doPay asks the presenter for payment details and
 * a signed order string, and payHandler maps the returned status to toasts and PayCreater.callBack
 * success or failure calls. Upload pickers, onActivityResult and the permission result carry
 * chosen files back to the page through WebUploadHelper, and onDestroy resets the shared
 * PayCreater flags.
 */
package pay.webview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.R;
import com.evdanix.tool_core.net.BaseModel;
import pay.clientZfb.paypost.PayDetailsCallBack;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.PayPresenter;
import pay.clientZfb.paypost.ZfbSignInfoCallBack;
import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.Cet4Callback;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;

import unnamed.AlipayHelper;
import unnamed.CookieHelper;
import unnamed.EventBusUtils;
import unnamed.PayJsInterface;
import unnamed.PayResult;
import unnamed.PayWebView;
import pay.clientZfb.PayResult2;
import unnamed.ReloadEvent;
import unnamed.ToastUtils;
import unnamed.WebUploadHelper;

/**
 * 支付下单浏览器页面
 */

public class PayWebActivity extends BasePayActivity implements View.OnClickListener, PayWebView {

    /**
     * Parent that AgentWeb attaches its WebView to; initView empties it first, so a rebuild from
     * onNewIntent replaces the old view instead of stacking a second one.
     */
    private RelativeLayout contentLayout;
    private AgentWeb agentWeb;
    /**
     * URL from the "url" extra, loaded once by initView and checked again for the evaluate path
     * when a status link reports "0".
     */
    private String pageUrl;
    /**
     * Value of the "urlType" extra; it picks the success toast text, whether a ReloadEvent is
     * posted, and the status bar style, and it is forwarded in the operate bundle.
     */
    private String urlType;
    private String scene;
    private String otherType;
    /**
     * Value of the "classID" extra, read through PayWebActivity.this because the link handler
     * declares a local of the same name.
     */
    private String classId;
    private TextView titleView, barRightView;
    /**
     * Starts from the PayCreater value and is switched by the page URLs; it routes payment
     * details, results and back dialogs to the book path or the other path.
     */
    public boolean isBookPay = false;
    /**
     * True while the last page URL contains "/p/"; the share button then calls shareReload() in
     * the page instead of reading commodity_info().
     */
    public boolean isProductPage = false;
    private ImageView shareButton;
    private PayPresenter presenter;
    /**
     * Holds the pending file-chooser callbacks between the chooser hooks and onActivityResult.
     */
    private WebUploadHelper uploadHelper;
    /**
     * When true, picked or captured images go to cropImage with request 5003 instead of straight
     * to the page.
     */
    private boolean needCrop = false;

    /**
     * URL reported by the most recent onPageStarted.
     */
    private String currentUrl;
    private LottieAnimationView robotAnimation;
    private FrameLayout robotLayout;

    /**
     * Extras and the presenter must be set before initView, because initView loads pageUrl and
     * hands the presenter to the page's script bridge.
     */
    @Override
    public void init() {
        setContentView(R.layout.pm_activity_normal_webview);
        isBookPay = PayCreater.getInstance().isBookPay();
        pageUrl = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");
        scene = getIntent().getStringExtra("scene");
        otherType = getIntent().getStringExtra("otherType");
        classId = getIntent().getStringExtra("classID");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        // The scene goes into the singleton so the payment code outside this activity sees the
        // same value.
        PayCreater.getInstance().setScene(scene);
        presenter = new PayPresenter(this, this);
        uploadHelper = new WebUploadHelper(this);
        // For every appType except 30 the cache is cleared before the page is built.
        if (PayCreater.getInstance().appType != 30) {
            CommonUtils.clearCache();
        }
        findViewById();
        initView();
    }

    /**
     * Overload with no arguments; the calls inside that take an id go to Activity.findViewById.
     * Back, share, right bar and robot clicks all go to onClick.
     */
    private void findViewById() {
        robotLayout = findViewById(R.id.fl_pay_robot);
        robotAnimation = findViewById(R.id.iv_pay_robot);
        titleView = findViewById(R.id.tv_title);
        barRightView = findViewById(R.id.tv_bar_right);//顶部title 右侧"编辑"按钮
        barRightView.setOnClickListener(this);
        contentLayout = findViewById(R.id.rl_content);//生成webview
        findViewById(R.id.iv_back).setOnClickListener(this);
        shareButton = findViewById(R.id.iv_title_share);
        shareButton.setOnClickListener(this);
        robotLayout.setOnClickListener(this);
    }

    /**
     * Chooses the notify endpoint by comparing api_env without regard to case, so "Release" and
     * "release" give the same result; "test" and "rdtest" get their own hosts, and any other value
     * falls back to the site root.
     */
    public static String getPayNotifyUrl() {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return "http://pay.test.edu.example/alipayApp/appNotify";
        }
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return "https://pay.edu.example/alipayApp/appNotify";
        }
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return "http://pay.rd.edu.example/alipayApp/appNotify";
        }

        return "https://pay.edu.example/";
    }

    /**
     * Starts the robot animation looping in hardware mode, copies the login token into cookies
     * when the callback allows it, then builds AgentWeb with this activity's two clients, strict
     * security and the no-network error layout, and loads pageUrl.
     */
    private void initView() {
        robotAnimation.setRenderMode(RenderMode.HARDWARE);
        robotAnimation.setRepeatCount(ValueAnimator.INFINITE);
        robotAnimation.setRepeatMode(ValueAnimator.RESTART);
        robotAnimation.playAnimation();
        //同步cookies
        if (PayCreater.getInstance().callBack.openCookie())
            CookieHelper.synCookies(this, PayCreater.getInstance().callBack.getToken());
        contentLayout.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                //使用默认进度条
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.pm_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(pageUrl);
        // These file-access settings and the minimum font size are applied to the WebSettings that
        // AgentWeb created, after go(pageUrl) has been issued.
        WebViewHooks.disableFileAccess(agentWeb.getAgentWebSettings().getWebSettings(), false);
        WebViewHooks.disableFileAccessFromFileUrls(agentWeb.getAgentWebSettings().getWebSettings(),
                false);
        agentWeb.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        agentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(8);
        // Page scripts reach PayJsInterface under the name "supportJs"; it shares this activity's
        // presenter.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new PayJsInterface(this,
                presenter));
        // Nothing is downloaded; any download the page starts only shows a toast.
        agentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                ToastUtils.showCenterMessage("暂不支持展示");
            }
        });
    }

    /**
     * Keeps the native chrome in step with the page and intercepts links; onPageFinished and
     * shouldOverrideUrlLoading both update the book-pay and product-page flags from the URL.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("webLog", "onPageFinished");
            String title = view.getTitle();
            if (CommonUtils.checkString(title)) {
                // Titles longer than 12 characters are cut: a 15-character title shows its first
                // 12 characters plus "...", while a 12-character title is shown whole.
                if (title.length() > 12) {
                    titleView.setText(title.substring(0, 12) + "...");
                }
                else {
                    titleView.setText(title);
                }
            }

            // The share button is shown only on "/c/" and "/p/" pages.
            if ((url.contains(".edu.example/c/") || url.contains(".edu.example/p/"))) {
                shareButton.setVisibility(View.VISIBLE);
            }
            else {
                shareButton.setVisibility(View.GONE);
            }

            // "/b/" and "/bookorder/book" pages set book pay in both the field and the singleton,
            // "/c/", "/bookorder/class" and "/order/list" clear it, and any other URL keeps the
            // previous value.
            if ((url.contains(".edu.example/b/") || url.contains("/bookorder/book"))) {
                isBookPay = true;
                PayCreater.getInstance().setBookPay(true);
            }
            else if (url.contains(".edu.example/c/") || url.contains("/bookorder/class") || url.contains("/order/list")) {
                isBookPay = false;
                PayCreater.getInstance().setBookPay(false);
            }
            if (url.contains(".edu.example/p/")) {
                isProductPage = true;
            }
            else {
                isProductPage = false;
            }
            // On "/shopcart" only the label is set, so visibility is left to setEditBtnVisibility;
            // every other page hides the button.
            if (url.contains("/shopcart")) {
                barRightView.setText(getResources().getString(R.string.pay_bar_right_text));
            }
            else {
                barRightView.setVisibility(View.GONE);
            }
            // An order page sets only the local flag, not the singleton.
            if (url.contains(".edu.example/PayOrder?")) {
                isBookPay = true;
            }
            // The robot badge needs both a "/c/" or "/live" page and callBack.showRobot().
            if ((url.contains("edu.example/c/") || url.contains("edu.example/live")) && PayCreater.getInstance().callBack.showRobot()) {
                robotLayout.setVisibility(View.VISIBLE);
            }
            else {
                robotLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("webLog", "onPageStarted");
            currentUrl = url;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // No certificate error is accepted; each one stops that load.
            handler.cancel();// Android默认的处理方式
        }

        // A null request, a null URL or an empty URL is consumed so nothing loads; anything else
        // goes to the String overload.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request == null || request.getUrl() == null) {
                return true;
            }
            String url = request.getUrl().toString();
            if (!CommonUtils.checkString(url)) {
                return true;
            }
            return shouldOverrideUrlLoading(view, url);
        }

        // Every link returns true except store links and a scheme intent that fails to build, so
        // ordinary pages load only through the view.loadUrl call further down.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!CommonUtils.checkString(url)) {
                return true;
            }
            // Confirm-order links notify the callback but are still processed by the steps below.
            if (url.contains("edu.example/order/confirmRoute?") || url.contains(
                    "edu.example/confirmOrder?")) {
                PayCreater.getInstance().callBack.onClickGoodsDetailBuyBtn();
            }
            //淘宝/天猫链接交给系统处理
            if (url.contains("detail.m.tmall.com") || url.contains(".taobao.com")) {
                return false;
            }
            if (url.contains(
                    "a.app.qq.com/o/simple.jsp?pkgname=YOUR_APP_PACKAGE")) {  //唤醒qq下载API
                // This download link is replaced by the class screen, opened with an empty bundle,
                // and the page closes.
                PayCreater.getInstance().callBack.jumpToClass(new Bundle());
                finish();
                return true;
            }
            try {
                // Any non-http scheme is turned into a VIEW intent that starts only if isInstall
                // finds a handler; it is consumed either way, so the WebView never tries to load
                // the scheme. If Uri.parse or startActivity throws, the method returns false.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (isInstall(intent)) {
                        startActivity(intent);
                    }
                    return true;
                }
            }
            catch (Exception e) {
                return false;
            }
            Matcher matcher = null;
            try {
                // ":" and "/" are escaped and then decoded back to themselves. For example,
                // "x?{%22orderId%22:%2212%22}" becomes "x?{"orderId":"12"}". A malformed escape
                // makes the decoder throw, leaving matcher null so the link loads normally.
                String msgContent = URLDecoder.decode(
                        url.replaceAll("%20", "\\+").replaceAll(":", "%3A").replaceAll("/",
                                "%2F"), "utf-8");
                // The pattern is greedy, so it runs from the first "{" to the last "}": "a{b}c{d}"
                // yields "{b}c{d}", which fails to parse and leads to an ordinary load.
                String p = "\\{.*\\}"; //匹配链接中的json参数
                Pattern pattern = Pattern.compile(p, Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(msgContent);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = null;
            if (matcher != null && matcher.find()) {
                try {
                    jsonObject = JSON.parseObject(matcher.group());
                } catch (Exception e) {
                    // A block that is not JSON leaves the link to load as an ordinary one.
                    e.printStackTrace();
                }
            }
            // Only the first non-empty key in this chain acts, and a link carrying JSON is never
            // loaded; the order of the checks is the priority.
            if (jsonObject != null) {
                String orderId = jsonObject.getString("orderId");
                String comId = jsonObject.getString("comId");
                String bookorder_skuId = jsonObject.getString("bookorder_skuId");
                String status = jsonObject.getString("status");
                String classId = jsonObject.getString("classId");
                String bdUrl = jsonObject.getString("bdUrl");
                String haimiUrl = jsonObject.getString("haimiUrl");
                String serviceKey = jsonObject.getString("serviceKey");
                String appType = jsonObject.getString("appType");
                String thisFXXQ = jsonObject.getString("thisFXXQ");
                String promotionId = jsonObject.getString("promotionId");
                String purchPoint = jsonObject.getString("purchPoint");
                CallBack callBack = PayCreater.getInstance().callBack;
                // A comId goes to H5Login with no promotion, so the bundle gets "commodityid".
                if (CommonUtils.checkString(comId)) {//推广  预约 直接跳转下单付费接口
                    H5Login(comId, "", "");
                }
                else if (CommonUtils.checkString(promotionId)) {  //拼团
                    String groupId = jsonObject.getString("groupId");
                    H5Login(comId, promotionId, groupId);
                }
                else if (CommonUtils.checkString(bookorder_skuId)) { //教材下单
                    // A textbook SKU only shows its value in a toast.
                    ToastUtils.showCenterMessage("bookorder_skuId:" + bookorder_skuId);
                }
                else if (CommonUtils.checkString(orderId)) {//订单
                    // The two installment fields must both be non-empty for doPay to request the
                    // installment signature.
                    String hbFqNum = jsonObject.getString("hb_fq_num");
                    String hbFqSellerPercent = jsonObject.getString("hb_fq_seller_percent");
                    String voucherNo = jsonObject.getString("voucherNo");//优惠卷
                    doPay(orderId, voucherNo, hbFqNum, hbFqSellerPercent);
                }
                else if (CommonUtils.checkString(status) && null != callBack) {
                    if (status.equals("0")) {
                        String msg = "操作成功！";
                        if (pageUrl.contains(".edu.example/evaluate") &&
                                PayCreater.getInstance().appType == 1) {
                            msg = "恭喜 课程评价完成 成长值+1";
                        }
                        else {
                            if (urlType.equals("10")) {
                                msg = "申请成功 请注意查收短信";
                            }
                        }
                        ToastUtils.showCenterMessage(msg);
                        if (urlType.equals("17") || urlType.equals("13")
                                || urlType.equals("12")) {
                            // The event is posted sticky, so a subscriber that registers later
                            // still receives it.
                            EventBusUtils.postSticky(new ReloadEvent());
                        }
                        Bundle operateBundle = new Bundle();
                        // The class id is added only for otherType "baoxian"; urlType is always
                        // added.
                        if (!TextUtils.isEmpty(otherType) && otherType.equals("baoxian")) {
                            operateBundle.putString("otherType", "baoxian");
                            operateBundle.putString("classID", PayWebActivity.this.classId);
                        }
                        operateBundle.putString("urlType", urlType);
                        PayCreater.getInstance().callBack.operate(operateBundle);
                    }
                    else if (status.equals("1")) {
                        ToastUtils.showCenterMessage("操作失败！");
                    }
                    finish();
                }
                else if (CommonUtils.checkString(classId) && null != callBack) {
                    // The page closes before jumpToClass runs; the bundle carries the classId read
                    // from the link.
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", classId);
                    if (PayCreater.getInstance().isSSX){
                        finish();
                    }
                    callBack.jumpToClass(bundle);
                }
                else if (CommonUtils.checkString(bdUrl) && null != callBack) {
                    // bdUrl and haimiUrl open NormalWebActivity on top and leave this page open.
                    Intent intent = new Intent(PayWebActivity.this, NormalWebActivity.class);
                    intent.putExtra("url", bdUrl);
                    startActivity(intent);
                }
                else if (CommonUtils.checkString(haimiUrl) && null != callBack) {
                    Intent intent = new Intent(PayWebActivity.this, NormalWebActivity.class);
                    intent.putExtra("url", haimiUrl);
                    startActivity(intent);
                }
                else if (CommonUtils.checkString(serviceKey) && null != callBack) {
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceKey", serviceKey);
                    bundle.putString("jsonObject", jsonObject.toJSONString());
                    // This classId is the one read from the link's JSON, not the field.
                    bundle.putString("classId", classId);
                    callBack.jumpToZhichi(bundle);
                    Log.d("payment", "拦截-finish");
                    finish();
                }
                else if (CommonUtils.checkString(appType)) {
                    // appType acts only when the link contains the "booksuccess" host; otherwise
                    // the link does nothing.
                    if (url.contains("http://booksuccess")) {
                        Bundle operateBundle = new Bundle();
                        operateBundle.putString("appType", appType);
                        operateBundle.putString("purchPoint", purchPoint);
                        callBack.operateBookSuccess(operateBundle);
                        Log.d("payment", "拦截-finish");
                        finish();
                    }
                }
                else if (CommonUtils.checkString(thisFXXQ)) {
                    String title = jsonObject.getString("title");
                    String img = jsonObject.getString("img");
                    // type is read as a number and passed with the title, image and shareComId to
                    // the presenter's share request.
                    int type = jsonObject.getInteger("type");
                    String shareComId = jsonObject.getString("shareComId");
                    presenter.sharePurchase(type, title, thisFXXQ, img, shareComId);
                }
            }
            else {
                // A link without JSON is loaded by hand, which is why the method can return true
                // at the end.
                view.loadUrl(url);
            }
            // Cookies are logged for every link that reaches this point, including JSON links that
            // were not loaded.
            CookieHelper.printCookie(PayWebActivity.this, url);//打印cookies
            if ((url.contains(".edu.example/b/") || url.contains("/bookorder/book"))) {
                isBookPay = true;
                PayCreater.getInstance().setBookPay(true);
            }
            else if (url.contains(".edu.example/c/") || url.contains("/bookorder/class") || url.contains("/order/list")) {
                isBookPay = false;
                PayCreater.getInstance().setBookPay(false);
            }
            if (url.contains(".edu.example/p/")) {
                isProductPage = true;
            }
            else {
                isProductPage = false;
            }
            return true;

        }
    };

    /**
     * Shows page titles in the native bar and routes the page's file inputs to WebUploadHelper.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!CommonUtils.checkString(title)) {
                return;
            }
            // Guards against a title arriving while titleView is still unset.
            if (titleView == null) {
                return;
            }
            if (title.length() > 12) {
                titleView.setText(title.substring(0, 12) + "...");
            }
            else {
                titleView.setText(title);
            }

        }


        // An empty accept list is consumed without opening a picker. Otherwise the callback is
        // stored, a first accept type containing "video" goes to clickVideo, and every other type
        // goes to the helper's dialog; types after the first are not checked.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            String[] arr = fileChooserParams.getAcceptTypes();
            if (arr.length == 0) {
                return true;
            }
            else {
                uploadHelper.setmUploadMessage1(filePathCallback);
                if(arr[0].contains("video")) {
                    uploadHelper.clickVideo();
                    return true;
                }
                uploadHelper.ShowDialog();
                return true;
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadHelper.setmUploadMessage(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadHelper.setmUploadMessage(uploadMsg);
            if(acceptType.contains("video")) {
                uploadHelper.clickVideo();
                return;
            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            uploadHelper.setmUploadMessage(uploadMsg);
            if(acceptType.contains("video")) {
                uploadHelper.clickVideo();
                return;
            }
            uploadHelper.ShowDialog();
        }
    };


    /**
     * Only a callback that is a Cet4Callback is told about the back click; any other callback is
     * left alone.
     */
    public void callCetBackClickBackBtn() {
        if (PayCreater.getInstance().callBack instanceof Cet4Callback) {
            Cet4Callback cet4Callback = (Cet4Callback) PayCreater.getInstance().callBack;
            cet4Callback.onBackBtnClick();
        }
    }


    /**
     * h5商品登陆
     */

    public void H5Login(String commodityId, String promotionId, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "duiaapp");
        bundle.putString("task", "scheme");
        bundle.putString("taskdata", "commodity");
        bundle.putString("sourcePosition", PayCreater.getInstance().getSourcePosition());
        bundle.putBoolean("isBookPay", isBookPay);
        bundle.putBoolean("isBookShop", PayCreater.getInstance().isBookShop());
        if (CommonUtils.checkString(promotionId)) {
            bundle.putString("promotionId", promotionId);
            if (CommonUtils.checkString(groupId)) {
                bundle.putString("groupId", groupId);
            }
            bundle.putBoolean("isBookPay", isBookPay);
            bundle.putBoolean("isBookShop", PayCreater.getInstance().isBookShop());
        }
        else {
            bundle.putString("commodityid", commodityId);
        }
        PayCreater.getInstance().callBack.login(bundle);
    }

    /**
     * The order id is stored in the singleton first, so payHandler can report it later. The
     * details callback either starts the wallet package path or requests a signed order string,
     * using the installment variant when both installment fields are present, and opens the
     * payment app with payHandler as the result receiver.
     */
    public void doPay(String orderId, String voucherNo, String hbFqNum, String hbFqSellerPercent) {
        PayCreater.getInstance().setOrderId(orderId);
        presenter.findPayDetails(orderId, voucherNo, isBookPay, new PayDetailsCallBack() {
            @Override
            public void callwxPay(String payData) {
                presenter.wxWapPayPackage(payData, isBookPay);
            }

            @Override
            public void successCallZfbPay(PayListEntity payListEntity) {

                if (CommonUtils.checkString(hbFqNum) && CommonUtils.checkString(hbFqSellerPercent)) {
                    presenter.getZFBHbPayInfo(payListEntity.getPayNum(), hbFqNum,
                            new ZfbSignInfoCallBack() {
                                @Override
                                public void success(String orderInfoHb) {
                                    AlipayHelper mAlipayUtilsHb = new AlipayHelper();
                                    mAlipayUtilsHb.openZFB(PayWebActivity.this, payHandler,
                                            orderInfoHb);
                                }
                            });

                }
                else {
                    presenter.getZFBPayInfo(payListEntity.getPayNum(), new ZfbSignInfoCallBack() {
                        @Override
                        public void success(String orderInfo) {
                            AlipayHelper mAlipayUtils = new AlipayHelper();
                            mAlipayUtils.openZFB(PayWebActivity.this, payHandler, orderInfo);
                        }
                    });
                }

            }

            // The failure, error and exception callbacks do nothing here, so a failed details
            // request leaves the page as it is.
            @Override
            public void faileCallZfbPay(PayListEntity payListEntity) {

            }

            @Override
            public void postErro(Throwable throwable) {

            }

            @Override
            public void postException(BaseModel baseModel) {

            }
        });
    }

    /**
     * Runs on the thread that built the activity. what 1 carries the payment result, either as a
     * Map or as a String, and what 2 shows a check result. The activity stays open in every case.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast toast;
            switch (msg.what) {
                case 1:
                    String resultStatus;
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (msg.obj instanceof Map) {
                        PayResult payResult = new PayResult((Map) msg.obj);
                        resultStatus = payResult.getResultStatus();
                    }
                    else {
                        PayResult2 payResult = new PayResult2((String) msg.obj);
                        resultStatus = payResult.resultStatus;
                    }
                    CallBack callBack = PayCreater.getInstance().callBack;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayWebActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        if (null != callBack) {
                            // On success, book orders report payBookSuccess; other orders refresh
                            // the user state before paySuccess. Both use the order id saved by
                            // doPay.
                            if (isBookPay) {
                                callBack.payBookSuccess(PayCreater.getInstance().orderId);
                            }
                            else {
                                callBack.updateUserState();
                                callBack.paySuccess(PayCreater.getInstance().orderId);
                            }
                        }
                        Log.d("payment", "支付包finish");
                    }
                    else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The pending and cancelled statuses only set a toast; no callback is
                            // told.
                            toast = Toast.makeText(PayWebActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT);
                        }
                        else {
                            // “6001”为用户取消支付，其他值判断为支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                toast = Toast.makeText(PayWebActivity.this, "支付取消",
                                        Toast.LENGTH_SHORT);
                            }
                            else {
                                Toast.makeText(PayWebActivity.this, "支付失败",
                                        Toast.LENGTH_SHORT).show();
                                if (null != callBack) {
                                    if (isBookPay) {
                                        callBack.payBookFail(PayCreater.getInstance().orderId);
                                    }
                                    else {
                                        callBack.payFail(PayCreater.getInstance().orderId);
                                    }
                                }
                                Log.d("payment", "支付包finish");
                                // The return skips toast.show, because toast is never assigned in
                                // this branch.
                                return;

                            }
                        }
                        toast.show();
                    }
                    break;
                case 2:
                    Toast.makeText(PayWebActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    /**
     * 检查是否有可处理该 intent 的应用
     *
     * @param intent
     * @return
     */
    public boolean isInstall(Intent intent) {
        return getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * super is not called; every request code is handled here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 0 is RESULT_CANCELED. A cancel of any upload request is reported to the page
        // through reportH5, and no callback receives a value.
        if (resultCode == 0) {
            if (requestCode == 50 || requestCode == 60 || requestCode == 5003
                    || requestCode == 70) {
                uploadHelper.reportH5();
            }
            return;
        }
        if (requestCode == 70) {
            // Any result other than RESULT_OK, or missing data, gives null. The array form still
            // holds that single null element.
            Uri result = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
            // Only one callback is fed: the array form if it is set, otherwise the single form. It
            // is then cleared.
            if (uploadHelper.getmUploadMessage1() != null) {
                uploadHelper.getmUploadMessage1().onReceiveValue(new Uri[] {result});
                uploadHelper.setmUploadMessage1(null);
            }
            else if (uploadHelper.getmUploadMessage() != null) {
                uploadHelper.getmUploadMessage().onReceiveValue(result);
                uploadHelper.setmUploadMessage(null);

            }
        }
        if (requestCode == 60) {
            if (data != null && data.getData() != null) {
                if (needCrop) {
                    uploadHelper.cropImage(data.getData(), 1, 1, 5003);
                }
                else {
                    if (uploadHelper.getmUploadMessage() != null) {
                        uploadHelper.getmUploadMessage().onReceiveValue(data.getData());
                    }
                    if (uploadHelper.getmUploadMessage1() != null) {
                        uploadHelper.getmUploadMessage1().onReceiveValue(
                                new Uri[] {data.getData()});
                    }
                }
            }

        }
        if (requestCode == 50) {
            try {
                // A camera result is dropped when no array callback is pending, even if a single
                // callback is.
                if (uploadHelper.getmUploadMessage1() == null) {
                    return;
                }
                if (uploadHelper.getImageUriFromCamera() != null) {
                    if (needCrop) {
                        uploadHelper.cropImage(uploadHelper.getImageUriFromCamera(), 1, 1, 5003);
                    }
                    else {

                        if (uploadHelper.getmUploadMessage() != null) {
                            uploadHelper.getmUploadMessage()
                                    .onReceiveValue(uploadHelper.getImageUriFromCamera());
                        }
                        if (uploadHelper.getmUploadMessage1() != null) {
                            uploadHelper.getmUploadMessage1().onReceiveValue(
                                    new Uri[] {uploadHelper.getImageUriFromCamera()});
                        }
                    }


                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 5003) {
            // The name uses the helper's counter, which is then bumped: with PN 3 this reads
            // "temporary3.png" from the external cache dir and leaves PN at 4.
            String filePath = getExternalCacheDir() + "/temporary" + uploadHelper.getPN() + ".png";
            uploadHelper.setPN(uploadHelper.getPN() + 1);
            Bitmap bt = uploadHelper.GetBitmap(filePath, 320, 320);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bt != null) {
                bt.compress(Bitmap.CompressFormat.PNG, 70, baos);
            }
            if (uploadHelper.getmUploadMessage() != null) {
                uploadHelper.getmUploadMessage().onReceiveValue(uploadHelper.getCropImageUri());
            }
            if (uploadHelper.getmUploadMessage1() != null) {
                uploadHelper.getmUploadMessage1()
                        .onReceiveValue(new Uri[] {uploadHelper.getCropImageUri()});
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Back reuses onKeyDown with a made-up key event. The right bar toggles page edit mode,
        // sending edit(0) when the label is the edit text and edit(1) otherwise, and swaps the
        // label each time.
        int id = v.getId();
        if (id == R.id.iv_back) {
            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        else if (id == R.id.iv_title_share) {
            if (isProductPage) {
                agentWeb.getJsAccessEntrace().quickCallJs("shareReload()");
            }
            else {
                // commodity_info() runs in the page, and its string result goes to the presenter's
                // share request.
                agentWeb.getJsAccessEntrace().callJs("commodity_info()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                presenter.shareCommodityInfo(value);
                            }
                        });
            }
        }
        else if (id == R.id.tv_bar_right) {
            if (barRightView.getText().equals(getResources().getString(R.string.pay_bar_right_text))) {
                agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.edit(0)");
                barRightView.setText(getResources().getString(R.string.pay_bar_complete_edit_text));
            }
            else {
                agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.edit(1)");
                barRightView.setText(getResources().getString(R.string.pay_bar_right_text));
            }
        }
        else if (id == R.id.fl_pay_robot) {
            CallBack callBack = PayCreater.getInstance().callBack;
            if (callBack == null) return;
            // The robot click opens chat with "2" on "/c/" pages and "1" on "/live" pages; other
            // URLs do nothing.
            if (agentWeb.getWebCreator().getWebView().getUrl().contains("edu.example/c/")) {
                callBack.jumpToChatRobot(31, "2");
            }else if (agentWeb.getWebCreator().getWebView().getUrl().contains("edu.example/live")) {
                callBack.jumpToChatRobot(31, "1");
            }


        }
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    /**
     * Set from the "isFinish" extra or by FinishPayWebEvent; webViewBack then closes the page
     * instead of going back in history, and resets the flag.
     */
    private boolean isFinish = false;

    /**
     * Uses the history's original URL; when it is null, or the key is not back, the default
     * handling runs. The checks run in order, and several branches fall through to the generic
     * history step at the end.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String finalUrl = agentWeb.getWebCreator().getWebView().getOriginalUrl();
        if (finalUrl == null) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // && binds tighter than ||: "/bookshop/recom?" with "tabType=0", any "bookshop?"
                // page or any "bookorder/list" page finishes. No return follows, so the checks
                // after the else still run.
                if (finalUrl.contains("/bookshop/recom?") && finalUrl.contains(
                        "tabType=0") || finalUrl.contains("edu.example/bookshop?") || finalUrl.contains("edu.example/bookorder/list")) {
                    finish();
                }
                else {
                    // When bookCanBack allows it, the page goes back in history or finishes if
                    // back() fails; it returns false whether or not it was allowed.
                    if (PayCreater.getInstance().isSSX && finalUrl.contains(".edu.example/b/")) {
                        if (PayCreater.getInstance().callBack.bookCanBack(this, PayWebActivity.this)) {
                            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                                agentWeb.back();
                            }
                            else {
                                if (!agentWeb.back()) {
                                    finish();
                                }
                            }
                        }

                        return false;
                    }
                    // The evaluate page handles back itself through Hybrid.triggerBack().
                    if (finalUrl.contains("edu.example/bookorder/evaluate")) {
                        if (agentWeb != null) {
                            agentWeb.getJsAccessEntrace().callJs("Hybrid.triggerBack()");
                            return true;
                        }
                    }
                    else if (finalUrl.contains("edu.example/shopcart") || finalUrl.contains(
                            "edu.example/flashsale") || finalUrl.contains(
                            "edu.example/bookhot") || finalUrl.contains("edu.example/p/") && finalUrl.contains("groupId=")) {
                        // The last test is "/p/" together with "groupId=". These pages rewind the
                        // whole history to its first entry, or finish if there is no history.
                        if (agentWeb != null) {
                            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                                while (agentWeb.getWebCreator().getWebView().canGoBack()) {
                                    agentWeb.back();
                                }
                            }
                            else {
                                finish();
                            }
                        }
                        return false;
                    }
                    else if (PayCreater.getInstance().isBookShop() &&
                            !finalUrl.contains(
                                    "/bookshop") && NetWorkUtils.hasNetWorkConection(
                            PayWebActivity.this) && (finalUrl.contains(
                            ".edu.example/b/") || finalUrl.contains(".edu.example/c/"))) {
                        // The dialog does not end handling; the order and history checks below
                        // still run.
                        if (isBookPay) {
                            PayCreater.getInstance().callBack.showDialog(PayWebActivity.this, 2);
                        }
                        else {
                            PayCreater.getInstance().callBack.showDialog(PayWebActivity.this, 1);
                        }
                    }
                    else if (finalUrl.contains("/order/list") || finalUrl.contains(
                            "/pay/fail") || finalUrl.contains("/payFail")) {
                        finish();
                        return true;
                    }
                    else if (finalUrl.contains(".taobao.com") || finalUrl.contains(".tmall.com")) {
                        agentWeb.back();
                        return true;
                    }
                    else if (finalUrl.contains("/pay/success") || finalUrl.contains(
                            "/paySuccess")) {
                        while (agentWeb.getWebCreator().getWebView().canGoBack()) {
                            agentWeb.back();
                        }
                        return true;
                    }
                }
                // Order pages with history step back twice.
                if (finalUrl.contains("edu.example/order") && agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                    agentWeb.back();
                    return true;
                }
                if (agentWeb == null) {
                    return false;
                }
                if (!agentWeb.getWebCreator().getWebView().canGoBack()) {
                    finish();
                    return true;
                }
                agentWeb.back();
                return false;

        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * 模拟系统返回键事件
     */
    private void mockBackPressed() {
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("input keyevent 4");
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats init's setup from the new intent's extras and rebuilds the web view; uploadHelper is
     * kept, while presenter is replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isBookPay = PayCreater.getInstance().isBookPay();
        pageUrl = intent.getStringExtra("url");
        urlType = intent.getStringExtra("urlType");
        scene = intent.getStringExtra("scene");
        otherType = intent.getStringExtra("otherType");
        classId = intent.getStringExtra("classID");
        isFinish = intent.getBooleanExtra("isFinish", false);
        PayCreater.getInstance().setScene(scene);
        presenter = new PayPresenter(this, this);
        if (PayCreater.getInstance().appType != 30) {
            CommonUtils.clearCache();
        }
        findViewById();
        initView();
    }


    @Override
    public void onPause() {
        // The web view is paused before super.onPause.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();

    }

    /**
     * The subscription is sticky, so a ReloadEvent posted before registration still reloads the
     * current page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReload(ReloadEvent event) {
        if (event != null) {
            if (agentWeb != null && agentWeb.getUrlLoader() != null) {
                agentWeb.getUrlLoader().reload();
            }
        }
    }

    @Override
    public void onResume() {
        Log.d("payment", "onResume");
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
            // Logs cookies for the history's original URL when it is non-empty.
            String finalUrl = agentWeb.getWebCreator().getWebView().getOriginalUrl();
            if (CommonUtils.checkString(finalUrl)) {
                CookieHelper.printCookie(PayWebActivity.this, finalUrl);
            }
        }


        super.onResume();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results are passed to WebViewHooks together with this activity.
        WebViewHooks.onRequestPermissionsResultHook(this, requestCode, permissions, grantResults);
    }

    final void onRequestPermissionsResult$___twin___(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {

        // Only the last grant counts: [GRANTED, DENIED] gives false, and an empty array also gives
        // false.
        boolean isGranted =
                grantResults.length >= 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
        String toastTitle = "";
        switch (requestCode) {
            // 10001 goes with the camera prompt and clickCamera, and 10002 with the album prompt
            // and getPicFromPhone. A denial or a thrown exception shows the prompt; any other code
            // goes to super.
            case 10001:
                toastTitle = "请允许相机权限";
                try {
                    if (isGranted) {
                        uploadHelper.clickCamera();
                        return;
                    }
                    ToastUtils.showCenterMessage(toastTitle);
                }
                catch (Exception e) {
                    ToastUtils.showCenterMessage(toastTitle);
                }

                break;
            case 10002:
                toastTitle = "请允许相册权限";
                try {
                    if (isGranted) {
                        uploadHelper.getPicFromPhone();
                        return;
                    }
                    ToastUtils.showCenterMessage(toastTitle);
                }
                catch (Exception e) {
                    ToastUtils.showCenterMessage(toastTitle);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * A non-empty URL sets isFinish and loads that URL, so the next webViewBack closes the page.
     * SJJ_showDialog runs in every case, including an empty URL, passing 1 when isSpecial is set
     * and 0 otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPayWebEvent finishPayWebEvent) {
        Log.d("payment", "onEvent");
        Log.d("payment", "onEvent--->FinishPayWebEvent  " + finishPayWebEvent.getUrl());
        if (CommonUtils.checkString(finishPayWebEvent.getUrl())) {
            Log.d("payment", "finishPayWebEvent != null");
            isFinish = true;
            String url = finishPayWebEvent.getUrl();
            if (agentWeb != null) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            else {
                Log.d("payment", "agentWeb == null");
            }

        }
        else {
            Log.d("payment", "finishPayWebEvent == null");
        }
        PayCreater.getInstance().callBack.SJJ_showDialog(PayWebActivity.this, "3",
                PayCreater.getInstance().isSpecial ? 1 : 0);
        Log.d("payment", "SJJ_showDialog != null");
    }

    @Override
    protected void onDestroy() {
        Log.d("payment", "onDestroy");
        // The web cache is cleared only when PayCreater asks for it; the web view is destroyed
        // before super.
        if (PayCreater.getInstance().isClearCache()) {
            agentWeb.clearWebCache();
        }
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        // The shared flags are reset so the next payment page starts without this page's special,
        // shop or book state.
        PayCreater.getInstance().isSpecial = false;
        PayCreater.getInstance().setBookShop(false);
        PayCreater.getInstance().setBookPay(false);

    }


    @Override
    public void sharePurchaseReload() {
        if (agentWeb != null) {
            // Asks the page to reload its share-purchase state.
            agentWeb.getJsAccessEntrace().quickCallJs("appReload");
        }
    }

    /**
     * The change is posted to the view's queue, so it runs on the UI thread whatever thread calls
     * this method. Nothing happens before findViewById has set barRightView.
     */
    public void setEditBtnVisibility(boolean isVisibility) {
        if (barRightView != null)
            barRightView.post(new Runnable() {
                @Override
                public void run() {
                    barRightView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                }
            });
    }

    @Override
    protected void initImmersionBar() {

        // urlType "58" shows the top image and spacer, does not fit system windows and resizes for
        // the keyboard; every other type uses the base setup. "58" comes first in the comparison,
        // so a null urlType is handled.
        if ("58".equals(urlType)) {
            ImageView ivTop = findViewById(R.id.iv_top);
            findViewById(R.id.view_top).setVisibility(View.VISIBLE);
            ivTop.setVisibility(View.VISIBLE);
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(false)
                    .navigationBarEnable(false)
                    .fullScreen(false)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();

        }
        else {
            super.initImmersionBar();
        }
    }

    @Override
    public void toOrder() {
        if (agentWeb != null) {
            // Asks the page to go to its confirm route.
            agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.goConfirmRoute()");
        }
    }

    /**
     * Uses the current URL, not the original one used by onKeyDown. It shows the same book shop
     * dialog as onKeyDown, then finishes at once for isFinish or an exit URL such as "/pay/fail".
     * Otherwise it stays open when back() moves the history on a page outside "/live".
     */
    @Override
    public void webViewBack() {
        String url = agentWeb.getWebCreator().getWebView().getUrl();
        // 如果是书店部分需要出现弹窗
        if (PayCreater.getInstance().isBookShop() &&
                !url.contains("/bookshop") &&
                NetWorkUtils.hasNetWorkConection(PayWebActivity.this) &&
                (url.contains(".edu.example/b/") || url.contains(".edu.example/c/"))) {
            if (isBookPay) {
                PayCreater.getInstance().callBack.showDialog(PayWebActivity.this, 2);//2为教材返回弹窗
            }
            else {
                PayCreater.getInstance().callBack.showDialog(PayWebActivity.this, 1);//1为课程返回弹窗
            }
        }
        if (isFinish || url.contains("/order/list") || url.contains("/pay/fail") || url.contains(
                "/payFail") || url.contains("/bookshop") || url.contains("/orderList?")) {
            isFinish = false;
        }
        else {
            // 网页能回退且不是直播页时留在当前页面
            if ((agentWeb == null || agentWeb.back()) && !url.contains(".edu.example/live")) {
                // Store hosts take one more history step before staying.
                if (url.contains(".taobao.com") || url.contains(".tmall.com")) {
                    agentWeb.back();
                }
                return;
            }
        }
        callCetBackClickBackBtn();
        finish();

    }
}
