/*
 * Replaces a Meizu push notification's content view with a custom RemoteViews layout showing the
 * message title, content, the current time and a large icon, and hides two optional views.
 * Resource ids come from NotificationViewIds, while the icon choice uses the base class helpers
 * shouldSkipLargeIcon, loadBitmapFromUrl and getAppIcon.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class MeizuPushNotificationBuilder extends BaseNotificationBuilder {
    public MeizuPushNotificationBuilder(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    protected void customizeNotification(Notification notify, MessageV3 notifyEntity) {
        // When MinSdkChecker reports that notification building isn't supported, the notification
        // keeps its existing content view.
        if(!MinSdkChecker.isSupportNotificationBuild()) {
            return;
        }

        RemoteViews contentView = new RemoteViews(this.context.getPackageName(), NotificationViewIds.getLayoutId(this.context));
        contentView.setTextViewText(NotificationViewIds.getTitleId(this.context), notifyEntity.getTitle());
        contentView.setTextViewText(NotificationViewIds.getContentId(this.context), notifyEntity.getContent());
        // RemoteViews calls a method named setTime taking a long on the time view, so that view's
        // class must provide it.
        contentView.setLong(NotificationViewIds.getTimeId(this.context), "setTime", System.currentTimeMillis());
        this.setLargeIcon(contentView, notifyEntity);
        contentView.setViewVisibility(NotificationViewIds.getOptionalViewId(this.context), View.GONE);
        contentView.setViewVisibility(NotificationViewIds.getSecondOptionalViewId(this.context), View.GONE);
        // Assigned only after every view on the layout has been filled.
        notify.contentView = contentView;
    }

    protected void setLargeIcon(RemoteViews contentView, MessageV3 notifyEntity) {
        Bitmap largeIconBitmap = null;
        // A remote icon is fetched only when an icon setting exists, the base class doesn't ask to
        // skip, and the setting isn't the default large icon.
        if(notifyEntity.getAppIconSetting() != null && !this.shouldSkipLargeIcon() && !notifyEntity.getAppIconSetting().isDefaultLargeIcon()) {
            largeIconBitmap = this.loadBitmapFromUrl(notifyEntity.getAppIconSetting().getLargeIconUrl());
        }

        // A skipped or failed download leaves the bitmap null and falls back to the icon of the
        // package from getUploadDataPackageName.
        if(largeIconBitmap != null) {
            contentView.setImageViewBitmap(NotificationViewIds.getLargeIconId(this.context), largeIconBitmap);
        } else {
            Bitmap defaultBitmap = this.getAppIcon(this.context, notifyEntity.getUploadDataPackageName());
            contentView.setImageViewBitmap(NotificationViewIds.getLargeIconId(this.context), defaultBitmap);
        }

    }
}
