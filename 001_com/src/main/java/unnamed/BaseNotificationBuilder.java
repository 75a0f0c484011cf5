package unnamed;

import android.content.Context;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

/**
 * The same Meizu notification builder base as BasePushNotificationBuilder, under the name
 * MeizuPushNotificationBuilder extends.
 */
public abstract class BaseNotificationBuilder extends BasePushNotificationBuilder {
    public BaseNotificationBuilder(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }
}
