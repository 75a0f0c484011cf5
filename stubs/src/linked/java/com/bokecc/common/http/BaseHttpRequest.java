// Stand-in for the CC (bokecc) SDK's HTTP request base (com.bokecc.common.http.BaseHttpRequest; the SDK's binary
// is not served here), written from its subclasses. onGet/onPost send the request off the main thread with the
// headers of getRequestHeaders() and the timeout of setTimeout(), keep the HTTP status in httpCode, hand a 2xx body to parserTask there and its
// result to finishTask on the main thread. A failure (no connection, another status, a parse error) goes to the
// listener's onRequestFailed on the main thread. The listener is the project's own unnamed.RequestCallback2, so
// this file lives with the app's sources.
package com.bokecc.common.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.RequestCallback2;

public abstract class BaseHttpRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    protected RequestCallback2 requestListener;
    protected int httpCode;
    /**
     * Set by subclasses before onGet; kept with the request (how the SDK sent it is not known from the callers).
     */
    protected String mToken;
    private int timeout;

    public BaseHttpRequest() {
    }

    public BaseHttpRequest(Context context) {
        this.context = context;
    }

    public abstract Object parserTask(String body) throws Exception;

    public abstract void finishTask(Object result);

    /**
     * Connect and read timeout in ms for the next request; 0 keeps the platform default.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Map<String, String> getRequestHeaders() {
        return new HashMap<String, String>();
    }

    /**
     * GET with the map as query parameters.
     */
    public void onGet(String url, Map params, RequestCallback2 listener) {
        send("GET", withQuery(url, params), null, listener);
    }

    /**
     * POST with the first map as query parameters and the second as the form body.
     */
    public void onPost(String url, Map params, Map<String, String> body, RequestCallback2 listener) {
        String form = encode(body);
        send("POST", withQuery(url, params), form == null ? "" : form, listener);
    }

    private static String withQuery(String url, Map<?, ?> params) {
        String query = encode(params);
        if (query == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String encode(Map<?, ?> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return builder.build().getEncodedQuery();
    }

    private void send(final String method, final String url, final String form, RequestCallback2 listener) {
        this.requestListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    Map<String, String> headers = getRequestHeaders();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (form != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(form.getBytes("UTF-8"));
                        out.close();
                    }
                    httpCode = connection.getResponseCode();
                    if (httpCode / 100 != 2) {
                        fail(httpCode, connection.getResponseMessage());
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    final Object result = parserTask(bytes.toString("UTF-8"));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            finishTask(result);
                        }
                    });
                } catch (Exception e) {
                    fail(httpCode, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private void fail(final int code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (requestListener != null) {
                    requestListener.onRequestFailed(code, message);
                }
            }
        });
    }
}
