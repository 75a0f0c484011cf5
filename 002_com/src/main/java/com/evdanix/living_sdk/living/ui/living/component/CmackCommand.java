/*
 * Drives the live room's mic button through one shared instance and a static status byte: 0 is the
 * initial state, -4 is standby where the hand can be raised, and 31 means on the mic. Each click
 * reads that status: 0 shows a notice, standby raises or lowers the hand depending on the button's
 * tag, and on-mic asks whether to leave. The status also changes through receiverBussy,
 * receiverIdle and setCmackStatus, and through changeView when the icon is set. getInstance with a
 * component interface has to run before any hand or mic action, because those calls cast and use
 * the static mackInterface.
 */
package com.evdanix.living_sdk.living.ui.living.component;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.library.share.ToastHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.ui.control.click.change.ClickChangeCommand;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.component.view.BradaBexMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.EasyPermissions;
import com.evdanix.living_sdk.living.view.DuiaDialogHelper;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 麦状态
 * 31：上麦
 * -4：待命（可举手）
 * 0：初始化
 */

public class CmackCommand extends ClickChangeCommand implements BradaBexMackBarView.BradaBexMackBarInterface, DuiaLivingInterface.IPluginReceiverInterface {
    /**
     * ctx is replaced on every getInstance call and mackInterface on the two-argument one, so the
     * last caller's values apply to the shared instance.
     */
    private static Context ctx;
    private static DuiaPlayerInterface.IPlayerComponentInterface mackInterface;
    private Activity activity;
    public static CmackCommand cmackCommand = new CmackCommand();
    /**
     * Being static, the status is shared across instances; only the values 0, -4 and 31 are ever
     * assigned.
     */
    private static byte cmackStatus = 0;

    public static CmackCommand getInstance(Context context, DuiaPlayerInterface.IPlayerComponentInterface mackInterface) {
        ctx = context.getApplicationContext();
        if (cmackCommand == null) {
            cmackCommand = new CmackCommand();
        }
        CmackCommand.mackInterface = mackInterface;
        return cmackCommand;
    }

    /**
     * Keeps the given context as passed and leaves mackInterface unchanged.
     */
    public static CmackCommand getInstance(Context context) {
        ctx = context;
        if (cmackCommand == null) {
            cmackCommand = new CmackCommand();
        }
        return cmackCommand;
    }


    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only in the on-mic state, 31.
     */
    public boolean canClick() {
        return cmackStatus > 0;
    }


    @Override
    public void clickStatusInit(final View view) {
        if (cmackStatus == 0) { //首次操作
            noticeDialog(view);
        } else if (cmackStatus < 0) {// 待命
            // The tag marks a raised hand: null means the hand is down, so the click raises it
            // after the permission check, while a non-null tag makes the click clear the tag and
            // lower the hand.
            if (((ImageView) view).getTag() == null) {
                checkHandupPermission(activity, view);
            } else {
                ((ImageView) view).setTag(null);
                responseDown(view);
            }
        } else {
            controDialopg(view);
        }
    }


    @Override
    public void clickStatusActive(View view) {

        // Uses the same mapping as clickStatusInit, checked in a different order.
        if (cmackStatus > 0) {//上麦状态
            controDialopg(view);
        } else if (cmackStatus < 0) {//待命
            if (((ImageView) view).getTag() == null) {
                checkHandupPermission(activity, view);
            } else {
                ((ImageView) view).setTag(null);
                responseDown(view);
            }
        } else {
            noticeDialog(view);
        }
    }

    public void setCmackStatus(int status) {
        // Maps player codes onto the status: 1 is standby, 2 is on mic and 3 is initial, and other
        // codes change nothing; code 3 closes the microphone first only when the user was on the
        // mic.
        switch (status) {
            case 1:
                cmackStatus = -4;
                break;
            case 2:
                cmackStatus = 31;
                break;
            case 3:
                if (cmackStatus > 0) {
                    ((DuiaPlayerInterface.IPlayerMainComponentInterface) mackInterface).playerOpenMic(false);
                }
                cmackStatus = 0;
                break;
        }
    }

