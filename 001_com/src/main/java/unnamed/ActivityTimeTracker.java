/*
 * Measures how long an activity stays in the foreground and sends each interval as an event.
 * onActivityResumed records a start time in seconds, and onActivityPaused joins it with the pause
 * time and passes the result to EventReporter through reportActivity. The two callbacks share
 * resumeTime, so a pause reports only while a start time is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.push.hi;
import com.xiaomi.push.ho;

public class ActivityTimeTracker implements Application.ActivityLifecycleCallbacks {
    private String lastActivityName;
    private Context context;
    /**
     * Start time in whole seconds, held as a string; empty means there is no open interval to
     * report.
     */
    private String resumeTime;

    /**
     * activeTime becomes the first start time, so a pause that comes before any resume still
     * reports against it.
     */
    public ActivityTimeTracker(Context context, String activeTime) {
        this.context = context;
        this.resumeTime = activeTime;
    }


    private void reportActivity(String event) {
        ho item = new ho();
        item.a(event);
        item.a(System.currentTimeMillis());
        item.a(hi.ActivityActiveTimeStamp);
        EventReporter.report(this.context, item);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }


    @Override
    public void onActivityStarted(Activity activity) {

    }


    @Override
    public void onActivityResumed(Activity activity) {
        if (TextUtils.isEmpty(this.lastActivityName)) {
            this.lastActivityName = activity.getLocalClassName();
        }

        // Each resume overwrites the start, so only the latest resume counts.
        this.resumeTime = String.valueOf(System.currentTimeMillis() / 1000L);
    }


    @Override
    public void onActivityPaused(Activity activity) {
        String activityName = activity.getLocalClassName();
        if (!(TextUtils.isEmpty(this.resumeTime))) {
            if (TextUtils.isEmpty(activityName)) {
                return;
            }

            this.lastActivityName = "";
            if (!TextUtils.isEmpty(this.lastActivityName) && !TextUtils.equals(this.lastActivityName, activityName)) {
                this.resumeTime = "";
                return;
            }

            // For package com.ex, activity MainActivity, a resume at 1000 and a pause at 1030,
            // this gives "com.ex|MainActivity:1000,1030".
            String event = (this.context.getPackageName() + "|" + activityName + ":" + this.resumeTime + "," + String.valueOf(System.currentTimeMillis() / 1000L));
            reportActivity(event);
            // Clearing the start means a second pause with no new resume reports nothing.
            this.resumeTime = "";
            this.lastActivityName = "";
        }

    }


    @Override
    public void onActivityStopped(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
