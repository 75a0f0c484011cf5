/*
 * Builds and caches two Retrofit clients for the same OkHttpUtils endpoint interface, one on
 * NpsConfig's base URL and one on its KeTang base URL, both chosen from the stored environment.
 * Each getter builds its client on first use, with RequestInspector and RequestLogInspector added
 * to OkHttp and Gson converting bodies, then returns the proxy kept in public static fields. The
 * base URL is read only at build time, so a later environment change does not reach a client that
 * already exists.
 */
package com.evdanix.nps_sdk.http;

import android.content.Context;

import com.evdanix.nps_sdk.bean.BaseModle;
import com.evdanix.nps_sdk.bean.NpsShareDoc;
import com.evdanix.nps_sdk.bean.ResultBean;
import com.evdanix.nps_sdk.util.NpsConfig;
import com.evdanix.signature.RequestInspector;
import com.evdanix.signature.RequestLogInspector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class HttpServer {
    public static Retrofit mKeTangRetrofit;
    public static Retrofit mRetrofit;
    public static OkHttpUtils mHttpUtils;
    public static OkHttpUtils mKeTangHttpUtils;

    public interface OkHttpUtils {
        @FormUrlEncoded
        @POST("appShare/findNpsShareList")
        Call<BaseModle<NpsShareDoc>> findNpsShareList(@Field("appType") int appType);

        /**
         * The leading slash makes Retrofit resolve this path from the host root, while
         * findNpsShareList resolves relative to the base URL.
         */
        @FormUrlEncoded
        @POST("/statistics/collectNps")
        Call<ResultBean> insertNPS(@Field("appType") int appType, @Field("platform") int platform, @Field("version") String version, @Field("score") int score, @Field("userId") int userId);
    }

    public static OkHttpUtils getHttp(Context mContext) {
        if (mRetrofit == null || mHttpUtils == null) {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInspector()).addInterceptor(new RequestLogInspector()).build();
                mRetrofit = new Retrofit.Builder().baseUrl(NpsConfig.getInstence().getBaseUrl(mContext)).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
                mHttpUtils = mRetrofit.create(OkHttpUtils.class);
            } catch (Exception e) {
                // Errors are only printed; mHttpUtils then stays null and is returned as null, and
                // the null check tries the build again on the next call.
                e.printStackTrace();
            }
        }
        return mHttpUtils;
    }

    public static OkHttpUtils getKeTangHttp(Context mContext) {
        if (mKeTangRetrofit == null || mKeTangHttpUtils == null) {
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInspector()).addInterceptor(new RequestLogInspector()).build();
                mKeTangRetrofit = new Retrofit.Builder().baseUrl(NpsConfig.getInstence().getKeTangBaseUrl(mContext)).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
                mKeTangHttpUtils = mKeTangRetrofit.create(OkHttpUtils.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mKeTangHttpUtils;
    }
}
