package com.evdanix.push.alliance.oppo.netapi;

import com.evdanix.push.alliance.oppo.beans.AuthTokenBean;
import com.evdanix.push.alliance.oppo.beans.BaseResultBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * @Descri : OPPO推服务端接口
 */
public interface OppoMobileApi {

    /**
     * 获取授权Token
     * @return 返回BaseResultBean<AuthTokenBean>
     */
    @POST("/server/v1/auth")
    io.reactivex.Observable<BaseResultBean<AuthTokenBean>> getAuthToken();

    /**
     * 同步调用，在子线程中运行
     */
    @POST("/server/v1/auth")
    Call<BaseResultBean<AuthTokenBean>> getSyncAuthToken();

}
