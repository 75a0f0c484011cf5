/*
 * A singleton that fulfils both the remote and the local data-source contracts by delegating each
 * call to one of two injected sources. The first getInstance call fixes both sources until
 * destroyInstance clears the field, and later calls return that same object whatever they pass.
 * Every network method returns the remote source's Observable as is, and getAdByPostion is the
 * only one that changes an argument. The user name and password methods go to the local source
 * instead. No scheduling, caching or fallback is added here, so callers subscribe and handle
 * threading and errors themselves.
 */
package com.evdanix.bang.data;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.evdanix.bang.data.source.BangHttpDataSource;
import com.evdanix.bang.data.source.BangLocalDataSource;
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

import unnamed.BangBaseRepository;

/**
 * 调用不同的数据管理
 * 然后，根据不同的数据响应这些请求:
 * 1:当前本地数据源直接作出相应
 * 2：调用远程数据源 ，作出响应
 */

public class BangRepository extends BangBaseRepository
        implements BangHttpDataSource,BangLocalDataSource {
    /**
     * Volatile is required by the double-checked locking in getInstance; without it, another
     * thread could see a non-null reference before the constructor's field writes are visible.
     */
    private static volatile BangRepository INSTANCE = null;

    /**
     * Set once in the constructor and never reassigned. Every remote call below dereferences it,
     * so a null passed at creation fails only later, at the first forwarded call.
     */
    private  BangHttpDataSource mBangHttpDataSource=null;
    /**
     * Backs only the user name and password methods; no network method reads it.
     */
    private  BangLocalDataSource mBangLocalDataSource=null;

    /**
     * 注入远程与本地数据源
     * */
    private BangRepository(@NonNull BangHttpDataSource bangHttpDataSource,@NonNull BangLocalDataSource bangLocalDataSource) {
        // The @NonNull marks are annotations only and make no runtime check, so these assignments
        // accept null.
        mBangHttpDataSource = bangHttpDataSource;
        mBangLocalDataSource = bangLocalDataSource;
    }

    /**
     * @param bangDataSource 远程数据源
     * @param localDataSource 本地数据源
     * @return the {@link BangRepository} instance
     */
    public static BangRepository getInstance(BangHttpDataSource bangDataSource, BangLocalDataSource localDataSource) {
        // The first check skips the lock once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from each building one. Arguments matter only on
        // the creating call: if sources A and B built the instance, a later call with C and D
        // still returns the object that uses A and B.
        if (INSTANCE == null) {
            synchronized (BangRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BangRepository(bangDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(BangHttpDataSource, BangLocalDataSource)} to create a new instance
     * next time it's called.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        // A plain write to the volatile field, without taking the class lock; callers that already
        // hold the old instance keep using it and its sources.
        INSTANCE = null;
    }

    /**
     * A pure pass-through: like the other network methods, it returns the remote source's
     * Observable unchanged, with no caching, retry or local fallback added here.
     */
    @Override
    public Observable<WXUserNew<String>> getUserAddWxId() {
        return mBangHttpDataSource.getUserAddWxId();
    }

    @Override
    public Observable<WXUserNew<Boolean>> getUserAddWxNew(String code, long userId) {
        return mBangHttpDataSource.getUserAddWxNew(code,userId);
    }

    /**
     * The position argument is dropped, so a call with position 3 still sends 1 to the remote
     * source; userId, skuId and adType pass through unchanged.
     */
    @Override
    public Observable<BaseResponse<ResAdBean>> getAdByPostion(Long userId, int skuId, int adType, int position) {
        // 请求时广告位置固定传 1
        return mBangHttpDataSource.getAdByPostion(userId,skuId,adType,1);
    }

    @Override
    public Observable<BaseResponse<List<ResBannerBean>>> getBannerListen(int type, int skuId) {
        return mBangHttpDataSource.getBannerListen(type,skuId);
    }

    @Override
    public Observable<BaseResponse<List<ResMenuBean>>> getLearnInfoMenu(long skuId) {
        return mBangHttpDataSource.getLearnInfoMenu(skuId);
    }

    @Override
    public Observable<BaseResponse<List<ResLessonBean>>> getLessonList(int pageNo, int pageSize, String taskId) {
        // Paging values are forwarded as given, with no default or bounds check, so pageNo 0 or a
        // negative pageSize reaches the remote source as is.
        return mBangHttpDataSource.getLessonList(pageNo,pageSize,taskId);
    }


    @Override
    public Observable<BaseResponse<ResExamDateBean>> getLearnExarmDateInfo(long skuId) {
        return mBangHttpDataSource.getLearnExarmDateInfo(skuId);
    }

    @Override
    public Observable<BaseResponse<List<ResLessonDetailBean>>> getselectCourseDetail(int courseId, int skuId) {
        return mBangHttpDataSource.getselectCourseDetail(courseId,skuId);
    }

    @Override
    public Observable<BaseResponse<List<LabelHomeSearchBean>>> getTopicListHomeMainFiltrateLabel(long orderId) {
        return mBangHttpDataSource.getTopicListHomeMainFiltrateLabel(orderId);
    }

    /**
     * All six filters go through in the same order, including the String date, which is passed on
     * even when null.
     */
    @Override
    public Observable<BaseResponse<List<PostGeneralBean>>> getTopicListHomeMainTopic(long orderId, int sortType, long labelId, String date, int skuId, int type) {
        return mBangHttpDataSource.getTopicListHomeMainTopic(orderId,sortType,labelId,date,skuId,type);
    }


    @Override
    public Observable<BaseResponse<List<PostGeneralBean>>> getPostListMainPageGeneral(long orderId, long sortType, int skuId,int termId,long classifyId) {
        return mBangHttpDataSource.getPostListMainPageGeneral(orderId,sortType,skuId,termId,classifyId);
    }

    @Override
    public Observable<BaseResponse<List<ExaminalbumTopicBean>>> getExaminalbumTopicList(long orderType, int targetId, int skuId) {
        return mBangHttpDataSource.getExaminalbumTopicList(orderType,targetId,skuId);
    }

    @Override
    public Observable<BaseResponse<List<WeeklySelectionTopicBean>>> getWeeklySelectionTopicList(long orderType, int targetId, int skuId) {
        return mBangHttpDataSource.getWeeklySelectionTopicList(orderType, targetId, skuId);
    }

    @Override
    public Observable<BaseResponse<List<NewEventTopicBean>>> getAllNewsEventTopicList(long labelId, long orderId, int orderType, int skuId) {
        return mBangHttpDataSource.getAllNewsEventTopicList(labelId, orderId, orderType, skuId);
    }

    /**
     * Unlike getAllNewsEventTopicList, this takes orderType as a long and puts an extra selectId
     * before skuId; the argument order must match the remote method's.
     */
    @Override
    public Observable<BaseResponse<List<NewEventTopicBean>>> getLabelNewsEventTopicList(long labelId, long orderId, long orderType, int selectId, int skuId) {
        return mBangHttpDataSource.getLabelNewsEventTopicList(labelId, orderId, orderType, selectId, skuId);
    }

    @Override
    public Observable<BaseResponse<ExaminalbumEtcDetail>> getExaminalbumEtcDetail(long topicId) {
        return mBangHttpDataSource.getExaminalbumEtcDetail( topicId);
    }


    @Override
    public Observable<BaseResponse<WeeklySelectionEtcDetail>> getWeeklySelectionEtcDetail(long topicId) {
        return mBangHttpDataSource.getWeeklySelectionEtcDetail(topicId);
    }


    @Override
    public Observable<BaseResponse<List<NewEventCategoryLabelBean>>> getCategoryLabelList(long SkuId) {
        return mBangHttpDataSource.getCategoryLabelList(SkuId);
    }


    @Override
    public Observable<BaseResponse<StudyFlashPurBean>> getFlashPur(int skuId) {
        return mBangHttpDataSource.getFlashPur(skuId);
    }

    @Override
    public Observable<BaseResponse<StudyEverydayPriceBean>> getStudyEverydayPrise(long skuId, long id) {
        return mBangHttpDataSource.getStudyEverydayPrise(skuId,id);
    }

    @Override
    public Observable<BaseResponse<List<StudyVideoBean>>> getStudyVideoList(int skuId, int pageNo) {
        return mBangHttpDataSource.getStudyVideoList(skuId,pageNo);
    }

    @Override
    public Observable<BaseResponse<List<ResRadioAlbumDetailBean>>> getRadioAlbumTopicList(long id, int skuId, int pageSize) {
        return mBangHttpDataSource.getRadioAlbumTopicList(id,skuId,pageSize);
    }

    /**
     * orderId and classifyId are boxed Longs that may be null; they are handed over without
     * unboxing, so a null reaches the remote source instead of failing here.
     */
    @Override
    public Observable<BaseResponse<List<PostRadioBean>>> getTopicListSpecial(Long orderId, Long classifyId, int skuId, long id, int pageSize) {
        return mBangHttpDataSource.getTopicListSpecial(orderId,classifyId,skuId,id,pageSize);
    }

    @Override
    public Observable<BaseResponse<List<ResRadioBean>>> getBestNewRadioList(int skuId) {
        return mBangHttpDataSource.getBestNewRadioList(skuId);
    }

    @Override
    public Observable<BaseResponse<List<ResRadioBean>>> getHighestListenRadioList(int skuId) {
        return mBangHttpDataSource.getHighestListenRadioList(skuId);
    }

    @Override
    public Observable<BaseResponse<List<LiveBean>>> getTodayLivingRx(int webinarType, int liveStatus) {
        return mBangHttpDataSource.getTodayLivingRx(webinarType,liveStatus);
    }

    /**
     * This has the same query shape as getTodayLivingRx plus passIssue; the two are separate
     * remote calls, not one result filtered locally.
     */
    @Override
    public Observable<BaseResponse<List<LiveBean>>> getRecentLivingRx(int webinarType, int liveStatus, int passIssue) {
        return mBangHttpDataSource.getRecentLivingRx(webinarType,liveStatus,passIssue);
    }

    @Override
    public Observable<BaseResponse<List<CompilationBean>>> getRecommendCompilationList(long orderId, int terminalType, int id, int productType) {
        return mBangHttpDataSource.getRecommendCompilationList(orderId,terminalType,id,productType);
    }

    @Override
    public Observable<BaseResponse<List<LastExerciseBean>>> getRecommendLastExercise(long orderId) {
        return mBangHttpDataSource.getRecommendLastExercise(orderId);
    }

    @Override
    public Observable<BaseResponse<List<NewsTopicBean>>> getRecommendNewList(long orderId, long terminalType) {
        return mBangHttpDataSource.getRecommendNewList(orderId,terminalType);
    }

    @Override
    public Observable<BaseResponse<NewBangHottestAdvertiseInfo>> getRecommendPopAdv(long orderId, int terminalType, int productType, int productId) {
        return mBangHttpDataSource.getRecommendPopAdv(orderId,terminalType,productType,productId);
    }

    @Override
    public Observable<BaseResponse<TextbookAreaInfo>> getTextBookArea(long orderId, int terminalType, int productType, String productId) {
        return mBangHttpDataSource.getTextBookArea(orderId, terminalType, productType, productId);
    }

    @Override
    public Observable<BaseResponse<String>> getMyReplyCount(Long orderId) {
        return mBangHttpDataSource.getMyReplyCount(orderId);
    }

    /**
     * Forwarded like the reads, so nothing here stops a repeated call from sending the vote again.
     */
    @Override
    public  Observable<BaseResponse<TopicVote>> voteCast(long bbsTopicId, long userId, String content){
        return mBangHttpDataSource.voteCast(bbsTopicId,userId,content);
    }


    @Override
    public Observable<BaseResponse<MyScoreBean>> getScoreStatus(Long orderId) {
        return mBangHttpDataSource.getScoreStatus(orderId);
    }


    /**
     * Calls from here on go to the local source; these user name and password methods are the only
     * ones that use it.
     */
    @Override
    public String getUserName() {
        return mBangLocalDataSource.getUserName();
    }

    @Override
    public void saveUserName(String userName) {
        // A void call straight to the local source, so whether the write finishes before returning
        // depends on that implementation.
        mBangLocalDataSource.saveUserName(userName);
    }

    @Override
    public String getPassword() {
        return mBangLocalDataSource.getPassword();
    }

    @Override
    public void savePassword(String password) {
        mBangLocalDataSource.savePassword(password);
    }

}
