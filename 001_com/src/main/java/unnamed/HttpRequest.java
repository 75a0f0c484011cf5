/*
 * A request value and its Builder: the builder collects url, method, headers and body, and build()
 * passes itself to the package-private constructor. The constructor keeps the builder's own header
 * map by reference rather than copying it. Each verb helper funnels into one private method(...)
 * that sets the method and the body together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request UrlConnectionCall sends: url, method, headers (several values per name) and an optional body.
 */
public class HttpRequest {
    final String url;
    final String method;
    final Map<String, List<String>> headers;
    final HttpRequestBody body;

    /**
     * Takes the builder's fields as they are; url stays null if url(...) was never called.
     */
    HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    /**
     * GET unless a method call says otherwise. headers(...) replaces every header added before.
     */
    public static class Builder {
        private String url;
        private String method = "GET";
        /**
         * Insertion-ordered, so headers keep the order they were added in; each name maps to its
         * list of values.
         */
        private Map<String, List<String>> headers = new LinkedHashMap<>();
        private HttpRequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // The list is created on a name's first value, so adding Accept twice, with a and then
            // b, gives Accept → [a, b] rather than replacing a.
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(name, values);
            }
            values.add(value);
            return this;
        }

        public Builder headers(ApiRequestHeaders httpHeaders) {
            // Starts a fresh map, so headers added earlier are dropped; each name in httpHeaders
            // then adds the single value its values map holds for it.
            headers = new LinkedHashMap<>();
            for (String name : httpHeaders.names()) {
                addHeader(name, httpHeaders.values.get(name));
            }
            return this;
        }

        public Builder get() {
            return method("GET", null);
        }

        public Builder post(HttpRequestBody body) {
            return method("POST", body);
        }

        public Builder put(HttpRequestBody body) {
            return method("PUT", body);
        }

        public Builder delete(HttpRequestBody body) {
            return method("DELETE", body);
        }

        public Builder head() {
            return method("HEAD", null);
        }

        public Builder patch(HttpRequestBody body) {
            return method("PATCH", body);
        }

        /**
         * Every verb helper ends here. get() and head() pass null, so a body set by an earlier
         * post(...) is cleared.
         */
        private Builder method(String method, HttpRequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
