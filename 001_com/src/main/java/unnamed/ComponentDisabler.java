/*
 * Runnable that turns off an app component through PackageManager, and writes the setting only
 * when the component is not already disabled.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

final class ComponentDisabler implements Runnable {
    final Context context;
    final ComponentName componentName;

    ComponentDisabler(Context _context, ComponentName _name) {
        this.context = _context;
        this.componentName = _name;
    }

    @Override
    public void run() {
        try {
            PackageManager pm = this.context.getPackageManager();
            // 2 = COMPONENT_ENABLED_STATE_DISABLED, 1 = DONT_KILL_APP
            if (pm.getComponentEnabledSetting(this.componentName) != 2) {
                pm.setComponentEnabledSetting(this.componentName, 2, 1);
            }
        } catch (Throwable error) {
            Logger2.log("close static register of network status receiver failed:" + error);
        }

    }
}
