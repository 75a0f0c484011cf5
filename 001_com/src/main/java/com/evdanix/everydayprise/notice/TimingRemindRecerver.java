/*
 * Handles two broadcasts whose actions are the package name plus a fixed suffix. The timed action
 * posts a daily reminder notification and reschedules the next alarm. Its texts come from online
 * config, with string resources as fallbacks. The notification's tap intent points back at this
 * receiver with the click action, so a tap arrives here as a second broadcast. A tap opens
 * EverydayPriseListActivity for a logged-in user; otherwise the app is left alone when in front,
 * brought forward when running, or launched fresh.
 */
package com.evdanix.everydayprise.notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.everydayprise.EverydayPriseListActivity;
import com.evdanix.everydayprise.R;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.library.duia_utils.SystemUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.tencent.mars.xlog.Log;

import unnamed.EveryDayPriseAlarmScheduler;

/**
 * 定时提醒接收者
 */

public class TimingRemindRecerver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction=intent.getAction();
        // Both branches compare against the action, so a null action ends the receive here.
        if (intentAction == null) {
            return ;
        }
        Log.e("TimingRemindRecerver","action = "+intentAction);
        if(intentAction.equals(StringUtil.appendStrings(context.getPackageName(),".dingShiTiXingEveryDayPriseCiAction"))){//如果来自于点程序次的
            String msgStr= OnlineConfigAgent.getInstance().getConfigParams(context,"everyDayExeAlertText");
            // A missing or empty config value falls back to the bundled text, and the title is
            // handled the same way below.
            if(TextUtils.isEmpty(msgStr)){
                msgStr=context.getString(R.string.everyday_prise_alert_des);
            }
            String title=OnlineConfigAgent.getInstance().getConfigParams(context,"everyDayExeAlertTime_title");
            if(TextUtils.isEmpty(title)){
                title=context.getString(R.string.everyday_prise_alert_title);
            }
            Intent newIntent=new Intent(context, TimingRemindRecerver.class);
            newIntent.setAction(StringUtil.appendStrings(context.getPackageName(),".dingShiTiXingEveryDayPriseCiClickAction"));
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders,
            // updating its extras rather than stacking new ones.
            PendingIntent activity = PendingIntent.getBroadcast(context, 0,newIntent , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String channelId = "everyday_prise";
            // Channels exist only from API 26, and the reminder title doubles as the channel's
            // visible name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The notification is posted under the fixed id 1000, so a new reminder replaces an
            // unread one, and the alarm is rescheduled only after posting.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            //点击通知栏后自动删除notification的标识
            builder.setContentTitle(title).setContentText(msgStr).setContentIntent(activity).setTicker(msgStr).setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(true).setOngoing(false).setDefaults(Notification.DEFAULT_VIBRATE).setSmallIcon(R.drawable.lt_kjb_ic_launcher);
            //得到通知管理器
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 3.发送通知
            notificationManager.notify(1000, builder.build());
            //重新安排每日精讲闹钟
            EveryDayPriseAlarmScheduler.INSTANCE.checkAndStartReciteEveryDayPriseAlert(context);
        }else if(intentAction.equals(StringUtil.appendStrings(context.getPackageName(),".dingShiTiXingEveryDayPriseCiClickAction"))){//如果来自于程序次的点击事件
            // Each path that reaches startActivity assigns intentAc, and the other paths return
            // early.
            Intent intentAc;
            // A user id above zero counts as logged in.
            if(UserHelper.INSTANCE.getUSERID()>0){
                /*已登录则打开每日列表页*/
                intentAc = new Intent(context, EverydayPriseListActivity.class);
            }else{
                // When the app is already in the foreground, the tap does nothing; when it runs in
                // the background, it is only brought to the front.
                if (SystemUtils.appIsQianTai(context))return;
                if(SystemUtils.appIsOpen(context,context.getPackageName())){
                    SystemUtils.activityBacgroudSwitchForeground(context);
                    return ;
                }
                intentAc = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // setPackage pins the launcher intent to this app.
                intentAc.setPackage(context.getPackageName());
            }
            // NEW_TASK is needed because a receiver's context is not an activity.
            intentAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentAc);
        }
    }
}
