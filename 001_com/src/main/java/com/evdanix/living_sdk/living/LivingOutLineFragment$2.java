package com.evdanix.living_sdk.living;

import android.view.View;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "Load more" footer click: notifies the listener, then removes the footer so it cannot be clicked
 * twice.
 */
@NBSInstrumented
class LivingOutLineFragment$2
        implements View.OnClickListener {
    final LivingOutLineFragment this$0;

    LivingOutLineFragment$2(LivingOutLineFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.this$0.loadMoreClickListener != null) {
            this.this$0.loadMoreClickListener.onLoadMoreClick();
        }
        ((ListView) this.this$0.pulllist_vodchat.getRefreshableView()).removeFooterView(this.this$0.footer);
        NBSEventTraceEngine.onClickEventExit();
    }
}
