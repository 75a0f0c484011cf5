package unnamed;

import android.content.Context;

/**
 * Resource ids of the custom push notification layout and its views, looked up by name in the
 * app's resources; 0 where the app ships no such resource.
 */
public class NotificationViewIds {

    private static int get(Context context, String name, String type) {
        return ResourceReader.getInstance(context).getResourceId(context, name, type);
    }

    public static int getLayoutId(Context context) {
        return get(context, "push_notification", "layout");
    }

    public static int getTitleId(Context context) {
        return get(context, "push_title", "id");
    }

    public static int getContentId(Context context) {
        return get(context, "push_content", "id");
    }

    public static int getTimeId(Context context) {
        return get(context, "push_time", "id");
    }

    public static int getLargeIconId(Context context) {
        return get(context, "push_large_icon", "id");
    }

    public static int getOptionalViewId(Context context) {
        return get(context, "push_optional", "id");
    }

    public static int getSecondOptionalViewId(Context context) {
        return get(context, "push_second_optional", "id");
    }
}
