/*
 * Wraps the app's class, payment, feedback, statistics and WeChat-push endpoints as static calls
 * that each build a service from ServiceGenerator, apply an RxSchedulers transformer and
 * subscribe. Most results pass through BaseObserver, whose success, exception and error hooks
 * forward to a caller-supplied callback after the base handling runs. The three class-list methods
 * also write the processed list into the AiClassFrameHelper singleton and into DesClassListStore,
 * and skip both writes when the new list equals the one already held. The WeChat push runs as two
 * requests in sequence: an access token is fetched first, and only a non-empty token starts the
 * template push.
 */
package com.evdanix.ai_class.api;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassListTmpBean;
import com.evdanix.ai_class.entity.FeedbackBean;
import com.evdanix.ai_class.entity.MengKeLiveInfo;
import com.evdanix.ai_class.entity.OpenWeChatPushTemplateResult;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.entity.PushTemplate;
import com.evdanix.ai_class.hepler.DBHelper;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.mock.utils.AiMockStatistic;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.entity.RollCardInfoEntity;
import com.evdanix.module_frame.ai_class.SchoolInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.DesClassListStore;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.ClassListCallback;
import unnamed.UserInfoHelper;

/**
 * Stateless holder of static request methods; the only class-level members are the two
 * remind-status strings, and each method subscribes on its own call.
 */
public class ReuseAiClassApi {

