/*
 * Hosts a document display that stacks a web-based document view (DocWebView or X5DocWebView,
 * chosen from DWLiveEngine's X5 setting at construction), a DocImageView and an optional
 * CoverView. As a CacheDrawListener it forwards page, animation, draw and history events to
 * whichever of these exist. Replay events are forwarded at once, while live events are posted with
 * a 1300 ms or 3000 ms delay chosen from the room's delay time. Scroll, background colour, scale
 * type and listener are kept in fields and reapplied whenever a web view is rebuilt. Most methods
 * first call PatchProxy.proxy and return early when its result reports isSupported.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.listener.CacheDrawListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;
import com.bokecc.sdk.mobile.live.util.doc.DocStateRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播平台中ppt加载封装类
 *
 */
public class DocView extends RelativeLayout implements CacheDrawListener {

	/**
	 * Passed to the PatchProxy.proxy calls in this class, including those made inside its posted
	 * runnables.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String TAG = DocView.class.getSimpleName();

	private DocWebView mWebView;
	private X5DocWebView x5DocWebView;
	private DocImageView mImageView;
	/**
	 * Last page-change JSON seen in onChangePage or built in onLoadHistoryMeta;
	 * onChangeDocModeType replays it when the mode returns to NORMAL_MODE.
	 */
	private String lastPageJson;
	/**
	 * In any mode other than NORMAL_MODE, live page and animation events are recorded but not
	 * shown, and onFreeChangePage is allowed.
	 */
	private DWLive.DocModeType docModeType = DWLive.DocModeType.NORMAL_MODE;

	private String backgroundColor;
	private ScaleType scaleType;
	/**
	 * Set in onLayout and used as the initial size of a newly built web view; both are 0 until the
	 * first layout with changed set.
	 */
	private int mParentWidth;
	private int mParentHeight;
	private CoverView coverView;
	/**
	 * Read from DWLiveEngine in initViews; every forward to x5DocWebView also checks this flag, so
	 * clearing it silences the X5 view even if it is still attached.
	 */
	private boolean isx5Play;
	/**
	 * Only read on attach and detach, to hide or reshow coverView.
	 */
	private boolean isCover;
	/**
	 * Defaults to true and is reapplied to each web view built by addWebView or addX5WebView.
	 */
	private boolean scrollable = true;
	// 监听事件
	private DocViewEventListener docViewListener;
	private TextView text;

	/**
	 * Live events are delayed by DELAY_SHORT_MS when the room's delay time is 0, otherwise by
	 * DELAY_LONG_MS.
	 */
	private static final int DELAY_SHORT_MS = 1300;
	private static final int DELAY_LONG_MS = 3000;

	/**
	 * On the image view, FIT_XY maps to FIT_XY, CROP_CENTER to CENTER_CROP, and CENTER_INSIDE to
	 * FIT_CENTER.
	 */
	public enum ScaleType {
		CENTER_INSIDE,
		FIT_XY, // View在长宽方向缩放至合适尺寸，缩放导致文档内容长宽比发生改变
		CROP_CENTER; // 图片按原比例裁剪，裁剪后图片占满整个View;

		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public DocView(Context context) {
		super(context);
		initViews(context);
	}

	public DocView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DocView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	@Deprecated
	public void recover() {
	}

	/**
	 * The codes do not follow declaration order (for example DOC_DP_LOAD_ERROR is 3 but declared
	 * second), so use value() and not ordinal() to get an event's code.
	 */
	public enum DocEvent {
		DOC_DP_LOAD_COMPLETE(0),        // 初始加载成功
		DOC_DP_LOAD_ERROR(3),           // 初始加载结束，但是是error
		DOC_DP_ANIM_PAGE_COMPLETE(1),   // 文档加载完成，且是动画。 单页全部动画播放完成
		DOC_DP_ANIM_PAGE_TIMEOUT(5),    // 文档加载完成，且是动画。 单页动画播放超时
		DOC_DP_IMAGE_OR_WHITEBOARD_COMPLETE(2), // 文档加载完成，非动画。单页加载完成
		DOC_DP_IMAGE_PAGE_ERROR(4),     // 文档加载，非动画，单页加载失败
		DOC_DP_WHITEBOARD_ERROR(6),     // 白板打开失败
		DOC_DP_RELOAD_COMPLETE(7),      // 文档重新加载成功。
		DOC_DP_RELOAD_ERROR(8),  // 重新加载，但是失败。
		DOC_DP_PAGE_CHANGE_TIME_OUT(9), // 非动画。翻页超时
		DOC_DP_IMAGE_PAGE_TIME_OUT(10), // 加载。image类型（主要包含翻页，白板），超时
		DOC_DP_ANIM_STEP_COMPLETE(11),  // 动画。步骤播放完成
		DOC_DP_ANIM_STEP_TIMEOUT(12),   // 动画。步骤播放超时。
        DOC_DP_ANIM_DOC_LOAD_COMPLETE(13),  // 动画文档加载完成
        DOC_DP_ANIM_DOC_LOAD_ERROR(14);  //动画文档加载失败

