/*
 * Builds one shared Retrofit instance behind TongJiService and hands out service proxies from it.
 * On the first call, getService picks the base URL from Constants.SERVER_CODE and wires an OkHttp
 * client with a RequestInspector interceptor, Stetho and Gson conversion. The instance is cached,
 * so the server code must be set, for example through TongJiUtil.init, before the first getService
 * call. Later changes to SERVER_CODE have no effect.
 */
package com.evdanix.tongji.http;

import com.evdanix.signature.RequestInspector;
import com.evdanix.tongji.api.Constants;
import com.evdanix.tongji.utils.TongJiUtil;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestUtils {

    private static Retrofit mRetrofit;

    /**
     * 获取的是服务器域名
     *
     * @return
     */
    private static String getBaseUrl() {

        StringBuffer str = new StringBuffer();

        // Codes 1, 2 and 3 select the test, pre-production and production hosts; any other value
        // falls back to the production host.
        switch (Constants.SERVER_CODE) {
            case TongJiUtil.SERVER_CODE_test:
                str.append("http://tongji.test.example/");
                break;
            case TongJiUtil.SERVER_CODE_yu:
                str.append("http://tongji.rd.example/");
                break;
            case TongJiUtil.SERVER_CODE_zhengShi:
                str.append("http://tongji.example/");
                break;
            default:
                str.append("http://tongji.example/");
                break;
        }

        return str.toString();
    }

    public static TongJiService getService() {
        synchronized (RestUtils.class) {
            if (mRetrofit == null) {


                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("KEY_TOKEN", "signtoken");
                headerMap.put("KEY_SIGN", "signature");
                headerMap.put("KEY_PLATFORM", "platform");
                headerMap.put("KEY_APP_VERSION", "appVersion");


                Gson gson = new GsonBuilder().create();
                String baseUrl = getBaseUrl();

                // RequestInspector is added as an application interceptor, so OkHttp runs it
                // before the Stetho network interceptor, which then sees the request as
                // RequestInspector left it.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .addNetworkInterceptor(new StethoInterceptor())
                        .addInterceptor(new RequestInspector(headerMap,"SIGNATURE_SECRET_PLACEHOLDER"));

                OkHttpClient client = builder.build();


                //设置 Json 转换器
                mRetrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();


            }
            return mRetrofit.create(TongJiService.class);
        }
    }


}
