/*
 * Forwards the process lifecycle to an ApplicatonDelegate. The delegate is created in
 * attachBaseContext, which runs before onCreate, so onCreate can forward to it directly.
 */
package com.evdanix.bang.app;

import android.app.Application;
import android.content.Context;

public class BangApplication extends Application {

    private ApplicatonDelegate mApplicatonDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mApplicatonDelegate = new ApplicatonDelegate(this);
        mApplicatonDelegate.onAttach();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicatonDelegate.onCreate();
    }


}
