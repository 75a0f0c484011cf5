package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils3 {
    public NetworkUtils3() {
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            // Any failure here returns null, the same as having no active network.
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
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
        // With no active network the result is false.
        return nWorkInfo != null && nWorkInfo.isConnected() && nWorkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
