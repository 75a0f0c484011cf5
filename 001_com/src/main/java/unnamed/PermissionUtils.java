/*
 * One call sends a single AndPermission runtime request for the given permissions and turns its
 * two outcomes into the callback's success or fail. With a null callback the request still runs
 * and its result is ignored.
 */
package unnamed;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Asks for runtime permissions through AndPermission and reports the outcome to a callback:
 * success() when all are granted, fail(denied) otherwise.
 */
public class PermissionUtils {

    /**
     * Both methods may be called on one instance over several requests.
     */
    public interface PermissionCallback {
        void success();

        void fail(List<String> deniedPermission);
    }

    /**
     * Whatever permissions are passed are asked for; the method adds none of its own.
     */
    public static void CheckStoragePermission(Context context, final PermissionCallback callback, String... permissions) {
        AndPermission.with(context).runtime().permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (callback != null) {
                            // The granted list is dropped; success carries no data.
                            callback.success();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // fail receives the denied list exactly as AndPermission gives it.
                        if (callback != null) {
                            callback.fail(data);
                        }
                    }
                })
                .start();
    }
}
