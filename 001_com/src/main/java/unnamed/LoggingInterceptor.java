/*
 * OkHttp interceptor that merges configured headers into each request and, when logging is on,
 * prints the request and response through LogPrinter. A Builder collects headers, tags, a level, a
 * log limit and a logger, and build() passes the Builder itself to the interceptor. The
 * interceptor keeps reading that Builder on every call, so later Builder changes still apply,
 * except loggable, which is copied once. Text-like response bodies are read, printed and replaced
 * with a body rebuilt from the same text. Other bodies are logged without their content.
 */
package unnamed;

import android.text.TextUtils;

import com.evdanix.bangcore.http.interceptor.logging.Level;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 日志转换拦截器
 */
public class LoggingInterceptor implements Interceptor {
    private boolean loggable;
    private Builder builder;

    public static class Builder {
        /**
         * Static, so tag() changes the fallback tag for every Builder and interceptor in the
         * process, not just this one.
         */
        private static String defaultTag = "LoggingI";
        private int logLimit = 4;
        private boolean loggable;
        private String requestTag;
        private String responseTag;
        private Level level = Level.BASIC;
        private Headers.Builder headers;
        private HttpLogger logger;

        public Builder() {
            headers = new Headers.Builder();
        }

        public Builder addHeader(String key, String value) {
            // set replaces any earlier value for the same name, so a repeated key keeps only its
            // last value.
            headers.set(key, value);
            return this;
        }

        Headers buildHeaders() {
            return headers.build();
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

        HttpLogger getLogger() {
            return logger;
        }

        Level getLevel() {
            return level;
        }

        String resolveTag(boolean isRequest) {
            if (isRequest) {
                // A null or empty tag falls back to the shared default tag.
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;
            } else {
                return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
            }
        }

        int getLogLimit() {
            return logLimit;
        }

        public Builder log(int limit) {
            logLimit = limit;
            return this;
        }

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder logger(HttpLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder request(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            responseTag = tag;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder tag(String tag) {
            defaultTag = tag;
            return this;
        }
    }

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        // Copied once here, so calling loggable() on the Builder after build() has no effect on
        // this interceptor.
        this.loggable = builder.loggable;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // buildHeaders creates a new Headers object on each call, including the second call below.
        if (builder.buildHeaders().size() > 0) {
            Headers headers = request.headers();
            Set<String> names = headers.names();
            Iterator<String> iterator = names.iterator();

            Request.Builder newBuilder = request.newBuilder();
            // The configured headers replace the request's headers first. Each original name is
            // then appended with headers.get, which returns only its last value. A name present in
            // both ends up with both values, and a request header with several values keeps only
            // one.
            newBuilder.headers(builder.buildHeaders());

            while (iterator.hasNext()) {
                String name = iterator.next();
                newBuilder.addHeader(name, headers.get(name));
            }
            request = newBuilder.build();
        }

        // With logging off or level NONE, the request still carries the merged headers but nothing
        // is printed.
        if (!loggable || builder.getLevel() == Level.NONE) {
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();
        MediaType contentType = (requestBody != null ? request.body().contentType() : null);
        String requestSubtype = contentType != null ? contentType.subtype() : null;
        // Only the form-urlencoded check lowercases the subtype. Requests with no body have a null
        // subtype and take the file branch.
        if (requestSubtype != null && (requestSubtype.contains("json")
                || requestSubtype.contains("xml")
                || requestSubtype.contains("plain")
                || requestSubtype.contains("html")
                || requestSubtype.toLowerCase().contains("x-www-form-urlencoded"))) {
            LogPrinter.printJsonRequest(builder, request);
        } else {
            LogPrinter.printFileRequest(builder, request);
        }

        // Timing starts after request logging, so tookMs mostly measures chain.proceed.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        List<String> segmentList = request.url().encodedPathSegments();
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        String headerString = response.headers().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();
        ResponseBody responseBody = response.body();

        MediaType contentType1 = responseBody.contentType();
        String subtype = contentType1 != null ? contentType1.subtype() : null;
        // Unlike the request check, form-urlencoded responses are not treated as text here.
        if (subtype != null && (subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("plain")
                || subtype.contains("html"))) {
            // string() reads the whole body into memory and consumes it.
            String body = responseBody.string();
            String message = LogPrinter.formatBody(body);
            LogPrinter.printJsonResponse(builder, tookMs, isSuccessful, code, headerString, message, segmentList);
            // the body can only be read once, so it is rebuilt from the read text
            ResponseBody wrappedBody = ResponseBody.create(contentType1, body);
            return response.newBuilder().body(wrappedBody).build();
        } else {
            LogPrinter.printFileResponse(builder, tookMs, isSuccessful, code, headerString, segmentList);
            // Non-text responses are returned with their body unread, so the caller can still
            // stream it.
            return response;
        }
    }
}
