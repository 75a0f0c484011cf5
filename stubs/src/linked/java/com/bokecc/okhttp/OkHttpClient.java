// Stand-in for the CC (bokecc) SDK's repackaged OkHttp client (com.bokecc.okhttp.OkHttpClient; the SDK's binary is
// not served here): hands on to a served okhttp3.OkHttpClient built with the callers' timeouts, network
// interceptors, connection specs and retry setting.
package com.bokecc.okhttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OkHttpClient {

    private final okhttp3.OkHttpClient client;

    /**
     * Unlike OkHttp, which also has a public no-argument constructor, this stub's only constructor
     * is package-private and wraps an okhttp3 client, so code outside the package gets a client
     * only from Builder.build().
     */
    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }

    public static final class Builder {

        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder addNetworkInterceptor(final Interceptor interceptor) {
            builder.addNetworkInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
                    return interceptor.intercept(new Interceptor.Chain() {
                        @Override
                        public Request request() {
                            return new Request(chain.request());
                        }

                        @Override
                        public Response proceed(Request request) throws IOException {
                            return new Response(chain.proceed(request.request));
                        }
                    }).response;
                }
            });
            return this;
        }

        public Builder connectionSpecs(List<ConnectionSpec> connectionSpecs) {
            List<okhttp3.ConnectionSpec> specs = new ArrayList<>();
            for (ConnectionSpec spec : connectionSpecs) {
                specs.add(spec.spec);
            }
            builder.connectionSpecs(specs);
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            builder.retryOnConnectionFailure(retryOnConnectionFailure);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(builder.build());
        }
    }
}
