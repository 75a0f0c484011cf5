/*
 * Wraps one state view so a caller can attach click listeners to its children by id.
 */
package com.evdanix.bangcore.widget.statumanager;

import android.view.View;

/**
 * 状态视图里的子 View。
 */
public class ViewHolder {

    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = itemView.findViewById(viewId);
        // An id not found under itemView is ignored rather than causing an error.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
