/*
 * Exposes the special-area network requests as LiveData. Each public request method builds a fresh
 * MutableLiveData, subscribes to one repository Observable, and pushes the emitted ResultBean into
 * it on the Android main thread. The user and area ids are static and shared by every instance, so
 * setUserIdAndAreaId must run before the calls that read them. The repository fields are public
 * and never assigned in this class, so the owner must fill them before any request or the call
 * throws NullPointerException. requestSign adds a per-day local flag in SharedPreferences that can
 * answer without touching the network.
 */
package com.evdanix.specialarea.ViewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.specialarea.model.bean.LogsticsDetailBean;
import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.SpecialCompareBean;
import com.evdanix.specialarea.model.bean.SpecialLearnCalendarBean;
import com.evdanix.specialarea.model.bean.SpecialRankingBean;
import com.evdanix.specialarea.model.bean.SpecialUserBean;
import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;
import com.evdanix.specialarea.model.bean.UserLogsticsBean;
import com.evdanix.specialarea.model.bean.UserSign;
import com.evdanix.specialarea.view.rx.ContextObserver;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.ChapterRepository;
import unnamed.DateHelper;
import unnamed.ExerciseRepository;
import unnamed.SharedPreferencesHelper;
import unnamed.SpecialAreaRepository;
import unnamed.StudyRecordRepository;

public class SpecialAreaModel extends BaseViewModel implements LifecycleObserver {

    /**
     * Repositories are picked per call, not by field name: learningService serves the calendar,
     * video and question, comparison and ranking requests; userService serves rank, sign-in and
     * user data; logisticsService serves every logistics call.
     */
    public ExerciseRepository learningService;
    public SpecialAreaRepository userService;
    public ChapterRepository rankService;
    public StudyRecordRepository logisticsService;
    /**
     * Static, so the last setUserIdAndAreaId call on any instance applies to all instances; both
     * ids stay 0 until it runs.
     */
    private static long userId;
    private static long areaId;

