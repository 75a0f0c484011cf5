/*
 * Drives a student's mic connection in a CC live room. A request goes out from upMic or onApplyRtc
 * after network, permission and teacher-allow checks. The SDK callbacks in rtcClientListener swap
 * the live player view for the remote render when speaking starts and restore playback when it
 * ends. A once-per-second network watchdog drops the mic after ten seconds offline. initRtc must
 * be called first, since it stores the views, player and DWLive instance every other method uses.
 * isAllowRtc, isRtc and isSpeaking, the shared currentMicState (0 idle, 1 hand raised, 2 on mic)
 * and the icon codes 20, 22 and 21 track the same states.
 */
package duia.living.sdk.living.play.manager;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.rtc.CCRTCRender;
import com.bokecc.sdk.mobile.live.rtc.RtcClient;
import com.bokecc.sdk.mobile.live.widget.DocView;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.dialog.LivingPublicDialog;
import duia.living.sdk.core.helper.common.LivingPermissionsHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogLeftBtnCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogRightBtnCallBack;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppContextHolder;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * CC直播上麦 ，耳机插入，拔出相关的逻辑
 */

public class LivingCCMicManager {
    CCRTCRender localRender;
    CCRTCRender remoteRender;

    Context context;
    /**
     * Last value reported by onAllowSpeakStatus; onApplyRtc refuses to send a request while it is
     * false.
     */
    public boolean isAllowRtc = false;
    TextureView cclive_playerView;
    DWLivePlayer player;
    DocView cclive_docView;
    /**
     * Set through setPlayerOnPrepared; reloadVideo restarts the stream only when this is true.
     */
    boolean isPrepared = false;
    /**
     * Set by a successful hand-raise in onApplyRtc and cleared by hideSpeak or a revoked
     * permission; hideSpeak uses it to decide whether there is connection state to tear down.
     */
    public boolean isRtc = false;
    Surface surface;
    /**
     * True while the remote render is shown; guards onEnterSpeak against repeat entry and decides
     * whether camera shutdown and the confirm dialog apply.
     */
    public boolean isSpeaking = false;
    public boolean headsetAvailable = false;
    public static final boolean RTC_AUDIO = false;
    ViewBuilder viewBuilder;

    DWLive dwLive;

    public enum MICSTATE {
        MICING,
        HANDSUP,
        HEADSETDISCON
    }

    public void initRtc(Context context, CCRTCRender localRender, CCRTCRender remoteRender
            , TextureView cclive_playerView, DWLivePlayer player, ViewBuilder viewBuilder, DocView cclive_docView) {
        this.context = context;
        this.localRender = localRender;
        this.remoteRender = remoteRender;
        this.cclive_playerView = cclive_playerView;
        this.player = player;
        this.cclive_docView = cclive_docView;
        this.viewBuilder = viewBuilder;

        // The listener and both renders are handed to the SDK only when getInstance returns an
        // instance; otherwise none of the callbacks below arrive.
        this.dwLive = DWLive.getInstance();
        if (dwLive != null) {
            dwLive.setRtcClientParameters(rtcClientListener, localRender, remoteRender);
        }
    }

    /**
     * Remote video width and height used for layout; zero means unknown, and
     * getRemoteRenderSizeParams then falls back to 600 by 400.
     */
    private int[] mVideoSizes = new int[2];

