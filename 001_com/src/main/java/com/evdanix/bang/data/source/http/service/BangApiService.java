/*
 * Declares the app's remote calls as Retrofit methods, each returning an RxJava Observable that
 * emits one parsed response. All but the two BARSURL_GUIDE_API calls wrap their body in
 * BaseResponse; those two use WXUserNew instead. POST methods send form fields named by their
 * @Field annotations, and GET methods take @Query parameters where they have any. Every method
 * adds a Domain-Name header naming one of four keys, plus a cache:true header. A path with a
 * leading slash resolves from the host root, and one without resolves under the base URL's path,
 * so the two styles reach different URLs when the base URL has a path.
 */
package com.evdanix.bang.data.source.http.service;

import com.evdanix.bang.entity.resentity.PostGeneralBean;
import com.evdanix.bang.entity.resentity.PostRadioBean;
import com.evdanix.bang.entity.resentity.ResAdBean;
import com.evdanix.bang.entity.resentity.ResBannerBean;
import com.evdanix.bang.entity.resentity.ResExamDateBean;
import com.evdanix.bang.entity.resentity.ResLessonBean;
import com.evdanix.bang.entity.resentity.ResLessonDetailBean;
import com.evdanix.bang.entity.resentity.ResMenuBean;
import com.evdanix.bang.entity.resentity.ResRadioAlbumDetailBean;
import com.evdanix.bang.entity.resentity.ResRadioBean;
import com.evdanix.bang.entity.resentity.TopicVote;
import com.evdanix.bang.ui.examinalbum.bean.ExaminalbumEtcDetail;
import com.evdanix.bang.ui.examinalbum.bean.ExaminalbumTopicBean;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.home.bean.LabelHomeSearchBean;
import com.evdanix.bang.ui.home.bean.LastExerciseBean;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.ui.home.bean.NewBangHottestAdvertiseInfo;
import com.evdanix.bang.ui.home.bean.NewsTopicBean;
import com.evdanix.bang.ui.home.bean.TextbookAreaInfo;
import com.evdanix.bang.ui.home.bean.WXUserNew;
import com.evdanix.bang.ui.learn.bean.StudyEverydayPriceBean;
import com.evdanix.bang.ui.learn.bean.StudyFlashPurBean;
import com.evdanix.bang.ui.learn.bean.StudyVideoBean;
import com.evdanix.bang.ui.me.bean.MyScoreBean;
import com.evdanix.bang.ui.newevent.bean.NewEventCategoryLabelBean;
import com.evdanix.bang.ui.newevent.bean.NewEventTopicBean;
import com.evdanix.bang.ui.weeklyselection.bean.WeeklySelectionEtcDetail;
import com.evdanix.bang.ui.weeklyselection.bean.WeeklySelectionTopicBean;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the interface holds no
 * code of its own. With the RxJava 2 call adapter, each returned Observable is cold: no request
 * goes out until it is subscribed, and each new subscription sends a fresh request. Several
 * methods share an endpoint and decode it into different beans. appBanner/getAppBanner backs
 * getRecommendPopAdv and getAdByPostion. /newIndex/getRecommendTopicList backs both new-event
 * topic lists, and the label variant adds cateId. /newIndex/getCompilationsDetails backs both
 * compilation detail calls. List calls that page take idx and len and pass them through unchanged.
 */
public interface BangApiService {

