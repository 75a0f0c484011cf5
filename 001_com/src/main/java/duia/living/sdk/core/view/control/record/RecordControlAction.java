/*
 * Carries out the record-playback control bar's button actions. Each method inspects orientation,
 * screen-lock or panel state, then changes the activity orientation, opens or closes the function
 * layout panel, or forwards to the RecordControlCallBack taken from the view. Most methods cast
 * the passed interface to RecordControlView, or its callback to RecordControlCallBack, so they
 * work only with those concrete types. State shared with the rest of the player sits in the
 * LVDataTransfer singleton (lock state, manual full-screen flag, share listener, course data) and
 * in the "living_sp" preferences, where the danmaku choice is stored.
 */
package duia.living.sdk.core.view.control.record;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

import com.tencent.mars.xlog.Log;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.functionview.FunctionViewHelper;
import duia.living.sdk.core.functionview.LivingShareView;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.view.control.ControlView;
import duia.living.sdk.core.widget.stk.STKCoreHelper;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

import unnamed.CommonUtils2;
import unnamed.ToastUtils;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.AppContextHolder5;

/**
 * 控制区的动作
 */

public class RecordControlAction implements RecordControlActionImpl {

    /**
     * Not static, so the null check in the constructor is always true and each instance makes its
     * own SPUtils on the "living_sp" file.
     */
    SPUtils spUtils;

    public RecordControlAction() {
        if (spUtils == null) {
            spUtils = new SPUtils(AppContextHolder5.context(),"living_sp");
        }
    }

