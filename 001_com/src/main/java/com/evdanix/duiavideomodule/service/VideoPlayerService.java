/*
 * Runs a started service that puts up one ongoing notification and moves itself to the foreground
 * while the land player plays in the background. The static showNotification and
 * cancelNotification methods start and stop it through the app-wide context from
 * AppContextHolder5, so callers need no Activity. Each start command rebuilds the channel and the
 * notification and calls startForeground under the same id, so repeated starts update one
 * notification instead of adding more. Tapping the notification returns to
 * LandDuiaVideoPlayerActivity, and stopping the service removes the notification with it.
 */
package com.evdanix.duiavideomodule.service;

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
import androidx.core.app.NotificationCompat;

import com.evdanix.duiavideomodule.LandDuiaVideoPlayerActivity;
import com.evdanix.duiavideomodule.R;
import unnamed.ConfigFacade;
import unnamed.AppContextHolder5;

/**
 * The video module's background-playback service: while the land player plays in the background it
 * holds an ongoing notification that leads back to the player; stopping the service removes it.
 */
public class VideoPlayerService extends Service {

    /**
     * START_NOT_STICKY means the system does not recreate the service after killing the process,
     * so the notification comes back only when showNotification is called again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotification();
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; the service is driven only by start and stop calls.
        return null;
    }

    private void createNotification() {
        // The channel id ends with ConfigFacade.getAppType(), so a different app type gets a
        // different channel. The builder below must use the same id, because on API 26 and later a
        // notification whose channel does not exist is not shown.
        String channelId = "audio_duia" + ConfigFacade.getAppType();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second one, so running
            // this on every start command is harmless.
            manager.createNotificationChannel(new NotificationChannel(channelId, "播放器控制", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent back = new Intent(this, LandDuiaVideoPlayerActivity.class);
        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        PendingIntent pending = PendingIntent.getActivity(this, 0, back,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("正在播放中...")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.lv_notification_small_iv)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.lv_notification_large_iv))
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(pending)
                .build();
        // The fixed id 2 makes each start replace the same notification.
        startForeground(2, notification);
    }

    public static void showNotification() {
        Context context = AppContextHolder5.context();
        // If the service is already running, this call only runs onStartCommand again on the
        // existing instance.
        context.startService(new Intent(context, VideoPlayerService.class));
    }

    public static void cancelNotification() {
        Context context = AppContextHolder5.context();
        // Stopping the service ends its foreground state and removes the notification. The call
        // does nothing if the service is not running.
        context.stopService(new Intent(context, VideoPlayerService.class));
    }
}
