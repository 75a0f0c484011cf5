package com.evdanix.living_sdk.living.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the live room's small dialogs (the exit question, the progress spinner): the login
 * module's DialogAlarm (content built on first show from getView/onViewCreated) with the IAlarm
 * members: a delayed show, cancel, and the IAlarm listener.
 */
public abstract class DialogAlarm extends duia.duiaapp.login.core.other.DialogAlarm implements IAlarm {

    public DialogAlarm(Context context) {
        this(context, 0);
    }

    public DialogAlarm(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setAlarmListener(final AlarmListener l) {
        setAlarmListener(new Listener() {
            @Override
            public void onCancel(duia.duiaapp.login.core.other.DialogAlarm dialog) {
                l.onCancel(DialogAlarm.this);
            }

            @Override
            public void onDismiss(duia.duiaapp.login.core.other.DialogAlarm dialog) {
                l.onDismiss(DialogAlarm.this);
            }

            @Override
            public void onShow(duia.duiaapp.login.core.other.DialogAlarm dialog) {
                l.onShow(DialogAlarm.this);
            }
        });
    }

    @Override
    public void show(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, delay);
    }

    @Override
    public void cancel() {
        getDialog().cancel();
    }
}
