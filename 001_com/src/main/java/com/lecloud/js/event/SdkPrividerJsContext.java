/*
 * Supplies a JS player page with the current user, device and video state as JSON strings, and
 * turns JS log requests into queued HTTP GET jobs. Callers fill the fields through the setters
 * before a play, and reset clears them between plays. getVideoSetting combines these fields with
 * live figures from the CurrentVideoCallback and the system music-stream volume. Each setting
 * method builds a fresh JSONObject and returns its text, and logRequest hands URLs to
 * LeHttpJobManager for sending.
 */
package com.lecloud.js.event;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Pair;

import com.lecloud.http.LeHttpJob;
import com.lecloud.http.LeHttpJobManager;
import com.lecloud.js.event.callback.CurrentVideoCallback;
import com.lecloud.js.webview.JsEventSettingCallback;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.NetworkUtils;
import com.lecloud.leutils.ScreenResolution;
import com.lecloud.leutils.SystemUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkPrividerJsContext implements JsEventSettingCallback {
	// 应用自己的context对象
	private Context context;
	private AudioManager mAudioManager;
	private CurrentVideoCallback currentCallback;

	private boolean isVodMode;
	private String definition;
	private boolean fullscreen;
	private String url;
	private String title;

	// live
	private String liveid;
	private String sid;

	private String pid;
	private String vid;
	private String activityId;
	private String cid;
	private String defaultDefinition; // 终端给js配置的默认码率
	private String duration;
	private String userId;
	private String jsUUID;// 由js生成的一个UUID字符串，用来标识当前的一次播放
	private String errorCode;
	private String errorMsg;

	/**
	 * Looks up the audio service once so getVolume can read the music stream later.
	 */
	public SdkPrividerJsContext(Context context) {
		this.context = context;
		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public void setCurrentVideoCallback(CurrentVideoCallback callback) {
		currentCallback = callback;
	}

	/**
	 * Empties every string field and sets fullscreen to true and VOD mode to false, so
	 * getVideoSetting reports the live-mode keys until setVodMode(true) is called.
	 */
	public void reset() {
		this.isVodMode = false;
		this.userId = "";
		this.activityId = "";
		this.pid = "";
		this.definition = "";
		this.url = "";
		this.fullscreen = true;

		this.liveid = "";
		this.sid = "";

		this.vid = "";
		this.title = "";
		this.cid = "";

		this.defaultDefinition = "";
		this.duration = "";
		this.jsUUID = "";
		this.errorCode = "";
		this.errorMsg = "";
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	public String getLiveid() {
		return liveid;
	}

	public void setLiveid(String liveid) {
		this.liveid = liveid;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * Returns the value stored by setSid.
	 */
	public String getStreamId() {
		return sid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setDefaultDefinition(String defaultDefinition) {
		this.defaultDefinition = defaultDefinition;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getJsUUID() {
		return jsUUID;
	}

	public void setJsUUID(String jsUUID) {
		this.jsUUID = jsUUID;
	}

	public boolean isVodMode() {
		return isVodMode;
	}

	public void setVodMode(boolean isVodMode) {
		this.isVodMode = isVodMode;
	}

	@Override
	public String getUserSetting() {
		// Only a non-empty userId is written, so with no user the result is "{}".
		JSONObject json = new JSONObject();
		if (!TextUtils.isEmpty(userId)) {
			try {
				json.put("userId", userId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!(json instanceof JSONObject)) {
			return json.toString();
		}

		return NBSJSONObjectInstrumentation.toString((JSONObject) json);
	}

	@Override
	public String getSystemSetting() {
		JSONObject json = new JSONObject();
		try {
			// The pair's second value is written as height and its first as width.
			Pair<Integer, Integer> resolution = ScreenResolution
					.getResolution(context);
			json.put("height", resolution.second);
			json.put("width", resolution.first);

			json.put("deviceId", DataUtils.generateDeviceId(context));
			// The location keys always carry "-" rather than coordinates.
			json.put("lo", "-");
			json.put("la", "-");
			json.put("xh", DataUtils.getDeviceName());
			json.put("bd", DataUtils.getBrandName());
			json.put("osv", DataUtils.getOSVersionName());
			json.put("os", "android");
			json.put("package", context.getPackageName());
			// Double quotes are stripped from the network name before it is stored.
			json.put("ssid", DataUtils.getSSID(context).replaceAll("\"", ""));
			json.put("nt", NetworkUtils.getNetType(context));
			json.put("cs", SystemUtils.getCPUClock());
			json.put("appv", "4.0");
		} catch (Exception e) {
			// An exception stops filling at that key, and the object built so far is still
			// returned.
			e.printStackTrace();
		}
		if (!(json instanceof JSONObject)) {
			return json.toString();
		}

		return NBSJSONObjectInstrumentation.toString((JSONObject) json);
	}

	@Override
	public String getVideoSetting() {
		JSONObject json = new JSONObject();
		try {
			// VOD mode sends pid, vid and cid; live mode sends liveid and sid instead, never both
			// sets.
			if (isVodMode) {
				json.put("pid", pid);
				json.put("vid", vid);
				json.put("cid", cid);
			} else {
				json.put("liveid", liveid);
				json.put("sid", sid);
			}

			// Without a callback, the playback figures default to 0.
			json.put("percent", currentCallback == null ? 0.0F : currentCallback
					.getCurrentPercent());
			json.put("definition", definition);
			long time = currentCallback == null ? 0 : currentCallback
					.getCurrentPosition();
			// The position is converted from milliseconds to whole seconds, so 65400 becomes 65;
			// zero or negative positions are sent as 0.
			if (time > 0) {
				time /= 1000;
			} else {
				time = 0;
			}
			json.put("time", (int) time);
			json.put("url", url);
			json.put("fullscreen", fullscreen);
			json.put("title", title);
			json.put("volume", getVolume());
			int videoWidth = currentCallback == null ? 0 : currentCallback
					.getVideoWidth();
			int videoHeight = currentCallback == null ? 0 : currentCallback
					.getVideoHeight();

			json.put("videoWidth", videoWidth);
			json.put("videoHeight", videoHeight);

			json.put("duration", duration);
			json.put("defaultDefinition", defaultDefinition);
			// "vtype" repeats the definition value.
			json.put("vtype", definition);
			json.put("activityId", activityId);

			json.put("uuid", jsUUID);
		} catch (Exception e) {
			LeLog.ePrint(SdkPrividerJsContext.class.getSimpleName(),
					"[getVideoSetting]", e);
		}

		if (!(json instanceof JSONObject)) {
			return json.toString();
		}

		return NBSJSONObjectInstrumentation.toString((JSONObject) json);
	}

	/**
	 * 得到当前的播放音量值
	 */
	private int getVolume() {
		if (mAudioManager == null) {
			return 0;
		}
		// Scales the music-stream volume to a percent with integer division, so 7 out of a maximum
		// of 15 gives 700 / 15 = 46.
		return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
				/ mAudioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 上报JS生成的日志url
	 */
	@Override
	public String logRequest(String eventInfo) {
		// Empty input does nothing, and every path returns null.
		if (!TextUtils.isEmpty(eventInfo)) {
			// 解析失败时按原始字符串上报
			String url = eventInfo;
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(eventInfo);
				// When eventInfo is a JSON object, its "url" value replaces the raw text, and a
				// missing key gives an empty string, which the check below rejects; if parsing
				// throws, the raw text is kept as the URL.
				url = json.optString("url");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (url != null && url.trim().length() > 0) {
				LeHttpJobManager mgr = LeHttpJobManager.getInstance();

				LeHttpJob httpJob = new LeHttpJob();
				httpJob.action = LeHttpJob.ACTION_GET;
				// The trimmed URL is queued as a GET, with the body left null and the network mode
				// left at its default of 0, NET_ANY.
				httpJob.uri = url.trim();
				mgr.commitJob(httpJob);
			}
		}
		return null;
	}
}
