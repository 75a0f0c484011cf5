/*
 * Builds and keeps two Retrofit service proxies, each on its own base URL from ApiUrlProvider:
 * ParamService for banner lookups and click counts, and DuiaService for page counts. Both clients
 * share the same setup: a Gson converter and an OkHttp client that runs a RequestInspector from
 * getRequestInspector and then a RequestLogInspector. Only the parameter client adds the RxJava2
 * call adapter, because only ParamService has methods that return Observable. The static fields
 * hold what was built, so later calls reuse it.
 */
package com.example.welcome_banner;

import android.content.Context;

import com.evdanix.signature.RequestInspector;
import com.evdanix.signature.RequestLogInspector;
import com.example.ad_banner.ADBanner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import unnamed.ApiUrlProvider;

public class ApiClient {

    /**
     * Set together by getParamHttp. If either one is still null on the next call, both are built
     * again.
     */
    public static Retrofit retrofit;
    public static ParamService paramService;

    /**
     * Set together by getDuiaHttp, with the same rebuild-when-null rule as the pair above.
     */
    public static Retrofit duiaRetrofit;
    public static DuiaService duiaService;

    /**
     * Builds the client on first use, or whenever either static field is still null. Any exception
     * while building is printed and swallowed, so the method then returns whatever duiaService
     * held, which is null if it was never built. No RxJava adapter is added here, since
     * DuiaService only returns Retrofit Call.
     */
    public static DuiaService getDuiaHttp(Context context)  {
        if (duiaRetrofit == null|| duiaService == null) {
            try{
                Gson gson = new GsonBuilder().create();
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(getRequestInspector())
                        .addInterceptor(new RequestLogInspector())
                        .build();
                duiaRetrofit = new Retrofit.Builder()
                        .baseUrl(ApiUrlProvider.getDuiaBaseUrl(context))
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                duiaService=duiaRetrofit.create(DuiaService.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return duiaService;
    }
    /**
     * Same lazy build and exception handling as getDuiaHttp, but against the parameter base URL.
     * The RxJava2 adapter is required because getADBanner and clickAD return Observable.
     */
    public static ParamService getParamHttp(Context context) {
        if (retrofit == null || paramService == null) {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(getRequestInspector())
                        .addInterceptor(new RequestLogInspector())
                        .build();
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiUrlProvider.getParamBaseUrl(context))
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                paramService=retrofit.create(ParamService.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paramService;
    }

    /**
     * Builds a fresh inspector on every call, from a map of four KEY_ names to request field names
     * plus a key string. Each client above therefore holds its own instance.
     */
    public static RequestInspector getRequestInspector() {
        HashMap<String, String> interceptParamsMap = new HashMap<>();
        interceptParamsMap.put("KEY_TOKEN", "signtoken");
        interceptParamsMap.put("KEY_SIGN", "signature");
        interceptParamsMap.put("KEY_PLATFORM", "platform");
        interceptParamsMap.put("KEY_APP_VERSION", "appVersion");
        return new RequestInspector(interceptParamsMap, "YOUR_SIGN_KEY");
    }


    public interface ParamService{
        @FormUrlEncoded
        @POST("appBanner/findBannerList")
        Observable<BaseModle<List<ADBanner>>> getADBanner(@Field("skuId") int skuId, @Field("position") int position, @Field("vip") int vip);

        @FormUrlEncoded
        @POST("appBanner/clickRecord")
        Observable<BaseModle<String>> clickAD(@Field("id") long bannerId);

        @FormUrlEncoded
        @POST("common/findAppStartPage")
            /**
             * 获取广告页信息
             */
        Call<BaseModle<WelcomeBanner>> getWelcomeBanner(@Field("appType") int appType, @Field("skuId") int skuId, @Field("vip") int vip);
        @FormUrlEncoded
        @POST("common/setClickCount")
        Call<BaseModle> tongJiWelcomeBannerClick(@Field("id") int id, @Field("type") int type);
    }

    public interface DuiaService{
        @FormUrlEncoded
        @POST("appMsg/addPageNum")
        Call<BaseModle> tongJiWelcomeBannerPageNum(@Field("startPageId") int startPageId, @Field("type") int type);
    }
}
