/*
 * Wraps three recruit requests and one student-info update as Rx calls whose outcomes are
 * forwarded to a callback supplied by the caller. Each method builds a Retrofit service through
 * ServiceGenerator, applies RxSchedulers.compose() and subscribes a BaseObserver. checkSendResume
 * and getResumeIdByUserId use ApiUrls.apiURL(), resumeSend uses ApiUrls.apiRecruitURL(), and
 * saveDate uses the default service. The model keeps no state between calls. A caller sending a
 * resume can take the id delivered by getResumeIdByUserId and pass it as resumeId to resumeSend.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.module_frame.ai_class.SchoolInfoBean;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.ResumeIdListEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

public class ResumeModel {

    /**
     * 求职是否可以投简历
     */
    public void  checkSendResume(long userId, final MVPModelCallbacks callback) {

        // The CheckSendResume entity is passed to the callback unchanged; deciding whether sending
        // is allowed is left to the caller.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class).checkSendResume(userId).compose(RxSchedulers.compose()).subscribe(new BaseObserver<CheckSendResume>() {
            @Override
            protected void onSuccess(CheckSendResume checkSendResume) {
                callback.onSuccess(checkSendResume);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adds nothing beyond BaseObserver; kept only so the subscription goes through the
                // base handling.
                super.onSubscribe(d);
            }
            //http错误
            @Override
            public void onError(Throwable e) {
                // super runs first so BaseObserver's own error handling happens before the caller
                // is told.
                super.onError(e);
                callback.onError(e);

            }

            @Override
            protected void onException(BaseModel baseModel) {
                // onException receives a BaseModel from BaseObserver and forwards it untouched,
                // separate from transport errors in onError.
                super.onException(baseModel);
                callback.onException(baseModel);
            }


        });
    }

    public void getResumeIdByUserId(long userId,final MVPModelCallbacks callback){
        // Same observer pattern as checkSendResume, but success delivers a single id rather than
        // the whole entity.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(),RestRecruitApi.class)
                .getResumeIdByUserId(userId).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeIdListEntity>(){
                    @Override
                    protected void onSuccess(ResumeIdListEntity resumeIdListEntity) {
                        // Only the first resume id is delivered. With an empty list the caller
                        // is told through onError.
                        if (CommonUtils2.checkList(resumeIdListEntity.getResumes())){//默认给第一个id
                            callback.onSuccess(resumeIdListEntity.getResumes().get(0));
                        } else {
                            // Using onError here means the caller needs no extra branch for an
                            // empty list, but it cannot tell this case from a network failure.
                            callback.onError(new IllegalStateException("resume id list is empty"));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                    //http错误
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

                });
    }

    /**
     * 投递简历
     */
    public void resumeSend(long userId, long jobId,long resumeId, final MVPModelCallbacks callback) {
        //注意这个接口地址 和 ApiUrls.apiURL() 不同
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                .resumeSend(userId, jobId, resumeId).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    //http错误
                    @Override
                    public void onError(Throwable e) {
                        // resumeSend has no onSubscribe override and relies on BaseObserver's
                        // default.
                        super.onError(e);
                        callback.onError(e);

                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // Forwarded as-is, like the other methods, so callers handle these
                        // exceptions the same way for every request.
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(String string) {
                        // The raw String from the server is delivered; nothing here parses it.
                        callback.onSuccess(string);
                    }
                });


    }

    /**
     * 保存学籍信息：结果交给 callback（成功为 successCallBack，请求失败为 noNetCallBack）
     */
    public void saveDate(SchoolInfoBean bean, final ClassListCallback<String> callback) {
        // The user id comes from UserInfoHelper rather than from the bean; the bean only supplies
        // the record and school fields.
        ServiceGenerator.getService(AiClassApi.class)
                .updateStudentInfo(bean.getId(), bean.getSid(), (int) UserInfoHelper.getUserId(), bean.getName(),
                        bean.getLevel(), bean.getLevelId(), bean.getRecommendWork())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // The 0 and false are passed as fixed values on every success.
                        callback.successCallBack(data, 0, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error and a BaseObserver exception both reach noNetCallBack
                        // with the same arguments, so the caller sees one failure path.
                        callback.noNetCallBack(0, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.noNetCallBack(0, false);
                    }
                });
    }
}
