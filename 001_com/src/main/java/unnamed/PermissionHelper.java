package unnamed;

import android.app.Activity;

/**
 * The name StartFaceCheckActivity uses for PermissionRequester.
 */
public class PermissionHelper {

    public static PermissionRequester with(Activity activity) {
        return PermissionRequester.with(activity);
    }
}
