/*
 * Parses a successful GPC reply for one video. It copies ids, duration, title and the download
 * flag from data.video_info into the shared MediaInfo, and passes the ark id and ad flag to the
 * listener. It then builds one Video per known block under video_info.media and applies logo,
 * loading and watermark settings from data.user_info. Last, it reports the default definition and
 * the Video map. A missing data or video_info object, or a default block without a play_url, ends
 * in onWorkFail with event 153.
 */
package com.lecloud.dispatcher.gpc;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.WaterConfig;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GpcResultCallback extends BaseGpcResultCallback {

	public GpcResultCallback(MediaInfo dispacherResult, WorkerListener workerCallback, TimeStampRetry timeRetry) {
		super(dispacherResult, workerCallback, timeRetry);

	}

	@Override public void parser(JSONObject resultJson) {

		// data may be null; the has("data") check below picks the branch.
		JSONObject data = resultJson.optJSONObject("data");
		LeLog.dPrint(TAG, "GPC返回的key为data的json数据:\n" + (data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(data) : String.valueOf(data)));
		if (resultJson.has("data")) {
			JSONObject videoInfo = data.optJSONObject("video_info");
			if (data.has("video_info")) {
				// Only an integer value of 1 allows download; absent or any other value gives
				// false.
				boolean canBeDownload = videoInfo.optInt("isdownload") == 1 ? true : false;
				dispacherResult.setCanBeDownload(canBeDownload);
				String videoId = videoInfo.optString("video_id");
				String userId = videoInfo.optString("user_id");
				String duration = videoInfo.optString("video_duration");
				dispacherResult.setUserId(userId);
				dispacherResult.setVideoId(videoId);
				dispacherResult.setDuration(duration);
				JSONObject userInfo = data.optJSONObject("user_info");
				// A missing "user_info" object gives null here, which is read as an empty ark id.
				String arkId = userInfo != null ? userInfo.optString("ark") : "";
				workerCallback.setArkId(arkId);

				Gson gson = new Gson();

				JSONObject mediaJson = videoInfo.optJSONObject("media");
				// The fixed order low, high, super, 720p, 1080p, yuanhua sets the map's iteration
				// order and so the order of the rate list built from it; absent blocks add
				// nothing.
				gpcParseJson(gson, mediaJson.optJSONObject("low"));
				gpcParseJson(gson, mediaJson.optJSONObject("high"));
				gpcParseJson(gson, mediaJson.optJSONObject("super"));
				gpcParseJson(gson, mediaJson.optJSONObject("720p"));
				gpcParseJson(gson, mediaJson.optJSONObject("1080p"));
				gpcParseJson(gson, mediaJson.optJSONObject("yuanhua"));
				String videoName = videoInfo.optString("video_name");
				dispacherResult.setVideoTitle(videoName);
				// True only when "pa" reads as the string "1", which optString also gives for a
				// numeric 1.
				boolean adStatus = "1".equals(videoInfo.optString("pa"));
				workerCallback.prepareVideoView(adStatus);
				parserWater(userInfo);
				String defaultPlay = videoInfo.optString("default_play");
				// default_play names one of the media blocks, and the vtype of its play_url
				// becomes the default definition, matching the map keys. On failure here, the
				// earlier media info, ark id, view preparation and cover config remain set.
				JSONObject defaultVideoJson = mediaJson.optJSONObject(defaultPlay);
				if (defaultVideoJson == null || defaultVideoJson.optJSONObject("play_url") == null) {
					LeLog.ePrint(TAG, "GPC 返回的json不合法 default_play 没有对应的 play_url");
					workerCallback.onWorkFail(new PlayError(153, "GPC 返回的json不合法"));
					return;
				}
				String default_rate = defaultVideoJson.optJSONObject("play_url").optString("vtype");
				workerCallback.setDefaultDefinition(default_rate);

				if (workerCallback != null) {
					// Reports the filled mVideoMap as the result object, with this callback as the
					// second argument.
					workerCallback.onWorkSuccess(mVideoMap, this);
				}
				return;
			} else {
				LeLog.ePrint(TAG, "GPC 返回的json不合法 没有包含 video_info");
			}
		} else {
			LeLog.ePrint(TAG, "GPC 返回的json不合法 没有包含key:data");
		}
		// Reached only when data or video_info is absent; the successful and default-block paths
		// return earlier.
		workerCallback.onWorkFail(new PlayError(153, "GPC 返回的json不合法"));
	}

	@Override
	public void parserWater(JSONObject userInfo) {
		if (userInfo != null) {
			CoverConfig config = new CoverConfig();
			String logoPic = userInfo.optString("logo_pic");
			String logoPos = userInfo.optString("logo_pos");
			if (!TextUtils.isEmpty(logoPic) && !TextUtils.isEmpty(logoPos)) {
				config.setLogoConfig(new WaterConfig(logoPic, userInfo.optString("logo_url"), logoPos));
			}

			String loadingPic = userInfo.optString("loading_pic");
			if (!TextUtils.isEmpty(loadingPic)) {
				config.setLoadingConfig(new WaterConfig(loadingPic, "", ""));
			}

			boolean isUseWatermark =  userInfo.optBoolean("is_use_watermark");
			if (isUseWatermark) {
				List<WaterConfig> list = new ArrayList<WaterConfig>();
				String pw_url1 = userInfo.optString("pw_url1");
				String pw_position1 = userInfo.optString("pw_position1");
				if (!TextUtils.isEmpty(pw_url1) && !TextUtils.isEmpty(pw_position1)) {
					list.add(new WaterConfig(pw_url1, "", pw_position1));
				}

				String pw_url2 = userInfo.optString("pw_url2");
				String pw_position2 = userInfo.optString("pw_position2");
				if (!TextUtils.isEmpty(pw_url2) && !TextUtils.isEmpty(pw_position2)) {
					list.add(new WaterConfig(pw_url2, "", pw_position2));
				}
				config.setWaterMarks(list);
			}
			dispacherResult.setCoverConfig(config);
		}
	}

}
