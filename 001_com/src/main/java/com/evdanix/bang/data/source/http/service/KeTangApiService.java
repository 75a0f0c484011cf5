/*
 * Declares one Retrofit call that POSTs skuId as a form field to openMock/getState under the
 * KETANG_HEADER key, emitting the decoded MockState wrapped in BaseResponse.
 */
package com.evdanix.bang.data.source.http.service;

import com.evdanix.bang.entity.bean.MockState;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface KeTangApiService {

    /**
     * 开模考状态
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:KETANG_HEADER", "cache:true"})
    @POST("openMock/getState")
    Observable<BaseResponse<MockState>> getMockState(@Field("skuId") long skuId);

}
