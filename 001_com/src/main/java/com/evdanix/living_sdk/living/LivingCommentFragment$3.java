/*
 * Close-button handler for the comment-entry dialog: it hides the soft keyboard through the window
 * token of the et_comment input, then dismisses the dialog.
 */
package com.evdanix.living_sdk.living;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LivingCommentFragment$3
        implements View.OnClickListener {
    final LivingCommentFragment this$0;
    final Dialog val$dialog;

    LivingCommentFragment$3(LivingCommentFragment fragment, Dialog dialog) {
        this.this$0 = fragment;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((InputMethodManager) this.this$0.ctx.getSystemService("input_method")).hideSoftInputFromWindow(this.this$0.et_comment.getWindowToken(), 0);
        this.val$dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
