/*
 * Retrofit declaration of a form-encoded POST to video/getVideoUrl that sends course, lecture,
 * line, type and source values and emits a BaseModel wrapping a list of VideoUrlBean.
 */
package com.evdanix.videodown;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface VideoDownApi {
    @FormUrlEncoded
    @POST("video/getVideoUrl")
    io.reactivex.Observable<BaseModel<List<VideoUrlBean>>> getVideoDownUrl(@Field("courseId") long courseId, @Field("lectureId") long lectureId, @Field("videoLine") int videoLine, @Field("videoType") int videoType, @Field("videofrom") int videofrom);
}
