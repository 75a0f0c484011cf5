package duia.cmic.sso.sdk.utils;

import android.content.Context;

/**
 * The SSO widgets' resources, looked up by name in the app's package (0 when there is none).
 */
public class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }
}
