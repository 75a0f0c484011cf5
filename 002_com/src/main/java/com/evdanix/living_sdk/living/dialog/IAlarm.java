/*
 * Contract for a dialog that can be shown now or after a delay, dismissed or cancelled, and report
 * show, dismiss and cancel to one listener.
 */
package com.evdanix.living_sdk.living.dialog;

import android.content.Context;

public interface IAlarm {

    void setAlarmListener(AlarmListener l);

    void show();

    void show(long delay);

    void dismiss();

    void cancel();

    Context getContext();

    interface AlarmListener {
        void onCancel(IAlarm alarm);

        void onDismiss(IAlarm alarm);

        void onShow(IAlarm alarm);
    }
}
