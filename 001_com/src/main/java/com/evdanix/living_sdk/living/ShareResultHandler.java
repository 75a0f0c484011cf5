/*
 * Turns share results into toasts, with what 0, 1 and 2 showing the completed, failed and canceled
 * messages.
 */
package com.evdanix.living_sdk.living;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evdanix.living_sdk.LivingResIds;

class ShareResultHandler extends Handler {
	final  ShareActivity activity;

	ShareResultHandler(ShareActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			LivingToast.showToast(activity.ctx,activity.getResources().getString(LivingResIds.string.share_completed), Toast.LENGTH_SHORT);
			break;
		case 1:
			LivingToast.showToast(activity.ctx,activity.getResources().getString(LivingResIds.string.share_failed), Toast.LENGTH_SHORT);
			break;
		case 2:
			LivingToast.showToast(activity.ctx,activity.getResources().getString(LivingResIds.string.share_canceled), Toast.LENGTH_SHORT);
			break;
		}
		// This runs for every message, including unknown what values, so the activity always calls
		// backToPlayer(5524).
		activity.backToPlayer(5524);

	}

}
