/*
 * Static HTTP helpers that build URL query strings, download a URL into a local file, fetch a URL
 * as text with GET, and POST a map as a JSON body. The three request methods each open their
 * connection through UrlConnectionHelper.getUrlConnection, then set the timeouts and headers,
 * connect, and read the response. All requests share a lazily built user-agent string, and the
 * public logLevel field decides whether detailed logs are written. The download and GET paths
 * accept a null logger and check it before every log call.
 */
package com.bokecc.ccrobust.service;

import android.os.Build;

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

import unnamed.PatchLogger;

public final class HttpRequest {
    /**
     * Every log line uses the simple class name as its tag.
     */
    private static final String logTag = HttpRequest.class.getSimpleName();
    /**
     * Stays null until the first call to getUserAgent builds it; later calls reuse the cached
     * string.
     */
    private static String userAgent = null;
    /**
     * Only DETAIL changes behaviour: the methods compare against DETAIL alone, so GENERAL and
     * CLOSE both skip the extra logs.
     */
    public static HttpLogLevel logLevel = HttpLogLevel.GENERAL;

    /**
     * Passes false, so entries whose value is null are left out of the result.
     */
    public static String createQueryString(final Map<String, String> params) {
        return createQueryString(params, false);
    }

    /**
     * Each entry becomes "key=value&": the key is trimmed but not encoded, and the value is
     * trimmed and then URL-encoded as UTF-8. For example, {"a":" x y ","b":null} gives "a=x+y"
     * when blanks are excluded and "a=x+y&b=" when they are included, in the map's iteration
     * order. A null map returns null.
     */
    public static String createQueryString(final Map<String, String> params, final boolean includeBlankVals) {
        if (params == null) return null;
        try {
            final StringBuilder queryString = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null key throws NullPointerException here, which neither catch clause handles.
                final String key = entry.getKey().trim();
                String keyValuePair;
                if (includeBlankVals) {
                    keyValuePair = entry.getValue() == null ? String.format("%s=&", key) : String.format("%s=%s&", key, URLEncoder.encode(entry.getValue().trim(), "utf-8"));
                } else {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    keyValuePair = String.format("%s=%s&", key, URLEncoder.encode(entry.getValue().trim(), "utf-8"));
                }
                queryString.append(keyValuePair);
            }
            // If no pair was appended (an empty map, or only null values with blanks excluded),
            // this becomes substring(0, -1), and the catch below turns that into null.
            return queryString.substring(0, queryString.length() - 1); // 去掉参数末尾一个&
        } catch (StringIndexOutOfBoundsException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /*
     * 下载文件
     */
    public static boolean doDownloadFile(PatchLogger logger, final String path, final String filePath) {
        // Returns true only after a 200 response has been streamed fully into filePath. Any
        // exception, including a file that cannot be prepared, gives false.
        HttpURLConnection urlConn = null;
        InputStream is = null;
        RandomAccessFile saveFile = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            URL url = new URL(path);
            urlConn = UrlConnectionHelper.getUrlConnection(path, url);
            // Both timeouts are fixed at 10 seconds here, unlike the other methods, which take the
            // timeout as a parameter.
            urlConn.setReadTimeout(10 * 1000);//10秒
            urlConn.setConnectTimeout(10 * 1000);
            urlConn.setRequestMethod("GET");
            urlConn.setRequestProperty("user-agent", getUserAgent());
            urlConn.setRequestProperty("accept", "*/*");
            urlConn.connect();
            int responseCode = urlConn.getResponseCode();
            String msg = urlConn.getResponseMessage();
            // 下载文件返回200请求成功
            if (responseCode != 200) {
                if (logger != null) {
                    logger.e(logTag, path + " Response Code = " + responseCode + "," + msg);
                }
                return false;
            }
            // 返回要下载的文件大小
            long downloadLength = urlConn.getContentLength();
            // 输出日志
            if (logLevel == HttpLogLevel.DETAIL && logger != null) {
                logger.d(logTag, "Response Code = " + responseCode + "," + msg + ",downloadLength = " + downloadLength);
            }
            is = urlConn.getInputStream();
            String contentEncoding = urlConn.getContentEncoding();
            if (contentEncoding != null) {
                // The Content-Encoding check is case-insensitive here, so "GZIP" also triggers
                // decompression.
                if (contentEncoding.toLowerCase(Locale.ENGLISH).contains("gzip")) {
                    is = new GZIPInputStream(is);
                }
            }

            bufferedInputStream = new BufferedInputStream(is);
            File saveFile_Ob = new File(filePath);
            // 随机写文件的时候从哪个位置开始写
            long downloadedLength = 0;
            try {
                File dir = saveFile_Ob.getParentFile();
                // Missing parent directories are created first so that createNewFile and the
                // RandomAccessFile can open the path.
                if (dir != null && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                if (!saveFile_Ob.exists()) {
                    saveFile_Ob.createNewFile();
                }
                saveFile = new RandomAccessFile(saveFile_Ob, "rw");
                saveFile.setLength(0);
                // Writing always starts at offset 0 because downloadedLength begins at zero, so
                // the file is overwritten from the start. Any older content is cleared first,
                // so no trailing bytes stay past the new content.
                saveFile.seek(downloadedLength);
            } catch (IOException ex) {
                if (logger != null) {
                    logger.e(logTag, ex.toString());
                }
                return false;
            }
            // Up to 1 MiB is read at a time. For example, a 2.5 MiB body could arrive as reads of
            // 1048576, 1048576 and 524288 bytes, which leaves downloadedLength at 2621440.
            final int size = 1024 * 1024;
            byte[] buffer = new byte[size];
            int len = -1;
            while ((len = bufferedInputStream.read(buffer, 0, size)) != -1) {
                saveFile.write(buffer, 0, len);
                downloadedLength += len;

                // Seeking to the running total keeps the write position equal to the number of
                // bytes written so far.
                saveFile.seek(downloadedLength);
            }

            // The finally block still runs after the return below and repeats these calls;
            // disconnecting and closing an already closed stream or file again does nothing.
            urlConn.disconnect();
            try {
                if (is != null) {
                    is.close();
                }
                bufferedInputStream.close();
                saveFile.close();
            } catch (IOException e) {
                if (logger != null) {
                    logger.e(logTag, "Request " + path + "Failed, Reason = " + e.getLocalizedMessage());
                }
            }
            return true;
        } catch (Exception e) {
            if (logger != null) {
                logger.e(logTag, "Request " + path + "Failed, Reason = " + e.getLocalizedMessage());
            }
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
            } catch (IOException e) {
                if (logger != null) {
                    logger.e(logTag, "Request " + path + "Failed, Reason = " + e.getLocalizedMessage());
                }
            }
        }

        return false;
    }

