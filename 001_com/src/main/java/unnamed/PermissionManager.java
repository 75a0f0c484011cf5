package unnamed;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

/**
 * Runtime permissions as PermissionRequester asks them, plus the app's permission settings page,
 * both through AndPermission: with(activity).runtime().permission(...) or .setting().start(code).
 */
public class PermissionManager {

    private final Activity activity;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager runtime() {
        return this;
    }

    public PermissionRequester permission(String... permissions) {
        return PermissionRequester.with(activity).permission(permissions);
    }

    public SettingRequest setting() {
        return AndPermission.with(activity).runtime().setting();
    }
}
