package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

import java.io.InputStream;
import java.net.URL;

/**
 * Base of the Meizu push notification builders: subclasses set the big picture style or the custom
 * content view of a notification built from a MessageV3.
 */
public abstract class BasePushNotificationBuilder {
    protected Context context;
    protected PushNotificationBuilder pushNotificationBuilder;

    public BasePushNotificationBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        this.context = context;
        this.pushNotificationBuilder = pushNotificationBuilder;
    }

    protected void setupBigPictureStyle(Notification.Builder builder, MessageV3 messageV3) {
    }

    protected void customizeNotification(Notification notification, MessageV3 messageV3) {
    }

    /**
     * The PushNotificationBuilder settings turn no style off.
     */
    protected boolean isStyleDisabled() {
        return false;
    }

    protected boolean shouldSkipLargeIcon() {
        return false;
    }

    /**
     * Fetches the picture at url; null when it cannot be loaded.
     */
    protected Bitmap downloadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    protected Bitmap loadBitmapFromUrl(String url) {
        return downloadBitmap(url);
    }

    /**
     * The launcher icon of packageName as a bitmap; null when it is not a bitmap or not installed.
     */
    protected Bitmap getAppIcon(Context context, String packageName) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
