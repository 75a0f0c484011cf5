/*
 * Issues the exam requests of the living SDK. Each method builds a Retrofit service for a base
 * URL, applies the RxSchedulers transformer and subscribes an anonymous observer. That observer
 * lets the base class log, then forwards success, status-error and transport-error outcomes to the
 * caller's callbacks. getQuizzes uses the tool_core BaseObserver with MVPModelCallbacks at
 * apiketangURL. The paper, report and submit calls use BaseACEObserver with MVPACEModelCallbacks
 * against getLivingQBankCustomService at apiTikuURL. No state is kept between calls.
 */
package duia.living.sdk.core.presenter;

import duia.living.sdk.core.helper.common.DevelopHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodHelper;
import duia.living.sdk.core.model.IClassExaminationModel;
import duia.living.sdk.core.model.LivingPaper;
import duia.living.sdk.core.model.LivingSubmitAnswer;
import duia.living.sdk.core.model.LivingTitleGroup;
import duia.living.sdk.core.model.QuizzesEntity;
import com.evdanix.qbankbase.bean.TitlesReport;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import duia.living.sdk.core.net.LivingRestApi;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import duia.living.sdk.core.net.RxSchedulers;
import duia.living.sdk.core.net.ServiceGenerator;
import duia.living.sdk.core.net.anytimeclassroomexamination.BaseACEModel;
import duia.living.sdk.core.net.anytimeclassroomexamination.BaseACEObserver;
import duia.living.sdk.core.net.anytimeclassroomexamination.MVPACEModelCallbacks;
import duia.living.sdk.core.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:考试相关请求
 */

public class AnyTimeClassRoomExaminationPresenter implements IClassExaminationModel {

    /**
     * 获取测验数据
     */
    @Override
    public void getQuizzes(int chapterId, int type, int page, int size, final MVPModelCallbacks<QuizzesEntity> mvpModelCallbacks) {
        // Unlike the other methods, this one goes through getCustomService at apiketangURL; page
        // and size are passed straight through for paging.
        ServiceGenerator.getCustomService(DevelopHelper.apiketangURL(),
                LivingRestApi.class)
                .getQuizzes(chapterId, type, page,size)
                .compose(RxSchedulers.<QuizzesEntity>compose())
                .subscribe(new BaseObserver<QuizzesEntity>() {
                    @Override
                    protected void onSuccess(QuizzesEntity model) {
                        mvpModelCallbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so the base observer logs before the caller hears of
                        // the failure; every override below keeps the same order.
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        // BaseModel here is the tool_core type, not BaseACEModel, so callers of
                        // getQuizzes receive a different error shape than callers of the other
                        // methods.
                        super.onException(exception);
                        mvpModelCallbacks.onException(exception);
                    }
                });
    }


    /**
     * 请求整套试卷
     * @param examNo             String 随堂考对应的examnNo
     * @param typeSDK            int sdk对应的类型
     * @param mMVPModelCallbacks 回调接口
     */
    public void getQuestionList(final String examNo, final int typeSDK, final MVPACEModelCallbacks<LivingPaper<LivingTitleGroup>> mMVPModelCallbacks) {
        // The type string is a prefix plus typeSDK. If actionConfig contains 4, the prefix is O_
        // regardless of other flags; otherwise the prefix depends only on 65536, which picks M_
        // over C_. Example: typeSDK 2 with 65536 set but not 4 gives M_2; with neither set it
        // gives C_2.
        String type = "";
        // 根据actionConfig的标志位决定试卷类型前缀
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig,
                4)) {
            type = "O_" + typeSDK;
        } else if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig,
                16384)) {
            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig,
                    65536)) {
                type = "M_" + typeSDK;
            } else {
                type = "C_" + typeSDK;
            }
        } else {
            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig,
                    65536)) {
                type = "M_" + typeSDK;
            } else {
                type = "C_" + typeSDK;
            }
        }
        Map<String, Object> params = new HashMap<>();
        // The request map uses the short keys a for the exam number and b for the paper type built
        // above.
        params.put("a", examNo);
        params.put("b", type);
        // A fresh system timestamp, converted to a string, is passed as the first argument of
        // getQuestionList on every call.
        ServiceGenerator.getLivingQBankCustomService(DevelopHelper.apiTikuURL(), LivingRestApi.class)
                .getQuestionList(ToolUtils.getSystemTimeStamp() + "", params)
                .compose(RxSchedulers.<LivingPaper<LivingTitleGroup>>compose())
                .subscribe(new BaseACEObserver<LivingPaper<LivingTitleGroup>>() {
                    // Errors thrown by the caller's onSuccess are caught and logged inside
                    // BaseACEObserver.onNext, so they do not turn into onError.
                    @Override
                    protected void onSuccess(LivingPaper<LivingTitleGroup> model) {
                        mMVPModelCallbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseACEModel response) {
                        super.onException(response);
                        mMVPModelCallbacks.onException(response);
                    }
                });
    }

    /**
     * 请求report报告
     */
    public void getreport(int examNo, String customerId, final int type , long id ,final MVPACEModelCallbacks<TitlesReport> mMVPModelCallbacks) {
        // examNo, customerId, type and id go to getreport unchanged; a non-200 status reaches the
        // caller as onException with the raw BaseACEModel.
        ServiceGenerator.getLivingQBankCustomService(DevelopHelper.apiTikuURL(), LivingRestApi.class)
                .getreport(examNo, customerId,type,id)
                .compose(RxSchedulers.<TitlesReport>compose())
                .subscribe(new BaseACEObserver<TitlesReport>() {
                    @Override
                    protected void onSuccess(TitlesReport model) {
                        mMVPModelCallbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseACEModel response) {
                        super.onException(response);
                        mMVPModelCallbacks.onException(response);
                    }
                });
    }


    /**
     * @param   submitAnswer   提交试卷数据
     */
    public void submitAnswer(LivingSubmitAnswer submitAnswer , final MVPACEModelCallbacks<LivingPaper<LivingTitleGroup>> mMVPModelCallbacks) {
        // The whole LivingSubmitAnswer object goes to submitsnouser, and the reply is parsed as
        // the same LivingPaper type that getQuestionList returns.
        ServiceGenerator.getLivingQBankCustomService(DevelopHelper.apiTikuURL(), LivingRestApi.class)
                .submitsnouser(submitAnswer)
                .compose(RxSchedulers.<LivingPaper<LivingTitleGroup>>compose())
                .subscribe(new BaseACEObserver<LivingPaper<LivingTitleGroup>>() {
                    @Override
                    protected void onSuccess(LivingPaper<LivingTitleGroup> model) {
                        mMVPModelCallbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseACEModel response) {
                        super.onException(response);
                        mMVPModelCallbacks.onException(response);
                    }
                });
    }

}
