package com.evdanix.bang.data.source;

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
import retrofit2.http.Query;

public interface BangHttpDataSource {

    /*************************考情库***************************************/
    /**
     * 根据skuId查询所属考蒲库专题
     *
     * @param id
     * @return
     */
    Observable<BaseResponse<ExaminalbumEtcDetail>> getExaminalbumEtcDetail(long id);

    /**
     * 根据专题id查询考情库专题帖子列表
     *
     * @param ctId 专题id
     * @param idx  页数
     * @param len  长度
     * @return
     */
    Observable<BaseResponse<List<ExaminalbumTopicBean>>> getExaminalbumTopicList(long ctId, int idx, int len);
    /***********************广播专辑相关********************************/
    /**
     * 获取最热
     * @param skuId
     * @return
     */
    Observable<BaseResponse<List<ResRadioBean>>> getHighestListenRadioList(int skuId);

    /**
     * 推荐最新广播
     * @param skuId
     * @return
     */
    Observable<BaseResponse<List<ResRadioBean>>> getBestNewRadioList(int skuId);
    /**
     * 广播专辑详情根据专辑Id查询帖子列表
     * @param idx 页数
     * @param len 长度
     * @return
     */
    Observable<BaseResponse<List<ResRadioAlbumDetailBean>>> getRadioAlbumTopicList(@Field("compilationId") long compilationId, @Field("idx") int idx, @Field("len") int len);

    /***********************帖子相关******************************************/
    /**
     * 每周加餐根据skuId查询所属每周加餐专题
     *
     * @param id
     * @return
     */
    Observable<BaseResponse<WeeklySelectionEtcDetail>> getWeeklySelectionEtcDetail(long id);

    /**
     * 查询所有新事件主题列表
     *
     * @param groupCategoryId 新事件分组id
     * @param idx             页数
     * @param len             长度
     * @return
     */
    Observable<BaseResponse<List<NewEventTopicBean>>> getAllNewsEventTopicList(long groupCategoryId, long skuId, int idx, int len);

    /**
     * BANG 新首页每周加餐专题帖子列表
     *
     * @param skuId skuId
     * @param idx   页数
     * @param len   长度
     * @return
     */
    Observable<BaseResponse<List<WeeklySelectionTopicBean>>> getWeeklySelectionTopicList(long skuId, int idx, int len);


    /**
     * 帖子投票接口
     *
     * @param userId     用户id
     * @param postId     操作原id
     * @param voteOption 1 赞成
     *                   0 默认
     *                   -1 反对
     * @return
     */
    Observable<BaseResponse<TopicVote>> voteCast(@Field("userId") long userId,
                                                 @Field("topicId") long postId,
                                                 @Field("voteOption") String voteOption

    );


    /**
     * 添加微信添加用户
     * @return
     */
    Observable<WXUserNew<String>> getUserAddWxId();

    /**
     * 最近直播
     * @param idx
     * @param len
     * @param skuId
     * @return
     */
    Observable<BaseResponse<List<LiveBean>>> getRecentLivingRx(int idx, int len, int skuId);

    /**
     * 今日直播
     * @param skuId
     * @param len
     * @return
     */
    Observable<BaseResponse<List<LiveBean>>> getTodayLivingRx(int skuId,int len);




    /**
     * 发现-顶部横幅广播
     *
     * @param idx 页数
     * @param len 长度
     * @return
     */
    Observable<BaseResponse<List<ResBannerBean>>> getBannerListen(int idx, int len);

/***************************留学顾问**************************************/
    /**
     * 添加微信添加用户
     * @return
     */

    Observable<WXUserNew<Boolean>> getUserAddWxNew(@Query("_v191217")String version,@Query("_t") long timestamp);

    /*************************主页-事件接口*****************************/
    /**
     * 获取最新的专辑
     *
     */
    Observable<BaseResponse<List<CompilationBean>>> getRecommendCompilationList(long skuId, int idx,
                                                                                int len, int sort);

    /**
     * 获取最新的新闻
     *
     */
    Observable<BaseResponse<List<NewsTopicBean>>> getRecommendNewList(long skuId, long userId);

    /**
     * 获取最新的上岸笔记
     */
    Observable<BaseResponse<List<LastExerciseBean>>> getRecommendLastExercise(long skuId);

    /**
     * 获取推荐弹窗广告
     */
    Observable<BaseResponse<NewBangHottestAdvertiseInfo>> getRecommendPopAdv(long skuId, int appType, int position, int platform);

