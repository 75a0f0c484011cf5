// Stand-in for the LeCloud SDK's LeJsHttp (com.lecloud.js.http.LeJsHttp; the SDK's binary is not served here): runs a job of requests and
// hands the first answer, parsed by the job's parser, to its callback. The SDK runs them through its script bridge; this stand-in sends
// them itself on a background thread (each request tried its number of times, in list order, until one answers 200) and tells the
// callback on the main thread: onSuccess with the parsed answer, or onFail when no request answered. The callback also gets the address
// and the body of the answer (BaseHttpData).
package com.lecloud.js.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeJsHttp<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;

    private final List<UrlBody> urlBodies;

    private final BaseCallback<T> callback;

    private final BaseJsonParser<T> parser;

    public LeJsHttp(Context context, String name, JavaJsProxy javaJsProxy, List<UrlBody> urlBodies,
                    BaseCallback<T> callback, BaseJsonParser<T> parser) {
        this.name = name;
        this.urlBodies = urlBodies;
        this.callback = callback;
        this.parser = parser;
    }

    /** The query parameters of url, in their order; empty when it has none. */
    public static Map<String, String> getVariables(String url) {
        Map<String, String> variables = new LinkedHashMap<String, String>();
        Uri uri = Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) {
            variables.put(key, uri.getQueryParameter(key));
        }
        return variables;
    }

    /** url without its query. */
    public static String getAPIHost(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    public void doWork() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                for (UrlBody urlBody : urlBodies) {
                    for (int i = 0; i < Math.max(1, urlBody.tryTimes); i++) {
                        try {
                            deliver(urlBody.url, send(urlBody));
                            return;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                }
                fail(error);
            }
        }, name).start();
    }

    private static String send(UrlBody urlBody) throws Exception {
        String query = encode(urlBody.params);
        boolean post = "POST".equalsIgnoreCase(urlBody.method);
        String address = post || query.isEmpty() ? urlBody.url : urlBody.url + (urlBody.url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(urlBody.timeout);
            connection.setReadTimeout(urlBody.timeout);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write((urlBody.body != null ? urlBody.body : query).getBytes("UTF-8"));
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }

    private void deliver(final String url, final String body) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.setUrl(url);
                callback.setBody(body);
                callback.onSuccess(parser.parseModel(body));
            }
        });
    }

    private void fail(final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(error == null ? new VolleyError() : new VolleyError(error));
            }
        });
    }
}
