/*
 * Checking and asking are separate steps. checkFloatWindowPermission only reads the overlay op,
 * and applyPermission only opens a screen and returns nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The floating-window permission on 360 OS: its app-ops switch, and the app's installed-app details page. */
public class QikuFloatWindowUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context, RomChecker.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent().setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        // The app's details page is tried only when RomChecker.open reports that the overlay
        // screen could not be opened.
        if (!RomChecker.open(context, intent)) {
            RomChecker.open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())));
        }
    }
}
