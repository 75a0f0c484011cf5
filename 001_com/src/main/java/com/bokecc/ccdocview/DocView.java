/*
 * Shows one document page or whiteboard as an ImageView whose bitmap holds the shapes replayed
 * from DrawInfo, sizes a companion DocWebView and itself to fit the page, and turns local touches
 * into strokes, lines, erasures and text taps sent through InteractManager. Page data arrives
 * through setDocBackground, then setWebViewData or setHistoryData and setDocFrame. These compute
 * drawWidth and drawHeight from the JSON, the view, the stored frame or, for pictures, the
 * intrinsic size reported to ResourceLoadListener, and then push a page_change message to the
 * DocWebView. refreshBitmap repaints the shared drawBitmap for the current PageInfo. Touches are
 * copied into DocMotionEvent and handled by TouchHandler on a HandlerThread, which shares drawPath
 * with onDraw under pathLock and posts UI work back with post.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bokecc.ccdocview.model.DrawInfo;
import com.bokecc.ccdocview.model.PageInfo;
import com.bokecc.glide.load.DataSource;
import com.bokecc.glide.load.HttpException;
import com.bokecc.glide.load.engine.GlideException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DrawData;
import unnamed.DrawPoint;
import unnamed.ImageLoader;
import unnamed.InteractManager;
import unnamed.LabelShape;
import unnamed.Logger3;
import unnamed.ResourceRequestListener;
import unnamed.ResourceTarget;

/**
 * Works with two coordinate systems: the view's own size, and a draw area of drawWidth by
 * drawHeight pixels centered in it. Touch points outside that area end a stroke, and points inside
 * are reported as fractions of the area so receivers can scale them to their own size.
 */
public class DocView extends ImageView {
    private static final String TAG = "DocView";
    /**
     * 当前是否在加载历史数据
     */
    private volatile boolean historyMode = false;
    /**
     * 是否开启无干扰模式
     */
    private boolean noInterceptor = false;
    /**
     * 是否响应手势操作
     */
    private boolean gestureAction = false;
    /**
     * 是否开启实时绘制参数
     */
    private boolean timelyPaint = true;
    /**
     * 实时绘制开启后，绘制点更新消息
     */
    private static final int MSG_DRAW_UPDATE = 2;
    /**
     * 是否正在绘制
     */
    private boolean drawing = false;
    /**
     * 是否使用缩略图坐标
     */
    private boolean useThumbnail = true;
    /**
     * 设备角色
     */
    private int role;
    /**
     * 当前页
     */
    private int pageIndex = -1;
    /**
     * 当前文档id
     */
    private String docId = "WhiteBorad";
    /**
     * 当前文档名字
     */
    private String fileName = "WhiteBorad";
    /**
     * 画笔宽度
     */
    private float strokeWidth = 6;
    /**
     * 颜色值，此值为原始颜色值
     */
    private String colorValue;
    /**
     * Set by setDocBackground from the PageInfo's mode and url. It decides the size rules in
     * rotate and which bitmap mode refreshBitmap uses. Unlike isWhiteboard(), which tests fileName
     * instead.
     */
    private boolean isWhiteBoard = true;
    private Canvas drawCanvas;
    /**
     * Store of received shapes per document and page. recycle sets it to null.
     */
    private DrawInfo drawInfo;
    private int paintTool = Tool_PEN;
    /**
     * Target of drawCanvas and the image this view shows. refreshBitmap reallocates it only when
     * its mode or size changes.
     */
    private Bitmap drawBitmap;
    /**
     * Frame size last passed in through setDocFrame or setWhiteboard. It is the fallback container
     * when the view has not been laid out, and the target size for restoreDocSize.
     */
    private DocSize docSize = new DocSize();
    /**
     * Pixel size of the area strokes are drawn in, kept at the page's aspect ratio inside the
     * available space and centered in the view by TouchHandler.
     */
    private int drawWidth;
    private int drawHeight;
    /**
     * Source page size, taken from the JSON, from the loaded image's intrinsic size, or from the
     * frame itself for a blank whiteboard. Its ratio is what every later refit keeps, and a zero
     * height means unknown, which handleFitWindow and setWhiteboard test.
     */
    private int originalWidth;
    private int originalHeight;
    /**
     * Worker thread and handler for touch processing. dispatchMotionEvent creates both on the
     * first drawing touch, and recycle stops them.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    private Context context;
    private Paint mPaint;
    /**
     * Six hex digits without the leading #. setRolePaint adds the # for Color.parseColor and
     * parses the bare digits to build colorValue.
     */
    private String defaultColorHex = "78a7f5";
    private boolean eraser = false;
    /**
     * In-progress stroke, written by TouchHandler on the worker thread and read by onDraw on the
     * UI thread, so every access goes through pathLock.
     */
    private Path drawPath;
    private final Object pathLock = new Object();
    private float eraserWidth;
    /**
     * Previous touch position in view pixels. The pen uses it as the quadTo control point, and the
     * text tool compares it with the release point to tell a tap from a drag.
     */
    private float lastX;
    private float lastY;
    /**
     * Start of a straight line in view pixels. finishDraw sets startX to -1 so that onDraw stops
     * rebuilding the line.
     */
    private float startX;
    private float startY;
    private float curX;// 直线终点
    private float curY;
    private PageInfo pageInfo;
    private int textSize = 10;
    // 文本坐标
    private float textX;
    private float textY;
    // 点击事件时间
    private long lastClickTime;
    /**
     * Layout mode set by setDocFrame: 1 fits the page into the frame, 2 keeps the frame width and
     * scrolls. With 0, whiteboards and docType 5 or 6 pages take the view's own size.
     */
    private int docMode;
    private String picUrl;
    private boolean isScrollMode;
    /**
     * Image load failures for the current picUrl. handleWebViewImage resets it and onLoadFailed
     * counts it up.
     */
    private int retryCount;
    /**
     * Size and mode of the current drawBitmap. bitmapMode is 1 for a whiteboard bitmap, 2 for a
     * picture bitmap and 0 before the first one.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private DocWebView docWebView;
    /**
     * True after setDocBackground switches to a docId different from the previous call. It makes
     * ResourceLoadListener resize the layout for the new document.
     */
    private boolean docChanged;
    private String lastDocId;
    private int bitmapMode;
    private JSONObject pageJson;
    private SizeChangeListener sizeChangeListener;
    /**
     * hasPendingDraw, drawOnceEnabled and drawOnceInfo together let refreshBitmap keep the
     * existing pixels and pass one received shape to DrawInfo, instead of clearing and passing
     * null.
     */
    private boolean hasPendingDraw;
    private boolean drawOnceEnabled;
    private boolean pptBackground = false;
    /**
     * Id of the stroke being drawn. startDraw builds it as the pusher user id followed by the
     * current milliseconds, and it is attached to every point and label sent afterwards.
     */
    private String drawId;
    private String pendingDrawId;
    private String inTimeText;
    private TextClickListener textClickListener;
    private TouchHandler touchHandler;
    private DrawInfo.DrawShape drawOnceInfo;
    /**
     * Values of paintTool. Only PEN, FLUORESCENT_PEN, STRAIGHT_LINE and TEXT queue touches for
     * drawing in onTouchEvent, and MOVE hands touches to the ImageView's default handling.
     */
    public static final int Tool_TRIGGER = 0;
    public static final int Tool_PEN = 1; // 画笔
    public static final int Tool_TEXT = 2; // 文字
    public static final int Tool_DELETE = 3;
    public static final int TOOL_FLUORESCENT_PEN = 4;// 荧光笔
    public static final int Tool_ALBUM = 5;
    public static final int Tool_UNDO = 6;// 撤销
    public static final int TOOL_STRAIGHT_LINE = 7;// 直线绘制
    public static final int Tool_MOVE = 8;// 移动

