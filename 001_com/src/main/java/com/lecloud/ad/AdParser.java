/*
 * Builds an AdModel from a JSON string, returning null for null input or when JSON parsing or the
 * AdModel constructor throws any exception.
 */
package com.lecloud.ad;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class AdParser {

	public static String TAG = "ADParser";

	protected AdModel parseModel(String content) {
		AdModel model = null;
		JSONObject jsonObject;
		try {
			if (content != null) {
				jsonObject = NBSJSONObjectInstrumentation.init(content);
				model = new AdModel(jsonObject);
			}
			return model;
		} catch (Exception e) {
			return model;
		}
	}
}
