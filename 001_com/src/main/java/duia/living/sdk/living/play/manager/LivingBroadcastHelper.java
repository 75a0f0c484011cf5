/*
 * Reacts to public-channel broadcasts that announce an in-class quiz. A message whose
 * space-stripped text contains "CS" is queued, and the quiz question list is either rebuilt from
 * the shared data bean or fetched once. A single check then runs after 1.5 seconds and uses the
 * lesson's action flags and class switches to decide whether to open the quiz. If it goes ahead,
 * it takes the newest queued message, turns its number into a question index and then, by login
 * state and orientation, shows a login prompt, opens the quiz dialog, or offers to rotate to
 * portrait first. State is shared through the LVDataTransfer data bean and static dialog flags.
 */
package duia.living.sdk.living.play.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;

import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.base.BaseViewImpl;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.dialog.LivingACEDialog;
import duia.living.sdk.core.dialog.LivingPublicDialog;
import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.common.BindingClickHelper;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodHelper;
import duia.living.sdk.core.model.LivingTitle;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.living.LivingACEQbankCallback;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogLeftBtnCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogRightBtnCallBack;
import duia.living.sdk.living.play.bean.DuiaBroadCastMsg;
import duia.living.sdk.living.play.bean.LivingInstructMsg;
import duia.living.sdk.living.play.chain.interceptor.LivingACEQBankInterceptor;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LivingBroadcastHelper {

    /**
     * Each accepted quiz message is appended and none is removed here; the delayed check reads
     * only the last entry, so several messages inside the 1.5 s window come down to the newest
     * one.
     */
    private   List<DuiaBroadCastMsg> broadCastMsgList;
    /**
     * Cast to DActivity wherever a dialog is shown or the orientation is changed, so it must be a
     * DActivity.
     */
    private Context context;
    /**
     * Cast to ViewBuilder when fetching questions and when hiding the player controls before the
     * rotate prompt.
     */
    private   BaseViewBuilder viewBuilder;
    private int index;//问题下标
    /**
     * Built by ToolUtils.resetQuestionList from the shared questionList, either at once or when
     * the fetch succeeds; while it is null or too short the quiz dialog is not opened.
     */
    private   List<LivingTitle> miniQuestionList;

    /**
     * Starts with an empty message queue; no question list is loaded until the first quiz message
     * arrives.
     */
    public LivingBroadcastHelper(Context context, BaseViewBuilder viewBuilder){
        broadCastMsgList =  new ArrayList<>();
        this.context = context;
        this.viewBuilder = viewBuilder;
    }

    /**
     * 处理公共通道中发送随堂测试公告
     * @param broadCastMsg
     */
    private static final String CS = "CS";
    /**
     * Set while a delayed check is scheduled, so further quiz messages only join the queue instead
     * of scheduling another check; it is cleared when the check goes on to process a message.
     */
    private boolean ifDelayShow;//延时一段时间后创建布局显示
    public void onPublicMsg(final DuiaBroadCastMsg broadCastMsg){
        try {
            // The stripped text is written back into the message, so later code sees it without
            // spaces: "cs 3" becomes "cs3", which matches the case-insensitive "CS" test and gives
            // "3" to substring(2).
            broadCastMsg.content = ToolUtils.removeAllSpace(broadCastMsg.content);
            if (broadCastMsg.content.toUpperCase().contains(CS)) {
                // With no shared list, a fetch starts only if none was started since the flags
                // were last reset, and miniQuestionList fills in when it succeeds; with a shared
                // list, the mini list is rebuilt from it on every quiz message.
                if(LVDataTransfer.getInstance().getDataBean().questionList == null){
                    if (!ifRequestQuestionList) {
                        ifRequestQuestionList = true;
                        requestQuestionList();
                    }
                }else {
                    miniQuestionList = ToolUtils.resetQuestionList(LVDataTransfer.getInstance().getDataBean().questionList);
                }
                broadCastMsgList.add(broadCastMsg);
                //判断是否已经收到过一次回复消息
                if (!ifDelayShow) {
                    ifDelayShow = true;
                    // Waits 1500 ms before deciding, giving the question fetch and any further
                    // messages in a burst time to arrive.
                    BindingClickHelper.doSomeThingDelay(TimeUnit.MILLISECONDS,1500, new BindingClickHelper.DisposableImpl() {
                        @Override
                        public void getDisposable(Disposable disposable) {
                        }
                    }, new BaseViewImpl.DoSomeThingDelay(){
                        @Override
                        public void onDelay(Long s) {
                            // ifDisplay becomes true, and the quiz is skipped, when the relevant
                            // switch is anything but "1.0": action 1 uses publicClassSwitch;
                            // action 2 without 16384 and without 65536 uses systemClassSwitch;
                            // action 2 with 16384 but not 65536 uses specialClassSwitch. Every
                            // other combination, such as action 2 with only 65536, leaves it false
                            // and the quiz goes ahead.
                            boolean ifDisplay = false;
                            if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 1)) {
                                ifDisplay = !LVDataTransfer.getInstance().getDataBean().publicClassSwitch.equals("1.0");
                            }else if(LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 2)){
                                if(!LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 16384)) {
                                    if(!LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)){
                                        ifDisplay = !LVDataTransfer.getInstance().getDataBean().systemClassSwitch.equals("1.0");
                                    }
                                }else {
                                    if(LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 65536)){
                                        ifDisplay = false;
                                    }else {
                                        ifDisplay = !LVDataTransfer.getInstance().getDataBean().specialClassSwitch.equals("1.0");
                                    }
                                }
                            }
                            if(!ifDisplay){
                                // Both flags are reset here, so the next quiz message schedules a
                                // new check and, if the shared list is still missing, a new fetch.
                                ifDelayShow = false;
                                ifRequestQuestionList = false;
                                if(broadCastMsgList.size()>0) {
                                    // Only the newest queued message is acted on; older ones stay
                                    // in the list.
                                    DuiaBroadCastMsg newBroadCastMsg = broadCastMsgList.get(broadCastMsgList.size() - 1);
                                    //只处理设置时间内的消息
                                    if (SystemTimeHelper.getInstance().currentTimeMillis() - newBroadCastMsg.time < LVDataTransfer.getInstance().getDataBean().aceCountTime*1000) {
                                        // The text after the first two characters is the 1-based
                                        // question number; "CS3" gives index 2. Zero or negative
                                        // values fall back to index 0, and non-numeric text is
                                        // printed and the message is dropped.
                                        try {
                                            if(Integer.parseInt(newBroadCastMsg.content.substring(2))>0) {
                                                index = Integer.parseInt(newBroadCastMsg.content.substring(2)) - 1;
                                            }else {
                                                index = 0;
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                        // An open public dialog is closed first, so the login or
                                        // rotate prompt does not show on top of it.
                                        if(LivingPublicDialog.isShow){
                                            LivingPublicDialog.dialogFragment.dismiss();
                                        }
                                        if (newBroadCastMsg.content.toUpperCase().contains(CS)) {
                                            if (!LVDataTransfer.getInstance().getLvData().isLogin) {//未登录
                                                // Logged out: a login prompt is shown, and the
                                                // message passed to this call (not necessarily the
                                                // newest queued one) is stored in the data bean as
                                                // instructMsg together with its time.
                                                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK,((DActivity) context).getSupportFragmentManager(),"","登录后才能开始随堂考做题");
                                                LVDataTransfer.getInstance().getDataBean().instructMsg = new LivingInstructMsg(broadCastMsg.content,broadCastMsg.time);
                                            } else {//已登录
                                                // The newest message's time is recorded as the quiz
                                                // start time before any dialog opens.
                                                LVDataTransfer.getInstance().getDataBean().livingInstructionsStartTime = newBroadCastMsg.time;
                                                // The dialog opens only when the question number
                                                // falls inside the list; e.g. CS5 with three
                                                // questions gives index 4 and nothing is shown.
                                                if (miniQuestionList != null && miniQuestionList.size() > 0 && index < miniQuestionList.size()) {
                                                    if(ScreenUtils.isOrientation()){
                                                        // If a quiz dialog is already open, it is dismissed
                                                        // and the new one is shown after a 500 ms delay, not
                                                        // at once.
                                                        if(LivingACEDialog.isshow){
                                                            LivingACEDialog.dialogFragment.dismiss();
                                                            BindingClickHelper.doSomeThingDelay(TimeUnit.MILLISECONDS,500, new BindingClickHelper.DisposableImpl() {
                                                                @Override
                                                                public void getDisposable(Disposable disposable) {
                                                                }
                                                            }, new BaseViewImpl.DoSomeThingDelay(){
                                                                @Override
                                                                public void onDelay(Long l) {
                                                                    LivingACEDialog.getInstance(2, LVDataTransfer.getInstance().getDataBean().questionList.getPaperId(),miniQuestionList.get(index),-1).show(
                                                                            ((DActivity) context).getSupportFragmentManager(), null);
                                                                    // Once the quiz dialog is shown, the stkcl and
                                                                    // stkClose views held in the data bean are hidden.
                                                                    LVDataTransfer.getInstance().getDataBean().stkcl.setVisibility(View.GONE);
                                                                    LVDataTransfer.getInstance().getDataBean().stkClose.setVisibility(View.GONE);
                                                                }
                                                            });
                                                        }else {
                                                            if(LVDataTransfer.getInstance().getDataBean().questionList != null){
                                                                LivingACEDialog.getInstance(2, LVDataTransfer.getInstance().getDataBean().questionList.getPaperId(),miniQuestionList.get(index),-1).show(
                                                                        ((DActivity) context).getSupportFragmentManager(), null);
                                                                LVDataTransfer.getInstance().getDataBean().stkcl.setVisibility(View.GONE);
                                                                LVDataTransfer.getInstance().getDataBean().stkClose.setVisibility(View.GONE);
                                                            }

                                                        }
                                                    }else {
                                                        ((ViewBuilder) viewBuilder).getContainerControl().setLivingControlHide();
                                                        // When isOrientation() is false, the player controls
                                                        // are hidden and the user is asked to return to
                                                        // portrait; Cancel does nothing, while the test
                                                        // button requests portrait and opens the quiz 500 ms
                                                        // later.
                                                        LivingPublicDialog.getInstance()
                                                                .setTitle("老师开始随堂测验啦！")
                                                                .setContent("做测验需要回到竖屏模式哦")
                                                                .setLeftButton("取消", new PublicDialogLeftBtnCallBack() {
                                                                    @Override
                                                                    public void leftButtnClick() {

                                                                    }
                                                                })
                                                                .setRightButton("做测试", new PublicDialogRightBtnCallBack() {
                                                                    @Override
                                                                    public void rightButtonClick() {
                                                                        ((DActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                                        // The Handler uses the looper of the thread running
                                                                        // the button callback, so the quiz dialog is opened
                                                                        // on that thread.
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {//直接做题
                                                                                // The shared list is checked again because the
                                                                                // dialog needs its paper id when the delayed task
                                                                                // runs.
                                                                                if(LVDataTransfer.getInstance().getDataBean().questionList != null){
                                                                                    LivingACEDialog.getInstance(2, LVDataTransfer.getInstance().getDataBean().questionList.getPaperId(),miniQuestionList.get(index),-1).show(
                                                                                            ((DActivity) context).getSupportFragmentManager(), null);
                                                                                    LVDataTransfer.getInstance().getDataBean().stkcl.setVisibility(View.GONE);
                                                                                    LVDataTransfer.getInstance().getDataBean().stkClose.setVisibility(View.GONE);
                                                                                }
                                                                            }
                                                                        },500);
                                                                    }
                                                                })
                                                                .show(((DActivity) context).getSupportFragmentManager(), null);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });

                }
            }
        }catch (Exception e){
          // Any exception thrown while handling the message here is printed and not passed to the
          // caller.
          e.printStackTrace();
        }
    }

    /**
     * Stops a second fetch from starting while one may be pending; it is reset only in the delayed
     * check, together with ifDelayShow.
     */
    private boolean ifRequestQuestionList = false;
    /**
     * Fetches the quiz paper through LivingACEQBankInterceptor; on success the mini list is
     * rebuilt from the shared questionList, while on error or exception the callbacks do nothing,
     * so the list keeps its old value.
     */
    private void requestQuestionList(){
        new LivingACEQBankInterceptor((ViewBuilder) viewBuilder,new LivingACEQbankCallback(){
            @Override
            public void onSuccess() {
                miniQuestionList = ToolUtils.resetQuestionList(LVDataTransfer.getInstance().getDataBean().questionList);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onException() {
            }
        }).intercept(null,null);
    }
}
