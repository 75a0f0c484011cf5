/*
 * Tests the floating-window permission through RomChecker's app-ops check. To request it,
 * applyPermission opens the system manager's add-view monitor screen, and opens its notification
 * management screen only when the first could not be opened.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** The floating-window permission on EMUI: its app-ops switch, and the phone manager's floating-window list. */
public class HuaweiFloatWindowUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context, RomChecker.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        // When RomChecker.open reports false, the second screen is tried; its own result is
        // ignored, so there is no further fallback.
        if (!RomChecker.open(context, intent)) {
            RomChecker.open(context, new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity")));
        }
    }
}
