/*
 * Builds the expanded big-picture notification style for push messages by overriding the base
 * builder's hook. The style is set only if the SDK check passes, the message has a notification
 * style that is not disabled, its expandable image URL is non-empty and the image downloads; in
 * every other case the builder keeps whatever style it already had.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigPictureNotificationBuilder extends BasePushNotificationBuilder {
    public BigPictureNotificationBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    protected void setupBigPictureStyle(Notification.Builder builder, MessageV3 messageV3) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
            if (messageV3.getNotificationStyle() != null && !isStyleDisabled()) {
                if (!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())) {
                    Bitmap bitmap = downloadBitmap(messageV3.getNotificationStyle().getExpandableImageUrl());
                    if (bitmap != null) {
                        // The message title is reused as the expanded title shown above the
                        // picture.
                        bigPictureStyle.setBigContentTitle(messageV3.getTitle());
                        bigPictureStyle.bigPicture(bitmap);
                        builder.setStyle(bigPictureStyle);
                    }
                }
            }
        }
    }
}
