/*
 * Sends HTTP requests through a shared OkHttp client and reports each outcome to an
 * HttpResultCallback on the Android main thread. init must run first, because it builds the client
 * and the main-looper Handler that every request and status message uses. accessNetwork checks
 * connectivity and dispatches to get, postFrom or postJson, while updateFile and
 * updateFileWithProgress go through _updateFile, and all of them hand a built Request to enqueue.
 * enqueue turns the asynchronous result into a numeric status, and sendHttpStatusMsg delivers that
 * status to the callback. Every method first calls PatchProxy.proxy and returns its result instead
 * when isSupported is set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.okhttp.CacheControl;
import com.bokecc.okhttp.Call;
import com.bokecc.okhttp.Callback;
import com.bokecc.okhttp.ConnectionSpec;
import com.bokecc.okhttp.FormBody;
import com.bokecc.okhttp.Interceptor;
import com.bokecc.okhttp.OkHttpClient;
import com.bokecc.okhttp.Request;
import com.bokecc.okhttp.Response;
import com.bokecc.okhttp.TlsVersion;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpClient工具类，基于OkHttp实现
 */
public class HttpClientUtil {
    /**
     * Passed to every static PatchProxy.proxy call here. The anonymous callback classes and the
     * interceptor each declare their own field of the same name for their instance calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by init on the main looper. sendHttpStatusMsg posts through it, so callback methods
     * run on the main thread rather than on OkHttp's threads.
     */
    private static Handler mainHandler;
    /**
     * Built by init and shared by every request; calling init again replaces it.
     */
    private static OkHttpClient httpClient;
    private static final String LOG_TAG = "cy2";

    /**
     * Content type of the body that postJson sends.
     */
    private static final MediaType jsonMediaType = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Throws so that this all-static class cannot be instantiated, even through reflection.
     */
    private HttpClientUtil() {
        throw new UnsupportedOperationException();
    }


    /**
     * Uploads a file as a multipart form: each params entry becomes a plain field, then the file
     * goes in a part named file under its own file name. An empty url or a null file throws at
     * once instead of reaching the callback, while missing connectivity is reported as status
     * 1001. The Call returned by enqueue is not passed back to the caller.
     */
    private static void _updateFile(Context context, final String url,
                                    final File file, Map<String, String> params, final HttpResultCallback callback, ProgressListener4 listener) {
        if (PatchProxy.proxy(new Object[]{context, url, file, params, callback, listener}, null, changeQuickRedirect, true, 937, new Class[]{Context.class, String.class, File.class, Map.class, HttpResultCallback.class, ProgressListener4.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }

        Objects.requireNonNull(file, "file is null");

        if (NetworkUtil.isNetworkAvailable(context)) {
            MultipartFormBody.Builder builder = new MultipartFormBody.Builder()
                    .setType(MultipartFormBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> item : params.entrySet()) {
                    builder.addFormDataPart(item.getKey(), item.getValue());
                }
            }
            builder.addFormDataPart("file", file.getName(), RequestBody2.create(MediaType
                    .parse("application/json; charset=utf-8"), file));
            RequestBody2 requestBody2 = builder.build();
            // With a listener, the multipart body is wrapped by ProgressBodyHelper so upload
            // progress reaches the listener; without one, the plain body is sent.
            if (listener != null) {
                requestBody2 = ProgressBodyHelper.getBodyWithProgress(requestBody2, listener);
            }
            enqueue(new Request.Builder()
                    .url(url)
                    .post(requestBody2)
                    .build(), callback);
        } else {
            sendHttpStatusMsg(1001, null, Logger3.getString(R.string.error_no_network), callback);
        }
    }

    /**
     * 提交网络请求
     *
     * @param context  Context
     * @param request  请求参数
     * @param callback 网络回调
     */
    public static Call accessNetwork(Context context, HttpRequestParams request,
                                     final HttpResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, request, callback}, null, changeQuickRedirect, true, 936, new Class[]{Context.class, HttpRequestParams.class, HttpResultCallback.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        // Method 2 means POST, sent as a JSON body when postType is 0 and as a form otherwise; any
        // other method value is a GET. Null is returned when there is no network, after status
        // 1001 is posted, and also when the chosen builder rejects an empty URL.
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (request.getMethod() == 2) {
                if (request.getPostType() == 0) {
                    return postJson(request, callback);
                } else {
                    return postFrom(request, callback);
                }
            } else {
                return get(request, callback);
            }
        } else {
            sendHttpStatusMsg(
                    1001,
                    null, Logger3.getString(R.string.error_no_network),
                    callback);
        }
        return null;
    }