    @Override
    public void changeView(final View view, @DrawableRes int resid) {
        // The icon decides the status: the on-mic icon sets 31, and any other icon gives standby
        // only while a wired headset is plugged in and the initial state otherwise, so without a
        // headset the next click shows the notice.
        if (resid == R.drawable.living_icon_upmack_ing) {
            cmackStatus = 31;
        } else {
            AudioManager audioManager = (AudioManager) ((Activity) (view.getContext())).getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isWiredHeadsetOn()) {
                cmackStatus = -4;
            } else {
                cmackStatus = 0;
            }
        }
        ((ImageView) view).setImageResource(resid);
    }


    /**
     * 弹出权限框之前，先判断权限，已经拥有权限这直接执行，否则，弹框；
     *
     * @param activity
     */
    private void checkHandupPermission(Activity activity, final View view) {
        String[] REQUIRED;
        // Both microphone and camera must be granted before raising the hand; when both are
        // already held, the hand goes up at once without a prompt.
        REQUIRED = new String[]{"android.permission.RECORD_AUDIO",
                "android.permission.CAMERA"};
        if (!EasyPermissions.hasPermissions(ctx, REQUIRED)) {

            EasyPermissions.with(activity).request(REQUIRED)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            Logger.e("权限申请--？" + granted);
                            if (granted) {
                                playHandup(view);
                            } else {
                                ToastHelper.showShort("缺少必要权限！");
                            }
                        }
                    });
        } else {
            Logger.e("拥有所有权限");
            playHandup(view);
        }
    }


    /**
     * 匹配#checkHandupPermission#拿到权限的后续处理
     *
     * @param view
     */
    private void playHandup(View view) {
        // Does nothing when the hand is already marked as raised; otherwise it sets the tag, swaps
        // the icon and sends the raise call.
        if (((ImageView) view).getTag() == null) {
            ((ImageView) view).setTag("hasMack");
            ((ImageView) view).setImageResource(R.drawable.living_icon_upmack_handup);
            Log.e("DuiaCCPlayerKit", "cc连麦:CmackCommand:clickStatusInit:playerHandup(true, false)举手");
            ((DuiaPlayerInterface.IPlayerMainComponentInterface) mackInterface).playerHandup(true, false);

        }
    }


    /**
     * 取消麦框
     */
    private void controDialopg(final View view) {
        // Confirmation dialog for leaving the mic: only OK lowers the hand, and cancel leaves
        // everything as it was.
        DuiaDialogHelper.createOkCancelDiolag((Activity) view.getContext(), "",
                ctx.getString(R.string.down_headwear), false,
                new DuiaDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        responseDown(view);
                    }
                }).show();
    }

    /**
     * 连麦提示框
     *
     * @param view
     */
    private void noticeDialog(View view) {
        DuiaDialogHelper.showOneButtonDiolag((Activity) view.getContext(), "",
                ctx.getString(R.string.headwear),
                ctx.getString(R.string.zhidaole),
                true, null);
    }


    private void responseDown(View view) {
        ((ImageView) view).setImageResource(R.drawable.living_icon_upmack_before);
        // cmackStatus > 0 is evaluated before the status is reset to -4, so it still tells the
        // player whether the user was on the mic; reversing these steps would always pass false.
        Log.e("DuiaCCPlayerKit", "cc连麦:CmackCommand:responseDown:playerHandup(false)放下手");
        ((DuiaPlayerInterface.IPlayerMainComponentInterface) mackInterface).playerHandup(false, cmackStatus > 0);
        cmackStatus = -4;
    }

    public void resotreStatus() {
        cmackStatus = 0;
    }

    @Override
    public void receiverBussy() {
        setCmackStatus(1);
    }

    @Override
    public void receiverIdle() {
        // Event 15 goes out before the reset, and the reset through code 3 closes the microphone
        // if the user was on it.
        EventBus.getDefault().post(new EventBradaBexMsg(15,null));
        setCmackStatus(3);
    }

    @Override
    public void btnMackBar(View view) {
        // The mic bar's button opens the same leave-mic confirmation as a click while on the mic.
        controDialopg(view);//本地取消麦
    }
}
