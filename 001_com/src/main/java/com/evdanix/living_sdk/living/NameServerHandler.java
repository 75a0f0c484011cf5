/*
 * Handles server replies for SelfNameActivity. A request 2449 that returns state 0 saves the name
 * and a reloadLiving flag under "NAME_SHARED", sets result code 887 with a "NickName" extra, and
 * finishes the activity; any other code or state is ignored. Exceptions and failures show their
 * message as a toast.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.evdanix.living_sdk.living.http.ServerHandler;

class NameServerHandler extends ServerHandler {
	final SelfNameActivity	activity;

	NameServerHandler(SelfNameActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onSuccess(int what, Bundle result) {
		super.onSuccess(what, result);
		int state = result.getInt("state");
		switch (what) {
		case 2449:
			if (state == 0) {
				activity.sp = activity.getSharedPreferences("NAME_SHARED", 0);
				SharedPreferences.Editor editor = activity.sp.edit();
				editor.putString("name", activity.name).commit();
				editor.putBoolean("reloadLiving", true).commit();// 是否重新进入直播间
				Intent intentResult = new Intent(activity, LivingSDKActivity.class);
				intentResult.putExtra("NickName", activity.name);
				activity.setResult(887, intentResult);
				activity.finish();
			}
			break;
		}

	}

	@Override
	public void onException(int what, String e) {
		super.onException(what, e);
		LivingToast.showToast(activity.ctx,e, Toast.LENGTH_SHORT);
	}

	@Override
	public void onFail(String errStr) {
		super.onFail(errStr);
		LivingToast.showToast(activity.ctx,errStr, Toast.LENGTH_SHORT);
	}

}
