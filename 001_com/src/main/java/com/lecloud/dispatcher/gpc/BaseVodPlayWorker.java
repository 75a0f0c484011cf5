/*
 * Drives VOD playback after auth. onWorkSuccess takes the vtype-keyed Video map, builds
 * videoRateMap from vtype to definition name, and then either requests a pre-roll ad or asks the
 * listener to play the default definition. playVideoByDefinition looks the chosen vtype up in
 * videoMap and, once CDE is connected, passes its main URL to requestDispacher, which asks the CDE
 * helper for a node. The public callback entries return early once the worker is destroyed, and
 * destory clears both maps.
 */
package com.lecloud.dispatcher.gpc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lecloud.ad.callback.AdStatus;
import com.lecloud.ad.callback.IPlayerStatus;
import com.lecloud.ad.types.BaseAdReqParam;
import com.lecloud.base.net.BaseHttpData;
import com.lecloud.dispatcher.cde.NodeCallBack;
import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.dispatcher.play.parser.NodeParser;
import com.lecloud.dispatcher.worker.BasePlayWorker;
import com.lecloud.entity.event.DispatcherEvent;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseVodPlayWorker extends BasePlayWorker {
	protected static final String TAG = "VodPlayWorker";
	/**
	 * Set by onWorkSuccess; keyed by vtype, which is also the key playVideoByDefinition expects.
	 */
	public LinkedHashMap<String, Video> videoMap;
	/**
	 * Must be set before startAuth, which reads it for logging.
	 */
	public Config mConfig;

	public BaseGpcResultCallback gpcCallback;

	public BaseVodPlayWorker(Context context, JavaJsProxy javaJsProxy) {
		super(context, javaJsProxy);
	}

	@Override
	protected void startAuth() {
		super.startAuth();
		// Stops any current video once the base class has started auth.
		stopVideo();
		LeLog.dPrint(TAG, "开始鉴权...uu:" + mConfig.getUserUnique() + " vu:" + mConfig.getVideoUnique());
	}

	private void startToPlay() {
		playVideoByDefinition(mDefinition);
	}

	@Override
	public void playVideoByDefinition(String definition) {
		if (isDestoryed()) return;
		super.playVideoByDefinition(definition);
		Log.d(TAG, "[playVideoByDefinition]");

		// The definition is a vtype key. A missing map or unknown key gives 1004, an empty URL
		// gives 1004 and an unconnected CDE gives 1003; none of these change mDefinition.
		if (videoMap == null || !videoMap.containsKey(definition)) {
			LeLog.ePrint(TAG, "非法的码率:" + definition);
			workerCallback.onPlayError(new PlayError(1004, "视频没有该码率"));
		} else {
			String url = videoMap.get(definition).getMain_url();
			if (!TextUtils.isEmpty(url)) {
				if (getCdeHelper().isCdeConnected()) {
					// mDefinition is updated only here, just before the request, so the
					// videoMap.get(mDefinition) lookup in requestDispacher finds the Video just
					// chosen.
					mDefinition = definition;
					requestDispacher(url);
				} else {
					LeLog.ePrint(TAG, "鉴权成功，没有调用播放，由于CDE还未或未初始化成功");
					workerCallback.onPlayError(new PlayError(1003, "CDE未初始化成功"));
				}
			} else {
				LeLog.ePrint(TAG, "当前码率对应的url为空 码率id:" + definition);
				workerCallback.onPlayError(new PlayError(1004, "码率对应的播放地址为空"));
			}
		}
	}

	@Override
	protected void requestDispacher(String url) {
		super.requestDispacher(url);
		// Appends fixed parameters with "&", so the URL from the reply must already carry a query
		// string.
		url = url + "&format=2&expect=3";
		LeLog.dPrint(TAG, "调度地址:" + url);
		getCdeHelper().getUrl(url, getCurrentJsUUID(), true, false, isDrmVideo(videoMap.get(mDefinition)), mediaInfo.getVideoId(), jsProxy, mediaInfo.getUserId(), this, new NodeParser(), new NodeCallBack(this, mediaInfo));
	}

	/**
	 * Hook for subclasses; here no video counts as DRM, so the CDE request gets false.
	 */
	protected boolean isDrmVideo(Video video) {
		return false;
	}

	/**
	 * Forwards GPC and ad failures to the listener as play errors.
	 */
	@Override
	public void onWorkFail(PlayError playError) {
		if (isDestoryed()) return;
		LeLog.ePrint(TAG, "鉴权失败了");
		workerCallback.onPlayError(playError);
	}


	@Override
	public void onWorkSuccess(Object obj, BaseHttpData httpData) {
		if (isDestoryed()) return;
		super.onWorkSuccess(obj, httpData);
		requestMeiziDone();
		// The cast relies on obj being the vtype-keyed map; its entries are walked in insertion
		// order.
		videoMap = (LinkedHashMap<String, Video>) obj;
		Iterator<Map.Entry<String, Video>> it = videoMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Video> entry = it.next();
			videoRateMap.put(entry.getValue().getVtype(), entry.getValue().getDefinition());
		}

		// Fails with 155 when the reply gave no definitions and videoRateMap holds nothing from
		// before.
		if (videoRateMap.isEmpty()) {
			LeLog.ePrint(TAG, "媒资请求成功，但码率列表为空");
			workerCallback.onPlayError(new PlayError(httpData, 155, "码率列表为空"));
		} else {
			// Media info is handed over and success reported before any ad is requested.
			workerCallback.setMediaInfo(mediaInfo);
			workerCallback.onWorkSuccess();
			requestAd();
		}
	}

	/**
	 * Returns null when there is no ark id or it is "0", which makes requestAd skip ads. Otherwise
	 * it builds a VOD pre-roll request with the user id and dynamic parameters for the video id,
	 * device UUID, duration and Android id.
	 */
	protected BaseAdReqParam getArkAdReqParam() {
		if (TextUtils.isEmpty(arkId) || arkId.equals("0")) {
			return null;
		}

		BaseAdReqParam adReqParam = new BaseAdReqParam();
		adReqParam.adReqType = BaseAdReqParam.BaseAdReqType.REQ_Vod;
		adReqParam.arkId = arkId;
		adReqParam.adZoneType = BaseAdReqParam.BaseLetvAdZoneType.PREROLL;
		adReqParam.dynamicParams = new HashMap<String, String>();
		adReqParam.uid = mediaInfo.getUserId();
		adReqParam.dynamicParams.put("vid", String.valueOf(mediaInfo.getVideoId()));
		adReqParam.dynamicParams.put("uuid", DataUtils.getData(DataUtils.getUUID(context)));
		adReqParam.dynamicParams.put("vlen", mediaInfo.getDuration());
		adReqParam.dynamicParams.put("py", "LeCloud_Android_SDK_4.0");
		adReqParam.dynamicParams.put("androidId", DataUtils.getAndroidId(context));
		return adReqParam;
	}

	private void requestAd() {
		if (isDestoryed()) return;
		BaseAdReqParam adReqParam = getArkAdReqParam();

		// With no ad parameters or with ads turned off, the default definition plays at once.
		if (adReqParam == null || !getAd()) {
			workerCallback.playByDefinition(videoRateMap, defaultDefinition);
		} else {
			startRequestAd();
			// Lets the ad module read the player's position and duration through the listener.
			adReqParam.mIPlayerStatus = new IPlayerStatus() {
				@Override public long getCurrentPosition() {
					return workerCallback.getCurrentPosition();
				}

				@Override public long getDuration() {
					return workerCallback.getDuration();
				}
			};

			adManager.getAdData(context, adReqParam, null, new AdStatus() {

				@Override
				public void status(int status) {
					// OK plays only if an ad value is present, otherwise it fails with the
					// data-null status. Data, parser and timeout errors fail. Data-null plays
					// without an ad, running does nothing here, and data-request stores
					// adResponse.
					switch (status) {
						case STATUS_OK:
							if (!TextUtils.isEmpty(adManager.getAdValue(context, 0, 1))) {
								workerCallback.playByDefinition(videoRateMap, defaultDefinition);
							} else {
								onWorkFail(new PlayError(DispatcherEvent.PlayEvent.ADCALLBACK_PROCESS_ERROR, String.valueOf(STATUS_AD_DATA_NULL)));
							}
							break;
						case STATUS_AD_DATA_ERROR:
						case STATUS_AD_PARSER_ERROR:
						case STATUS_TIME_OUT:
							onWorkFail(new PlayError(DispatcherEvent.PlayEvent.ADCALLBACK_PROCESS_ERROR, String.valueOf(status)));
							break;
						case STATUS_AD_DATA_NULL:
							workerCallback.playByDefinition(videoRateMap, defaultDefinition);
							break;
						case STATUS_AD_RUN:
							break;
						case STATUS_AD_DATA_REQUEST:
							adResponse = adManager.getAdData(context, 0, null);
							break;
					}
				}
			});
		}
	}

	@Override
	public void playAdDone() {
		if (isDestoryed()) return;
		super.playAdDone();
		// Starts the default definition once the ad has finished.
		workerCallback.playByDefinition(videoRateMap, defaultDefinition);
	}

	@Override
	public void destory() {
		super.destory();

		// Runs after the base teardown; both maps are null-checked because they may never have
		// been filled.
		if (videoRateMap != null) {
			videoRateMap.clear();
		}

		if (videoMap != null) {
			videoMap.clear();
		}


	}
}
