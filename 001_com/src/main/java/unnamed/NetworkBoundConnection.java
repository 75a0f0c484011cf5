/*
 * Opens an HttpURLConnection over a cellular network that has internet capability. The constructor
 * reuses the statically cached Network when one exists and no request is pending. Otherwise it
 * registers a NetworkCallback whose onAvailable caches the network and opens the connection later,
 * on the callback thread. getConnection then polls the connection field for up to two seconds, so
 * callers construct the object first and call getConnection afterward.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.bradabex.config.Settings2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("NewApi")
public class NetworkBoundConnection {

    public static final String LOG_TAG = "com.bradabex.a.a";
    public static Boolean debugEnabled = Settings2.debugEnabled;

    public static ConnectivityManager.NetworkCallback networkCallback;
    public HttpURLConnection connection;
    public static Network boundNetwork;
    public ConnectivityManager connectivityManager;

    /**
     * When true, the constructor makes a new network request even if a network is cached. The flag
     * is reset to false each time a request is made.
     */
    public static boolean requestPending;

    public NetworkBoundConnection() {}

    public NetworkBoundConnection(final Context parentContext, final URL url) {

        connectivityManager = (ConnectivityManager) parentContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {

            if (boundNetwork != null && !requestPending) {
                try {
                    // An IOException leaves connection null, which getConnection reports by
                    // returning null after its timeout.
                    connection = (HttpURLConnection) boundNetwork.openConnection(url);
                } catch (IOException ignored) {}

            } else {

                requestPending = false;

                networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        // Stored statically so later instances can open connections directly
                        // without another request.
                        boundNetwork = network;
                        try {
                            connection = (HttpURLConnection) network.openConnection(url);
                        } catch (IOException e) {
                            return;
                        }
                    }

                };

                requestNetwork(networkCallback);
            }

        } catch (Exception e) {

            DebugLog2.log(LOG_TAG, e.toString(), debugEnabled);

        }
    }

    // Waits up to two seconds for the connection opened on the requested network
    public HttpURLConnection getConnection(){

        long start = System.currentTimeMillis();
        // Busy-waits without sleeping and re-reads the field on each pass, because the callback
        // thread sets it. Example: if onAvailable fires after 2500 ms, this returns null.
        while (System.currentTimeMillis() - start <= 2000L) {
            HttpURLConnection current = connection;
            if (current != null) {
                return current;
            }
        }

        return null;
    }

    public void requestNetwork(ConnectivityManager.NetworkCallback callback) {

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        NetworkRequest request = builder.build();

        if (connectivityManager != null) {
            connectivityManager.requestNetwork(request, callback);
        }
    }
}
