/*
 * Wraps the raw GPC reply text in a ResultJson holding the parsed JSONObject. Empty text gives
 * null, and malformed JSON is logged and also gives null.
 */
package com.lecloud.dispatcher.gpc;

import android.text.TextUtils;

import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.leutils.LeLog;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * gpc数据解析类
 * 
 *
 */
public class GpcParser extends BaseJsonParser<JSONObject>
{
	private static final String TAG = "GpcParser";

	@Override public ResultJson<JSONObject> parseModel(String json)
	{
		if (TextUtils.isEmpty(json))
			return null;
		ResultJson<JSONObject> result = null;

		try
		{
			// Parses through the instrumented JSON helper; a JSONException skips creating the
			// result.
			JSONObject jsonObjResult = NBSJSONObjectInstrumentation.init(json);

			result = new ResultJson<JSONObject>();

			result.setData(jsonObjResult);

		}
		catch (JSONException e)
		{
			LeLog.ePrint(TAG, "parseMode error ", e);
		}

		return result;
	}
}