    /**
     * Loads the current (non-past) class list, passing false as the second argument. It reports to
     * a ClassListCallback, always with the root view id R.id.excellent_class_rl_root_mK and false.
     * The long user id is cast to int before sending, which keeps only its low 32 bits.
     */
    public static void getClassesByNet(final ClassListCallback mvpModelCallbacks) {
        DBHelper.getInstance();
        ServiceGenerator.getService(AiClassApi.class)
                .getClassList((int) UserInfoHelper.getUserId(),false)
                .compose(RxSchedulers.<ClassListTmpBean>compose())
                .subscribe(new BaseObserver<ClassListTmpBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the page is told there is no network,
                        // so callers show the same state for transport errors and for server
                        // exceptions.
                        super.onError(e);
                        mvpModelCallbacks.noNetCallBack(R.id.excellent_class_rl_root_mK, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // A server-side exception in the BaseModel is reported through the same
                        // no-network callback as a transport error, so callers cannot tell the two
                        // apart.
                        mvpModelCallbacks.noNetCallBack(R.id.excellent_class_rl_root_mK, false);
                    }

                    @Override
                    protected void onSuccess(ClassListTmpBean baseTModel) {
                        // A null response and an empty raw list both fall through to the clearing
                        // branch below.
                        if (baseTModel != null && CommonUtils2.checkList(baseTModel.getClassList())) {
                            // The raw list is reshaped by the helper, and the result can still be
                            // empty, so it is checked again on the next line.
                            List<ClassListBean> classListBeans = AiClassFrameHelper.getInstance().handleCustomClassList(baseTModel.getClassList());
                            if (CommonUtils2.checkList(classListBeans)) {
                                final List<ClassListBean> oldClassList = AiClassFrameHelper.getInstance().getWorkLists();
                                // Cache writes happen only when nothing is cached or the list
                                // differs by List.equals, which compares elements in order. If the
                                // old list is null, everything is written. If it holds the same
                                // beans in the same order, the writes are skipped but the success
                                // callback still fires.
                                if (!CommonUtils2.checkList(oldClassList) || !oldClassList.equals(classListBeans)) {

                                    //内存缓存
                                    String content = new Gson().toJson(classListBeans);
                                    // The JSON is persisted under the "_work" suffix, which keeps
                                    // it apart from the "_past" entry written by getPastList and
                                    // the unsuffixed entry written by getClassesByNetOld.
                                    DesClassListStore.setDESData(AppContextHolder5.context(), content, "_work");
                                    AiClassFrameHelper.getInstance().setWorkLists(classListBeans);
                                    // The no-argument setClassLists follows every change to the
                                    // work or past list in this file, so the helper's combined
                                    // state is refreshed after the new work list is set.
                                    AiClassFrameHelper.getInstance().setClassLists();
                                }
                                //刷新页面
                                mvpModelCallbacks.successCallBack(classListBeans, R.id.excellent_class_rl_root_mK, false);
                            } else {
                                // An empty processed list clears the cached work list, so a stale
                                // list from an earlier call is not left in memory.
                                AiClassFrameHelper.getInstance().setWorkLists(null);
                                AiClassFrameHelper.getInstance().setClassLists();
                                mvpModelCallbacks.noDataCallBack(R.id.excellent_class_rl_root_mK, false);
                            }
                        } else {
                            // A null response or an empty raw list clears the work list and
                            // reports no data, instead of an error.
                            AiClassFrameHelper.getInstance().setWorkLists(null);
                            AiClassFrameHelper.getInstance().setClassLists();
                            mvpModelCallbacks.noDataCallBack(R.id.excellent_class_rl_root_mK, false);
                        }
                    }
                });

    }

    /**
     * Single-argument variant of the class-list request that reports through MVPModelCallbacks and
     * may be given a null callback. It compares against the helper's static class list and stores
     * the JSON with an empty suffix.
     */
    public static void getClassesByNetOld(final MVPModelCallbacks mvpModelCallbacks) {
        ServiceGenerator.getService(AiClassApi.class)
                .getClassList((int) UserInfoHelper.getUserId())
                .compose(RxSchedulers.<ClassListTmpBean>compose())
                .subscribe(new BaseObserver<ClassListTmpBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Every forward to the callback in this method is null-guarded, so it can
                        // be called purely for its cache side effects.
                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onException(baseModel);
                        }
                    }

                    @Override
                    protected void onSuccess(ClassListTmpBean baseTModel) {
                        if (baseTModel != null && CommonUtils2.checkList(baseTModel.getClassList())) {
                            List<ClassListBean> classListBeans = AiClassFrameHelper.getInstance().handleCustomClassList(baseTModel.getClassList());
                            if (CommonUtils2.checkList(classListBeans)) {
                                // The old list here comes from the static
                                // AiClassFrameHelper.getClassList, not from the work or past lists
                                // used by the other two list methods.
                                final List<ClassListBean> oldClassList = AiClassFrameHelper.getClassList();
                                if (!CommonUtils2.checkList(oldClassList) || !oldClassList.equals(classListBeans)) {
                                    //内存缓存
                                    String content = new Gson().toJson(classListBeans);
                                    DesClassListStore.setDESData(AppContextHolder5.context(), content, "");
                                    // The one-argument setClassLists stores this list directly,
                                    // unlike the no-argument form used elsewhere.
                                    AiClassFrameHelper.getInstance().setClassLists(classListBeans);
                                }
                                //刷新页面
                                if (mvpModelCallbacks != null) {
                                    mvpModelCallbacks.onSuccess(classListBeans);
                                }
                                // This return stops the success path from falling through to the
                                // clearing block below. Without it, every successful load would
                                // wipe the list it had just cached.
                                return;
                            }
                        }
                        //刷新缓存
                        AiClassFrameHelper.getInstance().setClassLists(null);
                        // Unlike the newer variant, the failure path also deletes the persisted
                        // data, so a later cold start does not restore a stale list.
                        DesClassListStore.delData(AppContextHolder5.context());
                        //刷新页面
                        if (mvpModelCallbacks != null) {
                            // No data is reported as onSuccess(null), not as an exception, so
                            // callers must handle a null list.
                            mvpModelCallbacks.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * Passes the user id and order number straight through and forwards each outcome unchanged.
     * The callback is dereferenced without a null check, so it must be non-null.
     */
    public static void getMengKeLiveInfo(long userId, String orderNo , final MVPModelCallbacks<MengKeLiveInfo> callback){
        ServiceGenerator.getService(AiClassApi.class)
                .getMengKeLiveInfo(userId,orderNo)
                .compose(RxSchedulers.<MengKeLiveInfo>compose())
                .subscribe(new BaseObserver<MengKeLiveInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only delegates to the base observer and adds no behavior of its own.
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(MengKeLiveInfo mengKeLiveInfo) {
                        callback.onSuccess(mengKeLiveInfo);
                    }

                });
    }

    /**
     * Loads past classes by passing true to the same endpoint that getClassesByNet calls with
     * false. Each branch refreshes the helper's past list before the callback runs.
     */
    public static void getPastList(final MVPModelCallbacks<ClassListTmpBean> callback) {
        ServiceGenerator.getService(AiClassApi.class)
                .getClassList((int) UserInfoHelper.getUserId(),true)
                .compose(RxSchedulers.<ClassListTmpBean>compose())
                .subscribe(new BaseObserver<ClassListTmpBean>() {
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
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(ClassListTmpBean baseTModel) {
                        if (baseTModel != null) {
                            // Starts as an empty list, so a response whose raw list is empty still
                            // reaches the callback with an empty list instead of null.
                            List<ClassListBean> classListBeans = new ArrayList<>();
                            if (CommonUtils2.checkList(baseTModel.getClassList())) {
                                // The processed result replaces the empty default. If the helper
                                // returns an empty list, that result is what the caller later
                                // receives.
                                classListBeans = AiClassFrameHelper.getInstance().handleCustomClassList(baseTModel.getClassList());
                                if (CommonUtils2.checkList(classListBeans)) {
                                    final List<ClassListBean> oldClassList = AiClassFrameHelper.getInstance().getPastLists();
                                    // Same change check as the work list: cache only when nothing
                                    // is held yet or the content differs.
                                    if (!CommonUtils2.checkList(oldClassList) || !oldClassList.equals(classListBeans)) {
                                        //内存缓存
                                        String content = new Gson().toJson(classListBeans);
                                        // Persisted under "_past" so it does not overwrite the
                                        // work-list entry.
                                        DesClassListStore.setDESData(AppContextHolder5.context(), content, "_past");
                                        AiClassFrameHelper.getInstance().setPastLists(classListBeans);
                                        AiClassFrameHelper.getInstance().setClassLists();
                                    }
                                } else {
                                    //刷新缓存
                                    AiClassFrameHelper.getInstance().setPastLists(null);
                                    AiClassFrameHelper.getInstance().setClassLists();
                                }
                            } else {
                                //刷新缓存
                                AiClassFrameHelper.getInstance().setPastLists(null);
                                AiClassFrameHelper.getInstance().setClassLists();
                            }
                            if (callback != null) {
                                // The response object is modified in place, so the caller gets the
                                // processed beans in getClassList rather than the raw server list.
                                baseTModel.setClassList(classListBeans);
                                callback.onSuccess(baseTModel);
                            }
                        } else {
                            //刷新缓存
                            AiClassFrameHelper.getInstance().setPastLists(null);
                            AiClassFrameHelper.getInstance().setClassLists();
                            //刷新页面
                            if (callback != null) {
                                // A null response clears the past cache and reports
                                // onSuccess(null), so callers must treat null as "no past
                                // classes".
                                callback.onSuccess(null);
                            }
                        }
                    }
                });

    }

    /**
     * Fetches payment info for an order. Only a non-empty string other than "0" is forwarded to
     * the callback.
     */
    public static void getPayInfo(String orderNo, final MVPModelCallbacks<String> callback) {
        ServiceGenerator.getService(AiClassApi.class).getPayInfo(orderNo)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onError(e);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                callback.onException(baseModel);
            }

            @Override
            protected void onSuccess(String s) {
                // For an empty string or "0", a centered toast is shown and the callback is not
                // called at all, so a caller waiting on it gets no success, error or exception.
                if (CommonUtils2.checkString(s) && !"0".equals(s)) {
                    callback.onSuccess(s);

                } else {
                    ToastUtils.showCenterMessage("没有带分期支付订单");
                }

            }
        });
    }

    /**
     * Unlike the class-list calls, the user id is passed here without an int cast. The callback
     * must be non-null because all three outcomes dereference it.
     */
    public static void getProUpParam(final MVPModelCallbacks<ProUpParamBean> callback){
        ServiceGenerator.getService(AiClassApi.class)
                .getProUpParam( UserInfoHelper.getUserId())
                .compose(RxSchedulers.<ProUpParamBean>compose())
                .subscribe(new BaseObserver<ProUpParamBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(ProUpParamBean mengKeLiveInfo) {
                        callback.onSuccess(mengKeLiveInfo);
                    }

                });
    }

    /**
     * Only a non-null FeedbackBean reaches the callback. Errors and exceptions stop at the base
     * observer, so the callback is never told about a failure.
     */
    public static void getServiceFeedback(final MVPModelCallbacks<FeedbackBean> callback) {
        ServiceGenerator.getService(AiClassApi.class)
                .getServiceFeedback(UserInfoHelper.getUserId())
                .compose(RxSchedulers.<FeedbackBean>compose())
                .subscribe(new BaseObserver<FeedbackBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(FeedbackBean feedbackBean) {
                        if (feedbackBean != null) {
                            // The callback may be null, in which case the request still runs and
                            // its result is dropped.
                            if (callback != null)
                                callback.onSuccess(feedbackBean);
                        }
                    }
                });
    }

    /**
     * 获取学生名称的接口,还有部分返回逻辑
     * @param mvpModelCallbacks
     */
    public static void getStudentName(final MVPModelCallbacks mvpModelCallbacks) {
        // Requests roll-card info for the current user, updates the helper from it, then returns
        // it to the caller wrapped as a SchoolInfoBean.
        ServiceGenerator.getService(AiClassApi.class)
                .getStudentName(UserInfoHelper.getUserId())
                .compose(RxSchedulers.<RollCardInfoEntity>compose())
                .subscribe(new BaseObserver<RollCardInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This raw-typed callback is used without a null check, so passing null
                        // throws when a result arrives.
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(RollCardInfoEntity rollCardInfoEntity) {
                        // The helper is updated before the callback runs, so code triggered by the
                        // callback already sees the new user data.
                        AiClassFrameHelper.getInstance().updateUseByRollCardInfo(rollCardInfoEntity);
                        mvpModelCallbacks.onSuccess(new SchoolInfoBean(rollCardInfoEntity));
                    }
                });
    }

    /**
     * Sends a statistics record through the separate AI service. The request body is built by
     * AiMockStatistic.setData from the given entity, and a null callback is allowed.
     */
    public static void mockAIStatistic(AIMockStatisticRequestEntity aiMockStatistic, final MVPModelCallbacks<String> mvpModelCallbacks) {
        ServiceGenerator.getAIService(AiClassApi.class)
                .mockAiStatistic(AiMockStatistic.setData(aiMockStatistic))
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onException(baseModel);
                        }
                    }

                    @Override
                    protected void onSuccess(String s) {
                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onSuccess(s);
                        }
                    }
                });
    }

    /**
     * Remind-status values, "0" for open and "1" for close. The fields are public and not final,
     * so any code can reassign them.
     */
    public static String WECHAT_REMIND_STATUS_OPEN = "0";

    public static String WECHAT_REMIND_STATUS_CLOSE = "1";

    /**
     * Starts a two-step push. It fetches an access token for ConfigFacade.getAppType() from the
     * service returned by getAlwaysReleaseService, then hands a non-empty token to
     * pushWeChatTemplate. The callbacks must be non-null. The optional CompositeDisposable
     * collects the subscriptions of both steps, so clearing it cancels whichever step is in
     * flight.
     */
    public static void pushWeChatMessage(final PushTemplate pushTemplate, final MVPModelCallbacks<OpenWeChatPushTemplateResult> callbacks, @Nullable final CompositeDisposable mDisposable) {
        ServiceGenerator.getAlwaysReleaseService(AiClassApi.class)
                .getAccessToken(ConfigFacade.getAppType())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mDisposable != null) {
                            // The first request is tracked as soon as it subscribes, so the caller
                            // can cancel it before the token arrives.
                            mDisposable.add(disposable);
                        }
                    }

                    @Override
                    protected void onSuccess(String accessToken) {
                        if (CommonUtils2.checkString(accessToken)) {
                            // The token, template, callbacks and disposable container are all
                            // passed on, so the second request reports to the same callbacks and
                            // is tracked in the same container.
                            pushWeChatTemplate(accessToken, pushTemplate, callbacks, mDisposable);
                        } else {
                            // An empty token is reported as onException(null), so the callbacks'
                            // exception handler must accept a null model.
                            callbacks.onException(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }

    /**
     * Posts the template through the WeChat API service using plain Consumers rather than
     * BaseObserver, so no BaseModel exception handling runs here. Every failure, including a
     * non-success response the transformer turns into an error, arrives at onError. The Disposable
     * returned by subscribe is not kept; the subscription is tracked through the fourth argument
     * instead, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    private static void pushWeChatTemplate(String accessToken, PushTemplate pushTemplate, final MVPModelCallbacks<OpenWeChatPushTemplateResult> callbacks, @Nullable final CompositeDisposable mDisposable) {
        ServiceGenerator.getWeChatApiService(AiClassApi.class)
                .pushTemplate(accessToken, pushTemplate)
                .compose(pay.clientZfb.net.RxSchedulers.<OpenWeChatPushTemplateResult>compose())
                .subscribe(new Consumer<OpenWeChatPushTemplateResult>() {
                    @Override
                    public void accept(OpenWeChatPushTemplateResult openWeChatPushTemplateResult) throws Exception {
                        // The push result is forwarded as received, without any check of its
                        // fields.
                        callbacks.onSuccess(openWeChatPushTemplateResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callbacks.onError(throwable);
                    }
                }, new Action() {
                    // The completion action is empty because the single result has already been
                    // delivered through the success consumer.
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is added to the caller's container on subscribe,
                        // matching what the token step does, so one clear cancels the whole chain.
                        if (mDisposable != null) {
                            mDisposable.add(disposable);
                        }
                    }
                });
    }

    /**
     * type 服务类型
     * resultType  评论结果
     * evaluateType 评价类型
     * evaluateContent 评价内容
     */
    public static void saveServiceEvaluate(int type, int resultType, int evaluateType, String evaluateContent) {
        // Fire-and-forget save of a service evaluation for the current user, sending the four
        // values in the order given. No callback exists, and the Boolean result is discarded.
        ServiceGenerator.getService(AiClassApi.class)
                .saveServiceEvaluate(UserInfoHelper.getUserId(),type,resultType , evaluateType , evaluateContent)
                .compose(RxSchedulers.<Boolean>compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures only reach the base observer's handling, so the caller never
                        // learns whether the evaluation was saved.
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Delegates only; the subscription is not stored anywhere, so it cannot be
                        // cancelled from here.
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(Boolean aBoolean) {

                    }
                });
    }
}
