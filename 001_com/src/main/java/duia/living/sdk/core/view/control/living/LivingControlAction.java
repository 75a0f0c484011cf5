/*
 * Handles the taps on the live player's control bar. Each method receives the control view that
 * raised the tap. Most actions either forward to the view's action callback or open a panel built
 * by FunctionViewHelper. Share, mic, gift and consult first check for a network connection and
 * show a centred toast instead when there is none. Orientation changes go through the hosting
 * Activity, and the danmaku on/off choice is saved as "danmuShow" in the "living_sp" preferences.
 */
package duia.living.sdk.core.view.control.living;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.functionview.FunctionViewHelper;
import duia.living.sdk.core.functionview.LivingShareView;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.view.control.ControlView;
import duia.living.sdk.core.widget.stk.STKCoreHelper;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.AppContextHolder;

public class LivingControlAction implements LivingControlActionImpl {

    /**
     * Preferences for the "living_sp" file; in this class only danmaku() writes to it.
     */
    SPUtils spUtils;
    public LivingControlAction(){
        if(spUtils == null){
            spUtils =  new SPUtils(AppContextHolder.context(),"living_sp");
        }
    }

    @Override
    public void fullScreen(ControlView view) {

        // Set in the shared data bean before any orientation request; back() sets the same flag on
        // its own landscape-to-portrait path.
        LVDataTransfer.getInstance().getDataBean().isManualCutFullScreen = true;
        Log.e("LivingControlAction", "全屏");
        // The control root view's context must be a DActivity; any other context makes this cast
        // throw ClassCastException.
        Activity context = (Activity) ((DActivity) view.getControlRootView().getContext());
        CommonUtils.hideKeyboard(context);
        // Reads the orientation from the application context's configuration. Portrait goes to
        // landscape, and any other orientation returns to portrait.
        if (AppContextHolder.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // While STKCoreHelper reports its view shown, the switch to landscape is refused with
            // a toast and the screen stays portrait.
            if (STKCoreHelper.getInstance().isSTKShow()) {
                ToastUtils.showCenterMessage("随堂考结束后才可以横屏哦~");
            } else {
                // USER_LANDSCAPE lets the sensor pick either landscape direction, subject to the
                // user's rotation setting.
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
        } else {
            // Returning to portrait also hides the getLin_kou and half-shadow views and shows the
            // other-animation view. back() repeats these three changes, so the two paths must be
            // kept in step.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ViewBuilder) view.getViewBuilder()).getLin_kou().setVisibility(View.GONE);
            ((ViewBuilder) view.getViewBuilder()).getV_halfShadow().setVisibility(View.GONE);
            ((ViewBuilder) view.getViewBuilder()).getOtherAnimView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toggle(ControlView view) {
        Log.e("LivingControlAction", "切换PPT和视频");
        view.getActionCallBack().onToggle();
    }

    @Override
    public void danmaku(ControlView view) {
        Log.e("LivingControlAction", "弹幕");
        // The icon's tag holds the current state; any tag other than "show", including "hide",
        // leads to the show branch.
        if (view.getDanmakuIcon().getTag().equals("show")) {
            // Saves false under "danmuShow", then updates the tag, icon and control view before
            // hiding the danmaku layer.
            spUtils.putBoolean("danmuShow",false);
            view.getDanmakuIcon().setTag("hide");
            view.getDanmakuIcon().setImageResource(R.drawable.lv_icon_living_dm_hide);
            ((LivingControlView) view).onDanmuHide();
            view.getDanmakuView().hide();
        } else {
            spUtils.putBoolean("danmuShow",true);
            view.getDanmakuIcon().setTag("show");
            view.getDanmakuIcon().setImageResource(R.drawable.lv_icon_living_dm_show);
            ((LivingControlView) view).onDanmuShow();
            // The danmaku layer is only shown when the icon itself is visible. Turning danmaku on
            // while the icon is hidden only updates the saved state and the icon.
            if (view.getDanmakuIcon().getVisibility() == View.VISIBLE) {
                view.getDanmakuView().show();
            }
        }
    }

    @Override
    public void share(ControlView view) {
        Log.e("LivingControlAction", "分享");
        if (!CommonUtils.hasNetWorkConection()) {
            ToastUtils.showCenterMessage( AppContextHolder.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        // A share listener registered on LVDataTransfer takes precedence; only without one is the
        // built-in LivingShareView used.
        if(LVDataTransfer.getInstance().getShareListener()!=null) {
            // courseId is narrowed with Long.intValue, so values beyond int range wrap; for
            // example, 4294967297 becomes 1.
            LVDataTransfer.getInstance().getShareListener().share(0, LVDataTransfer.getInstance().getLvData().classID, new Long(LVDataTransfer.getInstance().getLvData().courseId).intValue(), LVDataTransfer.getInstance().getLvData().courseName, LVDataTransfer.getInstance().getLvData().liveId,"", LVDataTransfer.getInstance().getLvData().teacherHeadImg);
        }else{
            LivingShareView livingShareView = FunctionViewHelper.getInstance().getLivingShareView(view);
            // In portrait the share panel is attached to the ViewBuilder's portrait function
            // layout and shown there. In landscape the control view's own function layout hosts
            // it.
            if(LivingUtils.isPortrait()){
                livingShareView.setLivingFunctionLayout(((ViewBuilder) view.getViewBuilder()).getLivingPFunctionLayout());
                ((ViewBuilder) view.getViewBuilder()).getLivingPFunctionLayout().showFunctionLayout(livingShareView);
            }else{

                view.showFunctionLayout(livingShareView);
            }
        }


    }

    @Override
    public void onQuiz(ControlView view) {
        Log.e("LivingControlAction", "提问");
        view.getActionCallBack().onQuiz();
    }

    @Override
    public void onRatio(ControlView view) {
        // Unlike gift and share, the ratio panel opens without a network check.
        view.showFunctionLayout(FunctionViewHelper.getInstance().getRatioView(view));
    }

    @Override
    public void upMic(LivingControlViewImpl mLiveControlView) {
        Log.e("LivingControlAction", "上麦");
        if (!CommonUtils.hasNetWorkConection()) {
            ToastUtils.showCenterMessage( AppContextHolder.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        ((LivingControlCallBack)mLiveControlView.getActionCallBack()).upMic();
    }

    @Override
    public void gift(LivingControlViewImpl mLiveControlView) {
        Log.e("LivingControlAction", "礼物");
        if (!CommonUtils.hasNetWorkConection()) {
            ToastUtils.showCenterMessage( AppContextHolder.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        // The gift panel builder needs the concrete LivingControlView, so any other
        // LivingControlViewImpl fails this cast.
        mLiveControlView.showFunctionLayout(FunctionViewHelper.getInstance().getLivingGiftView((LivingControlView)mLiveControlView));
    }

    @Override
    public void back(ControlView view) {
        Log.e("LivingControlAction", "返回");
        Activity context = (Activity) ((DActivity) view.getControlRootView().getContext());
        // Back is resolved in priority order. In portrait it exits through the back callback. In
        // landscape, a screenLockState of 2 shows the lock dialog, an open function panel is
        // closed, and only otherwise does the screen drop to portrait.
        if (AppContextHolder.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((LivingControlViewImpl) view).getBackActionCallBack().onBack();
        } else if (LVDataTransfer.getInstance().getDataBean().screenLockState == 2) {
            ((LivingControlView)view).showScreenLockDialog();
        } else if (((LivingControlView) view).getFunctionLayoutIsShow()) {
            view.hideFunctionLayout();
        } else {
            LVDataTransfer.getInstance().getDataBean().isManualCutFullScreen = true;
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The keyboard is hidden here after the orientation request, whereas fullScreen hides
            // it first.
            CommonUtils.hideKeyboard(context);
            ((ViewBuilder) view.getViewBuilder()).getLin_kou().setVisibility(View.GONE);
            ((ViewBuilder) view.getViewBuilder()).getV_halfShadow().setVisibility(View.GONE);
            ((ViewBuilder) view.getViewBuilder()).getOtherAnimView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFloatWindow(ControlView view) {

        view.getActionCallBack().showFloatWindow();
    }

    @Override
    public void reloadVideo(ControlView view) {
        ((LivingControlCallBack)view.getActionCallBack()).reloadVideo();
    }

    @Override
    public void consult(ControlView view){
        if (!CommonUtils.hasNetWorkConection()) {
            ToastUtils.showCenterMessage( AppContextHolder.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        // fullScreen toggles, so consult switches portrait to landscape but returns landscape to
        // portrait. If STKCoreHelper's view is showing, it only toasts, and the broadcast below is
        // still sent.
        fullScreen(view);
        // Sends the "duia.jump.CONSULTATION" broadcast with the application context, together with
        // a label string.
        LivingBroadcastElement.sendBroadcast(AppContextHolder.context(), "duia.jump.CONSULTATION", "直播横屏咨询");
        Log.e("LivingControlAction", "咨询");
    }
}
