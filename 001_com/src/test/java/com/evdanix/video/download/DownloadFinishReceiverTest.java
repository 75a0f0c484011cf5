/*
 * Checks that DownloadFinishReceiver posts a notification when the download-finished broadcast
 * arrives and the app's only listed process is cached, which is the background case. The count in
 * the notification text comes from the "downloadsize" value that ShareUtil saves before the
 * broadcast. The notification must also sit on a channel that the manager knows.
 */
package com.evdanix.video.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.utils.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A batch of video downloads finishing while the app is in the background posts a notification. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFinishReceiverTest {

    @Test
    public void finishedBatchInTheBackgroundIsNotified() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, new String[]{context.getPackageName()});
        // IMPORTANCE_CACHED puts the app's single process in the background, which is the case in
        // which the receiver is expected to post.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // The saved value 1 is the count that appears in the notification text asserted below.
        ShareUtil.saveIntegerData(context, "downloadsize", 1);

        // The action is the package name followed by the constant suffix, and setClass makes the
        // broadcast go straight to the receiver.
        context.sendBroadcast(new Intent(context.getPackageName() + VideoConstans.DOWNLOADVIDEOSUCCESS)
                .setClass(context, DownloadFinishReceiver.class));
        // Idling the main looper delivers the broadcast, so the receiver has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test looks the notification up by the id 201 it is expected to be posted under.
        Notification notification = shadowOf(manager).getNotification(201);
        assertNotNull(notification);
        assertEquals("您下载的1个视频已完成，请查看~", shadowOf(notification).getContentText().toString());
        // posted on a channel that exists, so Android 8 and later show it
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }
}
