/*
 * Handles the daily exercise alarm broadcast and may post a reminder notification that opens the
 * daily exercise list. onReceive goes on only when the app is enabled, a network is available, the
 * action is the package-scoped alarm action, the broadcast's SKU matches the current one, and the
 * stored user switch is on. showExerciseNotification then reads the alert time and texts from
 * online config and posts only when the alert time is close. Built-in strings are used for any
 * config text that is empty.
 */
package com.evdanix.duiba.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiba.R;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.util.SharedPrefsHelper;
import com.evdanix.everydayprise.EverydayPriseListActivity;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.onlineconfig.core.OnlineConfig;

import unnamed.NetworkUtils;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public class NotifyAlarmReceiver extends BroadcastReceiver {

    /**
     * Defaults to on and changes only when the preferences map holds the isReceverAlermExe key, so
     * a user who never set the switch still gets the reminder.
     */
    private boolean alarmEnabled = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppInfoUtils.isEnabled(context) && NetworkUtils.isNetworkAvailable(context)) {
            String action = intent.getAction();
            if (StringUtil.appendStrings(context.getPackageName(), ".alerm5").equals(action)) {
                //每日闹钟
                int skuId = intent.getIntExtra("skuId", 0);
                // A missing skuId extra reads as 0, which matches only when the current SKU id is
                // 0; alarms set for another SKU are dropped.
                if (SkuHelper.INSTANCE.getSKU_ID_CURRENT() == skuId) {
                    SharedPrefsHelper helper = new SharedPrefsHelper(context);
                    Map<String, Object> receverMap = helper.readAll("shareName");
                    if (receverMap != null && receverMap
                            .containsKey("isReceverAlermExe")) {
                        alarmEnabled = (boolean) receverMap.get("isReceverAlermExe");
                    }
                    if (alarmEnabled) {
                        showExerciseNotification(context);
                    }
                }
            }
        }
    }

    private void showExerciseNotification(Context context) {
        Log.e("app", "startNotifyByKJBAnswerCome");
        // The calendar starts at the current moment and keeps today's date; only the time of day
        // is replaced below.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        String everyDayExeAlertTime = OnlineConfig.getInstance().getValue(context, "everyDayExeAlertTime");
        String everyDayExeAlertTime_title = OnlineConfig.getInstance().getValue(context, "everyDayExeAlertTime_title");
        String everyDayExeAlertText = OnlineConfig.getInstance().getValue(context, "everyDayExeAlertText");
        String everyDayExeAlertTime_title_alert = OnlineConfig.getInstance().getValue(context, "everyDayExeAlertTime_title_alert");

        // With no configured time, the alert is set for 21:00.
        if (TextUtils.isEmpty(everyDayExeAlertTime)) {
            everyDayExeAlertTime = "21:00";
        }
        if (everyDayExeAlertTime.contains(":")) {
            String[] everyDayExeAlertTimeSplit = everyDayExeAlertTime.split(":");
            if (everyDayExeAlertTimeSplit.length > 0) {
                // "21:00" splits into "21" and "00", which gives hour 21 and minute 0 today.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(everyDayExeAlertTimeSplit[0]));
                calendar.set(Calendar.MINUTE, Integer.valueOf(everyDayExeAlertTimeSplit[1]));
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // This is positive while the target time is still ahead today and negative once it
                // has passed.
                long exeTimeShow = calendar.getTimeInMillis() - System.currentTimeMillis();
                // The notification is posted when the target is less than ten minutes away or
                // already past today. With a 21:00 target, an alarm at 20:55 (5 minutes) or at
                // 22:00 (negative) posts; one at 20:00 (60 minutes) does not.
                if (exeTimeShow < 10 * 60 * 1000) {//如果约定的时间在十分钟内，就显示该通知
                    Log.e("app", "new NotificationManager通知  calendar.getTimeInMillis() = " + calendar.getTimeInMillis());
                    Intent intentNot = new Intent(context, EverydayPriseListActivity.class);
                    intentNot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The resource id serves as the request code. FLAG_UPDATE_CURRENT makes a
                    // repeat alarm reuse the same PendingIntent with the new intent's extras, and
                    // FLAG_IMMUTABLE stops the receiving side from altering it.
                    final PendingIntent pIntent = PendingIntent.getActivity(context, R.string.kjb_self_app_name, intentNot,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    String channelId = "everyday_exe";
                    // Channels exist only from Android O, and creating a channel whose id already
                    // exists leaves it unchanged, so repeating this on every alarm has no further
                    // effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.kjb_exe_subject_come), NotificationManager.IMPORTANCE_DEFAULT));
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

                    //设置推送内容
                    builder.setContentTitle(TextUtils.isEmpty(everyDayExeAlertTime_title) ? context.getString(R.string.kjb_exe_subject_come) : everyDayExeAlertTime_title)
                            .setContentText(TextUtils.isEmpty(everyDayExeAlertText) ? context.getString(R.string.subjects_will_come) : everyDayExeAlertText)
                            .setContentIntent(pIntent)
                            .setTicker(TextUtils.isEmpty(everyDayExeAlertTime_title_alert) ? context.getString(R.string.kjb_exe_subject_come) : everyDayExeAlertTime_title_alert)
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .setOngoing(false)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setSmallIcon(R.drawable.kjb_ic_launcher);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Because the id is fixed at 1001, each new reminder replaces the previous one
                    // instead of stacking.
                    notificationManager.notify(1001, builder.build());
                }
            }
        }
    }
}
