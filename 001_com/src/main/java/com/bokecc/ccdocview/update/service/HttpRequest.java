/*
 * Performs blocking HTTP GET and POST requests, builds URL-encoded query strings and downloads a
 * URL to a local file, all through static methods. Each request gets its connection from
 * ConnectionFactory.getUrlConnection, which first installs a new default TLS socket factory and,
 * for https URLs, attaches a hostname verifier that defers to the platform default. Every request
 * sends the same cached string from buildUserAgent, and the shared static logLevel decides whether
 * response codes and bodies are logged. Each method first lets PatchProxy claim the call and
 * returns its result when it does. The three request methods catch exceptions, log them and report
 * failure through their return value.
 */
package com.bokecc.ccdocview.update.service;

import android.os.Build;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

import unnamed.Logger3;

public final class HttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every request; only DETAIL changes behaviour, turning on logs of response codes and
     * bodies, while error logs are written at any level.
     */
    public static HttpLogLevel logLevel = HttpLogLevel.GENERAL;
    private final static String TAG = "HttpRequest";

    /**
     * Built once by buildUserAgent and reused for all later requests.
     */
    private static String userAgent;

    /**
     * Returns the body with every line, the last one included, followed by CRLF, so a body of
     * lines a and b comes back as a CRLF b CRLF; a non-200 code, a null stream or any exception
     * returns null. timeoutMills sets both the connect and the read timeout.
     */
    public static String httpGet(String urlString, int timeoutMills) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString, new Integer(timeoutMills)}, null, changeQuickRedirect, true, 416, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        StringBuilder resultStr = new StringBuilder();
        try {
            URL url = new URL(urlString);
            conn = ConnectionFactory.getUrlConnection(urlString, url);
            conn.setReadTimeout(timeoutMills);
            conn.setConnectTimeout(timeoutMills);

            // 设置通用的请求属性
            conn.setRequestProperty("user-agent", buildUserAgent());
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestMethod("GET");
            // 建立实际的连接
            conn.connect();

            int responseCode = conn.getResponseCode();
            if (HttpRequest.logLevel == HttpLogLevel.DETAIL) {
                Logger3.logi(TAG, "Response Code = " + responseCode);
            }

            if (responseCode != HttpURLConnection.HTTP_OK) {
                Logger3.loge(TAG, urlString + ",Request error，Response code: " + responseCode);
                return null;
            }
            String contentEncoding = conn.getContentEncoding();

            // A gzip Content-Encoding is unwrapped here so the reader sees plain bytes; any other
            // encoding is read as is.
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                inputStream = new GZIPInputStream(conn.getInputStream());
            } else {
                inputStream = conn.getInputStream();
            }

            if (inputStream == null) {
                Logger3.loge(TAG, "Request " + urlString + "Failed, NULL Entity Stream");
                return null;
            }

            // 读取服务器的响应内容
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // The reader decodes with the platform default charset, not a charset from the
            // response headers.
            String line;
            // 读取服务器响应内容，追加到build
            while ((line = reader.readLine()) != null) {
                resultStr.append(line).append("\r\n");
            }
            if (HttpRequest.logLevel == HttpLogLevel.DETAIL) {
                Logger3.logi(TAG, "Response content = " + resultStr);
            }

        } catch (Exception e) {
            Logger3.loge(TAG, "Request:" + urlString + " Failed, Reason = "
                    + e.getLocalizedMessage());
            return null;
        } finally {
            // The connection is disconnected before the streams are closed; an IOException while
            // closing is only logged, so a body already read is still returned.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Logger3.loge(TAG, "Request " + urlString + "Failed, Reason = "
                        + e.getLocalizedMessage());
            }
        }

        return resultStr.toString();
    }

    /**
     * Sends params as a JSON object body and returns the response lines joined with no separator;
     * a non-200 code or any exception yields an empty string, not null, so failure looks the same
     * as an empty body.
     */
    public static String httpPost(String urlString, int timeoutMills, Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString, new Integer(timeoutMills), params}, null, changeQuickRedirect, true, 417, new Class[]{String.class, Integer.TYPE, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null map is sent as an empty JSON object.
        if (params == null) {
            params = new HashMap<>();
        }
        StringBuilder resultStr = new StringBuilder();
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = ConnectionFactory.getUrlConnection(urlString, url);
            conn.setReadTimeout(timeoutMills);
            conn.setConnectTimeout(timeoutMills);

            // 设置通用的请求属性
            conn.setRequestProperty("user-agent", buildUserAgent());
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // 建立实际的连接
            conn.connect();

            // The body has to be written before getResponseCode(), because reading the code
            // completes the request; closing the writer also closes the connection's output
            // stream.
            try (PrintWriter writer = new PrintWriter(conn.getOutputStream())) {
                // JSONObject converts each map value, e.g. id=5 and name=x become
                // {"id":5,"name":"x"}, with no fixed key order.
                JSONObject jsonObject = new JSONObject(params);
                writer.write(jsonObject.toString());
                writer.flush();
            }
            int code = conn.getResponseCode();
            if (code == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    resultStr.append(line);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger3.loge(TAG, "post exec failed");
        }
        return resultStr.toString();
    }

    /**
     * 转换集合参数
     *
     * @param params 参数集合
     * @return 转换字符
     */
    public static String createQueryString(Map<String, String> params) {
        // Same as createQueryString(params, false): entries with a null value are left out.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 414, new Class[]{Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return createQueryString(params, false);
    }

    /**
     * 转换集合参数
     *
     * @param params  参数集合
     * @param notAllowNullVal 为 true 时空值输出为空串，否则跳过空值
     * @return 转换字符
     */
    public static String createQueryString(Map<String, String> params,
                                           boolean notAllowNullVal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Byte(notAllowNullVal ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 415, new Class[]{Map.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null map returns null; an empty map, or one whose values are all skipped, also ends in
        // null through the catch below.
        if (params == null) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are trimmed but not URL-encoded, while values are trimmed and then encoded
                // as UTF-8; a null key throws NullPointerException, which is not caught here.
                String key = entry.getKey().trim();
                if (notAllowNullVal) {
                    // Example: with a = "x y" and b = null, true builds a=x+y&b=& and false builds
                    // a=x+y&, in the map's entry order.
                    builder.append(entry.getValue() == null ? String.format("%s=&", key) : String.format(
                            "%s=%s&", key,
                            URLEncoder.encode(entry.getValue().trim(), "utf-8")));
                } else if (entry.getValue() != null) {
                    builder.append(String.format("%s=%s&", key,
                            URLEncoder.encode(entry.getValue().trim(), "utf-8")));
                }
            }
            // Cuts the trailing &; when nothing was appended the length is 0, substring(0, -1)
            // throws StringIndexOutOfBoundsException and the method falls through to return null.
            return builder.substring(0, builder.length() - 1);
        } catch (StringIndexOutOfBoundsException e) {
            // Occurs if no parameter was appended
        } catch (UnsupportedEncodingException ignored) {
            // This should never be thrown
        }
        return null;
    }

    /**
     * Saves the response body of urlString to localPath, replacing any existing content, and
     * returns true once the copy loop reaches end of stream; a non-200 code, a failure to open the
     * file or any exception during the transfer returns false.
     */
    public static boolean downloadFile(String urlString, String localPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString, localPath}, null, changeQuickRedirect, true, 418, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        RandomAccessFile rs = null;
        try {
            URL url = new URL(urlString);
            conn = ConnectionFactory.getUrlConnection(urlString, url);
            conn.setReadTimeout(10 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET");

            // 设置通用的请求属性
            conn.setRequestProperty("user-agent", buildUserAgent());
            conn.setRequestProperty("accept", "*/*");

            // 建立实际的连接
            conn.connect();

            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Logger3.loge(TAG, urlString + " Response Code = " + responseCode
                        + "," + responseMessage);
                return false;
            }
            // Only logged: the copy loop reads until end of stream and never compares the byte
            // count with this value, which is -1 when the length is unknown.
            long downloadLength = conn.getContentLength();
            if (HttpRequest.logLevel == HttpLogLevel.DETAIL) {
                Logger3.logd(TAG, "Response Code = " + responseCode + ","
                        + responseMessage + ",downloadLength = " + downloadLength);
            }

            inputStream = conn.getInputStream();

            String contentEncoding = conn.getContentEncoding();
            if (contentEncoding != null) {
                String encoding = contentEncoding.toLowerCase(Locale.ENGLISH);

                if (encoding.contains("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
            }

            bis = new BufferedInputStream(inputStream);

            File file = new File(localPath);
            try {
                // The results of mkdirs and createNewFile are not checked, so a failure surfaces
                // as an IOException when RandomAccessFile opens the path, and the method returns
                // false.
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory()) {
                    //noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();
                }

                if (!file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.createNewFile();
                }

                // Any existing content is truncated, then writing starts at offset 0.
                rs = new RandomAccessFile(file, "rw");
                rs.setLength(0);
                rs.seek(0);
            } catch (IOException e) {
                Logger3.loge(TAG, e.toString());
                return false;
            }

            long downloadedSize = 0;
            // Copies in chunks of up to 1,048,576 bytes; a read may return fewer, and only
            // bytesRead bytes are written.
            byte[] fileBytes = new byte[1024 * 1024];

            int bytesRead;
            while ((bytesRead = bis.read(fileBytes, 0, fileBytes.length)) != -1) {
                rs.write(fileBytes, 0, bytesRead);
                downloadedSize += bytesRead;
                // Keeps the write position equal to the total written so far, e.g. 1,048,576 after
                // one full chunk.
                rs.seek(downloadedSize);
            }
        } catch (Exception e) {
            Logger3.loge(TAG, "Request " + urlString + "Failed, Reason = "
                    + e.getLocalizedMessage());
            return false;
        } finally {
            // Closing order is connection, raw stream, buffered wrapper, file; a close failure is
            // only logged and does not change the returned value.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (IOException e) {
                Logger3.loge(TAG, "Request " + urlString + "Failed, Reason = "
                        + e.getLocalizedMessage());
            }
        }
        return true;
    }

    /**
     * Format is VM name/VM version (Linux; Android release; manufacturer Build/build id), filled
     * from system properties and android.os.Build.
     */
    private static String buildUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 419, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Cached without locking; two threads arriving at once may both build it, but they produce
        // the same string.
        if (userAgent == null) {
            userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                    System.getProperty("java.vm.name"),
                    System.getProperty("java.vm.version"), Build.VERSION.RELEASE,
                    Build.MANUFACTURER, Build.ID);
        }
        return userAgent;
    }

    /**
     * Only DETAIL is tested in this class, so GENERAL and CLOSE both leave the detailed logs off.
     */
    public enum HttpLogLevel {
        GENERAL, DETAIL, CLOSE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class ConnectionFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set on every https connection; it returns whatever the platform's default hostname
         * verifier decides for the same hostname and session.
         */
        static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean verify(String hostname, SSLSession session) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{hostname, session}, this, changeQuickRedirect, false, 424, new Class[]{String.class, SSLSession.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        /**
         * Opens but does not connect; callers set timeouts, headers and method before connect().
         * It calls trustAllHosts first, so the process-wide default socket factory is replaced on
         * every call.
         */
        public static HttpURLConnection getUrlConnection(String urlString, URL url) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString, url}, null, changeQuickRedirect, true, 422, new Class[]{String.class, URL.class}, HttpURLConnection.class);
            if (result.isSupported) {
                return (HttpURLConnection) result.result;
            }
            trustAllHosts();
            // The scheme test is on urlString and is case-sensitive, so only URLs starting with
            // lowercase https get the custom verifier.
            if (urlString.startsWith("https")) {
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setHostnameVerifier(hostnameVerifier);
                return connection;
            } else {
                return (HttpURLConnection) url.openConnection();
            }
        }

        /**
         * Sets the socket factory of a fresh TLS context as the default for every
         * HttpsURLConnection created afterwards in the process; if that fails, the stack trace is
         * printed and the earlier default stays.
         */
        public static void trustAllHosts() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 423, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                // null trust managers: the platform's default certificate checks apply
                sc.init(null, null, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc
                        .getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
