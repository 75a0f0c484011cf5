package duia.living.sdk.core.view.control.floatview.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import duia.living.sdk.core.dialog.FloatPermissionDialog;

/**
 * The live room's floating-window permission: checkPermission asks the system whether the app may
 * draw over other apps; applyFloatWindow answers true when it may, and otherwise asks the user
 * (FloatPermissionDialog) to open the system's overlay settings for this app, telling the caller
 * when the user declines.
 */
public class FloatPermissionManager {

    /** Told when the user declines to open the overlay settings. */
    public interface OnCancelPermission {
        void cancelPermission();
    }

    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * True when the floating window may be shown now; false when the permission is missing and
     * the user has been asked for it.
     */
    public boolean applyFloatWindow(FragmentManager fragmentManager, final Context context, final OnCancelPermission onCancelPermission) {
        if (checkPermission(context)) {
            return true;
        }
        FloatPermissionDialog dialog = FloatPermissionDialog.getInstance();
        dialog.setOnFloatPermissionClick(new FloatPermissionDialog.onFloatPermissionClick() {
            @Override
            public void onCancel() {
                if (onCancelPermission != null) {
                    onCancelPermission.cancelPermission();
                }
            }

            @Override
            public void onOpen() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.show(fragmentManager, null);
        return false;
    }
}
