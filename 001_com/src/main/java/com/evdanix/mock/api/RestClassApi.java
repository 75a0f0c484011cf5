/*
 * Declares the Retrofit endpoints for the class-enrolment list and the open mock exam features.
 * Each method wraps the server's reply in an RxJava Observable of BaseModel. All but one send
 * their int arguments as form-url-encoded POST fields. mockAiStatistic instead posts a prebuilt
 * RequestBody with JSON Content-Type and Accept headers. Paths such as
 * "commodity/commodityAllList" have no leading slash, so Retrofit resolves them under the base
 * URL's path. Paths starting with "/" replace that path and resolve against the host root.
 */
package com.evdanix.mock.api;

import com.evdanix.mock.entity.BaobanEntity;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * getBaobanList and getBaobanListAll post the same path with the same skuId field, so they send
 * identical requests. The int parameters come in a different order from method to method:
 * getOpenMockExam takes mockType, userId, skuId, while getOpenMockExamList takes skuId, mockType,
 * userId. A swapped argument still compiles and is simply sent under the wrong field name, so
 * callers must match each signature exactly.
 */
public interface RestClassApi {
    /**
     * 获取报班列表
     */
    @FormUrlEncoded
    @POST("commodity/commodityAllList")
    Observable<BaseModel<List<BaobanEntity>>> getBaobanList(@Field("skuId") int skuId);

    /**
     * 获取报班列表
     */
    @FormUrlEncoded
    @POST("commodity/commodityAllList")
    Observable<BaseModel<List<BaobanEntity>>> getBaobanListAll(@Field("skuId") int skuId);

    /**
     * 获取直播模考
     */
    @FormUrlEncoded
    @POST("classes/classMockExam")
    Observable<BaseModel<MockExamBean>> getMockExaminations(@Field("classId") int classId,
                                                            @Field("userId") int userId,
                                                            @Field("skuId") int skuId);


    /**
     * 预约模考
     */
    @FormUrlEncoded
    @POST("/openMock/appointmentMockExam")
    Observable<BaseModel<String>> appointmentMockExam(@Field("userId") int userId,
                                                      @Field("openMockExamId") int openMockExamId,
                                                      @Field("classMockExamId") int classMockExamId,
                                                      @Field("vip") int vip);

    /**
     * mock统计数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/track/v2/oclick")
    Observable<BaseModel<String>> mockAiStatistic(@Body RequestBody body);
    /**
     * 获取正在进行中的模考
     */
    @FormUrlEncoded
    @POST("/openMock/getOpenMockExam")
    Observable<BaseModel<OpenMockExamBean>> getOpenMockExam(@Field("mockType") int mockType,
                                                            @Field("userId") int userId,
                                                            @Field("skuId") int skuId);

    /**
     * 参加模考
     */
    @FormUrlEncoded
    @POST("/openMock/saveUserMockExam")
    Observable<BaseModel<String>> saveUserMockExam(@Field("userId") int userId,
                                                   @Field("openMockExamId") int openMockExamId,
                                                   @Field("skuId") int skuId);

    /**
     * 获取模考列表
     */
    @FormUrlEncoded
    @POST("/openMock/getOpenMockExamList")
    Observable<BaseModel<List<OpenMockExamListBean>>> getOpenMockExamList(@Field("skuId") int skuId,
                                                                          @Field("mockType") int mockType,
                                                                          @Field("userId") int userId);

    /**
     * 按id获取模考
     *
     * @param openMockId 模考id
     */
    @FormUrlEncoded
    @POST("/openMock/getOpenMockExamById")
    Observable<BaseModel<OpenMockExamBean>> getOpenMockExamById(@Field("openMockId") int openMockId,
                                                                @Field("userId") int userId
    );

    /**
     * 是否可以分享
     */
    @FormUrlEncoded
    @POST("/openMock/isShare")
    Observable<BaseModel<Integer>> isShare(@Field("userId") int userId,
                                           @Field("openMockId") int openMockId);

    /**
     * 保存分享记录
     */
    @FormUrlEncoded
    @POST("/openMock/saveShareRecord")
    Observable<BaseModel<String>> saveShareRecord(@Field("userId") int userId,
                                                  @Field("openMockId") int openMockId);

    /**
     * 获取报告历史
     */
    @FormUrlEncoded
    @POST("/openMock/getUserMockExamHistory")
    Observable<BaseModel<MockExamBean>> getUserMockExamHistory(@Field("userId") int userId,
                                                               @Field("skuId") int skuId,
                                                               @Field("mockType") int mockType);

}
