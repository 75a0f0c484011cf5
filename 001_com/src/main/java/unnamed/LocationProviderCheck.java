/*
 * Answers a yes/no location check for the stored context.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import java.util.List;

class LocationProviderCheck implements ContactsChecker {
    private Context context;

    LocationProviderCheck(Context context) {
        this.context = context;
    }

    /**
     * Returns true if the enabled providers include "gps" or "passive", or if the device lacks the
     * GPS hardware feature. Only when neither provider is enabled but GPS hardware exists does the
     * result depend on isProviderEnabled("gps"), and it is true when that provider is off.
     */
    @Override
    public boolean test() throws Throwable {
        LocationManager locationManager = (LocationManager)this.context.getSystemService("location");
        List<String> providers = locationManager.getProviders(true);
        boolean hasGps = providers.contains("gps");
        boolean hasPassive = providers.contains("passive");
        if (!hasGps && !hasPassive) {
            if (!this.context.getPackageManager().hasSystemFeature("android.hardware.location.gps")) {
                return true;
            } else {
                return !locationManager.isProviderEnabled("gps");
            }
        } else {
            return true;
        }
    }
}