    public SpecialAreaModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 关闭物流
     */
    public MutableLiveData<ResultBean<String>> closeLogstics(long logisticsNo) {
        // The type handed to getMutableLiveData has no effect. The LiveData gets a value only
        // through onNext, so a failed close leaves it without one.
        final MutableLiveData<ResultBean<String>> liveData = getMutableLiveData(String.class);
        // subscribeOn moves the request to the io pool and observeOn brings the result back to the
        // main thread, which LiveData.setValue requires.
        logisticsService.getCloseLogstics(logisticsNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<String>>() {
                    @Override
                    public void onNext(ResultBean<String> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }

    /**
     * 获取学习日历数据
     */
    public MutableLiveData<ResultBean<List<SpecialLearnCalendarBean>>> getLearnCalendar(long startTime, long endTime) {
        final MutableLiveData<ResultBean<List<SpecialLearnCalendarBean>>> liveData = getMutableLiveData(new TypeToken<List<SpecialLearnCalendarBean>>() {
        }.getType());
        // Passes the static ids plus the caller's time range unchanged; with only onNext
        // overridden, an error leaves the LiveData empty.
        learningService.getLearnCalendarBean(userId, areaId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<List<SpecialLearnCalendarBean>>>() {
                    @Override
                    public void onNext(ResultBean<List<SpecialLearnCalendarBean>> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }


    /**
     * 获取排行超过信息
     */
    public MutableLiveData<ResultBean<List<String>>> getRankAfter() {
        final MutableLiveData<ResultBean<List<String>>> liveData = getMutableLiveData(new TypeToken<List<String>>() {
        }.getType());
        userService.getRankAfter(userId, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<List<String>>>() {
                    @Override
                    public void onNext(ResultBean<List<String>> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }


    /**
     * 获取视频和题目数据
     */
    public MutableLiveData<ResultBean<SpecialVideoAndQuestionBean>> getVideoAndQuestion(long chapterId, long lectureId) {
        final MutableLiveData<ResultBean<SpecialVideoAndQuestionBean>> liveData = getMutableLiveData(SpecialVideoAndQuestionBean.class);
        // Takes explicit chapter and lecture ids, so this request does not depend on
        // setUserIdAndAreaId.
        learningService.getVideoAndQuestion(chapterId, lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<SpecialVideoAndQuestionBean>>() {
                    // Publishing null on error lets the observer stop waiting, so it must treat a
                    // null value as failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onNext(ResultBean<SpecialVideoAndQuestionBean> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }


    /**
     * 获取自己和全体的平均学习情况
     */
    public MutableLiveData<ResultBean<SpecialCompareBean>> requestDataCompare() {
        final MutableLiveData<ResultBean<SpecialCompareBean>> liveData = getMutableLiveData(SpecialCompareBean.class);
        learningService.getCompare(userId, areaId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<SpecialCompareBean>>() {
                    @Override
                    public void onNext(ResultBean<SpecialCompareBean> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }


    /**
     * 获取排名
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public MutableLiveData<ResultBean<List<SpecialRankingBean>>> requestRanking(long startTime, long endTime) {
        final MutableLiveData<ResultBean<List<SpecialRankingBean>>> liveData = getMutableLiveData(new TypeToken<List<SpecialRankingBean>>() {
        }.getType());
        // With no subscribeOn, the subscription starts on the calling thread unless the
        // repository's Observable sets its own scheduler; observeOn still moves onNext to the main
        // thread.
        learningService.getRanking(startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<List<SpecialRankingBean>>>() {
                    @Override
                    public void onNext(ResultBean<List<SpecialRankingBean>> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });

        return liveData;
    }

    /**
     * 用户签到
     */
    public MutableLiveData<ResultBean<UserSign>> requestSign() {
        final MutableLiveData<ResultBean<UserSign>> liveData = getMutableLiveData(UserSign.class);
        // The preference key is this date text followed by both ids. For example, userId 12 and
        // areaId 3 append "123" to the date.
        String date = DateHelper.getdate();
        //先从本地读去当天签到信息，若存在则不调取网络
        Object sharedPreference = SharedPreferencesHelper.getInstance(getApplication()).getSharedPreference(date + userId + areaId, "");
        // The cast assumes the stored value is a String. A non-empty value means today's sign-in
        // already succeeded, so null is published at once and no request is made. Observers
        // therefore see null both here and on a network error.
        if (!TextUtils.isEmpty((String) sharedPreference)) {
            liveData.setValue(null);
            return liveData;
        }
        userService.userSign(userId, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<UserSign>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onNext(ResultBean<UserSign> data) {
                        super.onNext(data);
                        // Only a non-null result with state 0 is recorded as signed in. Any other
                        // state is still forwarded to the LiveData but leaves the flag unset, so
                        // the next call asks the network again.
                        if (data != null && data.getState() == 0) {
                            // The date is read again when the response arrives, so a reply that
                            // lands after the day changes is filed under the new day.
                            String date = DateHelper.getdate();
                            SharedPreferencesHelper.getInstance(getApplication()).put(date + userId + areaId, "1");
                        }
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }


    /**
     * 获取签到和排行数据
     */
    public MutableLiveData<ResultBean<SpecialUserBean>> requestUserBean() {
        final MutableLiveData<ResultBean<SpecialUserBean>> liveData = getMutableLiveData(SpecialUserBean.class);
        userService.getUserBean(userId, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<SpecialUserBean>>() {
                    // Null on error, as in requestSign, so the observer must check for null before
                    // reading the bean.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onNext(ResultBean<SpecialUserBean> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }


    /**
     * 物流查询
     */
    public MutableLiveData<ResultBean<UserLogsticsBean>> requestUserLogstics() {
        final MutableLiveData<ResultBean<UserLogsticsBean>> liveData = getMutableLiveData(UserLogsticsBean.class);
        logisticsService.getUserLogstics(userId, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<UserLogsticsBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onNext(ResultBean<UserLogsticsBean> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }

    /**
     * 物流详情
     */
    public MutableLiveData<ResultBean<LogsticsDetailBean>> requestUserLogstics(String shipCode) {
        // This overload takes a ship code instead of the static ids. The UserLogsticsBean.class
        // argument has no effect because the base ignores it, and errors are not forwarded.
        final MutableLiveData<ResultBean<LogsticsDetailBean>> liveData = getMutableLiveData(UserLogsticsBean.class);
        logisticsService.getLogsticsDetail(shipCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextObserver<ResultBean<LogsticsDetailBean>>() {
                    @Override
                    public void onNext(ResultBean<LogsticsDetailBean> data) {
                        super.onNext(data);
                        liveData.setValue(data);
                    }
                });
        return liveData;
    }

    /**
     * Writes the static ids used by every later request on every instance; call it before the
     * first request that reads them.
     */
    public void setUserIdAndAreaId(long userId, long areaId) {
        SpecialAreaModel.userId = userId;
        SpecialAreaModel.areaId = areaId;
    }
}
