/*
 * Hosts a web-based document player inside a WebView and keeps the native side and the page in
 * step. Native code drives the page by building javascript: calls such as pageChange,
 * animationChange and the media and event handlers, all sent through runJavascript. The page
 * answers through JsBridge, registered under the name android, whose callbacks update shared state
 * and notify the listeners. A Handler acts as watchdog: a 15 s timeout after each player URL load,
 * a 10 s check after each page change that resends until the third expiry, and a completion
 * message that marks the player ready and replays buffered history.
 */
package com.bokecc.ccdocview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InteractManager;
import unnamed.DocParser;
import unnamed.DpActionListener;
import unnamed.LiveLogReporter;
import unnamed.Logger3;
import unnamed.WaitingDataTrigger;

/**
 * Description: webview doc
 */
public class DocWebView extends WebView {
    /**
     * Public limit of 15 s between loading the player URL in setDocBackground and
     * dpLoadCompleteCallback; when it runs out, MSG_LOAD_TIMEOUT reports onPageTimeout.
     */
    public static final long DP_LOAD_TIME_OUT_TIME = 15 * 1000;
    private static final String TAG = "DocWebView";
    /**
     * Delay of the MSG_CHECK_LOAD watchdog armed by each loadPageChangeData; unless a bridge
     * callback reaches onPageChangeComplete within 10 s, the same data is resent.
     */
    private static final long PAGE_CHANGE_TIME_OUT_TIME = 10 * 1000;
    //轮询加载未加载数据
    private static final int MSG_CHECK_LOAD = 1;
    //加载完成
    private static final int MSG_LOAD_COMPLETE = 2;
    //加载超时
    private static final int MSG_LOAD_TIMEOUT = 3;
    //加载态
    protected static final int STATE_LOAD_START = 1;
    //加载成功
    protected static final int STATE_LOAD_COMPLETE = 2;
    //加载失败
    protected static final int STATE_LOAD_FAILED = 3;

    /**
     * Codes 4 to 7 are passed to DpListener.onStateChanged with zero width and height: 4 from
     * image error or timeout, 5 from the partial-animation error, 6 from the whiteboard error, 7
     * when the watchdog gives up.
     */
    protected static final int STATE_IMAGE_ERROR = 4;

    protected static final int STATE_ANIMATE_ERROR = 5;

    protected static final int STATE_WHITEBOARD_ERROR = 6;

    protected static final int STATE_STOP_LOADING = 7;
    /**
     * CSS colour painted through setDocCss when document pages complete or fail; whiteboard
     * callbacks use whiteBoardBackgroundColor instead, which has no setter here and so stays
     * white.
     */
    private String docBackgroundColor = "#FFFFFF";
    private String whiteBoardBackgroundColor = "#FFFFFF";
    /**
     * Set by onReceivedError and cleared when a page starts or progress returns to 0, so at 100%
     * progress it tells whether the current load hit a WebView error.
     */
    private boolean loadFailed = false;
    /**
     * Set by each setPPTDocBackground call; while true, h5FlipCallback and h5AnimCallback stop
     * forwarding flips and steps to h5TotalPageListener.
     */
    private boolean isPPTDirect = false;

    /**
     * Built in a field initializer, so it binds to the looper of the thread constructing the view;
     * bridge callbacks post MSG_LOAD_COMPLETE here to leave the JavaBridge thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_CHECK_LOAD:
                    // Fires PAGE_CHANGE_TIME_OUT_TIME after the last loadPageChangeData. If the
                    // DpActionListener still holds queued data, the page is declared ready so that
                    // data can go out, and the retry count restarts.
                    log("After 3 seconds, it is not loaded");
                    if (waitingDataListener != null && waitingDataListener.haveWaitingData()) {
                        retryCount = 0;
                        if (pageChangeListener != null) {
                            log("After 3 seconds, there is unloaded data, enter the callback function");
                            pageChangeListener.onPageReady();
                        }
                    } else {
                        // Retry trace with retryCount reset to 0 by setPPTBackground: the first
                        // expiry makes it 1 and resends, the second makes it 2 and resends, the
                        // third makes it 3 and gives up, about 30 s after the first send. If
                        // pageChangeComplete is already true, nothing happens and no new check is
                        // armed.
                        if (!pageChangeComplete) {
                            retryCount++;
                            if (retryCount >= 3) {
                                pageChangeComplete = true;
                                log("Three seconds later, three failed to load, stop loading。。。");
                                if (pageChangeListener != null) {
                                    pageChangeListener.onPageReady();
                                }
                                if (dpListener != null) {
                                    dpListener.onStateChanged(STATE_STOP_LOADING, 0, 0);
                                }
                                // Returning here sends nothing more, so no new MSG_CHECK_LOAD is
                                // scheduled and the loop ends.
                                return true;
                            }
                            if (lastPageChangeData != null) {
                                log("Three seconds, the load is abnormal, try the " + (retryCount + 1) + " time load");
                                // Resending goes through loadPageChangeData, which re-arms this
                                // same message but leaves retryCount as it is.
                                loadPageChangeData(lastPageChangeData);
                            }
                        }
                    }
                    break;
                case MSG_LOAD_COMPLETE:
                    // Runs on the handler thread after dpLoadCompleteCallback. History handed to
                    // setDocHistory before the player was ready is applied now; otherwise
                    // listeners are told the page can take data.
                    setVisibility(VISIBLE);
                    dpReady = true;
                    if (pendingHistoryData != null) {
                        log("--There is historical data---");
                        setPPTBackground(pendingHistoryData, false);
                    } else {
                        log("--No historical data---");
                        retryCount = 0;
                        if (pageChangeListener != null) {
                            log("enter the callback function");
                            pageChangeListener.onPageReady();
                        }
                    }
                    break;
                case MSG_LOAD_TIMEOUT:
                    // Reached only when no dpLoadCompleteCallback removed this message within 15 s
                    // of the latest player URL load.
                    LiveLogReporter.dpLoadUrlTimeOutLog();
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageTimeout();
                    }
                    break;
            }
            return true;
        }
    });
    /**
     * Reset by every loadUrl so the outcome at 100% progress is logged once per load, even if 100
     * is delivered several times.
     */
    private boolean progressReported = false;

