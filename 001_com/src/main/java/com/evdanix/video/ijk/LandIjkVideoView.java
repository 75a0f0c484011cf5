package com.evdanix.video.ijk;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.module_frame.integral.IntegralExportHelper;
import com.evdanix.library.duia_utils.ScreenUtil;
import unnamed.ToastUtils;
import com.evdanix.video.HorizontalVideoActivity;
import com.evdanix.video.R;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.utils.DensityUtil;
import com.evdanix.video.utils.NetworkUtils;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.ToastHelper;
import com.evdanix.video.utils.VideoHelper;
import com.evdanix.video.videoplay.VideoUtils;
import com.evdanix.video.view.DefAdapter;
import duia.living.sdk.core.utils.LightnessControl;
import com.evdanix.video.view.Pop_VideoDefinition;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * The view is its own listener for gestures, clicks, touches and seek bar changes, and it
 * implements MediaController.MediaPlayerControl, so its start, pause, seekTo and getDuration serve
 * both an outside controller and its own buttons.
 */
public class LandIjkVideoView extends FrameLayout implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener, MediaController.MediaPlayerControl, SeekBar.OnSeekBarChangeListener{
    private ImageView iv_fullscreen;
    private TextView time_total, time_current;
    private LinearLayout controlbar;
    private RelativeLayout rl_player,rl_show_gesture;
    private String TAG = "LandIjkVideoView";
    private IRenderView mRenderView;
    private Context mAppContext;
    private int mVideoWidth; //视频的宽
    private int mVideoHeight; //视频的高
    private int mSurfaceWidth; //surface宽
    private int mSurfaceHeight; //surface高
    /**
     * Sample aspect ratio numerator and denominator as reported by the player; they are forwarded
     * to the render view only when both are positive.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree; //视频旋转角度
    private int maxVolume, currentVolume; //最大音量和当前音量
    private AudioManager audiomanager; //音频管理器
    /**
     * mCurrentState records what the player has actually reached, while mTargetState records what
     * was requested. For example, start() during STATE_PREPARING only sets the target to
     * STATE_PLAYING, and onPrepared or onSurfaceChanged sees that target later and starts
     * playback.
     */
    private int mCurrentState = STATE_IDLE; //静止状态
    private int mTargetState = STATE_IDLE;
    private int mCurrentBufferPercentage; //缓冲百分比
    /**
     * Pending seek in milliseconds, applied in onPrepared or onSurfaceChanged once the player can
     * seek. Zero means nothing is pending, so seekTo(0) before preparation leaves no seek queued.
     */
    private int mSeekWhenPrepared; // 记录播放位置
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0; //静止状态
    private static final int STATE_PREPARING = 1; //正在准备
    private static final int STATE_PREPARED = 2;  //准备好
    private static final int STATE_PLAYING = 3;  //正在播放
    private static final int STATE_PAUSED = 4;  //暂停播放
    private static final int STATE_PLAYBACK_COMPLETED = 5; //完成状态，播放结束
    private IRenderView.ISurfaceHolder mSurfaceHolder = null; //surface控制器
    private IMediaPlayer mMediaPlayer = null; //视频播放对象
    /**
     * These three flags are reported through MediaPlayerControl; nothing in this class assigns
     * them after their declaration.
     */
    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;
    private Uri mUri;
    private Map<String, String> mHeaders;
    private Button bt_study;
    private RelativeLayout rl_study,rl_registerandlogin;
    private SeekBar seekBar;
    /**
     * Both values are in milliseconds and are sampled by the one-second tick in the handler.
     * Completion, rewatch and definition switching read currentPosition, so it can lag the player
     * by up to one tick. The refresh button resets both to zero.
     */
    public long totalDuration = 0, currentPosition; //总进度和当前进度
    /**
     * Toggled by the background-play button in onClick; public so the host activity can read it.
     */
    public boolean isOpenPlaybg = false;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    /**
     * Set when the user picks an entry in the definition list, so that onPrepared shows the
     * switched-to toast once the new source is ready; rewatch clears it.
     */
    private boolean hasChangeDf = false;
    private RelativeLayout rl_conn_error,rl_speed_pro,gesture_volume_layout,gesture_progress_layout,gesture_light_layout; //网络错误,速率选择,手势进度的布局
    private TimerTask task_controller,task_seekbar; //控制器自动隐藏和进度刷新的任务
    private Timer timer_controller,timer_seekbar; //定时器
    private ProgressBar pb_light,pb_voice; //手势控制布局里的进度条
    private ImageView iv_play,gesture_iv_progress,gesture_iv_player_volume,conn_error_img; //播放暂停，手势布局的图片
    /**
     * When false, network-loss paths skip the no-network panel and setDataSource skips the
     * non-WiFi prompts; it defaults to true and is changed only through setShowDis.
     */
    private boolean showDis=true; // 是否显示网络提示
    private ImageView iv_dist; //清晰度展开
    private TextView tv_videoDistinct; //当前清晰度
    private RelativeLayout rl_down_top; //下载
    private Pop_VideoDefinition pop_videoDefinition;
    private GestureDetector gestureDetector; //手势监听器
    private boolean isLockScreen = false; // 是否锁屏，控制是否使触摸，手势生效
    private ImageView iv_lock; //锁住屏幕
    private TextView tv_videotitle,geture_tv_light_percentage, geture_tv_volume_percentage; //顶部视频标题
    private RelativeLayout rl_playbackgroud; //后台播放的布局
    private TextView tv_playbackgroud;// 后台播放的文字提示
    private RelativeLayout rl_def; //清晰度布局
    private DefAdapter adapter; //清晰度适配器
    private ListView lv_def; //清晰度列表
    /**
     * onDown sets this flag and onScroll clears it after its first event. This means the gesture
     * type is chosen once per drag and kept until the finger lifts.
     */
    private boolean firstScroll = false; //是否首次触摸滑动
    private RelativeLayout rl_rewatch, rl_errorback; //重新观看和错误页面的返回按键
    private ConstraintLayout cl_playend;
    private TextView geture_tv_progress_time, tv_nonet; //手势视图调节进度,断网显示文字
    /**
     * Holds one of the GESTURE_MODIFY_* values while a drag is in progress, or 0 when none is;
     * onTouch resets it to 0 on ACTION_UP.
     */
    private int GESTURE_FLAG = 0;
    /**
     * Grows in 6000 ms steps during a horizontal drag and is added to the player position only on
     * ACTION_UP, so the player does not seek while the finger is still moving.
     */
    private int ADD_POSITION = 0; //手势调节的进度偏移量
    private static final int GESTURE_MODIFY_PROGRESS = 1; //手势类型:调节进度
    private static final int GESTURE_MODIFY_VOLUME = 2; //手势类型:音量
    private static final int GESTURE_MODIFY_BRIGHTNESS = 3; //手势类型:亮度
    private static final float STEP_PROGRESS = 2f;
    private static final float STEP_VOLUME = 2f;
    private static final float STEP_LIGHT = 2f;
    private LinearLayout controlbar_top,loding; //顶部控制栏，播放加载框
    private RelativeLayout rl_speed,rl_speed_hor,rl_back_end;
    //倍速选项
    private TextView tv_speed1, tv_speed125, tv_speed15, tv_speed125_pro, tv_speed1_pro, tv_speed15_pro, tv_show_videotitle, tv_study, tv_show_videotitle_end;
    private ImageView iv_speed1, iv_speed125, iv_speed15, iv_speed125_pro, iv_speed1_pro, iv_speed15_pro;
    private RelativeLayout rl_practise, rl_back;  //跳转测试和返回按钮
    private Animation animation_out_bottom;
    private Animation animation_in_bottom;
    private Animation animation_alpha_show;
    private Animation animation_alpha_hide;
    private Animation animation_out_top;
    private Animation animation_in_top;
    private Animation animation_left_in;
    private Animation animation_left_out;
    private Animation animation_right_in;
    private Animation animation_right_out;

    /**
     * Changes several flows: completion shows the end panel instead of reloading, start() offers
     * the gesture guide, and setDataSource loads first and then shows the non-WiFi dialog instead
     * of the continue-study panel.
     */
    private boolean isK12 = false;
    /**
     * The non-WiFi dialog, created once in showRunoffDialog and dismissed and cleared in
     * onDestroy.
     */
    PopupWindow popChooseDialog1;
    public PopupWindow popChooseDialog = null;
    /**
     * checked is the index of the current entry in the sorted videoUrlList and is handed to
     * DefAdapter to mark the selection. definition is the definition code of the current URL,
     * which setVideoUrlList tries to match again. watchTime counts seek-bar ticks since setTitle,
     * and noNetShow saves the position only when it exceeds 10.
     */
    private int checked = 0, definition = 0, watchTime = 0;
    /**
     * nonet selects what the refresh button does: 1 calls netAndPlay on the activity, 2 finishes
     * it, and setTitle resets it to 0.
     */
    private int reloadNum = 0,nonet=0;
    private LinearLayout ll_videoDistinct; //清晰度布局
    /**
     * Last path given to setDataSource, without the ijkhttphook prefix; completion, rewatch, the
     * continue button and the non-WiFi dialog reload from it.
     */
    private String playpath = "";
    /**
     * Both values are passed unchanged to VideoHelper.onTongjiV1Listener in each report;
     * setPlayType with type 6 also sets videoPlay to 96, and setVideoUrlList parses videoPlay from
     * the chosen bean.
     */
    private int videoPlay = 0,playType=2;
    public int nextvideoCount=0;

    private List<VideoUrlBean> videoUrlList = new ArrayList<>();
    private ToastHelper toastHelper = new ToastHelper();
    /**
     * openVideo applies this value to every new player, so the chosen rate survives reloads and
     * definition switches.
     */
    private int speed = 1; // 播放速率，1为原始速率，2为1.25倍速，3为1.5倍速

    /**
     * Reset to zero in onResume, incremented on each tick while the player is playing, and exposed
     * through getTime.
     */
    private int time=0;
    /**
     * Minimum number of seconds between reports. It is static, so every instance shares it. With 0
     * the elapsed-time test always passes and a report goes out on every tick.
     */
    private static int tongjiStep;
    private long lastTongjiTime;

    /**
     * 1 for the report sent on the first tick (watchTime == 1) and -1 for later ones;
     * goToBackTongJi sends whichever value was set last.
     */
    private int beginSign=1;
    private int mediaInfostate=0;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the view,
     * normally the main thread. Message 0 is the one-second refresh, 1 hides the no-network text,
     * 2 hides the lock icon, and 3 fades out the gesture guide.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Sent by the seek-bar timer every second; it only samples the player while it is
                // playing, so a paused player leaves the time text and the bar unchanged.
                case 0:
                    //显示当前播放时间
                    if (mMediaPlayer != null) {
                        if(mMediaPlayer.isPlaying()){
                            time++;

                            currentPosition = mMediaPlayer.getCurrentPosition();
                            totalDuration = mMediaPlayer.getDuration();
                            if (time_current!= null) {
                                // Near the end the player can report a position past the duration;
                                // clamping keeps the displayed time from exceeding the total.
                                if (currentPosition > totalDuration) {
                                    currentPosition = totalDuration;
                                }
                                time_current.setText(converLongTimeToStr(currentPosition));
                            }

                            // Inside the last five seconds the activity is flagged as finished.
                            // For example, a duration of 600000 and a position of 596000 leave
                            // 4000, which is below 5000.
                            if (totalDuration - currentPosition < 5000) {
                                ((HorizontalVideoActivity) getContext()).setIsFinish(1);
                            }
                        }
                    }


