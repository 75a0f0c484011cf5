/*
 * Declares Retrofit endpoints for the three-in-one screens, plus base URL constants for the hosts
 * they may be built against. Every method returns an RxJava Observable of a wrapper model, so the
 * Retrofit instance needs an RxJava call adapter, and the request runs only when the Observable is
 * subscribed. Paths begin with "/", so Retrofit resolves each one against the root of the base
 * URL's host and ignores any path the base URL carries.
 */
package com.evdanix.three_in_one.net;

import com.evdanix.three_in_one.model.BaseModel;
import com.evdanix.three_in_one.model.GuideBaseModel;
import com.evdanix.three_in_one.model.PublicClassBean;
import com.evdanix.three_in_one.model.ThreeInOneDYScreenPushBean;
import com.evdanix.three_in_one.model.ThreeInOneTopicBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ThreeInOneApi {
    /**
     * There are three variants per host group, and the interface itself picks none of them.
     */
    String API_KETANG_URL = "https://ketang.api.school.example/";
    String API_KETANG_RD_URL = "http://ketang.api.rd.school.example/";
    String API_KETANG_TEST_URL = "http://ketang.api.test.school.example/";
    String API_BANG_URL = "http://bang.school.example/";
    String API_BANG_RD_URL = "http://bang.rd.school.example/";
    String API_BANG_TEST_URL = "https://bang.test.school.example/";
    String API_GUIDE_RDTEST_URL = "http://guide.api.rd.school.example";
    String API_GUIDE_TEST_URL = "http://guide.api.test.school.example";
    String API_GUIDE_RELEASE_URL = "https://guide.api.school.example";


    /**
     * This call is form-encoded, so skuId, playType and userId go in the POST body, not the URL.
     */
    @POST("/live/findToday")
    @FormUrlEncoded
    Observable<BaseModel<ArrayList<PublicClassBean>>> getTodayPublicClass(
                                                                          @Field("skuId") int skuId,
                                                                          @Field("playType") int playType,
                                                                          @Field("userId") int userId);


    @GET("/api/three/topic")
    Observable<BaseModel<ThreeInOneTopicBean>> getThreeTopic(@Query("groupId") long groupId);

    @GET("/api/screen/push")
    Observable<BaseModel<ThreeInOneDYScreenPushBean>> getDYScreenPush(@Query("groupId") long groupId);

    /**
     * Takes no arguments and unwraps through GuideBaseModel rather than BaseModel.
     */
    @GET("/guideJumpCrm/getOriginalId")
    Observable<GuideBaseModel<String>> getMiniProgramOriginalId();
}