    /**
     * 获取热门活动的Banner列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("newIndex/getCircleAdList")
    Observable<BaseResponse<List<ResBannerBean>>> getBannnerList(@Field("groupId") int groupId, @Field("type") int type);

    /**
     * 获得分类下帖子列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("topic/g-hts")
    Observable<BaseResponse<List<PostGeneralBean>>> getPostListMainPageGeneral(
            @Field("lguid") long lguid,
            @Field("gid") long gid, @Field("idx") int idx,
            @Field("len") int len,
            @Field("dtId") long appType);

    /**
     * 获取用户回复统计数量
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/reply/c-n-r")
    Observable<BaseResponse<String>> getMyReplyCount(@Field("uid") long uid);

    /**
     * 获取每日练习数据
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("practice/g-cr")
    Observable<BaseResponse<StudyEverydayPriceBean>> getStudyEverydayPrise(@Field("uid") long uid,
                                                                           @Field("gid") long groupId);

    /**
     * 课程、回顾一对多直播列表获取
     * skuId               用户的产品线id
     * userId              用户id
     * playType            产品id
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:KETANG_HEADER", "cache:true"})
    @POST("live/findToday")
    Observable<BaseResponse<List<LiveBean>>> getTodayLivingRx(@Field("skuId") int skuId,
                                                              @Field("playType") int productId,
                                                              @Field("userId") Long userId
    );

    /**
     * 查询近期内直播数量
     * 全站点Banner上方直播条
     *
     * @param day 天数
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:KETANG_HEADER", "cache:true"})
    @POST("live/findRecent")
    Observable<BaseResponse<List<LiveBean>>> getRecentLivingRx(@Field("skuId") int skuId,
                                                               @Field("liveType") int liveType,
                                                               @Field("day") int day
    );

    /**
     * 获取全站点tab下的话题列表
     *
     * @param type    1表示置顶
     * @param lableId 针对topic表的topic_label_id
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("topic/search")
    Observable<BaseResponse<List<PostGeneralBean>>> getTopicListHomeMainTopic(
            @Field("lguid") long lguid,
            @Field("t") int type,
            @Field("gid") long gid,
            @Field("cid") String lableId,
            @Field("idx") int idx,
            @Field("len") int len);

    /**
     * 获取全站点tab下的筛选标签列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("label/g-lbs")
    Observable<BaseResponse<List<LabelHomeSearchBean>>> getTopicListHomeMainFiltrateLabel(
            @Field("gid") long gid);

    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("newStudyIndex/getFlash")
    Observable<BaseResponse<StudyFlashPurBean>> getFlashPur(@Field("skuId") int skuId);

    /**
     * 外呼接口
     */
    @Headers({"Domain-Name:BARSURL_GUIDE_API", "cache:true"})
    @GET("guideJumpCrm/getOriginalId")
    Observable<WXUserNew<String>> getUserAddWxId();

    /**
     * 查询外呼成员微信
     */
    @Headers({"Domain-Name:BARSURL_GUIDE_API", "cache:true"})
    @GET("guideUserWx/v2/sign")
    Observable<WXUserNew<Boolean>> getUserAddWxNew(@Query("_v191217") String token, @Query("_t") long tsamp);