    /**
     * 返回键 单击调用此方法
     */
    @Override
    public void back(ControlView controlView) {
        Log.e("RecordControlAction", "返回");
        // The root view's context must be a DActivity, because its orientation request is what
        // rotates the screen.
        DActivity mContext = (DActivity) controlView.getControlRootView().getContext();
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. In portrait, back goes to the host
        // callback; in landscape it steps down through the lock dialog, then the open panel, then
        // rotation.
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == 1) {
            controlView.getBackActionCallBack().onBack();
        } else {
            /**屏幕锁屏*/
            if (LVDataTransfer.getInstance().getDataBean().screenLockState == 2) {
                ((RecordControlView) controlView).showScreenLockDialog();
            } else {
                /**是否展示了功能层*/
                if (((RecordControlView) controlView).getFunctionLayoutIsShow()) {
                    // An open panel is closed first, so one back press never both closes a panel
                    // and rotates the screen.
                    controlView.hideFunctionLayout();
                } else {
                    // The rotation is flagged as user-initiated before portrait is requested, the
                    // same flag that fullScreen sets.
                    LVDataTransfer.getInstance().getDataBean().isManualCutFullScreen = true;
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        }
    }

    /**
     * 快退
     */
    @Override
    public void fastBack(RecordControlViewImpl recordControlViewImpl) {
        ((RecordControlCallBack) recordControlViewImpl.getActionCallBack()).fastBack();
    }

    /**
     * 快进
     */
    @Override
    public void fastForward(RecordControlViewImpl recordControlViewImpl) {
        ((RecordControlCallBack) recordControlViewImpl.getActionCallBack()).fastForward();
    }

    /**
     * 播放或者暂停
     */
    @Override
    public void playOrPause(RecordControlViewImpl recordControlViewImpl) {
        Log.e("RecordControlAction", "暂停或者播放");
        // The state strings are "play", "pause" and "replay". Pressing while playing pauses; any
        // other state starts playback.
        if (((RecordControlView) recordControlViewImpl).getCurrentPlayState().equals("play")) {
            ((RecordControlView) recordControlViewImpl).setPlayStateIcon("pause");
            ((RecordControlCallBack) recordControlViewImpl.getActionCallBack()).onPause();
        } else {
            // The replay check runs before the icon is set to "play", so the choice between
            // onReplay and onPlay uses the state the button had when it was pressed.
            boolean isReplay = ((RecordControlView) recordControlViewImpl).getCurrentPlayState().equals("replay");///播放完毕更变状态用做重播处理
            ((RecordControlView) recordControlViewImpl).setPlayStateIcon("play");
            if (isReplay) {
                ((RecordControlCallBack) recordControlViewImpl.getActionCallBack()).onReplay();
            } else {
                ((RecordControlCallBack) recordControlViewImpl.getActionCallBack()).onPlay();
            }
        }
    }

    /*
     * 播放下一个
     */
    @Override
    public void playNext(RecordControlViewImpl recordControlViewImpl) {
        // The next item is requested from the view itself, not through the action callback.
        recordControlViewImpl.playNext();
    }

    @Override
    public void playOnBack(RecordControlViewImpl recordControlViewImpl) {
        ((RecordControlCallBack) recordControlViewImpl.getActionCallBack()).onPlayOnBack();
    }

    /**
     * 提问
     */
    @Override
    public void onQuiz(ControlView controlView) {
        Log.e("RecordControlAction", "提问");
        ((RecordControlCallBack) controlView.getActionCallBack()).onQuiz();
    }

    /**
     * 标清高清
     */
    @Override
    public void onRatio(ControlView controView) {
        // The ratio picker from FunctionViewHelper is shown inside the control view's function
        // layout.
        controView.showFunctionLayout(FunctionViewHelper.getInstance().getRatioView(controView));
    }

    @Override
    public void reloadVideo(ControlView controlView) {
        ((RecordControlCallBack) controlView.getActionCallBack()).onReloadVideo();
    }

    /**
     * 切换PPT和视频
     */
    @Override
    public void toggle(ControlView controlView) {
        Log.e("RecordControlAction", "切换PPT和视频");
        int orientation = AppContextHolder5.context().getResources().getConfiguration().orientation;
        // The PPT/video swap is left entirely to the view's callback.
        controlView.getActionCallBack().onToggle();
    }

    /**
     * 全屏播放
     */
    @Override
    public void fullScreen(ControlView controlView) {
        // The flag is set before the orientation checks, so it stays true even when the toast
        // below blocks rotation.
        LVDataTransfer.getInstance().getDataBean().isManualCutFullScreen = true;
        Log.e("RecordControlAction", "全屏");
        DActivity mContext = (DActivity) controlView.getControlRootView().getContext();
        //判断屏幕横竖屏
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // While STKCoreHelper reports its view showing, only the toast is shown and no
            // rotation is requested.
            if (STKCoreHelper.getInstance().isSTKShow()) {
                ToastUtils.showCenterMessage("随堂考结束后才可以横屏哦~");
            } else {
                // USER_LANDSCAPE lets the sensor pick either landscape direction, subject to the
                // user's rotation setting.
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
        } else {
            // From landscape, this button always returns to portrait.
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 开启大纲
     */
    @Override
    public void onDaGang(RecordControlViewImpl RecordControlViewImpl) {
        Log.e("RecordControlAction", "大纲");
        ((RecordControlCallBack) RecordControlViewImpl.getActionCallBack()).onDaGang();
    }

    /**
     * 弹幕
     */
    @Override
    public void danmaku(ControlView controlView) {
        Log.e("RecordControlAction", "弹幕");
        // The icon's tag holds the current danmaku state, "show" or "hide". Each press flips it,
        // stores the new value under "danmuShow" and swaps the icon image.
        if (controlView.getDanmakuIcon().getTag().equals("show")) {
            spUtils.putBoolean("danmuShow", false);
            controlView.getDanmakuIcon().setTag("hide");
            controlView.getDanmakuIcon().setImageResource(R.drawable.lv_icon_living_dm_hide);
            controlView.getDanmakuView().hide();
        } else {
            spUtils.putBoolean("danmuShow", true);
            controlView.getDanmakuIcon().setTag("show");
            controlView.getDanmakuIcon().setImageResource(R.drawable.lv_icon_living_dm_show);
            // The danmaku view is shown only when the icon itself is visible, so switching on
            // while the icon is hidden only records the preference.
            if (controlView.getDanmakuIcon().getVisibility() == RelativeLayout.VISIBLE) {
                controlView.getDanmakuView().show();
            }

        }
    }

    /**
     * 倍速  横竖屏公用
     */
    @Override
    public void beiSu(RecordControlViewImpl recordControlViewImpl) {
        Log.e("RecordControlAction", "倍速");

        // Portrait uses the view's own speed picker; landscape opens the speed panel in the
        // function layout, which requires a RecordControlView.
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == 1) {
            recordControlViewImpl.showBeisu();
        } else {
            recordControlViewImpl.showFunctionLayout(FunctionViewHelper.getInstance().getRecordBeisuView((RecordControlView) recordControlViewImpl));
        }
    }

    /**
     * 分享
     */
    @Override
    public void share(ControlView controlView) {
        Log.e("RecordControlAction", "分享");
        // Without a network connection, the error tip is shown and no share UI opens.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        // A share listener supplied by the host takes precedence over the built-in share view.
        if (LVDataTransfer.getInstance().getShareListener() != null) {
            // The first argument is the constant 1, followed by the course data; courseId is
            // passed as an int via Long.intValue.
            LVDataTransfer.getInstance().getShareListener().share(1, LVDataTransfer.getInstance().getLvData().classID, (new Long(LVDataTransfer.getInstance().getLvData().courseId)).intValue(), LVDataTransfer.getInstance().getLvData().courseName, LVDataTransfer.getInstance().getLvData().vodPlayUrl, LVDataTransfer.getInstance().getLvData().vodccRecordId, LVDataTransfer.getInstance().getLvData().teacherHeadImg);
        } else {
            LivingShareView livingShareView = FunctionViewHelper.getInstance().getLivingShareView(controlView);
            // In portrait, the record builder's portrait function layout both hosts and displays
            // the share view; in landscape, the control view's own panel is reused.
            if(LivingUtils.isPortrait()) {
                livingShareView.setLivingFunctionLayout(((RecordViewBuilder) controlView.getViewBuilder()).getRecordPFunctionLayout());
                ((RecordViewBuilder) controlView.getViewBuilder()).getRecordPFunctionLayout().showFunctionLayout(livingShareView);
            } else {
                controlView.showFunctionLayout(livingShareView);
            }
        }
    }

    /**
     * 咨询
     */
    @Override
    public void consult(ControlView controlView) {
        // Same network check as share: show the tip and stop before sending anything.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        // Consultation is requested through a broadcast with this action and a label naming the
        // landscape replay entry point.
        LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(), "duia.jump.CONSULTATION", "回放横屏咨询");
        Log.e("RecordControlAction", "咨询");
    }

    @Override
    public void showFloatWindow(ControlView controlView) {
        ((RecordControlCallBack) controlView.getActionCallBack()).showFloatWindow();
    }

    /**
     * 随堂考
     */
    @Override
    public void onSuiTangKao(RecordControlViewImpl recordControlViewImpl) {
        Log.e("RecordControlAction", "随堂考");
        ((RecordControlCallBack) recordControlViewImpl.getActionCallBack()).onSuiTangKao();
    }


}