    private static String getUserAgent() {
        if (userAgent == null) {
            // The agent follows the pattern "vmName/vmVersion (Linux; Android release;
            // manufacturer Build/id)", built from system properties and android.os.Build fields.
            userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)", System.getProperty("java.vm.name"),
                    System.getProperty("java.vm.version"), Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID);
        }
        return userAgent;
    }

    /**
     * Sends params as a JSON object and returns the 200 response body with its lines joined
     * without separators. A null map is sent as "{}". A response other than 200, or any exception,
     * gives an empty string rather than null.
     */
    public static String postRequest(PatchLogger logger, String url, int timeOut, Map<String,Object> params) {

        if (params == null) {
            params = new HashMap<>();
        }
        HttpURLConnection httpUrl = null;
        final StringBuilder content = new StringBuilder();

        try {
            URL url2 = new URL(url);
            httpUrl = UrlConnectionHelper.getUrlConnection(url, url2);
            // The timeout is in milliseconds and applies to both connecting and reading.
            httpUrl.setReadTimeout(timeOut);
            httpUrl.setConnectTimeout(timeOut);
            httpUrl.setRequestProperty("user-agent", getUserAgent());
            httpUrl.setRequestProperty("accept", "*/*");
            httpUrl.setRequestProperty("Content-Type", "application/json");
            httpUrl.setDoOutput(true);
            httpUrl.setRequestMethod("POST");
            httpUrl.connect();

            // Try-with-resources closes the writer and the underlying output stream, which
            // completes the request body before getResponseCode reads the reply.
            try (PrintWriter writer = new PrintWriter(httpUrl.getOutputStream())) {
                JSONObject jsonParam = new JSONObject(params);
                writer.write(jsonParam.toString());
                writer.flush();
            }

            if (httpUrl.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line;

                // The bytes are decoded with the platform's default charset, and no gzip handling
                // is applied on this path.
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpUrl.getInputStream()));

                while ((line = reader.readLine()) != null) {

                    content.append(line);

                }

            }

        } catch (Exception e) {
            // If reading fails part way, content keeps the lines appended before the failure, and
            // those are returned.
            e.printStackTrace();
            logger.e(logTag, "post exec failed");
        }
        return content.toString();
    }

    /**
     * Performs a GET and returns the body with "\r\n" after every line; for example, the body
     * "a\nb" gives "a\r\nb\r\n". A response other than 200, or any exception, returns null.
     */
    public static String retrieve(PatchLogger logger, final String url, final int timeout) {
        HttpURLConnection urlConn = null;
        BufferedReader bufferedReader = null;
        InputStream is = null;
        try {
            URL url2 = new URL(url);
            urlConn = UrlConnectionHelper.getUrlConnection(url, url2);
            urlConn.setReadTimeout(timeout);
            urlConn.setConnectTimeout(timeout);
            urlConn.setRequestProperty("user-agent", getUserAgent());
            urlConn.setRequestProperty("accept", "*/*");
            urlConn.setRequestMethod("GET");
            urlConn.connect();
            int responseCode = urlConn.getResponseCode();
            if (logLevel == HttpLogLevel.DETAIL) {
                if (logger != null) {
                    logger.i(logTag, "Response Code = " + responseCode);
                }
            }

            if (responseCode != 200) {
                if (logger != null) {
                    logger.e(logTag, url + ",Request error，Response code: " + responseCode);
                }
            } else {
                String contentEncoding = urlConn.getContentEncoding();
                if (contentEncoding != null) {
                    // Unlike doDownloadFile, this check is case-sensitive, so only the lowercase
                    // "gzip" enables decompression.
                    if (contentEncoding.contains("gzip")) {
                        is = new GZIPInputStream(urlConn.getInputStream());
                    } else {
                        is = urlConn.getInputStream();
                    }
                } else {
                    is = urlConn.getInputStream();
                }
                if (is != null) {
                    bufferedReader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line).append("\r\n");
                    }
                    if (logLevel == HttpLogLevel.DETAIL) {
                        if (logger != null) {
                            logger.i(logTag, "Response content = " + stringBuilder);
                        }
                    }
                    return stringBuilder.toString();
                }

                if (logger != null) {
                    logger.e(logTag, "Request " + url + "Failed, NULL Entity Stream");
                }
            }
            // Reached only for a response code other than 200, which has already been logged.
            return null;
        } catch (Exception e) {
            if (logger != null) {
                logger.e(logTag, "Request:" + url + " Failed, Reason = " + e.getLocalizedMessage());
            }
        } finally {
            // This also runs after the successful return above, so the connection and streams are
            // released only after the body has been fully read.
            if (urlConn != null) {
                urlConn.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                if (logger != null) {
                    logger.e(logTag, "Request " + url + "Failed, Reason = " + e.getLocalizedMessage());
                }
            }
        }
        return null;
    }

    /**
     * Central place where every request in this class obtains its connection.
     */
    public static class UrlConnectionHelper {
        /**
         * Each call delegates to the platform's default HTTPS hostname verifier, so standard
         * hostname matching applies.
         */
        static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv  = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };

        /**
         * The scheme is checked on the host string, while the connection is opened from url. The
         * prefix test is case-sensitive, so only a lowercase "https" prefix receives the verifier.
         */
        public static HttpURLConnection getUrlConnection(String host, URL url) throws IOException {
            // Runs on every connection and replaces the process-wide default socket factory, which
            // affects every later HttpsURLConnection in the app, not just this class.
            trustAllHosts();
            if (host.startsWith("https")) {
                HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();
                httpsUrlConnection.setHostnameVerifier(hostnameVerifier);
                return httpsUrlConnection;
            } else {
                return (HttpURLConnection) url.openConnection();
            }
        }

        public static void trustAllHosts() {
            // Install a TLS socket factory backed by the platform's default trust managers
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                // Passing null for all three arguments makes the context use the default key
                // managers and the default random source as well.
                sc.init(null, null, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc
                        .getSocketFactory());
            } catch (Exception e) {
                // If initialisation fails, the existing default factory stays in place and the
                // connection proceeds with it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Log verbosity levels; the methods in this class test only for DETAIL.
     */
    public enum HttpLogLevel {
        GENERAL,
        DETAIL,
        CLOSE;
    }
}
