package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdanix.library.duia_utils.NetWorkUtils;

/**
 * Network state: for the player's reports, the type of the active connection (ConnectivityManager.TYPE_*, -1 when
 * there is none), read once and kept until refreshNetworkState reads it again; for the bang radio, album and exam
 * album pages, whether a network is available (as NetWorkUtils).
 */
public class NetworkUtils {

    private static Integer networkType;

    public static void refreshNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        networkType = info == null ? -1 : info.getType();
    }

    public static int getNetworkType(Context context) {
        if (networkType == null) {
            refreshNetworkState(context);
        }
        return networkType;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtils.hasNetWorkConection(context);
    }
}
