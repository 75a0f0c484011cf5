/*
 * Parses a JSON string into a LinePeople object with Gson and returns it wrapped in a ResultJson,
 * following the same pattern as ActionConfigParser.
 */
package com.lecloud.js.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.js.action.entity.LinePeople;
import com.lecloud.leutils.LeLog;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class ActionLinePeopleParser extends BaseJsonParser<LinePeople> {

	private static final String TAG = ActionLinePeopleParser.class.getSimpleName();
	private Gson mGson;

	@Override
	public ResultJson<LinePeople> parseModel(String json) {
		// Empty input returns null at once, and a Gson failure is logged and also ends in null, so
		// callers must check for null.
		if (TextUtils.isEmpty(json)) {
			LeLog.ePrint(TAG, "parse model json is null");
			return null;
		}
		try {
			mGson = new Gson();
			Type type = new TypeToken<LinePeople>() {
			}.getType();
			LinePeople linePeople = (LinePeople) NBSGsonInstrumentation.fromJson(mGson, json, type);
			ResultJson<LinePeople> resultJson = new ResultJson<LinePeople>();
			resultJson.setData(linePeople);
			return resultJson;
		} catch (Exception e) {
			LeLog.ePrint(TAG, "", e);
		}
		return null;
	}
}
