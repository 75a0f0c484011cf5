/*
 * Requests question data from the forum base URL and passes each result to a callback supplied by
 * the caller. Each of the three methods builds a LivingRestApi service against ApiUrls.apiBBSURL()
 * and issues one request. It then applies the shared RxSchedulers transformer and subscribes a
 * BaseObserver. That observer forwards whatever it receives in onError, onException or onSuccess
 * to the matching method of the caller's MVPModelCallbacks. The methods return nothing, so the
 * outcome reaches the caller only through the callback.
 */
package duia.living.sdk.core.presenter;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.living.sdk.core.model.GbbsChildsEntity;
import duia.living.sdk.core.model.IQuestionModel;
import duia.living.sdk.core.model.LivingQuestionEntity;
import duia.living.sdk.core.model.SameQuestionEntity;
import duia.living.sdk.core.net.LivingRestApi;

import java.util.List;

import unnamed.ApiUrls;

/**
 * Holds no fields, so one instance can serve any number of overlapping requests, each reporting to
 * its own callback.
 */
public class QuestionPresenter implements IQuestionModel {
    /**
     * Sends key, currentQuestionId and questionId unchanged and in that order to getSameQuestion,
     * and hands the SameQuestionEntity body to the callback.
     */
    @Override
    public void bbsSameQuestion(String key, long currentQuestionId, long questionId, final MVPModelCallbacks<SameQuestionEntity> mMVPModelCallbacks) {
        ServiceGenerator.getCustomService(ApiUrls.apiBBSURL(),LivingRestApi.class)
                .getSameQuestion(key,currentQuestionId,questionId)
                .compose(RxSchedulers.<SameQuestionEntity>compose())
                .subscribe(new BaseObserver<SameQuestionEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs before the caller's callback, so any shared
                        // error handling in BaseObserver happens first.
                        super.onError(e);
                        mMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mMVPModelCallbacks.onException(model);
                    }

                    @Override
                    protected void onSuccess(SameQuestionEntity entity) {
                        mMVPModelCallbacks.onSuccess(entity);
                    }
                });
    }

    /**
     * pageIndex is forwarded as-is with no bounds check or offset, so the caller decides which
     * number is the first page. The callback receives the list from onSuccess without any
     * filtering.
     */
    @Override
    public void getGbbsChilds(long gbbsOldId, long questionId, int pageIndex, final MVPModelCallbacks<List<GbbsChildsEntity>> mMVPModelCallbacks) {
        ServiceGenerator.getCustomService(ApiUrls.apiBBSURL(),LivingRestApi.class)
                       .getGbbsChilds(gbbsOldId,questionId,pageIndex)
                       .compose(RxSchedulers.<List<GbbsChildsEntity>>compose())
                       .subscribe(new BaseObserver<List<GbbsChildsEntity>>() {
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
                        protected void onSuccess(List<GbbsChildsEntity> list) {
                            mMVPModelCallbacks.onSuccess(list);
                        }
                    });
    }


    /**
     * The callback parameter is final because the anonymous observer captures it. The method is
     * exposed as getQuestionPosts but calls the endpoint getQuestionList, and all six arguments
     * keep their order.
     */
    @Override
    public void getQuestionPosts(long entityId, long studentId,long courseId,long questionId, long botId, int modeType, final MVPModelCallbacks<List<LivingQuestionEntity>> mvpModelCallbacks) {
        ServiceGenerator.getCustomService(ApiUrls.apiBBSURL(),LivingRestApi.class)
                .getQuestionList(entityId, studentId,courseId,questionId,botId, modeType)
                .compose(RxSchedulers.<List<LivingQuestionEntity>>compose())
                .subscribe(new BaseObserver<List<LivingQuestionEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mvpModelCallbacks.onException(model);
                    }

                    @Override
                    protected void onSuccess(List<LivingQuestionEntity> list) {
                        mvpModelCallbacks.onSuccess(list);
                    }
                });
    }
}
