package com.evdanix.ai_class.frame;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务页面接口
 */
public interface AiFrameApi {


    /**
     * 获取课程额外信息
     */
    @FormUrlEncoded
    @POST("classes/course/extraInfo")
    Observable<BaseModel<CourseExtraInfoBean>> getCourseExtraInfo(@Field("courseId") int courseId, @Field("classStudentId") int classStudentId, @Field("classTypeId") int classTypeId);

}
