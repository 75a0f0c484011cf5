/*
 * Retrofit calls to the OAuth2 token endpoint, sending the grant type and client credentials as
 * form fields. The Observable form suits asynchronous use; the Call form is executed blocking, as
 * HwTokenHelper.syncRequestToken does when HwTokenInterceptor needs a token.
 */
package com.evdanix.push.alliance.huawei.netapi;

import com.evdanix.push.alliance.huawei.beans.AuthTokenBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HwAuthenApi {
    @FormUrlEncoded
    @POST("/oauth2/v3/token")
    Observable<AuthTokenBean> getAuthToken(@Field("grant_type") String grantType,
                                           @Field("client_id") String clientId,
                                           @Field("client_secret") String clientSecret);

    //同步方式
    @FormUrlEncoded
    @POST("/oauth2/v3/token")
    Call<AuthTokenBean> getSyncAuthToken(@Field("grant_type") String grantType,
                                         @Field("client_id") String clientId,
                                         @Field("client_secret") String clientSecret);
}
