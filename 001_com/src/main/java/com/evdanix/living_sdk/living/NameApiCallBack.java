package com.evdanix.living_sdk.living;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;

class NameApiCallBack extends ApiCallBack<BaseModle<String>> {
	final SubmitNameClickListener submitListener;
	NameApiCallBack(SubmitNameClickListener submitListener, Context context) {
		super(context);
		this.submitListener=submitListener;
	}

	@Override
	public void onSuccess(BaseModle<String> model) {
		submitListener.activity.sp = submitListener.activity.getSharedPreferences("NAME_SHARED", 0);
		SharedPreferences.Editor editor = submitListener.activity.sp.edit();
		editor.putString("name", submitListener.activity.name).commit();
		editor.putBoolean("reloadLiving", true).commit();// 是否重新进入直播间
		Intent intentResult = new Intent(submitListener.activity, LivingSDKActivity.class);
		intentResult.putExtra("NickName", submitListener.activity.name);
		submitListener.activity.setResult(887, intentResult);
		submitListener.activity.finish();
	}

	/**
	 * Failures are silently ignored, so the dialog stays open with no feedback.
	 */
	@Override
	public void onException(BaseModle exception) {
	}

	@Override
	public void onFailure() {
	}

}
