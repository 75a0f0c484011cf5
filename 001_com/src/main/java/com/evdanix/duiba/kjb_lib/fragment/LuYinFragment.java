/*
 * Records a voice clip and plays it back. Touching the record button goes through a
 * RecordTouchListener. VoiceStart creates a LuYin with a timestamped .aac path, starts an
 * AudioRecorder, shows a level dialog and starts a timer thread; calling VoiceStart again, or
 * VoiceStop, ends the recording. A clip of at least MIX_TIME seconds swaps the record area for the
 * play area and is reported through LuYinListener, while re-recording clears it and reports false.
 * Playback uses a new MediaPlayer each time and stops when the fragment pauses, is hidden or is
 * destroyed.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.LayoutIds;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.StringIds;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.StyleIds;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.drawable;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.id;
import com.evdanix.duiba.kjb_lib.util.AudioRecorder;
import com.evdanix.duiba.kjb_lib.util.FileUtil;
import com.evdanix.duiba.kjb_lib.entity.LuYin;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * LuYinFragment
 *
 */
@NBSInstrumented
public class LuYinFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private LinearLayout voiceLl;
    private Button recordBt;
    private LinearLayout voicePlayLl;
    TextView playBt;
    TextView voiceTimeTx;
    private LinearLayout btRepeat;
    private LuYin luYin;
    //语音最大是120秒
    int MAX_TIME = 120;
    //最少长几秒才可以发送
    private int MIX_TIME = 1;
    //没有说话
    private int RECORD_NO = 0;
    //说话中
    int RECORD_ING = 1;
    //说话完
    private int RECODE_ED = 2;
    // 初始状态
    int RECODE_STATE = 0;

    //录音时间
    float recodeTime = 0.0f;

    /**
     * Input level that setDialogImage reads to pick the dialog image; VoiceStop resets it to 0.
     */
    double voiceValue = 0.0;
    private Dialog dialog;
    /**
     * Created anew for each playback by playVedio and freed by releseMedia; it is null when no
     * player exists.
     */
    MediaPlayer media;
    private ImageButton dialogImage;
    TextView dialogTv;

    AudioRecorder recorder;
    private Thread timeThread;
    Timer playVoiceTimer;
    /**
     * Runnable handed to each new timer thread that myThread starts; it receives this fragment.
     */
    private Runnable ImageThread = new VoiceTimerRunnable(this);
    //要播放多少秒
    int voiceTime;
    int timerVoiceTime;
    /**
     * playVedio tests this flag to choose between starting and stopping playback; the stop paths
     * in onPause, onHiddenChanged and playVedio set it to false.
     */
    boolean playState = false;

    Handler recordingHandler = new RecordingHandler(this);
    Handler serverHandler = new ServerHandler(this);

    /**
     * onCreate()只会被系统执行一次。当创建一个fragment时，初始化工作在此进行，因为Fragment中的onCreate()比Activity中类似的函数生命周期快，
     * Activity的onCreate()返回之前Fragment的onCreate()方法可能已经被调用了。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * onCreateView为Fragment在onCreate方法之后构建自己特有的UI。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.kjb_lib_fragment_luyin, container, false);
        initView();
        initOpration();
        return view;
    }

    /**
     * onActivityCreated在onCreateView之后调用。此处可以与activity交互
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and resets the button, the duration text and the timer. The player itself
        // is released only in releseMedia, not here.
        if (media != null && media.isPlaying()) {
            media.stop();
            playBt.setBackgroundResource(drawable.kjb_lib_speek_play);
            voiceTimeTx.setText(voiceTime + "″");
            cancelPlayVoiceTimer();
            playState = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the same reset as onPause, but when the fragment is hidden.
        if (hidden) {
            if (media != null && media.isPlaying()) {
                media.stop();
                playBt.setBackgroundResource(drawable.kjb_lib_speek_play);
                voiceTimeTx.setText(voiceTime + "″");
                cancelPlayVoiceTimer();
                playState = false;
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels the timer; RECODE_STATE is then set to -1, which matches
        // none of the three record states.
        releseMedia();
        cancelPlayVoiceTimer();
        RECODE_STATE = -1;
    }

    private void initView() {
        voiceLl = (LinearLayout) view.findViewById(id.voice_ll);
        recordBt = (Button) view.findViewById(id.bt_recorder);
        voicePlayLl = (LinearLayout) view.findViewById(id.voice_play_ll);
        playBt = (TextView) view.findViewById(id.bt_play);
        voiceTimeTx = (TextView) view.findViewById(id.voice_time_tx);
        btRepeat = (LinearLayout) view.findViewById(id.bt_repeat_layout);

    }

    /**
     * Play and re-record go through this fragment's onClick, whereas the record button gets a
     * RecordTouchListener, so recording follows touch events.
     */
    private void initOpration() {
        //播放
        playBt.setOnClickListener(this);
        //重录
        btRepeat.setOnClickListener(this);
        //录音按钮
        recordBt.setOnTouchListener(new RecordTouchListener(this));

    }

    @Override
    public void onClick(View v) {
        // The click is wrapped in NetworkBench enter and exit calls, and the exit call runs after
        // either branch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == id.bt_play) {
            playVedio();

        } else if (i == id.bt_repeat_layout) {
            ClickRepeatBt();

        }
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * 清空录音
     */
    public void ClickRepeatBt() {
        // Returns the UI to the empty record state: stops any playback and timer, zeroes the
        // duration text, drops the clip and tells the listener there is no clip.
        recordBt.setBackgroundResource(drawable.kjb_lib_speek_v_a);
        playBt.setBackgroundResource(drawable.kjb_lib_speek_play);
        cancelPlayVoiceTimer();
        voiceTimeTx.setText("0″");
        if (media != null && media.isPlaying()) {
            media.stop();
        }
        voicePlayLl.setVisibility(View.GONE);
        voiceLl.setVisibility(View.VISIBLE);
        luYin = null;
        if (luYinListener != null) {
            luYinListener.luYinListenrt(false, null);
        }
    }

    /**
     * 录音开始
     */
    final void VoiceStart() {
        // Works as a toggle: it starts a recording when one is not in progress, and otherwise
        // stops it through VoiceStop.
        if (RECODE_STATE != RECORD_ING) {
            recordBt.setBackgroundResource(drawable.kjb_lib_speekt_v_a);
            luYin = new LuYin();
            //设置录音保存路径
            String recorderPath = FileUtil.getVoiceDirectory(context) + System.currentTimeMillis() + ".aac";
            luYin.setLuYinSavePath(recorderPath);

            //初始化录音对象
            recorder = new AudioRecorder(recorderPath, context);
            // The state is set before the dialog and recorder start, so a second call arriving in
            // the meantime takes the stop branch.
            RECODE_STATE = RECORD_ING;
            // 显示对话框
            showVoiceDialog();
            recorder.start();
            // 开启计时线程
            myThread();

        } else {
            VoiceStop();
        }
    }

    //录制完停止
    final void VoiceStop() {
        // Does nothing unless a recording is in progress, so a second stop call has no effect.
        if (RECODE_STATE == RECORD_ING) {
            // 录音改成正常状态
            recordBt.setBackgroundResource(drawable.kjb_lib_speek_v_a);
            RECODE_STATE = RECODE_ED;
            // 取消对话框
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (recorder != null) {
                recorder.stop();
            }
            voiceValue = 0.0;
            // recodeTime is compared in seconds: below MIX_TIME (1) the clip is not offered, so
            // 0.6 shows the too-short toast and the listener is not called.
            if (recodeTime < MIX_TIME) {
                Toast.makeText(context,
                        context.getString(StringIds.kjb_lib_text_time_short_record),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Above MAX_TIME (120) only a warning toast appears, and the clip is still
                // accepted by the code below.
                if (recodeTime > MAX_TIME) {
                    Toast.makeText(context, getString(StringIds.kjb_lib_text_time_max_two_minute), Toast.LENGTH_SHORT).show();
                }
                voicePlayLl.setVisibility(View.VISIBLE);
                voiceLl.setVisibility(View.GONE);
                // Truncated to whole seconds, so 5.7 becomes 5, which is shown as 5″ and stored as
                // the clip's duration.
                voiceTime = (int) recodeTime;

                voiceTimeTx.setText(String.valueOf((int) voiceTime)
                        + "″");
                luYin.setLuYinDurationn(voiceTime);
                if (luYinListener != null) {
                    luYinListener.luYinListenrt(true, luYin);
                }
            }
        }
    }

    /**
     * 开启计时线程
     */
    private void myThread() {
        // Each recording starts a new thread, and the field simply replaces the previous
        // reference.
        timeThread = new Thread(ImageThread);
        timeThread.start();
    }

    /**
     * 录音时显示Dialog
     */
    private void showVoiceDialog() {
        // The dialog is built on the host activity rather than the application context, because a
        // dialog needs an activity window.
        dialog = new Dialog(activity,
                StyleIds.kjb_lib_DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen dialog with no title; dialogImage and dialogTv are looked up after
        // setContentView, once the layout exists.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(LayoutIds.kjb_lib_talk_layout);
        dialogImage = (ImageButton) dialog.findViewById(id.talk_log);
        dialogTv = (TextView) dialog.findViewById(id.talk_tv);
        dialog.show();
    }

    /**
     * 录音时显示的图片
     */
    final void setDialogImage() {
        // Below 200 the image is hidden, and above it each band picks one image; for example, 2500
        // falls in the 1600–3200 band and shows voipic2. A value exactly on a boundary such as
        // 1600, or 28000 and above, matches no band and keeps the previous image.
        if (voiceValue < 200.0) {
            dialogImage.setVisibility(View.INVISIBLE);
        } else {
            dialogImage.setVisibility(View.VISIBLE);
        }
        if (voiceValue > 200.0 && voiceValue < 1600) {
            dialogImage.setImageResource(drawable.kjb_lib_voipic1_v_1);
        } else if (voiceValue > 1600 && voiceValue < 3200) {
            dialogImage.setImageResource(drawable.kjb_lib_voipic2_v_1);
        } else if (voiceValue > 3200 && voiceValue < 7000) {
            dialogImage.setImageResource(drawable.kjb_lib_voipic3_v_1);
        } else if (voiceValue > 7000 && voiceValue < 10000) {
            dialogImage.setImageResource(drawable.kjb_lib_voipic4_v_1);
        } else if (voiceValue > 10000 && voiceValue < 14000) {
            dialogImage.setImageResource(drawable.kjb_lib_voipic5_v_1);
        } else if (voiceValue > 14000 && voiceValue < 20000) {
            dialogImage.setImageResource(drawable.kjb_lib_voipic6_v_1);
        } else if (voiceValue > 20000 && voiceValue < 28000) {
            dialogImage.setImageResource(drawable.kjb_lib_voipic7_v_1);
        }
    }

    /**
     * playVedio 语音播放
     */
    private void playVedio() {
        // Nothing happens when there is no clip; when not playing it starts a new player, and
        // otherwise it stops the running one.
        if (luYin != null) {
            if (playState == false) {
                try {

                    playBt.setBackgroundResource(drawable.kjb_lib_speek_stop);

                    // Any earlier player is released before a new one is created, so only one
                    // player is held at a time.
                    releseMedia();
                    media = new MediaPlayer();
                    media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    File f = new File(luYin
                            .getLuYinSavePath());

                    media.setDataSource(f.getAbsolutePath());
                    // Preparation is asynchronous: the MediaPlayer reports readiness to the
                    // PreparedListener and the end of playback to the CompletionListener, both of
                    // which receive this fragment.
                    media.prepareAsync();
                    media.setOnPreparedListener(new PreparedListener(this));
                    media.setOnCompletionListener(new CompletionListener(this));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Only a player that is actually playing is stopped and has its UI reset, but
                // playState is cleared in either case.
                if (media != null && media.isPlaying()) {
                    media.stop();
                    cancelPlayVoiceTimer();
                    playBt.setBackgroundResource(drawable.kjb_lib_speek_play);
                    voiceTimeTx.setText(voiceTime
                            + "″");
                }
                playState = false;
            }
        }
    }

    private void releseMedia() {
        // Stops the player first if it is still playing; setting media to null makes later null
        // checks treat the player as gone.
        if (media != null) {
            if (media.isPlaying()) {
                media.stop();
            }
            media.release();
            media = null;
        }
    }

    public interface LuYinListener {
        void luYinListenrt(boolean luYinOK, LuYin luYin);
    }

    /**
     * Optional; each notify site checks it for null first.
     */
    private LuYinListener luYinListener;

    public void setLuYinListener(LuYinListener luYinListener) {
        this.luYinListener = luYinListener;
    }

    public LuYin getLuYin() {
        return luYin;
    }

    /**
     * Installs a clip from outside the fragment. null shows the record area with duration 0;
     * otherwise the play area is shown with the clip's stored duration, and the listener is told
     * in both cases. It touches views, so onCreateView must have run.
     */
    public void setLuYin(LuYin luYin) {
        this.luYin = luYin;
        if (this.luYin == null) {
            voicePlayLl.setVisibility(View.GONE);
            voiceLl.setVisibility(View.VISIBLE);
            voiceTime = 0;
            if (luYinListener != null) {
                luYinListener.luYinListenrt(false, null);
            }
        } else {
            voicePlayLl.setVisibility(View.VISIBLE);
            voiceLl.setVisibility(View.GONE);
            voiceTime = luYin.getLuYinDurationn();
            if (luYinListener != null) {
                luYinListener.luYinListenrt(true, luYin);
            }
        }
        // The state is marked finished in both branches, so the next VoiceStart begins a fresh
        // recording.
        RECODE_STATE = RECODE_ED;
        voiceTimeTx.setText(voiceTime + "″");
    }


    /**
     * Cancels the playback timer and sets it to null, so calling this again does nothing.
     */
    final void cancelPlayVoiceTimer() {
        if (playVoiceTimer != null) {
            playVoiceTimer.cancel();
            playVoiceTimer = null;
        }
    }
}
