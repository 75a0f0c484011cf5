/*
 * Downloads an update APK from the intent's "apkurl" extra into the cache directory while running
 * as a foreground service, then opens the installer and stops. onStartCommand posts the
 * notification from buildNotification, starts the download on the io scheduler, streams the body
 * to disk with save, and calls stopSelf after install or when the download errors.
 */
package com.evdanix.onlineconfig.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import unnamed.CacheDirProvider;
import unnamed.ServiceFactory;

/**
 * 下载新版本安装包（intent 的 "apkurl"），下载时在前台显示通知，下载完成后打开安装界面并结束。
 */
public class DownLoadService extends Service {

    private static final String CHANNEL_ID = "online_update_download";
    private static final int NOTIFICATION_ID = 0x0e11;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posted before the URL check, so even the early exit for a missing URL has already gone
        // foreground.
        startForeground(NOTIFICATION_ID, buildNotification());
        String apkUrl = intent == null ? null : intent.getStringExtra("apkurl");
        if (apkUrl == null || apkUrl.isEmpty()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The fixed name means each download replaces the previous update.apk.
        final File apkFile = new File(CacheDirProvider.getFilePath(), "update.apk");
        // The range "bytes=0-" asks for the whole file from its first byte.
        ServiceFactory.getDownloadService().downLoadApk("bytes=0-", apkUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> {
                    save(body, apkFile);
                    AppUtils.installApp(apkFile);
                    stopSelf();
                }, throwable -> stopSelf());
        // If the process is killed, the service is not restarted, so an interrupted download is
        // not resumed.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O onward; low importance keeps the notification
            // silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(AppUtils.getAppName())
                .setContentText("正在下载新版本")
                .setProgress(0, 0, true)
                .build();
    }

    private static void save(ResponseBody body, File file) throws Exception {
        // Creates the cache directory if absent; FileOutputStream then truncates any old file.
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks; try-with-resources closes both streams even when a read or
            // write throws.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
