/*
 * Tracks the microphone state of a live session in one static byte and turns taps on the
 * microphone button into dialogs or hand-up requests. Player callbacks (receiverBussy,
 * receiverIdle), setCmackStatus and changeView write the value, and the two click handlers read
 * only its sign. Zero shows a notice, a negative value toggles a hand-up through a tag on the
 * ImageView, and a positive value asks the user to confirm leaving the microphone. Every player
 * call goes through mackInterface cast to IPlayerMainComponentInterface, so the two-argument
 * getInstance must run before any click.
 */
package com.evdanix.living_sdk.living.ui.living.component;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.View.DuiaDialogHelper;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.control.click.change.ClickChangeCommand;
import com.evdanix.living_sdk.living.ui.living.component.view.BradaBexMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

import de.greenrobot.event.EventBus;

public class CmackCommand extends ClickChangeCommand implements BradaBexMackBarView.BradaBexMackBarInterface, DuiaLivingInterface.IPluginReceiverInterface {
    public static CmackCommand cmackCommand = new CmackCommand();
    private static Context ctx;
    /**
     * Only the two-argument getInstance assigns this, and the single shared instance uses it for
     * every player call.
     */
    private static DuiaPlayerInterface.IPlayerComponentInterface mackInterface;
    private static byte cmackStatus = 0;

    public static CmackCommand getInstance(Context context, DuiaPlayerInterface.IPlayerComponentInterface mackInterface) {
        ctx = context;
        if (cmackCommand == null) {
            cmackCommand = new CmackCommand();
        }
        CmackCommand.mackInterface = mackInterface;
        return cmackCommand;
    }

    /**
     * Refreshes the static context used for dialog strings but keeps whatever mackInterface an
     * earlier two-argument call stored.
     */
    public static CmackCommand getInstance(Context context) {
        ctx = context;
        if (cmackCommand == null) {
            cmackCommand = new CmackCommand();
        }
        return cmackCommand;
    }

    public boolean canClick() {
        return cmackStatus > 0;
    }

    @Override
    public void clickStatusInit(final View view) {
        // Behaves the same as clickStatusActive: the two methods test the signs in a different
        // order but map each sign to the same action.
        if (cmackStatus == 0) {
            noticeDialog(view);
        } else if (cmackStatus < 0) {
            // A null tag means no hand is raised. The first tap sets the tag, shows js_status1 and
            // raises the hand; the next tap clears the tag and lowers the hand through
            // responseDown.
            if (null == ((ImageView) view).getTag()) {
                ((ImageView) view).setTag("hasMack");
                ((ImageView) view).setImageResource(LivingResIds.DrawableRes2.js_status1);
                ((DuiaPlayerInterface.IPlayerMainComponentInterface) mackInterface).playerHandup(true, false);
            } else {
                ((ImageView) view).setTag(null);
                responseDown(view);
            }
        } else {
            controDialopg(view);
        }

    }

    @Override
    public void clickStatusActive(final View view) {
        if (cmackStatus > 0) {
            controDialopg(view);
        } else if (cmackStatus < 0) {
            if (null == ((ImageView) view).getTag()) {
                ((ImageView) view).setTag("hasMack");
                ((ImageView) view).setImageResource(LivingResIds.DrawableRes2.js_status1);
                ((DuiaPlayerInterface.IPlayerMainComponentInterface) mackInterface).playerHandup(true, false);
            } else {
                ((ImageView) view).setTag(null);
                responseDown(view);
            }
        } else {
            noticeDialog(view);
        }
    }

    /**
     * 通过播放器获取麦克风权限。
     *
     * @param status 获取的值 1.忙碌，2.被邀 3.取消
     */
    public void setCmackStatus(int status) {
        switch (status) {
            case 1:
                cmackStatus = -4;
                break;
            case 2:
                cmackStatus = 31;
                break;
            case 3:
                // The microphone is closed only if the status was positive, and this test must
                // come before the reset below, which would otherwise make it always see zero.
                if (cmackStatus > 0) {
                    ((DuiaPlayerInterface.IPlayerMainComponentInterface) mackInterface).playerOpenMic(false);
                }
                cmackStatus = 0;
                break;
            default:
                break;
        }
    }

    /**
     * 根据图标和耳机状态设置麦克风状态，并更新按钮图标。
     */
    @Override
    public void changeView(final View ivMack, final @DrawableRes int draw) {
        if (draw == LivingResIds.DrawableRes2.js_status2) {
            cmackStatus = 31;
        } else {
            // Any drawable other than js_status2 falls back on the wired headset. With a headset
            // plugged in, taps toggle a hand-up; without one they only show the notice. For
            // example, js_status0 with a headset sets -4.
            AudioManager audioManager = (AudioManager) ((Activity) ivMack.getContext()).getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isWiredHeadsetOn()) {
                cmackStatus = -4;
            } else {
                cmackStatus = 0;
            }

        }
        ((ImageView) ivMack).setImageResource(draw);
    }

    /**
     * 下麦
     */
    private void controDialopg(final View view) {
        Activity activity = (Activity) view.getContext();
        String content = ctx.getString(LivingResIds.StringRes.down_headwear);
        // OK lowers the hand through responseDown on the same button, while cancel leaves the
        // state unchanged.
        DuiaDialogHelper.createOkCancelDiolag(activity, "", content, false, new DuiaDialogHelper.OnDialogActionListener() {

            @Override
            public void doOkAction() {
                responseDown(view);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    /**
     * 提醒上麦
     */
    private void noticeDialog(View view) {
        Activity activity = (Activity) view.getContext();
        String content = ctx.getString(LivingResIds.StringRes.headwear);
        String ok = ctx.getString(LivingResIds.StringRes.zhidaole);
        // The one-button notice has a null listener, so dismissing it changes no state.
        DuiaDialogHelper.showOneButtonDiolag(activity, "", content, ok, true, null);
    }

    final void responseDown(View view) {
        ((ImageView) view).setImageResource(LivingResIds.DrawableRes2.js_status0);
        ((DuiaPlayerInterface.IPlayerMainComponentInterface) mackInterface).playerHandup(false, (cmackStatus > 0));
        cmackStatus = -4;
    }

    /**
     * Resets to zero without closing the microphone, unlike setCmackStatus(3).
     */
    public void resotreStatus() {
        cmackStatus = 0;
    }

    @Override
    public void receiverBussy() {
        setCmackStatus(1);
    }

    @Override
    public void receiverIdle() {
        EventBus.getDefault().c(new EventBradaBexMsg(15, null));
        setCmackStatus(3);
    }

    @Override
    public void btnMackBar(View clickView) {
        // A tap on the microphone bar always asks for confirmation first, whatever the current
        // status.
        controDialopg(clickView);
    }
}
