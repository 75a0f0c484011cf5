/*
 * Hosts a document web view with a drawing layer above it, and keeps both in step with page-turn,
 * drawing, animation and trigger messages from a live room. Incoming JSON flows through
 * handlePageTurnData, handlePageChangeData, handleDrawData and receivePPTAnimationEvent. While the
 * web view is still loading, page-turn data is held in waitingPageData and animation data in
 * pendingAnimationData; PageChangeListener.onPageReady later replays them on the main handler and
 * then starts painting. Static helpers fetch drawing history grouped by doc id and build outgoing
 * document-operation and trigger messages. Most methods begin with a PatchProxy.proxy guard that
 * returns early, or returns its result, when it reports the call as supported.
 */
package com.bokecc.ccdocview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.bokecc.ccdocview.model.DocInfo;
import com.bokecc.ccdocview.model.DrawInfo;
import com.bokecc.ccdocview.model.PageInfo;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.example.ccdoclibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InteractManager;
import unnamed.DocHistoryRequest;
import unnamed.DocSyncInfo;
import unnamed.DpActionListener;
import unnamed.InteractSocketManager;
import unnamed.LiveLogReporter;
import unnamed.Logger3;
import unnamed.CCRequestCallback;
import unnamed.WaitingDataTrigger;

/**
 * The callbacks implemented for the two interfaces are onDpActionClick, haveWaitingData and
 * triggerData. initView registers this object with the web view as both its waiting-data listener
 * and its trigger listener.
 */
public class CCDocPaintView extends RelativeLayout implements DpActionListener, WaitingDataTrigger {

    /**
     * Modes applied by setStudentPermisson. NONE passes false to both setNoInterceptor and
     * setTiggerEvent. DRWA passes true and then false. TIGGER passes false and then true.
     */
    public enum StudentPermissonType {
        NONE, DRWA, TIGGER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * States reported through DpLoadListener.onDpLoad. The first seven map one to one from web
     * view states 1 to 7 in WebLoadStateListener. The last three are emitted by this class after a
     * page becomes ready or a drawing pass finishes.
     */
    public enum DpLoadType {
        CCDocLoadTypeLoading,
        CCDocLoadTypeComplete,
        CCDocLoadTypeErrorDp,
        CCDocLoadTypeErrorImage,
        CCDocLoadTypeErrorAnimation,
        CCDocLoadTypeErrorWB,
        CCDocLoadTypeRetryFail,
        CCDocPageChangeComplete,
        CCDocDrawInTimeComplete,
        CCDocDrawComplete;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Each load state arrives with the current docId and a size, which is the doc view size for
     * the states this class emits itself. onDpLoadTimeOut is relayed from
     * PageChangeListener.onPageTimeout.
     */
    public interface DpLoadListener {

        /**
         * Dp加载状态
         *
         * @param docId    当前加载的DocId
         * @param dpType   加载状态类型
         * @param docWidth 文档宽度
         */
        void onDpLoad(String docId, DpLoadType dpType, int docWidth, int docHeight);

        void onDpLoadTimeOut();
    }

    /**
     * handlePageChangeData calls onSetTeacherToDoc or onTeacherToTalkerAuth, depending on the
     * client role and on teacherSetup.
     */
    public interface TeacherStatusListener {
        public void onSetTeacherToPage(DocInfo docInfo, int position);

        public void onSetTeacherToDoc(DocInfo docInfo, int position);

        public void onTeacherToTalkerAuth(int position);

        public void onAuth(String userId, boolean isAllowDraw);

        public void onSetTeacherStatus(String userId, boolean isAllowsetupteacher);
    }

    /**
     * onDocPageChange fires after handlePageChangeData has handed a page to the doc view, except
     * for doc type 5 messages sent by this same user. onDpActionClick is relayed from the web view
     * through this class.
     */
    public interface DocPageChangeListener {
        void onDocPageChange(String docId, int page, boolean isUseSdk);
        void onDpActionClick();
    }

    public interface TextClickListener {
        public void onClick();
    }

    /**
     * Installed on the web view by setDocHistory. receivePageChangeEvent also calls onPageReady
     * directly for doc type 5 documents.
     */
    private class PageChangeListener implements DocWebView.PageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageReady() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The work is posted to the handler built in initView, so it runs on the looper of the
            // thread that constructed this view, whichever thread signalled readiness.
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Logger3.logw(TAG, "==onPageChange==start" + Thread.currentThread());

