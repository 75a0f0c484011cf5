/*
 * Builds one DuiaControlProxy from the view, context and play type at construction and exposes it;
 * the field is never reassigned, so the backend stays fixed for the presenter's lifetime.
 */
package com.evdanix.living_sdk.living.ui.record;

import android.content.Context;

public class DuiaRecordPresenter {
    private VodPlayContract.VodGSPlayerControl vodProxy;

    public DuiaRecordPresenter(DuiaRecordContract.DuiaRecordView view, Context context, int playType) {
        vodProxy = new DuiaControlProxy(context, playType, view);
    }

    public VodPlayContract.VodGSPlayerControl getPlayControlProxy() {
        return vodProxy;
    }
}