                    //SeekBar处理进度
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying() && totalDuration > 0 && totalDuration >= currentPosition) {
                        // The seek bar works in percent. For example, 90000 of 600000 gives 15.
                        // The guard above requires a positive duration, so this division never
                        // divides by zero.
                        seekBar.setProgress((int) (currentPosition * 100 / totalDuration));
                    }

                    break;
                // Message 1 hides only the text line, not the whole error panel.
                case 1:
                    //隐藏无网络提示
                    tv_nonet.setVisibility(GONE);
                    break;
                // Sent with a 3 s delay after the lock icon is shown, so the icon hides itself
                // while the screen stays locked.
                case 2:
                    //隐藏锁屏按钮
                    iv_lock.setVisibility(GONE);

                    break;
                // Fades the guide out over 500 ms and stores IS_SHOW_GESTRUE as false, so
                // showGestureImage will not offer the guide again.
                case 3:
                    //手势隐藏
                    if(rl_show_gesture!=null){
                        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_show_gesture, "alpha", 1.0f, 0.0f);
                        animator.setDuration(500);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                rl_show_gesture.setVisibility(GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        animator.start();
                        ShareUtil.saveBooleanData(getContext(), "IS_SHOW_GESTRUE", false);
                    }

                    break;

            }


        }
    };


    /**
     * Every constructor ends in initVideoView, so the layout, listeners and render view exist no
     * matter how the view is created.
     */
    public LandIjkVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public LandIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public LandIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    public LandIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    /**
     * Exposes one of the STATE_* values defined above, for example -1 after an error or 5 after
     * playback completes.
     */
    public int getmCurrentState() {
        return mCurrentState;
    }

    //初始化播放器
    private void initVideoView(Context context) {
        // The application context is kept for system services and toasts so that the player code
        // does not hold on to the activity through it.
        mAppContext = context.getApplicationContext();
        // This runs before the control layout is added, so the render view becomes the first child
        // and rl_player is stacked above it.
        initRenders(); //初始化视频解码选择，使用surfaceview
        mVideoWidth = 0;
        mVideoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus(); //获取焦点
        mCurrentState = STATE_IDLE; //空闲状态
        mTargetState = STATE_IDLE; //目标状态

        // The control layout is inflated without a parent and attached with match-parent size, so
        // it covers the whole video area.
        rl_player = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.video_layout_player, null); //视频播放视图
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(rl_player, lp);

        // maxVolume is later used as the divisor for the volume percentage in onScroll; if the
        // service were missing, both values would stay at 0.
        audiomanager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audiomanager != null) {
            maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //获取系统最大音量
            currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC); //获得当前音量
        }

        // Touches are received on the control layout rather than on this view; onTouch forwards
        // every event to the gesture detector.
        rl_player.setOnTouchListener(this);
        controlbar = (LinearLayout) rl_player.findViewById(R.id.controlbar);
        conn_error_img = (ImageView) rl_player.findViewById(R.id.conn_error_img);
        iv_lock = (ImageView) rl_player.findViewById(R.id.iv_lock);
        controlbar_top = (LinearLayout) rl_player.findViewById(R.id.controlbar_top);
        rl_conn_error = (RelativeLayout) rl_player.findViewById(R.id.rl_conn_error);
        iv_play = (ImageView) rl_player.findViewById(R.id.iv_play);
        time_total = (TextView) rl_player.findViewById(R.id.time_total);
        time_current = (TextView) rl_player.findViewById(R.id.time_current);
        iv_fullscreen = (ImageView) rl_player.findViewById(R.id.iv_fullscreen);
        tv_videoDistinct = (TextView) rl_player.findViewById(R.id.tv_videoDistinct);
        ll_videoDistinct = (LinearLayout) rl_player.findViewById(R.id.ll_videoDistinct);
        gesture_volume_layout = (RelativeLayout) rl_player.findViewById(R.id.gesture_volume_layout);
        gesture_progress_layout = (RelativeLayout) rl_player.findViewById(R.id.gesture_progress_layout);
        gesture_light_layout = (RelativeLayout) rl_player.findViewById(R.id.gesture_light_layout);

        // These lookups go through this view instead of rl_player, which still finds the same
        // children because rl_player is already a descendant.
        rl_show_gesture = (RelativeLayout) findViewById(R.id.rl_show_gesture);
        gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);
        geture_tv_progress_time = (TextView) findViewById(R.id.geture_tv_progress_time);
        geture_tv_light_percentage = (TextView) findViewById(R.id.geture_tv_light_percentage);
        gesture_iv_player_volume = (ImageView) findViewById(R.id.gesture_iv_player_volume);
        geture_tv_volume_percentage = (TextView) findViewById(R.id.geture_tv_volume_percentage);
        tv_show_videotitle = (TextView) findViewById(R.id.tv_show_videotitle);
        rl_speed_pro = (RelativeLayout) findViewById(R.id.rl_speed_pro);
        rl_study = (RelativeLayout) findViewById(R.id.rl_study);
        rl_registerandlogin= (RelativeLayout) rl_player.findViewById(R.id.rl_registerandlogin);
        bt_study = (Button) findViewById(R.id.bt_study);
        seekBar = (SeekBar) rl_player.findViewById(R.id.sb);
        loding = (LinearLayout) rl_player.findViewById(R.id.loding);
        iv_dist= (ImageView) rl_player.findViewById(R.id.iv_dist);
        rl_back= (RelativeLayout) rl_player.findViewById(R.id.rl_back);
        tv_study= (TextView) rl_player.findViewById(R.id.tv_study);
        rl_errorback= (RelativeLayout) rl_player.findViewById(R.id.rl_errorback);
        rl_speed= (RelativeLayout) rl_player.findViewById(R.id.rl_speed);
        rl_speed_hor= (RelativeLayout) rl_player.findViewById(R.id.rl_speed_hor);
        tv_speed1= (TextView) rl_player.findViewById(R.id.tv_speed1);
        tv_speed125= (TextView) rl_player.findViewById(R.id.tv_speed125);
        tv_speed15= (TextView) rl_player.findViewById(R.id.tv_speed15);
        iv_speed1= (ImageView) rl_player.findViewById(R.id.iv_speed1);
        iv_speed125= (ImageView) rl_player.findViewById(R.id.iv_speed125);
        iv_speed15= (ImageView) rl_player.findViewById(R.id.iv_speed15);

        tv_speed125_pro= (TextView) rl_player.findViewById(R.id.tv_speed125_pro);
        tv_speed1_pro= (TextView) rl_player.findViewById(R.id.tv_speed1_pro);
        tv_speed15_pro= (TextView) rl_player.findViewById(R.id.tv_speed15_pro);
        iv_speed125_pro= (ImageView) rl_player.findViewById(R.id.iv_speed125_pro);
        iv_speed1_pro= (ImageView) rl_player.findViewById(R.id.iv_speed1_pro);
        iv_speed15_pro= (ImageView) rl_player.findViewById(R.id.iv_speed15_pro);
        rl_def = (RelativeLayout) rl_player.findViewById(R.id.rl_def);
        lv_def = (ListView) rl_player.findViewById(R.id.lv_def);
        pb_light = (ProgressBar) rl_player.findViewById(R.id.pb_light);
        pb_voice = (ProgressBar) rl_player.findViewById(R.id.pb_voice);
        tv_refresh= (TextView) rl_player.findViewById(R.id.tv_refresh);
        rl_rewatch= (RelativeLayout) rl_player.findViewById(R.id.rl_rewatch);
        cl_playend = (ConstraintLayout) rl_player.findViewById(R.id.cl_playend);

        tv_nonet = (TextView) rl_player.findViewById(R.id.tv_nonet);
        rl_practise = (RelativeLayout) rl_player.findViewById(R.id.rl_practise);
        rl_back_end= (RelativeLayout) rl_player.findViewById(R.id.rl_back_end);
        tv_show_videotitle_end= (TextView) rl_player.findViewById(R.id.tv_show_videotitle_end);
        rl_down_top= (RelativeLayout)rl_player. findViewById(R.id.rl_down_top);//下载
        tv_videotitle= (TextView) rl_player.findViewById(R.id.tv_videotitle);
        rl_playbackgroud= (RelativeLayout) rl_player.findViewById(R.id.rl_playbackgroud);
        // The text is looked up inside its own button layout.
        tv_playbackgroud = (TextView) rl_playbackgroud.findViewById(R.id.tv_playbackgroud);
        tv_videotitle.setVisibility(View.GONE);
        rl_back_end.setOnClickListener(this);
        rl_registerandlogin.setVisibility(View.GONE);
        // The cast requires ll_videoDistinct to sit in a LinearLayout; the right margin is set to
        // 15 dp converted to pixels.
        LinearLayout.LayoutParams layoutParams_dist = (LinearLayout.LayoutParams) ll_videoDistinct.getLayoutParams();
        layoutParams_dist.setMargins(0, 0, ScreenUtil.dip2px(context, 15), 0);
        ll_videoDistinct.setLayoutParams(layoutParams_dist);
        tv_videoDistinct.setVisibility(View.VISIBLE);
        tv_study.setVisibility(GONE);

        iv_fullscreen.setVisibility(GONE);

        tv_speed1.setOnClickListener(this);
        tv_speed125.setOnClickListener(this);
        tv_speed15.setOnClickListener(this);
        rl_speed.setOnClickListener(this);
        rl_errorback.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        iv_lock.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        iv_play.setOnClickListener(this);
        rl_conn_error.setOnClickListener(this);
        ll_videoDistinct.setOnClickListener(this);
        bt_study.setOnClickListener(this);
        tv_speed125_pro.setOnClickListener(this);
        tv_speed1_pro.setOnClickListener(this);
        tv_speed15_pro.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        rl_rewatch.setOnClickListener(this);
        rl_practise.setOnClickListener(this);
        rl_down_top.setOnClickListener(this);
        rl_playbackgroud.setOnClickListener(this);
        // The view itself is the OnGestureListener, so onDown, onScroll and onSingleTapUp below
        // handle the detector's output.
        gestureDetector=new GestureDetector(getContext(),this);
        //1.初始化gesturedetector对象
        gestureDetector.setIsLongpressEnabled(true);
        //2.设置长按事件是否生效

        //顶部和底部控制栏的位置
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) SSXUtils.dip2px(getContext(), 50));
        // Both control bars are forced to a 50 dp height and pinned to the top and bottom of their
        // RelativeLayout parent; the START rule is only added on API 17 and later, where it
        // exists.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        controlbar_top.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams_bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) SSXUtils.dip2px(getContext(), 50));
        layoutParams_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controlbar.setLayoutParams(layoutParams_bottom);

        initAnimation();

        // A double tap toggles playback by clicking iv_play. It is ignored while the end panel is
        // shown, while the continue-study panel is visible, or while the screen is locked.
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if(cl_playend!=null&&cl_playend.getVisibility()==VISIBLE){
                    return false;
                }
                if(rl_study!=null&&rl_study.getVisibility()!=VISIBLE&&!isLockScreen){
                    iv_play.performClick();
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

    }
    //动画
    private  void initAnimation(){
        // Each animation is loaded once here and reused whenever panels and bars slide or fade.
        animation_out_bottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bttom_out);
        animation_in_bottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in);
        animation_in_top = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
        animation_out_top = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_out);
        animation_alpha_hide = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide);
        animation_alpha_show = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show);
        animation_left_in= AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        animation_left_out= AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        animation_right_in= AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        animation_right_out= AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
    }

    /**
     * 根据不同Render来设置view
     */
    public void setRenderView(IRenderView renderView) {
        // The old render view is torn down before the new one is added: the player's display is
        // cleared, the callback is removed and the view is detached. Callbacks from the old
        // surface are also ignored by mSHCallback's render check.
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            removeView(renderUIView);
        }
        if (renderView == null)
            return;

        mRenderView = renderView;
        renderView.setAspectRatio(3);
        if (mVideoWidth > 0 && mVideoHeight > 0)
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);

        // The render view is centered with wrap-content size, and any video size, sample aspect
        // ratio and rotation already known are passed on so it can measure itself.
        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }

    /**
     * Set render
     */
    public void setRender(int render) {
        // Only RENDER_SURFACE_VIEW installs a render view; any other value is logged and leaves
        // the current render in place.
        switch (render) {
            case RENDER_SURFACE_VIEW: {
                setRenderView(new SurfaceRenderView(getContext()));
                break;
            }
            default:
                Log.e(TAG, String.format(Locale.getDefault(), "invalid render %d\n", render));
                break;
        }
    }

    /**
     * Sets video path.
     *
     * @param path the path of the video.
     */
    public void setVideoPath(String path) {
        // Parses the string into a Uri; setDataSource, not this method, decides whether to add the
        // ijkhttphook prefix.
        Log.e(TAG, "datasource:" + path);
        setVideoURI(Uri.parse(path));
    }

    /**
     * Sets video URI.
     *
     * @param uri the URI of the video.
     */
    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }


    /**
     * Stores the source and calls openVideo. If no surface exists yet, openVideo returns early and
     * onSurfaceCreated opens the player later with the stored Uri.
     */
    private void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
        openVideo();
        requestLayout();
        invalidate();

    }


    /**
     * Stops and releases the player, clears both states to STATE_IDLE and gives up audio focus.
     * IntegralExportHelper.removeTimerTask runs even when there is no player, which balances the
     * createTimerTask call made when video rendering starts.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
        // This runs outside the null check, so calling stopPlayback with no player still clears
        // that task.
        IntegralExportHelper.removeTimerTask();
    }

    //打开视频控制器
    private void openVideo() {
        // Both a Uri and a surface holder are needed. Whichever of setVideoURI and
        // onSurfaceCreated arrives second does the real work. Before creating a new player,
        // release(false) frees the old one while keeping mTargetState.
        if (mUri == null || mSurfaceHolder == null) {
            // not ready for playback just yet, will try again later
            return;
        }
        // we shouldn't clear the target state, because somebody might have called start() previously
        release(false);
        // Audio focus is requested before each new player is created; release and stopPlayback
        // abandon it.
        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Every listener is attached before prepareAsync, so no callback from the new player can
        // be missed.
        try {
            mMediaPlayer = createPlayer(); // 初始化视频播放器
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setOnTimedTextListener(mOnTimedTextListener);
            // createPlayer only returns null when mUri is null, which the early return excludes,
            // so the cast to IjkMediaPlayer holds here. Any value of speed other than 1, 2 or 3
            // leaves the player's default rate.
            switch (speed) {
                case 1:
                    ((IjkMediaPlayer) mMediaPlayer).setSpeed(1.0f);
                    break;
                case 2:
                    ((IjkMediaPlayer) mMediaPlayer).setSpeed(1.25f);
                    break;

                case 3:
                    ((IjkMediaPlayer)mMediaPlayer).setSpeed(1.5f);
                    break;
            }

            mCurrentBufferPercentage = 0;
            // The scheme is read but plays no part in choosing the data source; the API level
            // decides that.
            String scheme = mUri.getScheme();

            // On API 14 and later the Uri is passed with the optional headers; older versions get
            // only the Uri string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mMediaPlayer.setDataSource(mAppContext, mUri, mHeaders);
            } else {
                mMediaPlayer.setDataSource(mUri.toString());
            }


            // The surface is bound before prepareAsync, so the first decoded frame already has
            // somewhere to go.
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; mPreparedListener continues the flow when the player
            // is ready, and mCurrentState is set to STATE_PREPARING below.
            mMediaPlayer.prepareAsync();
            ((IjkMediaPlayer) mMediaPlayer).setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
                // The callback can arrive off the main thread, so it only reads http_code and
                // error (both default to 0) and posts the UI check to the view's queue.
                @Override
                public boolean onNativeInvoke(int i, Bundle bundle) {
                    Log.e("horonnative",""+i+bundle);

                    final int httpCode = bundle.getInt("http_code",0);
                    final int errorCode = bundle.getInt("error",0);
                    LandIjkVideoView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the error panel when the player is not playing, the HTTP
                            // status is 400 or higher or the error code is negative, and the panel
                            // is not already visible. For example, an http_code of 404 during
                            // buffering leads to noNetShow.
                            if(mMediaPlayer != null&&!mMediaPlayer.isPlaying()&&(httpCode >= 400 || errorCode < 0) && rl_conn_error.getVisibility() != View.VISIBLE){
                                Log.e(TAG,"onnativenonetshow");
                                noNetShow();
                            }
                        }
                    });
                    return true;
                }
            });

            // we don't set the target state here either, but preserve the target state that was there before.
            mCurrentState = STATE_PREPARING;
        } catch (IOException ex) {
            // An exception from setDataSource or preparation becomes STATE_ERROR for both states,
            // and the normal error path runs with MEDIA_ERROR_UNKNOWN, which includes the
            // no-network panel and the failure event.
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    /**
     * Reads the size and sample aspect ratio from the player rather than from the callback
     * arguments, and only forwards them once both width and height are non-zero, so a 0x0 report
     * does not resize the render view.
     */
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();
            if (mVideoWidth != 0 && mVideoHeight != 0) {

                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                }

                requestLayout();  //开启重绘
            }
        }
    };


    /**
     * The external listeners registered by these setters are called from the internal ones after
     * this view has updated its own state.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /**
     * 播放器准备完成
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        // Order matters here. The state becomes STATE_PREPARED before the external listener runs
        // and before seekTo, because seekTo only calls the player while isInPlaybackState is true;
        // otherwise the seek would just be queued again.
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.e(TAG, "onPrepared");
            // hasChangeDf is set only by the definition list, so this toast follows a user-chosen
            // switch, not an ordinary load.
            if (hasChangeDf) {
                toastHelper.setContext(mAppContext);
                ToastHelper.showCenterMessage("已切换至 " + tv_videoDistinct.getText());
            }
            // The total time text is set once per preparation from the player's duration.
            time_total.setText(converLongTimeToStr(mMediaPlayer.getDuration())); //显示总时间

            mCurrentState = STATE_PREPARED;

            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }

            // The size is read from the player again here, because the size-change callback may
            // not have arrived before preparation completed.
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            // seekTo runs now that the state is STATE_PREPARED, so it seeks the player directly
            // and clears mSeekWhenPrepared.
            int seekToPosition = mSeekWhenPrepared;  //准备好后从记录的位置开始播放
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // With a known size, playback starts here only when the render view does not wait for
            // resizing or the surface already matches the video size. Otherwise onSurfaceChanged
            // will arrive and start it.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                    // For example, a 1280x720 video on a surface already sized 1280x720 gets no
                    // further size callback, so without this branch it would never start.
                    if (!mRenderView.shouldWaitForResize() || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        // We didn't actually change the size (it was already at the size
                        // we need), so we won't get a "surface changed" callback, so
                        // start the video here instead of in the callback.
                        if (mTargetState == STATE_PLAYING) {
                            start();
                            initControllerTask();
                        } else if (!isPlaying() && seekToPosition == 0) {
                            getCurrentPosition();
                        }
                    }
                }

            } else {
                // We don't know the video size yet, but should start anyway.
                // The video size might be reported to us later.
                if (mTargetState == STATE_PLAYING) {
                    start();
                    initControllerTask();
                }

            }
        }
    };

    /**
     * currentPosition is the value last sampled by the one-second tick. A completion with no
     * position recorded is treated as a network failure rather than a real end.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener =new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Log.e(TAG, "onCompletion currentPosition:" + currentPosition);
            //还未播放就结束时按断网处理
            if (currentPosition <= 0) {
                // Both states become STATE_ERROR, so isInPlaybackState is false until a new player
                // is opened.
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                noNetShow();
                return;
            }

            // STATE_PLAYBACK_COMPLETED still counts as a playback state, so start() after
            // completion calls the player directly.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;


            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
            // With network, more than 10 s left counts as an early stop. For example, a duration
            // of 600000 and a last sample of 300000 resume by reloading playpath with
            // mSeekWhenPrepared set to 300000. A real end either shows the end panel (isK12) or
            // records videoisComple and reloads playpath.
            if (((SSXUtils.hasNetWorkConection(getContext())))) {
                if (totalDuration - currentPosition > 10 * 1000) {
                    mSeekWhenPrepared = (int) currentPosition;
                    setDataSource(playpath);

                } else {
                    ((HorizontalVideoActivity) (getContext())).setIsFinish(1);

                    // In the isK12 case the end panel covers the view and the definition list is
                    // closed, so no reload happens until the user taps rewatch.
                    if(isK12){
                        //显示结束整个布局可见
                        cl_playend.setVisibility(View.VISIBLE);
                        if(rl_def!=null&&rl_def.getVisibility()==View.VISIBLE){
                            rl_def.setVisibility(View.GONE);
                            rl_def.startAnimation(animation_right_out);
                        }
                    }else{
                        ShareUtil.saveBooleanData(getContext(), "videoisComple", true);
                        setDataSource(playpath);
                    }
                }
            } else {
                // Without network, completion shows the error panel when showDis is true;
                // otherwise it only stores the videoisComple flag.
                if (showDis) {
                    Log.e("noNetShow","5");
                    noNetShow();
                } else {
                    ShareUtil.saveBooleanData(getContext(), "videoisComple", true);
                }

            }
        }
    };

    /**
     * The external info listener is called first, before this view handles the event, and the
     * method returns true for every code.
     */
    private IMediaPlayer.OnInfoListener mInfoListener =new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, arg1, arg2);
            }

            // mediaInfostate keeps the last info code received.
            mediaInfostate =arg1;

            switch (arg1) {
                // At buffering start without a network connection and with showDis set, the error
                // panel is shown; otherwise the error panel is hidden and the loading indicator is
                // shown.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.e(TAG, "MEDIA_INFO_BUFFERING_START:");
                    if ((!SSXUtils.hasNetWorkConection(getContext())) && showDis) {
                       noNetShow();
                    } else {
                        dismissNoNet();
                        showProcess();
                        reloadNum++;
                    }

                    break;

                // Buffering end hides both the error panel (when the network is up) and the
                // loading indicator.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.e(TAG, "MEDIA_INFO_BUFFERING_END:");
                    dismissNoNet();
                    dismissProcess();
                    break;

                case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Log.e(TAG, "MEDIA_ERROR_SERVER_DIED:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Log.e(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Log.e(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    Log.e(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    Log.e(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                // The rotation is stored so that setRenderView can apply it to a render view
                // installed later, and is forwarded to the current render view now.
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    mVideoRotationDegree = arg2;
                    Log.e(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    if (mRenderView != null)
                        mRenderView.setVideoRotation(arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.e(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                case 700: //IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Log.e(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case 703: //IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Log.e(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                // The first rendered frame starts IntegralExportHelper's timer task, which
                // stopPlayback removes, and switches the button to the pause icon, since video is
                // now visibly playing.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.e(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    IntegralExportHelper.createTimerTask(13);
                    dismissNoNet();
                    dismissProcess();
                    iv_play.setImageResource(R.drawable.video_player_pause);
                    break;



                // Error
                case IMediaPlayer.MEDIA_ERROR_IO:
                    Log.e(TAG, "MEDIA_ERROR_IO:");
                    break;
                case IMediaPlayer.MEDIA_ERROR_MALFORMED:
                    Log.e(TAG, "MEDIA_ERROR_MALFORMED:");
                    break;
                case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    Log.e(TAG, "MEDIA_ERROR_UNSUPPORTED:");
                    break;
                case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    Log.e(TAG, "MEDIA_ERROR_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNKNOWN:
                    Log.e(TAG, "MEDIA_ERROR_UNKNOWN:");
                    break;
                case 200:  //IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    Log.e(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:");
                    break;
                default:
                    break;
            }
            return true;
        }

    };

    /**
     * Both states become STATE_ERROR. The network type, device fields and error codes are logged,
     * and a video_play_failure event is sent to MobclickAgent with framework_err, impl_err and
     * playpath. Then noNetShow runs, and only after that is the external listener called.
     */
    private IMediaPlayer.OnErrorListener mErrorListener =new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            Log.e(TAG, "Error: " + framework_err + "," + impl_err);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

            // getActiveNetworkInfo returns null when there is no active network; the type then
            // stays an empty string in the log line.
            ConnectivityManager connectivityManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            String type = "";
            if(info!= null){
                type = info.getTypeName();
            }
            Log.e("horvidoplay","framework_err"+framework_err+"impl_err"+impl_err+"code"+ NetworkUtils.GetNetIp()+"  "+android.os.Build.VERSION.SDK+" "+android.os.Build.MANUFACTURER+android.os.Build.MODEL+"  "+type+"jiedian:");

            Map<String,String> map = new HashMap<>();
            map.put("framework_err",framework_err+"");
            map.put("impl_err",impl_err+"");
            map.put("path",playpath);
            MobclickAgent.onEvent(getContext(),"video_play_failure",map);
            // noNetShow decides between the local no-network panel and the activity's
            // errorChangeData, depending on whether hasNetWorkConection reports a connection.
            noNetShow();

            /* If an error handler has been supplied, pass the error on. */
            if (mOnErrorListener != null) {
                // The external listener's return value does not change the result; this listener
                // returns true in all cases.
                if (mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err)) {

                }
            }

            return true;
        }
    };

    /**
     * 缓冲进度更新
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =new IMediaPlayer.OnBufferingUpdateListener() {
        // percent arrives on the 0-100 scale that the seek bar also uses for progress.
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
            Log.e("videobuffer",""+mCurrentBufferPercentage);
            // Values of 99 and above are raised to 100, so the secondary bar reaches the end even
            // when the player never reports exactly 100.
            if(mCurrentBufferPercentage>=99){
             mCurrentBufferPercentage=100;
            }
            seekBar.setSecondaryProgress(mCurrentBufferPercentage);
        }
    };

    /**
     * Updates the current-time text as soon as a seek finishes instead of waiting for the next
     * one-second tick; the position is clamped to the duration as in the handler.
     */
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener =new IMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            long p = mMediaPlayer.getCurrentPosition();
            if (p > mMediaPlayer.getDuration()) {
                p = mMediaPlayer.getDuration();
            }
            time_current.setText(converLongTimeToStr(p));
        }
    };

    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener =new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        }
    };

    /**
     * Each callback first checks that the holder belongs to the current render view, so events
     * from a render view replaced by setRenderView are ignored.
     */
    IRenderView.IRenderCallback mSHCallback =new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            // The surface size is recorded for onPrepared, which compares it with the video size
            // to decide whether to wait for this callback.
            mSurfaceWidth = w;
            mSurfaceHeight = h;
            // Playback starts here only if it was requested and the size is acceptable. For
            // example, a render view that waits for resize, with a 1920x1080 video on a 1280x720
            // surface, does not start until a later change reports 1920x1080.
            boolean isValidState = (mTargetState == STATE_PLAYING);
            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // Any pending seek is applied before start; seekTo calls the player only in a
                // playback state and otherwise keeps the position queued.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }

                start();
            }
        }

        // A new surface either gets bound to the existing player or, when there is no player yet,
        // triggers openVideo, which now has the holder it needs.
        @Override
        public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
            Log.e(TAG, "onSurfaceCreated");
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            mSurfaceHolder = holder;
            if (mMediaPlayer != null)
                bindSurfaceHolder(mMediaPlayer, holder);
            else
                openVideo();
        }

        // When the surface goes away only the display is detached; the player is neither stopped
        // nor released, so audio can continue without a surface.
        @Override
        public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
            Log.e(TAG, "onSurfaceDestroyed");
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // after we return from this we can't use the surface any more
            mSurfaceHolder = null;
            // releaseWithoutStop clears the player's display; a later onSurfaceCreated binds the
            // new holder to the same player.
            releaseWithoutStop();
        }
    };

    /*
     * 把surface绑定到播放器
     */
    private void bindSurfaceHolder(IMediaPlayer mp, IRenderView.ISurfaceHolder holder) {
        // A null player is ignored; a null holder clears the display instead of binding.
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        holder.bindToMediaPlayer(mp);
    }
    /**
     * 只解除显示，不停止播放
     */
    public void releaseWithoutStop() {
        // Detaches the display only; the player keeps its state and position.
        if (mMediaPlayer != null)
            mMediaPlayer.setDisplay(null);
    }

    /**
     * openVideo passes false, so a start() requested before the player was recreated still applies
     * to the new one; with true, the target is reset to STATE_IDLE as well.
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            // The player is reset before release, then dropped, and mCurrentState returns to
            // STATE_IDLE so isInPlaybackState is false until the next preparation.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;

            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }

            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * 视频播放开始
     */
    public void start() {
        // With no player, start returns early and does not record a target state; a later
        // openVideo keeps whatever target was set before.
        if (mMediaPlayer == null)
            return;
        Log.e(TAG, "start");

        // In STATE_PREPARING or STATE_ERROR the player is not touched; only mTargetState changes,
        // and the prepared or surface callbacks start playback later.
        if (isInPlaybackState()) {
            iv_play.setImageResource(R.drawable.video_player_pause);
            mMediaPlayer.start();
            dismissNoNet();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
        // The seek-bar timer is restarted on every start call, even before preparation, so
        // watchTime and the report logic run while a source is still loading.
        initSeekbarTask();
        // Starting hides the continue-study panel; with isK12 it also offers the one-time gesture
        // guide.
        dismissStudy();  //隐藏继续学习布局
        if(isK12){
            showGestureImage();
        }
    }

    /**
     * 视频播放暂停
     */
    public void pause() {
        // The target becomes STATE_PAUSED even when the player is not yet prepared. This keeps
        // onPrepared and onSurfaceChanged from starting it, which showContinueStudy and the
        // non-WiFi dialog rely on.
        Log.e(TAG, "pause");
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                iv_play.setImageResource(R.drawable.video_player_play);
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }

        }
        mTargetState = STATE_PAUSED;

    }

    /**
     * 返回视频长度，总时间
     */
    public int getDuration() {
        // Outside a playback state the duration is reported as 0, never as the player's value.
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }

        return 0;
    }

    /**
     * 返回视频当前时间
     */
    public int getCurrentPosition() {
        // Outside a playback state the position is reported as 0.
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * seek
     */
    public void seekTo(int msec) {
        // In a playback state the player seeks now and any queued seek is dropped. Otherwise the
        // position is queued. For example, seekTo(42000) during STATE_PREPARING is applied in
        // onPrepared.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * A player that exists but is still preparing counts as not playing.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * 缓冲进度
     */
    public int getBufferPercentage() {
        // Without a player the buffer percentage is 0; otherwise the last value from
        // onBufferingUpdate is returned, with 99 already raised to 100.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * STATE_PREPARED, STATE_PLAYING, STATE_PAUSED and STATE_PLAYBACK_COMPLETED count as playback
     * states; STATE_IDLE, STATE_PREPARING and STATE_ERROR do not.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }

    public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    /**
     * No audio session is exposed to MediaController; 0 is returned in all cases.
     */
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * 初始化渲染器
     */
    private void initRenders() {
        // The render list holds only RENDER_SURFACE_VIEW, and mCurrentRenderIndex is 0, so
        // setRender always installs a SurfaceRenderView.
        mAllRenders.clear();
        mAllRenders.add(RENDER_SURFACE_VIEW);

        mCurrentRender = mAllRenders.get(mCurrentRenderIndex); //默认选择第一个
        setRender(mCurrentRender);
    }
    //创建播放器
    public IMediaPlayer createPlayer() {
        // Returns null when no Uri has been set; openVideo only calls it after checking mUri, so
        // it receives a player.
        IMediaPlayer mediaPlayer = null;
        if (mUri != null) {
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            // native_setLogLevel is a static call, not tied to this particular player instance.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);  //输出日志等级
            // 超时时间
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 10000L);
            // 连接超时时间
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "connect_timeout", 10000L);
            // 清除DNS缓存
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L);
            // 开启重连
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1L);
            //  最大缓存时长
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cache_duration", 5000L);
            //精准seek
             ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
             // All options are applied before openVideo calls prepareAsync on the returned player.
             ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");

            // 关闭硬解码
             ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L);
             ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);
             ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
             ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
             // With start-on-prepared off, the player waits after preparing, so playback begins
             // only through start() from onPrepared or onSurfaceChanged, which respect
             // mTargetState.
             ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);
            // 关闭数据包缓冲
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);
            // 跳过循环滤波
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
            // 开启 soundtouch 变速
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
            // The option-configured instance is returned as an IMediaPlayer; the speed code in
            // openVideo and onClick casts it back to IjkMediaPlayer.
            mediaPlayer = ijkMediaPlayer;
        }
        return mediaPlayer;
    }



    /**
     * Cancels any running hide timer first, so repeated showController calls never leave more than
     * one pending hide.
     */
    private void initControllerTask() {
        destroyTask();

        timer_controller = new Timer();
        task_controller = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the hide is posted back
                // to the view's UI thread.
                LandIjkVideoView.this.post(new Runnable() {
                    @Override
                    public void run() {

                        dissmissController();
                    }
                });

            }
        };
        // A one-shot task: the controls hide 5000 ms after being shown unless showController or
        // destroyTask replaces the timer first.
        timer_controller.schedule(task_controller, 5000);

    }
    /**
     * Started by start(); it replaces any earlier timer, so only one one-second tick is active per
     * view.
     */
    private void initSeekbarTask() {
        destroySeekbarTask();

        timer_seekbar = new Timer();
        task_seekbar = new TimerTask() {

            @Override
            public void run() {
                LandIjkVideoView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // watchTime counts ticks, including ticks while paused, because pause does
                        // not cancel this timer.
                        watchTime++;
                        // Message 0 refreshes the time text and the seek bar through the handler.
                        handler.sendEmptyMessage(0);
                        // A report goes out on the first tick, and after that whenever tongjiStep
                        // seconds have passed since the last one, as long as the player exists and
                        // reports a positive duration. For example, with tongjiStep at 30, reports
                        // are sent on tick 1 and then roughly every 30 s.
                        if(((System.currentTimeMillis() - lastTongjiTime) / 1000 >= tongjiStep || watchTime == 1) && mMediaPlayer != null && mMediaPlayer.getDuration() > 0) {
                            lastTongjiTime = System.currentTimeMillis();
                            beginSign = watchTime == 1 ? 1 : -1;
                            VideoHelper.getInstance().onTongjiV1Listener(playType,videoPlay, mMediaPlayer.getDuration(), mMediaPlayer.getCurrentPosition(),beginSign,false);
                        }
                    }
                });

            }
        };
        // The first tick comes after 1000 ms and the rest follow every 1000 ms until
        // destroySeekbarTask or onDestroy cancels them.
        timer_seekbar.schedule(task_seekbar, 1000, 1000);

    }

    /**
     * Both the timer and the task are cancelled and cleared only when both exist; otherwise
     * nothing is done.
     */
    private  void destroySeekbarTask(){
        if (timer_seekbar != null && task_seekbar != null) {
            timer_seekbar.cancel();
            task_seekbar.cancel();
            timer_seekbar = null;
            task_seekbar = null;
        }
    }

    /**
     * Same pattern for the controller hide timer; showController, locking and dissmissController
     * rely on it to drop a pending hide.
     */
    private void destroyTask() {
        if (timer_controller != null && task_controller != null) {
            timer_controller.cancel();
            task_controller.cancel();
            timer_controller = null;
            task_controller = null;
        }
    }

    /**
     * Sends one report with the closing flag set to true, using the last beginSign; without a
     * player nothing is sent.
     */
    public void goToBackTongJi(){
        if (mMediaPlayer != null) {
            VideoHelper.getInstance().onTongjiV1Listener(playType,videoPlay, mMediaPlayer.getDuration(), mMediaPlayer.getCurrentPosition(),beginSign,true);
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padding each to two digits. The hour
     * field appears only when it is non-zero. For example, 3725000 gives "01:02:05" and 65000
     * gives "01:05".
     */
    public static String converLongTimeToStr(long time) {
        long hour = time / (60 * 60 * 1000);
        long min = ((time - hour * 60 * 60 * 1000) / (60 * 1000));
        long s = (time - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
        String hourStr = "", minStr = "", sStr = "";
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }
        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = min + "";
        }
        if (s < 10) {
            sStr = "0" + s;
        } else {
            sStr = s + "";
        }
        if (hour > 0) {
            return hourStr + ":" + minStr + ":" + sStr;
        } else {
            return minStr + ":" + sStr;
        }
    }

    /**
     * 拖动进度条时更新手势布局里的时间
     */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // This also fires when code sets the progress, both from the tick and during the scroll
        // gesture, because fromUser is not checked; the time label therefore follows those updates
        // too.
        if (mMediaPlayer != null && mMediaPlayer.getDuration() > 0) {
            long p = progress;
            // The arrow compares the new percentage with the player's current percentage: at or
            // above it shows forward, below it shows backward.
            if (p >= mMediaPlayer.getCurrentPosition() * 100 / mMediaPlayer.getDuration()) {
                gesture_iv_progress.setImageResource(R.drawable.video_ssx_player_forward);
            } else {
                gesture_iv_progress.setImageResource(R.drawable.video_ssx_player_backward);
            }
            // The target time is the duration multiplied by the percentage. For example, 600000 at
            // 25 gives "02:30/10:00"; only the part before the slash is colored, using str's
            // length as the span end.
            String str = VideoUtils.converLongTimeToStr(mMediaPlayer.getDuration() * p / 100);
            SpannableStringBuilder builder = new SpannableStringBuilder(VideoUtils.converLongTimeToStr(mMediaPlayer.getDuration() * p / 100) + "/" + VideoUtils.converLongTimeToStr(mMediaPlayer.getDuration()));
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.video_main)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            geture_tv_progress_time.setText(builder);
        }
    }

    /**
     * The progress overlay is visible for the whole drag, and onStopTrackingTouch hides it again.
     */
    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        gesture_progress_layout.setVisibility(View.VISIBLE);
    }

    /**
     * The seek happens only when the finger lifts, so dragging alone never moves playback.
     */
    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (mMediaPlayer != null) {
            int progress = bar.getProgress();
            int duration = (int) mMediaPlayer.getDuration();
            if (duration > 0) {
                reloadNum--;
                // Progress 100 is mapped to 99 so the seek lands just before the end instead of at
                // it. For example, 600000 at 100 seeks to 594000.
                long position = (progress == 100 ? 99 : progress) * duration / 100;
                mMediaPlayer.seekTo(position);
            }
        }
        gesture_progress_layout.setVisibility(View.GONE);
    }

    /**
     * playpath is stored before any check, so a load blocked by the continue-study panel can later
     * be resumed from the same path.
     */
    public void setDataSource(String path) {
        Log.e(TAG, "datasource:" + path);
        this.playpath = path;
        //非WiFi网络且未允许流量播放时，显示继续学习
        if (!"WIFI".equals(SSXUtils.getNetworkName(getContext()))
                && !ShareUtil.getBooleanData(getContext(), "runoffgoon", false)
                && ShareUtil.getBooleanData(getContext(), "wifisee", true) && !isK12 && showDis) {
            // When the network is not WiFi, the runoffgoon preference is not set, wifisee is true
            // (its default), isK12 is false and showDis is true, nothing is loaded; the
            // continue-study panel asks first and its button calls this method again.
            showContinueStudy();
            return;
        }
        Log.e(TAG, "datasource:ijkhttphook:" + path);
        // http and https sources get the ijkhttphook: prefix. The non-WiFi dialog strips that
        // prefix again when it compares mUri with playpath.
        if (path != null && path.startsWith("http")) {
            setVideoPath("ijkhttphook:" + path);
        } else {
            // Non-http sources reset the definition label to a fixed text before loading.
            tv_videoDistinct.setText("高清");
            setVideoPath(path);
        }
        // With isK12 on a non-WiFi network the source is loaded, but the target is set to
        // STATE_PAUSED, so preparation completes without starting until the dialog's continue
        // button calls start().
        if (!"WIFI".equals(SSXUtils.getNetworkName(getContext())) && showDis && isK12) {
            mTargetState = STATE_PAUSED;
            showRunoffDialog();
            return;
        }
        // The player is usually still preparing here, so start() mostly records STATE_PLAYING as
        // the target and restarts the tick timer.
        start();
    }

    public void setVideoUrlList(List<VideoUrlBean> videoUrlList) {
        // The list passed in is stored and sorted in place in its natural order, so the caller's
        // list is reordered as well.
        resetReloadNum();
        this.videoUrlList = videoUrlList;
        Collections.sort(videoUrlList);
        showProcess();
        //查找与当前清晰度相同的地址
        int index = -1;
        // Looks for the first entry whose definition code equals the current one; index is
        // advanced before the comparison, so it equals the matched position when the loop stops.
        VideoUrlBean matchedBean = null;
        boolean found = false;
        for (VideoUrlBean bean : videoUrlList) {
            index++;
            if (bean.getVideoDefinition() == definition) {
                matchedBean = bean;
                found = true;
                break;
            }
        }
        // Off WiFi the first sorted entry is used regardless of the match, and it becomes the new
        // definition.
        if (!"WIFI".equals(SSXUtils.getNetworkName(getContext()))) {
            if (videoUrlList.size() > 0) {
                tv_videoDistinct.setText(getDefinition(videoUrlList.get(0)));
                setDataSource(videoUrlList.get(0).getVideoUrl());
                definition = videoUrlList.get(0).getVideoDefinition();
                checked = 0;
                if (videoUrlList.get(0).getVideoPlay() != null) {
                    videoPlay = Integer.parseInt(videoUrlList.get(0).getVideoPlay());
                }
            }
        } else if (found) {
            // On WiFi a matching definition is kept. For example, definitions [1, 2, 3] with a
            // current definition of 3 give checked = 2; the label and definition are left as they
            // were.
            checked = index;
            setDataSource(matchedBean.getVideoUrl());
            if (matchedBean.getVideoPlay() != null) {
                videoPlay = Integer.parseInt(matchedBean.getVideoPlay());
            }
        } else if (videoUrlList.size() > 1) {
            // On WiFi without a match, the second sorted entry is chosen whenever there are at
            // least two; otherwise the first.
            tv_videoDistinct.setText(getDefinition(videoUrlList.get(1)));
            setDataSource(videoUrlList.get(1).getVideoUrl());
            definition = videoUrlList.get(1).getVideoDefinition();
            checked = 1;
            if (videoUrlList.get(1).getVideoPlay() != null) {
                videoPlay = Integer.parseInt(videoUrlList.get(1).getVideoPlay());
            }
        } else {
            // This branch is reached on WiFi with no match and at most one entry.
            tv_videoDistinct.setText(getDefinition(videoUrlList.get(0)));
            setDataSource(videoUrlList.get(0).getVideoUrl());
            definition = videoUrlList.get(0).getVideoDefinition();
            checked = 0;
            if (videoUrlList.get(0).getVideoPlay() != null) {
                videoPlay = Integer.parseInt(videoUrlList.get(0).getVideoPlay());
            }
        }
    }

    //单击时切换控制器的显示
    private void changeControlState() {
        // While locked, a tap only shows the lock icon and restarts its 3 s hide timer, so the
        // user can find the unlock button.
        if (isLockScreen) {
            iv_lock.setVisibility(View.VISIBLE);
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            // Any tap closes the definition list and the landscape speed panel first. If the
            // portrait speed panel is open, the tap does not toggle the controls.
            if (rl_def.getVisibility() == View.VISIBLE) {
                rl_def.setVisibility(View.GONE);
                rl_def.startAnimation(animation_right_out);
            }
            dismissSpeed();
            if (rl_speed_pro != null && rl_speed_pro.getVisibility() == View.VISIBLE) {
                return;
            }
            // The bottom bar's visibility decides whether the tap hides or shows both bars.
            if (controlbar.getVisibility() == View.VISIBLE) {
                dissmissController();
            } else {
                showController();
            }
        }
    }


    /**
     * Render type constants; only RENDER_SURFACE_VIEW is handled by setRender.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;

    /**
     * Candidate render types filled by initRenders; mCurrentRenderIndex selects the entry handed
     * to setRender.
     */
    private List<Integer> mAllRenders = new ArrayList<Integer>(); //解码方式
    private int mCurrentRenderIndex = 0; //当前解码方式的索引
    private int mCurrentRender = RENDER_NONE;  //当前的解码方式

    /**
     * Returning true on ACTION_DOWN makes onTouch return true for the down event, so the view
     * keeps receiving the rest of the gesture; firstScroll is armed here for onScroll.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        firstScroll = true;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }
      /*
     * 单击触发该事件
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // This fires on the up of each tap, including the first tap of a double tap, so the
        // controls toggle then as well.
        changeControlState();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    //滑动屏幕触发
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


        // Dragging does nothing while the screen is locked, the definition list is open or the end
        // panel is shown.
        if(isLockScreen){
            return false;
        }
        if(rl_def!=null&&rl_def.getVisibility() == View.VISIBLE){
            return false;
        }
        if(cl_playend!=null&&cl_playend.getVisibility() == View.VISIBLE){
            return false;
        }

        // Only the first scroll event of a drag picks the gesture; later events reuse GESTURE_FLAG
        // even if the direction changes.
        if (firstScroll) {


            // A mostly horizontal start selects progress, but only when the drag began more than
            // 60 dp from both the top and the bottom of the player, which leaves the control bars
            // free.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
               //水平调节进度
                int y = (int) e1.getY();
                int playerHeight = rl_player.getHeight();
                if (y > DensityUtil.dip2px(getContext(), 60) && y < playerHeight - DensityUtil.dip2px(getContext(), 60)) {

                    try {
                        if (mMediaPlayer != null) {

                            gesture_volume_layout.setVisibility(View.GONE);
                            gesture_light_layout.setVisibility(View.GONE);
                            gesture_progress_layout.setVisibility(View.VISIBLE);
                            GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                        }
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {

                // A mostly vertical start selects volume on the right half of the screen width and
                // brightness on the left half.
                int x = (int) e1.getX();
                int screenWidth = VideoUtils.getWidth(getContext());

                if (x > screenWidth / 2) {
                    gesture_volume_layout.setVisibility(View.VISIBLE);
                    gesture_light_layout.setVisibility(View.GONE);
                    gesture_progress_layout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                } else {
                    gesture_volume_layout.setVisibility(View.GONE);
                    gesture_light_layout.setVisibility(View.VISIBLE);
                    gesture_progress_layout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_BRIGHTNESS;

                }

            }
        }


        // distanceX is the previous point minus the current one, so a positive value means the
        // finger moved left, which rewinds.
        if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
            try {

                if (mMediaPlayer != null) {

                    //视频当前时间
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        // Each event that is mostly horizontal hides the controls, so they never
                        // cover the progress overlay during a seek drag.
                        dissmissController();

                        int mGesturePlayerProgressTime = (int) mMediaPlayer.getCurrentPosition();
                        totalDuration = mMediaPlayer.getDuration();
                        if (totalDuration > 0) {
                            if (distanceX >= DensityUtil.dip2px(getContext(), 2)) {
                                //快退
                                gesture_iv_progress.setImageResource(R.drawable.video_ssx_player_backward);

                                // Each qualifying move changes the offset by 6000 ms and moves the
                                // seek bar to match. For example, a position of 60000 after three
                                // left moves gives an offset of -18000, a target of 42000, and
                                // 42000 * 100 / 600000 = 7 on the bar.
                                if ((mGesturePlayerProgressTime + ADD_POSITION > 10)) {
                                    ADD_POSITION -= 6 * 1000;
                                    seekBar.setProgress((int) ((mGesturePlayerProgressTime + ADD_POSITION) * 100 / totalDuration));
                                }

                            } else {
                                if (distanceX <= -DensityUtil.dip2px(getContext(), 2)) {
                                    //快进
                                    gesture_iv_progress.setImageResource(R.drawable.video_ssx_player_forward);

                                    if ((mGesturePlayerProgressTime + ADD_POSITION < (int) totalDuration - 10)) {
                                        ADD_POSITION += 6 * 1000;
                                        seekBar.setProgress((int) ((mGesturePlayerProgressTime + ADD_POSITION) * 100 / totalDuration));
                                    }
                                }
                            }
                        }
                    }
                    // The label clamps the target to between 0 and the duration, while the seek
                    // itself is applied in onTouch on ACTION_UP.
                    long duration = 0;
                    duration = mMediaPlayer.getCurrentPosition() + ADD_POSITION;
                    if (duration < 0) {
                        duration = 0;
                    }
                    if (duration > mMediaPlayer.getDuration()) {
                        duration = mMediaPlayer.getDuration();
                    }

                    String str = VideoUtils.converLongTimeToStr(duration);
                    SpannableStringBuilder builder = new SpannableStringBuilder(VideoUtils.converLongTimeToStr(duration) + "/" + VideoUtils.converLongTimeToStr(mMediaPlayer.getDuration()));
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.video_main)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    geture_tv_progress_time.setText(builder);

                }

            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
             //音量
            currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前更改过的音量

            // A positive distanceY means the finger moved up, which raises the volume by one step,
            // up to maxVolume; moving down lowers it to no less than 0.
            if (Math.abs(distanceY) > Math.abs(distanceX) ) {

                if (distanceY >= DensityUtil.dip2px(getContext(), 2)) {
                    if (currentVolume < maxVolume) {
                        currentVolume++;// 当前音量+1
                    }
                    gesture_iv_player_volume.setImageResource(R.drawable.video_ssx_player_volume);
                } else {
                    if (distanceY <= -DensityUtil.dip2px(getContext(), 2)) {

                        if (currentVolume > 0) {
                            currentVolume--; // 当前音量-1
                            if (currentVolume == 0) {
                                gesture_iv_player_volume.setImageResource(R.drawable.video_ssx_player_silence);
                            }
                        }
                    }
                }

                // For example, 7 of 15 gives 700 / 15 = 46%. Flag 0 in setStreamVolume changes the
                // volume without showing the system volume UI.
                int percentage = (currentVolume * 100) / maxVolume;
                geture_tv_volume_percentage.setText(percentage + "%");
                pb_voice.setProgress(percentage);

                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);


            }
        } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHTNESS) { //亮度

            currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前更改过的音量

            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                // The value returned by GetLightness is treated as a 0 to 255 level; each
                // qualifying move changes it by 10, clamped at both ends. For example, 250 moving
                // up becomes 255.
                int cur_brightness = LightnessControl.GetLightness((Activity) getContext());

                if (cur_brightness >= 0 && cur_brightness <= 255) {


                    if (distanceY >= DensityUtil.dip2px(getContext(), 2)) {
                        if (cur_brightness > 245) {

                            LightnessControl.SetLightness((Activity) getContext(), 255);
                        } else {
                            LightnessControl.SetLightness((Activity) getContext(), (cur_brightness + 10));
                        }
                    } else {
                        if (distanceY <= -DensityUtil.dip2px(getContext(), 2)) {
                            if (cur_brightness < 10) {
                                LightnessControl.SetLightness((Activity) getContext(), 0);
                            } else {
                                LightnessControl.SetLightness((Activity) getContext(), (cur_brightness - 10));
                            }
                        }
                    }
                } else {
                    // A value outside 0 to 255 is forced to the nearest bound before the
                    // percentage is shown.
                    if (cur_brightness < 0) {
                        LightnessControl.SetLightness((Activity) getContext(), 0);
                    } else {
                        LightnessControl.SetLightness((Activity) getContext(), 255);
                    }
                }

                // The percentage comes from reading the level again after setting it. For example,
                // 128 gives 12800 / 255 = 50%.
                int percentage = (LightnessControl.GetLightness((Activity) getContext()) * 100) / 255;

                geture_tv_light_percentage.setText(percentage + "%");
                pb_light.setProgress(percentage);

            }

        }

        // Cleared after every event, so only the first event of a drag can choose the gesture
        // type.
        firstScroll = false;

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * All buttons that this view registered share this method; each branch is chosen by view id.
     */
    @Override
    public void onClick(View view) {
        // The play button toggles based on whether the player is playing right now; without a
        // player it does nothing.
        if (view.getId() == R.id.iv_play) {

            if (mMediaPlayer != null) {

                if (mMediaPlayer.isPlaying()) {

                    iv_play.setImageResource(R.drawable.video_player_play);
                    pause();
                } else {
                    iv_play.setImageResource(R.drawable.video_player_pause);
                    start();
                }

            }
        } else if (view.getId() == R.id.iv_lock) {
            // Unlocking restores the unlocked icon, cancels the pending lock-icon hide and brings
            // the control bars back if they are hidden.
            if (isLockScreen) {
                isLockScreen = false;
                handler.removeMessages(2);
                iv_lock.setImageResource(R.drawable.player_landscape_screen_on_noraml);
                if (controlbar.getVisibility() == GONE) {
                    showController();
                }

            } else {
                // Locking hides both bars, cancels the auto-hide timer and hides the lock icon
                // after 3 s; onScroll and changeControlState then ignore most input.
                isLockScreen = true;
                iv_lock.setVisibility(VISIBLE);
                iv_lock.setImageResource(R.drawable.player_landscape_screen_off_normal);

                if (controlbar.getVisibility() == VISIBLE) {
                    controlbar.setVisibility(GONE);
                    controlbar_top.setVisibility(GONE);
                    controlbar.startAnimation(animation_out_bottom);
                    controlbar_top.startAnimation(animation_out_top);
                    destroyTask();
                }

                handler.sendEmptyMessageDelayed(2, 3000);
            }
        } else if (view.getId() == R.id.rl_back||view.getId()==R.id.rl_errorback) {
            ((HorizontalVideoActivity) getContext()).onBackPressed();

        }

        else if(view.getId() == R.id.bt_study){
            // With a network, loading proceeds directly on WiFi, after earlier consent, or when
            // wifisee is false. Otherwise the non-WiFi dialog is shown and setDataSource applies
            // its own non-WiFi checks.
            if(SSXUtils.hasNetWorkConection(getContext())){
                if (("WIFI".equals(SSXUtils.getNetworkName(getContext())))||ShareUtil.getBooleanData(getContext(), "runoffgoon",false)||(!ShareUtil.getBooleanData(getContext(), "wifisee",true))) {
                    dismissStudy();
                    setDataSource(playpath);
                }else{
                    showRunoffDialog();
                    setDataSource(playpath);
                }
            }else{
                // Without a network the source is still handed to setDataSource, and with showDis
                // the error panel is shown over it.
                if(showDis){
                    dismissStudy();
                    setDataSource(playpath);
                    noNetShow();
                }else{
                    dismissStudy();
                    setDataSource(playpath);
                }
            }

        }else if(view.getId()==R.id.ll_videoDistinct){

            // The definition button is ignored when showDis is false; the list only opens when the
            // bottom bar is visible.
            if(!showDis){
                return;
            }
                if(controlbar.getVisibility()==VISIBLE){
                    //展开
                    rl_def.setVisibility(View.VISIBLE);
                    rl_def.startAnimation(animation_right_in);
                    dissmissController();
                   }

            // The adapter is rebuilt on each click from the current list and checked index, so a
            // list replaced by setVideoUrlList is shown correctly.
            adapter=new DefAdapter(getContext().getApplicationContext(), videoUrlList, checked);
            lv_def.setAdapter(adapter);
            lv_def.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   // hasChangeDf is set so that onPrepared shows the switched-to toast.
                   hasChangeDf=true;
                   reloadNum--;
                    tv_videoDistinct.setText(getDefinition(videoUrlList.get(position)));  //显示当前清晰度
                    adapter.setChecked(position); //调用setchecked(),在getview时方便使用
                    LandIjkVideoView.this.checked = position;
                    adapter.notifyDataSetChanged();
                    definition = videoUrlList.get(position).getVideoDefinition();
                    // The last sampled position becomes the pending seek, so the new definition
                    // resumes within about one second of where the old one was.
                    mSeekWhenPrepared = (int) currentPosition;
                    setDataSource(videoUrlList.get(position).getVideoUrl());
                    if(rl_def.getVisibility()==VISIBLE){
                        rl_def.setVisibility(GONE);
                        rl_def.startAnimation(animation_right_out);
                    }

                    toastHelper.setContext(mAppContext);
                    ToastHelper.showCenterMessage("正在切换至 "+getDefinition(videoUrlList.get(position)));

                }
            });

        }else if(view.getId()==R.id.rl_conn_error){

        }
        else if(view.getId()==R.id.rl_speed){

            // The speed panel used depends on the orientation; see showSpeed.
            showSpeed();
        }else if(view.getId()==R.id.tv_speed1){
            // Each speed choice applies the rate to the current player at once and stores it in
            // speed, so openVideo applies it again to later players. The landscape entries here
            // mirror the portrait _pro entries below.
            rl_speed_hor.setVisibility(GONE);
            rl_speed_hor.startAnimation(animation_right_out);
            IMediaPlayer mediaPlayer = mMediaPlayer;
            if(mediaPlayer!=null){
                ((IjkMediaPlayer)mediaPlayer).setSpeed(1.0f);
            }
            iv_speed1.setVisibility(VISIBLE);
            iv_speed125.setVisibility(GONE);
            iv_speed15.setVisibility(GONE);
            tv_speed1.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
            tv_speed125.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed15.setTextColor(getContext().getResources().getColor(R.color.white));
            speed=1;

        }else if(view.getId()==R.id.tv_speed125){
            rl_speed_hor.setVisibility(GONE);
            rl_speed_hor.startAnimation(animation_right_out);
            IMediaPlayer mediaPlayer = mMediaPlayer;
            if(mediaPlayer!=null){
                ((IjkMediaPlayer)mediaPlayer).setSpeed(1.25f);
            }

            iv_speed1.setVisibility(GONE);
            iv_speed125.setVisibility(VISIBLE);
            iv_speed15.setVisibility(GONE);
            tv_speed1.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed125.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
            tv_speed15.setTextColor(getContext().getResources().getColor(R.color.white));
            speed=2;

        }else if(view.getId()==R.id.tv_speed15){
            rl_speed_hor.setVisibility(GONE);
            rl_speed_hor.startAnimation(animation_right_out);

            IMediaPlayer mediaPlayer = mMediaPlayer;
            if(mediaPlayer!=null){
                ((IjkMediaPlayer)mediaPlayer).setSpeed(1.5f);
            }

            iv_speed1.setVisibility(GONE);
            iv_speed125.setVisibility(GONE);
            iv_speed15.setVisibility(VISIBLE);
            tv_speed1.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed125.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed15.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
            speed=3;

        }

        else if(view.getId()==R.id.tv_speed1_pro){
            // The portrait variants close the bottom speed panel instead of the side one; speed
            // uses the same 1, 2, 3 codes.
            rl_speed_pro.setVisibility(GONE);
            rl_speed_pro.startAnimation(animation_out_bottom);
            IMediaPlayer mediaPlayer = mMediaPlayer;
            if(mediaPlayer!=null){
                ((IjkMediaPlayer)mediaPlayer).setSpeed(1.0f);
            }
            iv_speed1_pro.setVisibility(VISIBLE);
            iv_speed125_pro.setVisibility(GONE);
            iv_speed15_pro.setVisibility(GONE);
            tv_speed1_pro.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
            tv_speed125_pro.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed15_pro.setTextColor(getContext().getResources().getColor(R.color.white));
            speed=1;

        }else if(view.getId()==R.id.tv_speed125_pro){
            rl_speed_pro.setVisibility(GONE);
            rl_speed_pro.startAnimation(animation_out_bottom);
            IMediaPlayer mediaPlayer = mMediaPlayer;
            if(mediaPlayer!=null){
                ((IjkMediaPlayer)mediaPlayer).setSpeed(1.25f);
            }

            iv_speed1_pro.setVisibility(GONE);
            iv_speed125_pro.setVisibility(VISIBLE);
            iv_speed15_pro.setVisibility(GONE);
            tv_speed1_pro.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed125_pro.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
            tv_speed15_pro.setTextColor(getContext().getResources().getColor(R.color.white));
            speed=2;

        }else if(view.getId()==R.id.tv_speed15_pro){
            rl_speed_pro.setVisibility(GONE);
            rl_speed_pro.startAnimation(animation_out_bottom);
            IMediaPlayer mediaPlayer = mMediaPlayer;
            if(mediaPlayer!=null){
                ((IjkMediaPlayer)mediaPlayer).setSpeed(1.5f);
            }

            iv_speed1_pro.setVisibility(GONE);
            iv_speed125_pro.setVisibility(GONE);
            iv_speed15_pro.setVisibility(VISIBLE);
            tv_speed1_pro.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed125_pro.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_speed15_pro.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
            speed=3;

        }
       else if(view.getId() == R.id.tv_refresh){
            // A position is only kept when an earlier sample exists, so the reload resumes where
            // it stopped instead of at zero.
            if(mMediaPlayer != null&&currentPosition != 0) {
                mSeekWhenPrepared = (int) mMediaPlayer.getCurrentPosition();
               Log.e(TAG,"lastPosition:"+mSeekWhenPrepared);
           }
            currentPosition = 0;totalDuration=0;
           // Without a network only the values are reset; the error panel stays visible.
           if (!SSXUtils.hasNetWorkConection(getContext())) {
                return;
            }
           loding.setVisibility(VISIBLE);
            // nonet 1 reloads through the activity and nonet 2 closes it; with 0 only the loading
            // indicator appears.
            if (nonet == 1) {
                //重新加载播放
                ((HorizontalVideoActivity) getContext()).netAndPlay();

            } else if (nonet == 2) {
                //结束当前页面
                ((HorizontalVideoActivity) getContext()).finish();
            }
        }
      else  if(view.getId() == R.id.rl_rewatch){
          // Rewatch repeats the completion logic: more than 10 s left resumes from the last
          // sample, anything else records videoisComple and reloads playpath.
          hasChangeDf=(false);
           cl_playend.setVisibility(View.GONE);
            if (((SSXUtils.hasNetWorkConection(getContext())))) {
                if (totalDuration - currentPosition > 10 * 1000) {
                    mSeekWhenPrepared = (int) currentPosition;
                    setDataSource(playpath);

                } else {
                    ((HorizontalVideoActivity) getContext()).setIsFinish(1);
                    iv_play.setImageResource(R.drawable.video_player_play);
                    ShareUtil.saveBooleanData(getContext(), "videoisComple", true);
                    setDataSource(playpath);
                }
            } else {
                if (showDis) {
                    Log.e("noNetShow","2");
                    noNetShow();
                } else {
                    ShareUtil.saveBooleanData(getContext(), "videoisComple", true);
                }

            }
        }else if(view.getId()==R.id.rl_practise){
            //跳转测试
            ((HorizontalVideoActivity) getContext()).gotoPractise();
        }else if(view.getId()==R.id.rl_back_end){
            //播放结束顶部返回按钮
            ((HorizontalVideoActivity) getContext()).onBackPressed();
        }else if(view.getId()==R.id.rl_down_top){
            // The download button is ignored while the end panel is visible.
            if(cl_playend!=null&&cl_playend.getVisibility()==VISIBLE){
                return;
            }
            ((HorizontalVideoActivity) getContext()).addDownloadList();
        }else if(view.getId()==R.id.rl_playbackgroud){
            // The background-play button flips isOpenPlaybg, recolors its text and calls
            // VideoPlayerService with id 1 to show or cancel its notification.
            if(isOpenPlaybg){
                isOpenPlaybg=false;
                tv_playbackgroud.setTextColor(getResources().getColor(R.color.white));
                VideoPlayerService.cancelNotification(1);
                toastHelper.setContext(mAppContext);
                ToastUtils.showCenterMessage("后台播放已关闭");
            }else{
                isOpenPlaybg=true;
                tv_playbackgroud.setTextColor(getResources().getColor(R.color.video_main));
                VideoPlayerService.showNotification(1);
                toastHelper.setContext(mAppContext);
                ToastUtils.showCenterMessage("后台播放已打开");
            }
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ACTION_UP a progress drag is committed. The target is the current position plus the
        // offset, with 0 as the lower limit; for example, 60000 plus -72000 seeks to 0. The offset
        // is then cleared.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                if (ADD_POSITION != 0) {

                    if (mMediaPlayer.getCurrentPosition() + ADD_POSITION < 0) {
                        mMediaPlayer.seekTo(0);
                    } else {
                        mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() + ADD_POSITION);
                    }
                }

                // The offset is cleared only after a progress drag, and GESTURE_FLAG is reset
                // after every lift, so the next drag chooses its type afresh.
                ADD_POSITION = 0;
            }
            GESTURE_FLAG = 0;

            // All three gesture overlays are hidden on every lift, whichever gesture was active.
            gesture_volume_layout.setVisibility(View.GONE);
            gesture_progress_layout.setVisibility(View.GONE);
            gesture_light_layout.setVisibility(View.GONE);

        }


        // Every event, including ACTION_UP, still reaches the detector, which drives taps, double
        // taps and scrolls.
        return gestureDetector.onTouchEvent(event);

    }


    /**
     * The bars are hidden only when the top bar is visible and the screen is unlocked, because a
     * locked screen has already hidden them.
     */
    public void dissmissController() {
        if (controlbar_top.getVisibility() == View.VISIBLE&&!isLockScreen) {
            controlbar.setVisibility(View.GONE);
            controlbar_top.setVisibility(View.GONE);
            controlbar_top.startAnimation(animation_out_top);

            // The bottom bar's slide-out is skipped while the continue-study panel is visible,
            // because showController kept that bar hidden then.
            if(rl_study.getVisibility()!=VISIBLE){
                controlbar.startAnimation(animation_out_bottom);
            }
            initLock(false);

            // Hiding cancels the auto-hide timer so it cannot fire later against bars that are
            // already hidden.
            destroyTask();
        }
        // The landscape speed panel and the definition popup close on every call, even when the
        // bars stay as they are.
        dismissSpeed();
        if (pop_videoDefinition != null) {
            if (pop_videoDefinition.isShowing()) {
                pop_videoDefinition.dismiss();
            }
        }
    }

    /**
     * Nothing happens while locked or when the bottom bar is already visible.
     */
    private void showController() {
        if (controlbar.getVisibility() == View.GONE&&!isLockScreen) {

            // While the continue-study panel is visible the bottom bar stays hidden and the lock
            // icon is not offered; only the top bar appears.
            if(rl_study!=null&&rl_study.getVisibility()==VISIBLE){
                controlbar.setVisibility(View.GONE);
            }else{
                controlbar.setVisibility(View.VISIBLE);
                controlbar.startAnimation(animation_in_bottom);
            }
            controlbar_top.setVisibility(View.VISIBLE);
            controlbar_top.startAnimation(animation_in_top);
            if(this.rl_study.getVisibility()!=VISIBLE){
                initLock(true);
            }

            // Every show schedules the 5 s auto-hide.
            initControllerTask();


        }
    }

    /**
     * While locked this does nothing, so the lock icon stays reachable; hiding is also skipped
     * while the continue-study panel is visible.
     */
    public void initLock( boolean show) {
        if(!isLockScreen){
         if(!show){
                if(this.rl_study.getVisibility()!=View.VISIBLE){
                    iv_lock.setVisibility(View.GONE);
                    iv_lock.startAnimation(animation_left_out);
                }
         }else{
             if(iv_lock.getVisibility()!=VISIBLE){
                 iv_lock.setVisibility(VISIBLE);
                 iv_lock.startAnimation(animation_left_in);
             }
         }

        }


    }



    /**
     * Besides setting both title texts, this clears watchTime and nonet, so the tick's
     * first-report rule (watchTime == 1) applies again to the new video.
     */
    public void setTitle(String title) {
        tv_show_videotitle.setText(title);
        tv_show_videotitle_end.setText(title);

        watchTime=0;nonet=0;
    }
    /**
     * With type 6, videoPlay is set to 96; every other type leaves videoPlay as it was.
     */
    public void setPlayType(int plantType){
        this.playType=plantType;
        if(plantType== 6){
            videoPlay = 96;
        }
    }

    /**
     * The refresh/back button inside the error panel; its text and the nonet value are set
     * together by noNetShow, noNetShowForNoUrl and playError.
     */
    private TextView tv_refresh;

    /**
     * 首次使用 展示触摸滑动锁屏等手势引导布局
     */
    private void showGestureImage(){
        // The guide appears only while IS_SHOW_GESTRUE is true (its default) and the
        // continue-study panel is GONE.
        if((ShareUtil.getBooleanData(getContext(), "IS_SHOW_GESTRUE",true))&&rl_study.getVisibility()==GONE){

            ObjectAnimator animator = ObjectAnimator.ofFloat(rl_show_gesture, "alpha", 0.0f, 1.0f);
            animator.setDuration(500);
            animator.start();

            // The guide fades out after 5 s through handler message 3 unless the user taps it
            // first.
            handler.sendEmptyMessageDelayed(3, 5000);
            rl_show_gesture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("rl_gestrue","rl_gestrue");
                    // A tap fades it out at once, stores the flag and removes message 3, so the
                    // delayed fade does not run a second time.
                    if(ShareUtil.getBooleanData(getContext(), "IS_SHOW_GESTRUE",true)){
                        //消除手势布局

                        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_show_gesture, "alpha", 1.0f, 0.0f);
                        animator.setDuration(500);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                rl_show_gesture.setVisibility(GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.start();

                        ShareUtil.saveBooleanData(getContext(), "IS_SHOW_GESTRUE",false);
                        handler.removeMessages(3);
                    }
                }
            });
        }

    }

    public void dismissStudy(){
        // Acts only when the panel is visible; it then offers the gesture guide and hides the
        // controls.
        if(rl_study.getVisibility()==View.VISIBLE){
            rl_study.setVisibility(View.GONE);
            showGestureImage();
            dissmissController();
            if (mMediaPlayer != null) {
                reloadNum--;
            }
        }


    }
    /**
     * 非WiFi网络播放提示
     */

    public void showRunoffDialog() {

        // Nothing is shown once the activity is finishing; an open dialog is dismissed before a
        // new layout is inflated.
        if (!((HorizontalVideoActivity) getContext()).isFinishing()) {
            if (popChooseDialog1 != null && popChooseDialog1.isShowing()&&!((HorizontalVideoActivity) getContext()).isFinishing()) {

                popChooseDialog1.dismiss();
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.video_dialog_choose_runoff, null);
            TextView tv_title, tv_wifistate, tv_goon, tv_content;
            tv_title = (TextView) view.findViewById(R.id.runoff_title);
            tv_content = (TextView) view.findViewById(R.id.runoff_content);
            tv_goon = (TextView) view.findViewById(R.id.tv_goon);
            tv_wifistate = (TextView) view.findViewById(R.id.tv_wifistate);

            tv_title.setText(getContext().getResources().getString(R.string.video_runoff_play_title));
            tv_content.setText(getContext().getResources().getString(R.string.video_runoff_play_content));
            tv_goon.setText(getContext().getResources().getString(R.string.video_runoff_play_goon));
            tv_wifistate.setText(getContext().getResources().getString(R.string.video_runoff_play_state));
            // The PopupWindow is created once and reused; it fills the screen and is shown over
            // rl_player.
            if (popChooseDialog1 == null) {
                popChooseDialog1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }
            if (!((HorizontalVideoActivity) getContext()).isFinishing()) {
                popChooseDialog1.showAtLocation(rl_player, Gravity.NO_GRAVITY, 0, 0);
            }

            tv_goon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Continue" stores consent. It then starts the existing player when it holds
                    // playpath, or loads playpath.
                    ShareUtil.saveBooleanData(getContext(), "runoffgoon", true);

                    // The ijkhttphook: prefix added by setDataSource is removed so that mUri can
                    // be compared with playpath.
                    if (mMediaPlayer != null && mUri != null && mUri.toString().replace("ijkhttphook:", "").equals(playpath)) {
                        if(loding.getVisibility()!=View.GONE){
                            loding.setVisibility(View.GONE);
                        }
                        if(rl_study.getVisibility()==View.VISIBLE){
                            rl_study.setVisibility(View.GONE);
                        }
                        // Reusing the prepared player avoids a reload, and start() clears the
                        // paused target set for the isK12 path in setDataSource.
                        start();
                    } else {
                        dismissStudy();
                        setDataSource(playpath);

                    }
                    // nextvideoCount is reset to 0 whenever the user agrees to continue.
                    nextvideoCount = 0;
                    popChooseDialog1.dismiss();
                }
            });
            tv_wifistate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining stores runoffgoon as false, so the next setDataSource on a
                    // non-WiFi network stops at the continue-study panel again; with isK12 that
                    // panel is not shown here.
                    ShareUtil.saveBooleanData(getContext(), "runoffgoon", false);
                    if(!isK12){
                        showContinueStudy();
                    }
                    popChooseDialog1.dismiss();
                    if(loding.getVisibility()!=View.GONE){
                        loding.setVisibility(View.GONE);
                    }
                }
            });

        }


    }






    public void showContinueStudy() {
        // The loading and error panels are cleared so the continue-study panel is the only thing
        // shown.
        dismissProcess();
        if(rl_conn_error.getVisibility()==View.VISIBLE){
           dismissNoNet();
        }
        rl_study.setVisibility(View.VISIBLE);


        bt_study.setText("继续学习");

        if(controlbar!=null&&controlbar.getVisibility()==View.VISIBLE){
           controlbar.setVisibility(View.GONE);

        }
        if( iv_lock!=null){
            iv_lock.setVisibility(View.GONE);
        }

        // pause() sets the target to STATE_PAUSED even while preparing, so a source that is still
        // loading will not start when it becomes ready.
        if(mMediaPlayer!=null ){
          pause();
        }


    }

    /**
     * 断网或播放出错时的处理
     */
    public void noNetShow() {

        //观看超过10秒时保存播放位置
        if (watchTime > 10) {
           ((HorizontalVideoActivity) getContext()).savePosition();
        }
        // Without a network the local error panel is shown and nonet becomes 1, so refresh reloads
        // through the activity. With a network the activity's errorChangeData handles the failure
        // instead.
        if (!SSXUtils.hasNetWorkConection(getContext())) {
            tv_nonet.setVisibility(VISIBLE);
            rl_conn_error.setVisibility(VISIBLE);
            conn_error_img.setVisibility(VISIBLE);
            conn_error_img.setImageResource(R.drawable.video_ssxww2x);
            tv_nonet.setText(getResources().getString(R.string.videononet));
            tv_refresh.setText("刷新");

            nonet= 1;
        } else {
            ((HorizontalVideoActivity) getContext()).errorChangeData();
        }
        // The controls are hidden. If the screen is locked, clicking iv_lock unlocks it through
        // the normal handler, which also shows the bars again if they are hidden.
        dissmissController();

        if(isLockScreen){
            iv_lock.performClick();
        }


    }

    /**
     * 网络异常或其他异常没法获得播放地址
     */
    public void noNetShowForNoUrl() {

        // Without a network this matches noNetShow's panel with nonet 1. With a network the
        // load-failure text appears and nonet 2 makes refresh close the activity.
        if (!SSXUtils.hasNetWorkConection(getContext())) {
            rl_conn_error.setVisibility(VISIBLE);
            conn_error_img.setVisibility(VISIBLE);
            conn_error_img.setImageResource(R.drawable.video_ssxww2x);
            tv_nonet.setText(getResources().getString(R.string.videononet));
            tv_refresh.setText("刷新");

            nonet=1;
        } else {

            rl_conn_error.setVisibility(VISIBLE);
            conn_error_img.setVisibility(VISIBLE);
            tv_nonet.setVisibility(View.VISIBLE);
            tv_refresh.setVisibility(View.VISIBLE);
            tv_nonet.setText("视频加载失败");
            tv_refresh.setText("点击返回");
            conn_error_img.setImageResource(R.drawable.video_ssxww2x);
            nonet=2;
        }
        dissmissController();
        if(isLockScreen){
            iv_lock.performClick();
        }

        // Unlike noNetShow, this also stops the existing player.
        if(mMediaPlayer!=null) {
            mMediaPlayer.stop();
        }

    }

    /**
     * 消除网络超时布局
     */
    public void dismissNoNet() {
        // The error panel is hidden only when hasNetWorkConection reports a connection; without
        // one, calls such as start() leave it visible.
        if (SSXUtils.hasNetWorkConection(getContext())) {
            rl_conn_error.setVisibility(GONE);
            conn_error_img.setVisibility(GONE);
        }
    }
    /**
     * Queues the position for the next preparation; seekTo also applies it immediately when the
     * player is already in a playback state.
     */
    public void setLastPosition(int lastPosition) {
        this.mSeekWhenPrepared = lastPosition;
    }


    /**
     * Dismisses the popups and cancels both timers; it does not release the player, which
     * stopPlayback handles.
     */
    public void  onDestroy() {
        if (popChooseDialog != null) {
            if (popChooseDialog.isShowing()) {
                popChooseDialog.dismiss();
            }
            popChooseDialog = null;
        }
        if (popChooseDialog1 != null) {
            if (popChooseDialog1.isShowing()) {
                popChooseDialog1.dismiss();
            }
            popChooseDialog1 = null;
        }

        destroyTask();
        destroySeekbarTask();

        if (pop_videoDefinition!=null) {
            if(pop_videoDefinition.isShowing()){
                pop_videoDefinition.dismiss();
            }

        }

    }


    public void onResume() {
        boolean runoffvideoOrpausevalidate = false;
        // time restarts at zero on each resume.
        time = 0;
        // A visible continue-study or end panel blocks automatic resume, so returning to the
        // screen does not start playback behind those panels.
        if (rl_study != null && rl_study.getVisibility() == View.VISIBLE) {
            runoffvideoOrpausevalidate = true;
        }
        if (cl_playend != null && cl_playend.getVisibility() == View.VISIBLE) {
            runoffvideoOrpausevalidate = true;
        }
        // Without a network, showDis shows the error panel; otherwise an existing player starts
        // unless one of those panels blocks it.
        if (!SSXUtils.hasNetWorkConection(getContext())) {

            if (showDis) {
                noNetShow();
            }else{
                if(!runoffvideoOrpausevalidate){
                    if(mMediaPlayer!=null){
                        start();
                    }

                }
            }
        } else {

            // With a network, playback resumes only when nothing blocks it, a player exists and
            // the error panel is not visible.
            if(!runoffvideoOrpausevalidate) {
                reloadNum--;
                if (mMediaPlayer != null && rl_conn_error != null && rl_conn_error.getVisibility() != VISIBLE) {
                    start();
                }
            }

        }
    }
    /**
     * Number of one-second ticks since setTitle, counting paused time as well.
     */
    public int getWatchTime() {
        return watchTime;
    }

    /**
     * Maps definition codes 1 to 4 to labels; any other code gets the same label as code 2.
     */
    private String getDefinition(VideoUrlBean videoBean) {
        String df = "高清";
        switch (videoBean.getVideoDefinition()) {
            case 1:
                df = "标清";
                break;
            case 2:
                df = "高清";
                break;
            case 3:
                df = "超清";
                break;
            case 4:
                df = "原画";
                break;
        }

        return df;
    }

    /**
     * Must be set before setDataSource or completion for it to affect those flows, since both read
     * it at the time they run.
     */
    public void setShowDis(boolean showDis) {
        this.showDis = showDis;
    }

    /**
     * 显示缓冲动画
     */
    public void showProcess(){
        // The loading indicator is not shown over the continue-study panel.
        if(loding.getVisibility() !=View.VISIBLE){
            if(rl_study.getVisibility()!=View.VISIBLE){
                loding.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 消除缓冲动画
     */
    public void dismissProcess(){
        // Checks visibility first, so repeated calls do not reset an already hidden view.
        if(loding.getVisibility() !=View.GONE){
            loding.setVisibility(View.GONE);
        }
    }
    /**
     * Sets reloadNum back to zero; setVideoUrlList calls this before loading a new list.
     */
    public void resetReloadNum() {
        reloadNum= 0;
    }

    /**
     * Portrait uses the bottom _pro panel and landscape uses the side panel; both hide the
     * controls and mark the current speed's entry.
     */
    public void showSpeed(){
        if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            dissmissController();
            rl_speed_pro.setVisibility(VISIBLE);
            rl_speed_pro.startAnimation(animation_in_bottom);

            // The check icon and the highlighted text follow speed, so the panel reflects the rate
            // that openVideo will apply.
            switch (speed){
                case 1:
                    iv_speed1_pro.setVisibility(VISIBLE);
                    iv_speed125_pro.setVisibility(GONE);
                    iv_speed15_pro.setVisibility(GONE);
                    tv_speed1_pro.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
                    tv_speed125_pro.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed15_pro.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    iv_speed1_pro.setVisibility(GONE);
                    iv_speed125_pro.setVisibility(VISIBLE);
                    iv_speed15_pro.setVisibility(GONE);
                    tv_speed1_pro.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed125_pro.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
                    tv_speed15_pro.setTextColor(getContext().getResources().getColor(R.color.white));

                    break;
                case 3:
                    iv_speed1_pro.setVisibility(GONE);
                    iv_speed125_pro.setVisibility(GONE);
                    iv_speed15_pro.setVisibility(VISIBLE);
                    tv_speed1_pro.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed125_pro.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed15_pro.setTextColor(getContext().getResources().getColor(R.color.video_bottom));

                    break;
            }
        }else{
            //横屏
            dissmissController();
            // The side panel slides in from the right; dismissSpeed and the landscape choices
            // slide it back out.
            rl_speed_hor.setVisibility(View.VISIBLE);
            rl_speed_hor.startAnimation(animation_right_in);

            switch (speed){
                case 1:
                    iv_speed1.setVisibility(VISIBLE);
                    iv_speed125.setVisibility(GONE);
                    iv_speed15.setVisibility(GONE);
                    tv_speed1.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
                    tv_speed125.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed15.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    iv_speed1.setVisibility(GONE);
                    iv_speed125.setVisibility(VISIBLE);
                    iv_speed15.setVisibility(GONE);
                    tv_speed1.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed125.setTextColor(getContext().getResources().getColor(R.color.video_bottom));
                    tv_speed15.setTextColor(getContext().getResources().getColor(R.color.white));

                    break;
                case 3:
                    iv_speed1.setVisibility(GONE);
                    iv_speed125.setVisibility(GONE);
                    iv_speed15.setVisibility(VISIBLE);
                    tv_speed1.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed125.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_speed15.setTextColor(getContext().getResources().getColor(R.color.video_bottom));

                    break;
            }
        }


    }
    /**
     * Only the stored code changes; the current player keeps its rate until openVideo applies
     * speed to a new player.
     */
    public void resetSpeed(){
        speed=1;
    }
    /**
     * Closes only the landscape panel; the portrait panel is closed by its own entries.
     */
    public void dismissSpeed(){
        if(rl_speed_hor.getVisibility()==VISIBLE){
            rl_speed_hor.setVisibility(GONE);
            rl_speed_hor.startAnimation(animation_right_out);
        }

    }

    /**
     * Shows the same load-failure panel as noNetShowForNoUrl's network case, with nonet 2, but
     * leaves the controls and the player untouched.
     */
    public void playError() {

        rl_conn_error.setVisibility(VISIBLE);
        conn_error_img.setVisibility(VISIBLE);
        tv_nonet.setVisibility(VISIBLE);
        tv_refresh.setVisibility(VISIBLE);
        tv_nonet.setText("视频加载失败");
        tv_refresh.setText("点击返回");
        conn_error_img.setImageResource(R.drawable.video_ssxww2x);
        nonet = 2;

    }

    /**
     * Hides the speed button, so neither speed panel can be opened from the controls.
     */
    public void hiddenK12() {

        rl_speed.setVisibility(GONE);
    }

    /**
     * Hides only the definition text; the ll_videoDistinct container still receives clicks.
     */
    public void hiddenDefinition() {

        tv_videoDistinct.setVisibility(View.GONE);
    }

    /**
     * Shows the download button; its click is ignored while the end panel is visible.
     */
    public void showDownload() {
        rl_down_top.setVisibility(View.VISIBLE);
    }
    /**
     * setDataSource and completion read this value when they run, so set it before loading a
     * source.
     */
    public  void setIsK12(boolean isK12){
        this.isK12=isK12;
    }

    /**
     * Returns the tick count kept by the handler, which only counts while the player is playing
     * and is reset in onResume.
     */
    public int getTime() {
        return time;
    }

    /**
     * Static, so the interval applies to every instance of this view.
     */
    public static void setTongjiStep(int tongjiStep) {
        LandIjkVideoView.tongjiStep = tongjiStep;
    }

}