                    // release nulls webView, so a runnable that still runs after release does
                    // nothing here.
                    if (webView == null) {
                        return;
                    }
                    // A page turn that arrived while loading takes priority. It is applied now,
                    // and the completion callbacks and painting below are skipped for this round.
                    if (waitingPageData != null) {
                        Logger3.log(TAG, "==Page turning data will be loaded soon==" + waitingPageData);
                        handlePageChangeData(waitingPageData);
                        // While history is loading for doc type 6, the waiting data is kept, so
                        // haveWaitingData stays true and the next onPageReady applies it again. In
                        // every other case both the history flag and the waiting data are cleared.
                        if (isLoadingHistory && docInfo != null && docInfo.getDocType() == 6) {
                            isLoadingHistory = false;
                        } else {
                            isLoadingHistory = false;
                            waitingPageData = null;
                        }
                    } else {
                        if (dpListener != null) {
                            dpListener.onDpLoad(docId, DpLoadType.CCDocPageChangeComplete, docView.getWidth(),
                                    docView.getHeight());
                        }

                        // Animation state that arrived while the page was loading is applied once,
                        // without the isFirstEnter flag, and dropped before painting starts.
                        if (pendingAnimationData != null) {
                            Logger3.log(TAG, "==Partial animation is about to load==" + pendingAnimationData.toString());
                            webView.setPPTDocBackground(pendingAnimationData);
                            pendingAnimationData = null;
                        }
                        // Painting starts only after the page and any pending animation are in
                        // place. Listeners then receive CCDocDrawComplete with the doc view's
                        // current width and height.
                        docView.startDrawPaint();
                        if (dpListener != null) {
                            dpListener.onDpLoad(docId, DpLoadType.CCDocDrawComplete, docView.getWidth(),
                                    docView.getHeight());
                        }
                        Logger3.log(TAG, "==onPageChange==end");
                    }
                }
            });
        }

        @Override
        public void onPageTimeout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (dpListener != null) {
                dpListener.onDpLoadTimeOut();
            }
        }
    }

    public interface DocIdListener {
        void getDocID();
    }

    public interface ScrollListener {
        void onScroll();
    }

    /**
     * Translates the web view's integer load states into DpLoadType values; for example, state 4
     * becomes CCDocLoadTypeErrorImage. States outside 1 to 7 are ignored, and so is every state
     * while no dpListener is set.
     */
    private class WebLoadStateListener implements DocWebView.DpListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStateChanged(int state, int docW, int docH) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(state), Integer.valueOf(docW), Integer.valueOf(docH)},
                    this, changeQuickRedirect, false, 73, new Class[]{int.class, int.class, int.class},
                    Void.TYPE).isSupported) {
                return;
            }
            if (dpListener != null) {
                switch (state) {
                    case 1:
                        dpListener.onDpLoad(docId, DpLoadType.CCDocLoadTypeLoading, docW, docH);
                        break;
                    case 2:
                        // On state 2 the finished load is also reported to LiveLogReporter with
                        // the doc name, the current page and docId. This happens only once a page
                        // change has built docInfo.
                        if (docInfo != null) {
                            LiveLogReporter.dpviewLog(docInfo.getName(), currentPage, docId);
                        }
                        dpListener.onDpLoad(docId, DpLoadType.CCDocLoadTypeComplete, docW, docH);
                        break;
                    case 3:
                        dpListener.onDpLoad(docId, DpLoadType.CCDocLoadTypeErrorDp, docW, docH);
                        break;
                    case 4:
                        dpListener.onDpLoad(docId, DpLoadType.CCDocLoadTypeErrorImage, docW, docH);
                        break;
                    case 5:
                        dpListener.onDpLoad(docId, DpLoadType.CCDocLoadTypeErrorAnimation, docW, docH);
                        break;
                    case 6:
                        dpListener.onDpLoad(docId, DpLoadType.CCDocLoadTypeErrorWB, docW, docH);
                        break;
                    case 7:
                        dpListener.onDpLoad(docId, DpLoadType.CCDocLoadTypeRetryFail, docW, docH);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public interface DocSizeChangeListener {
        void docSizeChange(String docId, int docWidth, int docHeight);
    }

    private static final String TAG = "CCDocPaintView";
    /**
     * Named values for the mode argument of setDocFrame, which stores that argument in
     * docZoomMode.
     */
    public static final int DOC_MODE_FIT = 1;
    public static final int DOC_MODE_FILL_WIDTH = 2;

    private RelativeLayout rootView;
    private DocWebView webView;
    private DocView docView;
    /**
     * Doc id of the page being shown. It is set by handlePageTurnData and setDocId, cleared to
     * null by release and resetPageChange, and compared against incoming drawing and page-turn
     * data.
     */
    private String docId;
    /**
     * Highest receiveTime accepted by handlePageTurnData, starting at 0. This class never resets
     * it, not even in resetPageChange or release.
     */
    private long lastReceiveTime;
    /**
     * When true, handleDrawData paints JSONObject drawing data even if its docid or page differs
     * from the current ones.
     */
    private boolean whiteBoard;
    /**
     * Index of the shown page. It is set to -1 by release and resetPageChange, so the next turn to
     * any page, including page 0, is not rejected as a duplicate.
     */
    private int currentPage;
    private int docZoomMode;
    /**
     * Latest accepted page-turn message. The runnable posted by handlePageTurnData reads this
     * field when it runs, so a newer turn accepted before then is the one applied.
     */
    private String pageChangeData = null;
    /**
     * Page-turn message held while the web view or the history is loading. onPageReady applies it,
     * and haveWaitingData reports whether one is held.
     */
    private String waitingPageData = null;
    private Handler handler;
    private DpLoadListener dpListener;
    private DocInfo docInfo;
    private boolean canScroll;
    private boolean teacherSetup = false;
    private TeacherStatusListener teacherStatusListener;

    private DocPageChangeListener docPageChangeListener;
    private DocIdListener docIdListener;
    private DocSizeChangeListener docSizeChangeListener;
    private int historyDocMode;
    private PageChangeListener pageChangeListener;
    /**
     * When false, drawing data is painted at once even if the web view has not finished loading.
     */
    private boolean needPageChange = true;
    /**
     * Set by setDocHistory. While it is true, page turns are held in waitingPageData even when the
     * web view reports loading complete. It is declared volatile, so writes are visible to the
     * handler runnable that reads and clears it.
     */
    public volatile boolean isLoadingHistory = false;
    private ScrollListener scrollListener;
    /**
     * Starts at 1. When it is 0, onInterceptTouchEvent can swallow a down event that Logger3
     * judges a fast repeat.
     */
    private int paintTool = 1;
    private TextClickListener textClickListener;

    //增量动画
    private static final String JAVASCRIPT_PREFIX = "javascript:";
    /**
     * Expressions evaluated in the page by getTotalStep and getCurrentStep. Their results reach
     * the caller's ValueCallback as strings.
     */
    private static final String ANIMATION_STEPS_COUNT_SCRIPT = JAVASCRIPT_PREFIX + "window.ANIMATIONSTEPSCOUNT";
    private static final String TRIGGERED_ANIMATION_STEP_SCRIPT = JAVASCRIPT_PREFIX + "window.TRIGGERED_ANIMATION_STEP";
    /**
     * Script calls that can be passed to controlH5Ppt, which adds the javascript: prefix itself.
     */
    public static final String PRE_ANIMA = "prevAnim()";
    public static final String NEXT_ANIMA = "nextAnim()";

    /**
     * 缓存增量动画数据
     */
    private JSONObject pendingAnimationData;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CCDocPaintView(Context context) {
        super(context);
        initView(context);
    }

    public CCDocPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCDocPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor. It inflates the layout into this view, links the doc view to
     * the web view, and routes text clicks, load states, waiting-data queries, triggers and
     * scrolls back through this class. Timely paint and thumbnails start switched off on the doc
     * view.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        handler = new Handler();
        LayoutInflater.from(context).inflate(R.layout.cc_view_docpaint_layout, this);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        webView = (DocWebView) findViewById(R.id.docWebView);
        docView = (DocView) findViewById(R.id.docView);
        docView.setTimelyPaint(false);
        docView.setUseThumbnail(false);
        docView.setDocWebViewSetVisibility(webView);
        // textClickListener and scrollListener are read when each event happens, so they can be
        // set after construction. While they are null, these events do nothing.
        docView.setTextClickListener(new DocView.TextClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (textClickListener != null) {
                    textClickListener.onClick();
                }
            }
        });
        webView.setOnDpListner(new WebLoadStateListener());
        webView.setWaitingDataListener(this);
        webView.setDocDataTriggerListener(this);
        webView.setScrollListener(new DocWebView.ScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onScroll() {
                // This guard is inverted compared with the others: the scroll is forwarded only
                // when the proxy call reports it is not supported.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64, new Class[0], Void.TYPE).isSupported) {
                    if (scrollListener != null) {
                        scrollListener.onScroll();
                    }
                }
            }
        });
    }

    /**
     * The method is synchronized, but it only posts work. Drawing happens later on the handler
     * thread, in queue order, after any runnables posted before it.
     */
    private synchronized void handleDrawData(Object drawData) {
        if (PatchProxy.proxy(new Object[]{drawData}, this, changeQuickRedirect, false, 39,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        if (drawData == null) {
            Logger3.log(TAG, "----handleDrawData--" + "data==null");
            return;
        }
        Logger3.log(TAG, "----handleDrawData--");

        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // A JSONObject is handed to docView.drawContent before the page check, so the
                    // check only decides whether painting starts below. It passes when docid and
                    // page both match the shown ones, or when whiteBoard is set. For example,
                    // docid equal to docId with page 3 while currentPage is 2 returns here.
                    if (drawData instanceof JSONObject) {
                        docView.drawContent((JSONObject) drawData);
                        JSONObject draw = (JSONObject) drawData;
                        String drawDocId = draw.optString("docid");
                        int drawPage = draw.optInt("page");
                        if (!((TextUtils.equals(docId, drawDocId) && drawPage == currentPage) || whiteBoard)) {
                            Logger3.logw(TAG, "非当前页面画笔，不加载");
                            return;
                        }
                    } else if (drawData instanceof JSONArray) {
                        // A JSONArray, as passed by loadHistoryDrawData, skips the page check.
                        docView.drawContent((JSONArray) drawData);
                    }

                    // If the page is still loading and needPageChange is set, painting is left to
                    // onPageReady. Otherwise one draw is enabled, painting starts, and listeners
                    // receive CCDocDrawInTimeComplete.
                    if (!webView.isLoadComplete() && needPageChange) {
                        Logger3.log(TAG, "正在加载 ppt，画笔数据稍后加载。。。");
                    } else {
                        docView.enableDrawOnce();
                        Logger3.log(TAG, " ppt 数据加载完成，画笔数据准备加载");
                        docView.startDrawPaint();
                        if(dpListener != null){
                            dpListener.onDpLoad(docId, DpLoadType.CCDocDrawInTimeComplete, docView.getWidth(),
                                    docView.getHeight());
                        }
                    }
                    // disableDrawOnce runs after both branches, so the one-shot enable never
                    // carries past this message.
                    docView.disableDrawOnce();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger3.handleException(e);
                }
            }
        });
    }

    /**
     * Filters a page-turn message, then either posts it to be applied or holds it until the page
     * is ready. It returns without effect when the views are released, when the data is empty,
     * when receiveTime is not newer, or when the doc id and page match what is shown.
     */
    private void handlePageTurnData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 44,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log(TAG, "==翻页事件数据=====");
            if (docView == null || webView == null) {
                Logger3.log(TAG, "==控件已销毁，翻页事件结束=====");
                return;
            }

            if (TextUtils.isEmpty(data)) {
                return;
            }

            JSONObject json = new JSONObject(data);
            JSONObject value = json.optJSONObject("value");

            // Example: with lastReceiveTime at 1000, a message stamped 1000 or 900 is dropped,
            // while one stamped 1200 is accepted and raises lastReceiveTime to 1200. Messages
            // without receiveTime skip this ordering check.
            if (value.has("receiveTime")) {
                long receiveTime = value.optLong("receiveTime");
                if (receiveTime <= lastReceiveTime) {
                    Logger3.log(TAG, "--翻页数据不是最新，停止加载 dataTime:" + receiveTime + ", receiveTime:" + lastReceiveTime);
                    return;
                } else {
                    lastReceiveTime = receiveTime;
                }
            }

            // This local currentPage shadows the field. A missing page reads as 0 and a missing
            // docid as an empty string.
            int currentPage = value.optInt("page");
            String currentDocId = value.optString("docid");

            Logger3.log(TAG, "翻页文档 DocId：" + currentDocId + "  ，翻页文档页码：" + currentPage);
            if (this.currentPage == currentPage && TextUtils.equals(docId, currentDocId)) {
                Logger3.logw(TAG, "相同文档 id 和相同文档页码，停止加载");
                return;
            }
            // Pending animation belongs to the previous page, so it is dropped. The page state is
            // updated before the loading check, so a repeat of this same message is rejected even
            // while the first copy is only waiting.
            pendingAnimationData = null;
            pageChangeData = data;
            this.currentPage = currentPage;
            this.docId = currentDocId;

            Logger3.log(TAG, "DocWebView.isLoadComplete()=" + webView.isLoadComplete());
            boolean isComplete = webView.isLoadComplete();
            // pageChangeData was just set from data, so this branch holds whenever the page or the
            // history is still loading. The message then waits in waitingPageData for onPageReady.
            if ((pageChangeData != null) && (!isComplete || isLoadingHistory)) {
                waitingPageData = data;
                Logger3.logw(TAG, "ppt 正在加载，进入等待加载翻页数据");
                return;
            }
            // The runnable reads pageChangeData when it runs, not the local data.
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handlePageChangeData(pageChangeData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds docInfo from the message value, derives the list of page image URLs, notifies
     * role-dependent listeners, gives the page to the doc view and reports the change. An
     * exception stops the remaining steps and is only printed.
     */
    private void handlePageChangeData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 45,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log(TAG, "--handlePageChangeData--");

            JSONObject json = new JSONObject(data);
            JSONObject value = json.optJSONObject("value");
            PageInfo pageInfo = new PageInfo(value);
            int totalPage = value.optInt("totalPage");

            InteractManager client = InteractManager.getInstance();

            // docInfo is replaced with a new object on every call. A step stored earlier by
            // receivePPTAnimationEvent is replaced by the step in this message.
            docInfo = new DocInfo();
            docInfo.setDocId(pageInfo.getDocId());
            docInfo.setName(pageInfo.getFileName());
            docInfo.setPageTotalNum(totalPage);
            docInfo.setWidth(pageInfo.getWith());
            docInfo.setHeight(pageInfo.getHeight());
            docInfo.setUseSDK(pageInfo.isUseSDK());
            docInfo.setDocMode(pageInfo.getDocMode());
            docInfo.setDocType(pageInfo.getDocType());
            docInfo.setStep(pageInfo.getStep());
            ArrayList<String> allDocImgUrls = new ArrayList<String>();
            // For doc type 6, every page uses the same page URL, repeated totalPage times. For
            // other types, unless the id is WhiteBorad, URLs are the page URL's directory plus the
            // index and .jpg; for example, a/b/3.jpg with totalPage 3 gives a/b/0.jpg, a/b/1.jpg
            // and a/b/2.jpg. For WhiteBorad the list stays empty.
            if (pageInfo.getDocType() == 6) {
                String videoDoc = pageInfo.getPageUrl();
                for (int i = 0; i < totalPage; i++) {
                    allDocImgUrls.add(videoDoc);
                }
            } else {
                if (!pageInfo.getDocId().equals("WhiteBorad")) {
                    String docimageurl = pageInfo.getPageUrl().substring(0, pageInfo.getPageUrl().lastIndexOf("/") + 1);
                    for (int i = 0; i < totalPage; i++) {
                        allDocImgUrls.add(docimageurl + i + ".jpg");
                    }
                }
            }

            // changePage(int) later indexes this URL list with a page number.
            docInfo.setPosition(pageInfo.getPageIndex());
            // 图片地址列表赋值
            docInfo.setAllImgUrls(allDocImgUrls);
            // teacherSetup is copied in, so with role 1 onSetTeacherToDoc fires only when it is
            // true. Role 0 receives onTeacherToTalkerAuth with the page index whenever a listener
            // is set.
            docInfo.setSetupTeacher(teacherSetup);

            // 判断是否是老师
            if (teacherStatusListener != null && client.getRole() == 1) {
                if (docInfo.isSetupTeacher()) {
                    teacherStatusListener.onSetTeacherToDoc(docInfo, docInfo.getPosition());
                }
            }
            if (client.getRole() == 0 && teacherStatusListener != null) {
                teacherStatusListener.onTeacherToTalkerAuth(pageInfo.getPageIndex());
            }

            // The background is set before the self-message check, so doc type 5 messages from
            // this user still update it. Only the page data and the page-change callback are
            // skipped for them.
            docView.setDocBackground(pageInfo);
            Logger3.log(TAG, "receivePPTPageChange? docType = " + pageInfo.getDocType() + " & userid = " + pageInfo.getUserid());
            if (pageInfo.getDocType() == 5 && pageInfo.getUserid().equals(client.getUserIdInPusher())) {// 拦截 H5ppt自己发送的通知
                Logger3.log(TAG, "receivePPTPageChange h5 ppt not handle self pusher");
                return;
            }
            docView.setWebViewData(value);
            if (docPageChangeListener != null) {
                docPageChangeListener.onDocPageChange(pageInfo.getDocId(), pageInfo.getPageIndex(), pageInfo.isUseSDK());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取直播画笔历史数据
     */
    public static void getDrawHistory(final CCRequestCallback<HashMap<String, JSONArray>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 35,
                new Class[]{CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests the room's drawing history and hands it to callback grouped by doc id. The tech
        // room id is used when the double tech switch is 1; otherwise the plain room id is used.
        try {
            String roomId = InteractManager.getInstance().getInteractBean().getDoubleTechSwitch() == 1
                    ? InteractManager.getInstance().getInteractBean().getTechRoomId()
                    : InteractManager.getInstance().getRoomId();
            new DocHistoryRequest(roomId, new CCRequestCallback<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Builds a map from doc id to a JSONArray of raw history items. Entries whose
                // parsed data has type 12, or has an empty docid, are skipped. A non-empty
                // animation array is stored under the key animation. After a parse exception, the
                // map built so far is still passed to callback.onSuccess.
                public void parseHistory(JSONObject result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 65,
                            new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HashMap<String, JSONArray> dataMap = new HashMap<String, JSONArray>();
                    try {
                        if (result != null) {
                            JSONArray drawArray = result.optJSONArray("draw");
                            if (drawArray != null) {
                                for (int i = 0; i < drawArray.length(); i++) {
                                    JSONObject item = drawArray.optJSONObject(i);
                                    if (item == null) {
                                        return;
                                    }

                                    // Each item's data field holds a JSON string, which is parsed
                                    // here only to read type and docid. The item stored in the map
                                    // is the outer item.
                                    JSONObject drawItem = new JSONObject(item.optString("data"));
                                    if (drawItem.getInt("type") == 12) {
                                        continue;
                                    }

                                    String docId = drawItem.getString("docid");
                                    // 如果docid为空的话,抛弃这一条数据
                                    if (TextUtils.isEmpty(docId)) {
                                        continue;
                                    }
                                    // 查集合里面是不是有这个docid,如果有,把当前画笔数据放入;没有的话,创建一个
                                    if (!dataMap.containsKey(docId)) {
                                        // Example: items for d1, d2 and d1, in that order, give d1
                                        // mapped to the first and third items and d2 mapped to the
                                        // second.
                                        JSONArray drawData = new JSONArray();
                                        drawData.put(item);
                                        dataMap.put(docId, drawData);
                                    } else {
                                        JSONArray drawData = dataMap.get(docId);
                                        drawData.put(item);
                                    }
                                }
                            }
                            // Animation history shares the map with doc ids under the fixed key
                            // animation.
                            JSONArray animation = result.optJSONArray("animation");
                            if (animation != null && animation.length() != 0) {
                                dataMap.put("animation", animation);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    callback.onSuccess(dataMap);
                }

                @Override
                public void onSuccess(Object result) {
                    // A null result reaches parseHistory, which then returns an empty map through
                    // onSuccess.
                    parseHistory((JSONObject) result);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), msg}, this,
                            changeQuickRedirect, false, 66,
                            new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onFailure(errorCode, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONArray getHistoryDrawData() {
        return null;
    }

    public static void sendPPTTriggerPusherEvent(String data) {
        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 58,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // time is whole seconds since the live start, with liveTime parsed as milliseconds; for
        // example, a start 90500 ms ago gives 90. This parse runs before the try, so a non-numeric
        // liveTime throws out of the method.
        String liveTime = InteractManager.getInstance().getLiveTime();
        long time = Long.parseLong(liveTime);
        long duration = (System.currentTimeMillis() - time) / 1000;
        try {
            // data must parse as a JSON object with a docId string. Otherwise an exception is
            // caught and logged, and nothing is sent.
            JSONObject triggerData = new JSONObject(data);
            TextUtils.equals(triggerData.getString("docId"), "whiteBoardStatus");
            JSONObject value = new JSONObject();
            value.put("type", "triggerDone");
            value.put("recordid", "Androidecordid");
            value.put("operation", "trigger");
            value.put("viewerid", InteractManager.getInstance().getUserIdInPusher());
            value.put("role", "talker");
            value.put("data", triggerData);
            String userId = InteractManager.getInstance().getUserIdInPusher();
            String liveId = InteractManager.getInstance().getInteractBean().getLiveId();
            // msgid joins the live id, the user id and the current milliseconds, for example
            // L_U_12345.
            value.put("msgid", liveId + "_" + userId + "_" + System.currentTimeMillis());
            value.put("liveid", liveId);
            JSONObject json = new JSONObject();
            json.put("action", "trigger_operate_message");
            json.put("time", duration);
            json.put("value", value);
            json.put("roomId", InteractManager.getInstance().getRoom().getRoomId());
            json.put("message_from", "android");
            InteractManager.getInstance().sendDocPPTTrigger(json.toString());
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    /**
     * 发送 doc页面操作信息
     */
    public static void sendPusherEvent(DocSyncInfo docSyncInfo) {
        if (PatchProxy.proxy(new Object[]{docSyncInfo}, null, changeQuickRedirect, true, 55,
                new Class[]{DocSyncInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a dom_operate_message describing a document window operation and sends it through
        // sendDocOperator. time is computed as in sendPPTTriggerPusherEvent, outside the try.
        String liveTime = InteractManager.getInstance().getLiveTime();
        long time = Long.parseLong(liveTime);
        long duration = (System.currentTimeMillis() - time) / 1000;
        try {
            JSONObject data = new JSONObject();
            // For doc id whiteBoardStatus the data object stays empty. For any other id it carries
            // display, pptDisplay, property and position.
            if (!TextUtils.equals(docSyncInfo.getDocId(), "whiteBoardStatus")) {
                JSONObject positionJson = new JSONObject();
                positionJson.put("left", docSyncInfo.getLeftR());
                positionJson.put("top", docSyncInfo.getTopR());
                positionJson.put("width", docSyncInfo.getWidthR());
                positionJson.put("height", docSyncInfo.getHeightR());
                positionJson.put("zIndex", docSyncInfo.getzIndex());
                data.put("display", docSyncInfo.getDisplay());
                data.put("pptDisplay", docSyncInfo.getPptDisplay());
                JSONObject propertyJson = new JSONObject();
                propertyJson.put("docId", docSyncInfo.getDocId());
                // flag is omitted for the zoom operation. Otherwise it is enlarge when display is
                // 3 and zoomIn for any other display.
                if (!TextUtils.equals("zoom", docSyncInfo.getOperation())) {
                    propertyJson.put("flag", docSyncInfo.getDisplay() == 3 ? "enlarge" : "zoomIn");
                }
                // The pre rectangle, taken from the In getters, is added only when display is 3
                // and the operation is enlarge.
                if (docSyncInfo.getDisplay() == 3 && TextUtils.equals("enlarge", docSyncInfo.getOperation())) {
                    JSONObject inJson = new JSONObject();
                    inJson.put("left", docSyncInfo.getInLeftR());
                    inJson.put("top", docSyncInfo.getInTopR());
                    inJson.put("width", docSyncInfo.getInWidthR());
                    inJson.put("height", docSyncInfo.getInHeightR());
                    positionJson.put("pre", inJson);
                }
                // The add operation also carries the full document description. Here width and
                // height repeat the getWidthR and getHeightR values used in position.
                if (TextUtils.equals(docSyncInfo.getOperation(), "add")) {
                    propertyJson.put("fileName", docSyncInfo.getFileName());
                    propertyJson.put("docid", docSyncInfo.getDocId());
                    propertyJson.put("totalPage", docSyncInfo.getTotalPage());
                    propertyJson.put("url", docSyncInfo.getUrl());
                    propertyJson.put("page", docSyncInfo.getPage());
                    propertyJson.put("useSDK", docSyncInfo.isUseSDK());
                    propertyJson.put("mode", docSyncInfo.getMode());
                    propertyJson.put("width", docSyncInfo.getWidthR());
                    propertyJson.put("height", docSyncInfo.getHeightR());
                    propertyJson.put("pageTitle", docSyncInfo.getFileName());
                    propertyJson.put("userid", docSyncInfo.getUserid());
                    propertyJson.put("picDomain", docSyncInfo.getPicDomain());
                    propertyJson.put("roomId", docSyncInfo.getDocRoomId());
                }
                data.put("property", propertyJson);
                data.put("position", positionJson);
            }
            JSONObject value = new JSONObject();
            value.put("recordid", docSyncInfo.getRecordId());
            value.put("data", data);
            String liveId = InteractManager.getInstance().getInteractBean().getLiveId();
            // rid falls back to the live id when the doc id is null or empty.
            value.put("rid", TextUtils.isEmpty(docSyncInfo.getDocId()) ? liveId : docSyncInfo.getDocId());
            value.put("type", "docDone");
            value.put("liveid", liveId);
            value.put("operation", docSyncInfo.getOperation());
            String userId = InteractManager.getInstance().getUserIdInPusher();
            value.put("viewerid", userId);
            // receiveTime and the msgid both use the current milliseconds, and the msgid ends with
            // _pusher.
            value.put("receiveTime", System.currentTimeMillis());
            value.put("msgid", liveId + "_" + userId + "_" + System.currentTimeMillis() + "_pusher");

            JSONObject json = new JSONObject();
            json.put("action", "dom_operate_message");
            json.put("time", duration);
            json.put("value", value);
            json.put("roomId", docSyncInfo.getRoomId());
            // message_from is the user id here, whereas the trigger message uses the fixed string
            // android.
            json.put("message_from", userId);
            InteractManager.getInstance().sendDocOperator(json.toString());
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    /**
     * 发送 doc页面操作信息
     */
    public static void sendPusherEvent(DocSyncInfo docSyncInfo, int docW, int docH) {
        if (PatchProxy.proxy(new Object[]{docSyncInfo, Integer.valueOf(docW), Integer.valueOf(docH)}, null,
                changeQuickRedirect, true, 54, new Class[]{DocSyncInfo.class, int.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Builds the same message as sendPusherEvent(DocSyncInfo), except that an add operation
        // reports docW and docH as width and height and also includes docType.
        String liveTime = InteractManager.getInstance().getLiveTime();
        long time = Long.parseLong(liveTime);
        long duration = (System.currentTimeMillis() - time) / 1000;
        try {
            JSONObject data = new JSONObject();
            if (!TextUtils.equals(docSyncInfo.getDocId(), "whiteBoardStatus")) {
                JSONObject positionJson = new JSONObject();
                positionJson.put("left", docSyncInfo.getLeftR());
                positionJson.put("top", docSyncInfo.getTopR());
                positionJson.put("width", docSyncInfo.getWidthR());
                positionJson.put("height", docSyncInfo.getHeightR());
                positionJson.put("zIndex", docSyncInfo.getzIndex());
                data.put("display", docSyncInfo.getDisplay());
                data.put("pptDisplay", docSyncInfo.getPptDisplay());
                JSONObject propertyJson = new JSONObject();
                propertyJson.put("docId", docSyncInfo.getDocId());
                if (!TextUtils.equals("zoom", docSyncInfo.getOperation())) {
                    propertyJson.put("flag", docSyncInfo.getDisplay() == 3 ? "enlarge" : "zoomIn");
                }
                if (docSyncInfo.getDisplay() == 3 && TextUtils.equals("enlarge", docSyncInfo.getOperation())) {
                    JSONObject inJson = new JSONObject();
                    inJson.put("left", docSyncInfo.getInLeftR());
                    inJson.put("top", docSyncInfo.getInTopR());
                    inJson.put("width", docSyncInfo.getInWidthR());
                    inJson.put("height", docSyncInfo.getInHeightR());
                    positionJson.put("pre", inJson);
                }
                if (TextUtils.equals(docSyncInfo.getOperation(), "add")) {
                    propertyJson.put("fileName", docSyncInfo.getFileName());
                    propertyJson.put("docid", docSyncInfo.getDocId());
                    propertyJson.put("totalPage", docSyncInfo.getTotalPage());
                    propertyJson.put("url", docSyncInfo.getUrl());
                    propertyJson.put("page", docSyncInfo.getPage());
                    propertyJson.put("useSDK", docSyncInfo.isUseSDK());
                    propertyJson.put("mode", docSyncInfo.getMode());
                    propertyJson.put("width", docW);
                    propertyJson.put("height", docH);
                    propertyJson.put("docType", docSyncInfo.getDocType());
                    propertyJson.put("pageTitle", docSyncInfo.getFileName());
                    propertyJson.put("userid", docSyncInfo.getUserid());
                    propertyJson.put("picDomain", docSyncInfo.getPicDomain());
                    propertyJson.put("roomId", docSyncInfo.getDocRoomId());
                }
                data.put("property", propertyJson);
                data.put("position", positionJson);
            }
            JSONObject value = new JSONObject();
            value.put("recordid", docSyncInfo.getRecordId());
            value.put("data", data);
            String liveId = InteractManager.getInstance().getInteractBean().getLiveId();
            value.put("rid", TextUtils.isEmpty(docSyncInfo.getDocId()) ? liveId : docSyncInfo.getDocId());
            value.put("type", "docDone");
            value.put("liveid", liveId);
            value.put("operation", docSyncInfo.getOperation());
            String userId = InteractManager.getInstance().getUserIdInPusher();
            value.put("viewerid", userId);
            value.put("receiveTime", System.currentTimeMillis());
            value.put("msgid", liveId + "_" + userId + "_" + System.currentTimeMillis() + "_pusher");

            JSONObject json = new JSONObject();
            json.put("action", "dom_operate_message");
            json.put("time", duration);
            json.put("value", value);
            json.put("roomId", docSyncInfo.getRoomId());
            json.put("message_from", userId);
            InteractManager.getInstance().sendDocOperator(json.toString());
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    public boolean changePage(int page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(page)}, this,
                changeQuickRedirect, false, 10, new Class[]{int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // docInfo must already be built by a page change, and page must fall within its URL list.
        // Doc type 6 always uses entry 0; other types use entry page, so page 2 uses the third
        // URL. The step is 0.
        String docUrl;
        if (docInfo.getDocType() == 6) {
            docUrl = (String) docInfo.getAllImgUrls().get(0);
        } else {
            docUrl = (String) docInfo.getAllImgUrls().get(page);
        }
        return changePage(page, docUrl, 0);
    }

    /**
     * @param url  当前页的 url 地址
     */
    public boolean changePage(int page, String url, int step) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(page), url, Integer.valueOf(step)},
                this, changeQuickRedirect, false, 9, new Class[]{int.class, String.class, int.class},
                boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Returns false when docView has been released. In whiteboard mode, fixed WhiteBorad
        // values are sent: total 1, URL #, page index -1, doc mode 0, with the requested page in
        // the step position. Otherwise the current docInfo is sent with the given url, page and
        // step. Both branches read docInfo's type, so docInfo must be set.
        boolean result = false;
        if (docView != null) {
            if (docView.isWhiteboard()) {
                result = docPageChange("WhiteBorad", "WhiteBorad", 1, "#", false, -1, 0,
                        docView.getDocWidth(), docView.getDocHeight(), page, docInfo.getDocType());
            } else {
                result = docPageChange(docInfo.getDocId(), docInfo.getName(),
                        docInfo.getPageTotalNum(), url, docInfo.isUseSDK(), page, docInfo.getDocMode(),
                        docView.getDocWidth(), docView.getDocHeight(), step, docInfo.getDocType());
            }
        }
        return result;
    }

    /**
     * 清除所有本地画笔
     */
    public void clearLocalDraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        docView.clearLocalDraw();
    }

    /**
     * 清除画笔控件上数据和画笔
     */
    public void clearPaintData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        docView.clear();
    }

    /**
     * 控制h5 ppt
     *
     * @param control 要执行的 js 语句
     */
    public void controlH5Ppt(String control) {
        if (PatchProxy.proxy(new Object[]{control}, this, changeQuickRedirect, false, 16,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "control = " + control);
        // Callers pass only the expression, such as NEXT_ANIMA. The script result is discarded.
        String url = JAVASCRIPT_PREFIX + control;
        webView.evaluateJavascript(url, null);
    }

    /**
     * @param docId     当前文档的 id
     * @param docName   当前文档名称
     * @param totalPage 当前文档总页数
     * @param pageUrl   需要跳转的文档的 url
     * @param useSDK    是否使用SDK文档
     * @param pageIndex 跳转文档的页码
     * @param docMode   当前文档的显示类型
     * @param docWidth  文档宽度
     * @param docHeight 文档高度
     * @return 是否修改成功
     */
    public boolean docPageChange(String docId, String docName, int totalPage,
                                 String pageUrl, boolean useSDK, int pageIndex, int docMode, int docWidth,
                                 int docHeight, int step, int docType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{docId, docName, Integer.valueOf(totalPage), pageUrl,
                new Byte(useSDK ? (byte) 1 : (byte) 0),
                Integer.valueOf(pageIndex), Integer.valueOf(docMode), Integer.valueOf(docWidth),
                Integer.valueOf(docHeight), Integer.valueOf(step), Integer.valueOf(docType)}, this,
                changeQuickRedirect, false, 11,
                new Class[]{String.class, String.class, int.class, String.class, boolean.class,
                        int.class, int.class, int.class, int.class, int.class, int.class},
                boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Sends the page change through the socket manager, tagged with the live time. An
        // exception is printed and reported as false.
        boolean result = false;
        try {
            Logger3.log(TAG, "-----docPageChange--width=" + docWidth + "----height=" + docHeight);
            result = InteractSocketManager.getInstance().socketdocPageChange(docId, docName,
                    totalPage, pageUrl, useSDK, pageIndex, docMode, docWidth, docHeight,
                    InteractManager.getInstance().getLiveTime(), step, docType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void evaluateJavascript(String url, ValueCallback<String> valueCallback) {
        if (PatchProxy.proxy(new Object[]{url, valueCallback}, this, changeQuickRedirect, false, 13,
                new Class[]{String.class, ValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.webView.evaluateJavascript(url, valueCallback);
    }

    /**
     * 获取当前映射数据
     */
    public Map<Integer, List<DrawInfo.DrawShape>> getCurrentData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53,
                new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }

        return docView.getCurrentData();
    }

    public int getCurrentDocZoomMode() {
        return docZoomMode;
    }

    /**
     * 获取当前文档的页码
     *
     * @return 文档页码
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentPaintTool() {
        return paintTool;
    }

    /**
     * h5 ppt
     * 获取当前动画步数
     */
    public void getCurrentStep(ValueCallback<String> valueCallback) {
        if (PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 15,
                new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "getCurrentStep");
        // The value is read from a page global and delivered asynchronously to valueCallback as a
        // JSON-encoded string.
        webView.evaluateJavascript(TRIGGERED_ANIMATION_STEP_SCRIPT, valueCallback);
    }

    public void getDocHistory(String docId, String pptName, String totalPage, String docWidth) {
    }

    /**
     * 获取当前文档的唯一标识
     */
    public String getDocId() {
        return docId;
    }

    /**
     * 获取当前文档信息
     *
     * @return 文档信息
     */
    public DocInfo getDocInfo() {
        return docInfo;
    }

    /**
     * 获取画板高
     */
    public int getDrawHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60,
                new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return docView.getHeight();
    }

    /**
     * 获取画板宽
     */
    public int getDrawWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59,
                new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return docView.getWidth();
    }

    public long getLastClickTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5,
                new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        return docView.getLastClickTime();
    }

    /**
     * 获取当前文档的总页数
     *
     * @return 文档总页数
     */
    public int getTotalPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7,
                new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns 0 until the first page change builds docInfo.
        return docInfo != null ? docInfo.getPageTotalNum() : 0;
    }

    /**
     * 获取当前文档动画总步数
     */
    public void getTotalStep(ValueCallback<String> valueCallback) {
        if (PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 14,
                new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "getTotalStep");
        webView.evaluateJavascript(ANIMATION_STEPS_COUNT_SCRIPT, valueCallback);
    }

    /**
     * This handler and the four after it forward their data unchanged to the web view. They must
     * not be called after release, which sets webView to null.
     */
    public void handleH5EventHistory(JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 24,
                new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.handleH5EventHistory(jSONObject);
    }

    public void handleH5HandleData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 23,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.handleH5HandleData(data);
    }

    public void handleH5MediaData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.handleH5MediaData(data);
    }

    public void handleMediaData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.handleMediaData(data);
    }

    public void handlePPTTriggerData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.handlePPTTriggerData(data);
    }

    /**
     * Queried by the web view. It returns true while a page turn is held in waitingPageData.
     */
    @Override
    public boolean haveWaitingData() {
        return waitingPageData != null;
    }

    /**
     * 加载本地文档的历史画笔数据
     */
    public void loadHistoryDrawData(Map data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38,
                new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }

        // Unlike handleDrawData, this runs at once on the caller's thread and does no doc id or
        // page check. The map is handed to the doc view together with the current docId. The
        // paint-now-or-later rule and the one-shot enable match handleDrawData, but no listener is
        // notified.
        try {
            docView.drawContent(getDocId(), data);
            if (!webView.isLoadComplete() && needPageChange) {
                Logger3.log(TAG, "正在加载 ppt，画笔数据稍后加载。。。");
            } else {
                docView.enableDrawOnce();
                Logger3.log(TAG, " ppt 数据加载完成，画笔数据准备加载");
                docView.startDrawPaint();
            }
            docView.disableDrawOnce();
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.handleException(e);
        }
    }

    /**
     * PPT 本地背景首次设置画笔
     */
    public void loadHistoryDrawData(JSONArray data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37,
                new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // Takes the posted path of handleDrawData; a null array is ignored there.
        handleDrawData(data);
    }

    /**
     * 设置画笔操作权限
     */
    public void onAuth(boolean isAllowDraw) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllowDraw ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 48, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger3.log(TAG, "onAuth-  isAllowDraw: " + isAllowDraw);
        docView.setNoInterceptor(isAllowDraw);
    }

    /**
     * Doc 同步翻页信息
     */
    public void onDocSyncMessageReceived(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 47,
                new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            Logger3.log(TAG, "====receive mqtt pagechange msg");
            // The object is turned back into a string because handlePageTurnData parses text. Any
            // exception is reported with the TAG.
            this.handlePageTurnData(data.toString());
        } catch (Exception ex) {
            Logger3.handleException(TAG, ex);
        }
    }

    @Override
    public void onDpActionClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (docPageChangeListener != null) {
            docPageChangeListener.onDpActionClick();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 62,
                new Class[]{MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // With paint tool 0, a down event is intercepted, and so kept from the child views, when
        // Logger3.isFastDoubleClick(500) returns true. Every other event gets the default
        // interception.
        if (paintTool == 0 && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Logger3.isFastDoubleClick(500)) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void onReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (docView == null || webView == null) {
            return;
        }
        Logger3.log(TAG, "onReconnect: doc data restore...");
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
            }
        });
    }

    /***
     * 控制当前页是否可以操作
     * @param userid 用户ID
     * @param isAllowsetupteacher 是否可于设置老师
     */
    public void onSetTeacherStatus(String userid, boolean isAllowsetupteacher) {
        if (PatchProxy.proxy(new Object[]{userid, new Byte(isAllowsetupteacher ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 49, new Class[]{String.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }

        Logger3.log(TAG, "onSetTeacherStatus- userid:" + userid + ", isAllowsetupteacher: "
                + isAllowsetupteacher);
        // 先拿到ID
        String userId = InteractManager.getInstance().getUserIdInPusher();
        if (userId.equals(userid)) {
            docView.setNoInterceptor(isAllowsetupteacher);
        }
    }

    /**
     * 控制ppt动画增量控制
     */
    public boolean pptAnimationChange(String docId, String dpName, int docType, int animationStep) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{docId, dpName, Integer.valueOf(docType),
                Integer.valueOf(animationStep)}, this,
                changeQuickRedirect, false, 52,
                new Class[]{String.class, String.class, int.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // In a live room the step is sent through the socket manager with this docInfo's type, and
        // true is returned at once, so docInfo must be set. Otherwise the socket manager builds
        // the animation JSON, which is applied straight to the web view. A JSONException yields
        // false.
        boolean result = false;
        try {
            InteractManager client = InteractManager.getInstance();
            if (client.isRoomLive()) {
                InteractSocketManager.getInstance().pptAnimationChange(docId, dpName, docType,
                        animationStep, 0, true, this.docInfo.getDocType());
                return true;
            }
            JSONObject json = InteractSocketManager.getInstance().pptAnimationChange(docId,
                    dpName, docType, animationStep, 0, client.isRoomLive());
            webView.setPPTDocBackground(json);
            result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void receiveDrawEvent(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 43,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log(TAG, "receive drawlistenerlistener json");
            if (docView == null) {
                Logger3.log(TAG, "控件销毁，stop drawlistenerlistener");
                return;
            }
            // When a value object is present, its data object is the drawing data; without value,
            // the whole message is used. If value has no data object, null reaches handleDrawData
            // and is ignored.
            JSONObject json = new JSONObject(str);
            JSONObject value = json.optJSONObject("value");

            if (value != null) {
                JSONObject data = value.optJSONObject("data");
                handleDrawData(data);
            } else {
                handleDrawData(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void receivePPTAnimationEvent(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // isFirstEnter defaults to false.
        receivePPTAnimationEvent(data, false);
    }

    public void receivePPTAnimationEvent(String str, boolean isFirstEnter) {
        if (PatchProxy.proxy(new Object[]{str, new Byte(isFirstEnter ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 42,
                new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log(TAG, "--收到局部动画事件通知--\n" + str);
            if (docView == null) {
                Logger3.log(TAG, "--控件已销毁，局部动画事件结束--");
                return;
            }
            Logger3.log(TAG, str);
            // value is required. Without it, getJSONObject throws, and the exception is caught and
            // printed below.
            final JSONObject animationJson = new JSONObject(str);
            JSONObject value = animationJson.getJSONObject("value");

            String userId = value.optString("userid");
            int docType = value.optInt("docType");
            // Doc type 5 messages sent by this user are ignored, matching the same check in
            // handlePageChangeData.
            if (userId.equals(InteractManager.getInstance().getUserIdInPusher())
                    && docType == 5) {// 拦截 H5ppt自己发送的通知
                Logger3.log(TAG, "receivePPTAnimationEvent h5 ppt not handle self pusher");
                return;
            }

            // The reduced object is read only for its step, which is stored in docInfo for roles 1
            // and 3. The full message is what reaches the web view.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("docid", value.opt("docid"));
            jsonObject.put("step", value.opt("step"));
            jsonObject.put("page", value.opt("page"));
            jsonObject.put("docType", docType);

            InteractManager client = InteractManager.getInstance();
            if (client.getRole() == 1 || client.getRole() == 3) {
                if (null != docInfo) {
                    docInfo.setStep(jsonObject.optInt("step"));
                }
            }

            // When the page is loaded, the full message is applied on the handler with
            // isFirstEnter. Otherwise it replaces any earlier pending animation, and onPageReady
            // later applies it without isFirstEnter.
            if (webView.isLoadComplete()) {
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        webView.setPPTDocBackground(animationJson, isFirstEnter);
                    }
                });
            } else {
                pendingAnimationData = animationJson;
                Logger3.log(TAG, "==ppt is loading ,PPtAnimation waiting=====");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void receivePageChangeEvent(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger3.log(TAG, "==收到pusher翻页事件通知=====");
        // handlePageChangeData normally runs later on the handler, so the docInfo checked below
        // may still describe the previous document.
        handlePageTurnData(data);

        // pageChangeListener exists only after setDocHistory. For doc type 5, onPageReady runs
        // right away and either applies waiting data or starts painting.
        if (pageChangeListener != null && docInfo != null) {
            if (getDocInfo().getDocType() == 5) {
                pageChangeListener.onPageReady();
            }
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Clears the page state first, then detaches and destroys the web view, recycles the
            // doc view and drops queued handler work. Most public methods use docView or webView
            // without a null check, so they must not be called after this.
            docId = null;
            currentPage = -1;
            waitingPageData = null;
            pendingAnimationData = null;
            pageChangeListener = null;
            if (webView != null) {
                // The web view is taken out of its parent before it is stopped and destroyed.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            docView.recycle();
            if (handler != null) {
                // Passing null removes every pending runnable and message, including queued page
                // changes and drawing.
                handler.removeCallbacksAndMessages(null);
            }
            docView = null;
            webView = null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.handleException(TAG, e);
        }
    }

    /**
     * 重置翻页数据
     */
    public void resetPageChange() {
        // Resets the same page state as release but keeps the views, so the next turn is accepted
        // even for the same doc and page. lastReceiveTime is kept, so turns stamped earlier are
        // still dropped.
        docId = null;
        currentPage = -1;
        waitingPageData = null;
        pendingAnimationData = null;
    }

    /**
     * @param scrollXRate a larger value is from 0.0~1.0
     * @param scrollYRate a larger value is from 0.0~1.0
     */
    public void scrollDocByRate(double scrollXRate, double scrollYRate) {
        if (PatchProxy.proxy(new Object[]{Double.valueOf(scrollXRate), Double.valueOf(scrollYRate)},
                this, changeQuickRedirect, false, 26, new Class[]{double.class, double.class},
                Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "scrollXRate:" + scrollXRate + "  , scrollYRate:" + scrollYRate + ", mDocView.getHeight():" + docView.getHeight());
        // Rates are fractions of the doc view size, and the int cast truncates. For example, rate
        // 0.5 on a doc view 2000 px tall scrolls the web view to y 1000.
        int scrollX = (int) ((docView.getWidth()) * scrollXRate);
        int scrollY = (int) ((docView.getHeight()) * scrollYRate);
        webView.setScrollX(scrollX);
        webView.setScrollY(scrollY);
    }

    /**
     * @param offset ScrollView从顶部到最底部的一个y偏移值
     * @param scrollY scrollY的滚动值
     */
    public void scrollDocToLatest(int offset, int scrollY) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(offset), Integer.valueOf(scrollY)}, this,
                changeQuickRedirect, false, 27, new Class[]{int.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("scrollDocToLatest", "scrollY =" + scrollY);
        if (scrollY <= 0) {
            scrollY = 0;
        }
        int webScrollY = webView.getScrollY();
        // Scrolls only when the target lies outside the visible span from webScrollY to webScrollY
        // plus this view's height, or less than offset below its top. The new position is scrollY
        // minus offset, clamped to 0 and to the doc view height minus this view's height. Example:
        // height 500, webScrollY 0, offset 100 and scrollY 800 give 700, which a 1000 px doc view
        // clamps to 500, animated over 300 ms.
        if (webScrollY > scrollY //顶部在最新scrollY的下方
                || getHeight() + webScrollY < scrollY //底部在最新scrollY的上方
                || (getHeight() + webScrollY >= scrollY && (scrollY - webScrollY) < offset)) {
            scrollY = scrollY - offset;
            if (scrollY < 0) {
                scrollY = 0;
            }
            //到最底部时不能无限制滑动
            if (scrollY > docView.getHeight() - getHeight()) {
                scrollY = docView.getHeight() - getHeight();
            }
            Logger3.log("scrollDocToLatest final", "scrollY =" + scrollY);
            ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY", new int[]{webScrollY, scrollY});
            animator.setDuration(300);
            animator.start();
        }
    }

    /***
     *发送文字
     */
    public void sendDrawText(String docid) {
        if (PatchProxy.proxy(new Object[]{docid}, this, changeQuickRedirect, false, 20,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docView.sendDrawText(docid);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 12,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The color is applied to the web view only, not to this layout.
        webView.setBackgroundColor(color);
    }

    public void setCanScroll(boolean scroll) {
        if (PatchProxy.proxy(new Object[]{new Byte(scroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        canScroll = scroll;
        webView.setCanScroll(scroll);
    }

    public void setColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 34,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docView.setColor(color);
    }

    public void setCurrentPaintTool(int paintTool) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(paintTool)}, this, changeQuickRedirect,
                false, 6, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept here for onInterceptTouchEvent and also passed to the doc view.
        this.paintTool = paintTool;
        docView.setCurrentPaintTool(paintTool);
    }

    /**
     * @param mode   1 正常缩放、2 入满宽
     */
    public void setDocFrame(int width, int height, int mode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height),
                Integer.valueOf(mode)}, this, changeQuickRedirect, false, 51,
                new Class[]{int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Resizes the root layout and passes the size and mode to the doc view. Web view scrolling
        // is switched off whatever canScroll holds, and the new size is reported with the current
        // docId.
        docZoomMode = mode;
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = width;
        params.height = height;
        rootView.setLayoutParams(params);
        docView.setDocFrame(width, height, mode);
        webView.setCanScroll(false);
        if (docSizeChangeListener != null) {
            docSizeChangeListener.docSizeChange(docId, width, height);
        }
    }

    /**
     * @param docMode          为 1 时调用无参的 setDocBackground
     * @param data             翻页事件数据
     * @param isLoadingHistory 是否正在加载历史数据
     */
    public void setDocHistory(int docMode, String data, boolean isLoadingHistory) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(docMode), data, new Byte(isLoadingHistory ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 36,
                new Class[]{int.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // This is the only place that creates pageChangeListener and installs it on the web view,
        // so onPageReady replay depends on calling it first. docMode 1 uses the no-argument
        // background call; other values are passed through. The data is then handled as a received
        // page turn, and with isLoadingHistory true it is held in waitingPageData.
        historyDocMode = docMode;
        this.isLoadingHistory = isLoadingHistory;
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeListener();
        }
        webView.setOnPageChangeListener(pageChangeListener);
        if (docMode == 1) {
            webView.setDocBackground();
        } else {
            webView.setDocBackground(docMode);
        }
        Logger3.log(TAG, "setDocHistory2");
        receivePageChangeEvent(data);
    }

    public void setDocIDListener(DocIdListener docIDListener) {
        this.docIdListener = docIDListener;
    }

    /**
     * 设置当前文档 ID
     */
    public void setDocId(String docId) {
        // docId feeds both the duplicate check in handlePageTurnData and the page filter in
        // handleDrawData.
        this.docId = docId;
    }

    public void setDocPageChangeListener(DocPageChangeListener listener) {
        docPageChangeListener = listener;
    }

    public void setDocSizeChangeListener(DocSizeChangeListener listener) {
        this.docSizeChangeListener = listener;
    }

    /**
     * 设置DP加载回调
     */
    public void setDpListener(DpLoadListener dpListener) {
        this.dpListener = dpListener;
    }

    public void setH5TotlePageListener(DocWebView.H5TotalPageListener totalPageListener) {
        if (PatchProxy.proxy(new Object[]{totalPageListener}, this, changeQuickRedirect, false, 61,
                new Class[]{DocWebView.H5TotalPageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.setH5TotlePageListener(totalPageListener);
    }

    public void setNeedPageChange(boolean needPageChange) {
        this.needPageChange = needPageChange;
    }

    /**
     * 设置是否自己操作
     */
    public void setNoInterceptor(boolean isTeaOperation) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTeaOperation ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 50,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        docView.setNoInterceptor(isTeaOperation);
        Logger3.log(TAG, "setNoInterceptor  one parameter :" + isTeaOperation);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(strokeWidth)}, this, changeQuickRedirect,
                false, 33, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        docView.setStrokeWidth(strokeWidth);
    }

    public void setStudentPermisson(StudentPermissonType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 57,
                new Class[]{StudentPermissonType.class}, Void.TYPE).isSupported) {
            return;
        }
        // setNoInterceptor is skipped once docView is gone, and the trigger setting once webView
        // is gone. A null type changes nothing.
        if (type == StudentPermissonType.NONE) {
            if (docView != null) {
                setNoInterceptor(false);
            }

            if (webView == null) {
                return;
            }
            webView.setTiggerEvent(false);
        } else if (type == StudentPermissonType.DRWA) {
            if (docView != null) {
                setNoInterceptor(true);
            }
            if (webView == null) {
                return;
            }
            webView.setTiggerEvent(false);
        } else if (type == StudentPermissonType.TIGGER) {
            if (docView != null) {
                setNoInterceptor(false);
            }
            if (webView == null) {
                return;
            }
            webView.setTiggerEvent(true);
        }
    }

    public void setTextClickListener(TextClickListener listener) {
        textClickListener = listener;
    }

    /**
     * 设置文本大小
     */
    public void setTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textSize)}, this, changeQuickRedirect,
                false,
                19, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        docView.setTextSize(textSize);
    }

    public void setWhiteBoard(boolean whiteBoard) {
        this.whiteBoard = whiteBoard;
    }

    /**
     * 及时显示文本内容
     */
    public void showInTimeText(String inTimeText) {
        if (PatchProxy.proxy(new Object[]{inTimeText}, this, changeQuickRedirect, false, 18,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        docView.showInTimeText(inTimeText);
    }

    /**
     * js端通知下来，需要发送pusher
     */
    @Override
    public void triggerData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called by the web view. The data is sent as a trigger_operate_message by the static
        // sender.
        sendPPTTriggerPusherEvent(data);
    }

    /**
     * 撤销
     */
    public void undo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        docView.teacherUndo();
    }
}
