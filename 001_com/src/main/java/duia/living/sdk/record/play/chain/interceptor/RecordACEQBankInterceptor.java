/*
 * Loads the in-class quiz data for a recorded replay as one step of an interceptor chain. It
 * passes control down the chain first, then starts two independent asynchronous requests. One
 * resolves a paper id and fetches that paper's question list. The other fetches the quiz
 * configuration and shows or hides the quiz view. Input is read from the LVDataTransfer
 * singleton's lvData, and results are written to its dataBean. The two requests can finish after
 * later interceptors have already run.
 */
package duia.living.sdk.record.play.chain.interceptor;

import android.view.View;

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
import duia.living.sdk.core.view.control.record.RecordACEQbankCallback;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils2;

/**
 * 随堂考题库拦截器
 */
public class RecordACEQBankInterceptor implements DuiaInterceptor {

    /**
     * Supplies the quiz view whose visibility is set when the config response arrives.
     */
    RecordViewBuilder viewBuilder;
    /**
     * Told the outcome of the question-list request; stays null with the one-argument constructor,
     * so every use is null-checked.
     */
    RecordACEQbankCallback callback;

    public RecordACEQBankInterceptor(RecordViewBuilder viewBuilder){
        this.viewBuilder=viewBuilder;
    }

    public RecordACEQBankInterceptor(RecordViewBuilder viewBuilder,RecordACEQbankCallback callback){
        this.callback=callback;
        this.viewBuilder=viewBuilder;
    }