        public static ChangeQuickRedirect changeQuickRedirect;
		int value;

		DocEvent(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}

	/**
	 * Tears down the system web view: stops loading, clears its client, cache, history and view,
	 * frees memory, detaches it and destroys it. If any step throws, the error is logged and
	 * mWebView keeps its reference.
	 */
	private void releaseSystemWebView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1709,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ELog.i(TAG, "releaseWebView?");
		if (mWebView != null) {
			try {
				mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				// This removes only the web view from this layout, keeping the image and cover views.
				removeView(mWebView);
				mWebView.stopLoading();
				mWebView.removeAllViews();
				mWebView.setWebChromeClient(null);
				mWebView.clearCache(true);
				mWebView.clearHistory();
				mWebView.clearView();
				mWebView.freeMemory();

				// 把webview从父ViewGroup中移除
				if (mWebView.getParent() != null) {
					((ViewGroup)mWebView.getParent()).removeView(mWebView);
				}

				// destroy runs only after the view has been detached from every parent, and the
				// field is nulled so later forwards skip it.
				mWebView.destroy();
				mWebView = null;
				ELog.i(TAG, "releaseWebView?success");
			} catch (Exception e) {
				ELog.e(TAG, "releaseWebView?release error:" + e.getMessage());
			}
		}
	}

