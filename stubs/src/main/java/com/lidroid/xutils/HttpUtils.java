// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils; xUtils is not served here): asynchronous
// HTTP requests and file downloads, run by OkHttp on a worker pool (see HttpHandler), reporting to
// a RequestCallBack on the main thread. Responses are not cached; autoRename is not applied (a
// download keeps the given file name).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpUtils {

    /**
     * OkHttp's defaults of 10 seconds apply to connect, read and write until configTimeout is
     * called, whereas real xUtils 2 defaults to 15 seconds.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private OkHttpClient client = BASE_CLIENT;
    private int threadPoolSize = 3;
    /**
     * Each HttpUtils gets its own pool, so configRequestThreadPoolSize affects only this instance.
     * In real xUtils 2 the executor is static and shared by all instances.
     */
    private ThreadPoolExecutor executor;

    public HttpUtils() {
    }

    public HttpUtils configTimeout(int timeout) {
        client = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return this;
    }

    public HttpUtils configHttpCacheSize(int httpCacheSize) {
        return this;
    }

    public HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = Math.max(1, threadPoolSize);
        if (executor != null) {
            if (this.threadPoolSize > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(this.threadPoolSize);
                executor.setCorePoolSize(this.threadPoolSize);
            } else {
                executor.setCorePoolSize(this.threadPoolSize);
                executor.setMaximumPoolSize(this.threadPoolSize);
            }
        }
        return this;
    }

    // Idle worker threads end after a while, so HttpUtils instances made per request leave none behind.
    private synchronized ThreadPoolExecutor executor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(callBack);
        handler.send(client, executor(), method.name(), url, params);
        return handler;
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        return download(url, target, null, autoResume, autoRename, callBack);
    }

    public HttpHandler<File> download(String url, String target, RequestParams params, boolean autoResume,
                                      boolean autoRename, RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(callBack);
        handler.download(client, executor(), url, target, params, autoResume);
        return handler;
    }
}
