/*
 * Hosts a live classroom view. It inflates a layout holding a TextureView for the stream, two
 * WebRTC renderers for mic sessions and a DocView for slides, and it drives a DWLivePlayer through
 * the DWLive singleton. The constructor builds the views and the player and registers with
 * EventBus. loginSuccessToStart must then hand the player, DocView and listener to DWLive and set
 * up RTC. Playback begins once the TextureView surface is available and the player is prepared
 * after login, and a network poll pauses it when the connection drops. The RTC listener swaps
 * between the stream and the mic renderers, and onDestroy tears all of it down.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.live.util.AppRTCAudioManager;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.rtc.RtcClient;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCLivingOnMicMsg;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.tencent.mars.xlog.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own surface and player listener, so the TextureView lifecycle and every player
 * callback arrive here and share the fields below.
 */
public class DuiaCCLivingrControl implements
        TextureView.SurfaceTextureListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    private Context context;
    /**
     * Root view returned by getSurfaceView; the TextureView and both renderers are looked up
     * inside it.
     */
    RelativeLayout ccliving_layout;
    TextureView mPlayerContainer;
    private DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative;
    CCUtils ccutils;
    WindowManager wm;
    private LayoutInflater inflater;

    private DocView cclive_docView;

    private DuiaCCListener mDuiaCCListener;
    private DWLivePlayer player;
    private DWLive dwLive;

    private SurfaceViewRenderer live_sv;
    private SurfaceViewRenderer localRender;

    private TimerTask timerTaskNetwork;//判断网络情况的任务
    private Timer timerNetwork;

    /**
     * Wraps the TextureView's SurfaceTexture. It is created on first availability and cleared when
     * the texture is destroyed, and it is passed to DWLive start and restart calls, which receive
     * null if the texture is gone.
     */
    Surface surface;

    /**
     * Cleared when speaking is refused; onAllowSpeakStatus shows the on-mic toast only when this
     * is already true.
     */
    public boolean isSpeaking = false;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object; it carries the delayed reload and is emptied in onDestroy.
     */
    Handler handler = new Handler();

    /**
     * Width and height for the remote renderer's layout params; these stay {0, 0} until
     * processRemoteVideoSize sees a roughly 16:9 size.
     */
    private int[] mVideoSizes = new int[2];
    /**
     * Created on entering a mic session and never reset to null here, so its presence is what
     * onDisconnectSpeak and onSpeakError check before restoring the stream.
     */
    AppRTCAudioManager mAudioManager;



    public DuiaCCLivingrControl(Context context,DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative){
        // The timer is created once and reused; startNetworkTimer only swaps tasks on it.
        timerNetwork = new Timer();
        this.context = context;
        this.plyerNative = plyerNative;
        ccutils = new CCUtils(context);
        // Views must exist before InitPlayer, which attaches the surface listener to the
        // TextureView found here.
        initCurrentView();
        InitPlayer();
        EventBus.getDefault().register(this);
    }
    public DWLive getDwLive() {
        return dwLive;
    }

    public DWLivePlayer getPlayer() {
        return player;
    }

    public void InitPlayer(){
        // The null checks keep a repeated call from replacing the player or the listener.
        if (player ==null) {
            mPlayerContainer.setSurfaceTextureListener(this);
            player = new DWLivePlayer(context);
            player.setVolume(1.0f, 1.0f);
            player.setOnPreparedListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnErrorListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnCompletionListener(this);
        }

        //初始化直播模块
        if (dwLive==null) {
            dwLive = DWLive.getInstance();
            // The listener receives the player built above, so this block must run after the
            // player block.
            mDuiaCCListener = new DuiaCCListener(context,player,plyerNative);
        }
    }
    /***第一步收到登陆信息***/
    public void loginSuccessToStart(){
        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>loginSuccessToStart>1111");
        // Setting this lets a later onPrepared start playback; if preparation already happened,
        // this call does not start the player itself.
        loginSuccess = true;
        dwLive.setDWLivePlayParams(mDuiaCCListener.getDwLiveListener(), context, cclive_docView, player);
        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>loginSuccessToStart>2222");
        initRtc();
    }



    /**
     * 初始化RTC
     */
    private void initRtc() {
        // One EGL context is shared by the local preview and the remote view, and both renderers
        // are initialised before DWLive receives them.
        EglBase eglBase = EglBase.create();
        localRender.init(eglBase.getEglBaseContext(), null);
        live_sv.init(eglBase.getEglBaseContext(), null);
        localRender.setMirror(true);
        localRender.setZOrderMediaOverlay(true);

        // 进行rtc初始化rtc需要提供两个view，用作远程view显示与本地预览
        // localRender为本地预览窗口，live_sv为远端视频显示窗口
        dwLive.setRtcClientParameters(rtcClientListener, localRender, live_sv);



    }

    //通过这个对象的getDwLiveListener来获取多媒体的回调
    public DuiaCCListener getDuiaCCListener(){
        return mDuiaCCListener;
    }

    public DocView getDocView(){
        return cclive_docView;
    }
    /***初始化UI***/
    public void initCurrentView() {
        // The DocView is taken from its own layout, and removeAllViews at the end detaches it, so
        // a caller of getDocView can add it to another parent.
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(context);
        ccliving_layout = (RelativeLayout) inflater.inflate(R.layout.duia_living_layout_ccliving,null);
        // PPT区域
        LinearLayout cclive_view = (LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccppt, null);
        cclive_docView = (DocView) cclive_view.findViewById(R.id.cc_docView);


        //初始化控件
        mPlayerContainer = (TextureView)ccliving_layout.findViewById(R.id.pc_live_play);
        live_sv = (SurfaceViewRenderer) ccliving_layout.findViewById(R.id.live_sv);
        localRender = (SurfaceViewRenderer) ccliving_layout.findViewById(R.id.live_mic);
        cclive_view.removeAllViews();
    }
    public View getSurfaceView(){
        return ccliving_layout;
    }






    private boolean normalDisConnectSpeak = true;



    /**
     * * 处理视频尺寸
     *
     * @param videoSize 分辨率
     */
    private void processRemoteVideoSize(String videoSize) {
        // Expects "WIDTHxHEIGHT"; a string without "x" or with non-numeric parts throws. Example:
        // "1920x1080" gives 1.777, which is inside (1.76, 1.79), so the remote view is sized
        // 1600x1000; "1280x960" gives 1.333 and leaves the earlier sizes in place.
        String[] videoWidthHeight = videoSize.split("x");
        int videoWidth = Integer.parseInt(videoWidthHeight[0]);
        int videoHeight = Integer.parseInt(videoWidthHeight[1]);
        double s = ((double) videoWidth / videoHeight);
        if (s > 1.76 && s < 1.79) {
            mVideoSizes[0] = 1600;
            mVideoSizes[1] = 1000;
        }
    }


    public void onDestroy(){
        // Cleared first so that any reloadVideo that still runs will not restart the stream.
        normalDisConnectSpeak = false;
        // 释放资源
        if (dwLive != null) {
            // The live session stops before the player it feeds is stopped and released. Nulling
            // the player then makes reloadVideo and the size callback do nothing.
            dwLive.stop();
        }

        if (player != null) {
            player.pause();
            player.stop();
            player.release();
            player = null;
        }
        // 释放掉渲染控件
        localRender.release();
        live_sv.release();

        // Drops the pending 1.5 s reload posted by onAllowSpeakStatus.
        handler.removeCallbacksAndMessages(null);


        stopNetworkTimer();
        if (dwLive != null) {
            dwLive.closeCamera();
            dwLive.onDestroy();
        }
        // Undoes the registration made in the constructor, after which onMicDownControl no longer
        // fires.
        EventBus.getDefault().unregister(this);
    }

    /**
     * These two flags gate playback together: onPrepared starts the player only if login already
     * succeeded, and reloadVideo restarts only after preparation has been seen.
     */
    boolean isPrepared = false;
    boolean loginSuccess = false;
    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onPrepared>1111");
        isPrepared = true;
        if (loginSuccess){
            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onPrepared>2222");
            // Announces the start to other subscribers as a plain string, then begins network
            // polling before starting the player.
            EventBus.getDefault().post("CC直播开始");
            startNetworkTimer();
            if (player!=null)player.start();
        }
        // Runs whether or not login succeeded: when template info exists and its pdfView value is
        // not "1", the native side gets zmgx(true).
        if (dwLive != null && dwLive.getTemplateInfo() != null && !StringUtils.subStrNull(dwLive.getTemplateInfo().getPdfView()).equals("1")) {
            plyerNative.zmgx(true);
        }

        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onPrepared>3333");

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width, int height, int sar_num, int sar_den) {
        // Resizes the remote RTC renderer, not the TextureView, from the player's current video
        // size.
        if (player!=null)live_sv.setLayoutParams(ccutils.getVideoSizeParams(wm, player));
    }
    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onError>1111");
        // Returns false, leaving the error unhandled; no retry happens here.
        return false;
    }




        /**
         * Stop always comes before start. It reuses the surface the TextureView last provided,
         * which is null if the texture was destroyed.
         */
        private void resetPlay() {
            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>resetPlay>1111");
            if (dwLive != null) {
                dwLive.stop();
                dwLive.start(surface);
            }
        }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {

    }
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        if (dwLive != null) {
            // A finished stream is restarted rather than ended.
            resetPlay();
        }
    }

    /**
     * 接管RTC回调
     */
    private RtcClient.RtcClientListener rtcClientListener = new RtcClient.RtcClientListener() {
        // Each view change is posted through runOnUiThread, which casts context to Activity, so
        // this class needs an Activity context.
        @Override
        public void onAllowSpeakStatus(final boolean isAllow) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Being allowed while already speaking only confirms with a toast. Any other
                    // case hides both renderers, and a refusal also shows the stream view again
                    // and clears isSpeaking.
                    if (isAllow && isSpeaking) {
                        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onAllowSpeakStatus>1111");
                        ToastHelper.showCenterMessage("已上麦");

                    } else {
                        hideVideoRenderAndTips();
                        if (!isAllow) {
                            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onAllowSpeakStatus>2222");
                            mPlayerContainer.setVisibility(View.VISIBLE);

                            isSpeaking = false;
                        }
                    }
                }
            });

            // Scheduled outside the UI runnable: 1500 ms after a refusal, the stream restarts if
            // the player is idle and prepared.
            if (!isAllow) {
                Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onAllowSpeakStatus>3333");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadVideo();
                    }
                }, 1500);
            }

        }

        @Override
        public void onEnterSpeak(final String videoSize) {
            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onEnterSpeak>");
            // Computed before posting so the sizes are ready when the runnable lays out live_sv.
            processRemoteVideoSize(videoSize);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player != null && dwLive != null) {
                        // Tells subscribers a mic session started (1, while disconnect and error
                        // send -1), then stops the stream so that only RTC media plays.
                        EventBus.getDefault().post(new EventCCMICMsg(1));
                        player.pause();
                        player.stop();
                        // INVISIBLE rather than GONE keeps the local preview's layout space while
                        // it is hidden.
                        localRender.setVisibility(View.INVISIBLE);
                        live_sv.setVisibility(View.VISIBLE);
                        live_sv.setLayoutParams(ccutils.getRemoteRenderSizeParams(wm, mVideoSizes));
                        //连接上麦用户的声音
                        mAudioManager = AppRTCAudioManager.create(context, null);
                        mAudioManager.init();
                        dwLive.removeLocalRender();
                        plyerNative.playerAudioLevel(1);
                    }
                }
            });
        }

        @Override
        public void onDisconnectSpeak() {
            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onDisconnectSpeak>");
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // The camera is closed whether or not a session was entered; the rest of the
                    // cleanup runs only if mAudioManager exists.
                    if (dwLive != null) {
                        dwLive.closeCamera();
                    }
                    // 恢复视频播放
                    Log.e("DuiaCCLivingrControl", "ccliving>>onDisconnectSpeak>1111111");
                    if (mAudioManager != null) {
                        mAudioManager.close();
                        Log.e("DuiaCCLivingrControl", "ccliving>>onDisconnectSpeak>2222222");
                        EventBus.getDefault().post(new EventCCMICMsg(-1));
                        hideVideoRenderAndTips();
                        if (mPlayerContainer != null)
                            mPlayerContainer.setVisibility(View.VISIBLE);

                    }
                }
            });
            // This reload runs at once on the callback's own thread, not after the posted UI
            // cleanup. Because mAudioManager stays set, it happens on every disconnect after the
            // first session.
            if (mAudioManager != null) {
                Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onDisconnectSpeak>333333333");
                reloadVideo();
            }

        }

        @Override
        public void onCameraOpen(int i, int i1) {

        }

        @Override
        public void onSpeakError(final Exception e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // Same cleanup as onDisconnectSpeak, but here the reload runs inside the UI
                    // runnable, after the views are restored.
                    if (dwLive != null) {
                        dwLive.closeCamera();
                        Log.e("DuiaCCLivingrControl", "ccliving>>onSpeakError>11111");
                    }
                    // 恢复视频播放
                    if (mAudioManager != null) {
                        mAudioManager.close();
                        Log.e("DuiaCCLivingrControl", "ccliving>>onSpeakError>222222");
                        EventBus.getDefault().post(new EventCCMICMsg(-1));
                        hideVideoRenderAndTips();
                        if (mPlayerContainer != null)
                            mPlayerContainer.setVisibility(View.VISIBLE);
                        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onSpeakError>333333333");
                        // 恢复视频播放
                        reloadVideo();
                    }
                }
            });
        }
    };

    /**
     * 恢复映射流
     */
    private void reloadVideo() {
        // Restarts only when the player exists, is not playing and has been prepared once. After
        // onDestroy, normalDisConnectSpeak is false and nothing restarts. Failures from
        // restartVideo are printed and swallowed, and the stream stays stopped.
        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>reloadVideo>0000");
        if (player != null) {
            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>reloadVideo>000fff");
            if (!player.isPlaying() && isPrepared) {
                Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>reloadVideo>000eee");
                try {
                    Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>reloadVideo>1111");
                    if (normalDisConnectSpeak) {
                        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>reloadVideo>2222");
                        dwLive.restartVideo(surface);
                    }
                    Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>reloadVideo>333333");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (DWLiveException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 隐藏视频
     */
    private void hideVideoRenderAndTips() {
        // GONE removes both renderers from layout, unlike the INVISIBLE used when entering a
        // session.
        if (localRender != null)
            localRender.setVisibility(View.GONE);
        if (live_sv != null)
            live_sv.setVisibility(View.GONE);
    }


    public void playerRelease(){
        // Only pauses and stops; the player stays non-null and unreleased, so callbacks that check
        // for null still act on it.
        if (player != null) {
            player.pause();
            player.stop();
        }
    }
    /**
     * 开启网络检测线程
     */
    private void startNetworkTimer() {
        // Cancels any earlier task first, so repeated onPrepared calls leave a single poll. A new
        // TimerTask is built each time because a cancelled task cannot be scheduled again.
        stopNetworkTimer();
        timerTaskNetwork = new TimerTask() {
            public void run() {
                // Runs on the Timer thread every 10 ms with no initial delay. It pauses on a lost
                // connection and never resumes playback.
                boolean isConnected = ccutils.isNetworkConnected();
                if (!isConnected) {
                    if (player != null) {
                        player.pause();
                    }
                }
            }
        };
        timerNetwork.schedule(timerTaskNetwork, 0, 10);
    }
    private void stopNetworkTimer() {
        // Cancels the task but keeps the Timer, so a later startNetworkTimer can schedule on it
        // again.
        if (timerTaskNetwork != null) {
            timerTaskNetwork.cancel();
        }
    }

//上下麦控制
        /***提供开关上麦播放回调***/
        public void playerOpenMic(boolean isOpen){
            // True opens the RTC connection and false ends the mic session; nothing happens while
            // dwLive is null.
            if (dwLive != null) {
                if (isOpen) {
                    dwLive.startRtcConnect();
                } else {
                    dwLive.disConnectSpeak();
                }
            }
        }
        /***收到邀请麦的回调***/
        public void playerInviteAck(int result,boolean isHandup){

        }
        /***收到主动发送上下麦的情况回调***/
        public void playerHandup(boolean isHandup){
            // Same mapping as playerOpenMic: true connects and false disconnects.
            if (dwLive != null) {
                if (isHandup) {
                    dwLive.startRtcConnect();
                } else {
                 dwLive.disConnectSpeak();
                }
            }

        }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>1111");
        // The Surface is reused until onSurfaceTextureDestroyed clears it. If the player is
        // already playing, only its output moves to this surface; otherwise the live stream starts
        // on it. Both player and dwLive must be non-null here.
        if (surface==null)surface = new Surface(surfaceTexture);
        if (player.isPlaying()) {
            player.setSurface(surface);
            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>2222");
        } else {
            dwLive.start(surface);
            Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>3333");
        }
        Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>4444");

    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false means the TextureView does not release the SurfaceTexture; only the
        // Surface reference is dropped, and a new one is made on the next availability.
        surface = null;
        return false;
    }
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }




    /**
     * Delivered on the main thread; any exception from disConnectSpeak is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicDownControl(EventCCLivingOnMicMsg eventCCLivingOnMicMsg) {
        if (dwLive != null) {
            try {
                dwLive.disConnectSpeak();
            }catch (Exception e){}
        }
    }
}
