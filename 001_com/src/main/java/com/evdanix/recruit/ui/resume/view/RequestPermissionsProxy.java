/*
 * Records, for each permission in a permission result delivered to a ResumeActivity, whether it
 * was denied with the system no longer offering a rationale, storing that flag under the
 * permission name in the "DUIA_PERMISSION_ASK" settings store, then forwards the unchanged result
 * to the activity's own handler.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.SettingsStore;

class RequestPermissionsProxy {
    private RequestPermissionsProxy() {}

    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    static void hookOnRequestPermissionsResult(ResumeActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        // shouldShowRequestPermissionRationale exists only from Android M, so on older devices
        // nothing is recorded, though the result is still forwarded below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Indexes both arrays with the same i, so grantResults must be at least as long as
            // permissions.
            for(int i=0;i< permissions.length; i++){
                String permission = permissions[i];
                int grantResult = grantResults[i];
                boolean isShould = activity.shouldShowRequestPermissionRationale(permission);
                // Denied with rationale false gives true (user chose not to be asked again);
                // denied with rationale true gives false; granted always gives false, overwriting
                // any earlier true.
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !isShould;
                SettingsStore.getInstance("DUIA_PERMISSION_ASK").put(permission,denyAndDontAskAgain);
                Log.d("requestPermissionsProxy","permission = "+permission+", grantResult = "+grantResult+", shouldShowRequestPermissionRationale = "+isShould);
                Log.d("requestPermissionsProxy","denyAndDontAskAgain = "+denyAndDontAskAgain);
            }

        }
        activity.onRequestPermissionsResult$___twin___(requestCode,permissions,grantResults);
    }
}
