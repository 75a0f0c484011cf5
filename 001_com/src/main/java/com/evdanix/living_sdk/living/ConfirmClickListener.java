/*
 * Confirm click handler that returns the name now shown in the dialog, together with its uuid, to
 * the caller and then closes the dialog.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmClickListener implements View.OnClickListener {
    final NameDialogActivity activity;
    ConfirmClickListener(NameDialogActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the name view rather than nickName, so it picks up whatever a successful nickname
        // change last wrote there.
        String tmpNickName = activity.tv_name.getText().toString();
        activity.intent = new Intent(activity, LivingSDKActivity.class);
        activity.intent.putExtra("NickName",tmpNickName);
        activity.intent.putExtra("UUID", activity.uuid);
        activity.setResult(444,activity.intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