    /**
     * 首页广告接口
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("appBanner/getAppBanner")
    Observable<BaseResponse<NewBangHottestAdvertiseInfo>> getRecommendPopAdv(@Field("skuId") long skuId,
                                                                             @Field("appType") int appType,
                                                                             @Field("position") int position,
                                                                             @Field("platform") int platform);

    /**
     * 查询用户当前的考试月
     *
     * @param skuId 产品线ID
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("newStudyIndex/getExamTimeData")
    Observable<BaseResponse<ResExamDateBean>> getLearnExarmDateInfo(@Field("skuId") long skuId);

    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("newStudyIndex/getAppHomeEntranceList")
    Observable<BaseResponse<List<ResMenuBean>>> getLearnInfoMenu(@Field("skuId") long skuId,
                                                                 @Field("userId") long userId,
                                                                 @Field("appType") int compilationType
    );


    /**
     * Both fields are declared int, while most other userId parameters in this interface are long,
     * so a caller holding a long id must narrow it to int before calling. Retrofit writes each
     * value as its decimal string, for example userId=42&skuId=3 in the form body. The request
     * carries the KETANG_HEADER key like the live-list calls, and video/getCourseList, having no
     * leading slash, resolves relative to the base URL.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:KETANG_HEADER", "cache:true"})
    @POST("video/getCourseList")
    Observable<BaseResponse<List<StudyVideoBean>>> getStudyVideoList(@Field("userId") int userId,
                                                                     @Field("skuId") int skuId
    );


    /**
     * 获取学习模块课本区数据接
     *
     * @param skuId   产品线ID
     * @param uerId   用户ID
     * @param appType 题库ID
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/individualStudy/initBookOrPrefectureData")
    Observable<BaseResponse<TextbookAreaInfo>> getTextBookArea(@Field("userId") long uerId,
                                                               @Field("skuId") int skuId,
                                                               @Field("appType") int appType,
                                                               @Field("commodityId") String commodityId
    );


    /**
     * 获取全部专辑帖子列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getRecommendTopicList")
    Observable<BaseResponse<List<NewEventTopicBean>>> getAllNewEventTopicList(@Field("userId") long userId,
                                                                              @Field("groupId") long groupId,
                                                                              @Field("idx") int idx,
                                                                              @Field("len") int len);


    /**
     * 获取某个标签下专辑帖子列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getRecommendTopicList")
    Observable<BaseResponse<List<NewEventTopicBean>>> getLabelNewEventTopicList(@Field("userId") long userId,
                                                                                @Field("cateId") long cateId,
                                                                                @Field("groupId") long groupId,
                                                                                @Field("idx") int idx,
                                                                                @Field("len") int len);


    /**
     * 获取专辑帖子分类标签
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getTeacherCateList")
    Observable<BaseResponse<List<NewEventCategoryLabelBean>>> getCategoryLabelList(
            @Field("groupId") long groupId
    );


    /**
     * 获得推荐默认页排行帖子列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getBestNewActivityTopicList")
    Observable<BaseResponse<List<LastExerciseBean>>> getLastExercise(
            @Field("groupId") long groupId
    );

    /*
     * 获得推荐默认页新闻、HOT帖子列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getNewsTopicList")
    Observable<BaseResponse<List<NewsTopicBean>>> getRecommendNewsList(
            @Field("lguid") long lguid,
            @Field("gid") long gid
    );


    /**
     * 获得推荐默认页合集列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getCompilationsList")
    Observable<BaseResponse<List<CompilationBean>>> getRecommendCompilationList(@Field("groupId") long groupId,
                                                                                @Field("idx") int idx,
                                                                                @Field("len") int len,
                                                                                @Field("type") int type);


    /**
     * 获得陔合集详情
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getCompilationsDetails")
    Observable<BaseResponse<ExaminalbumEtcDetail>> getExaminalbumEtcDetail(@Field("compilationId") long compilationId);

    /**
     * 获得备考合集详情下话题列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getReferenceAlbumTopicList")
    Observable<BaseResponse<List<ExaminalbumTopicBean>>> getExaminalbumTopicList(@Field("compilationId") long compilationId,
                                                                                 @Field("idx") int idx,
                                                                                 @Field("len") int len
    );

    /**
     * 获得一周精选合集详情
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getCompilationsDetails")
    Observable<BaseResponse<WeeklySelectionEtcDetail>> getWeeklySelectionEtcDetail(@Field("compilationId") long compilationId);

    /**
     * 获得一周精选合集详情下话题列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newIndex/getWeeklySelectionTopicList")
    Observable<BaseResponse<List<WeeklySelectionTopicBean>>> getWeeklySelectionTopicList(@Field("compilationId") long compilationId,
                                                                                         @Field("idx") int idx,
                                                                                         @Field("len") int len
    );


    /**
     * 获得最新电台列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("newRadioIndex/getBestNewRadioList")
    Observable<BaseResponse<List<ResRadioBean>>> getBestNewRadioList(@Field("groupId") int groupId);


    /**
     * 获得收听最多的电台列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("newRadioIndex/getHighestListenRadioList")
    Observable<BaseResponse<List<ResRadioBean>>> getHighestListenRadioList(@Field("groupId") int groupId);

    /**
     * 获得电台专辑下话题列表
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/newRadioIndex/getRadioAlbumTopicList")
    Observable<BaseResponse<List<ResRadioAlbumDetailBean>>> getRadioAlbumTopicList(@Field("compilationId") long compilationId,
                                                                                   @Field("idx") int idx,
                                                                                   @Field("len") int len
    );


    /**
     * 获得首页广告
     *
     * @param skuId    产品线id
     * @param appType  题库id
     * @param position 广告位
     * @param platform 平台
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("appBanner/getAppBanner")
    Observable<BaseResponse<ResAdBean>> getAdByPostion(@Field("skuId") Long skuId,
                                                       @Field("appType") int appType,
                                                       @Field("position") int position,
                                                       @Field("platform") int platform);

    /**
     * 获取课程列表
     */
    @Headers({"Domain-Name:BARSURL_SSX_HEADER", "cache:true"})
    @GET("/course/pageListCourseByAppTypeAndRealSku")
    Observable<BaseResponse<List<ResLessonBean>>> getLessonList(
            @Query("realSku") int realSku,
            @Query("appType") int appType,
            @Query("uuid") String uuid,
            @Query("page") int page,
            @Query("size") int size);


    /**
     * 获取课程详情
     */
    @Headers({"Domain-Name:BARSURL_SSX_HEADER", "cache:true"})
    @GET("/course/selectCourseDetail")
    Observable<BaseResponse<List<ResLessonDetailBean>>> getselectCourseDetail(@Query("courseId") int courseId,
                                                                              @Query("userId") int userId,
                                                                              @Query("uuid") String uuid);


    /**
     * 获取用户积分状态
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/getUserMonInfo")
    Observable<BaseResponse<MyScoreBean>> getScoreStatus(@Field("userId") long userId);

    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("/share/gs-t")
    Observable<BaseResponse<List<PostRadioBean>>> getTopicListSpecial(@Field("lguid") Long lguid,
                                                                      @Field("gid") Long gid,
                                                                      @Field("t") int type,
                                                                      @Field("mid") long mid,
                                                                      @Field("len") int len);

    /**
     * 投票选择
     * @param userId    用户id
     * @param topicId   帖子id
     * @param voteOption 投票选项
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:BANG_HEADER", "cache:true"})
    @POST("topic/userVote")
    Observable<BaseResponse<TopicVote>> voteCast(@Field("userId") long userId,
                                                 @Field("topicId") long topicId,
                                                 @Field("voteOption") String voteOption);


}
