/*
 * Tracks the viewer's mic-link state during a live class and keeps the player and two mic icons in
 * step with it. User taps go through upMic, which reads the icon's tag to either raise a hand via
 * handsup or leave via downMic. Teacher events arrive through onInvite and onMicNotify. isHandsUp
 * and isSpeaking are the shared state, and every path that changes them also sets the icon tag to
 * 20 (idle), 21 (speaking) or 22 (hand raised), which upMic relies on later. The context passed in
 * must be a DActivity, because dialogs and permission checks cast it.
 */
package duia.living.sdk.living.play.manager;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.gensee.player.Player;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.dialog.LivingPublicDialog;
import duia.living.sdk.core.helper.common.LivingPermissionsHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogLeftBtnCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogRightBtnCallBack;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import unnamed.ViewClickUtils;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;

public class LivingGenseeMicManager {
    private AlertDialog dialog;
    /**
     * True after a hand-raise request is granted permissions; cleared whenever the mic goes down.
     */
    public boolean isHandsUp = false;
    public boolean isSpeaking = false;
    /**
     * Set from outside this class; handsup refuses to raise a hand while it is false and shows the
     * plug-in-headset tip.
     */
    public boolean headsetAvailable = false;

    /**
     * When true, handsup shows the Bluetooth-no-mic toast and stops before it queries the adapter.
     */
    public boolean blutoothState = false;
    /**
     * Media type of the last accepted invite; onMicNotify echoes it in inviteAck. A declined
     * invite leaves the previous value in place.
     */
    private int inviteMediaType;
    Context context;
    Player player;
    ViewBuilder viewBuilder;

    public LivingGenseeMicManager(Context context, Player player, ViewBuilder viewBuilder) {
        this.context = context;
        this.player = player;
        this.viewBuilder = viewBuilder;
    }


    /**
     * 处理连麦邀请
     * type 邀请连麦时的媒体类型
     */
    private void postInvite(int type, boolean onDialog) {
        // Only an accepted invite records its type; both branches go through accept, which opens
        // or closes the mic.
        if (onDialog) {
            this.inviteMediaType = type;
            accept(true);
        } else {
            accept(false);//不同意连麦
        }

    }

    /**
     * type is the open/close flag given to openMic. Opening shows the speaking icons, and closing
     * resets both flags and the icon tag to 20.
     */
    private void accept(boolean type) {
        player.openMic(AppContextHolder5.context(), type, null);// 打开麦克风
        if (type){
            viewBuilder.getContainerControl().setMicIcon(21);
            viewBuilder.getView_chatinput().getBmc_layout().setMicINGIcon();
            isSpeaking = true;
        }else {
            viewBuilder.getContainerControl().setMicIcon(20);
            viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
            isSpeaking = false;
            isHandsUp = false;
        }

    }

