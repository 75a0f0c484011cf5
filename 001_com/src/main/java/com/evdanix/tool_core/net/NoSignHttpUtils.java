/*
 * Builds the OkHttp client for the unsigned service generator, with 60-second timeouts and three
 * application interceptors. They run in the order added. The cache interceptor is outermost, so it
 * sees the response after the rewrite interceptor has changed it. The logging interceptor is
 * innermost, so it handles the response before the rewrite.
 */
package com.evdanix.tool_core.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.AppLogger;

public class NoSignHttpUtils {
    private static final int TIME_OUT_CONNECT = 60;
    private static final int TIME_OUT_READ = 60;

    public static LoggingHttpInterceptor getLoggingInterceptor() {
        LoggingHttpInterceptor loggingInterceptor = new LoggingHttpInterceptor(new LoggingHttpInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppLogger.INSTANCE.i("duia_http", "" + message);
            }
        });
        loggingInterceptor.setLevel(LoggingHttpInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static OkHttpClient getOkHttp() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_READ, TimeUnit.SECONDS);
        // Each call builds a new client, with its own connection pool and its own interceptor
        // instances.
        httpClient.addInterceptor(new HttpCacheInterceptor()).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response proceedResponse = chain.proceed(chain.request());
                ResponseBody responseBody = proceedResponse.body();

                // string() reads the whole body and closes it, which is why a new body has to be
                // built below.
                String oribody = responseBody.string();//原始的返回值
                String body = oribody;
                // For example {"code":0,"resInfo":-1} becomes {"code":0,"resInfo":null}. A -1 not
                // directly followed by a closing brace is left as it is.
                if (oribody.contains("resInfo\":-1}")) {
                    body = oribody.replace("resInfo\":-1}", "resInfo\":null}");
                }

                // The new body keeps the original content type, so charset handling further out is
                // unchanged.
                ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), body);
                return proceedResponse.newBuilder().body(newResponseBody).build();
            }
        });
        httpClient.addInterceptor(getLoggingInterceptor());
        return httpClient.build();
    }
}
