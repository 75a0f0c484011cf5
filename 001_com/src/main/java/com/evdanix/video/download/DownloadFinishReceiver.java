/*
 * Counts download success and failure broadcasts and, once either count reaches the batch size
 * saved under "downloadsize", posts a notification if the app is in the background. onReceive
 * matches the action against the package name plus a success or a failure suffix, increments the
 * matching static counter and calls sendNotification. That notification opens NewCacheActivity
 * when tapped.
 */
package com.evdanix.video.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evdanix.video.R;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.cache.NewCacheActivity;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;

public class DownloadFinishReceiver extends BroadcastReceiver {


    /**
     * Static so the counts carry over between receiver objects, since Android may create a new
     * receiver for each broadcast; no shown code resets them.
     */
    static int downloadOkSize = 0;
    static int downloadfailureSize = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        // With the default of 0, the first broadcast of either kind already passes the >= check.
        // Example: with downloadsize 3, the third success broadcast raises downloadOkSize to 3 and
        // triggers the notice.
        int videosize = ShareUtil.getIntegerData(context, "downloadsize", 0);

        if (intent.getAction().equals(context.getPackageName()+ VideoConstans.DOWNLOADVIDEOSUCCESS)) {
            downloadOkSize++;
            if (downloadOkSize >= videosize) {
                if (SSXUtils.isBackground(context)) {
                    // Ids 201 and 202 differ, so a success notice and a failure notice can be
                    // shown together, and a repeat of either replaces only its own.
                    sendNotification(context, context.getString(R.string.app_name), "您下载的" + videosize + "个视频已完成，请查看~", 201);
                }
            }
        }else if(intent.getAction().equals(context.getPackageName() + VideoConstans.DOWNLOADVIDEOFAILURE)){
            downloadfailureSize++;
            if (downloadfailureSize >= videosize) {
                if (SSXUtils.isBackground(context)) {
                    sendNotification(context, context.getString(R.string.app_name), "视频下载失败，点击查看", 202);
                }
            }
        }
    }

    public PendingIntent getDefalutIntent(Context context, int flags) {
        // The request code is the app_name resource id; sendNotification passes FLAG_IMMUTABLE as
        // the flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_name, new Intent(context, NewCacheActivity.class), flags);
        return pendingIntent;
    }

    public void sendNotification(Context context, String title, String content, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "download";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on; creating the "download" id again does not
            // add a second channel.
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId);
        notification.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(getDefalutIntent(context, PendingIntent.FLAG_IMMUTABLE))
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_launcher);
        Notification notify = notification.build();
        // Assigning instead of OR-ing replaces every flag the builder set, including the ongoing
        // one, so the posted notification is only auto-cancel.
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        manager.notify(id, notify);
    }
}
