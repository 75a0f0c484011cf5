package unnamed;

import android.content.Context;

import com.evdanix.library.duia_utils.NetWorkUtils;

/**
 * Connectivity check of the live-class SDK's HTTP helpers.
 */
public class NetworkUtil {

    /**
     * True when the device has a connected network (as NetWorkUtils).
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtils.hasNetWorkConection(context);
    }
}
