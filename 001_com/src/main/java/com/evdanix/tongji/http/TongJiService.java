package com.evdanix.tongji.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TongJiService {
    /**
     * 新增用户试卷统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("studentId", Integer)                                                   //学生id（必传）
     *                dataMap("typeId", Integer)                                                      //类型id（必传）
     *                dataMap("type", Integer)                                                        //类型 1:测试,2:冲刺（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     *                dataMap("isClick", Integer)                                                     //是否点击 0,不点击  1:点击（必传）
     *                dataMap("isSubmit", Integer)                                                    //是否提交 0,未提交  1:提交（必传）
     *                dataMap("socre", String)                                                        //分数（非必传）
     *                dataMap("paperId", Integer)                                                     //试卷id（必传）
     *                dataMap("paperName", String)                                               //试卷名称（必传）
     */
    @FormUrlEncoded
    @POST("trackUserPaper/add")
    Call<BaseModle<Integer>> trackUserPaperAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增课件下载统计
     *
     * @param dataMap("classId", Integer)                                                         //班级id（非必传）
     *                dataMap("projectId", Integer)                                                   //项目id（必传）
     *                dataMap("userId", String)                                                       //用户id（非必传）
     *                dataMap("source", String)                                                       //来源（必传）
     *                dataMap("courseName", String)                                                   //课程名称（必传）
     *                dataMap("chapterName", String)                                                  //章节名称（必传）
     *                dataMap("imgUrl", String)                                                //图片链接（非必传）
     *                dataMap("imgName", String)                                               //图片名称（必传）
     */
    @FormUrlEncoded
    @POST("trackClassCoursePptDownload/add")
    Call<BaseModle<Integer>> trackClassCoursePptDownloadAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 添加应用启动统计
     *
     * @param dataMap("uuid", String)                                                       //uuid
     *                dataMap("source", String)                                             //源
     */
    @FormUrlEncoded
    @POST("trackStartup/add")
    Call<BaseModle<Integer>> trackStartupAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 添加在线资料统计
     *
     * @param dataMap("classId", int)
     *                dataMap("classNum", String)
     *                dataMap("projectId", int)
     *                dataMap("projectNum", String)
     *                dataMap("materialId", int)
     *                dataMap("materialName", String)
     *                dataMap("uuid", String)                                               //uuid
     *                dataMap("source", String)                                             //源
     */
    @FormUrlEncoded
    @POST("trackLookOnlineMaterial/add")
    Call<BaseModle<Integer>> trackLookOnlineMaterialAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 添加课程视频观看统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("courseId", Integer)                                                    //课程id（必传）
     *                dataMap("videoId", Integer)                                                     //视频id（必传）
     *                dataMap("type", Integer)                                                        //0:点播 1：直播（必传）
     *                dataMap("url", String)                                                          //视频地址（必传）
     *                dataMap("videoType", Integer)                                                   //视频类别 0:公有 1:私有（必传）
     *                dataMap("videoLine", Integer)                                                   //视频线路（必传）
     */
    @FormUrlEncoded
    @POST("trackVideoLook/add")
    Call<BaseModle<Integer>> trackVideoLookAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增回放观看统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("classId", Integer)                                                     //班级id（必传）
     *                dataMap("liveId", Integer)                                                      //回放id（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     *                dataMap("videoLine", Integer)                                                   //视频线路（必传）
     */
    @FormUrlEncoded
    @POST("trackLiveLook/add")
    Call<BaseModle<Integer>> trackLiveLookAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增回放观看统计(再观看)
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("classId", Integer)                                                     //班级id（必传）
     *                dataMap("liveId", Integer)                                                      //回放id（必传）
     *                dataMap("source", String)                                                       //源
     *                dataMap("videoLine", Integer)                                                   //视频线路（必传）
     */
    @FormUrlEncoded
    @POST("trackLiveLook/addReLook")
    Call<BaseModle<Integer>> trackLiveLookAddReLook(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增课程直播观看统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("courseId", Integer)                                                    //课程id（必传）
     *                dataMap("projectId", Integer)                                                   //工程id（必传）
     *                dataMap("studentId", Integer)                                                   //学生id（必传）
     *                dataMap("classId", Integer)                                                     //班级id（必传）
     *                dataMap("url", String)                                                          //直播地址（必传）
     */
    @FormUrlEncoded
    @POST("trackClassCourseLive/add")
    Call<BaseModle<Integer>> trackClassCourseLiveAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增课程视频观看统计
     */
    @FormUrlEncoded
    @POST("trackClassCourseVideoLook/add")
    Call<BaseModle<Integer>> trackClassCourseVideoLookAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增课程视频下载统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("courseId", Integer)                                                    //课程id（必传）
     *                dataMap("projectId", Integer)                                                   //工程id（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     *                dataMap("classId", Integer)                                                     //班级id（必传）
     *                dataMap("videoId", Integer)                                                     //视频id（必传）
     *                dataMap("type", Integer)                                                        //类型0:点播 1：直播（必传）
     *                dataMap("url", String)                                                          //视频地址（必传）
     *                dataMap("videoType", Integer)                                                   //视频类型 0:公有 1:私有（必传）
     *                dataMap("videoLine", Integer)                                                   //视频线路（必传）
     */
    @FormUrlEncoded
    @POST("trackClassCourseVideoDownload/add")
    Call<BaseModle<Integer>> trackClassCourseVideoDownloadAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增课程辅导资料下载统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("classId", Integer)                                                     //班级id（必传）
     *                dataMap("projectId", Integer)                                                   //项目id（必传）
     *                dataMap("studentId", Integer)                                                   //学生id（必传）
     *                dataMap("auxMaterialId", Integer)                                               //辅导资料id（必传）
     *                dataMap("materialUrl", Integer)                                                 //资料链接（必传）
     *                dataMap("materialName", Integer)                                                //资料名称（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     */
    @FormUrlEncoded
    @POST("trackClassCourseAuxMaterialDownload/add")
    Call<BaseModle<Integer>> trackClassCourseAuxMaterialDownloadAdd(
            @FieldMap Map<String, Object> dataMap
    );


    /**
     * 新增下载在线资料统计
     *
     * @param dataMap("classId", Integer)                                                         //班级id（必传）
     *                dataMap("classNum", String)                                                     //班级id（必传）
     *                dataMap("projectId", Integer)                                                   //产品id（必传）
     *                dataMap("projectNum", String)                                                   //产品id（必传）
     *                dataMap("materialId", Integer)                                                  //资料id（必传）
     *                dataMap("materialName", String)                                                 //资料名称（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     */
    @FormUrlEncoded
    @POST("trackDownloadOnlineMaterial/add")
    Call<BaseModle<Integer>> trackDownloadOnlineMaterialAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增视频下载统计
     *
     * @param dataMap("classId", Integer)                                                         //班级id（必传）
     *                dataMap("classNum", String)                                                     //班级编号（必传）
     *                dataMap("projectId", Integer)                                                   //项目id（必传）
     *                dataMap("projectNum", String)                                                   //项目编号（必传）
     *                dataMap("chapterId", Integer)                                                   //章节id（必传）
     *                dataMap("courseId", Integer)                                                    //课程id（必传）
     *                dataMap("videoId", Integer)                                                     //视频id（必传）
     *                dataMap("liveId", Integer)                                                      //回放id（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     *                dataMap("videoLine", Integer)                                                   //线路（必传）
     *                dataMap("isLive", Integer)                                                      //0非直播 1直播（必传）
     */
    @FormUrlEncoded
    @POST("trackVideoDownload/add")
    Call<BaseModle<Integer>> trackVideoDownloadAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增登录统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     *                dataMap("uuid", String)                                                         //uuid（必传）
     */
    @FormUrlEncoded
    @POST("trackLogin/add")
    Call<BaseModle<Integer>> trackLoginAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增注册统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("source", String)                                                       //来源（必传）
     *                dataMap("uuid", String)                                                         //uuid（必传）
     */
    @FormUrlEncoded
    @POST("trackReg/add")
    Call<BaseModle<Integer>> trackRegAdd(
            @FieldMap Map<String, Object> dataMap
    );

    /**
     * 新增分享课程统计
     *
     * @param dataMap("userId", Integer)                                                          //用户id（必传）
     *                dataMap("classId", Integer)                                                     //班级id（必传）
     *                dataMap("classTypeId", Integer)                                                 //班级类型id（必传）
     *                dataMap("projectId", Integer)                                                   //项目id（必传）
     *                dataMap("shareSource", String)                                                 //分享来源（必传）
     *                dataMap("uuid", String)                                                         //uuid（必传）
     */
    @FormUrlEncoded
    @POST("trackShareClass/add")
    Call<BaseModle<Integer>> trackShareClassAdd(
            @FieldMap Map<String, Object> dataMap
    );


    /**
     * 新增联系统计（联系记录）
     *
     * @param userId
     * @param source
     * @param liveId
     * @param liveSku
     * @param uuid
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("trackLiveContact/add")
    Call<BaseModle<Integer>> trackLiveContactAdd(
            @Field("userId") int userId,
            @Field("liveId") int liveId,
            @Field("liveSku") int liveSku,
            @Field("source") String source,
            @Field("uuid") String uuid,
            @Field("type") int type
    );

    /**
     * 直播评论统计
     *
     * @param userId    用户id（必传）
     * @param studentId 学生id（必传）
     * @param classId   班级id（必传）
     * @param courseId  科目id（必传）
     * @param score     分数（必传）
     * @param source    备注（必传）
     */
    @FormUrlEncoded
    @POST("trackClassCourseComment/add")
    Call<BaseModle<Integer>> trackClassCourseCommentAdd(
            @Field("userId") int userId,
            @Field("studentId") int studentId,
            @Field("classId") int classId,
            @Field("courseId") int courseId,
            @Field("score") int score,
            @Field("source") String source
    );

}