    /**
     * 连麦中 执行连麦操作
     * 举手中
     */
    public void upMic() {
        // The tag set by setMicIcon is the only record of the current state read here: 20 raises a
        // hand, 21 asks to leave while speaking, and 22 withdraws a raised hand without a prompt.
        // Any other tag value does nothing.
        if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(20)) {
            handsup();
        } else if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(21)) {
            downMic(MICSTATE.MICING);
        } else if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(22)) {
            downMic(MICSTATE.HANDSUP);
        }
    }

    /**
     * 主动下麦二次弹框
     *
     * @param state 当前连麦状态，连麦中时先弹框确认
     */
    public void downMic(MICSTATE state) {
        // A confirmation dialog is shown only while speaking, and tapping cancel leaves everything
        // unchanged. The cast requires context to be a DActivity.
        if (state == MICSTATE.MICING) {
            LivingPublicDialog.getInstance().setContent("确认下麦吗？").setRightButton("确定", new PublicDialogRightBtnCallBack() {
                @Override
                public void rightButtonClick() {
                    player.handUp(false, null);//取消连麦
                    viewBuilder.getContainerControl().setMicIcon(20);
                    viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
                    isHandsUp = false;
                    isSpeaking = false;
                }
            }).setLeftButton("取消", new PublicDialogLeftBtnCallBack() {
                @Override
                public void leftButtnClick() {

                }
            }).show(((DActivity)context).getSupportFragmentManager(), null);
        } else {
            // A raised hand is withdrawn at once, with the same reset as the confirmed path.
            player.handUp(false, null);//取消连麦
            viewBuilder.getContainerControl().setMicIcon(20);
            viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
            isHandsUp = false;
            isSpeaking = false;
        }
    }


    //连麦状态
    public enum MICSTATE {
        MICING, HANDSUP, HEADSETDISCON
    }

    //举手
    public void handsup() {
        // The checks run in order, and the first failure shows a toast and stops. The order is: no
        // network, already speaking (which routes to the leave confirmation instead), the
        // Bluetooth flag, a connected Bluetooth headset, then no wired headset.
        if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        if (isSpeaking) {
            downMic(MICSTATE.MICING);
            return;
        }
        if (blutoothState) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_bluetoothnomic));
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // In the Android Bluetooth API, profile 1 is the headset profile and 0 is the disconnected
        // state. A device without an adapter counts as disconnected.
        int headsetState = bluetoothAdapter == null ? 0 : bluetoothAdapter.getProfileConnectionState(1);// 蓝牙耳机连接状态
        if (headsetState != 0) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_bluetoothnomic));
            return;
        }
        if (!headsetAvailable) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_showheadset));
            return;
        }
        // State changes only once all required permissions are granted; otherwise nothing in this
        // callback runs.
        new LivingPermissionsHelper().checkHandupPermission((DActivity) context, new LivingPermissionsHelper.LivingHandsUpPermission() {
            @Override
            public void ownAllPermission() {
                player.handUp(true, null);//举手
                viewBuilder.getContainerControl().setMicIcon(22);
                viewBuilder.getView_chatinput().getBmc_layout().setMicHandsup();
                isHandsUp = true;
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "申请成功，请等待老师连麦");
            }
        });
    }

    //连麦事件
    public void onInvite(int type, boolean onDialog) {
        postInvite(type, onDialog);
    }

    /**
     * 讲师端发起连麦事件
     */
    public void onMicNotify(int state) {
        // Case 1 acknowledges the invite as accepted and returns, which skips the final ack. Cases
        // 2 and 3 break to the final inviteAck with false. Any other state returns without
        // acknowledging.
        switch (state) {
            case 1://连麦状态
                // subscribeOn the main thread makes the single emission, and so the UI update, run
                // on the main thread; errors are ignored.
                Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        viewBuilder.getContainerControl().setMicIcon(21);
                        viewBuilder.getView_chatinput().getBmc_layout().setMicINGIcon();
                        isSpeaking = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
                player.inviteAck(inviteMediaType, true, null);
                return;
            case 2://非连麦状态
                // Resets the player, icons and both flags on the main thread through the helper
                // callback.
                ViewClickUtils.runInMainThread(1,new ViewClickUtils.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int what) {
                        player.handUp(false, null);//取消连麦
                        viewBuilder.getContainerControl().setMicIcon(20);
                        viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
                        isHandsUp = false;
                        isSpeaking = false;
                    }
                });
                break;
            case 3://麦克风打开失败
                Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "麦克风打开失败，请重试并允许程序打开麦克风");
                        viewBuilder.getContainerControl().setMicIcon(20);
                        viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
                        isHandsUp = false;
                        isSpeaking = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
                // The mic is closed here right away, while the toast and state reset wait for the
                // main thread.
                player.openMic(AppContextHolder5.context(), false, null);
                break;
            default:
                return;
        }
        player.inviteAck(inviteMediaType, false, null);
    }

    /**
     * 设置通话状态（通话接入）
     */
    public void setSpeakPhoneBussy() {
        // Both audio setters do nothing when player is null. This one passes true to audioSet when
        // a phone call starts, and setSpeakPhoneIdle passes false when it ends.
        if (player == null) {
            return;
        }
        player.audioSet(true);

    }

    /**
     * 设置通话状态（通话结束）
     */
    public void setSpeakPhoneIdle() {
        if (player == null) {
            return;
        }
        player.audioSet(false);
    }
}
