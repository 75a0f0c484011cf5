/*
 * Click handler that launches whatever activity answers an implicit intent with a fixed action
 * string.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenAppClickListener implements View.OnClickListener {
    final NameDialogActivity activity;
    OpenAppClickListener(NameDialogActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.intent = new Intent();
        activity.intent.setAction("com.evdanix.duiaapp");
        // If no installed activity declares this action, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(activity.intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
