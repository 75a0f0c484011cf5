/*
 * Declares single-method callback interfaces for handing view events back to callers: adapter data
 * changes, scroll state, checkbox and text changes, clicks and delayed timer ticks. The class
 * itself holds no state.
 */
package com.evdanix.video.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewImpl {

    public interface DataChangesListener {
        public void onDataChanges(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> dataAdapter);
    }

    public interface ScrollStateChangesListener {
        public void onScrollStateChanges(Integer scrollState);
    }

    public interface CheckBoxChanges{
        public void onCheckBoxChanges(Boolean ischeck);
    }
    public interface TextViewChanges{
        public void onTextViewChanges(CharSequence s);
    }

    public interface OnClickListener{
        public void onClick(View view);
    }

    /**
     * Receives the value from the timer in BindingClickHelper.doSomeThingDelay, which
     * Observable.timer always emits as 0.
     */
    public interface DoSomeThingDelay{
        public void onDelay(Long l);
    }

}