    /**
     * Alpha out of 255 applied to the paint for the fluorescent pen, a little under half opacity.
     */
    private static final int FLUORESCENT_ALPHA = 125;// 荧光笔的透明度
    private static final String EXCEPTION_TAG = "DocView-exception-";

    /**
     * Called on the UI thread when the text tool sees a quick tap inside the draw area.
     */
    protected interface TextClickListener {
        void onClick();
    }

    /**
     * Told by applyDocSize of each layout resize. oldW and oldH carry docSize at that moment,
     * which setDocFrame and handleFitWindow have already set to the new frame.
     */
    public interface SizeChangeListener {
        void onSizeChange(int w, int h, int oldW, int oldH);
    }

    /**
     * Sets up an anti-aliased, round-capped stroke paint. drawCanvas only gets a bitmap once
     * refreshBitmap succeeds with a positive size.
     */
    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        drawCanvas = new Canvas();
        drawInfo = new DrawInfo(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Tests fileName rather than the isWhiteBoard field, so the result follows the last name set,
     * not the page url.
     */
    public boolean isWhiteboard() {
        boolean isWhiteboard = fileName.equals("WhiteBorad");
        log("---isWhiteboard:" + isWhiteboard);
        return isWhiteboard;
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener =  sizeChangeListener;
    }

    /**
     * Recomputes the draw area for an orientation change and repaints. The horizontal case fits
     * the current draw ratio into a box whose width is Logger3's screen height and whose height is
     * its screen width. For example, a reported 1080 by 1920 screen and a 1000 by 500 area give
     * ratios 1.78 against 2.0, so the width becomes 1920 and the height 960. The other case refits
     * the original page ratio into docSize, and a whiteboard takes the whole box in either case.
     */
    public void rotate(boolean horizontal) {
        disableDrawOnce();
        log("---begin rotate---");
        if (horizontal) {
            float screenH2WRatio = (float) (Logger3.getScreenHeight() * 1.0 / Logger3.getScreenWidth());
            float originalRatio = (float) (drawWidth * 1.0 / drawHeight);
            if (screenH2WRatio >= originalRatio) {
                drawHeight = Logger3.getScreenWidth();
                drawWidth = (int) (drawHeight * originalRatio);
            } else {
                drawWidth = Logger3.getScreenHeight();
                drawHeight = (int) (drawWidth / originalRatio);
            }
            if (isWhiteBoard) {
                drawWidth = Logger3.getScreenHeight();
                drawHeight = Logger3.getScreenWidth();
            }
        } else {
            int screenWidth = docSize.width;
            int screenHeight = docSize.height;
            float originalRatio = (float) (originalWidth * 1.0 / originalHeight);
            float screenH2WRatio = (float) (screenWidth * 1.0 / screenHeight);
            if (screenH2WRatio >= originalRatio) {
                drawHeight = screenHeight;
                drawWidth = (int) (drawHeight * originalRatio);
            } else {
                drawWidth = screenWidth;
                drawHeight = (int) (drawWidth / originalRatio);
            }
            if (isWhiteBoard) {
                drawHeight = screenHeight;
                drawWidth = screenWidth;
            }
        }
        refreshBitmap();
    }

    /**
     * Stores the page size and fits it into the view by aspect ratio: a relatively wider view lets
     * the height fill it, otherwise the width does. For a 1000 by 500 view, a 1600 by 400 page
     * gives 1000 by 250 and a 400 by 400 page gives 500 by 500. A zero height on either side
     * leaves a zero dimension, which refreshBitmap refuses.
     */
    private void calculateSize(int originalWidth, int originalHeight) {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;

        float BG2WRatio = (float) (getWidth() * 1.0 / getHeight());
        float originalRatio = (float) (originalWidth * 1.0 / originalHeight);
        if (BG2WRatio >= originalRatio) {
            drawHeight = getHeight();
            drawWidth = (int) (drawHeight * originalRatio);
        } else {
            drawWidth = getWidth();
            drawHeight = (int) (drawWidth / originalRatio);
        }

        log("---calculateSize--originalWidth:" + this.originalWidth + "  originalHeight:" + this.originalHeight + "; drawWidth:" + drawWidth + "  drawHeight:" + drawHeight);
    }

    /**
     * Adds each element's "data" field, itself a JSON string, to drawInfo, skipping type 12
     * entries and entries that fail to parse. After each added entry, if PageInfo is missing or is
     * not the current page and docId, the method returns and later entries are dropped. Nothing is
     * repainted here.
     */
    public void drawContent(JSONArray array) {
        log("call method drawContent(JSONArray)");
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                JSONObject json = new JSONObject(obj.getString("data"));
                int type = json.getInt("type");
                if (type == 12) continue;
                drawInfo.addDrawInfo(json);
                if (pageInfo == null || pageInfo.getPageIndex() != pageIndex || !pageInfo.getDocId().equals(docId)) {
                    log("===pageInfo==" + pageInfo);
                    if (pageInfo != null) {
                        log("===currentPage==" + pageIndex + "=====currentDocId===" + docId);
                        log("===pageInfo.getPageIndex()==" + pageInfo.getPageIndex() + "====pageInfo.getDocId()===" + pageInfo.getDocId());
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one shape. When its docid and page match the shown ones, the returned shape is kept as
     * the pending draw-once shape; a non-matching page or a null shape clears any pending one. A
     * null json changes nothing.
     */
    public void drawContent(JSONObject json) {
        log("---drawContent---");
        if (json != null) {
            int page = json.optInt("page");
            String docid = json.optString("docid");
            DrawInfo.DrawShape drawShape = drawInfo.addDrawInfo(json);
            if (TextUtils.equals(docId, docid) && page == pageIndex) {
                this.drawOnceInfo = drawShape;
                this.hasPendingDraw = drawShape != null;
            } else {
                this.drawOnceInfo = null;
                this.hasPendingDraw = false;
            }
        }

    }

    public void drawContent(String path, Map headers) {
        drawInfo.addDrawInfo(path, headers);
    }

    public Map<Integer, List<DrawInfo.DrawShape>> getCurrentData() {
        return drawInfo.getCurrentData(docId);
    }

    /**
     * Handles a live page change. The page size feeds calculateSize. A mode 0 page whose url is
     * "#" is a whiteboard, sized from the view when docMode is 0 or from the stored frame
     * otherwise, and is sent as a page_change message; every other page goes through
     * handleWebViewImage. The passed json is changed in place, with its width and height
     * overwritten. Showing the web view and setting FIT_CENTER is posted so it runs on the UI
     * thread.
     */
    public void setWebViewData(JSONObject json) {
        log("--setWebViewData==");
        try {
            historyMode = false;
            String url = json.optString("url");
            final int originalWidth = json.optInt("width");
            final int originalHeight = json.optInt("height");

            calculateSize(originalWidth, originalHeight);
            int mode = json.optInt("mode");
            if (mode == 0) {
                if (url.equals("#")) {
                    log("---webview data whiteboard---");
                    if (docMode == 0) {
                        drawWidth = getWidth();
                        drawHeight = getHeight();
                        json.put("width", drawWidth);
                        json.put("height", drawHeight);
                    } else {
                        restoreDocSize();
                        json.put("width", docSize.width);
                        json.put("height", docSize.height);
                    }
                    JSONObject obj = new JSONObject();
                    obj.put("action", "page_change");
                    obj.put("value", json);
                    obj.put("time", System.currentTimeMillis());
                    docWebView.setPPTBackground(obj, pptBackground);
                } else {
                    log("--webview data is pic---");
                    handleWebViewImage(json, false);
                }
            } else {
                log("---webview data---" + (mode == 2 ? "Speed  document" : "Non-speed document") + mode);
                handleWebViewImage(json, false);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    docWebView.setVisibility(VISIBLE);
                    setScaleType(ScaleType.FIT_CENTER);
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same branching as setWebViewData, for replayed pages. It sets historyMode so image loads
     * report through setDocHistory. A missing url or mode throws from getString or getInt and is
     * only logged. The whiteboard branch hands the page json itself to setDocHistory.
     */
    public void setHistoryData(JSONObject json) {
        try {
            log("==setHistoryData==");
            historyMode = true;

            String url = json.getString("url");
            int originalWidth = json.optInt("width");
            int originalHeight = json.optInt("height");
            int mode = json.getInt("mode");

            calculateSize(originalWidth, originalHeight);
            if (mode == 0 && url.equals("#")) {
                if (docMode == 0) {
                    drawWidth = getWidth();
                    drawHeight = getHeight();
                    json.put("width", drawWidth);
                    json.put("height", drawHeight);
                } else {
                    restoreDocSize();
                    json.put("width", docSize.width);
                    json.put("height", docSize.height);
                }
                JSONObject obj = new JSONObject();
                obj.put("action", "page_change");
                obj.put("value", json);
                obj.put("time", System.currentTimeMillis());
                docWebView.setDocHistory(json);
            } else {
                handleWebViewImage(json, true);
            }
        } catch (Exception e) {
            Logger3.handleException("DocView-exception-", e);
        }
    }

    public void handleWebViewImage(JSONObject json, boolean isHistory) {
        try {
            log("-----handleWebViewImage---");
            // Marks the page change as unfinished before any asynchronous load starts.
            docWebView.setPageChangeComplete(false);
            String url = json.optString("url");
            final int docType = json.optInt("docType");
            if (url.startsWith("http:")) {
                url = url.replace("http:", "https:");
            } else if (!url.startsWith("https:")) {
                url = "https:" + url;
            }
            retryCount = 0;
            picUrl = url;
            pageJson = json;

            if (docType == 5 || docType == 6) {
                if (docMode == 0) {
                    drawWidth = getWidth();
                    drawHeight = getHeight();
                } else {
                    restoreDocSize();
                }

                JSONObject data = new JSONObject();
                data.put("action", "page_change");
                data.put("value", json);
                data.put("time", System.currentTimeMillis());
                if (isHistory) {
                    docWebView.setDocHistory(data);
                } else {
                    docWebView.setPPTBackground(data, pptBackground);
                }
            } else {
                getPicSize();
            }
        } catch (Exception e) {
            Logger3.handleException("DocView", e);
        }
    }

    /**
     * Preloads picUrl only to learn its size. The listener captures pageJson and historyMode as
     * they are when this runs, so a retry posted later uses the values current at that time.
     */
    private void getPicSize() {
        ImageLoader.with(context)
           .load(picUrl)
           .listener(new ResourceLoadListener(pageJson, historyMode))
           .preload();
    }

    /**
     * Sends a clear for the current file, page and document through InteractManager without
     * touching local shapes. Any exception is logged, not thrown.
     */
    public void clear() {
        try {
            InteractManager.getInstance().clear(fileName, pageIndex, docId, pendingDrawId);
        } catch (Exception e) {
            Logger3.handleException(TAG, e);
        }
    }

    /**
     * Clears every local shape and sends a clear for the current page with a null draw id. After
     * recycle has nulled drawInfo, neither happens. The bitmap is not repainted here.
     */
    public void clearAll() {
        if (drawInfo != null) {
            drawInfo.clearAll();
            InteractManager.getInstance().clear(fileName, pageIndex, docId, null);
        }
    }

    @Deprecated
    public void clearAllCallBack() {
        clearCallBack();
    }

    /**
     * Empties drawInfo and posts a task that shows the existing bitmap again unless the page is in
     * SDK mode. pageInfo must be set by the time that task runs.
     */
    @Deprecated
    public void clearCallBack() {
        post(new Runnable() {

            @Override
            public void run() {
                if (!pageInfo.isUseSDK()) setImageBitmap(drawBitmap);
            }
        });
        if (drawInfo != null) {
            drawInfo.clearAll();
        }
    }

    /**
     * Drops all local shapes and repaints through refreshBitmap, without sending anything.
     */
    public void clearLocalDraw() {
        Logger3.log(TAG, "clearLocalDraw");
        if (drawInfo != null) {
            drawInfo.clearAll();
        }
        refreshBitmap();
    }

    /**
     * Only records the file, page and document used for sending and for page checks. Nothing is
     * resized or repainted.
     */
    public void setDocBackground(String docType, int pageIndex, String docId, String fileName) {
        this.fileName = fileName;
        this.docId = docId;
        this.pageIndex = pageIndex;
    }

    /**
     * Switches to a new page. The live path is wiped under pathLock, draw-once and any active
     * stroke are cancelled, and docChanged records whether docId differs from the previous call.
     * Doc modes 1 and 2 are never whiteboards, even with a "#" url; otherwise "#" means whiteboard
     * and any other url means picture. Sizes are left to setWebViewData, setHistoryData or
     * setDocFrame.
     */
    public void setDocBackground(final PageInfo info) {
        synchronized (pathLock) {
            if (drawPath != null) {
                drawPath.reset();
            }
        }
        disableDrawOnce();
        log("--setDocBackground——");
        drawing = false;
        pageInfo = info;
        pageIndex = info.getPageIndex();
        docId = info.getDocId();
        fileName = info.getFileName();
        docChanged = !TextUtils.equals(lastDocId, docId);
        lastDocId = docId;
        if (info.getDocMode() == 1 || info.getDocMode() == 2) {
            isWhiteBoard = false;
            log("docMode" + info.getDocMode());
        } else if ("#".equals(info.getPageUrl())) {
            isWhiteBoard = true;
            log("whiteboard mode");
        } else {
            log("pic mode");
            isWhiteBoard = false;
        }
    }

    /**
     * Applies an outer frame of width by height. Mode 1 fits the page inside it through
     * handleFitWindow. Mode 2 keeps the width and derives the height from the current draw ratio,
     * so a 1000 by 500 area in an 800 wide frame becomes 800 by 400; when isWhiteboard() holds,
     * the frame size is used as is. Any other mode only records docMode and the scroll flag.
     */
    public void setDocFrame(int width, int height, int mode) {
        Logger3.loge(TAG, "width:" + width + ", height:" + height + ", mode:" + mode);
        disableDrawOnce();
        docMode = mode;
        isScrollMode = docMode == 2;
        if (docWebView != null) {
            docWebView.setCanScroll(isScrollMode);
        }
        if (mode == 1) {
            handleFitWindow(width, height);
        } else if (mode == 2) {
            // A blank PageInfo lets refreshBitmap call startDrawing even before any
            // setDocBackground.
            if (pageInfo == null) {
                pageInfo = new PageInfo();
            }
            if (!isWhiteboard()) {
                docSize.width = width;
                docSize.height = height;
                float drawWindowRatio = (float) (drawWidth * 1.0 / drawHeight);
                drawWidth = width;
                drawHeight = (int) (drawWidth / drawWindowRatio);
                applyDocSize(width, drawHeight);
                log("mode==2 isWhiteboard:false,drawWidth:" + drawWidth + ",drawHeight:" + drawHeight);
            } else {
                docSize.width = width;
                docSize.height = height;
                drawWidth = width;
                drawHeight = height;
                applyDocSize(width, height);
                log("mode==2  isWhiteboard:true,drawWidth:" + drawWidth + ",drawHeight:" + drawHeight);
            }
            log("setDocFrame");
            refreshBitmap();
        }
    }

    /**
     * Fits the page into a frame. With a known original size the ratio decides, as in
     * calculateSize, so a 2000 by 1000 page in a 1000 by 600 frame gives 1000 by 500. With no
     * original size and no earlier frame, the frame becomes both the original and the draw size.
     * Layout and bitmap are only updated after a fit or when the width is zero; a first
     * blank-whiteboard frame of nonzero width only records sizes.
     */
    private void handleFitWindow(int width, int height) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        log("==setWhiteboard==width:" + width + ", getWidth:" + getWidth() + ",height:" + height + ", getHeight:" + getHeight() + ", isWhiteBoard:" + isWhiteBoard);
        boolean scaled = false;

        // 已经有原始尺寸的情况下，按原始尺寸与控件尺寸重新计算。
        if (originalHeight > 0) {
            float ratio = (float) (originalWidth * 1.0 / originalHeight);
            log("handleFitWindow-- [" + width + "," + height + "] original [" + originalWidth + ", " + originalHeight + "]");
            if ((float) (width * 1.0 / height) >= ratio) {
                drawHeight = height;
                drawWidth = (int) (drawHeight * ratio);
            } else {
                drawWidth = width;
                drawHeight = (int) (drawWidth / ratio);
            }
            scaled = true;
        } else if (docSize.width == 0) {
            // 空白白板的情况下，原始宽高按传入设置
            originalWidth = width;
            originalHeight = height;
            drawHeight = height;
            drawWidth = width;
        }
        docSize.width = width;
        docSize.height = height;

        if (scaled || width == 0) {
            disableDrawOnce();
            log("handleFitWindow--setDocRealSize [" + drawWidth + "," + drawHeight + "]");
            applyDocSize(drawWidth, drawHeight);
            refreshBitmap();
        }
    }

    /**
     * Resizes for a new frame. When a different frame was set before and the original size is
     * known, the page ratio is kept inside the new frame; otherwise, as on the first call, the
     * frame becomes the original and draw size. A whiteboard call whose current page has docId
     * "WhiteBorad" gets a fresh PageInfo. Unlike handleFitWindow, layout params are left alone and
     * only the bitmap is redrawn.
     */
    public void setWhiteboard(int width, int height, boolean isWhiteboard) {
        log("==setWhiteboard==width:" + width + ", getWidth:" + getWidth() + ",height:" + height + ", getWidth:" + getHeight() + ", isWhiteBoard:" + isWhiteboard);

        if (docSize.width != 0
                && (docSize.width != width || docSize.height != height)
                && originalHeight > 0) {
            float ratio = (float) (originalWidth * 1.0 / originalHeight);
            if ((float) (width * 1.0 / height) >= ratio) {
                drawHeight = height;
                drawWidth = (int) (drawHeight * ratio);
            } else {
                drawWidth = width;
                drawHeight = (int) (drawWidth / ratio);
            }
        } else {
            originalWidth = width;
            originalHeight = height;
            drawHeight = height;
            drawWidth = width;
        }
        docSize.width = width;
        docSize.height = height;

        if (pageInfo != null) {
            if (isWhiteboard && pageInfo.getDocId().equals("WhiteBorad")) {
                pageInfo = new PageInfo();
            }
        } else {
            pageInfo = new PageInfo();
        }
        disableDrawOnce();
        refreshBitmap();
    }

    /**
     * Keeps the base width. The fluorescent pen paints three times wider, so 6 gives an 18 pixel
     * stroke, while sent data still carries the base width.
     */
    public void setStrokeWidth(float strokeWidth) {
        log("setStrokeWidth:" + strokeWidth);
        this.strokeWidth = strokeWidth;
        if (paintTool == TOOL_FLUORESCENT_PEN) {
            mPaint.setStrokeWidth(strokeWidth * 3);
        } else {
            mPaint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Role 0 gets a fixed color and every other role the default. colorValue holds the same color
     * as a decimal string for sending. updatePaintStyle runs last because Paint.setColor also sets
     * alpha, which would otherwise drop the fluorescent transparency.
     */
    public void setRolePaint(int role) {
        this.role = role;
        String colorStr = "#" + defaultColorHex;
        if (role == 0) {
            colorStr = "#e33423";
            colorValue = String.valueOf(Integer.parseInt("e33423", 16));
            mPaint.setColor(Color.parseColor(colorStr));
        } else if (role == 1) {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            mPaint.setColor(Color.parseColor(colorStr));
        } else {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            mPaint.setColor(Color.parseColor(colorStr));
        }
        updatePaintStyle();
    }

    /**
     * Same color choice as setRolePaint, plus the flag that makes onTouchEvent treat touches as
     * drawing input when true.
     */
    public void setTouchInterceptor(boolean isNoInterceptor, int role) {
        log("setTouchInterceptor isNoInterceptor:" + isNoInterceptor + "  , role=" + role);
        noInterceptor = isNoInterceptor;
        this.role = role;

        String colorStr = "#" + defaultColorHex;
        if (role == 0) {
            colorStr = "#e33423";
            colorValue = String.valueOf(Integer.parseInt("e33423", 16));
            mPaint.setColor(Color.parseColor(colorStr));
        } else if (role == 1) {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            mPaint.setColor(Color.parseColor(colorStr));
        } else {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            mPaint.setColor(Color.parseColor(colorStr));
        }
        updatePaintStyle();
    }

    public void setNoInterceptor(boolean isNoInterceptor) {
        noInterceptor = isNoInterceptor;
        log("setNoInterceptor  one parameter :" + isNoInterceptor);
    }

    /**
     * Expects "#rrggbb": the digits after # become colorValue in decimal, so "#ff0000" is sent as
     * "16711680". An "#aarrggbb" string with alpha above 7f overflows parseInt and throws
     * NumberFormatException before the paint changes.
     */
    public void setColor(String colorStr) {
        log("setColor color:" + colorStr);
        colorValue = String.valueOf(Integer.parseInt(colorStr.substring(1), 16));
        mPaint.setColor(Color.parseColor(colorStr));
        updatePaintStyle();
    }

    /**
     * @param colorInt 画笔颜色值
     * @param colorStr 上报的颜色值
     */
    public void setColor(int colorInt, int colorStr) {
        log("setColor :color" + colorInt + ",  colorStr:" + colorStr);
        // The drawn and reported colors may differ; the reported one is the decimal text of
        // colorStr, the same form the other setters produce.
        colorValue = Integer.toString(colorStr);
        mPaint.setColor(colorInt);
        updatePaintStyle();
    }

    /**
     * Eraser width is a 200th of the frame width in whole pixels, because the division is on ints,
     * so a 1080 frame gives 5. It is fixed when the eraser is turned on, so a later frame change
     * keeps the old width until this is called again.
     */
    public void setEraser(boolean isEraser) {
        log("setEraser isEraser:" + isEraser);
        eraser = isEraser;
        if (eraser) eraserWidth = docSize.width / 200;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 重置绘制状态
     */
    public void reset() {
        // Only clears the stroke flag. The path and point list stay, and a running flush loop
        // keeps rescheduling but stops sending.
        drawing = false;
    }

    /**
     * Returns the source page size, not the drawn size.
     */
    public int getDocWidth() {
        return originalWidth;
    }


    public int getDocHeight() {
        return originalHeight;
    }

    /**
     * Reapplies width and alpha for the new tool; the color is kept.
     */
    public void setCurrentPaintTool(int currentPaintTool) {
        this.paintTool = currentPaintTool;
        updatePaintStyle();
    }

    /**
     * 恢复最原始的docSize
     */
    private void restoreDocSize() {
        // Treats the stored frame as the page itself: the original and draw sizes both become
        // docSize, and the layout is resized to it.
        int width = docSize.width;
        originalWidth = width;
        int height = docSize.height;
        originalHeight = height;
        drawWidth = width;
        drawHeight = height;
        applyDocSize(width, height);
    }

    /**
     * Sets width and height on the DocWebView's and this view's layout params and reapplies them
     * so a relayout is requested, then tells the size listener. A missing DocWebView is skipped.
     * Missing layout params on this view throw and are only logged, and the listener is then not
     * told.
     */
    private void applyDocSize(int width, int height) {
        try {
            if (docWebView != null) {
                docWebView.getLayoutParams().width = width;
                docWebView.getLayoutParams().height = height;
                docWebView.setLayoutParams(docWebView.getLayoutParams());
            }
            ViewGroup.LayoutParams layoutParams1 = getLayoutParams();
            layoutParams1.width = width;
            layoutParams1.height = height;
            setLayoutParams(layoutParams1);
            if (sizeChangeListener != null) {
                sizeChangeListener.onSizeChange(width, height, docSize.width, docSize.height);
            }
        } catch (Exception e) {
            Logger3.handleException(TAG, e);
            Logger3.log(TAG, "mDocWebView cannot be null");
        }
    }

    private void resizeLayout(int docWidth, int docHeight) {
        try {
            docWebView.getLayoutParams().width = docWidth;
            docWebView.getLayoutParams().height = docSize.height;
            ViewGroup.LayoutParams layoutParams1 = getLayoutParams();
            layoutParams1.width = docWidth;
            layoutParams1.height = docHeight;
        } catch (Exception e) {
            Logger3.handleException(TAG, e);
            Logger3.log(TAG, "mDocWebView cannot be null");
        }
    }

    /**
     * 切换画笔时更新画笔样式
     */
    private void updatePaintStyle() {
        // 获取当前为荧光笔时，更新画笔宽度重置为粗笔即3倍strokeWidth并设置透明度
        if (paintTool == TOOL_FLUORESCENT_PEN) {
            mPaint.setStrokeWidth(strokeWidth * 3);
            mPaint.setAlpha(FLUORESCENT_ALPHA);
        } else {
            // Every other tool gets the base width and full opacity back.
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setAlpha(255);
        }
    }

    // 上报时按当前工具区分的推送类型
    private int getPusherType() {
        // Maps the current tool to the type code attached to sent data: 13 for the fluorescent
        // pen, 11 for a straight line, 5 for text, and 2 for everything else, including the pen.
        int pusherType = 2;
        if (paintTool == TOOL_FLUORESCENT_PEN) {
            pusherType = 13;
        } else if (paintTool == TOOL_STRAIGHT_LINE) {
            pusherType = 11;
        } else if (paintTool == Tool_TEXT) {
            pusherType = 5;
        }
        return pusherType;
    }

    /**
     * Copies the page context and stroke settings into a DrawData before sending. The type code
     * comes from the current tool, not from a parameter.
     */
    private void applyDrawParams(DrawData drawData, String fileName, int pageIndex, String docId, int drawWidth,
                                 int drawHeight, String colorValue, float strokeWidth, String drawId) {
        drawData.setPusherType(getPusherType());
        drawData.setCurrentFileName(fileName);
        drawData.setCurrentPage(pageIndex);
        drawData.setCurrentDocId(docId);
        drawData.setDrawWidth(drawWidth);
        drawData.setDrawHeight(drawHeight);
        drawData.setCurrentColor(colorValue);
        drawData.setCurrentSize(strokeWidth);
        drawData.setCurrentDrawId(drawId);
    }

    public void showInTimeText(String text) {
        inTimeText = text;
        invalidate();
    }

    /**
     * Draws the ImageView content first, which is drawBitmap with the replayed shapes, then the
     * live stroke on top. For a straight line, the path is rebuilt on each frame from the start
     * point to the latest point while startX is not negative. Nothing live is shown in eraser
     * mode.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        log("======onDraw=======");
        try {
            synchronized (pathLock) {
                if (!eraser && drawPath != null) {
                    // 直线绘制
                    if (paintTool == TOOL_STRAIGHT_LINE && startX >= 0) {
                        drawPath.reset();
                        drawPath.moveTo(startX, startY);
                        drawPath.lineTo(curX, curY);
                    }
                    canvas.drawPath(drawPath, mPaint);
                }
            }
        } catch (Exception e) {
            Logger3.handleException(TAG, e);
        }
    }

    /**
     * Sets the companion DocWebView. Page, size and error messages go to it, and setWebViewData,
     * setHistoryData and the image callbacks use it without a null check, so it must be set before
     * page data arrives.
     */
    public void setDocWebViewSetVisibility(DocWebView view) {
        docWebView = view;
    }

    /**
     * Repaints the current page into drawBitmap. A new ARGB_4444 bitmap is made only when
     * switching between whiteboard and picture mode or when the draw size changes. Unless
     * draw-once is on, the bitmap is cleared and startDrawing gets null; with draw-once on, the
     * old pixels stay and drawOnceInfo is passed along. Non-positive sizes are refused before
     * allocation, since createBitmap throws on them.
     */
    private void refreshBitmap() {
        log("宽高 drawWidth=" + drawWidth + ",drawHeight=" + drawHeight);
        if (drawWidth <= 0 || drawHeight <= 0) {
            Logger3.log(TAG, "setWhiteboard width or height error!!");
            log("startDrawing setWhiteboard width or height error!!");
            return;
        }
        try {
            if (isWhiteBoard) {
                if (bitmapMode != 1 || bitmapWidth != drawWidth || bitmapHeight != drawHeight) {
                    log("===whiteboard==Bitmap.createBitmap====");
                    drawBitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_4444);
                    drawCanvas.setBitmap(drawBitmap);
                    setBackgroundColor(Color.argb(0, 255, 255, 255));
                }
                bitmapMode = 1;
                bitmapWidth = drawWidth;
                bitmapHeight = drawHeight;
            } else {
                if (bitmapMode != 2 || bitmapWidth != drawWidth || bitmapHeight != drawHeight) {
                    bitmapWidth = drawWidth;
                    bitmapHeight = drawHeight;
                    log("==pic===Bitmap.createBitmap===drawWidth=" + drawWidth + ", drawHeight=" + drawHeight);
                    drawBitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_4444);
                    drawCanvas.setBitmap(drawBitmap);
                }
                bitmapMode = 2;
            }
            if (!drawOnceEnabled) {
                drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            if (drawInfo != null && pageInfo != null) {
                if (!drawOnceEnabled) {
                    // Without draw-once the saved shape is dropped. The flag itself is not reset
                    // here, so draw-once stays on until disableDrawOnce runs.
                    drawOnceInfo = null;
                }
                drawInfo.startDrawing(pageInfo, drawCanvas, drawWidth, drawHeight, drawOnceInfo);
            }
            setImageBitmap(drawBitmap);
        } catch (Exception e) {
            Logger3.handleException(EXCEPTION_TAG, e);
        }

    }

    private void log(String msg) {
        Logger3.log(TAG, msg);
    }

    /**
     * Turns draw-once off and forgets the shape, so the next refreshBitmap clears the bitmap and
     * passes null. The resize paths call this because a new or resized bitmap starts blank and
     * needs the whole page.
     */
    public void disableDrawOnce() {
        this.drawOnceEnabled = false;
        this.drawOnceInfo = null;
    }

    public void setGestureAction(boolean gestureAction) {
        log("setGestureAction isGesture=" + gestureAction);
        this.gestureAction = gestureAction;
    }

    /**
     * Turns draw-once on only when drawContent(JSONObject) left a shape for the shown page;
     * otherwise it stays off. hasPendingDraw is changed only by drawContent(JSONObject), not here
     * or in disableDrawOnce.
     */
    public void enableDrawOnce() {
        this.drawOnceEnabled = this.hasPendingDraw;
        if (!this.drawOnceEnabled) {
            // Disable draw once
            this.drawOnceInfo = null;
        }
    }

    /**
     * Queues a touch for the worker thread, creating the thread and handler on first use. Only the
     * action and coordinates are copied into a DocMotionEvent, so the worker never holds the
     * framework's MotionEvent, which may be reused after onTouchEvent returns. Messages with what
     * 0 are touches, which the handler tells apart from the periodic MSG_DRAW_UPDATE.
     */
    private void dispatchMotionEvent(MotionEvent event) {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("handlerThread");
            handlerThread.start();
            touchHandler = new TouchHandler();
            handler = new Handler(handlerThread.getLooper(), new TouchHandler());
        }
        Message message = Message.obtain();
        message.what = 0;
        message.obj = new DocView.DocMotionEvent(event.getAction(), event.getX(), event.getY());
        handler.sendMessage(message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * When noInterceptor is set, touches are drawing input. Gesture mode returns false so the
     * touch is left for parent views, the move tool gets the ImageView's default handling, and the
     * four drawing tools are queued to the worker; any other tool is swallowed. Otherwise the live
     * path is wiped, unless a gesture is in progress, and default handling follows. Every touch
     * updates lastClickTime first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger3.log(TAG, "onTouchEvent:isNoInterceptor:" + noInterceptor);
        lastClickTime = System.currentTimeMillis();
        if (noInterceptor) {
            if (gestureAction) {
                return false;
            } else if (paintTool == Tool_MOVE) {
                return super.onTouchEvent(event);
            } else if (paintTool == Tool_PEN || paintTool == TOOL_FLUORESCENT_PEN || paintTool == TOOL_STRAIGHT_LINE || paintTool == Tool_TEXT) {
                dispatchMotionEvent(event);
                return true;
            }
            return true;
        } else {
            synchronized (pathLock) {
                if (!gestureAction && drawPath != null) {
                    drawPath.reset();
                }
            }
            return super.onTouchEvent(event);
        }
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * Sends a text label at the position of the last text-tool tap, stored as fractions of the
     * draw area with zero size. It carries the current text size, draw size and stroke settings,
     * and reuses the drawId made for that tap.
     */
    public void sendDrawText(String text) {
        LabelShape labelShape = new LabelShape();
        labelShape.setLabel(text);
        labelShape.setX(textX);
        labelShape.setY(textY);
        labelShape.setWidth(0f);
        labelShape.setHeight(0f);
        labelShape.setPpt_width(drawWidth);
        labelShape.setPpt_Height(drawHeight);
        labelShape.setTextSize(textSize);
        applyDrawParams(labelShape, fileName, pageIndex, docId, drawWidth, drawHeight, colorValue, strokeWidth, drawId);
        InteractManager.getInstance().sendDrawData(labelShape);
    }

    /**
     * Removes queued messages, quits the worker thread, and releases and nulls drawInfo. An
     * exception at any step is logged and skips the steps after it. handlerThread stays non-null,
     * so dispatchMotionEvent does not create a new thread afterwards.
     */
    public void recycle() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (handlerThread != null) {
                handlerThread.quit();
            }
            if (drawInfo != null) {
                drawInfo.release();
                drawInfo = null;
            }
            if (touchHandler != null) {
                touchHandler.clear();
            }
        } catch (Exception e) {
            Logger3.handleException("DocView-exception-", e);
        }
    }

    /**
     * When on, a pen stroke is also sent in batches every 100 ms while drawing, not only when it
     * ends. The value is read at each stroke start.
     */
    public void setTimelyPaint(boolean timelyPaint) {
        this.timelyPaint = timelyPaint;
    }

    public boolean isTimelyPaint() {
        return timelyPaint;
    }

    /**
     * Chooses whether image pages report the fitted draw size or the image's own pixel size to the
     * DocWebView.
     */
    public void setUseThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
    }

    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    /**
     * Repaints only when PageInfo is set and matches the current page index and docId.
     */
    public void startDrawPaint() {
        if (pageInfo == null || pageInfo.getPageIndex() != pageIndex || !pageInfo.getDocId().equals(docId)) {
            log("===pageInfo==" + pageInfo);
            if (pageInfo != null) {
                log("===currentPage==" + pageIndex + "=====currentDocId===" + docId);
                log("===pageInfo.getPageIndex()==" + pageInfo.getPageIndex() + "====pageInfo.getDocId()===" + pageInfo.getDocId());
            }
            return;
        }
        refreshBitmap();
    }

    /**
     * Clears only the current page's local shapes and sends a clear for it. The bitmap reset is
     * posted and skipped in SDK mode, and pageInfo must be set when that task runs.
     */
    @Deprecated
    public void stopLiveClearDraw() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!pageInfo.isUseSDK()) setImageBitmap(drawBitmap);
            }
        });
        if (drawInfo != null) {
            drawInfo.clear(pageIndex);
            InteractManager.getInstance().clear(fileName, pageIndex, docId, pendingDrawId);
        }
    }

    /**
     * Unlike undo, no user id is passed and exceptions are not caught, so a call after recycle
     * throws.
     */
    public void teacherUndo() {
        log("======teacherUndo=======");
        drawInfo.teacherUndo(fileName, pageIndex, docId);
    }

    /**
     * Undoes the local user's shape on the current page, with the pusher user id as the owner key.
     * Failures, including a released drawInfo, are logged.
     */
    public void undo() {
        try {
            log("----undo--");
            String userId = InteractManager.getInstance().getUserIdInPusher();
            drawInfo.studentUndo(userId, fileName, pageIndex, docId);
        } catch (Exception e) {
            Logger3.handleException(TAG, e);
        }
    }

    public boolean isUseThumbnail() {
        return useThumbnail;
    }

    // 使用画笔工具时需要更新canvas
    private class InvalidateTask implements Runnable {
        @Override
        public void run() {
            // invalidate must run on the UI thread, so the worker posts this task instead of
            // calling it directly.
            invalidate();
        }
    }

    /**
     * Runs on the worker thread and owns the stroke state: drawPoints collects fractional points
     * for the current stroke, and downTime marks the text-tool press. Each touch is first tested
     * against the centered draw area, then routed by action to startDraw, the move logic or
     * finishDraw.
     */
    private class TouchHandler implements Handler.Callback {

        private long downTime;
        private ArrayList<DrawPoint> drawPoints;

        @Override
        public boolean handleMessage(Message msg) {

            // Periodic flush for the pen. The points gathered since the last flush go out with
            // sendLine, then the list restarts from the last point so consecutive batches join
            // without a gap. The message reposts itself every 100 ms until finishDraw or recycle
            // removes it. Fluorescent and straight-line strokes are only sent when they end.
            if (msg.what == MSG_DRAW_UPDATE) {
                try {
                    if (drawing) {
                        if (paintTool == Tool_PEN) {
                            if (drawPoints != null && drawPoints.size() > 0) {
                                DrawPoint lastPoint = drawPoints.get(drawPoints.size() - 1);
                                InteractManager.getInstance().sendLine(fileName, pageIndex, docId, drawWidth, drawHeight, colorValue, strokeWidth, drawPoints, drawId);
                                drawPoints.clear();
                                if (lastPoint != null) drawPoints.add(lastPoint);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger3.handleException("DocView-exception-", e);
                }
                handler.sendEmptyMessageDelayed(MSG_DRAW_UPDATE, 100);
                return true;
            }

            DocMotionEvent myEvent = (DocMotionEvent) msg.obj;
            float downX = myEvent.getX();
            float downY = myEvent.getY();
            // Bounds of the centered draw area. For example, a 1080 by 810 area in a 1080 by 1920
            // view spans top 555 to bottom 1365 and left 0 to right 1080.
            int top = (getHeight() - drawHeight) / 2;
            int bottom = top + drawHeight;
            int left = (getWidth() - drawWidth) / 2;
            int right = left + drawWidth;
            // 触点在文档区域外时结束绘制
            if (downX < left || downX > right || downY < top || downY > bottom) {
                // Leaving the area finishes the stroke at the outside point, which a straight line
                // takes as its end. The text tool ignores outside touches, so a tap can only start
                // from inside.
                if (paintTool != Tool_TEXT) {
                    finishDraw(downX, downY, left, top);
                }
                return true;
            }

            switch (myEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    startDraw(myEvent, top, bottom, left, right, downX, downY);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (paintTool == Tool_TEXT) break;
                    if (drawing) {
                        if (paintTool == Tool_PEN || paintTool == TOOL_FLUORESCENT_PEN) {
                            synchronized (pathLock) {
                                // Quadratic smoothing: the previous touch is the control point and
                                // the curve ends halfway to the new touch, so the drawn path
                                // trails the finger by half a step.
                                drawPath.quadTo(lastX, lastY, (lastX + downX) / 2, (lastY + downY) / 2);
                            }
                            //缩略图坐标转换计算法
                            float pointx = downX - left;
                            float pointy = downY - top;
                            // Points are stored as fractions of the draw area. A touch at 540, 960
                            // in the area above becomes 0.5, 0.5, which receivers can scale to
                            // their own size.
                            float percentX = pointx / drawWidth;
                            float percentY = pointy / drawHeight;
                            DrawPoint data = new DrawPoint(drawId, percentX, percentY);
                            drawPoints.add(data);
                            lastX = downX;
                            lastY = downY;
                        } else if (paintTool == TOOL_STRAIGHT_LINE) {
                            // A straight line keeps only its latest end point; onDraw builds the
                            // line from it.
                            curX = downX;
                            curY = downY;
                        }
                    } else {
                        // A move with no active stroke, for example after leaving the area, wipes
                        // the live path.
                        synchronized (pathLock) {
                            if (drawPath != null) {
                                drawPath.reset();
                            }
                        }
                    }
                    post(new InvalidateTask());
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    finishDraw(downX, downY, left, top);
                    break;
                }
            }
            return true;
        }

        /**
         * Ends the active stroke once; later calls return early until startDraw runs again. A
         * straight line adds its end point and stops its live preview. The text tool only records
         * the tap position as fractions. If the release is within touch slop of the press and
         * under 300 ms after it, the tool posts a click to the listener, and it returns before
         * clearing drawing. Remaining pen and line points go out with sendLine and the tool's type
         * code, erasures with sendEraser, and then the flush loop is cancelled.
         */
        private void finishDraw(float downX, float downY, int left, int top) {
            if (!drawing) {
                return;
            }
            if (!eraser) {
                // 直线绘制
                if (paintTool == TOOL_STRAIGHT_LINE) {
                    startX = -1;
                    DrawPoint point = new DrawPoint(drawId, ((downX - left) / drawWidth), ((downY - top) / drawHeight));
                    drawPoints.add(point);
                } else if (paintTool == Tool_TEXT) {
                    textX = (downX - left) / drawWidth;
                    textY = (downY - top) / drawHeight;
                    int clickValue = ViewConfiguration.get(context).getScaledTouchSlop();
                    // lastX and lastY still hold the press position here, because moves are
                    // ignored for the text tool.
                    if (Math.abs(downX - lastX) <= clickValue && Math.abs(downY - lastY) <= clickValue) {
                        long clickInterval = 300; // 点击间隔为300ms
                        if (SystemClock.uptimeMillis() - downTime < clickInterval) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (textClickListener != null) {
                                        textClickListener.onClick();
                                    }
                                }
                            });
                        }
                    }
                    return;
                }
                InteractManager.getInstance().sendLine(getPusherType(), fileName, pageIndex, docId, drawWidth, drawHeight, colorValue, strokeWidth, drawPoints, drawId);
            } else {
                InteractManager.getInstance().sendEraser(fileName, pageIndex, docId, drawWidth, drawHeight, colorValue, eraserWidth, drawPoints, drawId);
            }
            drawing = false;
            handler.removeMessages(MSG_DRAW_UPDATE);
        }

