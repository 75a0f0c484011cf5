/*
 * Provides blocking HTTP helpers built on HttpURLConnection: a text GET, a JSON POST, a
 * query-string builder and a file download. Every request goes through
 * SslConnections.openConnection, which installs a system-trust TLS socket factory as the
 * process-wide default and attaches a hostname verifier for https URLs. Callers then set timeouts,
 * the cached user agent and accept headers before connecting. GET and download unwrap gzip bodies
 * themselves, and the static logLevel decides whether responses are also logged in detail. Each
 * static method first offers its call to PatchProxy and returns the proxy's result when it is
 * supported.
 */
package com.bokecc.sdk.mobile.live.dpupdate.service;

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
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

import unnamed.Logger3;

public final class HttpRequest {
    private static final String TAG = "HttpRequest";
    /**
     * Shared hook for the PatchProxy checks in this class's static methods; each nested type
     * carries its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by getUserAgent and then reused for every later request.
     */
    private static String userAgent;

    /**
     * Only DETAIL is tested in this class, where it adds response codes and bodies to the log.
     * Errors are logged at every level, so GENERAL and CLOSE behave the same here.
     */
    public static HttpLogLevel logLevel = HttpLogLevel.GENERAL;// 日志记录级别

    private static String getUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 688, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lazy init: the first call formats the VM name and version with the Android release,
        // manufacturer and build ID, giving "vm/ver (Linux; Android rel; maker Build/id)".
        if (userAgent == null) {
            userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)", java.lang.System.getProperty("java.vm.name"),
                    java.lang.System.getProperty("java.vm.version"), android.os.Build.VERSION.RELEASE,
                    android.os.Build.MANUFACTURER, android.os.Build.ID);
        }

        return userAgent;
    }

    /**
     * Returns the body as text, or null on a non-200 code, a null stream or any exception. The
     * timeout in milliseconds applies to both connect and read.
     */
    public static String httpGet(String url, int timeout) {// GET请求
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Integer(timeout)}, null, changeQuickRedirect,
                true, 685, new Class[]{String.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        BufferedReader reader = null;

        try {
            conn = SslConnections.openConnection(url, new URL(url));
            conn.setReadTimeout(timeout);
            conn.setConnectTimeout(timeout);
            conn.setRequestProperty("user-agent", getUserAgent());
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestMethod("GET");
            conn.connect();

            int responseCode = conn.getResponseCode();
            if (logLevel == HttpLogLevel.DETAIL) {
                Logger3.logi(TAG, "Response Code = " + responseCode);
            }

            // Any status other than 200, including other 2xx codes, yields null.
            if (responseCode != HttpURLConnection.HTTP_OK) {// 发生http请求错误
                Logger3.loge(TAG, url + ",Request error，Response code: " + responseCode);
                return null;
            }

            //这里可以直接从getContentEncoding()中判断出是否是使用了GZIP压缩方式
            String encoding = conn.getContentEncoding();
            // The header is matched as received, so only a lowercase gzip triggers decompression
            // here.
            if (null != encoding && encoding.contains(GZIP)) {
                in = new GZIPInputStream(conn.getInputStream());
            } else {
                in = conn.getInputStream();
            }

            if (null == in) {// 获取输入流失败
                Logger3.loge(TAG, "Request " + url + "Failed, NULL Entity Stream");
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line;

            // readLine drops line terminators, so each line is re-terminated with CRLF; a body
            // "a\nb" comes back as "a\r\nb\r\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\r\n");
            }

            if (logLevel == HttpLogLevel.DETAIL) {
                Logger3.logi(TAG, "Response content = " + sb);
            }

            return sb.toString();

        } catch (Exception e) {
            Logger3.loge(TAG, "Request:" + url + " Failed, Reason = " + e.getLocalizedMessage());
        } finally {
            // Disconnects before closing the streams. A close failure is only logged and does not
            // change the value already chosen.
            if (conn != null) {
                conn.disconnect();
            }

            try {
                if (null != in) {
                    in.close();
                }

                if (null != reader) {
                    reader.close();
                }
            } catch (IOException e) {
                Logger3.loge(TAG, "Request " + url + "Failed, Reason = " + e.getLocalizedMessage());
            }
        }

        // Reached only after an exception was caught and logged.
        return null;
    }

    /**
     * Sends params as one JSON object and returns the response lines joined with no separator.
     * Returns an empty string on a non-200 code or any exception, the same as for an empty body.
     */
    public static String httpPostJson(final String url, final int timeout, Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Integer(timeout), params}, null,
                changeQuickRedirect, true, 686, new Class[]{String.class, int.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null map is replaced by an empty one, so the body sent is {}.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        final StringBuilder builder = new StringBuilder();
        try {
            HttpURLConnection connection;
            connection = SslConnections.openConnection(url, new URL(url));
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
            connection.setRequestProperty("user-agent", getUserAgent());
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("Content-Type", "application/json");
            // Output must be enabled before connect for getOutputStream to work; the body itself
            // is written after connect.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.connect();
            final JSONObject jo = new JSONObject(params);
            // try-with-resources closes the writer, and with it the request stream, before the
            // response code is read.
            try (final PrintWriter pw = new PrintWriter(connection.getOutputStream());) {
                pw.write(jo.toString());
                pw.flush();
            }

            // Only a 200 response has its body read; otherwise builder stays empty.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) { //需要判断表明是否真的提交成功
                final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.loge(TAG, "post exec failed");
        }
        return builder.toString();
    }

    /**
     * Same as the two-argument form with isAppendEmpty false, so entries with null values are
     * skipped.
     */
    public static String buildQueryString(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 683,
                new Class[]{Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildQueryString(params, false);
    }

    /**
     * Joins key=value pairs with & in the map's iteration order. Keys are trimmed but not encoded,
     * and values are trimmed and then URL-encoded as UTF-8. A null map gives null.
     */
    public static String buildQueryString(Map<String, String> params, boolean isAppendEmpty) {// 构造get请求参数串
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Byte(isAppendEmpty ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 684, new Class[]{Map.class, boolean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return null;
        }

        try {
            StringBuilder sb = new StringBuilder();

            String key, val;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                key = entry.getKey().trim();

                // With the flag, a null value still emits "key=". For {a:" x y", b:null} this
                // gives "a=x+y&b=", and without the flag "a=x+y", subject to iteration order.
                if (isAppendEmpty) {
                    val = (entry.getValue() == null) ? String.format("%s=&", key)
                            : String.format("%s=%s&", key, URLEncoder.encode(entry.getValue().trim(), "utf-8"));
                } else {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    val = String.format("%s=%s&", key, URLEncoder.encode(entry.getValue().trim(), "utf-8"));
                }

                sb.append(val);
            }

            // Drops the trailing &. When nothing was appended, substring(0, -1) throws and the
            // catch below returns null, so an empty map, or only null values without the flag,
            // gives null.
            return sb.substring(0, sb.length() - 1);
        } catch (StringIndexOutOfBoundsException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Set through the static logLevel field shared by all requests.
     */
    public enum HttpLogLevel {
        GENERAL, DETAIL, CLOSE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class SslConnections {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Accepts a host only when the platform default verifier does and the name is not empty.
         */
        static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean verify(String hostname, SSLSession session) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{hostname, session}, this, changeQuickRedirect,
                        false, 693, new Class[]{String.class, SSLSession.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session) && !"".equals(hostname);
            }
        };

        public static HttpURLConnection openConnection(String url, URL uri) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url, uri}, null, changeQuickRedirect, true, 691,
                    new Class[]{String.class, URL.class}, HttpURLConnection.class);
            if (result.isSupported) {
                return (HttpURLConnection) result.result;
            }
            // Runs on every call, rebuilding the TLS context and resetting the default socket
            // factory that every HttpsURLConnection created afterwards in the process picks up.
            initDefaultSslSocketFactory();
            HttpURLConnection conn;
            // The scheme test is a case-sensitive prefix match on the string, while the connection
            // comes from the URL object; only https connections get the custom verifier.
            if (url.startsWith("https")) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) uri.openConnection();
                httpsConnection.setHostnameVerifier(hostnameVerifier);
                conn = httpsConnection;
            } else {
                conn = (HttpURLConnection) uri.openConnection();
            }
            return conn;
        }

        public static void initDefaultSslSocketFactory() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 692, new Class[0], void.class).isSupported) {
                return;
            }
            try {
                // certificates are checked against the system trust store
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, factory.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plain mutable pair of public string fields with no behaviour of its own.
     */
    public static class KeyValue {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /*
     * 下载文件到本地
     */
    public static boolean downloadFile(String url, String path) {
        // Returns true only after the whole response has been written to path. Returns false on a
        // non-200 code, when the file cannot be prepared, or on any exception.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, path}, null, changeQuickRedirect, true, 687,
                new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile saveFile = null;
        BufferedInputStream bfis = null;

        try {
            conn = SslConnections.openConnection(url, new URL(url));
            // Fixed 10-second connect and read timeouts, unlike httpGet, which takes the value
            // from its caller.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("user-agent", getUserAgent());
            conn.setRequestProperty("accept", "*/*");

            conn.connect();

            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Logger3.loge(TAG, url + " Response Code = " + responseCode + "," + responseMessage);
                return false;
            }

            // 获取到资源的长度
            long downloadLength = conn.getContentLength();

            // The content length is only logged and is -1 when the server sends none.
            if (logLevel == HttpLogLevel.DETAIL) {
                Logger3.logd(TAG, "Response Code = " + responseCode + "," + responseMessage
                        + ",downloadLength = " + downloadLength);
            }

            in = conn.getInputStream();
            //这里可以直接从getContentEncoding()中判断出是否是使用了GZIP压缩方式
            String encoding = conn.getContentEncoding();
            // Unlike httpGet, the header is lowercased first, so GZIP or Gzip also triggers
            // decompression.
            if (encoding != null && encoding.toLowerCase(Locale.ENGLISH).contains(GZIP)) {
                in = new GZIPInputStream(in);
            }

            bfis = new BufferedInputStream(in);

            File file = new File(path);
            long downloadSaved = 0;
            try {
                // Parent directories and the file are created when missing; if the path still
                // cannot be opened, RandomAccessFile throws and the method returns false.
                if (file.getParentFile() != null && !file.getParentFile().isDirectory()) {
                    file.getParentFile().mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }

                saveFile = new RandomAccessFile(file, "rw");
                // Truncating to zero keeps an older, longer file at path from leaving stale bytes
                // after the new content.
                saveFile.setLength(0);
                saveFile.seek(0);
            } catch (IOException e) {
                Logger3.loge(TAG, e.toString());
                return false;
            }

            int hasReadlen = 0;
            // 1 MiB buffer, allocated anew for each download.
            byte[] buf = new byte[1024 * 1024];
            while ((hasReadlen = bfis.read(buf, 0, buf.length)) != -1) {
                saveFile.write(buf, 0, hasReadlen);
                downloadSaved += hasReadlen;
                // Moves the pointer to the running total, where write has already left it; after
                // reads of 1048576 and 300 bytes it stands at 1048876.
                saveFile.seek(downloadSaved);
            }

            return true;
        } catch (Exception e) {
            // Exceptions during the copy end here with false, leaving whatever bytes were already
            // written in the file.
            Logger3.loge(TAG, "Request " + url + "Failed, Reason = " + e.getLocalizedMessage());
        } finally {
            // Cleanup runs on every return, including the early false ones.
            if (conn != null) {
                conn.disconnect();
            }

            try {
                if (null != in) {
                    in.close();
                }

                if (null != bfis) {
                    bfis.close();
                }

                if (null != saveFile) {
                    saveFile.close();
                }
            } catch (IOException e) {
                Logger3.loge(TAG, "Request " + url + "Failed, Reason = " + e.getLocalizedMessage());
            }
        }

        return false;
    }

    /**
     * Compared as a substring of the Content-Encoding header.
     */
    private static final String GZIP = "gzip";
}
