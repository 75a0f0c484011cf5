/*
 * Implements the course home model. Each method issues one request, either through the AiClassApi
 * service or, for forum and notice calls, through a custom service built on ApiUrls.apiBBSURL(),
 * or it runs one local database query. It reports the outcome to an MVPModelCallbacks. Network
 * results pass through RxSchedulers.compose() and a BaseObserver, whose success, error and
 * exception hooks forward to the callback after the base handling runs. Most requests add their
 * subscription to one shared CompositeDisposable, which destroy() disposes, so a presenter calls
 * destroy once its view is gone.
 */
package com.evdanix.ai_class.ui_new.course_home.model;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.ClassBBSInfoBean;
import com.evdanix.ai_class.entity.ClassLittleInfo;
import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.ExtensionEntranceBean;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

import unnamed.DaoManager;
import unnamed.CommonUtils2;
import unnamed.ApiUrls;
import unnamed.UserInfoHelper;

public class CourseHomeModelImpl implements CourseHomeContract.IModel {

    /**
     * Shared by every request method that overrides onSubscribe or registers in it; it collects
     * their subscriptions so destroy can cancel them together.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void closeClass(long userId, long skuId, long classId, long courseId, final MVPModelCallbacks<String> callback) {
        // The four ids are passed to the API in the order received, and success delivers the
        // server's String payload unchanged.
        ServiceGenerator.getService(AiClassApi.class)
                .closeClass(userId, skuId, classId, courseId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the BaseObserver's own error handling
                        // completes before the callback sees the error; the same order is used in
                        // every observer below.
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // Unlike onSuccess, which gets only the unwrapped data, this hook hands
                        // the callback the whole BaseModel so it can read what the response
                        // carried.
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the disposable here lets destroy() cancel the request while
                        // it is in flight. Once cancelled, none of the callback methods are
                        // called.
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void destroy() {
        // dispose cancels every registered request. Afterwards the composite stays disposed, so
        // any subscription added later is disposed as soon as it is added and that request never
        // reports back. A model instance should therefore not be reused after destroy.
        mDisposable.dispose();
        mDisposable.clear();
    }

    @Override
    public void getClassBBS(long classId, int pageNum, int pageSize, final MVPModelCallbacks<ClassBBSInfoBean> callback) {
        // Goes to the forum base URL from ApiUrls.apiBBSURL() rather than the default service;
        // classId, pageNum and pageSize are forwarded as given.
        ServiceGenerator.getCustomService(ApiUrls.apiBBSURL(), AiClassApi.class).getClassBBS(classId, pageNum, pageSize).
                compose(RxSchedulers.compose()).subscribe(new BaseObserver<ClassBBSInfoBean>() {
            @Override
            protected void onSuccess(ClassBBSInfoBean classBBSInfoBean) {
                callback.onSuccess(classBBSInfoBean);
            }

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
                mDisposable.add(d);
            }
        });
    }

    @Override
    public void getClassLittleInfo(long classId, final MVPModelCallbacks<ClassLittleInfo> callback) {
        // Single-argument lookup by class id; the callback must be non-null, since its hooks are
        // called without a check.
        ServiceGenerator.getService(AiClassApi.class).getClassLittleInfo(classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassLittleInfo>() {
                    @Override
                    protected void onSuccess(ClassLittleInfo classLittleInfo) {
                        callback.onSuccess(classLittleInfo);
                    }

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
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getClassServiceAndStatus(long classId, long userId, long skuId, long skuType, final MVPModelCallbacks<ClassServiceAndStatusBean> callback) {
        // The four arguments keep their received order. Every hook null-checks the callback, so
        // the request may be fired without a listener, and its result is then dropped.
        ServiceGenerator.getService(AiClassApi.class).getStudentServiceAndStatus(classId, userId, skuId,skuType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassServiceAndStatusBean>() {
                    @Override
                    protected void onSuccess(ClassServiceAndStatusBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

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
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getClassShortInfo(int skuType, long userId, long classId, final MVPModelCallbacks<ClassShortInfo> callback) {
        // skuType is an int here and comes first, ahead of userId and classId. The callback must
        // be non-null.
        ServiceGenerator.getService(AiClassApi.class).getClassShortInfo(skuType, userId, classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassShortInfo>() {
                    @Override
                    protected void onSuccess(ClassShortInfo classShortInfo) {
                        callback.onSuccess(classShortInfo);
                    }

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
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    @Deprecated
    public void getPageData(final long classId, final long userId, final long courseId, final long skuType, final long skuId) {
        // Both requests are only built here. They start when zip subscribes to them, and zip waits
        // for one item from each before calling the combiner.
        Observable<BaseModel<MockExamPackBean>> observable1 = ServiceGenerator.getService(AiClassApi.class).
                getMockExaminations(classId, courseId, skuType)
                .compose(RxSchedulers.compose());
        Observable<BaseModel<ClassServiceAndStatusBean>> observable2 = ServiceGenerator.getService(AiClassApi.class)
                .getStudentServiceAndStatus(userId, classId, skuId,courseId)
                .compose(RxSchedulers.compose());
        // The combiner returns a placeholder and the subscribe() call has no observer, so nothing
        // is delivered to a caller.
        Observable.zip(observable1, observable2, new BiFunction< BaseModel<MockExamPackBean>,BaseModel<ClassServiceAndStatusBean>, Object>() {
            @Override
            public Object apply(BaseModel<MockExamPackBean> mockExamPackBeanBaseModel, BaseModel<ClassServiceAndStatusBean> classServiceAndStatusBeanBaseModel) throws Exception {
                return new Object();
            }
        }).subscribe();
    }

    @Override
    public void getTextDownBean(final long classId, final long mockId, final int type, final MVPModelCallbacks<TextDownBean> callback) {
        // Reads the local download record on the scheduler supplied by RxSchedulers.compose
        // instead of the calling thread. A found record is delivered through onNext, a missing one
        // through onComplete.
        Observable.create(new ObservableOnSubscribe<TextDownBean>() {
            @Override
            public void subscribe(ObservableEmitter<TextDownBean> emitter) throws Exception {
                TextDownBean bean = getDownInfoKejian(classId,mockId,type);
                // A null result is not emitted, because RxJava 2 rejects null items; onComplete on
                // its own then signals that no record exists.
                if (bean != null) {
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            }}).compose(pay.clientZfb.net.RxSchedulers.<TextDownBean>compose())
                .subscribe(new Observer<TextDownBean>() {
                    // Per-subscription flag that records whether onNext ran, so onComplete can
                    // tell a found record from a missing one.
                    private boolean received;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This is a plain Observer rather than a BaseObserver, so only the
                        // disposable is registered here, with no base handling.
                        mDisposable.add(d);
                    }
                    @Override
                    public void onNext(TextDownBean entity) {
                        received = true;
                        callback.onSuccess(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (!received) {
                            // For example, with no matching row the emitter sends only onComplete,
                            // received is still false, and the caller gets onSuccess(null) exactly
                            // once. With a match, it gets the record once and nothing more.
                            callback.onSuccess(null);
                        }
                    }
                });
    }


    @Override
    public void getFamousDialogue(long userId, int classId, long userInfo, final MVPModelCallbacks<TeacherDialogueBean> callback) {
        // userId, classId and userInfo are forwarded in that order. A null callback is tolerated,
        // because each hook checks it.
        ServiceGenerator.getService(AiClassApi.class).getFamousDialogue(userId, classId, userInfo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TeacherDialogueBean>() {
                    @Override
                    protected void onSuccess(TeacherDialogueBean teacherDialogueBean) {
                        if (callback != null) {
                            callback.onSuccess(teacherDialogueBean);
                        }
                    }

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
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getMockList(final long classId, long typeId, long skuId, final MVPModelCallbacks<MockExamPackBean> callback) {
        // classId, typeId and skuId go to getMockExaminations in that order. A null callback is
        // tolerated.
        ServiceGenerator.getService(AiClassApi.class).getMockExaminations(classId, typeId, skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MockExamPackBean>() {
                    @Override
                    protected void onSuccess(MockExamPackBean mockExamPackBean) {
                        if (callback != null) {
                            callback.onSuccess(mockExamPackBean);
                        }
                    }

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
                        mDisposable.add(d);
                    }
                });
    }
    @Override
    public void saveUserSubscribe(long id, int type, long userId, final MVPModelCallbacks<String> callback) {
        // The fourth request argument is always the literal "DFT"; only id, type and userId vary
        // between calls.
        ServiceGenerator.getService(AiClassApi.class).saveUserSubscribe(id, type, userId,"DFT")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }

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
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getExtensionEntrance(int deviceType, long userId, final MVPModelCallbacks<ExtensionEntranceBean> callback) {
        // Unlike several other methods here, no hook checks the callback for null, so callers must
        // pass one.
        ServiceGenerator.getService(AiClassApi.class).getExtensionEntrance(deviceType, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ExtensionEntranceBean>() {
                    @Override
                    protected void onSuccess(ExtensionEntranceBean extensionEntranceBean) {
                        callback.onSuccess(extensionEntranceBean);
                    }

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
                        mDisposable.add(d);
                    }
                });
    }


    /**
     * Runs synchronously on the calling thread. It matches rows on all three of course id, class
     * id and download type, and returns the first match or null. The second parameter is compared
     * with the CourseId column, and getTextDownBean passes its mockId into it.
     */
    public TextDownBean getDownInfoKejian(long  classId, long courseId, int downType) {
        List<TextDownBean> list = DaoManager.getInstance().getDaoSession().getTextDownBeanDao().queryBuilder()
                .where(TextDownBeanDao.Properties.CourseId.eq(courseId),
                        TextDownBeanDao.Properties.ClassId.eq(classId),
                        TextDownBeanDao.Properties.DownType.eq(downType))
                .build().list();
        // With several matching rows the first one returned by the query wins; the query sets no
        // ordering.
        if (CommonUtils2.checkList(list)) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public void getNewInsurance(long classId, final MVPModelCallbacks<InsuranceBean> callbacks) {
        // The student id is read from UserInfoHelper at call time, not taken from a parameter.
        // This observer does not override onSubscribe, so its subscription is not added to
        // mDisposable and destroy() does not cancel it.
        ServiceGenerator.getService(AiClassApi.class).getNewInsurance(classId, UserInfoHelper.getStudentId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<InsuranceBean>() {
                    @Override
                    protected void onSuccess(InsuranceBean s) {
                        if (callbacks != null) {
                            callbacks.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null) {
                            callbacks.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callbacks != null) {
                            callbacks.onException(baseModel);
                        }
                    }
                });

    }

    @Override
    public void getNewNotice(int classId, int type, int pageNum, int pageSize, final MVPModelCallbacks callbacks) {
        // The callback is raw-typed and receives a NoticeBean on success. As with getNewInsurance,
        // the subscription is not added to mDisposable, and the callback must be non-null.
        ServiceGenerator.getCustomService(ApiUrls.apiBBSURL(), AiClassApi.class)
                .getNewNotice(classId, type, pageNum, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<NoticeBean>() {
                    @Override
                    protected void onSuccess(NoticeBean s) {
                        callbacks.onSuccess(s);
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

    @Override
    public void saveNotice(int classId, int type, int pageNum, int pageSize, final MVPModelCallbacks callbacks) {

        // Sends the same four fields as getNewNotice, but to the forum service's saveNotice
        // endpoint, and success delivers a String. The subscription is not tracked by mDisposable.
        ServiceGenerator.getCustomService(ApiUrls.apiBBSURL(), AiClassApi.class)
                .saveNotice(classId, type, pageNum, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callbacks.onSuccess(s);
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

}
