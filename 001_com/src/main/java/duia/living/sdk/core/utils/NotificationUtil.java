/*
 * Posts and removes the notifications for the living and record players, and tapping one reopens
 * the matching activity. showNotification stores the NotificationManager in a static field that
 * cancelNotification reuses, fetching one itself only when no earlier call has set it.
 */
package duia.living.sdk.core.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import duia.living.sdk.R;
import duia.living.sdk.living.play.view.LivingActivity;
import duia.living.sdk.record.play.view.RecordActivity;

public class NotificationUtil {
    static NotificationManager manager;
    public static final int NOTIFICATION_LIVING_ID = 10;
    public static final int NOTIFICATION_RECORD_ID = 11;


    @TargetApi(26)
    public static void createNotificationChannel(Context activity, String channelId, String channelName, int importance) {
        // On older versions nothing is created, because notification channels exist only from API
        // 26.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void showNotification(Context activity, String title, int id) {
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        // Any id other than NOTIFICATION_LIVING_ID, not just NOTIFICATION_RECORD_ID, opens
        // RecordActivity.
        if (id == NOTIFICATION_LIVING_ID) {
            intent = new Intent(activity, LivingActivity.class);
        } else {
            intent = new Intent(activity, RecordActivity.class);
        }
        PendingIntent pi = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder uses the channel id "subscribe"; on API 26 and later a channel with that id
        // must exist, for example from createNotificationChannel, or the notification is not
        // shown. The app name from AppUtils is the title, and the given title becomes the body
        // text.
        Notification notification = new NotificationCompat
                .Builder(activity,"subscribe")
                .setContentTitle(AppUtils.getAppName())
                .setContentText(title)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.lv_notification_small_iv)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.lv_notification_large_iv))
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(pi)
                .build();

        // Posting again with the same id replaces the earlier notification. setOngoing keeps it
        // from being swiped away, and setAutoCancel removes it when tapped.
        manager.notify(id, notification);

    }

    public static void cancelNotification(Context activity, int id) {
        if (manager == null) {
            manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Cancelling matches by id alone, so it must be the same id that was passed to
        // showNotification.
        manager.cancel(id);
    }
}
