package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.util.LivingUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {

	final SelfNameActivity activity;

	CancelClickListener(SelfNameActivity activity) {
       this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Only hides the keyboard and clears the flag; the activity stays open.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		LivingUtil.WeakKeyDialogHide(activity.ctx, activity.et_nickname);
		activity.isKeyBoardShow= false;
		NBSEventTraceEngine.onClickEventExit();
	}

}
