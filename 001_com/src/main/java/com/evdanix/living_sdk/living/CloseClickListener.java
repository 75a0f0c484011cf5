package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.util.LivingUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
	final	SelfNameActivity	activity;

	CloseClickListener(SelfNameActivity activity) {
		this.activity=activity;
	}
	//完全退出SDK
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The shutdown event is posted before finishing so listeners can tear down the whole SDK,
		// not only this screen.
		activity.eventBus.post(new EventShuttingSDKMsg(true));

		LivingUtil.WeakKeyDialogHide(activity.ctx, activity.et_nickname);
		activity.isKeyBoardShow= false;
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
