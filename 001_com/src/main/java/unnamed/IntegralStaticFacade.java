/*
 * Provides static entry points for integral features, such as pages, dialogs and timers, without
 * holding a manager reference. Each method fetches IntegralManager.getInstance() on every call and
 * forwards its arguments unchanged, so behaviour, threading and errors come from the manager. The
 * class keeps no state. The parameterless overloads of the page jumps pass false for the flag
 * their boolean twins take.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.evdanix.module_frame.integral.IntegralManager;
import com.evdanix.module_frame.integral.IntegralExportCallback;

/**
 * Description 客户端所有需要使用的接口和方法的入口
 * <p>
 * 所有方法均已废弃，直接委托给 IntegralManager.getInstance()
 */

@Deprecated
public class IntegralStaticFacade {

    @Deprecated
    public static void jumpIntegralCenterNewActivity(){
        // Same as calling the boolean overload with false.
        IntegralManager.getInstance().jumpIntegralCenterNewActivity(false);
    }

    @Deprecated
    public static void getVipBySkuAndTime(int courseType, IntegralExportCallback callback){
        IntegralManager.getInstance().getVipBySkuAndTime(courseType,callback);
    }

    @Deprecated
    public static void integralPointDialogShow(FragmentManager fm,int type){
        IntegralManager.getInstance().integralPointDialogShow(fm,type);
    }

    @Deprecated
    public static void jumpIntegralCenterNewActivity(boolean finishSelfPageAfterJump){
        // The flag is forwarded as given; what it does after the jump is decided by the manager.
        IntegralManager.getInstance().jumpIntegralCenterNewActivity(finishSelfPageAfterJump);
    }

    @Deprecated
    public static void jumpToUserBalanceActivity(){
        IntegralManager.getInstance().jumpToUserBalanceActivity();
    }

    @Deprecated
    public static void jumpToIntegralWebActivity(String productId, String extra, int skuType){
        IntegralManager.getInstance().jumpToIntegralWebActivity(productId,extra,skuType);
    }

    @Deprecated
    public static void jumpToIntegralExchangeDetails(Context context, String id, String content, String image, String IDcard, int type, int status, String description){
        // All eight arguments are passed in the same order, so callers must match the manager's
        // parameter order exactly.
        IntegralManager.getInstance().jumpToIntegralExchangeDetails(context,id,content,image,IDcard,type,status,description);
    }

    @Deprecated
    public static void jumpToIntegralExchangeCJ(Context context, String id){
        IntegralManager.getInstance().jumpToIntegralExchangeCJ(context,id);
    }

    @Deprecated
    public static void jumpDuiaPKProgram(Context context, String prizeId){
        IntegralManager.getInstance().jumpDuiaPKProgram(context,prizeId);
    }

    @Deprecated
    public static void jumpToRedEnvelopeActivity(){
        // Passes false, matching the boolean overload below when called with false.
        IntegralManager.getInstance().jumpToRedEnvelopeActivity(false);
    }

    @Deprecated
    public static void jumpToRedEnvelopeActivity(boolean closePage){
        IntegralManager.getInstance().jumpToRedEnvelopeActivity(closePage);
    }

    @Deprecated
    public static void redeemDialogShow(FragmentManager fm){
        IntegralManager.getInstance().redeemDialogShow(fm);
    }

    @Deprecated
    public static void redeemSuccessDialogShow(FragmentManager fm){
        IntegralManager.getInstance().redeemSuccessDialogShow(fm);
    }

    @Deprecated
    public static void jumpToInviteFriend(Context context){
        IntegralManager.getInstance().jumpToInviteFriend(context);
    }

    /**
     * 创建定时器
     * @param time
     */
    @Deprecated
    public static void createTimerTask(int time){
        // The time value is forwarded without conversion, so its unit is whatever the manager
        // expects.
        IntegralManager.getInstance().createTimerTask(time);
    }
    /**
     * 去除定时器
     */
    @Deprecated
    public static void removeTimerTask(){
        // Forwards to the manager's timer removal with no arguments.
        IntegralManager.getInstance().removeTimerTask();
    }

    @Deprecated
    public static void checkCompleteTask(int type){
        // The type code is passed through unchecked.
        IntegralManager.getInstance().checkCompleteTask(type);
    }
}
