/*
 * Entry point for ad requests. initAd and getAdData start background tasks. combineRequest POSTs
 * ad parameters to the combine server and hands the reply to AdCombineRequestCallBack, which calls
 * the given CombineBack. The AdStatus overload wraps an AdCallBack that stores a successful URL in
 * adUrl, and getAdValue and the three-argument getAdData return that value until the next result
 * overwrites it.
 */
package com.lecloud.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.lecloud.ad.callback.AdStatus;
import com.lecloud.ad.types.BaseAdElement;
import com.lecloud.ad.types.BaseAdReqParam;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.RequestParams;
import com.lecloud.xutils.http.client.HttpRequest;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class AdManager {
	/**
	 * These three values are appended as the p1, p2 and p3 query values of CDE play URLs.
	 */
	public final static int P1 = 3;
	public final static int P2 = 32;
	public final static int P3 = 322;

	public static final int CONNECTION_TIMEOUT = 5000;
	public static final int SO_TIMEOUT = 8000;
	public static final int RETRY_COUNT = 0;
	private static final String TAG = "LetvAdManager";
	public static final boolean DEBUG = false;
	
	public static final String SERVER_URL = "http://ad.example/m3u8api/";

	public static void initAd(Context context,
			String Key) {

		AdInitTask task = new AdInitTask(context, Key);
		String[] params = {null, null};
		NBSAsyncTaskInstrumentation.execute(task, params);
	}

	public void getAdData(Context context, BaseAdReqParam adReqParam, String arkId,
			AdCallBack adCallBack) {
		AdDataTask task = new AdDataTask(this, adReqParam, adCallBack,context, arkId);
		String[] params = {null, null, null};
		NBSAsyncTaskInstrumentation.execute(task, params);
	}

	/**
	 * Written only from the AdCallBack, so it stays null until the first result arrives and is
	 * replaced by each later one on this instance.
	 */
	private String adUrl;

	/**
	 * The same request told through AdStatus: ads found give STATUS_OK (their combined stream's URL is kept for getAdValue), none give
	 * STATUS_AD_DATA_NULL.
	 */
	public void getAdData(Context context, BaseAdReqParam adReqParam, String arkId,
			final AdStatus adStatus) {
		getAdData(context, adReqParam, arkId, new AdCallBack() {
			@Override
			public void onAdBack(int code, String url, int adLength, ArrayList<BaseAdElement> ads) {
				// Any code other than 1 clears the URL, so a failed request also hides an earlier
				// success.
				adUrl = code == 1 ? url : null;
				adStatus.status(code == 1 ? AdStatus.STATUS_OK : AdStatus.STATUS_AD_DATA_NULL);
			}
		});
	}

	/**
	 * The ad data of the last request: the combined ad stream's URL, or null when there was none.
	 */
	public String getAdData(Context context, int index, String arkId) {
		return adUrl;
	}

	public String getAdValue(Context context, int index, int type) {
		return adUrl;
	}

	/**
	 * 
	 * @param context
	 * @param ascriptInput
	 *            ad descript input
	 * @param watchLength
	 *            second
	 * @param combineBack
	 */
	public void combineRequest(Context context, String ascriptInput,
			String watchLength,String adPositionList, CombineBack combineBack) {
		// Each value is added only when non-null, so a null argument leaves that parameter out
		// instead of sending it empty.
		RequestParams requestParams = new RequestParams();
		if (ascriptInput != null)
			requestParams.addBodyParameter("ahl", ascriptInput);
		if (watchLength != null)
			requestParams.addBodyParameter("vl", watchLength);
		if (adPositionList != null)
			requestParams.addBodyParameter("atl", adPositionList);
		// 创建 TYPE.POST的http请求
		HttpUtils http = new HttpUtils();
		// A new HttpUtils is configured on every call, so these timeouts apply to this request
		// only.
		http.configSoTimeout(SO_TIMEOUT);
		http.configTimeout(CONNECTION_TIMEOUT);
		http.send(HttpRequest.HttpMethod.POST, SERVER_URL,
				requestParams,
				new AdCombineRequestCallBack(this, combineBack));
	}

	public interface CombineBack {
		public void onEvent(int eventCode, AdModel adModel);
	}

}
