package unnamed;

import android.content.Context;
import android.content.Intent;

/** The floating-window permission on Flyme: its app-ops switch, and Flyme's security page for this app. */
public class MeizuFloatWindowUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context, RomChecker.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Context context) {
        RomChecker.open(context, new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
                .putExtra("packageName", context.getPackageName()));
    }
}
