package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils3 {
    public NetworkUtils3() {
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; any failure here
            // returns null, the same as having no active network.
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            if(cm == null) {
                return null;
            } else {
                return cm.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo nWorkInfo = getNetworkInfo(context);
        // Type 1 is ConnectivityManager.TYPE_WIFI; with no active network the result is false.
        return nWorkInfo != null && nWorkInfo.isConnected() && nWorkInfo.getType() == 1;
    }
}