    @Override
    public void intercept(DuiaChain chain, StateMessage stateMessage) {
        // Replaces a missing message so the state can still be set before proceeding.
        if(stateMessage==null){
         stateMessage=new StateMessage();
        }

        // Proceeds before any loading, so the rest of the chain does not wait on these requests.
        // The loading below still runs when chain is null.
        if(chain!=null){
            stateMessage.setState(10);
            stateMessage.setMessage("proceed_回放数据_随堂考数据");
            chain.proceed(stateMessage);
        }

        // Starts the paper and question-list request; it runs in parallel with the config request
        // below.
        PaperId();
        // Picks the course type for the config request. Flag 4 gives 2. Flag 16384 gives 3 when
        // 65536 is also set and 1 otherwise. Flag 65536 alone gives 3, and no flag gives 1. For
        // example, actionConfig with 16384 and 65536 sends type 3. The from argument is always 2.
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 4)) {
            getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 2, 2, (int) LVDataTransfer.getInstance().getLvData().courseId);
        } else if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384)) {
            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)) {
                getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 3, 2, (int) LVDataTransfer.getInstance().getLvData().courseId);//1 系统课。3专业课。2公开课
            } else {
                getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 1, 2, (int) LVDataTransfer.getInstance().getLvData().courseId);
            }
        } else if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)) {
            getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 3, 2, (int) LVDataTransfer.getInstance().getLvData().courseId);
        } else {
            getQuizzesConfig(LVDataTransfer.getInstance().getLvData().skuID, 1, 2, (int) LVDataTransfer.getInstance().getLvData().courseId);
        }
    }

    /**
     * Resolves the paper id by one of three routes. An id already cached in dataBean is reused
     * directly. With flag 4, lvData.paperId is used. Otherwise the id is requested from the
     * server. Integer.parseInt throws on a non-numeric id.
     */
    private void PaperId() {
        if (StringUtils.isEmpty(LVDataTransfer.getInstance().getDataBean().paperId)) {
            // With flag 4 and an empty lvData.paperId, nothing is requested and no paper id is
            // cached.
            if (LVDataTransfer.getInstance().getLvData().containAction(4)) {
                if (!StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().paperId).equals("")) {
                    questionList(Integer.parseInt(LVDataTransfer.getInstance().getLvData().paperId), Integer.parseInt(LVDataTransfer.getInstance().getLvData().courseId+""));
                    // Cached after the request starts, so a later run takes the cached branch at
                    // the bottom.
                    LVDataTransfer.getInstance().getDataBean().paperId = LVDataTransfer.getInstance().getLvData().paperId;
                }
            } else {
                int ketangType = 0;
                // The quiz lookup sends type 2 when flag 65536 is set and 0 otherwise.
                if (LVDataTransfer.getInstance().getLvData().containAction(65536)) ketangType = 2;
                ServiceGenerator.getCustomService(DevelopHelper.apiketangURL(), LivingRestApi.class)
                        .getQuizzes(ketangType,
                                LVDataTransfer.getInstance().getLvData().classID,
                                (int) LVDataTransfer.getInstance().getLvData().courseId,
                                LVDataTransfer.getInstance().getLvData().id
                        )
                        .compose(RxSchedulers.compose())
                        .subscribe(new BaseObserver<QuizzesEntity>() {
                            @Override
                            protected void onSuccess(QuizzesEntity entity) {
                                if (entity != null) {
                                    // Stored as a string so the cached branch can parse it back to
                                    // an int on the next run.
                                    LVDataTransfer.getInstance().getDataBean().paperId = entity.getPaperId() + "";
                                    questionList(entity.getPaperId(), (int)LVDataTransfer.getInstance().getLvData().courseId);
                                }

                            }
                        });
            }
        } else {
            questionList(Integer.parseInt(LVDataTransfer.getInstance().getDataBean().paperId), LVDataTransfer.getInstance().getLvData().courseId);
        }

    }


    /**
     * Builds the request key from the course id. Flag 4 gives "O_", flag 65536 gives "M_", and
     * anything else gives "C_". Both arms of the 16384 test yield the same result. For example,
     * courseId 123 with flag 65536 gives "M_123".
     */
    private void questionList(int paperId, long courseid) {
        String type = "";
        String id = courseid + "";
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 4))
            type = "O_" + id;
        else
            type = LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384) ?
                    LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? "M_" + id : "C_" + id :
                    LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536) ? "M_" + id : "C_" + id;

        Map<String, Object> map = new HashMap<>();
        map.put("a", paperId);//试卷id
        map.put("b", type);//用于区分O_课程id, M_课程id（专业），C_课程id。
        // The device's unique id goes under key "d", alongside the paper id and type key.
        map.put("d", CommonUtils2.getUniqueID(ApplicationsHelper.context()));

        // A timestamp from SystemTimeHelper is passed with the map.
        ServiceGenerator.getLivingQBankCustomService(DevelopHelper.apiTikuURL(), LivingRestApi.class)
                .getQuestionList(SystemTimeHelper.getInstance().currentTimeMillis() + "", map)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseACEObserver<LivingPaper<LivingTitleGroup>>() {

                    @Override
                    protected void onSuccess(LivingPaper<LivingTitleGroup> questionList) {
                        // Stores the paper on the shared bean before notifying, so the callback
                        // can read it from dataBean.
                        LVDataTransfer.getInstance().getDataBean().questionList = questionList;
                        if(callback!=null)callback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the optional callback is told of the
                        // failure.
                        super.onError(e);
                        if(callback!=null) callback.onError();
                    }

                    @Override
                    protected void onException(BaseACEModel aceModel) {
                        // Covers a response the ACE observer reports as an exception rather than a
                        // transport error. The base handling again runs before the callback.
                        super.onException(aceModel);
                        if(callback!=null)callback.onException();
                    }
                });

    }


    /**
     * Stores the three per-course-type quiz switches and the countdown on the shared bean. It then
     * sets the quiz view's visibility from the switch that matches the current action flags.
     */
    private void getQuizzesConfig(int skuId, int type, int from, int courseId) {

        ServiceGenerator.getCustomService(DevelopHelper.apiketangURL(), LivingRestApi.class)
                .getQuizzesConfig(skuId, type, from, courseId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<LivingQuizConfigEntity>() {
                    @Override
                    protected void onSuccess(LivingQuizConfigEntity entity) {
                        if (entity != null) {
                            LVDataTransfer.getInstance().getDataBean().publicClassSwitch = entity.getPublicClassSwitch();//是否显示随堂考
                            LVDataTransfer.getInstance().getDataBean().systemClassSwitch = entity.getSystemClassSwitch();//是否显示随堂考
                            LVDataTransfer.getInstance().getDataBean().specialClassSwitch = entity.getSpecialClassSwitch();//是否显示随堂考
                            // A non-positive requizz time leaves the existing recordCountTime
                            // unchanged.
                            if (entity.getRequizzTime() > 0)
                                LVDataTransfer.getInstance().getDataBean().recordCountTime = entity.getRequizzTime();
                            // The view is shown only when the chosen switch string equals "1.0"
                            // exactly. Flag 4 uses the public switch and flag 16384 the special
                            // switch. Otherwise the system switch is used, including when only
                            // 65536 is set.
                            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 4)) {//是否为直播公开课随堂考
                                viewBuilder.getTv_stk_view().setVisibility(LVDataTransfer.getInstance().getDataBean().publicClassSwitch.equals("1.0") ? View.VISIBLE : View.GONE);
                            } else if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384)) {//是否是直播专业课
                                viewBuilder.getTv_stk_view().setVisibility(LVDataTransfer.getInstance().getDataBean().specialClassSwitch.equals("1.0") ? View.VISIBLE : View.GONE);
                            } else {
                                viewBuilder.getTv_stk_view().setVisibility(LVDataTransfer.getInstance().getDataBean().systemClassSwitch.equals("1.0") ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                });


    }

}