    /**
     * 执行网络请求
     *
     * @param request  请求
     * @param callback 网络回调
     */
    private static Call enqueue(Request request, final HttpResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, callback}, null, changeQuickRedirect, true, 944, new Class[]{Request.class, HttpResultCallback.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        // The request runs asynchronously, and the returned Call lets the caller cancel it. A
        // cancelled call is reported as 2001, which sendHttpStatusMsg drops without calling back.
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Call arg0, Response arg1) throws IOException {
                if (PatchProxy.proxy(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, 949, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancellation is checked first, so a cancelled call does not reach the callback
                // even if a response arrived.
                if (arg0.isCanceled()) {
                    sendHttpStatusMsg(2001, null, null, callback);
                } else if (arg1.isSuccessful()) {
                    sendHttpStatusMsg(200, arg1
                            .body().string(), null, callback);
                } else {
                    // Other HTTP codes are logged with their status message and reported as 1003
                    // with a generic text; the response body is not passed on.
                    Logger3.log(LOG_TAG, "[ " + arg1.message()
                            + " ]");
                    sendHttpStatusMsg(1003, null,
                            Logger3.getString(R.string.cc_error_no_response),
                            callback);
                }
            }

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                if (PatchProxy.proxy(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, 948, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Transport failures that are not cancellations become 1002 with the no-network
                // text. This differs from 1001, which means connectivity was already missing
                // before any request was made.
                if (arg0.isCanceled()) {
                    sendHttpStatusMsg(2001, null, null, callback);
                } else {
                    Logger3.log(LOG_TAG,
                            arg0.request() + " - " + arg1.toString());
                    sendHttpStatusMsg(
                            1002,
                            null,
                            Logger3.getString(R.string.error_no_network),
                            callback);
                }
            }
        });
        return call;
    }

    private static Call get(HttpRequestParams request, final HttpResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, callback}, null, changeQuickRedirect, true, 943, new Class[]{HttpRequestParams.class, HttpResultCallback.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        // An empty URL is reported as 1004 and returns null without touching the client.
        if (TextUtils.isEmpty(request.getUrl())) {
            sendHttpStatusMsg(1004, null, "url == null", callback);
            return null;
        }
        String url = getHttpsUrl(request.getUrl());
        // Parameters become a query string only when the map has at least one entry, which
        // getCompleteUrl needs for removing its trailing separator.
        if (request.getParams() != null && request.getParams().size() >= 1) {
            url = getCompleteUrl(url, request.getParams());
        }
        // The request carries a no-cache Cache-Control header. When Request.Builder.url rejects a
        // malformed URL by throwing, either exception type becomes status 1004 carrying the
        // exception message, and null is returned.
        try {
            return enqueue(
                    new Request.Builder().get().url(url)
                            .cacheControl(new CacheControl.Builder().noCache().build()).build(),
                    callback);
        } catch (IllegalArgumentException e) {
            sendHttpStatusMsg(1004, null, e.getMessage(), callback);
        } catch (NullPointerException e) {
            sendHttpStatusMsg(1004, null, e.getMessage(), callback);
        }
        return null;
    }

    private static String getCompleteUrl(String url, Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 946, new Class[]{String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder paramStr = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            paramStr.append(entry.getKey()).append("=")
                    .append(entry.getValue()).append("&");
        }

        paramStr.delete(paramStr.length() - 1, paramStr.length());
        return url + "?" + paramStr.toString();
    }

