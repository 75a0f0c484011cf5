package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import com.blankj.utilcode.util.RomUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the device runs (utilcode's {@link RomUtils}), for the floating window's permission, which
 * MIUI, Flyme, EMUI and 360 OS kept under their own switch before Android 6; and the app-ops check those switches
 * answer to.
 */
public class RomChecker {

    /** The app-ops code of "draw over other apps" (AppOpsManager.OP_SYSTEM_ALERT_WINDOW). */
    static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean checkIsMiuiRom() {
        return RomUtils.isXiaomi();
    }

    public static boolean checkIsMeizuRom() {
        return RomUtils.isMeizu();
    }

    public static boolean checkIsHuaweiRom() {
        return RomUtils.isHuawei();
    }

    public static boolean checkIs360Rom() {
        return RomUtils.is360();
    }

    /** Whether app-ops allow this app the operation (true where it cannot be asked). */
    static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return true;
        }
        try {
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            return (int) checkOp.invoke(manager, op, Binder.getCallingUid(), context.getPackageName())
                    == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("RomChecker", Log.getStackTraceString(e));
            return true;
        }
    }

    /** Opens a vendor settings page; false when the device has no such page. */
    static boolean open(Context context, android.content.Intent intent) {
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
