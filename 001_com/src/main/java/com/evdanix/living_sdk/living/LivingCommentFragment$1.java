/*
 * Click listener that opens the comment fragment's chat-editing dialog through editChatDialog,
 * with NBSEventTraceEngine enter and exit calls around it so the tap is recorded as one traced
 * click event.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LivingCommentFragment$1
        implements View.OnClickListener {
    final LivingCommentFragment this$0;

    LivingCommentFragment$1(LivingCommentFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.editChatDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