        /**
         * Begins a stroke at the press point: records the start and last positions and makes a new
         * drawId, and for the text tool only stores the press time. Other tools restart the path
         * under pathLock and start a fresh point list with the first fractional point. When
         * timelyPaint is on, MSG_DRAW_UPDATE is sent once to begin the 100 ms flush loop. The
         * eraser follows the same path here; only its display and sending differ.
         */
        private void startDraw(DocView.DocMotionEvent myEvent, int top, int bottom, int left, int right, float downX, float downY) {
            startX = downX;
            startY = downY;
            lastX = downX;
            lastY = downY;
            drawId = InteractManager.getInstance().getUserIdInPusher() + System.currentTimeMillis();
            if (paintTool == Tool_TEXT) {
                downTime = SystemClock.uptimeMillis();
                drawing = true;
                return;
            }
            synchronized (pathLock) {
                if (drawPath == null) {
                    drawPath = new Path();
                }
                drawPath.reset();
                drawPath.moveTo(downX, downY);
            }
            DrawPoint point = new DrawPoint(drawId, ((downX - left) / drawWidth), ((downY - top) / drawHeight));
            drawPoints = new ArrayList<>();
            drawPoints.add(point);
            drawing = true;
            log("currentDrawId:" + drawId + "  onTouchEvent: [ " + left + "-" + top + "-" + right + "-" + bottom + " ]");

            if (timelyPaint) {
                Message message = Message.obtain();
                message.obj = myEvent;
                message.what = MSG_DRAW_UPDATE;
                handler.sendMessage(message);
            }
        }

