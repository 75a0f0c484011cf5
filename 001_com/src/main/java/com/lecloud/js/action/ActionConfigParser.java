/*
 * Turns a JSON string into an ActionLiveConfig with Gson and wraps it in a ResultJson for the base
 * parser's callers.
 */
package com.lecloud.js.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.js.action.entity.ActionLiveConfig;
import com.lecloud.leutils.LeLog;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class ActionConfigParser extends BaseJsonParser<ActionLiveConfig> {

	private static final String TAG = "ActionConfigParser";
	private Gson mGson;

	@Override
	public ResultJson<ActionLiveConfig> parseModel(String json) {
		// Empty input and any parse exception are only logged; in both cases the method falls
		// through to return null.
		if (TextUtils.isEmpty(json)) {
			LeLog.ePrint(TAG, "json is null");
		} else {
			try {
				// A fresh Gson is created on every call and kept in the field.
				mGson = new Gson();
				Type type = new TypeToken<ActionLiveConfig>() {
				}.getType();
				ActionLiveConfig actionConfig = (ActionLiveConfig) NBSGsonInstrumentation.fromJson(mGson, json, type);
				ResultJson<ActionLiveConfig> resultJson = new ResultJson<ActionLiveConfig>();
				resultJson.setData(actionConfig);
				return resultJson;
			} catch (Exception e) {
				LeLog.ePrint(TAG, "", e);
			}
		}
		return null;
	}
}
