/*
 * Checks network location state through LocationManager. The test passes when the network provider
 * is among the enabled providers, or when the device lacks network location support. Otherwise it
 * reports whether that provider is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

class NetworkLocationCheck implements ContactsChecker {

    private Context context;

    NetworkLocationCheck(Context context) {
        this.context = context;
    }

    public boolean test() throws Throwable {
        LocationManager systemService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (systemService.getProviders(true).contains("network")) {
            return true;
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
            return true;
        } else {
            return !systemService.isProviderEnabled("network");
        }
    }
}