    /**
     * 查询常规练习专题列表
     */

    Observable<BaseResponse<List<PostGeneralBean>>> getPostListMainPageGeneral(long skuId, long postSubjectId, int idx, int len, long userId);

    /**
     * 菁选题库专题列表
     *
     * @param skuId
     * @param idx
     * @param labelId
     * @param sort
     * @param len
     * @param userId
     * @return
     */
    Observable<BaseResponse<List<PostGeneralBean>>> getTopicListHomeMainTopic(long skuId, int idx, long labelId, String sort, int len, int userId);

    /**
     * 获取筛选标签
     *
     * @param skuId
     * @return
     */
    Observable<BaseResponse<List<LabelHomeSearchBean>>> getTopicListHomeMainFiltrateLabel(long skuId);

    /**
     * 按位置获取广告
     *
     * @param skuId
     * @param appType
     * @param position
     * @param platform
     * @return
     */
    Observable<BaseResponse<ResAdBean>> getAdByPostion(@Field("skuId") Long skuId, @Field("appType") int appType, @Field("position") int position, @Field("platform") int platform);

    /*************************主页-广播*****************************/

    /**
     * 查询制定专题广播
     *
     * @param labId
     * @param topId
     * @param idx
     * @param len
     * @return
     */
    Observable<BaseResponse<List<PostRadioBean>>> getTopicListSpecial(Long labId, Long topId, int idx, long userId, int len);


    /*******************事件接口*************************/

    /**
     * 查询事件分组标签列表
     *
     * @param skuId
     * @return
     */
    Observable<BaseResponse<List<NewEventCategoryLabelBean>>> getCategoryLabelList(long skuId);

    /**
     * 根据事件标签id查询新事件主题列表
     *
     * @param groupLabelId 新事件标签组id
     * @param groupId      新事件分组id
     * @param skuId        skuId
     * @param idx          页数
     * @param len          长度
     * @return
     */
    Observable<BaseResponse<List<NewEventTopicBean>>> getLabelNewsEventTopicList(long groupLabelId, long groupId, long skuId, int idx, int len);

    /****************加权组件闪拼****************/
    /**
     * 加权组件接口
     *
     * @param skuId
     * @return
     */
    Observable<BaseResponse<StudyFlashPurBean>> getFlashPur(@Field("skuId") int skuId);

    /**************************加权组件---具体内容********************************/
    Observable<BaseResponse<StudyEverydayPriceBean>> getStudyEverydayPrise(@Field("uid") long uid, @Field("gid") long gid);

    /**************************应试库********************************/
    /**
     * 根据skuId查询归属考场信息
     *
     * @param skuId
     * @return
     */
    Observable<BaseResponse<ResExamDateBean>> getLearnExarmDateInfo(@Field("skuId") long skuId);

    /**
     * 根据skuId查询首页课程菜单列表
     *
     * @param skuId
     * @return
     */
    Observable<BaseResponse<List<ResMenuBean>>> getLearnInfoMenu(@Field("skuId") long skuId);

    /******************************录播课******************************************/
    /**
     * 录播课列表
     * @param skuId
     * @param appType
     * @return
     */
    Observable<BaseResponse<List<ResLessonBean>>> getLessonList(int skuId, int appType, String versions);

    /*****************************精讲*********************************************/
    /**
     * 精讲课程详情
     *
     * @param skuId
     * @param appType
     * @return
     */
    Observable<BaseResponse<List<ResLessonDetailBean>>> getselectCourseDetail(int skuId, int appType);

    /*************************核心--课程--视频**************************************/

    /**
     * 根据skuId查询某一个科目的课程精讲视频列表
     *
     * @param skuId
     * @return
     */
    Observable<BaseResponse<List<StudyVideoBean>>> getStudyVideoList(@Field("userId") int userId, @Field("skuId") int skuId);

    /****************************导读******************************************/
    /**
     * @param skuId
     * @param appType
     * @param functionType
     * @param title
     * @return
     */
    Observable<BaseResponse<TextbookAreaInfo>> getTextBookArea(long skuId, int appType, int functionType, String title);

    /*************************个人中心**************************************/
    /**
     * 教务模考状态
     *
     * @param userId
     * @return
     */
    Observable<BaseResponse<MyScoreBean>> getScoreStatus(@Field("userId") Long userId);

    /**
     * 获取用户回帖数
     *
     * @param userId userId
     * @return
     */
    Observable<BaseResponse<String>> getMyReplyCount(@Field("uid") Long userId);

}
