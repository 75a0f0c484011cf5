package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitNameClickListener implements View.OnClickListener {
	final SelfNameActivity	activity;

	SubmitNameClickListener(SelfNameActivity activity) {
    super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
	  NBSEventTraceEngine.onClickEventEnter(v, this);
	  activity.name = activity.et_nickname.getText().toString().trim();
		if (activity.name.equals("")) {
			activity.showAlertDialog("");
		} else {
			if (activity.name.matches("([A-z]|[\\u4e00-\\u9fa5]|(\\d)|([\\r\\n])|[ ]|[~\\\uff01@#\uffe5%&\\*\\-\u2014+=\u3010\u3011\uff5b\uff5d\u3001|\u2018\u201c\uff1b\uff1a\uff0c\u3002\u3001\u300a\u300b\uff1f\u2026\u2026]|[~!@#$%&*()\\-_=\\+\\|;:<>?,.\\^]|['\"\\[\\]\\{\\}//\uff08\uff09])+")) {
				new ServerApi().getLiveNickNameOld(0 ,activity.userId, activity.liveId,activity.name, new NameApiCallBack(this, activity.ctx));
				LivingUtil.WeakKeyDialogHide(activity.ctx, activity.et_nickname);
				activity.isKeyBoardShow= false;
			} else {
				activity.showAlertDialog("请不要输入特殊字符");
			}
		}
		NBSEventTraceEngine.onClickEventExit();

	}
}
