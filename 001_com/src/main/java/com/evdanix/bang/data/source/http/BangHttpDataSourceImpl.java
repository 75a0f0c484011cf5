/*
 * Implements BangHttpDataSource by handing each call to the BangApiService given at construction
 * and returning the Observable that the service gives back. One process-wide instance is kept in a
 * lazily created static field guarded by double-checked locking; destroyInstance clears it so that
 * the next getInstance builds a new one. Most methods pass their arguments straight through, but a
 * few fill in extra request values themselves, such as the current user id, the app type or fixed
 * constants.
 */
package com.evdanix.bang.data.source.http;

import com.evdanix.bang.data.source.BangHttpDataSource;
import com.evdanix.bang.data.source.http.service.BangApiService;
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

import unnamed.ConfigFacade;
import unnamed.UserInfoHelper;

public class BangHttpDataSourceImpl implements BangHttpDataSource {
    /**
     * The shared instance is volatile so that a thread reading it outside the lock in getInstance
     * sees a fully constructed object, not a partly published one.
     */
    private static volatile BangHttpDataSourceImpl INSTANCE;
    /**
     * Every data method delegates to this service; it is set once in the constructor and never
     * reassigned here.
     */
    private BangApiService mApiService;

    /**
     * The constructor is public, so callers can also build separate instances that bypass the
     * cached one returned by getInstance.
     */
    public BangHttpDataSourceImpl(BangApiService mApiService) {
        this.mApiService = mApiService;
    }

    /**
     * Drops the cached instance so the next getInstance call creates a new one with the service it
     * is given; references that callers already hold keep using the old service.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The apiService argument is used only when the instance is created: once INSTANCE is set,
     * later calls return it and ignore the service they pass, until destroyInstance clears it.
     */
    public static BangHttpDataSourceImpl getInstance(BangApiService apiService) {

        // The first check runs without locking, so the common path, where the instance already
        // exists, takes no monitor.
        if (INSTANCE == null) {
            synchronized (BangHttpDataSourceImpl.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new BangHttpDataSourceImpl(apiService);
                }
            }
        }

