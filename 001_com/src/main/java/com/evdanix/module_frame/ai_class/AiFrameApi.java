/*
 * Retrofit interface that sends a form-encoded POST to classes/course/extraInfo with three int
 * fields and emits the BaseModel-wrapped CourseExtraInfoBean as an Observable.
 */
package com.evdanix.module_frame.ai_class;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;

public interface AiFrameApi {


    /**
     * 获取GEOPS额外信息
     */
    @POST("classes/course/extraInfo")
    @FormUrlEncoded
    Observable<BaseModel<CourseExtraInfoBean>> getCourseExtraInfo(@Field("courseId") int courseId, @Field("classStudentId") int classStudentId, @Field("classTypeId") int classTypeId);


}
