package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The floating-window permission on MIUI: its app-ops switch, and MIUI's permission editor for this app. */
public class MiuiFloatWindowUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context, RomChecker.OP_SYSTEM_ALERT_WINDOW);
    }

    /** MIUI's permission editor (V6 and later), else the app's details page. */
    public static void applyMiuiPermission(Context context) {
        Intent editor = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName());
        if (!RomChecker.open(context, editor)) {
            RomChecker.open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())));
        }
    }
}
