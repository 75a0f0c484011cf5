/*
 * Item click listener for the outline list: a tap looks up the ChapterInfo at that position in the
 * fragment's pageList and passes its page time stamp to dgItemClickListener.
 */
package com.evdanix.living_sdk.living;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LivingOutLineFragment$1 implements AdapterView.OnItemClickListener {
    final LivingOutLineFragment this$0;

    LivingOutLineFragment$1(LivingOutLineFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Nothing happens when the list, the item at that position, or the listener is null. The
        // tap is still traced either way.
        if ((this.this$0.pageList != null) && (this.this$0.pageList.get(position) != null) && (this.this$0.dgItemClickListener != null)) {
            this.this$0.dgItemClickListener.onDGItemCLick(((ChapterInfo)this.this$0.pageList.get(position)).getPageTimeStamp());
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
