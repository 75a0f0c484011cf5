/*
 * Replaces each outgoing request's Cache-Control with max-age and max-stale of two seconds and
 * otherwise sends it unchanged; whether a stored response is then served depends on the client's
 * cache.
 */
package com.evdanix.push.alliance.network.Interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        CacheControl cache = new CacheControl.Builder()
                .maxAge(2, TimeUnit.SECONDS)
                .maxStale(2, TimeUnit.SECONDS)
                .build();

        return chain.proceed(chain.request().newBuilder()
                .cacheControl(cache)
                .build());
    }
}
