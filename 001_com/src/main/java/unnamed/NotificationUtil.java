package unnamed;


import com.google.android.exoplayer2.util.Assertions;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Util class for consistent treatment of notifications across different platform versions.
 *
 * @see android.app.NotificationManager
 */
@SuppressLint("InlinedApi")
public final class NotificationUtil {

  /**
   * Static helpers only, so no instances are created.
   */
  private NotificationUtil() {}

  /**
   * Creates a notification channel that notifications can be posted to.
   *
   * @param name A string resource identifier for the user visible name of the channel.
   * @param description A string resource identifier for the user visible description of the channel,
   *     or 0 if no description is provided.
   * @param importance The importance of the channel. This controls how interruptive notifications
   *     posted to this channel are.
   */
  public static void createNotificationChannel(
          Context context,
          String id,
          @StringRes int name,
          @StringRes int description,
          int importance) {
    // Channels exist only from API 26 (O). On older versions this does nothing, and notifications
    // post without a channel.
    if (com.google.android.exoplayer2.util.Util.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    NotificationManager notificationManager =
            Assertions.checkNotNull(
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    NotificationChannel notificationChannel =
            new NotificationChannel(id, context.getString(name), importance);
    // Resource id 0 is never valid, so it serves as the marker for no description.
    if (description != 0) {
      notificationChannel.setDescription(context.getString(description));
    }
    // Creating a channel whose id already exists does not duplicate it; the system keeps the
    // existing channel.
    notificationManager.createNotificationChannel(notificationChannel);
  }

  /**
   * Posts or cancels a notification for the specified {@code notificationId}.
   *
   * @param notification The notification to post, or {@code null} to cancel the notification.
   */
  public static void setNotification(
          Context context, int notificationId, @Nullable Notification notification) {
    NotificationManager notificationManager =
            Assertions.checkNotNull(
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    // A null notification cancels the id instead of posting, so one call covers both cases.
    if (notification != null) {
      notificationManager.notify(notificationId, notification);
    } else {
      notificationManager.cancel(notificationId);
    }
  }
}
