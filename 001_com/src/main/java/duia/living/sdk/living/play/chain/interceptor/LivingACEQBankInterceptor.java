/*
 * Loads the in-class quiz for the current lesson and its quiz settings, reading and writing the
 * shared LVDataTransfer singleton. intercept lets the chain go on first, then starts two
 * independent requests. One resolves a paper id and fetches its question list; the other fetches
 * the quiz configuration. Both run asynchronously through RxSchedulers, so later interceptors do
 * not wait for them. Results land in the data bean, and only the question-list outcome is
 * reported, through a callback that may be null.
 */
package duia.living.sdk.living.play.chain.interceptor;

import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.tool_core.net.BaseObserver;
import duia.living.sdk.core.helper.common.ApplicationsHelper;
import duia.living.sdk.core.helper.common.DevelopHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodHelper;
import duia.living.sdk.core.model.LivingPaper;
import duia.living.sdk.core.model.LivingQuizConfigEntity;
import duia.living.sdk.core.model.LivingTitleGroup;
import duia.living.sdk.core.model.QuizzesEntity;
import duia.living.sdk.core.net.LivingRestApi;
import duia.living.sdk.core.net.RxSchedulers;
import duia.living.sdk.core.net.ServiceGenerator;
import duia.living.sdk.core.net.anytimeclassroomexamination.BaseACEModel;
import duia.living.sdk.core.net.anytimeclassroomexamination.BaseACEObserver;
import duia.living.sdk.core.view.control.living.LivingACEQbankCallback;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils2;

/**
 * 随堂考题目及配置加载
 */
public class LivingACEQBankInterceptor implements DuiaInterceptor {

    /**
     * Receives success, error or exception from the question-list request; it may be null, as
     * every use checks for it.
     */
    LivingACEQbankCallback callback;
    ViewBuilder            viewBuilder;

    public LivingACEQBankInterceptor(ViewBuilder viewBuilder, LivingACEQbankCallback callback) {
        this.callback = callback;
        this.viewBuilder = viewBuilder;
    }

