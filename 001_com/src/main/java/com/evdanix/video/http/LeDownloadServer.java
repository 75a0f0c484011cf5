/*
 * Lazily builds one shared Retrofit client with Gson conversion, plus its LeUtils proxy, which
 * posts form fields to getplayurl.php and parses the reply into a LeTVPlayUrlBean.
 */
package com.evdanix.video.http;

import com.evdanix.video.bean.LeTVPlayUrlBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LeDownloadServer {

  public static Retrofit mRetrofit;
  public static LeDownloadServer.LeUtils mHttpUtils;

  /***
   * getInstance 实例化乐视云Retrofit 接口
   * @return Retrofit 接口
   */

  public static LeDownloadServer.LeUtils getHttp() {
    // Both statics are rebuilt when either is null, so a build that failed earlier is tried again
    // on the next call.
    if (mRetrofit == null || mHttpUtils == null) {
      try {
        Gson gson = new GsonBuilder().create();
        final OkHttpClient okClient = new OkHttpClient.Builder()
            .build();
        mRetrofit = new Retrofit.Builder()
            .baseUrl("http://api.braroto.com/")
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();
        // Each proxy call returns a Call that sends nothing until the caller executes or enqueues
        // it.
        mHttpUtils = mRetrofit.create(LeUtils.class);
      } catch (Exception e) {

      }
    }
    // Stays null if the first build threw, so callers may receive no proxy.
    return mHttpUtils;
  }

  /**
   * @Description: 获取网络请求的实例化对象
   */
  public interface LeUtils {

    /**
     * 获取视频下载地址
     */
    @FormUrlEncoded
    @POST("getplayurl.php")
    Call<LeTVPlayUrlBean> getLeDownloadUrl(
        @Field("user") String videoCodePrefix,
        @Field("video") String videoId,
        @Field("vtype") String videoCodesuffix,
        @Field("ts") int longtime,
        @Field("sign") String sign);
  }
}
