/*
 * Builds Retrofit instances of RestApi for several base URLs taken from HttpAsyncUtil. getService
 * keeps a single cached Retrofit in mRetrofit, while every other getter builds a fresh
 * OkHttpClient and Retrofit on each call. All getters are synchronized on the class, so concurrent
 * callers wait for one another. Only getDownService and getSSOService omit the RequestInspector
 * and Stetho interceptors.
 */
package com.evdanix.living_sdk.living.api;

import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.signature.RequestInspector;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestUtils {
  private static Retrofit mRetrofit;

  public synchronized static RestApi getService() {
    // A new client and Gson are created on every call, but once mRetrofit exists they go unused.
    // RequestInspector is an application interceptor, so it runs before the Stetho network
    // interceptor sees the request.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .addInterceptor(new RequestInspector())
        .addNetworkInterceptor(new StethoInterceptor())
        .build();
    Gson gson = new GsonBuilder()
        .create();
    // The base URL is read only when the cache is empty, so a later change to
    // HttpAsyncUtil.getUrl() takes effect only after setmRetrofit replaces or clears the cache.
    if (mRetrofit == null) {
      mRetrofit = new Retrofit.Builder()
          .baseUrl(HttpAsyncUtil.getUrl())
          .addConverterFactory(GsonConverterFactory.create(gson))
          .client(okHttpClient)
          .build();
    }
    return mRetrofit.create(RestApi.class);
  }
  //下载service
  public synchronized static RestApi getDownService() {
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .build();
    Gson gson = new GsonBuilder()
        .create();

    // This local variable shadows the cached field, so the getters other than getService never
    // touch that cache.
    Retrofit mRetrofit = new Retrofit.Builder()
        .baseUrl(HttpAsyncUtil.getDownUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build();

    return mRetrofit.create(RestApi.class);
  }

  public synchronized static RestApi getCacheService() {
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .addInterceptor(new RequestInspector())
        .addNetworkInterceptor(new StethoInterceptor())
        .build();
    Gson gson = new GsonBuilder()
        .create();

    Retrofit mRetrofit = new Retrofit.Builder()
        .baseUrl(HttpAsyncUtil.getCacheUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build();

    return mRetrofit.create(RestApi.class);
  }

  /**
   * Retrofit requires a base URL whose path ends in "/", so getEUrl() plus suffix must end with
   * one, or build() throws IllegalArgumentException.
   */
  public synchronized static RestApi getEService(String suffix) {
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .addInterceptor(new RequestInspector())
        .addNetworkInterceptor(new StethoInterceptor())
        .build();
    Gson gson = new GsonBuilder()
        .create();

    Retrofit mRetrofit = new Retrofit.Builder()
        .baseUrl(HttpAsyncUtil.getEUrl()+suffix)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build();
    return mRetrofit.create(RestApi.class);
  }

  public synchronized static RestApi getDuiaService() {
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .addInterceptor(new RequestInspector())
        .addNetworkInterceptor(new StethoInterceptor())
        .build();
    Gson gson = new GsonBuilder()
        .create();

    Retrofit mRetrofit = new Retrofit.Builder()
        .baseUrl(HttpAsyncUtil.getDuiaUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build();
    return mRetrofit.create(RestApi.class);
  }

  /**
   * 进入SSO
   */
  public synchronized static RestApi getSSOService() {
    OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
    Gson gson = new GsonBuilder()
        .create();

    Retrofit mRetrofit = new Retrofit.Builder()
        .baseUrl(HttpAsyncUtil.getSSOUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build();

    return mRetrofit.create(RestApi.class);
  }

  /**
   * Passing null makes the next getService call rebuild from the current URL.
   */
  public static void setmRetrofit(Retrofit mRetrofit) {
    RestUtils.mRetrofit = mRetrofit;
  }
}
