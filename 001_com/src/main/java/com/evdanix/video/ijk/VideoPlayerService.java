/*
 * Runs a started Android service whose only job is to post an ongoing foreground notification
 * while a video plays. Callers use the static helpers: createNotificationChannel registers the
 * channel, showNotification starts the service with a videoType extra, and cancelNotification
 * stops it. On each start, onStartCommand stores videoType and createNotification builds a
 * notification whose tap opens a vertical or horizontal player activity. On API 26+, the channel
 * must be created before showNotification, because the builder uses the same channel id.
 */
package com.evdanix.video.ijk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import unnamed.ConfigFacade;
import unnamed.AppContextHolder5;
import com.evdanix.video.HorizontalVideoActivity;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.utils.SSXUtils;

public class VideoPlayerService extends Service {
    /**
     * Set from the latest start intent. 0 selects VideoPlayActivity and any other value selects
     * HorizontalVideoActivity.
     */
    private int videoType =0;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start overwrites the type and reposts the notification, so the latest call decides
        // which activity a tap opens.
        this.videoType = intent.getIntExtra("videoType",0);
        createNotification();
        return START_NOT_STICKY;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotification() {
        try {
            PendingIntent systemPendingIntent = null;
            if (videoType == 0){
                Intent systemIntent = new Intent(this, VideoPlayActivity.class);
                // Both branches use request code 0 with FLAG_UPDATE_CURRENT. FLAG_IMMUTABLE is
                // added only on API 23+, where the flag exists.
                systemPendingIntent = PendingIntent.getActivity(this, 0, systemIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
            }else {
                Intent systemIntent = new Intent(this, HorizontalVideoActivity.class);
                systemPendingIntent = PendingIntent.getActivity(this, 0, systemIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
            }
            // This channel id must match the one built in createNotificationChannel, or API 26+
            // will not show the notification.
            Notification noti = new NotificationCompat.Builder(this,  "audio_duia" + ConfigFacade.getAppType()
            )
                    .setContentTitle(SSXUtils.getAppName())
                    .setContentText("正在播放中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.lv_notification_small_iv)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.lv_notification_large_iv))
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent((systemPendingIntent))
                    .build();
            // Reusing id 2 replaces the previous notification rather than stacking a new one. Any
            // exception here is only printed, so the service keeps running without a notification.
            startForeground(2, noti);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Safe to call more than once; below API 26 it does nothing, since channels do not exist
     * there.
     */
    public static void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "audio_duia" + ConfigFacade.getAppType();
            String channelName = "播放器控制";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            createNotificationChannel(channelId, channelName, importance);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) AppContextHolder5.context().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
    /**
     * The service is started from the context held by AppContextHolder5, so this does not need an
     * Activity.
     */
    public static void showNotification(int videoType) {
        try {
            Intent intent = new Intent(AppContextHolder5.context(),VideoPlayerService.class);
            intent.putExtra("videoType",videoType);
            AppContextHolder5.context().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * stopService matches only the service class and never delivers this intent to onStartCommand,
     * so the videoType extra has no effect here. Stopping the service removes its foreground
     * notification.
     */
    public static void cancelNotification(int videoType) {
        try {
            Intent intent = new Intent(AppContextHolder5.context(),VideoPlayerService.class);
            intent.putExtra("videoType",videoType);
            AppContextHolder5.context().stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
