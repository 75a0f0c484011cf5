/*
 * Lazily builds one shared Retrofit client and API proxy, with the base URL picked by
 * XnTongjiConstants.versionCode. Later calls return the cached proxy.
 */
package unnamed;

import com.evdanix.xntongji.XnTongjiApi;
import com.evdanix.xntongji.XnTongjiConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHolder {

    public static XnTongjiApi api;

    public static Retrofit retrofit;

    public static XnTongjiApi getHttp() {
        String url;
        // Cases 1 and 2 have their own hosts; 0 and any other value fall through to the default
        // host.
        switch (XnTongjiConstants.versionCode) {
            case 1:
                url = "https://ai.api.eduapp.example/";
                break;
            case 2:
                url = "http://ai.api.rd.eduapp.example/";
                break;
            case 0:
            default:
                url = "http://ai.api.test.eduapp.example/";
                break;
        }
        // Builds only while either static is null, so the URL chosen above is ignored after the
        // first success, and a later change to versionCode has no effect.
        if (retrofit == null || api == null) {
            try {
                Gson gson = new GsonBuilder()
                        .create();
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(httpClient.build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                // If any step throws, the exception is dropped and api keeps its earlier value
                // (null on first use), so the next call tries again.
                api = retrofit.create(XnTongjiApi.class);
            } catch (Exception e) {
            }
        }
        return api;
    }
}
