/*
 * Static helpers that each send one REST request through a service built by ServiceGenerator,
 * apply the schedulers from RxSchedulers.compose(), and pass the outcome to a listener the caller
 * supplies. Each request subscribes a BaseObserver with three branches: onError for a thrown
 * failure, onException for a returned BaseModel, and onSuccess. Every onError and onException
 * override calls super first, so the base handling runs before the listener is told. Some results
 * are processed first: the job list gains "全部" placeholder entries, version checks can start a
 * JSON download, and task completion can reach an integral module by reflection. The only shared
 * state is livePlayRedCopywritings.
 */
package com.evdanix.tool_core.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.entity.AudioUrlInfoEntity;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadCallback;
import unnamed.ApiUrls;
import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;
import unnamed.ClassListCallback;
import unnamed.CommonUtils2;
import unnamed.ConfigFacade;
import unnamed.FileUtils3;
import unnamed.JsonFileDownloader;
import unnamed.ShareLoadingView;
import unnamed.ToastUtils;

public class ReuseCoreApi {

    /**
     * Holds the list from the most recent successful getExamQuery call. It stays null until the
     * first success and is replaced, not merged, on each later success; the error paths never
     * touch it.
     */
    public static ArrayList<String> livePlayRedCopywritings;

    /**
     * 获取运营位广告
     *
     * @param id           当前渠道id
     * @param positionId   运营位id
     * @param currentPage  当前页面值
     * @param showCategory 是否判断广告跳转类型
     * @param listener     广告回调监听
     */
    public static void getBanner(int id, int positionId, int currentPage, int showCategory, AdLoadCallback listener) {
        // Listener calls carry positionId, so one listener can serve several slots. A thrown error
        // maps to noNetAdCallBack, while a BaseModel exception and a null or empty list both map
        // to noDataAdCallBack, so successAdCallBack only ever receives a non-empty list. With a
        // null listener the request still runs but nobody is told the result.
        ServiceGenerator.getService(RestCoreApi.class).getBanners(id, positionId, currentPage, showCategory)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<BannerEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != listener) listener.noNetAdCallBack(positionId);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (null != listener) listener.noDataAdCallBack(positionId);
                    }

                    @Override
                    protected void onSuccess(List<BannerEntity> bannerEntities) {
                        if (null != listener) {
                            if (null != bannerEntities && bannerEntities.size() > 0) {
                                listener.successAdCallBack(positionId, bannerEntities);
                            } else {
                                listener.noDataAdCallBack(positionId);
                            }
                        }
                    }
                });
    }
    /**
     * 获取运营位广告
     *
     * @param id           当前渠道id
     * @param positionId   运营位id
     * @param currentPage  当前页面值
     * @param pageCode     点位区分code
     * @param showCategory 是否判断广告跳转类型
     * @param listener     广告回调监听
     */
    public static void getBanner(int id, int positionId, int currentPage, String pageCode, int showCategory, AdLoadCallback listener) {
        // Declared as a raw Observable so it can hold the result of either getBanners overload;
        // the subscribe below is therefore unchecked.
        Observable bannerObservable;
        // 有pageCode时按页面区分请求
        if (CommonUtils2.checkString(pageCode)) {
            bannerObservable = ServiceGenerator.getService(RestCoreApi.class).getBanners(id, positionId, currentPage, pageCode, showCategory);
        } else {
            bannerObservable = ServiceGenerator.getService(RestCoreApi.class).getBanners(id, positionId, currentPage, showCategory);
        }

        // Built once and shared by both branches; its outcome-to-listener mapping is identical to
        // the four-argument overload.
        BaseObserver<List<BannerEntity>> bannerEntityBaseObserver = new BaseObserver<List<BannerEntity>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != listener) listener.noNetAdCallBack(positionId);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if (null != listener) listener.noDataAdCallBack(positionId);
            }

            @Override
            protected void onSuccess(List<BannerEntity> bannerEntities) {
                if (null != listener) {
                    if (null != bannerEntities && bannerEntities.size() > 0) {
                        listener.successAdCallBack(positionId, bannerEntities);
                    } else {
                        listener.noDataAdCallBack(positionId);
                    }
                }
            }
        };
        // The Disposable is not kept, so the caller has no handle to cancel the request.
        bannerObservable.compose(RxSchedulers.compose())
                .subscribe(bannerEntityBaseObserver);
    }

    /**
     * Fetches template content for the given key and forwards all three outcomes unchanged;
     * mCallBack is called without a null check, so it must be non-null.
     */
    public static void getInsuranceCompensation(String insuranceCompensation, MVPModelCallbacks<String> mCallBack) {
        // For "0" nothing is requested and mCallBack is never invoked, so the caller gets no
        // callback at all.
        if (insuranceCompensation.equals("0")) {//参数是0，自己处理
            return;
        }
        ServiceGenerator.getService(RestCoreApi.class)
                .templateContent(insuranceCompensation)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        mCallBack.onError(exc);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mCallBack.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(String msg) {
                        mCallBack.onSuccess(msg);
                    }
                });
    }

    /**
     * 获取招聘的工种工号
     */
    public static void getJobListByNet(long masterUserId, final MVPModelCallbacks callBack, final boolean isAll, final boolean isIOFile) {
        // Uses the recruit base URL from ApiUrls instead of the default service, so this request
        // can target a different host.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestCoreApi.class)
                .getRecruitJobList(masterUserId)
                .compose(RxSchedulers.<List<SelectorJobEntity>>compose())
                .subscribe(new BaseObserver<List<SelectorJobEntity>>() {

                    @Override
                    protected void onSuccess(List<SelectorJobEntity> selectorJobEntities) {
                        // A null response becomes an empty list, so the placeholder insertion and
                        // the loop still run. With isAll, a null response yields a single "全部"
                        // entry whose children are one "全部" entry.
                        if (selectorJobEntities == null)
                            selectorJobEntities = new ArrayList<>();
                        if (isAll) {
                            SelectorJobEntity selectorOccFather = new SelectorJobEntity();
                            selectorOccFather.setId(-1);
                            selectorOccFather.setName("全部");
                            selectorJobEntities.add(0, selectorOccFather);
                        }
                        // The loop also visits the inserted top-level placeholder, so it gets a
                        // child placeholder too. For example, server [A{x,y}] with isAll becomes
                        // [全部{全部}, A{全部,x,y}].
                        for (SelectorJobEntity jobEntity : selectorJobEntities) {
                            List<SelectorJobEntity.JobEntity> jobEntityList = jobEntity.getDatas();
                            if (jobEntityList == null) {
                                jobEntityList = new ArrayList<>();
                            }
                            if (isAll) {
                                // JobEntity is an inner class, so it must be created through an
                                // enclosing SelectorJobEntity instance.
                                SelectorJobEntity.JobEntity occ = jobEntity.new JobEntity();
                                occ.setId(-1);
                                occ.setName("全部");
                                jobEntityList.add(0, occ);
                            }
                            // Needed because a list created for a null getDatas() is otherwise not
                            // attached to the entity.
                            jobEntity.setDatas(jobEntityList);
                        }
                        // The cached JSON is written with the same content passed to the callback,
                        // including any "全部" entries, and it is written before the callback is
                        // called.
                        if (isIOFile) {
                            FileUtils3.writeFileFromString(FileUtils3.getJobName(), new Gson().toJson(selectorJobEntities, new TypeToken<List<SelectorJobEntity>>() {
                            }.getType()), false);
                        }
                        if (null != callBack) callBack.onSuccess(selectorJobEntities);
                    }

                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        if (null != callBack) callBack.onError(exc);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (null != callBack) callBack.onException(baseModel);
                    }
                });
    }


    //  获取系统的时间
    public static void getSystemTime(final MVPModelCallbacks callBack) {
        // Built with getOldService instead of the service the other requests use; callBack is used
        // without a null check.
        ServiceGenerator.getOldService(RestCoreApi.class)
                .getSystemTime()
                .compose(RxSchedulers.<TimestampEntity>compose())
                .subscribe(new BaseObserver<TimestampEntity>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        callBack.onError(exc);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(TimestampEntity timestampEntity) {
                        callBack.onSuccess(timestampEntity);
                    }
                });
    }

    //  获取上课列表数据服务
    public static void getLivingDateById(long levelId, final ClassListCallback callBack, final ShareLoadingView listener) {
        // The loading view is shown before the request and hidden in each of the three outcomes.
        // callBack only hears about success, always with 0 and false; errors reach only the
        // loading view.
        if (null != listener) listener.showShareLoading();
        ServiceGenerator.getService(RestCoreApi.class)
                .getLivingDateById(levelId)
                .compose(RxSchedulers.<OpenClassesEntity>compose())
                .subscribe(new BaseObserver<OpenClassesEntity>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        if (null != listener) listener.hideShareLoading();
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (null != listener) listener.hideShareLoading();
                    }

                    @Override
                    protected void onSuccess(OpenClassesEntity openClassesEntity) {
                        if (null != listener) listener.hideShareLoading();
                        if (null != callBack)
                            callBack.successCallBack(openClassesEntity, 0, false);
                    }
                });
    }

    /**
     * 获取招聘的城市
     */
    public static void getMapJson() {
        // No listener: failures go only through the base observer handling, and success may start
        // a file download.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestCoreApi.class)
                .getMapJson()
                .compose(RxSchedulers.<CityVersion>compose())
                .subscribe(new BaseObserver<CityVersion>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(CityVersion entity) {
                        // 比较版本号
                        if (entity != null
                                && (!ClassTipStateHelper.getMapJsonVersion(AppContextHolder5.context(), "")
                                .equals(entity.getVersion())
                                || !FileUtils3.isFileExsit(FileUtils3.getMapJsonName())))
                            JsonFileDownloader.DownJsonFile(entity, 7938);
                    }
                });
    }

    /**
     * 获取招聘的城市
     */
    public static void getCityJson() {
        // Same flow as getMapJson, differing only in the stored-version key, the file checked and
        // the number passed to DownJsonFile.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestCoreApi.class)
                .getCityJson()
                .compose(RxSchedulers.<CityVersion>compose())
                .subscribe(new BaseObserver<CityVersion>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(CityVersion entity) {
                        // 比较版本号
                        if (entity != null
                                && (!ClassTipStateHelper.getCityJsonVersion(AppContextHolder5.context(), "")
                                .equals(entity.getVersion())
                                || !FileUtils3.isFileExsit(FileUtils3.getCityJsonName())))
                            JsonFileDownloader.DownJsonFile(entity, 7937);
                    }
                });
    }

    /**
     * 获取离课提醒弹窗文案
     *
     * @param callbacks
     */
    public static void getExamQuery(@NonNull final MVPModelCallbacks<ArrayList<String>> callbacks) {
        // 按当前环境选择文案类型
        int environment = ConfigFacade.getEnvironment();
        // Starts at 3; an environment of 127474 switches it to 27, 193010 switches it to 28, and
        // any other value keeps 3.
        int copyType = 3;
        if (environment != 127474) {
            if (environment == 193010) {
                copyType = 28;
            }
        } else {
            copyType = 27;
        }
        ServiceGenerator.getService(RestCoreApi.class)
                .getExamQuery(copyType)
                .compose(RxSchedulers.<ArrayList<String>>compose())
                .subscribe(new BaseObserver<ArrayList<String>>() {

                    // Errors are reported as onSuccess(null), so callers never receive onError and
                    // must treat null as "no copy"; the static list keeps its previous value.
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        callbacks.onSuccess(null);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onSuccess(null);
                    }

                    // Only delegates to the base class; no subscription handling is added here.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(ArrayList<String> strings) {
                        // Stored before the callback, so code in the callback that reads the
                        // static field already sees the new list.
                        livePlayRedCopywritings = strings;
                        callbacks.onSuccess(strings);
                    }
                });
    }

    /**
     * 获取课程信息
     *
     * @param sku
     * @param callback 课程信息
     */
    public static void getSkuInfoBySkuId(int sku, final MVPModelCallbacks<SingleSkuInfoEntity> callback) {
        ServiceGenerator.getService(RestCoreApi.class)
                .getSkuInfoBySkuId(sku)
                .compose(RxSchedulers.<SingleSkuInfoEntity>compose())
                .subscribe(new BaseObserver<SingleSkuInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callback != null) {
                            callback.onException(baseModel);
                        }
                    }

                    @Override
                    protected void onSuccess(SingleSkuInfoEntity singleSkuInfoEntity) {
                        // A null body is reported as onError(null), so the callback's onError must
                        // cope with a null Throwable.
                        if (singleSkuInfoEntity != null) {
                            if (callback != null) {
                                callback.onSuccess(singleSkuInfoEntity);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(null);
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户绑定地址
     *
     * @param categoryId
     * @param userId
     * @param callback
     */
    public static void getMarkAddress(int categoryId, int userId, final MVPModelCallbacks<AddressMarkEntity> callback) {
        ServiceGenerator.getService(RestCoreApi.class)
                .getAddressMark(categoryId, userId)
                .compose(RxSchedulers.<AddressMarkEntity>compose())
                .subscribe(new BaseObserver<AddressMarkEntity>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        // callback is called without a null check, so passing null fails once any
                        // outcome arrives.
                        callback.onError(exc);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(AddressMarkEntity t) {
                        callback.onSuccess(t);
                    }
                });
    }

    public static void getAudioUrl(int roomId, final MVPModelCallbacks<AudioUrlInfoEntity> callBack) {
        // The second argument is always 95; only roomId varies between calls.
        ServiceGenerator.getService(RestCoreApi.class)
                .getAudioUrl(roomId, 95)
                .compose(RxSchedulers.<AudioUrlInfoEntity>compose())
                .subscribe(new BaseObserver<AudioUrlInfoEntity>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        if (callBack != null) {
                            callBack.onError(exc);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callBack != null) {
                            callBack.onException(baseModel);
                        }
                    }

                    @Override
                    protected void onSuccess(AudioUrlInfoEntity audioUrlInfoEntity) {
                        if (callBack != null) {
                            callBack.onSuccess(audioUrlInfoEntity);
                        }
                    }
                });

    }

    /**
     * Looks up IntegralModel and its checkCompleteTask(int) by name, so this module builds without
     * a compile-time dependency on that class. Passing the Class object as the receiver works for
     * a static method, because invoke ignores the receiver then.
     */
    static void checkCompleteTask(int taskType) {
        try {
            java.lang.Class<?> classType = Class.forName("com.evdanix.integral.helper.export.IntegralModel");
            Method checkCompleteTask = classType.getDeclaredMethod("checkCompleteTask", int.class);
            checkCompleteTask.invoke(classType, taskType);
        } catch (Exception e) {
            Log.e("ReuseCoreApi", "(checkCompleteTask:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><验证用户任务反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 完成用户任务
     *
     * @param userId    用户Id
     * @param taskId    任务Id
     * @param messageId 为0或-1时不随请求传递
     */
    public static void completeTasks(long userId, final int taskId, int messageId) {
        // Has no external callback: failures stop at the base handling, and only a server success
        // triggers checkCompleteTask for this taskId.
        BaseObserver<Object> objectBaseObserver = new BaseObserver<Object>() {
            @Override
            public void onError(Throwable exc) {
                super.onError(exc);
            }

            @Override
            protected void onException(BaseModel t) {
                super.onException(t);
            }

            @Override
            protected void onSuccess(Object t) {
                checkCompleteTask(taskId);
            }
        };
        // Both 0 and -1 mean "no message": the two-argument endpoint is used. Any other value,
        // such as 5, is sent as messageId.
        if (messageId == 0 || messageId == -1) {
            ServiceGenerator.getIntegralService(RestCoreApi.class)
                    .completeTasks(userId, taskId)
                    .compose(RxSchedulers.compose())
                    .subscribe(objectBaseObserver);
        } else {
            ServiceGenerator.getIntegralService(RestCoreApi.class)
                    .completeTasks(userId, taskId, messageId)
                    .compose(RxSchedulers.compose())
                    .subscribe(objectBaseObserver);
        }
    }

    /**
     * 完成用户任务
     *
     * @param userId    用户Id
     * @param taskId    任务Id
     * @param messageId 为0或-1时不随请求传递
     * @param callbacks 回调
     */
    public static void completeTasks(long userId, final int taskId, int messageId, final MVPModelCallbacks callbacks) {
        // Unlike the overload above, success only forwards to callbacks and never calls
        // checkCompleteTask. callbacks is used without a null check.
        BaseObserver<Object> objectBaseObserver = new BaseObserver<Object>() {
            @Override
            public void onError(Throwable exc) {
                super.onError(exc);
                callbacks.onError(exc);
            }

            @Override
            protected void onException(BaseModel t) {
                super.onException(t);
                // Shows a centred toast with the server's stateInfo, but only when the model
                // exists and the text passes checkString; callbacks.onException runs either way.
                if (t != null && CommonUtils2.checkString(t.getStateInfo())) {
                    ToastUtils.showCenterMessage(t.getStateInfo());
                }
                callbacks.onException(t);
            }

            @Override
            protected void onSuccess(Object t) {
                callbacks.onSuccess(t);
            }
        };
        if (messageId == 0 || messageId == -1) {
            ServiceGenerator.getIntegralService(RestCoreApi.class)
                    .completeTasks(userId, taskId)
                    .compose(RxSchedulers.compose())
                    .subscribe(objectBaseObserver);
        } else {
            ServiceGenerator.getIntegralService(RestCoreApi.class)
                    .completeTasks(userId, taskId, messageId)
                    .compose(RxSchedulers.compose())
                    .subscribe(objectBaseObserver);
        }
    }
}
