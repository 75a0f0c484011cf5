// Stand-in for the player SDK's NetworkUtils (com.braroto.cmf.utils.NetworkUtils, part of the LeCloud player SDK; the SDK's binary is not
// served here): the kind of the active network (kept by detectNetwork), the device's MAC and IP addresses from its network
// interfaces, and plain HTTP GET and POST requests that answer the response body, or null when the request fails.
package com.braroto.cmf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

public class NetworkUtils {

    private static int sNetworkType = -1;

    /** Records the type of the active connected network (none: -1) for isWifiNetwork and isEthernetNetwork. */
    public static void detectNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        sNetworkType = info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isWifiNetwork() {
        return sNetworkType == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isEthernetNetwork() {
        return sNetworkType == ConnectivityManager.TYPE_ETHERNET;
    }

    /** The MAC address of eth0, its bytes joined by separator, or null when there is none. */
    public static String getEthMac(String separator) {
        return getMac("eth0", separator);
    }

    /** The MAC address of wlan0, its bytes joined by separator, or null when there is none. */
    public static String getWlanMac(String separator) {
        return getMac("wlan0", separator);
    }

    private static String getMac(String name, String separator) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null || address.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The first IPv4 address that is not a loopback address, or null when there is none. */
    public static String getIP() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return null;
    }

    /**
     * @param flag           the SDK's second argument; this stand-in has no use for it
     * @param connectTimeout in seconds
     * @param readTimeout    in seconds
     * @param extra          the SDK's last argument; this stand-in has no use for it
     */
    public static String doHttpGet(String url, boolean flag, int connectTimeout, int readTimeout, int extra) {
        return request(url, null, connectTimeout * 1000, readTimeout * 1000);
    }

    /**
     * @param data the request body, sent as UTF-8 JSON
     * @param flag the SDK's last argument; this stand-in has no use for it
     */
    public static String doHttpPost(String url, String data, boolean flag) {
        return request(url, data, -1, -1);
    }

    private static String request(String url, String body, int connectTimeout, int readTimeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connectTimeout >= 0) {
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