        public void clear() {
            if (drawPoints != null && !drawPoints.isEmpty()) {
                drawPoints.clear();
            }
            drawPoints = null;
        }
    }

    /**
     * Snapshot of a touch's action and view-pixel position, handed from the UI thread to the
     * worker inside a Message.
     */
    private class DocMotionEvent implements Serializable {
        private int action;
        private float x;
        private float y;

        public DocMotionEvent(int action, float x, float y) {
            this.action = action;
            this.x = x;
            this.y = y;
        }

        public int getAction() {
            return action;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    private final class DocSize {
        int width;
        int height;
    }

    /**
     * 背景图片加载回调，按图片尺寸计算绘制区域
     */
    private class ResourceLoadListener implements ResourceRequestListener<Drawable> {

        /**
         * Page JSON and history flag captured when the load started. The width and height chosen
         * later are written back into this same object.
         */
        private final JSONObject data;
        private final boolean isHistory;

        ResourceLoadListener(JSONObject json, boolean isHistory) {
            this.data = json;
            this.isHistory = isHistory;
        }

        /**
         * Takes the image's intrinsic size as the page size and fits it into the view, or into
         * docSize when the view has not been laid out. After a document switch, fit-window mode
         * refits into docSize and scroll mode widens to the container at the same ratio, and both
         * resize the layout. For a 2000 by 1000 image and a 1000 by 600 docSize, the fit-window
         * result is 1000 by 500. The size is then written into the page JSON and sent either live
         * or as history.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, ResourceTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            try {
                log("=webview ==onResourceReady===");
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                originalWidth = width;
                originalHeight = height;
                int wContainer = getWidth();
                int hContainer = getHeight();

                // An unmeasured view reports zero, which would make the display ratio infinite or
                // NaN.
                if (wContainer == 0 || hContainer == 0) {
                    wContainer = docSize.width;
                    hContainer = docSize.height;
                }

                float whOriginRatio = (float) (width * 1.0 / height); // 原始图片的宽高比
                float whShowRatio = (float) (wContainer * 1.0 / hContainer); // 显示区的宽高比

                // 如果显示区的宽高比大于原始图片的宽高比,那么使用原始图片的缩小比例
                if (whShowRatio >= whOriginRatio) {
                    drawHeight = hContainer;//自动计算图片宽高
                    drawWidth = (int) (drawHeight * whOriginRatio);
                } else {
                    drawWidth = wContainer;
                    drawHeight = (int) (drawWidth / whOriginRatio);
                }

                log("---calculateSize--originalWidth:" + originalWidth + "  originalHeight:" + originalHeight + "; drawWidth:" + drawWidth + "  drawHeight:" + drawHeight);

                if (docMode == 1 && docChanged) { // 切换文档后，使用适应窗口模式，按固定的docSize
                    if ((float) (docSize.width * 1.0 / docSize.height) >= whOriginRatio) {
                        drawHeight = docSize.height;
                        drawWidth = (int) (drawHeight * whOriginRatio);
                    } else {
                        drawWidth = docSize.width;
                        drawHeight = (int) (drawWidth / whOriginRatio);
                    }
                    applyDocSize(drawWidth, drawHeight);
                } else if (isScrollMode && docChanged) { // 切换文档后，使用适应宽度模式，按窗口大小
                    // imgRatio is the fitted ratio, so only the width changes to the full
                    // container and the height follows: a 1000 by 500 fit in a 1080 wide container
                    // becomes 1080 by 540.
                    float imgRatio = (float) (drawWidth * 1.0 / drawHeight);
                    drawWidth = wContainer;
                    drawHeight = (int) (drawWidth / imgRatio);
                    applyDocSize(drawWidth, drawHeight);
                }
                if (useThumbnail) {
                    data.put("width", drawWidth);
                    data.put("height", drawHeight);
                } else {
                    data.put("width", width);
                    data.put("height", height);
                }

                JSONObject obj = new JSONObject();
                obj.put("action", "page_change");
                obj.put("value", data);
                obj.put("time", System.currentTimeMillis());
                // History pages get the page JSON itself; live pages get the page_change wrapper
                // together with the background flag.
                if (isHistory) {
                    docWebView.setDocHistory(data);
                } else {
                    docWebView.setPPTBackground(obj, pptBackground);

                }
            } catch (Exception e) {
                Logger3.handleException(TAG, e);
            }
            return false;
        }

        /**
         * Logs each root cause with its stack trace, telling HTTP failures from others, then
         * retries by posting getPicSize again. retryCount reads 0, 1 and 2 before the three
         * retries, so the fourth failure sends loadDataError to the DocWebView. A new
         * handleWebViewImage resets the count.
         */
        @Override
        public boolean onLoadFailed(GlideException e, Object model, ResourceTarget<Drawable> target, boolean isFirstResource) {
            log("--onLoadFailed--pic download error");
            try {
                if (e != null) {
                    for (Throwable rootCause : e.getRootCauses()) {
                        String errorMsg = "";
                        if (rootCause instanceof HttpException) {
                            errorMsg = "GlideException httpExcption " + Arrays.toString(rootCause.getStackTrace());
                        } else {
                            errorMsg = "GlideException otherExcption " + Arrays.toString(rootCause.getStackTrace());
                        }
                        Logger3.log(TAG, errorMsg);
                    }
                    e.logRootCauses(TAG); // 在 debug 模式下，会输出堆栈信息
                } else {
                    Logger3.log("MyRequestListener onLoadFailed try e == null!");
                }
            } catch (Exception exception) {
                Logger3.handleException("MyRequestListener onLoadFailed catch Exception!", exception);
            }
            // 加载失败时最多重试3次
            if (retryCount <= 2) {
                retryCount++;
                log("--onLoadFailed--retry" + retryCount + "time");
                // The retry is posted, so it starts from the UI thread rather than inside this
                // callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        getPicSize();
                    }
                });
            } else {
                docWebView.loadDataError();
            }
            return false;
        }
    }
}
