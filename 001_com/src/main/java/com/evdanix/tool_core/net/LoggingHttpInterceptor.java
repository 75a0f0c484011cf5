/*
 * Adapts OkHttp's HttpLoggingInterceptor behind this package's own Level enum and Logger
 * interface: each log line goes to the given Logger, and intercept hands the chain straight to the
 * wrapped interceptor.
 */
package com.evdanix.tool_core.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 请求日志，交给 OkHttp 的 HttpLoggingInterceptor，按 Level 决定记录多少。
 */
public class LoggingHttpInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public LoggingHttpInterceptor(final Logger logger) {
        delegate = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logger.log(message);
            }
        });
    }

    public void setLevel(Level level) {
        // Maps by constant name, so each Level constant must match a name in
        // HttpLoggingInterceptor.Level or valueOf throws.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