        // Returns the same object on every call until destroyInstance runs.
        return INSTANCE;
    }

    /*************************考情库***************************************/
    @Override
    public Observable<BaseResponse<ExaminalbumEtcDetail>> getExaminalbumEtcDetail(long id) {
        // Like most methods here, it returns the service's Observable without adding operators,
        // scheduling or error handling, so threading and errors are left to the subscriber.
        return mApiService.getExaminalbumEtcDetail(id);
    }

    @Override
    public Observable<BaseResponse<List<ExaminalbumTopicBean>>> getExaminalbumTopicList(long ctId, int idx, int len) {
        return mApiService.getExaminalbumTopicList(ctId, idx, len);
    }

    @Override
    public Observable<BaseResponse<List<ResRadioBean>>> getHighestListenRadioList(int skuId) {
        return mApiService.getHighestListenRadioList(skuId);
    }

    @Override
    public Observable<BaseResponse<List<ResRadioBean>>> getBestNewRadioList(int skuId) {
        return mApiService.getBestNewRadioList(skuId);
    }

    @Override
    public Observable<BaseResponse<List<ResRadioAlbumDetailBean>>> getRadioAlbumTopicList(long compilationId, int idx, int len) {
        return mApiService.getRadioAlbumTopicList(compilationId, idx, len);
    }


    @Override
    public Observable<BaseResponse<WeeklySelectionEtcDetail>> getWeeklySelectionEtcDetail(long id) {
        return mApiService.getWeeklySelectionEtcDetail(id);
    }

    @Override
    public Observable<BaseResponse<List<NewEventTopicBean>>> getAllNewsEventTopicList(long groupCategoryId, long skuId, int idx, int len) {
        // Forwards to the service method spelled getAllNewEventTopicList, keeping the same
        // argument order.
        return mApiService.getAllNewEventTopicList(groupCategoryId, skuId, idx, len);
    }

    @Override
    public Observable<BaseResponse<List<WeeklySelectionTopicBean>>> getWeeklySelectionTopicList(long skuId, int idx, int len) {
        return mApiService.getWeeklySelectionTopicList(skuId, idx, len);
    }


    @Override
    public Observable<BaseResponse<TopicVote>> voteCast(long userId, long postId, String voteOption) {
        return mApiService.voteCast(userId, postId, voteOption);
    }

    /***************************留学顾问******************************************/
    @Override
    public Observable<WXUserNew<String>> getUserAddWxId() {
        return mApiService.getUserAddWxId();
    }

    @Override
    public Observable<BaseResponse<List<LiveBean>>> getRecentLivingRx(int skuId, int len, int idx) {
        return mApiService.getRecentLivingRx(skuId, len, idx);
    }

    @Override
    public Observable<BaseResponse<List<LiveBean>>> getTodayLivingRx(int skuId, int len) {
        // The service call also needs a user id, which is not part of the interface signature; it
        // is read from UserInfoHelper at call time, so the request carries whichever user is
        // current when this method runs.
        return mApiService.getTodayLivingRx(skuId, len, UserInfoHelper.getUserId());
    }

    /*************************主页**************************************/
    @Override
    public Observable<BaseResponse<List<ResBannerBean>>> getBannerListen(int idx, int len) {
        // Delegates to the service's getBannnerList, whose name differs from this method's.
        return mApiService.getBannnerList(idx, len);
    }

    @Override
    public Observable<WXUserNew<Boolean>> getUserAddWxNew(String version, long timestamp) {
        return mApiService.getUserAddWxNew(version, timestamp);
    }

    @Override
    public Observable<BaseResponse<List<CompilationBean>>> getRecommendCompilationList(long skuId, int idx, int len, int sort) {
        return mApiService.getRecommendCompilationList(skuId, idx, len, sort);
    }

    @Override
    public Observable<BaseResponse<List<NewsTopicBean>>> getRecommendNewList(long skuId, long userId) {
        return mApiService.getRecommendNewsList(skuId, userId);
    }

    @Override
    public Observable<BaseResponse<List<LastExerciseBean>>> getRecommendLastExercise(long skuId) {
        // Delegates to the service's getLastExercise; only the method name differs.
        return mApiService.getLastExercise(skuId);
    }

    @Override
    public Observable<BaseResponse<NewBangHottestAdvertiseInfo>> getRecommendPopAdv(long skuId, int appType, int position, int platform) {
        return mApiService.getRecommendPopAdv(skuId, appType, position, platform);
    }

    @Override
    public Observable<BaseResponse<List<PostGeneralBean>>> getPostListMainPageGeneral(long skuId, long postSubjectId, int idx, int len, long userId) {
        return mApiService.getPostListMainPageGeneral(skuId, postSubjectId, idx, len, userId);
    }

    @Override
    public Observable<BaseResponse<List<PostGeneralBean>>> getTopicListHomeMainTopic(long skuId, int idx, long labelId, String sort, int len, int userId) {
        return mApiService.getTopicListHomeMainTopic(skuId, idx, labelId, sort, len, userId);
    }

    @Override
    public Observable<BaseResponse<List<LabelHomeSearchBean>>> getTopicListHomeMainFiltrateLabel(long skuId) {
        return mApiService.getTopicListHomeMainFiltrateLabel(skuId);
    }

    @Override
    public Observable<BaseResponse<ResAdBean>> getAdByPostion(Long skuId, int appType, int position, int platform) {
        // The platform parameter is not forwarded, so the service always receives 1 for it
        // whatever the caller passes. The boxed skuId is passed along as given.
        return mApiService.getAdByPostion(skuId, appType, position, 1);
    }

    /**
     * 发现-事件接口
     */
    @Override
    public Observable<BaseResponse<List<NewEventCategoryLabelBean>>> getCategoryLabelList(long skuId) {
        return mApiService.getCategoryLabelList(skuId);

    }

    @Override
    public Observable<BaseResponse<List<NewEventTopicBean>>> getLabelNewsEventTopicList(long groupLabelId, long groupId, long skuId, int idx, int len) {
        // Forwards to the service's getLabelNewEventTopicList with the arguments in the same
        // order.
        return mApiService.getLabelNewEventTopicList(groupLabelId, groupId, skuId, idx, len);

    }

    /**
     * 发现-广播
     */
    @Override
    public Observable<BaseResponse<List<PostRadioBean>>> getTopicListSpecial(Long labId, Long topId, int idx, long userId, int len) {
        return mApiService.getTopicListSpecial(labId, topId, idx, userId, len);
    }


    /************************** 主页加勤 ********************************/

    @Override
    public Observable<BaseResponse<StudyFlashPurBean>> getFlashPur(int skuId) {
        return mApiService.getFlashPur(skuId);
    }



    /**************************主页加勤---学习安排表和提醒********************************/
    @Override
    public Observable<BaseResponse<StudyEverydayPriceBean>> getStudyEverydayPrise(long uid, long gid) {
        return mApiService.getStudyEverydayPrise(uid, gid);
    }

    /**************************应试库********************************/
    @Override
    public Observable<BaseResponse<ResExamDateBean>> getLearnExarmDateInfo(long skuId) {
        return mApiService.getLearnExarmDateInfo(skuId);
    }

    @Override
    public Observable<BaseResponse<List<ResMenuBean>>> getLearnInfoMenu(long skuId) {
        // Adds the current user id from UserInfoHelper and the app type from ConfigFacade to the
        // skuId, both read at call time, so callers supply only the sku.
        return mApiService.getLearnInfoMenu(skuId, UserInfoHelper.getUserId(), ConfigFacade.getAppType());
    }

    /*************************录播课********************************/

    @Override
    public Observable<BaseResponse<List<ResLessonBean>>> getLessonList(int skuId, int appType, String versions) {
        // Appends the fixed values 1 and 1000 after the versions string; callers cannot change
        // them through this interface.
        return mApiService.getLessonList(skuId, appType, versions, 1, 1000);
    }

    /*************************精讲********************************/
    @Override
    public Observable<BaseResponse<List<ResLessonDetailBean>>> getselectCourseDetail(int skuId, int appType) {
        // Passes a fixed string constant as the third argument; callers supply only skuId and
        // appType.
        return mApiService.getselectCourseDetail(skuId, appType, "345678");
    }

    /*************************核心--课程--视频********************************/
    @Override
    public Observable<BaseResponse<List<StudyVideoBean>>> getStudyVideoList(int userId, int skuId) {
        return mApiService.getStudyVideoList(userId, skuId);
    }


    /************************导读接口********************************/

    @Override
    public Observable<BaseResponse<TextbookAreaInfo>> getTextBookArea(long skuId, int appType, int functionType, String title) {
        return mApiService.getTextBookArea(skuId, appType, functionType, title);
    }

    /****************个人中心**********************************/

    @Override
    public Observable<BaseResponse<MyScoreBean>> getScoreStatus(Long userId) {
        return mApiService.getScoreStatus(userId);
    }

    @Override
    public Observable<BaseResponse<String>> getMyReplyCount(Long userId) {
        return mApiService.getMyReplyCount(userId);
    }


}