    /**
     * 获取HTTPS链接
     *
     * @param url 链接
     * @return HTTPS链接
     */
    private static String getHttpsUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 940, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String httpsUrl = url;
        if (!url.startsWith("https://") && url.startsWith("http:")) {
            httpsUrl = "https" + url.substring(url.indexOf(":"));
        }
        return httpsUrl;
    }

    /**
     * 获取SSL链接工厂
     *
     * @param certificates 证书
     * @return SSL链接工厂
     */
    @SuppressWarnings("unused")
    private static SSLSocketFactory getSSLSocletFactory(
            InputStream certificates) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{certificates}, null, changeQuickRedirect, true, 945, new Class[]{InputStream.class}, SSLSocketFactory.class);
        if (result.isSupported) {
            return (SSLSocketFactory) result.result;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            Certificate certificate = certificateFactory
                    .generateCertificate(certificates);
            certificates.close();
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            keyStore.setCertificateEntry("ca", certificate);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory1 = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory1.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            sslContext.init(null, trustManagerFactory1.getTrustManagers(),
                    new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new RuntimeException();
    }

    @SuppressWarnings({"Convert2Diamond", "Convert2Lambda"})
    public static void init() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 935, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Read, connect and write timeouts are each 10 * 1000 ms, which is 10 seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        // Added as a network interceptor, so it rewrites the headers of each response coming off
        // the network.
        clientBuilder.addNetworkInterceptor(new CacheHeaderInterceptor());

        // Two specs are built from ConnectionSpec.f and ConnectionSpec.g, each restricted to TLS
        // 1.2. The list handed to the builder holds the g-based spec, then the f-based spec, then
        // ConnectionSpec.h as it is.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.f)
                .tlsVersions(TlsVersion.TLS_1_2).build();
        ConnectionSpec c = new ConnectionSpec.Builder(ConnectionSpec.g)
                .tlsVersions(TlsVersion.TLS_1_2).build();

        List<ConnectionSpec> list = new ArrayList<ConnectionSpec>();
        list.add(c);
        list.add(cs);
        list.add(ConnectionSpec.h);

        clientBuilder.connectionSpecs(list);

        // Lets the client retry a request after a connection failure instead of failing at once.
        clientBuilder.retryOnConnectionFailure(true);

        httpClient = clientBuilder.build();
        // The handler is created last, and sendHttpStatusMsg depends on it, so requests belong
        // after init has returned.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static Call postFrom(HttpRequestParams request, final HttpResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, callback}, null, changeQuickRedirect, true, 941, new Class[]{HttpRequestParams.class, HttpResultCallback.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        if (TextUtils.isEmpty(request.getUrl())) {
            sendHttpStatusMsg(1004, null, "url == null", callback);
            return null;
        }
        // Each parameter becomes a form field through String.valueOf, so a null value is sent as
        // the text null. With no parameters, an empty form is still posted.
        FormBody.Builder builder = new FormBody.Builder();
        if (request.getParams() != null && request.getParams().size() >= 1) {
            for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return enqueue(
                new Request.Builder().post(builder.build()).url(getHttpsUrl(request.getUrl())).build(),
                callback);
    }

    private static Call postJson(HttpRequestParams request, HttpResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, callback}, null, changeQuickRedirect, true, 942, new Class[]{HttpRequestParams.class, HttpResultCallback.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        if (TextUtils.isEmpty(request.getUrl())) {
            sendHttpStatusMsg(1004, null, "url == null", callback);
            return null;
        }
        //将数据以json的形式放在body中
        JSONObject body = new JSONObject();
        // Each entry is put into one JSON object. An entry that JSONObject rejects is printed and
        // left out while the rest are still sent, and with no parameters the body is {}.
        if (request.getParams() != null && request.getParams().size() >= 1) {
            for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
                try {
                    body.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        RequestBody2 requestBody = RequestBody2.create(jsonMediaType,
                body.toString());

        return enqueue(
                new Request.Builder().post(requestBody).url(getHttpsUrl(request.getUrl())).build(), callback);
    }

    /**
     * Posts to the main thread even when callback is null, because the null check runs inside the
     * Runnable. Status 200 goes to onSuccessed with the response text, and 2001 (a cancelled call)
     * is dropped. Every other code goes to onFailed with the code and errorInfo, which may be
     * null.
     */
    private static void sendHttpStatusMsg(final int statusCode,
                                          final String responseStr, final String errorInfo, final HttpResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{statusCode, responseStr, errorInfo, callback}, null, changeQuickRedirect, true, 947, new Class[]{Integer.TYPE, String.class, String.class, HttpResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 950, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback == null) {
                    return;
                }
                switch (statusCode) {
                    case 200:
                        callback.onSuccessed(responseStr);
                        break;
                    case 2001:
                        break;
                    default:
                        callback.onFailed(statusCode, errorInfo);
                        break;
                }
            }
        });
    }

    public static void updateFile(Context context, final String url,
                                  final File file, Map<String, String> params, HttpResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, url, file, params, callback}, null, changeQuickRedirect, true, 939, new Class[]{Context.class, String.class, File.class, Map.class, HttpResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same upload as updateFileWithProgress, but with no progress listener.
        _updateFile(context, url, file, params, callback, null);
    }

    public static void updateFileWithProgress(Context context, final String url,
                                              final File file, Map<String, String> params, HttpResultCallback callback,
                                              ProgressListener4 listener) {
        if (PatchProxy.proxy(new Object[]{context, url, file, params, callback, listener}, null, changeQuickRedirect, true, 938, new Class[]{Context.class, String.class, File.class, Map.class, HttpResultCallback.class, ProgressListener4.class}, Void.TYPE).isSupported) {
            return;
        }
        _updateFile(context, url, file, params, callback, listener);
    }

    private static final class CacheHeaderInterceptor implements Interceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 951, new Class[]{Interceptor.Chain.class}, Response.class);
            if (result.isSupported) {
                return (Response) result.result;
            }
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .header("Cache-Control",
                            new CacheControl.Builder().noCache().build().toString())
                    .header("Connection", "close").removeHeader("Pragma")
                    .build();
        }
    }
}
