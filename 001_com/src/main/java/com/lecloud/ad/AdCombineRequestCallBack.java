/*
 * Turns the HTTP reply to the ad-combine POST into a CombineBack event. A status-200 reply that
 * parses to an AdModel gives event 1 with that model, and anything else gives event 0 with null.
 */
package com.lecloud.ad;

import com.lecloud.leutils.LeLog;
import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;

 class AdCombineRequestCallBack extends RequestCallBack<String> {
	private static final String TAG = "LetvAdManager";
	final AdManager.CombineBack combineBack;
	final AdManager adManager;
	AdCombineRequestCallBack(AdManager adManager,AdManager.CombineBack combineBack){
		this.adManager = adManager;
		this.combineBack = combineBack;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A non-200 status, a null reply or a null parse result all fall through to the failure
		// event below.
		if(responseInfo !=null && responseInfo.statusCode == 200){
			AdParser adParser = new AdParser();
			AdModel adModel = (AdModel) adParser.parseModel(responseInfo.result);
			if(adModel!=null){
				LeLog.dPrint(TAG, "广告拼接请求成功 ");
				combineBack.onEvent(1,adModel);
				return;
			}
		}
		LeLog.dPrint(TAG, "广告拼接失败 ");
		combineBack.onEvent(0,null);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LeLog.dPrint(TAG, "广告拼接请求失败" + " combine ad request failure "
				+ msg + " http:exception-" + error.getMessage());
		// Network failures report the same code 0 as a bad reply, so the listener cannot tell the
		// two apart.
		combineBack.onEvent(0,null);
	}
}
