// Stand-in for the LeTV CDE SDK's Func (com.letv.pp.func.Func; the SDK's binary is not served here): a plain HTTP GET of the local CDE
// service's state URL, answering the body, or null when the request fails.
package com.letv.pp.func;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Func {

    /**
     * @param timeout connect and read timeout in ms; below 0 the connection's defaults are kept
     * @param flag    the SDK's third argument; this stand-in has no use for it
     */
    public static String doHttpGet(String url, int timeout, boolean flag) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (timeout >= 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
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