    {
        // Page scripts call the JsBridge methods as android.<method>. Interfaces are injected into
        // pages loaded afterwards, so registration in the instance block, before any loadUrl,
        // makes them available to the first load.
        addJavascriptInterface(new JsBridge(), "android");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                Logger3.loge(TAG, "onLoadResource :" + s);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logger3.loge(TAG, "onPageFinished :" + s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Logger3.loge(TAG, "onPageStarted = " + s);
                // A new page starting clears any error left from the previous load.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                String errMsg = "onReceivedError," +
                        "description:" + description +
                        ",errorCode" + errorCode +
                        ",failingUrl:" + failingUrl;
                Logger3.handleException(errMsg);
                Logger3.log(TAG, errMsg);

                // Read when progress reaches 100 to pick the success or failure log.
                loadFailed = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger3.log(TAG, "shouldOverrideUrlLoading url = " + url);

                // Every navigation is loaded in this same view and reported as handled, so links
                // never open outside it.
                webView.loadUrl(url);

                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output is sent to the native log, then default handling continues.
                Logger3.log("zanTest", "控制台 = " + consoleMessage.message() + "& consoleMessage.lineNumber() = " + consoleMessage.lineNumber()
                        + " & consoleMessage.sourceId()" + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress 0 marks a fresh load, so old errors are dropped; at 100 the outcome is
                // reported once, guarded by progressReported.
                if (newProgress == 0) {
                    loadFailed = false;
                } else if (newProgress == 100 && !progressReported) {
                    progressReported = true;
                    String message;
                    if (loadFailed) {
                        LiveLogReporter.dpLoadUrlLog(false);
                        message = "onProgressChanged = 100 isWebViewLoadUrlFailed = true";
                    } else {
                        LiveLogReporter.dpLoadUrlLog(true);
                        message = "onProgressChanged = 100 isWebViewLoadUrlFailed = false";
                    }
                    Logger3.loge(TAG, message);
                }
            }
        });
    }

    private DpListener dpListener;

    /**
     * Asked by the watchdog whether data is still queued; if so, an expiry counts as ready instead
     * of a failure.
     */
    private DpActionListener waitingDataListener;

    /**
     * Public completion listener: dpLoading when a page change or animation is sent,
     * dpLoadComplete with the content size, dpAnimationChange with a step, dpLoadError on
     * failures.
     */
    private DpCompleteListener dpCompleteListener;

    /**
     * One-shot hook set when the player finished loading before any page-change data existed;
     * loadPageChangeData calls it with the first data and clears it.
     */
    private JsonDataListener jsonDataListener;

    private PageChangeListener pageChangeListener;

    /**
     * Becomes true only in MSG_LOAD_COMPLETE and is never cleared here; setDocHistory uses it to
     * choose between applying history now and buffering it.
     */
    private boolean dpReady;

    private ScrollListener scrollListener;

    /**
     * Counts watchdog expiries for the current page change; reset by setPPTBackground,
     * onPageChangeComplete, player readiness without history, and when waiting data exists.
     */
    private int retryCount;

    /**
     * Touch gating flags read by onTouchEvent; needEvent only matters while triggerEvent is false.
     */
    private boolean canScroll;

    private boolean needEvent = true;

    private boolean triggerEvent = false;

    /**
     * True when no page change is outstanding. Volatile because bridge callbacks write it on the
     * JavaBridge thread while the handler reads it on its own thread. Its initializer sets false,
     * then initWebView sets true in the constructor.
     */
    private volatile boolean pageChangeComplete = false;

    /**
     * History received before dpReady; each later call overwrites it, so only the last one is
     * replayed.
     */
    private JSONObject pendingHistoryData; // PPT历史数据

    /**
     * Last page-change JSON, resent on watchdog retries and used for every reportPageChange from
     * the bridge; null until the first page change.
     */
    private JSONObject lastPageChangeData; //最后一次翻页数据

    private H5TotalPageListener h5TotalPageListener; // 翻页/步数监听

    /**
     * docType from the last page change that took the hardware-layer branch of loadPageChangeData;
     * onTouchEvent lets moves through when it is 5. Other page changes leave it unchanged.
     */
    private int docType;

    /**
     * Receives sendEvent payloads and action clicks coming from the page.
     */
    private WaitingDataTrigger docDataTriggerListener;

    /**
     * Stored h5 flip state, replayed once by h5LoadCompleteCallback when its docid matches the
     * loaded docId.
     */
    private JSONObject h5EventHistory;

    /**
     * Both constructors apply the same settings through initWebView, after the instance block has
     * registered the bridge and clients.
     */
    public DocWebView(Context context) {
        super(context);
        initWebView();
    }


    public DocWebView(Context context, AttributeSet attributes) {
        super(context, attributes);
        initWebView();
    }

    public void setTiggerEvent(boolean tiggerEvent) {
        triggerEvent = tiggerEvent;
    }

    /**
     * Lets callers end or restart the watchdog cycle: with true, a pending MSG_CHECK_LOAD expiry
     * does nothing unless waiting data exists.
     */
    public void setPageChangeComplete(boolean pageChangeComplete) {
        this.pageChangeComplete = pageChangeComplete;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Called by the framework during scrolling and flinging, often many times per gesture; each
     * call is forwarded.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setDocDataTriggerListener(WaitingDataTrigger docDataTriggerListener) {
        this.docDataTriggerListener = docDataTriggerListener;
    }

    public void needEvent(boolean needEvent) {
        this.needEvent = needEvent;
    }

    /**
     * Two modes. With triggerEvent set, only ACTION_MOVE is refused, and only when scrolling is
     * off, docType is not 5 and the interaction settings forbid page switching. Without it, events
     * reach WebView only when needEvent and canScroll are both true. Example: triggerEvent false,
     * needEvent true, canScroll false refuses every event, taps included.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (triggerEvent) {
            // The InteractManager lookup is evaluated last, only after the cheaper checks have all
            // chosen to refuse.
            if (!canScroll && ev.getAction() == MotionEvent.ACTION_MOVE && docType != 5 && !InteractManager.getInstance().getInteractBean().isAllow_page_switch()) {
                return false;
            }
            boolean handled = super.onTouchEvent(ev);
            Logger3.log(TAG, "onTouchEvent super.onTouchEvent(event) =" + handled + "MotionEvent " + ev.getAction());
            return handled;
        } else {
            if (!needEvent) {
                return false;
            }
            if (!canScroll) {
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置文档背景颜色
     */
    public void setDocBackGroundColor(String color) {
        // Only stored; it takes effect the next time setDocBackgroundColor runs after a page
        // completes or fails.
        docBackgroundColor = color;
    }

    /**
     * 设置默认文档背景
     */
    public void setNOPPTDocBackground() {
        // Loads nothing; marking the page change complete keeps the watchdog from resending.
        log("==setNOPPTDocBackground==");
        pageChangeComplete = true;
    }


    /**
     * 设置默认文档背景
     */
    public void setDocBackground() {
        // Loads the player at page 1 and arms MSG_LOAD_TIMEOUT; removing the old message first
        // makes repeated calls restart the 15 s window instead of stacking timeouts.
        log("=Initialization document=setDocBackground==");
        setVisibility(VISIBLE);
        loadUrl(DocParser.getDocDpUrl("1"));
        LiveLogReporter.loadDpUrl();
        if (handler != null) {
            handler.removeMessages(MSG_LOAD_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, DP_LOAD_TIME_OUT_TIME);
        }
        if (dpListener != null) {
            dpListener.onStateChanged(STATE_LOAD_START, 0, 0);
        }
    }

    /**
     * 设置文档背景
     */
    public void setDocBackground(int pageNum) {
        // Posted to the view's queue so the WebView is touched on the UI thread from any caller;
        // the STATE_LOAD_START notice below runs at once on the caller's thread, so it can arrive
        // before the load begins.
        DocWebView.super.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setVisibility(VISIBLE);
                    // Any exception inside the posted task is caught and only printed, so no
                    // timeout is armed in that case.
                    String url = DocParser.getDocDpUrl(pageNum + "");
                    loadUrl(url);
                    LiveLogReporter.loadDpUrl();
                    if (handler != null) {
                        handler.removeMessages(MSG_LOAD_TIMEOUT);
                        handler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, DP_LOAD_TIME_OUT_TIME);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (dpListener != null) {
            dpListener.onStateChanged(STATE_LOAD_START, 0, 0);
        }
    }

    public void setOnDpCompleteListener(DpCompleteListener dpCompleteListener) {
        this.dpCompleteListener = dpCompleteListener;
    }

    /**
     * 收到pagechange
     */
    public void setPPTDocBackground(final JSONObject jsonData) {
        // Same as the two-argument form with isPPTDirect false, which turns forwarding of h5 flips
        // and steps back on.
        setPPTDocBackground(jsonData, false);
    }


    /**
     * 收到pagechange
     */
    public void setPPTDocBackground(final JSONObject jsonData, boolean isPPTDirect) {
        // Sends the JSON to the page's animationChange function; unlike loadPageChangeData it
        // stores no lastPageChangeData and arms no watchdog. A null jsonData throws at toString
        // before anything is sent.
        this.isPPTDirect = isPPTDirect;
        log("==Directly load ppt local animation==");
        setVisibility(VISIBLE);
        runJavascript("javascript:animationChange(" + jsonData.toString() + ")");
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoading();
        }
        if (dpListener != null) {
            dpListener.onStateChanged(STATE_LOAD_START, 0, 0);
        }
    }

    /**
     * 设置PPTHistory
     */
    @Deprecated
    public void setPPTHistory(final JSONObject jsonData) {
        // Only logs; the JSON is not used.
        log("==Directly load ppt historical local animation==");
    }

    /**
     * 设置文档历史
     */
    public void setDocHistory(final JSONObject jsonData) {
        // Clearing pageChangeComplete first makes isLoadComplete return false until the history
        // page change finishes. Before the player is ready, the data is parked in
        // pendingHistoryData and MSG_LOAD_COMPLETE replays it.
        log("==setDocHistory Load webview history page turning data==");
        pageChangeComplete = false;
        Logger3.log(TAG, "setDocHistory isPageChangeComplete = false");
        if (!dpReady) {
            log("==dp No successful loading, wait for page turning data。。。");
            pendingHistoryData = jsonData;
        } else {
            setPPTBackground(jsonData, false);
        }
    }

    /**
     * 设置pagechange对应页
     */
    public void setPPTBackground(final JSONObject jsonData, boolean force) {
        // Entry point for a fresh page change: restarting retryCount at 0 gives the watchdog its
        // full three expiries, whereas retries call loadPageChangeData directly and keep counting.
        log("--Load webview page turning data---");
        retryCount = 0;
        loadPageChangeData(jsonData);

    }

    /**
     * 设置dp状态监听
     */
    public void setOnDpListner(DpListener dpListener) {
        this.dpListener = dpListener;
    }

    public void setH5TotlePageListener(H5TotalPageListener h5TotalPageListener) {
        this.h5TotalPageListener = h5TotalPageListener;
    }

    /**
     * 设置PageChangeListener
     */
    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        log("--setOnPageChangeListener--");
        this.pageChangeListener = pageChangeListener;
    }

    public void setWaitingDataListener(DpActionListener waitingDataListener) {
        this.waitingDataListener = waitingDataListener;
    }

    /**
     * 是否加载成功
     */
    public boolean isLoadComplete() {
        // True only when the player has reported ready and no page change is outstanding.
        return dpReady && pageChangeComplete;
    }

    /**
     * 数据加载失败
     */
    public void loadDataError() {
        log("--loadDataError--");
        // Marking completion stops watchdog resends for the current data before listeners hear of
        // the failure.
        pageChangeComplete = true;
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoadError();
        }
    }

    /**
     * 做一次统一的上报处理,统一截取解析msgid等数据
     */
    private void reportPageChange(JSONObject jsonObject, String opt, String reason) {
        // Forwards the fields of the envelope's value object to InteractManager.pptReport with opt
        // as event code and reason as text. An empty msgid or roomId falls back to the last one
        // InteractManager recorded; missing page and step become 0; any mode but 2 is sent as 1,
        // so mode 0 or 3 becomes 1. Data without value reports nothing, and exceptions are
        // swallowed.
        try {
            //解析pageChange数据
            if (jsonObject != null) {
                JSONObject value = jsonObject.optJSONObject("value");
                if (value != null) {
                    String msgid = value.optString("msgid"); //pageChange消息Id
                    if (msgid == null || msgid.length() == 0) {
                        msgid = InteractManager.getInstance().getLastPPtMsgId();
                    }
                    String docid = value.optString("docid");  //docId信息
                    String fileName = value.optString("fileName"); //fileName信息
                    int page = value.optInt("page"); //文档当前页
                    int setp = value.optInt("step"); //文档当前步数
                    int mode = value.optInt("mode") == 2 ? 2 : 1; //文档模式
                    String roomId = value.optString("roomId");
                    if (TextUtils.isEmpty(roomId)) {
                        roomId = InteractManager.getInstance().getLastPPtDocRoomId();
                    }
                    InteractManager.getInstance().pptReport(msgid, docid, fileName, page, mode, setp, roomId, opt, reason);
                }
            } else {
                Logger3.log(TAG, "pagechange data is null !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载DP文档
     */
    @Override
    public void loadUrl(String url) {
        // Every URL load passes here, including those from shouldOverrideUrlLoading, so each one
        // starts a fresh progress report.
        Logger3.loge("DocWebView", "dp加载url：" + url);
        progressReported = false;
        super.loadUrl(url);
    }

    /**
     * 加载翻页数据
     */
    private void loadPageChangeData(final JSONObject jsonData) {
        // Stored first so watchdog retries and later bridge reports refer to this data.
        lastPageChangeData = jsonData;
        // Consumes the one-shot listener set by dpLoadCompleteCallback, so the deferred load
        // report happens once, with the first page change.
        if (jsonDataListener != null) {
            jsonDataListener.onPageChangeData(jsonData);
            jsonDataListener = null;
        }
        // Keeps exactly one pending check, due 10 s after the latest page change.
        handler.removeMessages(MSG_CHECK_LOAD);
        log("-pageChangeData:" + jsonData.toString());
        setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(MSG_CHECK_LOAD, PAGE_CHANGE_TIME_OUT_TIME);
        // Data whose docType is 5 or 6, at top level or inside value, and data whose value.docid
        // equals "WhiteBorad", take this branch: hardware layer, DOM storage, default caching, and
        // pageChangeComplete set at once so the watchdog will not resend. The pageChange call
        // waits 500 ms on the view's queue.
        if (jsonData.optInt("docType") == 5 || (jsonData.optJSONObject("value") != null && jsonData.optJSONObject("value").optInt("docType") == 5) ||
                jsonData.optInt("docType") == 6 || (jsonData.optJSONObject("value") != null && jsonData.optJSONObject("value").optInt("docType") == 6) ||
                (jsonData.optJSONObject("value") != null && !TextUtils.isEmpty(jsonData.optJSONObject("value").optString("docid")) && jsonData.optJSONObject("value").optString("docid").equals("WhiteBorad"))) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            getSettings().setDomStorageEnabled(true);
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // value.docType wins whenever value exists, even if only the top-level docType
            // matched; a WhiteBorad entry without docType stores 0.
            docType = jsonData.optJSONObject("value") != null ? jsonData.optJSONObject("value").optInt("docType") : jsonData.optInt("docType");
            pageChangeComplete = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    String json = "javascript:pageChange(" + jsonData.toString() + ")";
                    runJavascript(json);
                }
            }, 500);
        } else {
            // Other documents load without cache and stay incomplete until a bridge callback
            // reaches onPageChangeComplete or the watchdog resends. The hardware layer and DOM
            // storage set by the other branch stay as they are.
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            pageChangeComplete = false;
            runJavascript("javascript:pageChange(" + jsonData.toString() + ")");
        }
        // Listeners hear that loading began on both branches, before the page answers.
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoading();
        }
        if (dpListener != null) {
            dpListener.onStateChanged(STATE_LOAD_START, 0, 0);
        }
    }

    /**
     * Private one-shot callback type used to defer the load report until page data exists.
     */
    private interface JsonDataListener {
        void onPageChangeData(JSONObject jsonObject);
    }

    public interface DpCompleteListener {
        /**
         * DP加载完成
         */
        public void dpLoadComplete(int width, int height);

        /**
         * Receives the step from dpAnimateSliderCompleteCallback, read from the page's pageNum
         * field.
         */
        public void dpAnimationChange(int step);

        /**
         * DP开始加载
         */
        public void dpLoading();

        /**
         * dp加载失败
         */
        public void dpLoadError();
    }

    /**
     * Receives the STATE_ codes; width and height carry the content size for completions parsed
     * from JSON and are 0 otherwise.
     */
    protected interface DpListener {
        /**
         * dp加载状态变化
         */
        void onStateChanged(int state, int width, int height);
    }

    /**
     * Listener for h5 documents: total page count on load, flips with page, url and step,
     * animation steps, and raw handle-event data from the page.
     */
    public interface H5TotalPageListener {
        void getH5TotlePage(int total);

        void onFilp(int pageNum, String url, int step);

        void onAimate(int step);

        void onHandleEventData(String msg);
    }

    /**
     * onPageReady fires when native code may send the next data: on page completion, on player
     * readiness without history, when waiting data exists at a check, or when the watchdog gives
     * up. onPageTimeout fires when the player URL does not report ready within 15 s.
     */
    protected interface PageChangeListener {
        /**
         * 准备接收页面变化
         */
        public void onPageReady();

        public void onPageTimeout();
    }

    protected interface ScrollListener {
        void onScroll();
    }

    /**
     * WebView invokes these on its JavaBridge thread, not the UI thread, so UI work goes through
     * the handler or runJavascript's post, while listener calls run directly on that thread.
     */
    class JsBridge {
        /**
         * dp加载成功
         */
        @JavascriptInterface
        public void dpLoadCompleteCallback(String data) {
            // Cancels the 15 s load timeout, then hands readiness to MSG_LOAD_COMPLETE so dpReady
            // and visibility change on the handler thread.
            if (handler != null) {
                handler.removeMessages(MSG_LOAD_TIMEOUT);
            }
            Logger3.logw(TAG, "-JavascriptInterface-dp Successfully loaded---");
            handler.sendEmptyMessage(MSG_LOAD_COMPLETE);
            if (dpListener != null) {
                dpListener.onStateChanged(STATE_LOAD_COMPLETE, 0, 0);
            }
            // Event 241 is reported against the current page change, or deferred through the
            // one-shot listener until loadPageChangeData receives the first one.
            if (lastPageChangeData != null) {
                reportPageChange(lastPageChangeData, "241", "");
            } else {
                setCurrentJsonDataListener(new JsonDataListener() {
                    @Override
                    public void onPageChangeData(JSONObject jsonObject) {
                        reportPageChange(jsonObject, "241", "");
                    }
                });
            }
            LiveLogReporter.dpLoadCompleteLog(true);
        }

        /**
         * dp加载失败
         */
        @JavascriptInterface
        public void dpLoadErrorCallback(final String msg) {
            // lastPageChangeData can still be null here, in which case reportPageChange only logs.
            // pageChangeComplete is not touched, so a pending watchdog check still resends.
            reportPageChange(lastPageChangeData, "441", "");
            log("-JavascriptInterface-dpLoadError:");
            if (dpCompleteListener != null) {
                dpCompleteListener.dpLoadError();
            }
            if (dpListener != null) {
                dpListener.onStateChanged(STATE_LOAD_FAILED, 0, 0);
            }
            LiveLogReporter.dpLoadCompleteLog(false);
        }

        @JavascriptInterface
        public void dpZipJumpPageCallback(String str) {
            try {
                log("-JavascriptInterface-dpZipJumpPageCallback:" + str);
                // Marks the page change complete with the document background; the argument is
                // only logged.
                onPageChangeComplete(docBackgroundColor);
            } catch (Exception e) {
                Logger3.handleException(e);
            }

        }

        /**
         * dp加载失败
         */
        @JavascriptInterface
        public void dpOnErrorCallback(final String msg) {
            // Handled like dpLoadErrorCallback: event 441, dpLoadError and STATE_LOAD_FAILED.
            reportPageChange(lastPageChangeData, "441", "");
            log("-JavascriptInterface-dpOnErrorCallback:" + msg);
            if (dpCompleteListener != null) {
                dpCompleteListener.dpLoadError();
            }
            if (dpListener != null) {
                dpListener.onStateChanged(STATE_LOAD_FAILED, 0, 0);
            }
            LiveLogReporter.dpLoadCompleteLog(false);
        }

        /**
         * 动画加载完成
         */
        @JavascriptInterface
        public void dpAnimateCompleteCallBack(String data) {
            log("-JavascriptInterface-Animation complete---");
            // Malformed JSON skips both listener notices, but the background and report still run.
            // This callback does not call onPageChangeComplete, so the watchdog stays armed.
            try {
                JSONObject jsonObject = new JSONObject(data);
                int width = jsonObject.optInt("width");
                int height = jsonObject.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(width, height);
                }
                if (dpListener != null) {
                    dpListener.onStateChanged(STATE_LOAD_COMPLETE, width, height);
                }
            } catch (JSONException e) {
                Logger3.handleException(e.toString());
            }
            setDocBackgroundColor(docBackgroundColor);
            reportPageChange(lastPageChangeData, "243", "");
            LiveLogReporter.dpAnimateLoadCompleteLog(true);
        }

        /**
         * 动画文档加载完成
         */
        @JavascriptInterface
        public void dpAnimateDocLoadCompleteCallback(String data) {
            log("=JavascriptInterface=dpAnimateDocLoadCompleteCallback==" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                int width = jsonObject.optInt("width");
                int height = jsonObject.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(width, height);
                }
                if (dpListener != null) {
                    dpListener.onStateChanged(STATE_LOAD_COMPLETE, width, height);
                }
            } catch (JSONException e) {
                Logger3.handleException(e.toString());
            }
            // Completes the page change, cancelling the watchdog, before reporting event 242.
            onPageChangeComplete(docBackgroundColor);
            reportPageChange(lastPageChangeData, "242", "");
            LiveLogReporter.receivedpAnimateDocLoadCompleteLog(true);
        }

        /**
         * 动画文档加载失败
         */
        @JavascriptInterface
        public void dpAnimateDocLoadErrorCallback(final String msg) {
            // Only logs; listeners are not told, so the watchdog decides what follows.
            LiveLogReporter.receivedpAnimateDocLoadCompleteLog(false);
            log("=JavascriptInterface=dpAnimateDocLoadErrorCallback==" + msg);
        }

        /**
         * 加载增量数据
         */
        @JavascriptInterface
        public void dpAnimateLoadCompleteCallBack(String data) {
            // Handled like dpAnimateCompleteCallBack: size notice, background, event 243, without
            // completing the page change.
            log("-JavascriptInterface-Partial animation is loaded----");
            try {
                JSONObject jsonObject = new JSONObject(data);
                int width = jsonObject.optInt("width");
                int height = jsonObject.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(width, height);
                }
                if (dpListener != null) {
                    dpListener.onStateChanged(STATE_LOAD_COMPLETE, width, height);
                }
            } catch (JSONException e) {
                Logger3.handleException(e.toString());
            }
            setDocBackgroundColor(docBackgroundColor);
            reportPageChange(lastPageChangeData, "243", "");
            LiveLogReporter.dpAnimateLoadCompleteLog(true);
        }

        /**
         * 动画定位到
         */
        @JavascriptInterface
        public void dpAnimateSliderCompleteCallback(String data) {
            log("=JavascriptInterface=animationSliderChange==" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The step comes from the JSON field pageNum; a missing field gives 0.
                int step = jsonObject.optInt("pageNum");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpAnimationChange(step);
                }
            } catch (JSONException e) {
                Logger3.handleException(e.toString());
            }
            // Completion follows even when the JSON failed to parse.
            onPageChangeComplete(docBackgroundColor);
        }


        /**
         * 加载增量数据失败
         */
        @JavascriptInterface
        public void dpAnimateLoadErrorCallBack(final String msg) {
            log("-JavascriptInterface-dpAnimateLoadError:" + msg);
            if (TextUtils.isEmpty(msg)) {

            }
            // Reports 443 and STATE_ANIMATE_ERROR but neither notifies dpCompleteListener nor
            // completes the page change.
            reportPageChange(lastPageChangeData, "443", "");
            LiveLogReporter.dpAnimateLoadCompleteLog(false);
            if (dpListener != null) {
                dpListener.onStateChanged(STATE_ANIMATE_ERROR, 0, 0);
            }
        }


        /**
         * 加载图片数据完成
         */
        @JavascriptInterface
        public void dpImageLoadCompleteCallback(String data) {
            log("-JavascriptInterface-dpImageLoadComplete---" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                int width = jsonObject.optInt("width");
                int height = jsonObject.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(width, height);
                }
                if (dpListener != null) {
                    dpListener.onStateChanged(STATE_LOAD_COMPLETE, width, height);
                }
            } catch (JSONException e) {
                Logger3.handleException(e.toString());
            }
            onPageChangeComplete(docBackgroundColor);
            reportPageChange(lastPageChangeData, "242", "");
            LiveLogReporter.dpImageLoadCompleteLog(true);
        }

        /**
         * 图片数据加载失败
         */
        @JavascriptInterface
        public void dpImageLoadErrorCallback(final String msg) {
            log("=JavascriptInterface=dpImageLoadError==" + msg);
            // Notifies dpLoadError without completing the page change, so the watchdog may resend
            // the same data. A null or empty message is reported with an empty reason.
            onPageChangeException();
            setDocBackgroundColor(docBackgroundColor);
            final String reason = TextUtils.isEmpty(msg) ? "" : msg;
            reportPageChange(lastPageChangeData, "442", reason);
            LiveLogReporter.dpImageLoadCompleteLog(false);
            if (dpListener != null) {
                dpListener.onStateChanged(STATE_IMAGE_ERROR, 0, 0);
            }
        }

        /**
         * 图片数据加载超时
         */
        @JavascriptInterface
        public void dpImageLoadTimeOutCallback(final String msg) {
            // Same handling as the image load error, including event 442 and STATE_IMAGE_ERROR.
            log("=JavascriptInterface=dpImageLoadError==");
            onPageChangeException();
            setDocBackgroundColor(docBackgroundColor);
            final String reason = TextUtils.isEmpty(msg) ? "" : msg;
            reportPageChange(lastPageChangeData, "442", reason);
            LiveLogReporter.dpImageLoadCompleteLog(false);
            if (dpListener != null) {
                dpListener.onStateChanged(STATE_IMAGE_ERROR, 0, 0);
            }
        }

        /**
         * 白板加载成功
         */
        @JavascriptInterface
        public void dpwhiteBoardCompleteCallBack(String data) {
            log("=JavascriptInterface=dpwhiteBoardComplete==" + data);
            // Completes first with the whiteboard colour, so the watchdog is cleared even when the
            // size JSON is malformed.
            onPageChangeComplete(whiteBoardBackgroundColor);
            try {
                JSONObject jsonObject = new JSONObject(data);
                int width = jsonObject.optInt("width");
                int height = jsonObject.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(width, height);
                }
                if (dpListener != null) {
                    dpListener.onStateChanged(STATE_LOAD_COMPLETE, width, height);
                }

            } catch (JSONException e) {
                Logger3.handleException(e.toString());
            }
            LiveLogReporter.dpWhiteBoardLog(true);
            reportPageChange(lastPageChangeData, "244", "");
        }


        @JavascriptInterface
        public void dpAnimateTimeOutCallback(final String msg) {
            // Only logged; no listener or state changes.
            LiveLogReporter.receivedpAnimateTimeOutLog();
            log("-JavascriptInterface-dpAnimateTimeOutCallback:" + msg);
        }

        @JavascriptInterface
        public void dpAnimateSliderTimeOutCallback(final String msg) {
            LiveLogReporter.receivedpAnimateSliderTimeOutLog();
            log("-JavascriptInterface-dpAnimateSliderTimeOutCallback:" + msg);
        }

        /**
         * 加载白板数据失败
         */
        @JavascriptInterface
        public void dpwhiteBoardErrorCallBack(final String msg) {
            // Reports 444 with the message as reason, notifies dpLoadError and paints the
            // whiteboard colour; the page change stays incomplete.
            log("=JavascriptInterface=dpwhiteBoardError==");
            final String reason = TextUtils.isEmpty(msg) ? "" : msg;
            reportPageChange(lastPageChangeData, "444", reason);
            onPageChangeException();
            setDocBackgroundColor(whiteBoardBackgroundColor);
            LiveLogReporter.dpWhiteBoardLog(false);
            if (dpListener != null) {
                dpListener.onStateChanged(STATE_WHITEBOARD_ERROR, 0, 0);
            }
        }


        /*************************************************************************************************************/
        /************************************************* h5 js交互*************************************************/
        /***********************************************************************************************************/


        @JavascriptInterface
        public void h5LoadCompleteCallback(String data) {
            // Without an h5TotalPageListener, only logging runs: no completion of the page change
            // and no history replay.
            LiveLogReporter.receiveh5LoadCompleteLog();
            if (h5TotalPageListener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String docId = jsonObject.optString("docId");
                    h5TotalPageListener.getH5TotlePage(jsonObject.optInt("totalPages")); // 获取 h5 总页数
                    onPageChangeComplete(docBackgroundColor);
                    // Replays stored flip state once, only when its lowercase docid matches the
                    // camelCase docId just loaded. Example: history {docid:"a",
                    // h5FlipHandleData:{...}} and load {docId:"a"} send {docId:"a",
                    // handleData:{...}} to h5EventHandle, then clear h5EventHistory.
                    if (h5EventHistory != null && docId.equals(h5EventHistory.optString("docid"))) {
                        JSONObject handleData = new JSONObject();
                        handleData.put("docId", docId);
                        handleData.put("handleData", h5EventHistory.optJSONObject("h5FlipHandleData"));
                        handleH5HandleData(handleData.toString());
                        h5EventHistory = null;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger3.log(TAG, e.fillInStackTrace().getLocalizedMessage());
                }
            }
            log("-JavascriptInterface-h5LoadCompleteCallback:" + data);

        }

        @JavascriptInterface
        public void h5LoadErrorCallback(final String msg) {
            LiveLogReporter.receiveh5LoadErrorLog();
            log("-JavascriptInterface-h5LoadErrorCallback:" + msg);
        }

        @JavascriptInterface
        public void h5FlipCallback(final String msg) {
            try {
                log("-JavascriptInterface-h5FlipCallback:" + msg);
                LiveLogReporter.receiveh5FlipLog();
                if (h5TotalPageListener != null) {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Completion happens whenever a listener exists and the JSON parses; the flip
                    // itself is forwarded only outside PPT-direct mode.
                    onPageChangeComplete(docBackgroundColor);
                    if (!isPPTDirect) {
                        h5TotalPageListener.onFilp(jsonObject.optInt("pageNum"), jsonObject.optString("url"), jsonObject.optInt("step"));
                    }
                }
            } catch (Exception e) {
                Logger3.handleException(e);
            }
        }

        @JavascriptInterface
        public void h5AnimCallback(String msg) {
            LiveLogReporter.receiveh5AnimLog();
            log("-JavascriptInterface-Partial animation is loaded----");
            try {
                log("-JavascriptInterface-h5AnimCallback:" + msg);
                if (h5TotalPageListener != null) {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Steps are dropped while isPPTDirect is set.
                    if (!isPPTDirect) {
                        h5TotalPageListener.onAimate(jsonObject.optInt("step"));
                    }
                }
            } catch (Exception e) {
                Logger3.handleException(e.fillInStackTrace());
            }
        }

        @JavascriptInterface
        public void sendEventCallback(String msg) {
            // The raw string is forwarded unparsed to docDataTriggerListener.
            log("-JavascriptInterface-mediaHandleCallback:" + msg);
            if (docDataTriggerListener != null) {
                docDataTriggerListener.triggerData(msg);
            }
        }

        @JavascriptInterface
        public void h5MediaHandleCallback(String msg) {
            try {
                LiveLogReporter.receiveh5MediaHandleLog();
                log("-JavascriptInterface-h5MediaHandleCallback----" + msg);
                // The parsed object is echoed to the server as an h5MediaDone message by
                // sendH5MediaDone; invalid JSON is only logged.
                JSONObject h5MediaHandleData = new JSONObject(msg);
                String userid = h5MediaHandleData.optString("userid");
                sendH5MediaDone(h5MediaHandleData);
            } catch (Exception e) {
                Logger3.handleException(e.fillInStackTrace());
                Logger3.log(Arrays.toString(e.getStackTrace()));
            }
        }


        @JavascriptInterface
        public void actionClickFromDpaCallback() {
            LiveLogReporter.receiveActionClickFromDpaLog();
            log("/JavascriptInterface/actionClickFromDpaCallback");
            if (docDataTriggerListener != null) {
                docDataTriggerListener.onDpActionClick();
            }
        }

        @JavascriptInterface
        public void h5HandleDataCallback(String data) {
            // The raw string reaches the listener unparsed.
            log("/JavascriptInterface/h5HandleDataCallback");
            if (h5TotalPageListener != null) {
                h5TotalPageListener.onHandleEventData(data);
            }

        }
    }

    /**
     * Held until the next h5LoadCompleteCallback with a matching docId; a newer call replaces an
     * earlier one.
     */
    public void handleH5EventHistory(JSONObject jsonObject) {
        h5EventHistory = jsonObject;
    }


    /**
     * These four helpers insert msg verbatim as a JavaScript argument, so msg must already be JSON
     * or a JS literal; a bare word would be read as a variable name.
     */
    void handleMediaData(final String msg) {
        Logger3.log("docMeida", "==handleMediaData==" + msg);
        runJavascript("javascript:mediaHandle(" + msg + ")");
    }

    void handleH5MediaData(final String msg) {
        Logger3.log("docMeida", "==handleH5MediaData==" + msg);
        runJavascript("javascript:h5MediaHandle(" + msg + ")");
    }

    void handlePPTTriggerData(final String msg) {
        Logger3.log("docTrigger", "==handleTriggerData==" + msg);
        runJavascript("javascript:sendEvent(" + msg + ")");
    }

    void handleH5HandleData(String msg) {
        Logger3.log(TAG, "==handleH5HandleData==" + msg);
        runJavascript("javascript:h5EventHandle(" + msg + ")");
    }


    /**
     * Builds a dom_operate_message envelope that echoes the page's media event and sends it
     * through InteractManager.sendDocOperator. rid is docId plus "_h5Media"; msgid joins live id,
     * pusher user id, current millis and "pusher", so live L1, user U2 at 1700 gives
     * L1_U2_1700_pusher. Exceptions are only logged.
     */
    private void sendH5MediaDone(JSONObject jsonObject) {
        try {
            JSONObject mediaDoneData = new JSONObject();
            mediaDoneData.put("action", "dom_operate_message");
            JSONObject value = new JSONObject();
            // opt keeps docId, pageNum and step in their JSON types, while id and time go in as
            // strings.
            value.put("rid", jsonObject.opt("docId") + "_h5Media");
            value.put("type", "h5MediaDone");
            value.put("liveid", InteractManager.getInstance().getInteractBean().getLiveId());
            value.put("recordid", "dalksjdlkajsd");
            value.put("userid", InteractManager.getInstance().getUserIdInPusher());
            value.put("operation", jsonObject.optString("operation"));
            value.put("viewerid", InteractManager.getInstance().getUserIdInPusher());
            // receiveTime, msgid and pusherSendTime each read the clock separately, so they can
            // differ by a few milliseconds.
            value.put("receiveTime", System.currentTimeMillis());
            value.put("msgid", InteractManager.getInstance().getInteractBean().getLiveId() + "_" + InteractManager.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis() + "_pusher");
            JSONObject data = new JSONObject();
            data.put("id", jsonObject.optString("id"));
            data.put("time", jsonObject.optString("time"));
            data.put("docId", jsonObject.opt("docId"));
            data.put("pageNum", jsonObject.opt("pageNum"));
            data.put("step", jsonObject.opt("step"));
            value.put("data", data);
            mediaDoneData.put("value", value);
            mediaDoneData.put("time", jsonObject.optString("time"));
            mediaDoneData.put("message_from", "android");
            mediaDoneData.put("roomId", InteractManager.getInstance().getRoomId());
            mediaDoneData.put("v", "1");
            mediaDoneData.put("pusherSendTime", System.currentTimeMillis());
            InteractManager.getInstance().sendDocOperator(mediaDoneData.toString());
        } catch (Exception e) {
            Logger3.log(Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * 设置背景
     */
    private void setDocBackgroundColor(String color) {
        // Produces JavaScript that joins two string literals, so setDocCss gets
        // background-color:<color>; then a newline, then display:inline-block;. The colour is
        // inserted unescaped, so it must not contain a double quote.
        runJavascript("javascript:window.setDocCss(\"background-color:" + color + ";\\n\" +\n" +
                "\"display:inline-block;\")");
    }

    /**
     * 初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings localWebSettings = getSettings();
        // Media may start without a user gesture; JavaScript must be on for the bridge and for
        // every javascript: call.
        localWebSettings.setMediaPlaybackRequiresUserGesture(false);
        localWebSettings.setJavaScriptEnabled(true);

        localWebSettings.setSavePassword(false);


        // File access settings are applied by WebSettingsHook with true as its flag.
        WebSettingsHook.disableFileAccess(localWebSettings,true);

        // 允许https和http混合内容
        localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Zoom controls and pinch zoom are off and text zoom is fixed at 100%, so the system font
        // size does not resize the document.
        localWebSettings.setBuiltInZoomControls(false);
        localWebSettings.setSupportZoom(false);
        localWebSettings.setTextZoom(100);
        // Cookies, third-party ones included, are accepted for this view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this,true);
        CookieManager.getInstance().setAcceptCookie(true);
        // Starts with no page change outstanding, so a watchdog check does nothing until the first
        // page change.
        pageChangeComplete = true;
    }

    /**
     * 异常处理
     */
    private void onPageChangeException() {
        // Only notifies dpLoadError; pageChangeComplete and the watchdog are left as they are, so
        // the same data may be resent when the check expires.
        log("---pageChangeException--");
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoadError();
        }
    }

    /**
     * pageChange正常完成
     */
    private void onPageChangeComplete(String color) {
        // Shared success path: resets the retry count, marks completion, cancels the pending
        // check, paints the given colour and tells the page-change listener. Called from JsBridge
        // it runs on the bridge thread, so onPageReady can arrive on that thread or on the handler
        // thread.
        retryCount = 0;
        pageChangeComplete = true;
        log("isPageChangeComplete=======" + pageChangeComplete);
        handler.removeMessages(MSG_CHECK_LOAD);
        setDocBackgroundColor(color);
        if (pageChangeListener != null) {
            pageChangeListener.onPageReady();
        }
    }

    private void runJavascript(final String javascript) {
        // evaluateJavascript has to run on the UI thread; from another thread the script is posted
        // to the view's queue, and its result is not logged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(javascript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Logger3.log(TAG, "=== loadJs === onReceiveValue =" + javascript);
                }
            });
        } else {
            DocWebView.super.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(javascript, null);
                }
            });
        }
    }

    private void log(String msg) {
        Logger3.log("DocWebView", msg);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops every pending watchdog, timeout and completion message on this handler; runnables
        // posted through the view itself, such as the delayed pageChange, are on a different
        // queue. Buffered history is discarded too, while dpReady keeps its value.
        handler.removeCallbacksAndMessages(null);
        pendingHistoryData = null;
        log("--handler.removeCallbacksAndMessages--");
        super.onDetachedFromWindow();
    }

    /**
     * Set only by dpLoadCompleteCallback when no page change had arrived yet.
     */
    private void setCurrentJsonDataListener(JsonDataListener jsonDataListener) {
        this.jsonDataListener = jsonDataListener;
    }
}
