/*
 * Sends one GET or POST to a fixed URL and reports the outcome to a ResponseCallback. request
 * picks timeouts and routes to the HTTPS or plain HTTP sender by URL prefix. Each sender applies
 * the stored headers, then sends a bare GET, writes a form-encoded body, or writes an encrypted
 * JSON body whose random key is itself encrypted into a Data-Key header. The callback gets the
 * open connection through onConnection, an empty byte array when no key was produced, or onFailure
 * with code 1007 on any exception.
 */
package unnamed;

import android.content.Context;

import com.chuanglan.shanyan_sdk.d.f;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

class HttpRequestSender {

    private Map<String, String> headers = null;
    private String url = null;
    private Context context;

    HttpRequestSender(String url, Context context) {
        this.url = url;
        this.context = context;
        this.headers = new HashMap<>();
    }


    /**
     * Same flow as sendHttp but over HttpsURLConnection; a non-TLS URL would fail the cast, which
     * request avoids by routing on the "https" prefix.
     */
    private void sendHttps(f method, Map<String, String> data, ResponseCallback callback, Boolean encrypt, String time, int connectTimeOut, int readTimeOut) {
        HttpsURLConnection conn = null;
        OutputStream out = null;
        OutputStream out1 = null;
        byte[] output1;
        String substring;
        byte[] output2;

        try {
            conn = (HttpsURLConnection) new URL(this.url).openConnection();
            conn.setConnectTimeout(connectTimeOut);
            conn.setReadTimeout(readTimeOut);
            applyHeaders(conn);
            // GET writes no body, so nothing is sent until the callback uses the connection.
            if (method == f.GET) {
                conn.setRequestMethod("GET");
            } else if (encrypt) {
                conn.setRequestMethod("POST");
                output1 = encodeJson(data);
                String s = RandomKeyGenerator.generateKey();

                // The random key is split into its first 16 characters and the rest, both passed
                // with the compressed JSON to PayloadCodec.encrypt; a key shorter than 16
                // characters throws and ends as failure 1007.
                String t1 = s.substring(0, 16);
                String t2 = s.substring(16);

                // The first character of time is prefixed to the Data-Key value, and the remainder
                // is parsed by KeyCipher.parseKey into the key that encrypts the random key; an
                // empty time throws and reports 1007.
                String time1 = time.substring(1);
                substring = KeyCipher.encrypt(s.getBytes(), KeyCipher.parseKey(time1));
                String substring1 = time.substring(0, 1);
                output2 = PayloadCodec.encrypt(output1, t1, t2);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Content-Encoding", "gzip");
                conn.setRequestProperty("Data-Key", substring1 + substring);
                conn.setRequestProperty("sdkVersion", "2.4.4.0");
                // The check comes after the headers are set but before getOutputStream, so no body
                // is written, and the finally block still disconnects.
                if (StringUtils4.isEmpty(substring)) {
                    // no key could be produced: hand back an empty body and skip the request
                    callback.onData(new byte[0]);
                    return;
                } else {
                    out1 = conn.getOutputStream();
                    out1.write(output2);
                }
            } else {
                conn.setRequestMethod("POST");
                output1 = encodeForm(data);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", Integer.toString(output1.length));
                out = conn.getOutputStream();
                out.write(output1);
            }
            // The callback must read the response inside onConnection, because the finally block
            // disconnects as soon as it returns.
            callback.onConnection(conn);
        } catch (Exception e) {
            // Any exception, including timeouts and malformed URLs, maps to code 1007 carrying
            // only the exception's simple class name.
            callback.onFailure(1007, e.getClass().getSimpleName());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out1 != null) {
                try {
                    out1.flush();
                    out1.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Plain-HTTP twin of sendHttps with the same header, body, callback and cleanup handling.
     */
    private void sendHttp(f method, Map<String, String> data, ResponseCallback callback, Boolean encrypt, String time, int connectTimeOut, int readTimeOut) {
        HttpURLConnection conn = null;
        byte[] output1;
        OutputStream out1 = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setConnectTimeout(connectTimeOut);
            conn.setReadTimeout(readTimeOut);
            applyHeaders(conn);
            if (method == f.GET) {
                conn.setRequestMethod("GET");

            } else if (encrypt) {
                conn.setRequestMethod("POST");
                output1 = encodeJson(data);
                String s = RandomKeyGenerator.generateKey();

                String t1 = s.substring(0, 16);
                String t2 = s.substring(16);

                String time1 = time.substring(1);
                String a = KeyCipher.encrypt(s.getBytes(), KeyCipher.parseKey(time1));
                String substring1 = time.substring(0, 1);
                byte[] output2 = PayloadCodec.encrypt(output1, t1, t2);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Content-Encoding", "gzip");
                conn.setRequestProperty("Data-Key", substring1 + a);
                conn.setRequestProperty("sdkVersion", "2.4.4.0");
                if (StringUtils4.isEmpty(a)) {
                    // no key could be produced: hand back an empty body and skip the request
                    callback.onData(new byte[0]);
                    return;
                } else {
                    out1 = conn.getOutputStream();
                    out1.write(output2);
                }
            } else {
                conn.setRequestMethod("POST");
                output1 = encodeForm(data);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", Integer.toString(output1.length));
                out = conn.getOutputStream();
                out.write(output1);
            }
            callback.onConnection(conn);
        } catch (Exception e) {
            callback.onFailure(1007, e.getClass().getSimpleName());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out1 != null) {
                try {
                    out1.flush();
                    out1.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies every stored header onto the connection before the method-specific properties are
     * set, so those override a stored header of the same name.
     */
    private void applyHeaders(HttpURLConnection conn) {
        Iterator iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }

    }

    private void applyHeaders(HttpsURLConnection conn) {
        Iterator iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }

    }

    /**
     * Joins URL-encoded key=value pairs with '&' in the map's iteration order; for example {a=1,
     * b=x y} gives "a=1&b=x+y". A null map gives an empty body, and a null key or value throws.
     */
    private byte[] encodeForm(Map<String, String> data) throws UnsupportedEncodingException {
        if (data == null) {
            return new byte[0];
        } else {
            StringBuilder formBuilder = new StringBuilder();
            Iterator iterator = data.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                formBuilder.append(URLEncoder.encode((String) entry.getKey(), "utf-8"));
                formBuilder.append("=");
                formBuilder.append(URLEncoder.encode((String) entry.getValue(), "utf-8"));
                formBuilder.append("&");
            }

            String form = formBuilder.toString();
            // Drops the trailing '&'; the length check keeps an empty map from calling
            // substring(0, -1).
            if (formBuilder.length() > 0) {
                form = form.substring(0, formBuilder.length() - 1);
            }

            return form.getBytes("UTF-8");
        }
    }

    /**
     * A null map yields an empty array without compression; otherwise the whole map becomes one
     * JSON object string passed to PayloadCodec.compress.
     */
    private byte[] encodeJson(Map<String, String> data) {
        if (data == null) {
            return new byte[0];
        } else {
            JSONObject jsonObject = new JSONObject(data);
            return PayloadCodec.compress(jsonObject.toString());
        }
    }

    /**
     * time is read only when encrypt is true, and encrypt must be non-null because request unboxes
     * it.
     */
    public void post(Map<String, String> data, ResponseCallback callback, Boolean encrypt, String time) {
        this.request(f.POST, data, callback, encrypt, time);
    }

    public void get(ResponseCallback callback) {
        this.request(f.GET, null, callback, false, "");
    }

    void request(f method, Map<String, String> data, ResponseCallback callback, Boolean encrypt, String time) {
        // initTimeOut is treated as seconds and defaults to 4 when unset.
        int TimeOut = SpUtils.getInt(context, "initTimeOut", 4);
        int ConnectTimeOut, RadeTimeOut;
        // Encrypted requests use fixed 5 s connect and 25 s read timeouts and ignore the stored
        // setting.
        if (encrypt) {
            ConnectTimeOut = 5000;
            RadeTimeOut = 25000;
        } else {
            // The stored seconds become milliseconds, less SdkConstants.timeoutReserve, and the
            // rest is split evenly: with 4 seconds, the connect and read timeouts each get half of
            // 4000 minus the reserve.
            ConnectTimeOut = Math.round((TimeOut * 1000 - SdkConstants.timeoutReserve) / 2);
            RadeTimeOut = ConnectTimeOut;
        }

        // The request runs on the calling thread; a URL starting with "https" uses
        // HttpsURLConnection, and any other URL is opened as HttpURLConnection.
        if (this.url.startsWith("https")) {
            this.sendHttps(method, data, callback, encrypt, time, ConnectTimeOut, RadeTimeOut);
        } else {
            this.sendHttp(method, data, callback, encrypt, time, ConnectTimeOut, RadeTimeOut);
        }
    }
}
