package com.evdanix.zhibo.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.zhibo.httpretrofit.VedioList;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the live-show reminder alarms: at the session's start the alarm receiver
 * (service.NotifyAlarmReceiver, declared in the manifest) gets the booked or unbooked push action
 * with the title, the session id (the notification id) and the session itself, and posts the
 * notification. init() cancels the alarms set before, so the next check sets them anew from the table.
 */
public class NotificationHelper {

    private static final String RECEIVER = "com.evdanix.zhibo.service.NotifyAlarmReceiver";
    private static final List<PendingIntent> scheduled = new ArrayList<PendingIntent>();

    public static void showBookedNotify(Context context, long time, String title, int id, VedioList info) {
        schedule(context, NotifyActions.ACTION_BOOKED_PUSH, time, title, id, info);
    }

    public static void showUnbookedNotify(Context context, long time, String title, int id, VedioList info) {
        schedule(context, NotifyActions.ACTION_UNBOOKED_PUSH, time, title, id, info);
    }

    public static synchronized void init() {
        for (PendingIntent pendingIntent : scheduled) {
            pendingIntent.cancel();
        }
        scheduled.clear();
    }

    private static synchronized void schedule(Context context, String action, long time, String title, int id, VedioList info) {
        Intent intent = new Intent(action);
        intent.setClassName(context.getPackageName(), RECEIVER);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        scheduled.add(pendingIntent);
    }
}
