/*
 * Turns the JSON reply of the GPC auth request into either a worker failure or a map of Video
 * objects, one per definition. onSuccess reads the "code" field. The timestamp error code stores
 * the server timestamp on LetvSign and asks the TimeStampRetry hook to send the request again, up
 * to three times. Any other non-zero code fails, and zero passes the whole object to the
 * subclass's parser. onFail maps the Volley error type to an event number, and subclasses fill
 * mVideoMap through gpcParseJson.
 */
package com.lecloud.dispatcher.gpc;

import com.google.gson.Gson;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.event.DispatcherEvent;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.AuthFailureError;
import com.lecloud.volley.NotFoundError;
import com.lecloud.volley.TimeoutError;
import com.lecloud.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public abstract class BaseGpcResultCallback extends BaseCallback<JSONObject>
{

	protected static final String TAG = "GpcResultCallback";

	/**
	 * Shared media info that subclasses fill in from the parsed reply.
	 */
	protected MediaInfo dispacherResult;

	protected WorkerListener workerCallback;

	/**
	 * Hook that sends the request again after a timestamp error. It may be null, in which case the
	 * retry count still rises but nothing is sent again.
	 */
	protected TimeStampRetry timeRetry;

	/**
	 * Keyed by each Video's vtype in insertion order, so the order of gpcParseJson calls sets the
	 * order of definitions; a repeated vtype replaces the earlier entry.
	 */
	protected LinkedHashMap<String, Video> mVideoMap;

	public static final int TIMESTEMP_ERROR = 10071;// gpc错误码时间戳异常

	private static final int TIMESTAMPRETRYTIME = 3;// 客户端时间戳异常，最大取新重试次数为3次

	protected int retryCount = 0;// 重试次数

	public BaseGpcResultCallback(MediaInfo dispacherResult, WorkerListener workerCallback, TimeStampRetry timeRetry)
	{
		this.dispacherResult = dispacherResult;
		this.workerCallback = workerCallback;
		this.timeRetry = timeRetry;
		mVideoMap = new LinkedHashMap<String, Video>();
	}

	public interface TimeStampRetry
	{
		public void onTimeStampRetry();
	}

	@Override public void onSuccess(ResultJson<JSONObject> result)
	{
		// A null result, null data or a JSON object with no keys all take the empty-response
		// branch with event 154.
		if (result != null && result.getData() != null && result.getData().length() > 0)
		{
			JSONObject resultJson = result.getData();

			// A missing or non-numeric "code" becomes -1, which takes the generic failure branch
			// rather than the success path.
			int code = resultJson.optInt("code", -1);
			String msg = resultJson.optString("message");

			// 错误码为时间戳异常时，获取服务器时间戳并完成三次重试机会
			if (code == TIMESTEMP_ERROR)
			{
				// The server timestamp is stored before the limit check, so it is updated even on
				// the attempt that finally fails.
				LetvSign.mServerTimestemp = resultJson.optString("timestamp");
				LeLog.ePrint(TAG, "本地时间戳和服务器匹配失败,接下来会重新请求GPC" + LetvSign.mServerTimestemp);

				// With a limit of 3, the first three timestamp errors retry (retryCount goes 0→1,
				// 1→2, 2→3), and the fourth reports event 153.
				if (retryCount >= TIMESTAMPRETRYTIME)
				{
					LeLog.ePrint(TAG, "GPC 鉴权失败 [request] code:" + code + ",msg:" + msg);
					workerCallback.onWorkFail(new PlayError(this).setEvent(153).setErrorCode(String.valueOf(code)).setErrorMs(msg));
				}
				else
				{
					if (timeRetry != null)
					{
						timeRetry.onTimeStampRetry();
					}
					retryCount++;
				}
			}
			else if (code != 0)
			{
				LeLog.ePrint(TAG, "GPC 鉴权失败 [request] code:" + code + ",msg:" + msg);
				workerCallback.onWorkFail(new PlayError(this).setEvent(153).setErrorCode(String.valueOf(code)).setErrorMs(msg));
			}
			else
			{
				parser(resultJson);
			}

		}
		else
		{
			LeLog.ePrint(TAG, "gpc 鉴权失败  response为空");
			workerCallback.onWorkFail(new PlayError(this).setEvent(154));
		}
	}

	@Override public void onFail(VolleyError e)
	{
		LeLog.ePrint(TAG, "请求gpc 鉴权失败:\n " + DispatcherEvent.parseVolleyError(e), e);

		// TimeoutError is tested first; a 404 keeps the default 150, and any unlisted error type
		// also stays at 150.
		int error = 150;// 请求失败,gpc 鉴权失败
		if (e instanceof TimeoutError)
			error = 151;// 请求超时,gpc 鉴权失败
		else if (e instanceof NotFoundError)
			error = 150;// 请求404,按普通请求失败处理
		else if (e instanceof AuthFailureError)
			error = 152;// 鉴权失败
		PlayError playError = new PlayError(this).setEvent(error).setErrorMs("请求gpc鉴权失败");
		// Copies the HTTP details of the Volley error onto the reported error.
		playError.setHttpCode(e);
		workerCallback.onWorkFail(playError);
	}

	/**
	 * Called only for code 0 with the whole reply object; implementations must report success or
	 * failure to workerCallback themselves.
	 */
	public abstract void parser(JSONObject playUrl);
	
	public abstract void parserWater(JSONObject playUrl);
	
	/**
	 * Deserializes one definition's "play_url" object into a Video with Gson, copies the sibling
	 * "definition" string onto it and stores it under its vtype; a null jsonObject adds nothing.
	 */
	protected void gpcParseJson(Gson jsonTool, JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			JSONObject jsonPlay = jsonObject.optJSONObject("play_url");
			String definition = jsonObject.optString("definition");
			Video mVideo = NBSGsonInstrumentation.fromJson(jsonTool, jsonPlay instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonPlay) : jsonPlay.toString(), Video.class);
			mVideo.setDefinition(definition);
			mVideoMap.put(mVideo.getVtype(), mVideo);
		}
	}
}
