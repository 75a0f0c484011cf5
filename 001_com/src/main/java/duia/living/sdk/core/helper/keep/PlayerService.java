package duia.living.sdk.core.helper.keep;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import duia.living.sdk.R;
import duia.living.sdk.record.play.view.RecordActivity;

/**
 * Keeps a replay playing in the background: while the user has background play on and leaves the
 * replay page, the replay kit starts this service, which holds an ongoing notification (on the
 * "duia" channel the kit creates) that leads back to the replay page; coming back or closing the
 * replay stops it, which removes the notification.
 */
public class PlayerService extends Service {

    private static final int NOTIFICATION_ID = 3;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent back = new Intent(this, RecordActivity.class);
        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(this, 0, back,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "duia")
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("回放正在后台播放")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.lv_notification_small_iv)
                .setOngoing(true)
                .setContentIntent(pending)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