    @Override
    public void intercept(DuiaChain chain, StateMessage stateMessage) {
        // A null message is replaced so the chain always gets an object to proceed with.
        if (stateMessage == null) {
            stateMessage = new StateMessage();
        }
        if (chain != null) {
            // The chain proceeds before any request starts, so the next interceptor runs without
            // waiting for quiz data.
            stateMessage.setState(10);
            stateMessage.setMessage("proceed_回放数据_随堂考数据");
            chain.proceed(stateMessage);
        }
        // The paper-id lookup and question-list load run apart from the config request below, and
        // neither waits on the other.
        PaperId();
        // The config type comes from actionConfig flags, checked in this order: flag 1 gives type
        // 2; flag 16384 gives 3 when 65536 is also set, else 1; 65536 alone gives 3; no flag gives
        // 1. For example, flags 16384 and 65536 together yield type 3. State is always 1.
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 1)) {
            getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 2, 1, (int) LVDataTransfer.getInstance().getLvData().courseId);
        } else if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384)) {
            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)) {
                getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 3, 1, (int) LVDataTransfer.getInstance().getLvData().courseId);
            } else {
                getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 1, 1, (int) LVDataTransfer.getInstance().getLvData().courseId);
            }
        } else if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)) {
            getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 3, 1, (int) LVDataTransfer.getInstance().getLvData().courseId);//SKUID
        } else {
            getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 1, 1, (int) LVDataTransfer.getInstance().getLvData().courseId);//SKUID
        }
    }

    /**
     * paperId
     */
    private void PaperId() {
        // A paper id already held by the data bean is reused, which skips both lookups on later
        // passes.
        if (StringUtils.isEmpty(LVDataTransfer.getInstance().getDataBean().paperId)) {
            // With action 1 the paper id comes from the lesson data itself rather than from the
            // quizzes service.
            if (LVDataTransfer.getInstance().getLvData().containAction(1)) {
                // The question list loads only when the stored paper id is non-empty; it must be a
                // decimal integer or parseInt throws NumberFormatException, and courseId goes
                // through a string, so a value outside int range throws too.
                if (!StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().paperId).equals("")) {
                    questionList(Integer.parseInt(LVDataTransfer.getInstance().getLvData().paperId), Integer.parseInt("" + LVDataTransfer.getInstance().getLvData().courseId));
                    // Cached right after the request starts, so the next pass takes the reuse
                    // branch.
                    LVDataTransfer.getInstance().getDataBean().paperId = LVDataTransfer.getInstance().getLvData().paperId;
                }
            } else {
                // The quizzes lookup type is 2 when action 65536 is set, otherwise 0.
                int type = 0;
                if (LVDataTransfer.getInstance().getLvData().containAction(65536)) {
                    type = 2;
                }
                ServiceGenerator.getCustomService(DevelopHelper.apiketangURL(), LivingRestApi.class)
                        .getQuizzes(type, LVDataTransfer.getInstance().getLvData().classID, (int) LVDataTransfer.getInstance().getLvData().courseId, LVDataTransfer.getInstance().getLvData().id)
                        .compose(RxSchedulers.compose())
                        .subscribe(new BaseObserver<QuizzesEntity>() {
                            @Override
                            protected void onSuccess(QuizzesEntity quizzesEntity) {
                                // A null answer leaves the paper id unset, so no question list is
                                // requested and the callback hears nothing.
                                if (quizzesEntity != null) {
                                    // Stored in both places so PaperId takes the reuse branch next
                                    // time.
                                    LVDataTransfer.getInstance().getLvData().paperId = "" + quizzesEntity.getPaperId();
                                    LVDataTransfer.getInstance().getDataBean().paperId = "" + quizzesEntity.getPaperId();
                                    questionList(quizzesEntity.getPaperId(), LVDataTransfer.getInstance().getLvData().courseId);
                                }
                            }
                        });
            }
        } else {
            // A cached id must also parse as an int; on this path courseId is passed as a long
            // directly.
            questionList(Integer.parseInt(LVDataTransfer.getInstance().getDataBean().paperId), LVDataTransfer.getInstance().getLvData().courseId);
        }
    }


    /**
     * 问题列表
     *
     * @param paperId
     * @param courseId
     */
    private void questionList(int paperId, final long courseId) {
        // Builds the b parameter from a prefix plus the course id: O_ when action 1 is set,
        // otherwise M_ when 65536 is set, else C_. The 16384 branch gives the same result as the
        // final branch. Example: courseId 42 with 16384 and 65536 set gives M_42.
        String b = "";
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 1)) {
            b = "O_" + courseId;
        } else if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384)) {
            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)) {
                b = "M_" + courseId;
            } else {
                b = "C_" + courseId;
            }
        } else {
            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)) {
                b = "M_" + courseId;
            } else {
                b = "C_" + courseId;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("a", paperId);//试卷id
        params.put("b", b);//rete类型
        params.put("d", CommonUtils2.getUniqueID(ApplicationsHelper.context()));//设备唯一标识
        // The current time from SystemTimeHelper is sent as a string ahead of the parameter map.
        ServiceGenerator.getLivingQBankCustomService(DevelopHelper.apiTikuURL(), LivingRestApi.class)
                .getQuestionList(SystemTimeHelper.getInstance().currentTimeMillis() + "", params)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseACEObserver<LivingPaper<LivingTitleGroup>>() {
                    @Override
                    protected void onSuccess(LivingPaper<LivingTitleGroup> questionPaper) {
                        // The paper is saved to the data bean before the callback fires, so the
                        // callback can read it from there.
                        LVDataTransfer.getInstance().getDataBean().questionList = questionPaper;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first, then the callback is told.
                        super.onError(e);
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    protected void onException(BaseACEModel baseACEModel) {
                        super.onException(baseACEModel);
                        if (callback != null) {
                            callback.onException();
                        }
                    }
                });
    }

    /**
     * 获取随堂考的配置
     *
     * @param skuId
     */
    private void getQuizzesConfig(int skuId, final int type, final int state, final int courseId) {
        // The config goes only into the data bean; nothing here notifies the callback.
        ServiceGenerator.getCustomService(DevelopHelper.apiketangURL(), LivingRestApi.class)
                .getQuizzesConfig(skuId, type, state, courseId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<LivingQuizConfigEntity>() {
                    @Override
                    protected void onSuccess(LivingQuizConfigEntity livingQuizConfigEntity) {
                        // A null answer leaves the earlier values as they are.
                        if (livingQuizConfigEntity == null) return;
                        // The three switches are copied as returned, overwriting any earlier
                        // values.
                        LVDataTransfer.getInstance().getDataBean().publicClassSwitch = livingQuizConfigEntity.getPublicClassSwitch();
                        LVDataTransfer.getInstance().getDataBean().systemClassSwitch = livingQuizConfigEntity.getSystemClassSwitch();
                        LVDataTransfer.getInstance().getDataBean().specialClassSwitch = livingQuizConfigEntity.getSpecialClassSwitch();

                        // Only a positive quiz time replaces aceCountTime; zero or a negative
                        // value keeps the earlier countdown.
                        if (livingQuizConfigEntity.getQuizzTime() > 0) {
                            LVDataTransfer.getInstance().getDataBean().aceCountTime = livingQuizConfigEntity.getQuizzTime();
                        }
                    }
                });
    }
}
