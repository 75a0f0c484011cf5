/*
 * Chained setters gather the permissions and up to two callbacks, and nothing is asked until start
 * builds a fresh AndPermission runtime request from them, bridging each AndPermission Action to
 * the matching PermissionAction. hasPermissions only checks, without building any request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 运行时权限申请：with(activity).runtime().permission(...).onGranted(...).onDenied(...).start()，
 * 由 AndPermission 完成。
 */
public class PermissionRequester {

    private final Activity activity;
    private String[] permissions;
    /**
     * Both callbacks are optional; a missing one just drops that outcome.
     */
    private PermissionAction<List<String>> granted;
    private PermissionAction<List<String>> denied;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return AndPermission.hasPermissions(context, permissions);
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * Changes nothing; it only lets the chain read with(...).runtime().permission(...).
     */
    public PermissionRequester runtime() {
        return this;
    }

    /**
     * Keeps the array as passed; a second call replaces it.
     */
    public PermissionRequester permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequester onGranted(PermissionAction<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequester onDenied(PermissionAction<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    /**
     * Each call starts a new request. The bridges read granted and denied when AndPermission
     * answers, not when start runs, so a callback set after start but before the answer still
     * takes effect.
     */
    public void start() {
        AndPermission.with(activity).runtime().permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (granted != null) {
                            granted.onAction(data);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (denied != null) {
                            denied.onAction(data);
                        }
                    }
                })
                .start();
    }
}
