/*
 * Plays a recorded replay by building an IjkMediaPlayer, a TextureView and a DocView and handing
 * them to the DWLiveReplay singleton, while reporting player state to other screens over EventBus.
 * The constructor inflates the views and creates the player, and loginSuccessToStart must follow
 * to register the surface listener and the replay parameters. After loginSuccess is set,
 * onSurfaceTextureAvailable and onPrepared each either attach the Surface to a playing player or
 * start the replay with it. A one-second timer posts progress events while the player plays, and
 * destroy tears down the player, the replay, the timer, pending handler messages and the EventBus
 * registration.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordDGMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordFinishMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordMsg;
import com.evdanix.living_sdk.living.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CCRePlayControl implements TextureView.SurfaceTextureListener,IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener  {
    private WindowManager wm;
    private TextureView sv;
    private IjkMediaPlayer player;
    private DWLiveReplay dwLiveReplay;
    private RelativeLayout cc_record_rl;
    private LinearLayout cc_record_ppt_layout;
    private LayoutInflater inflater;
    private Timer timer;
    private TimerTask timerTask;
    private Context context;
    private DocView replay_docView;
    /**
     * Wraps the TextureView's SurfaceTexture. It stays null until onSurfaceTextureAvailable runs,
     * and onPrepared checks it so that it never starts the replay without a render target.
     */
    Surface surface;
    /**
     * Read only by mHandler, which pauses playback when a message with what == 1 arrives and this
     * is false.
     */
    private Boolean isPlaying = true;
    boolean isPrepared = false;

    public IjkMediaPlayer getPlayer() {
        return player;
    }

    /**
     * The null checks make repeated calls keep the existing player and singleton. Only the first
     * call creates a player and registers this object for its five callbacks.
     */
    public void initPlayer(){
        if(player == null){
            player = new IjkMediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnErrorListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnCompletionListener(this);
        }
        if(dwLiveReplay==null){
            dwLiveReplay=DWLiveReplay.getInstance();
        }
    }

    public TextureView getSurfaceView(){
        return sv;
    }

    public DocView getReplay_docView() {
        return replay_docView;
    }

    /**
     * Reads context, so the constructor has to store it first. Both layouts are inflated with no
     * parent. The TextureView and DocView are kept, and then both layouts are emptied, which
     * detaches the two views so that callers can place them elsewhere through getSurfaceView and
     * getReplay_docView.
     */
    public void initView(){
        wm= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        timer = new Timer();
        inflater = LayoutInflater.from(context);
        cc_record_rl= (RelativeLayout) inflater.inflate(R.layout.duia_living_layout_ccrecord,null);
        cc_record_ppt_layout = (LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccppt,null);
        sv= (TextureView) cc_record_rl.findViewById(R.id.replay_sv);
        replay_docView=(DocView) cc_record_ppt_layout.findViewById(R.id.cc_docView);
        // This is a static field, so detailed HTTP logging turns on for the replay library in the
        // whole process, not only for this instance.
        HttpUtil.LOG_LEVEL= HttpUtil.HttpLogLevel.DETAIL;
        cc_record_ppt_layout.removeAllViews();
        cc_record_rl.removeAllViews();
    }

    public CCRePlayControl(Context context, DuiaPlayerInterface.IPlayerComponentInterface plyerNative) {
        this.plyerNative = plyerNative;
        this.context = context;
        initView();
        initPlayer();
    }

    /**
     * Does nothing until the player is playable. Calling start after seekTo means a seek also
     * resumes a paused player.
     */
    public void seekto(int time){
        if(player!=null&&player.isPlayable()) {
            player.seekTo(time);
            player.start();
        }
    }

    public void pause(){
        if(player!=null&&player.isPlaying()){
            player.pause();
        }
    }

    /**
     * Calls stop on the player whether or not it is playing.
     */
    public void stop(){
        if(player!=null){
            player.stop();
        }
    }

    /**
     * The player is paused, stopped and released before the reference is dropped. The null check
     * means a second call skips player teardown, but clearing handler messages and unregistering
     * from EventBus run on every call.
     */
    public void destroy(){
        if(player!=null) {
            player.pause();
            player.stop();
            player.release();
            player = null;
            sv = null;
            DWLiveReplay.getInstance().stop();
            stopTimer();
        }
        Log.e("CCRePlayControl", "ccrecord>>CCRePlayControl>destroy>");
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Gates both surface paths, so neither onPrepared nor onSurfaceTextureAvailable touches the
     * player or the replay before login has completed.
     */
    boolean loginSuccess = false;
    public void loginSuccessToStart(){
        loginSuccess = true;
        Log.e("CCRePlayControl", "ccrecord>>CCRePlayControl>loginSuccessToStart>111");
        sv.setSurfaceTextureListener(this);
        Log.e("CCRePlayControl", "ccrecord>>CCRePlayControl>loginSuccessToStart>222");
        // A fresh CCRePlayListener turns replay callbacks into these actions: when initialisation
        // finishes the timer restarts, the page list is posted as event code 6, and a failure
        // closes the screen. The player and DocView created at construction are passed in for the
        // library to drive.
        dwLiveReplay.setReplayParams(new CCRePlayListener().getDWLiveReplayListener(new CCRePlayListener.CCStartPlayCallBack(){
            @Override
            public void onInitFinished() {
                Log.e("CCRePlayControl", "ccrecord>>CCRePlayControl>loginSuccessToStart>startTimer");
                startTimer();
            }
            @Override
            public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList) {
                EventBus.getDefault().post(new EventCCRecordDGMsg(6,pageInfoList));
            }
            @Override
            public void playFaile() {
                // Casts context to Activity, so this path needs the controller to have been built
                // with an Activity context.
                if((Activity)context!=null){
                    ((Activity)context).finish();
                }
            }

            @Override
            public void zmgx() {

            }
        }), context,player, replay_docView);
    }


    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onPrepared>");
        // Set before the checks below, so the inner isPrepared test always passes. The deciding
        // conditions are loginSuccess and whether a Surface exists yet.
        isPrepared = true;
        if(loginSuccess){
            // When the texture is not yet available, surface is null and this is skipped.
            // onSurfaceTextureAvailable then does the attach or start later.
            if(isPrepared && surface!=null) {
                if (player.isPlaying()) {
                    player.setSurface(surface);
                    Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onPrepared>111");
                } else {
                    dwLiveReplay.start(surface);
                    Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onPrepared>222");
                }
            }
            // Event code 0 announces a prepared player. The one-second ticks started next use code
            // 1.
            EventBus.getDefault().post(new EventCCRecordMsg(0,player));
            Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onPrepared>333");
            startTimer();
            // Runs only once template info has loaded. Any pdfView value other than "1" makes the
            // player component receive zmgx(true).
            if (dwLiveReplay!=null&&dwLiveReplay.getTemplateInfo()!=null&&!StringUtils.subStrNull(dwLiveReplay.getTemplateInfo().getPdfView()).equals("1")){
                plyerNative.zmgx(true);
            }
        }
    }

    public void resume(){
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>resume>");
        // Seeks to the current position, which in effect restarts playback where it stopped. For
        // example, a position of 12345 ms becomes the string "12345" and then the int 12345. A
        // position above Integer.MAX_VALUE would make parseInt throw.
        seekto(Integer.parseInt(""+player.getCurrentPosition()));
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Reports with a zero width or height are ignored, so the layout is resized only from real
        // video dimensions computed by CCUtils.
        if (width != 0 && height != 0) {
            if(player!=null){
                sv.setLayoutParams(new CCUtils(context).getVideoSizeParams(wm, player));
            }
            Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>onVideoSizeChanged>");
        }
    }

    DuiaPlayerInterface.IPlayerComponentInterface plyerNative;

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onError>");
        // Returning false reports the error as unhandled to the player.
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Posts a finish event carrying the player and code 1 when playback reaches the end.
        EventBus.getDefault().post(new EventCCRecordFinishMsg(mp,1));
    }

    /**
     * Called from both onInitFinished and onPrepared. The stopTimer call first cancels any earlier
     * task, so only one task posts ticks at a time.
     */
    private void startTimer() {
        stopTimer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (player != null && player.isPlaying()) {
                    EventBus.getDefault().post(new EventCCRecordMsg(1,player));
                }
            }
        };
        // Starts at once and repeats every 1000 ms on the Timer's own background thread, so the
        // code-1 events are posted from that thread.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Cancels only the task. The Timer object stays usable, which lets startTimer schedule a new
     * task on it.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that constructs
     * this controller.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                if(!isPlaying){
                    pause();
                }
            }
        }
    };


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onSurfaceTextureAvailable>");
        // Each call wraps the new SurfaceTexture in a new Surface, replacing the one held before.
        this.surface = new Surface(surface);
        if(loginSuccess){
            if (player.isPlaying()) {
                Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onSurfaceTextureAvailable>111");
                player.setSurface(this.surface);
                Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onSurfaceTextureAvailable>222");
            } else {
                dwLiveReplay.start(this.surface);
                Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onSurfaceTextureAvailable>333");
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onSurfaceTextureSizeChanged>");

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRePlayControl>onSurfaceTextureDestroyed>");
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
