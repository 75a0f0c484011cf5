/*
 * Click handler that asks the server to change the live nickname for the dialog's uuid and passes
 * the reply to ChangeNicknameCallBack.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChangeNicknameClickListener implements View.OnClickListener {
    final NameDialogActivity activity;
    ChangeNicknameClickListener(NameDialogActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With a null uuid the click does nothing beyond the trace enter and exit hooks.
        if(activity.uuid != null) {
            new ServerApi().changeLiveNickname(activity.uuid,new ChangeNicknameCallBack(ChangeNicknameClickListener.this,activity.ctx));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