    /**
     * rtc回调
     */
    private RtcClient.RtcClientListener rtcClientListener = new RtcClient.RtcClientListener() {
        // Called with the teacher's permission. On the main thread an allow is ignored if already
        // speaking; otherwise the renders are hidden, and a revoke also closes the camera, stops
        // the watchdog, resets the flags and brings back the player.
        @Override
        public void onAllowSpeakStatus(final boolean isAllowSpeak) {
            isAllowRtc = isAllowSpeak;

            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int type) { /**上麦判断，可能是老师允许上麦，也可能是老师收回麦。*/
                    if (isAllowSpeak) {
                        if (isSpeaking) {      /***已在麦上，不处理*/
                            return;
                        }
                    }
                    if (localRender != null) {
                        localRender.setVisibility(View.GONE);
                    }
                    if (remoteRender != null) {
                        remoteRender.setVisibility(View.GONE);
                    }

                    if (!isAllowSpeak) { /**不允许上麦时恢复播放器*/
                        if (isSpeaking) {
                            dwLive.closeCamera();      //关闭摄像头。
                        }
                        stopCmTimer();
                        isSpeaking = false;
                        isRtc = false;
                        cclive_playerView.setVisibility(View.VISIBLE);
                        reloadVideo();
                    }
                }
            });
        }

        @Override
        public void onDisconnectSpeak() {   /** 下麦*/
            //该方法最终会告诉UI已经下麦完毕
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int type) {
                    hideSpeak();
                }
            });
        }

        @Override
        public void onEnterSpeak(final boolean hasAudio, final boolean hasVideo, String videoSize) {
            // Parsed on the callback thread before posting, so mVideoSizes is filled before the
            // main-thread block computes the render layout.
            processRemoteVideoSize(videoSize);  /** 接收主屏视频宽度*/
            ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int type) {
                    // Repeated enter events while already on the mic are ignored, so the player is
                    // not stopped twice and the watchdog is not restarted.
                    if (isSpeaking) {
                        return;
                    }
                    /** 停止播放*/
                    player.pause();
                    // Playback stops because the remote render replaces the player view for as
                    // long as the mic is held.
                    player.stop();
                    cclive_playerView.setVisibility(View.INVISIBLE);
                    localRender.setVisibility(View.INVISIBLE);        /** 隐藏本地画面*/
                    remoteRender.setVisibility(View.VISIBLE);        /** 设置远端画面可见.*/
                    remoteRender.setLayoutParams(getRemoteRenderSizeParams());
                    viewBuilder.getContainerControl().setMicIcon(21);       /** 设置话筒按钮显示*/
                    viewBuilder.getView_chatinput().getBmc_layout().setMicINGIcon();        /** 设置改变消息后边的话筒*/

                    isSpeaking = true;
                    DWLive.getInstance().setDefaultPlayMode(DWLive.PlayMode.VIDEO);
                    dwLive.removeLocalRender();
                    // State 2 marks on-mic; startCmTimer then begins the network check that can
                    // drop the mic.
                    LVDataTransfer.getInstance().getDataBean().currentMicState = 2;
                    startCmTimer();
                }
            });

        }

        @Override
        public void onCameraOpen(int width, int height) {

        }

        @Override
        public void onSpeakError(final Exception e) {
            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                @Override
                public void mianThreadCallBack(int type) {
                    // The error is shown, then hideSpeak resets the icon and, if a request or
                    // session exists, the camera, renders and player.
                    Toast.makeText(AppContextHolder.context(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    hideSpeak();
                }
            });
        }

        /** 计算修改视频窗口大小*/
        private void processRemoteVideoSize(String videoSize) {
            // Only a ratio strictly between 1.76 and 1.79 changes the size: "1920x1080" gives
            // 1920/1080 ≈ 1.778, so the stored size becomes 1600 by 1000. Other ratios leave
            // mVideoSizes as it was, and a string without "x" or with non-numeric parts throws.
            String[] sizes = videoSize.split("x");
            double screenSize = (double) Integer.parseInt(sizes[0]) / Integer.parseInt(sizes[1]);
            if (screenSize > 1.76 && screenSize < 1.79) {
                mVideoSizes[0] = 1600;
                mVideoSizes[1] = 1000;
            }
        }
    };

    /**
     * cmTimerTask is the repeating once-per-second network check and cm10sTimerTask the pending
     * ten-second disconnect; both run on the single cmTimer, which is created lazily and reused.
     */
    private TimerTask cmTimerTask;
    private TimerTask cm10sTimerTask;
    private Timer cmTimer;

    private void startCmTimer() {
        if (cmTimer == null) {
            cmTimer = new Timer();
        }
        // Any previous check is cancelled first so only one repeating task runs at a time.
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
        cmTimerTask = new TimerTask() {
            @Override
            public void run() {     //子线程
                ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int type) {
                        // While offline the countdown is started, and start10sTimerTask ignores
                        // further calls, so ten seconds count from the first failed check. A check
                        // that finds the network back cancels it, and the next outage starts a
                        // fresh ten seconds.
                        if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {      /**没有网络的情况下，开启10s倒计时*/
                            start10sTimerTask();
                        } else {                        /**有网络的情况下，取消10s倒计时*/
                            cancel10sTimerTask();
                        }
                    }
                });

            }
        };
        // First check runs at once, then every 1000 ms.
        cmTimer.schedule(cmTimerTask, 0, 1000);
    }

    private void stopCmTimer() {
        // Only the task is cancelled; cmTimer stays alive so startCmTimer can schedule on it
        // again.
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
    }

    private void start10sTimerTask() {
        // A countdown already pending is left running rather than restarted.
        if (cm10sTimerTask != null) {
            return;
        }
        cm10sTimerTask = new TimerTask() {
            @Override
            public void run() {
                ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int type) {
                        //断开麦克风
                        dwLive.disConnectSpeak();
                        // hideSpeak also stops the repeating check; cancel10sTimerTask then clears
                        // the field so a later outage can start a new countdown.
                        hideSpeak();
                        stopCmTimer();
                        cancel10sTimerTask();
                        showNoNetworkView();

                    }
                });

            }
        };
        // One-shot task that fires once after 10,000 ms unless cancel10sTimerTask runs first.
        cmTimer.schedule(cm10sTimerTask, 1000 * 10);
    }

    private void cancel10sTimerTask() {
        // Nulling the field after cancelling is what lets start10sTimerTask schedule again.
        if (cm10sTimerTask != null) {
            cm10sTimerTask.cancel();
            cm10sTimerTask = null;
        }
    }


    private void reloadVideo() {
        // Restart happens only when the player is idle and has been prepared. The first
        // restartVideo call uses the surface set through setCurrentSurface, and any exception is
        // printed and swallowed.
        if (!player.isPlaying()) {
            if (isPrepared) {
                try {
                    cclive_docView.refreshDrawableState();
                    dwLive.restartVideo(surface);
                    DWLive.getInstance().restartVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 隐藏*/
    private void hideSpeak() {
        // The shared state returns to 0 on every call. Camera, renders and player are reset only
        // when a hand-raise or mic session exists, while the icon goes back to code 20 whenever
        // the chat input view exists.
        LVDataTransfer.getInstance().getDataBean().currentMicState = 0;
        if (isRtc || isSpeaking) {
            if (localRender != null) {
                localRender.setVisibility(View.GONE);
            }
            if (remoteRender != null) {
                remoteRender.setVisibility(View.GONE);
            }
            dwLive.closeCamera();      //关闭摄像头。
            cclive_playerView.setVisibility(View.VISIBLE);
            isRtc = false;
            isSpeaking = false;
            stopCmTimer();
            reloadVideo();
        }
        if (viewBuilder.getView_chatinput() != null) {
            viewBuilder.getContainerControl().setMicIcon(20);
            if (viewBuilder.getView_chatinput().getBmc_layout() != null) {      /***真麦下麦，改变消息后边麦克风*/
                viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
            }
        }

    }

    /** 设置上麦*/
    public void onApplyRtc() {
        // Checks run in order: no network or no teacher permission shows a toast and stops; if
        // already speaking, the call becomes a confirmed hang-up instead of a request.
        if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.net_error_tip));
            return;
        }

        if (!isAllowRtc) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_unablemic));
            return;
        }

        if (isSpeaking) {
            onCancelRtc(MICSTATE.MICING);
        } else {
            LivingPermissionsHelper permissionHelper = new LivingPermissionsHelper();
            // context must be a DActivity, as stored in initRtc; the request is sent only after
            // the permission helper reports all permissions granted.
            permissionHelper.checkHandupPermission((DActivity) context, new LivingPermissionsHelper.LivingHandsUpPermission() {
                @Override
                public void ownAllPermission() {
                    //变为举手状态
                    if (viewBuilder.getContainerControl() != null) {
                        viewBuilder.getContainerControl().setMicIcon(22);
                    }
                    if (viewBuilder.getView_chatinput() != null) {      /***举手，改变消息后边麦克风*/
                        viewBuilder.getView_chatinput().getBmc_layout().setMicHandsup();
                    }
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "申请成功，请等待老师连麦");
                    // Hand raised: state 1, icon 22, and isRtc true so that hideSpeak cleans up if
                    // the request is withdrawn.
                    LVDataTransfer.getInstance().getDataBean().currentMicState = 1;
                    isRtc = true;
                    dwLive.startRtcConnect();
                }
            });
        }
    }

    /**
     * 取消上麦：正在麦上时弹窗确认，否则直接断开
     */
    public void onCancelRtc(MICSTATE micType) {
        // Only an active mic asks for confirmation and then sends disConnectSpeak; HANDSUP and
        // HEADSETDISCON withdraw the pending request with disConnectApplySpeak and reset at once.
        if (micType == MICSTATE.MICING) {   //正在麦上时弹窗确认
            LivingPublicDialog.getInstance()
                    .setContent("确认下麦吗？")
                    .setRightButton("确定", new PublicDialogRightBtnCallBack() {
                        @Override
                        public void rightButtonClick() {
                            dwLive.disConnectSpeak();
                            hideSpeak();
                        }
                    })
                    .setLeftButton("取消", new PublicDialogLeftBtnCallBack() {
                        @Override
                        public void leftButtnClick() {
                        }
                    }).show(((DActivity) context).getSupportFragmentManager(), null);
        } else {
            dwLive.disConnectApplySpeak();
            hideSpeak();
        }
    }

    private RelativeLayout.LayoutParams getRemoteRenderSizeParams() {
        int sw;
        int sh;
        // The available area is the full screen in landscape, and the full width by one third of
        // the height in portrait.
        WindowManager wm = (WindowManager) AppContextHolder.context().getSystemService(Context.WINDOW_SERVICE);
        if (LivingUtils.isPortrait()) {      //竖屏状态下最大可用视频区域为屏幕的1/3
            sw = wm.getDefaultDisplay().getWidth();
            sh = wm.getDefaultDisplay().getHeight() / 3;
        } else {
            sw = wm.getDefaultDisplay().getWidth();
            sh = wm.getDefaultDisplay().getHeight();
        }

        int vw = mVideoSizes[0] == 0 ? 600 : mVideoSizes[0];
        int vh = mVideoSizes[1] == 0 ? 400 : mVideoSizes[1];

        int finalW = 0;
        int finalH = 0;
        // 本地视频小于可用视频区域, 等比放大到可用视频区域高或宽处于可用宽高
        if (vw <= sw && vh <= sh) {
            // Video fits in both directions, so it is scaled up by the smaller ratio until one
            // side reaches the area edge. The 600 by 400 default in a 1080 by 640 portrait area
            // gives ratios 1.8 and 1.6, so 960 by 640.
            float ratioW = sw / ((float) vw);
            float ratioH = sh / ((float) vh);
            float min = Math.min(ratioW, ratioH);
            finalW = (int) Math.ceil(vw * min);
            finalH = (int) Math.ceil(vh * min);
        } else {
            // 本地视频大于可用视频区域, 等比缩小到可用视频
            float ratioW = vw / ((float) sw);
            // Any side too large, so it is scaled down by the larger ratio. 1600 by 1000 in 1080
            // by 640 gives ratios of about 1.48 and 1.5625, so 1024 by 640.
            float ratioH = vh / ((float) sh);
            float max = Math.max(ratioW, ratioH);
            finalW = (int) Math.ceil(vw / max);
            finalH = (int) Math.ceil(vh / max);
        }
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(finalW, finalH);
        // Centering in the parent RelativeLayout splits the leftover space equally on both sides.
        para.addRule(RelativeLayout.CENTER_IN_PARENT);
        return para;
    }

    /**
     * 切换横竖屏设置窗口大小
     */
    public void onConfigurationChanged() {
        // Recomputed only while the remote render is visible, since screen size and orientation
        // feed the layout.
        if (remoteRender != null && remoteRender.getVisibility() == View.VISIBLE) {
            remoteRender.setLayoutParams(getRemoteRenderSizeParams());
        }
    }

    public void onDestory() {
        try {
            // Camera shutdown errors are printed and ignored so both timers are still cancelled.
            if (isSpeaking) {
                dwLive.closeCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancel10sTimerTask();
        stopCmTimer();
    }

    public void setCurrentSurface(Surface surface) {
        this.surface = surface;
    }

    public void setPlayerOnPrepared(boolean onPrepared) {
        isPrepared = onPrepared;
    }

    //电话结束监听
    public void setSpeakPhoneIdle() {
        try {
            if (player != null) {
                // Called when a phone call ends; resumes the player whether or not it was playing
                // before, with errors printed and ignored.
                player.start();      //调用start
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //电话开始监听
    public void setSpeakPhoneBussy() {
        try {
            // Called when a call starts; pauses a playing player, then drops an active mic locally
            // through hideSpeak.
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isSpeaking) {   /**正在连麦：1、拔掉麦 2、恢复线路 3、（禁止开启摄像头） 4、改变麦克风样式。*/
            hideSpeak();/**只是电话将麦摘除了。需要更新UI*/
        }
    }


    public void showNoNetworkView() {
        // The camera is closed on the calling thread, which is the main thread when reached from
        // the ten-second task; the toast is posted to the main thread.
        DWLive.getInstance().closeCamera();
        ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
            @Override
            public void mianThreadCallBack(int type) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "当前网络连接断开");
            }
        });
    }

    public void upMic() {
        // The mic button's mic_type tag selects the action: 20 applies, 22 withdraws a raised hand
        // and 21 asks to leave the mic. A tag matching none of these does nothing.
        if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(20)) {   ///麦状态：抢麦
            onApplyRtc();
        } else if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(22)) { //麦状态：举手
            onCancelRtc(MICSTATE.HANDSUP);
        } else if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(21)) {//麦状态：正在麦上。
            onCancelRtc(MICSTATE.MICING);
        }
    }

}
