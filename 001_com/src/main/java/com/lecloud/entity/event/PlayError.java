/*
 * Carries the details of an error report: an event number plus optional HTTP status, error code,
 * message, request URL and response body. Constructors fill in either the event and message or the
 * URL and body copied from a BaseHttpData. The setters return the same object, so further fields
 * can be added in one chained expression. getReportBody turns the filled fields into a JSON string
 * for reporting, while toString prints every field, including the event, for logs.
 */
package com.lecloud.entity.event;

import android.text.TextUtils;

import com.lecloud.base.net.BaseHttpData;
import com.lecloud.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayError {
	private int event;
	private String errorCode;
	private String httpCode;
	private String errorMs;
	private String api;
	private String response;
	
	public PlayError(int event,String errorMs) {
		super();
		this.event = event;
		this.errorMs = errorMs;
	}

	public PlayError(int event) {
		super();
		this.event = event;
	}

	/**
	 * The event is left at 0 here; callers that need one chain setEvent.
	 */
	public PlayError(BaseHttpData httpData) {
		this.api = httpData.getUrl();
		this.response = httpData.getBody();
	}

	public PlayError(BaseHttpData httpData, int event,String errorMs) {
		this.event = event;
		this.errorMs = errorMs;
		this.api = httpData.getUrl();
		this.response = httpData.getBody();
	}

	public PlayError(String errorApi, String response) {
		this.api = errorApi;
		this.response = response;
	}

	public int getEvent() {
		return event;
	}

	public PlayError setEvent(int event) {
		this.event = event;
		return this;
	}

	public String getHttpCode() {
		return httpCode;
	}

	/**
	 * Stores the status code string that DispatcherEvent derives from the Volley error, not the
	 * error itself.
	 */
	public PlayError setHttpCode(VolleyError afterCode) {
		this.httpCode = DispatcherEvent.getHttpStatusCode(afterCode);
		return this;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public PlayError setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public String getErrorMs() {
		return errorMs;
	}

	public PlayError setErrorMs(String errorMs) {
		this.errorMs = errorMs;
		return this;
	}

	public String getApi() {
		return api;
	}

	public PlayError setApi(String api) {
		this.api = api;
		return this;
	}

	public String getResponse() {
		return response;
	}

	public PlayError setResponse(String response) {
		this.response = response;
		return this;
	}

	@SuppressWarnings("deprecation")
	public String getReportBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			if(!TextUtils.isEmpty(httpCode)){
				jsonObject.put("httpCode", httpCode);
			}
			if(!TextUtils.isEmpty(errorCode)){
				jsonObject.put("errorCode", errorCode);
			}
			if(!TextUtils.isEmpty(errorMs)){
				jsonObject.put("errorMs", errorMs);
			}
			if(!TextUtils.isEmpty(api)){
				jsonObject.put("api", api);
			}
			if(!TextUtils.isEmpty(response)){
				jsonObject.put("response", response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NBSJSONObjectInstrumentation.toString(jsonObject);
	}

	@Override
	public String toString() {
		return "PlayError{event=" + event + ", httpCode='" + httpCode
				+ "', errorCode='" + errorCode + "', errorMs='" + errorMs
				+ "', api='" + api + "', response='" + response + "'}";
	}



}