	/**
	 * Builds exactly one kind of web view, then the image view; because the image view is added
	 * last it sits above the web view in drawing order.
	 */
	private void initViews(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1684,
				new Class[]{Context.class}, Void.TYPE).isSupported) {
			return;
		}
		isx5Play = DWLiveEngine.getInstance().isEnableX5();
		ELog.i(TAG, "[initViews]  [isEnableX5=" + isx5Play + "]");
		if (isx5Play) {
			addX5WebView();
		} else {
			addWebView();
		}
		addImageView();
	}

	/**
	 * Loads the player framework URL into the system web view and, when X5 is in use, into the X5
	 * view; an empty or null URL loads nothing.
	 */
	private void loadFramework(String playUrl) {
		if (PatchProxy.proxy(new Object[]{playUrl}, this, changeQuickRedirect, false,
				1706, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		ELog.d(TAG, "loadDpFramework mWebView = null ? " + (mWebView == null));
		if (mWebView != null) {
			if (!TextUtils.isEmpty(playUrl)) {
				mWebView.loadDpFramework(playUrl);
			}
		}

		if (x5DocWebView != null) {
			if (isx5Play && !TextUtils.isEmpty(playUrl)) {
				x5DocWebView.loadDpFramework(playUrl);
			}
		}
	}

	/**
	 * Takes effect only when coverView exists, which needs addCoverView to have been called.
	 */
	public void enableCover(boolean enable) {
		isCover = enable;
	}

	/**
	 * 非常规播放，设置真正的底层使用sdk
	 */
	public void setLocalPlayMode() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1685,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ELog.i(TAG, "[setLocalPlayMode]");
		// Only clears the flag: an X5DocWebView built in initViews stays in the layout, stops
		// receiving forwarded calls, and releaseX5WebView skips it.
		isx5Play = false;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if (PatchProxy.proxy(
				new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(l), Integer.valueOf(t),
						Integer.valueOf(r), Integer.valueOf(b)},
				this, changeQuickRedirect, false, 1683, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE,
						Integer.TYPE, Integer.TYPE},
				Void.TYPE).isSupported) {
			return;
		}
		// Child web views learn the new size before super lays them out.
		ELog.i(TAG, "[onLayout]  [changed=" + changed + ", l=" + l + ", t=" + t + ", r=" + r + ", b=" + b + "]");
		if (changed) {
			// The size counts both edges, so l = 0 and r = 719 give a width of 720.
			int parentWidth = r - l + 1;
			int parentHeight = b - t + 1;
			mParentWidth = parentWidth;
			mParentHeight = parentHeight;
			if (mWebView != null) {
				mWebView.changeParentRect(parentWidth, parentHeight);
			}

			if (x5DocWebView != null) {
				x5DocWebView.changeParentRect(parentWidth, parentHeight);
			}
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)},
				this, changeQuickRedirect, false, 1716, new Class[]{Integer.TYPE, Integer.TYPE},
				Void.TYPE).isSupported) {
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onAttachedToWindow() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1681,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onAttachedToWindow();
		ELog.i(TAG, "[onAttachedToWindow]");
		// Any pending hide is cancelled first so that only one hide runs, 500 ms after each
		// attach.
		if (isCover) {
			removeCallbacks(hideCoverTask);
			postDelayed(hideCoverTask, 500);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1682,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDetachedFromWindow();
		ELog.i(TAG, "[onDetachedFromWindow]");
		// Reshows the cover on detach so it hides the document again until the next attach plus
		// 500 ms.
		if (isCover) {
			if (coverView != null) {
				coverView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Rebuilds the X5 document view: hides the image view, releases any existing X5 view, builds
	 * one at the last known parent size, reapplies stored settings and adds it as the topmost
	 * child.
	 */
	public void addX5WebView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1688,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (mImageView != null) {
			mImageView.setVisibility(View.GONE);
		}

		Context context = getContext();
		if (context == null) {
			// Without a context nothing is built, but the image view has already been hidden.
			return;
		}

		if (x5DocWebView != null) {
			ELog.i(TAG, "addX5WebView?removeView=x5DocWebView");
			// releaseX5WebView does nothing when isx5Play is false, so the old view can stay in
			// the layout next to the new one.
			releaseX5WebView();
		}

		LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(CENTER_IN_PARENT);
		// The local variable shadows the field; both refer to the same new view once the next line
		// runs.
		X5DocWebView x5DocWebView = new X5DocWebView(context, mParentWidth, mParentHeight);
		this.x5DocWebView = x5DocWebView;
		x5DocWebView.setLayoutParams(rlp);

		// Stored settings are reapplied so a rebuilt view matches what callers set before the
		// rebuild.
		x5DocWebView.setScrollable(this.scrollable);

		if (docViewListener != null) {
			x5DocWebView.setDocViewListener(docViewListener);
		}

		if (backgroundColor != null) {
			x5DocWebView.setBackgroundColor(backgroundColor);
		}

		if (scaleType != null) {
			x5DocWebView.setScaleType(scaleType);
		}
		addView(x5DocWebView);
		// Keeps the text view, if one is set, above the newly added child.
		if (text != null) {
			text.bringToFront();
		}
	}

	/**
	 * Same rebuild steps as addX5WebView, for the system DocWebView.
	 */
	public void addWebView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1687, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		if (mImageView != null) {
			mImageView.setVisibility(View.GONE);
		}

		Context context = getContext();
		if (context == null) {
			return;
		}

		if (mWebView != null) {
			ELog.i(TAG, "addWebView?removeView=mWebView");
			releaseSystemWebView();
		}

		LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(CENTER_IN_PARENT);
		mWebView = new DocWebView(context, mParentWidth, mParentHeight);
		mWebView.setScrollable(this.scrollable);

		if (docViewListener != null) {
			mWebView.setDocViewListener(docViewListener);
		}

		if (backgroundColor != null) {
			mWebView.setBackgroundColor(backgroundColor);
		}

		if (scaleType != null) {
			mWebView.setScaleType(scaleType);
		}
		mWebView.setLayoutParams(rlp);
		addView(mWebView);
		if (text != null) {
			text.bringToFront();
		}
	}

	/**
	 * Adds the image view once; later calls return early, so an existing image view keeps its
	 * settings.
	 */
	public void addImageView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1686, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		if (getContext() == null) {
			return;
		}
		if (mImageView != null) {
			return;
		}
		mImageView = new DocImageView(getContext());
		LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(CENTER_IN_PARENT);
		mImageView.setLayoutParams(rlp);
		if (scaleType != null) {
			// Same mapping as setDocScaleType, applied only when a scale type has been stored.
			mImageView.setScaleType(scaleType == ScaleType.FIT_XY ? ImageView.ScaleType.FIT_XY
					: (scaleType == ScaleType.CROP_CENTER ? ImageView.ScaleType.CENTER_CROP
							: ImageView.ScaleType.FIT_CENTER));
		}
		if (backgroundColor != null) {
			// backgroundColor must be a string Color.parseColor accepts, such as "#RRGGBB", or
			// parseColor throws.
			mImageView.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		addView(mImageView);
		if (text != null) {
			text.bringToFront();
		}
	}

	/**
	 * Replaces any existing cover with a new white one that starts GONE; -1 and -2 are
	 * MATCH_PARENT and WRAP_CONTENT.
	 */
	public void addCoverView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1689, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		if (getContext() == null) {
			return;
		}
		if (coverView != null) {
			removeView(coverView);
		}
		coverView = new CoverView(getContext());
		coverView.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams le = new LinearLayout.LayoutParams(-1, -2);
		le.gravity = Gravity.TOP;
		addView(coverView, le);
		coverView.setVisibility(View.GONE);
	}

	/**
	 * Passes the raw history meta string to the system web view and, when X5 is in use, to the X5
	 * view; a null string is only logged.
	 */
	private void showHistoryDocData(String str) {
		if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false,
				1707, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (str != null) {
			ELog.i(TAG, "show history doc data. historyDocData " + Thread.currentThread());
			if (mWebView != null) {
				mWebView.setHistoryMeta(str);
			}

			if (x5DocWebView != null) {
				if (isx5Play) {
					x5DocWebView.setHistoryMeta(str);
				}
			}
		} else {
			ELog.e(TAG, "showHistoryDocData historyDocData is null or mWebView is null");
		}
	}

	public DocImageView getImageView() {
		return mImageView;
	}

	/**
	 * Returns the X5 view when one exists, otherwise the system web view, which may also be null.
	 */
	public View getWebView() {
		return (View) (x5DocWebView != null ? x5DocWebView : mWebView);
	}

	/**
	 * return System WebView
	 * 
	 * @return
	 */
	public DocWebView getSystemWebView() {
		return mWebView;
	}

	/**
	 * return X5DocWebView
	 * 
	 * @return
	 */
	public X5DocWebView getX5DocWebView() {
		return x5DocWebView;
	}

	public CoverView getCoverImage() {
		return coverView;
	}

	public void docLoadingReset() {
	}

	public void webViewReload() {
	}

	/**
	 * 切换文档
	 */
	@Override
	public boolean onFreeChangePage(String docId, int page, RoomDocInfo roomDocInfo) {
		// Builds a page_change action from roomDocInfo and sends it to one web view, returning
		// true only when it was sent.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{docId, Integer.valueOf(page), roomDocInfo}, this,
				changeQuickRedirect, false, 1698, new Class[]{String.class, Integer.TYPE, RoomDocInfo.class},
				Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Free page changes are refused in NORMAL_MODE, where pages follow the live stream
		// instead.
		if (docModeType == DWLive.DocModeType.NORMAL_MODE) {
			ELog.e(TAG, "onFreeChangePage DocModeType is not free mode!");
			return false;
		}
		if (roomDocInfo == null) {
			return false;
		}
		if (roomDocInfo.getPages() == null) {
			return false;
		}
		// Returns false when the pages collection has no entry for this page.
		if (roomDocInfo.getPages().get(page) == null) {
			return false;
		}
		// useSDK is always false here; sign comes from the room document info, not from the page.
		JSONObject valueObject = new JSONObject();
		JSONObject data = null;
		try {
			valueObject.put("docid", docId);
			valueObject.put("fileName", roomDocInfo.getDocName());
			valueObject.put("page", page);
			valueObject.put("url", ((RoomDocInfo.Page) roomDocInfo.getPages().get(page)).getSrc());
			valueObject.put("useSDK", false);
			valueObject.put("sign", roomDocInfo.getSign());
			data = new JSONObject();
			data.put("action", "page_change");
			data.put("value", valueObject);
		} catch (JSONException e) {
			// On a JSON error data may stay null, and then neither web view receives anything and
			// the method returns false.
			ELog.e(TAG, String.format("onFreeChangePage:%s", e.toString()));
		}
		// The system web view takes priority; the X5 view is used only when mWebView is null and
		// X5 is in use.
		if (mWebView != null && data != null) {
			mWebView.changePage(data.toString());
			return true;
		}

		if (x5DocWebView != null && isx5Play) {
			if (data != null) {
				x5DocWebView.changePage(data.toString());
				return true;
			}
		}
		return false;
	}

	public void setDocViewListener(DocViewEventListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this,
				changeQuickRedirect, false, 1711, new Class[]{DocViewEventListener.class}, Void.TYPE).isSupported) {
			return;
		}
		// Stored so that web views rebuilt later receive the same listener.
		this.docViewListener = listener;
		if (mWebView != null) {
			mWebView.setDocViewListener(listener);
		}

		if (x5DocWebView != null) {
			if (isx5Play) {
				x5DocWebView.setDocViewListener(listener);
			}
		}
	}

	/**
	 * Posted 500 ms after attach when cover is enabled; hides the cover if it exists.
	 */
	private final Runnable hideCoverTask = new Runnable() {
		@Override
		public void run() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1717, new Class[0],
					Void.TYPE).isSupported) {
				return;
			}
			if (coverView != null) {
				getCoverImage().setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onCacheAndDraw(DWPlayScene playScene, final String drawStr) {
		if (PatchProxy.proxy(new Object[]{playScene, drawStr}, this,
				changeQuickRedirect, false, 1700, new Class[]{DWPlayScene.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Replay draws are cached as history right away; live draws are drawn after the stream
		// delay; any other scene is ignored.
		if (playScene == DWPlayScene.REPLAY) {
			if (mWebView != null) {
				mWebView.cacheHistoryDraws(drawStr);
			}
			if (x5DocWebView != null) {
				if (isx5Play) {
					x5DocWebView.cacheHistoryDraws(drawStr);
				}
			}
		} else if (playScene == DWPlayScene.LIVE) {
			// The delay is chosen when the task is posted, so a later change to the room delay
			// does not affect events already queued; getRoomInfo must be non-null at this point.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1723,
							new Class[0], Void.TYPE).isSupported) {
						return;
					}
					if (mWebView != null) {
						mWebView.cacheAndDraw(drawStr);
					}
					if (x5DocWebView != null) {
						if (isx5Play) {
							x5DocWebView.cacheAndDraw(drawStr);
						}
					}
				}
			}, DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_SHORT_MS : DELAY_LONG_MS);
		}
	}

	@Override
	public void onAddDrawPath(String drawPath) {
		if (PatchProxy.proxy(new Object[]{drawPath}, this, changeQuickRedirect, false,
				1692, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		try {
			// The JSON is parsed here; a parse error is logged and the path dropped.
			mImageView.addDrawPath(new JSONObject(drawPath));
		} catch (JSONException e) {
			ELog.e(TAG, "onAddDrawPath error");
		}
	}

	@Override
	public void onChangePage(DWPlayScene playScene, final String data) {
		if (PatchProxy.proxy(new Object[]{playScene, data}, this,
				changeQuickRedirect, false, 1697, new Class[]{DWPlayScene.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Recorded before any checks, so in free mode the latest page is kept for replay when
		// NORMAL_MODE returns.
		lastPageJson = data;
		if (playScene == DWPlayScene.REPLAY) {
			if (mWebView != null) {
				mWebView.changePage(data);
			}
			if (x5DocWebView != null) {
				if (isx5Play) {
					x5DocWebView.changePage(data);
				}
			}
		} else if (docModeType == DWLive.DocModeType.NORMAL_MODE) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1721,
							new Class[0], Void.TYPE).isSupported) {
						return;
					}
					if (mWebView != null) {
						mWebView.changePage(data);
					}
					if (x5DocWebView != null) {
						if (isx5Play) {
							x5DocWebView.changePage(data);
						}
					}
				}
			}, DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_SHORT_MS : DELAY_LONG_MS);
		}
	}

	@Override
	public void onShowDrawPath() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1693,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Calls showDrawPath with false on the image view and leaves both web views untouched.
		if (mImageView != null) {
			mImageView.showDrawPath(false);
		}
	}

	@Override
	public void onClearDrawInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1701,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Clears the recorded draw state before clearing what the views show.
		DocStateRecorder.clearDrawInfo();
		clearDrawInfo();
	}

	public void clearDrawInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1715,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (mImageView != null) {
			mImageView.clearDrawInfo();
		}
		if (mWebView != null) {
			mWebView.clearDrawInfo();
		}

		if (x5DocWebView != null) {
			if (isx5Play) {
				x5DocWebView.clearDrawInfo();
			}
		}
	}

	@Override
	public void onAnimationChange(DWPlayScene playScene, final String data) {
		if (PatchProxy.proxy(new Object[]{playScene, data}, this,
				changeQuickRedirect, false, 1699, new Class[]{DWPlayScene.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Recorded for every scene and mode, even when the change is not shown.
		DocStateRecorder.recordAnimationChange(data);
		if (playScene == DWPlayScene.REPLAY) {
			if (mWebView != null) {
				mWebView.animationChange(data);
			}
			if (x5DocWebView != null) {
				if (isx5Play) {
					x5DocWebView.animationChange(data);
				}
			}
		} else {
			if (docModeType == DWLive.DocModeType.NORMAL_MODE) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1722,
								new Class[0], Void.TYPE).isSupported) {
							return;
						}
						if (mWebView != null) {
							mWebView.animationChange(data);
						}
						if (x5DocWebView != null) {
							if (isx5Play) {
								x5DocWebView.animationChange(data);
							}
						}
					}
				}, DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_SHORT_MS : DELAY_LONG_MS);
			}
		}
	}

	@Override
	public void onSetDocScaleType(ScaleType scaleType) {
		if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect,
				false, 1703, new Class[]{ScaleType.class}, Void.TYPE).isSupported) {
			return;
		}
		this.setDocScaleType(scaleType);
	}

	@Override
	public void onChangeDocModeType(DWLive.DocModeType modeType) {
		if (PatchProxy.proxy(new Object[]{modeType}, this, changeQuickRedirect,
				false, 1704, new Class[]{DWLive.DocModeType.class}, Void.TYPE).isSupported) {
			return;
		}
		// Repeating the current mode is a no-op, so the last page is not resent.
		if (docModeType == modeType) {
			return;
		}
		docModeType = modeType;
		// Returning to NORMAL_MODE resends the last page at once, without the live delay, so the
		// display catches up with the stream.
		if (docModeType == DWLive.DocModeType.NORMAL_MODE && !TextUtils.isEmpty(lastPageJson)) {
			if (mWebView != null) {
				mWebView.changePage(lastPageJson);
			}
			if (x5DocWebView != null) {
				if (isx5Play) {
					x5DocWebView.changePage(lastPageJson);
				}
			}
		}
	}

	@Override
	public void onRelease() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1702, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		// Also reachable as a listener event, so the engine side can tear down the views.
		release();
	}

	@Override
	public void onChangeDocBackgroundColor(String color) {
		if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect,
				false, 1705, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Unlike changeBackgroundColor, this neither stores the colour nor changes the image view,
		// so a rebuilt web view gets the stored colour instead.
		if (mWebView != null) {
			mWebView.setBackgroundColor(color);
		}
		if (x5DocWebView != null) {
			if (isx5Play) {
				x5DocWebView.setBackgroundColor(color);
			}
		}
	}

	@Override
	public void onDocReloadAndRecover() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1694,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (isx5Play) {
			ELog.d(TAG, "docReload x5DocWebView = null ? " + (x5DocWebView == null));
		} else {
			ELog.d(TAG, "docReload mWebView = null ? " + (mWebView == null));
		}
		// webViewReload has an empty body, so this call only logs which web view exists.
		webViewReload();
	}

	@Override
	public void onReplayDocReload() {
	}

	@Override
	public void onDocReload() {
	}

	@Override
	public void onResetWebView() {
	}

	@Override
	public void onLoadHistoryMeta(String historyMeta) {
		if (PatchProxy.proxy(new Object[]{historyMeta}, this, changeQuickRedirect,
				false, 1695, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Builds a page_change action from the last entry of the history's page changes, keeps it
		// as lastPageJson, and then passes the raw meta on.
		if (TextUtils.isEmpty(historyMeta)) {
			return;
		}
		JSONObject historyData = null;
		try {
			JSONObject obj = new JSONObject(historyMeta);
			// pageChange is read as a string holding a JSON array, not as a nested array.
			String pageChangeStr = obj.getString("pageChange");
			JSONArray jsonArr = new JSONArray(pageChangeStr);
			if (jsonArr.length() > 0) {
				// Only the most recent page change matters, so the last array element is used.
				JSONObject pageData = (JSONObject) jsonArr.get(jsonArr.length() - 1);

				historyData = new JSONObject();
				historyData.put("action", "page_change");
				JSONObject valueObject = new JSONObject();
				valueObject.put("docid", pageData.getString("docId"));
				valueObject.put("fileName", pageData.getString("docName"));
				valueObject.put("height", pageData.getInt("height"));
				valueObject.put("mode", pageData.getInt("mode"));
				valueObject.put("page", pageData.getInt("pageNum"));
				valueObject.put("pageTitle", pageData.getString("pageTitle"));
				// sign is optional in the history and copied only when present.
				if (pageData.has("sign")) {
					valueObject.put("sign", pageData.getInt("sign"));
				}

				String totalPageStr = pageData.getString("docTotalPage");
				// An empty docTotalPage gives 0, and "12" gives 12; a non-numeric value throws and
				// is caught below.
				int totalPage = TextUtils.isEmpty(totalPageStr) ? 0 : Integer.parseInt(totalPageStr);
				valueObject.put("totalPage", totalPage);
				valueObject.put("url", pageData.getString("url"));
				valueObject.put("useSDK", pageData.getBoolean("useSDK"));
				valueObject.put("width", pageData.getInt("width"));
				historyData.put("value", valueObject);
			}
		} catch (Exception e) {
			ELog.e(TAG, String.format("onLoadHistoryMeta:%s", e.toString()));
		}
		// If parsing failed before historyData was created, the previous lastPageJson is kept.
		if (historyData != null) {
			lastPageJson = historyData.toString();
		}
		// The raw meta is passed on even when building the page action failed.
		showHistoryDocData(historyMeta);
	}

	@Override
	public void onLoadHistoryDraw(String data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
				1696, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// History draws are drawn at once, without the live delay.
		if (mWebView != null) {
			mWebView.cacheAndDraw(data);
		}

		if (x5DocWebView != null) {
			if (isx5Play) {
				x5DocWebView.cacheAndDraw(data);
			}
		}
	}

	@Override
	public void onLoadUrl(String url) {
		if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1690,
				new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		loadFramework(url);
	}

	/**
	 * 设置文档是否支持滚动
	 * 
	 * @param isScrollable
	 */
	public void setScrollable(boolean isScrollable) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(isScrollable ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 1712, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Stored first so that web views built later use the same setting.
		scrollable = isScrollable;
		if (mWebView != null) {
			mWebView.setScrollable(isScrollable);
		}
		if (x5DocWebView != null) {
			if (isx5Play) {
				x5DocWebView.setScrollable(isScrollable);
			}
		}
	}

	public void setDocFitWidth(boolean isFitWidth) {
	}

	/**
	 * 获取文档内容显示模式适应宽度
	 */
	public boolean isDocFitWidth() {
		// Always reports fit-width; setDocFitWidth stores nothing.
		return true;
	}

	@Override
	public void showCoverView(String playUrl, int docId, int docPageNumber) {
	}

	@Override
	public void onSetBackgroundBitmap(PageInfo page, boolean isCover, String rootDir) {
		if (PatchProxy.proxy(new Object[]{page, Byte.valueOf(isCover ? (byte) 1 : (byte) 0), rootDir}, this,
				changeQuickRedirect, false, 1691,
				new Class[]{PageInfo.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Switches to image mode: both web views are removed on a later UI pass, and the image
		// view is shown and given the page bitmap.
		if (x5DocWebView != null) {
			post(new Runnable() {
				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1718,
							new Class[0], Void.TYPE).isSupported) {
						return;
					}
					// The field is nulled inside the posted task, so until it runs other calls
					// still reach the old web view.
					removeView(x5DocWebView);
					x5DocWebView = null;
				}
			});
		}
		if (mWebView != null) {
			post(new Runnable() {
				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1719,
							new Class[0], Void.TYPE).isSupported) {
						return;
					}
					removeView(mWebView);
					mWebView = null;
				}
			});
		}

		if (mImageView != null) {
			// Shown through a posted task, while the bitmap below is set at once.
			if (mImageView.getVisibility() == View.GONE || mImageView.getVisibility() == View.INVISIBLE) {
				post(new Runnable() {
					@Override
					public void run() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1720,
								new Class[0], Void.TYPE).isSupported) {
							return;
						}
						mImageView.setVisibility(View.VISIBLE);
					}
				});
			}
			mImageView.setBackgroundBitmap(page, isCover, rootDir);
		}
	}

	@Override
	public void onException(DWLiveException exception) {
	}

	@Override
	public void onConfiguration(Configuration newConfig) {
	}

	/**
	 * 设置ppt加载模式
	 * 
	 * @param docModeType
	 */
	public void setDocModeType(DWLive.DocModeType docModeType) {
		// Unlike onChangeDocModeType, this does not resend lastPageJson when NORMAL_MODE is set.
		this.docModeType = docModeType;
	}

	public interface DocViewEventListener {
		/**
		 * 文档的加载事件
		 * 
		 * @param index
		 */
		public void docLoadCompleteFailedWithIndex(int index);

	}

	/**
	 * 设置背景颜色,注意如果设置的是透明色,在webview中可能被设成黑色,使用imageview时可以成功.影响画笔遮挡
	 * 
	 * @param color
	 */
	public void changeBackgroundColor(String color) {
		if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect,
				false, 1713, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Stored so that web views and the image view added later get the same colour.
		this.backgroundColor = color;
		if (mWebView != null) {
			mWebView.setBackgroundColor(backgroundColor);
		}
		if (x5DocWebView != null) {
			if (isx5Play) {
				x5DocWebView.setBackgroundColor(backgroundColor);
			}
		}
		if (mImageView != null) {
			// Needs a string Color.parseColor accepts, or the call throws.
			mImageView.setBackgroundColor(Color.parseColor(backgroundColor));
		}
	}

	/**
	 * 设置ppt的填充方式,注意:幻灯片的实际内容无法改变长宽比.当幻灯片设置为图片时可以生效
	 * 
	 * @param scaleType
	 */
	public void setDocScaleType(ScaleType scaleType) {
		if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect,
				false, 1714, new Class[]{ScaleType.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null scale type is stored and passed on, so views rebuilt later skip setScaleType.
		this.scaleType = scaleType;
		if (mWebView != null) {
			mWebView.setScaleType(scaleType);
		}
		if (x5DocWebView != null) {
			if (isx5Play) {
				x5DocWebView.setScaleType(scaleType);
			}
		}
		if (mImageView != null) {
			// A null scale type maps to FIT_CENTER here, since it matches neither FIT_XY nor
			// CROP_CENTER.
			mImageView.setScaleType(scaleType == ScaleType.FIT_XY ? ImageView.ScaleType.FIT_XY
					: (scaleType == ScaleType.CROP_CENTER ? ImageView.ScaleType.CENTER_CROP
							: ImageView.ScaleType.FIT_CENTER));
		}
	}

	/**
	 * Releases the image view and both web views; the cover view is left in place.
	 */
	public void release() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1708, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		ELog.i(TAG, "release");
		if (mImageView != null) {
			mImageView.release();
		}
		releaseSystemWebView();
		releaseX5WebView();
	}

	private void releaseX5WebView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1710,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ELog.i(TAG, "releaseX5?");
		// Skipped when X5 is not in use, and the steps are fewer than for the system view. If any
		// step throws, the error is logged and the field is not nulled.
		if (x5DocWebView != null && isx5Play) {
			try {
				x5DocWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				x5DocWebView.stopLoading();
				x5DocWebView.removeAllViews();
				x5DocWebView.setWebChromeClient(null);
				x5DocWebView.clearCache(true);

				// 把webview从父ViewGroup中移除
				if (x5DocWebView.getParent() != null) {
					((ViewGroup)x5DocWebView.getParent()).removeView(x5DocWebView);
				}

				x5DocWebView.destroy();
				x5DocWebView = null;
				ELog.i(TAG, "releaseX5?success");
			} catch (Exception e) {
				ELog.e(TAG, "releaseX5?release error:" + e.getMessage());
			}
		}
	}

}
