/*
 * Gives one Retrofit client whose single GET method takes the whole request URL. Responses are
 * turned from XML into the requested class by a converter built here, and the RxJava2 adapter
 * wraps each call as an Observable. The client is built in the nested Holder, whose static field
 * is set once the first time getService reaches it.
 */
package com.evdanix.qbankbase.net;

import com.evdanix.qbankbase.bean.CCVideoDataXml;

import org.simpleframework.xml.core.Persister;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Written for the older answer page's video analysis: CC's video API ("api/mobile?" and the query
 * UrlBuilder builds), which answers with the video's play addresses as XML (CCVideoDataXml, read
 * with Simple XML).
 */
public interface ApiService {

    /**
     * Relative URLs passed to getVideoAnalysis resolve against this. Retrofit requires the
     * trailing slash.
     */
    String BASE_URL = "https://spark.bokecc.com/";

    @GET
    Observable<CCVideoDataXml> getVideoAnalysis(@Url String url);

    static ApiService getService() {
        return Holder.SERVICE;
    }

    final class Holder {
        static final ApiService SERVICE = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Returning null declines parameterised types such as List<X>. No other
                        // converter is added, so such a return type would find no converter.
                        if (!(type instanceof Class)) {
                            return null;
                        }
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody value) throws java.io.IOException {
                                try {
                                    // With strict set to false, XML elements the target class does
                                    // not map are skipped instead of failing the parse.
                                    return new Persister().read((Class<?>) type, value.charStream(), false);
                                } catch (java.io.IOException e) {
                                    throw e;
                                } catch (Exception e) {
                                    // Parse errors that are not IOExceptions are wrapped so they
                                    // fit the IOException signature of convert.
                                    throw new java.io.IOException(e);
                                } finally {
                                    // The body is closed whether the parse succeeded or threw.
                                    value.close();
                                }
                            }
                        };
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);

        private Holder() {
        }
    }
}
