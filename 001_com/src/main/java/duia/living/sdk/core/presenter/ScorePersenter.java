/*
 * Sends class-course grade requests to the ApiUrls.apiketangURL() base URL. One method reads the
 * grades for a class and course, and the other submits a score. Both create a LivingRestApi
 * service on each call, apply the shared RxSchedulers transformer and subscribe a BaseObserver. In
 * onError and onException the superclass handler runs first, then the call is forwarded to the
 * caller's MVPModelCallbacks. The class holds no state, so the two calls have no required order.
 */
package duia.living.sdk.core.presenter;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.living.sdk.core.model.IScoreModel;
import duia.living.sdk.core.model.LivingScoreResultEntity;
import duia.living.sdk.core.net.LivingRestApi;

import java.util.List;

import unnamed.ApiUrls;

public class ScorePersenter implements IScoreModel {

    /**
     * classId and courseId go straight to getClassCourseGrade, and the grade list from onSuccess
     * reaches the callback unchanged.
     */
    public void getTeachScore(int classId, int courseId, final MVPModelCallbacks<List<LivingScoreResultEntity>> mMVPModelCallbacks){
        ServiceGenerator.getCustomService(ApiUrls.apiketangURL(), LivingRestApi.class)
                .getClassCourseGrade(classId,courseId)
                .compose(RxSchedulers.<List<LivingScoreResultEntity>>compose())
                .subscribe(new BaseObserver<List<LivingScoreResultEntity>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mMVPModelCallbacks.onException(model);
                    }

                    @Override
                    protected void onSuccess(List<LivingScoreResultEntity> list) {
                        mMVPModelCallbacks.onSuccess(list);
                    }
                });
    }

    /**
     * All eight arguments are passed by position to classCourseGrade in the order of this
     * signature. Reordering them here therefore has to be matched in LivingRestApi, or values land
     * in the wrong request fields. The String body from onSuccess is handed to the callback as
     * received.
     */
    @Override
    public void teacherScore(int currentClassId, int courseId, int gradeType, int studentId, int scoreGrade, int mDataType, String scoreRemark, String weekNo, final MVPModelCallbacks<String> mMVPModelCallbacks) {
        ServiceGenerator.getCustomService(ApiUrls.apiketangURL(), LivingRestApi.class)
                .classCourseGrade(currentClassId,
                        courseId,
                        gradeType,
                        studentId,
                        scoreGrade,
                        mDataType,
                        scoreRemark,
                        weekNo)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then the error goes to the caller's
                        // callback.
                        super.onError(e);
                        mMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mMVPModelCallbacks.onException(model);
                    }

                    @Override
                    protected void onSuccess(String result) {
                        mMVPModelCallbacks.onSuccess(result);
                    }

                });
    }
}
