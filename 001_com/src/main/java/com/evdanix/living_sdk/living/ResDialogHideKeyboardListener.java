package com.evdanix.living_sdk.living;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResDialogHideKeyboardListener implements View.OnClickListener {
final ResDialogActivity activity;
    ResDialogHideKeyboardListener(ResDialogActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Focus is dropped before hiding the soft keyboard so a tap does not reopen it; the
        // keyboard is hidden through the field's window, as getCurrentFocus can be null here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.et_comment.setFocusable(false);
        activity.et_comment.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager)activity. getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.et_comment.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        NBSEventTraceEngine.onClickEventExit();
    }
}
