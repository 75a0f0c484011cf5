package com.evdanix.xntongji;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 统计上报接口，请求体为 XnTongjiUtils 生成的 {"track":"..."}。
 */
public interface XnTongjiApi {

    // 注册
    @POST("register")
    Call<ResponseBean> register(@Body RequestBody track);

    // 咨询、启动、选择 SKU、做题等行为
    @POST("consultation")
    Call<ResponseBean> consultation(@Body RequestBody track);
}
