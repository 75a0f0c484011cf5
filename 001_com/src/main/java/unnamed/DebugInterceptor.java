/*
 * Wraps chain.proceed in a nanoTime stopwatch and returns the chain's own response, so callers see
 * it unchanged.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug builds: logs each request's method, address, answer code and time taken.
 */
public class DebugInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds are cut down to whole milliseconds, so 2,499,999 ns logs as 2 ms. If proceed
        // throws, no line is logged.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d("DebugInterceptor", request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + " ms)");
        return response;
    }
}
