/*
 * Sends HTTP or HTTPS requests through HttpURLConnection, optionally bound to a given Android
 * Network, and wraps the first response line and the Set-Cookie header in an ApiResult. One shared
 * instance comes from getInstance, and request and sendRequest both pass their arguments to
 * execute. execute builds the URL or the body from the query object via toQueryString and sets up
 * TLS for https URLs. It follows a 302 with a fresh GET and turns every failure into an exception
 * from ErrorFactory.
 */
package unnamed;

import android.content.Context;
import android.net.Network;
import android.text.TextUtils;

import cc.quicklogin.common.exception.QuickLoginException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 利用HttpURLConnection请求服务端数据
 */
public class HttpRequester {

    /**
     * Created lazily by getInstance; once it is set, later calls return it whatever Context they
     * pass.
     */
    private static HttpRequester instance;
    /**
     * 主机名校验时拒绝的域名
     */
    private static final String[] excludedHosts = {
    };
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive; it is used for the network availability check.
     */
    private Context context;
    /**
     * Applied separately to the connect and the read, so each phase may take up to 5000 ms.
     */
    private int timeoutMillis = 5000;

    private HttpRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 将对象转换成查询字符串
     */
    private String toQueryString(Object obj) {
        // JSONObject keys become key=value pairs joined by '&', with values URL-encoded as UTF-8,
        // e.g. {a:"x y", b:1} gives "a=x+y&b=1"; a key whose value fails is skipped, and any other
        // object is used through toString.
        String query = "";
        if (obj instanceof JSONObject) {
            JSONObject json = (JSONObject) obj;
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String k = iterator.next();
                try {
                    String fieldValue = json.get(k).toString();
                    query += String.format("%s=%s&", k, URLEncoder.encode(fieldValue, "utf-8"));
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Drops the trailing '&' left by the last pair; an object with no keys yields an empty
            // string.
            if (query.length() > 0) {
                query = query.substring(0, query.length() - 1);
            }
        } else {
            query = obj.toString();
        }
        return query;
    }

    /**
     * Double-checked locking: the outer check avoids locking after creation, and the inner one
     * stops two threads that both saw null from creating two instances.
     */
    public static HttpRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    instance = new HttpRequester(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same as execute with no extra headers.
     */
    public ApiResult request(Network network, String url, String method, Object query, String hostname, String contentType) {
        return this.execute(network, url, method, null, query, hostname, contentType);
    }

    /**
     * 执行请求
     */
    public ApiResult execute(Network network, String url0, String method, Map<String, String> headers, Object query, String hostname, String contentType) {
        String url = url0;
        HttpURLConnection conn = null;
        try {
            //当前是否有可用网络
            if (NetworkUtil2.isNetworkAvailable(context)) {
                long t1 = System.currentTimeMillis();
                String data = "";
                // For GET the query goes into the URL; for other methods it becomes the body only
                // for form-encoded or JSON content types, otherwise the body stays empty.
                if (query != null) {
                    if ("get".equalsIgnoreCase(method)) {
                        String queryStr = toQueryString(query);
                        // With '?' and '=' present the pairs are appended after '&', so .../p?a=1
                        // plus b=2 gives .../p?a=1&b=2; with '?' but no '=', everything after the
                        // last '?' is replaced, so .../p? gives .../p?b=2.
                        if (url.contains("?")) {
                            if (url.contains("=")) {
                                url += "&" + queryStr;
                            } else {
                                url = url.substring(0, url.lastIndexOf("?") + 1) + queryStr;
                            }
                        } else {
                            url += "?" + queryStr;
                        }
                    } else if ("application/x-www-form-urlencoded".equalsIgnoreCase(contentType)) {
                        data = toQueryString(query);
                    } else if ("application/json".equalsIgnoreCase(contentType)) {
                        data = query.toString();
                    }
                }
                URL u = new URL(url);
                // The cast relies on this scheme check; a non-null Network opens the connection
                // over that network instead of the default one.
                if (url.startsWith("https")) {
                    HttpsURLConnection sConn = (HttpsURLConnection) (network != null ? network.openConnection(u) : u.openConnection());
                    conn = sConn;
                    HostnameVerifier verifier = new HostnameVerifier() {
                        @Override
                        public boolean verify(String host, SSLSession sslSession) {
                            // Rejects empty hosts and any host in excludedHosts before deferring
                            // to the platform's default verifier.
                            if (TextUtils.isEmpty(host)) {
                                return false;
                            }
                            if (Arrays.asList(excludedHosts).contains(host)) {
                                return false;
                            }
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
                        }
                    };
                    //设置自定义SSL上下文
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with a null stream creates an empty key store, which is handed to
                    // SslSocketFactoryProvider; the resulting socket factory applies to this
                    // connection only.
                    keyStore.load(null, null);
                    sConn.setSSLSocketFactory(new SslSocketFactoryProvider(keyStore).getSslContext().getSocketFactory());
                    sConn.setHostnameVerifier(verifier);
                } else {
                    conn = (HttpURLConnection) (network != null ? network.openConnection(u) : u.openConnection());
                }
                HttpURLConnection con = conn;
                con.setConnectTimeout(timeoutMillis);
                con.setReadTimeout(timeoutMillis);
                con.setDoInput(true);
                // Only POST enables output and sets Content-Type; any other method name is passed
                // through as given, and if setRequestMethod rejects it, the catch below converts
                // the error.
                if ("post".equalsIgnoreCase(method)) {
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", contentType);
                    con.setRequestMethod("POST");
                } else if ("get".equalsIgnoreCase(method)) {
                    con.setRequestMethod("GET");
                } else {
                    con.setRequestMethod(method);
                }
                con.setRequestProperty("Accept", "application/json");
                con.setRequestProperty("Charset", "utf-8");
                // A null hostname leaves the Host header untouched; an empty one is replaced by
                // the URL's own host, and any other value overrides it.
                if (hostname != null) {
                    if ("".equals(hostname)) {
                        hostname = u.getHost();
                    }
                    con.setRequestProperty("Host", hostname);
                }
                // headerStr only feeds the log line; each header is also set on the connection.
                StringBuilder headerStr = new StringBuilder();
                if (headers != null && headers.size() > 0) {
                    for (String key : headers.keySet()) {
                        headerStr.append(key).append(":").append(headers.get(key)).append(";");
                        con.setRequestProperty(key, headers.get(key));
                    }
                }
                con.connect();
                ExceptionHandler.log("正在执行请求：" + url + "，请求Header为：" + headerStr.toString() + "，请求Body为：" + data);
                // Every non-GET method writes data, which may be empty.
                if (!"get".equalsIgnoreCase(method)) {
                    OutputStreamWriter out = new OutputStreamWriter(con.getOutputStream());
                    out.write(data);
                    out.flush();
                    out.close();
                }
                // Only 200 counts as success, and only the first line of the body is read, so a
                // multi-line response is cut to that line.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    long t2 = System.currentTimeMillis();
                    ExceptionHandler.log("请求地址：" + url + "\n 耗时：" + (t2 - t1) + "毫秒");
                    String cookieValue = con.getHeaderField("Set-Cookie");
                    ExceptionHandler.log("cookie:" + cookieValue);
                    BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    ApiResult result = new ApiResult();
                    result.setBody(in.readLine());
                    result.setCookie(cookieValue);
                    return result;
                } else if (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    // A 302 is followed by a new GET to the Location header with no query, headers
                    // or Host override; further redirects recurse the same way.
                    String location = con.getHeaderField("Location");
                    return request(network, location, "get", null, null, null);
                } else {
                    // Any other status, e.g. 404, becomes a network error carrying the code and
                    // the reason phrase.
                    throw ErrorFactory.networkError.create("网络请求失败，状态码：" + con.getResponseCode() + "，原因：" + con.getResponseMessage());
                }
            } else {
                throw ErrorFactory.networkError.create("网络请求失败，当前无可用网络！");
            }
        } catch (Throwable e) {
            // Every Throwable ends here, including the errors thrown above, and is rethrown as an
            // ErrorFactory error.
            ExceptionHandler.log(e.getMessage());
            e.printStackTrace();
            // An unknown-host failure whose message names one specific host is reported as
            // unknownHostError instead.
            if (e instanceof UnknownHostException && e.getMessage() != null && e.getMessage().contains("opencloud.wostore.cn")) {
                throw ErrorFactory.unknownHostError.create(e.getMessage());
            }
            // A QuickLoginException keeps its own error message; anything else, or an empty
            // message, gets the generic failure text.
            String message = e instanceof QuickLoginException ? ((QuickLoginException) e).getErrorMessage() : null;
            if (TextUtils.isEmpty(message)) {
                message = "网络请求失败，原因：请求发生异常";
            }
            throw ErrorFactory.networkError.create(message);
        } finally {
            // Runs on every exit path, including after a redirect result has returned, so any
            // opened connection is released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public ApiResult sendRequest(Network network, QuickLoginRequest req) {
        // isValid chooses GET over POST and isCacheable chooses form encoding over JSON; the
        // request's URL, headers, body and host go to execute as they are.
        String method = req.isValid() ? "get" : "post";
        String contentType = req.isCacheable() ? "application/x-www-form-urlencoded" : "application/json";
        return execute(network, req.getFullUrl(), method, req.getHeaders(), req.getBody(), req.getHost(), contentType);
    }
}
