/*
 * Drives the on-screen controls for recorded-lesson playback: it inflates the control layout,
 * turns clicks into command objects that all share one RecordControlAction, and turns touch
 * gestures into seeking, volume or brightness changes. Play state, seek progress and time labels
 * are held twice, once for the portrait bar and once for the landscape bar, and are copied across
 * whenever the orientation changes (through the ComponentCallbacks registered in
 * setActionCallBack, or through FullScreen). Shared state lives in the RecordSubject singleton,
 * which the view's observer joins in build and leaves on detach, and in the LVDataTransfer
 * singleton, whose flags such as screenLockState and ifZMGX gate many branches. setActionCallBack
 * must be called with a RecordControlCallBack before the seek bars or gestures are used, because
 * those paths cast mCallback to that type; destroy() removes the orientation listener again. A
 * 5-second CountDownTimer hides the overlay after each reveal.
 */
package duia.living.sdk.core.view.control.record;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import duia.living.sdk.R;
import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.constant.LivingConstant;
import duia.living.sdk.core.dialog.LivingScreenLockDialog;
import duia.living.sdk.core.guide.core.Controller;
import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.common.LivingStatusBarHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.TimeUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.LightnessControl;
import duia.living.sdk.core.view.control.ContorlActionCallBack;
import duia.living.sdk.core.view.control.ControlBackConmmand;
import duia.living.sdk.core.view.control.ControlConsultConmmand;
import duia.living.sdk.core.view.control.ControlDanmakuConmmand;
import duia.living.sdk.core.view.control.ControlFloatWindowCommand;
import duia.living.sdk.core.view.control.ControlFullScreenConmmand;
import duia.living.sdk.core.view.control.ControlQuizCommand;
import duia.living.sdk.core.view.control.ControlRatioCommand;
import duia.living.sdk.core.view.control.ControlReloadVideoConmmand;
import duia.living.sdk.core.view.control.ControlShareConmmand;
import duia.living.sdk.core.view.control.ControlToggleConmmand;
import duia.living.sdk.core.view.control.LivingStateLayout;
import duia.living.sdk.core.view.control.living.ContorlBackActionCallBack;
import duia.living.sdk.core.view.control.record.controlcommand.ControlBeisuConmmand;
import duia.living.sdk.core.view.control.record.controlcommand.ControlDaGangCommand;
import duia.living.sdk.core.view.control.record.controlcommand.ControlFastBackCommand;
import duia.living.sdk.core.view.control.record.controlcommand.ControlFastForwardCommand;
import duia.living.sdk.core.view.control.record.controlcommand.ControlPlayNextConmmand;
import duia.living.sdk.core.view.control.record.controlcommand.ControlPlayOnBackConmmand;
import duia.living.sdk.core.view.control.record.controlcommand.ControlPlayOrPauseConmmand;
import duia.living.sdk.core.view.control.record.controlcommand.ControlSuiTangKaoCommand;

import master.flame.danmaku.ui.widget.DanmakuView;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class RecordControlView extends RelativeLayout implements RecordControlViewImpl,OnViewClickListener2, GestureDetector.OnGestureListener {
    /**
     * Holds the last two tap-release times from SystemClock.uptimeMillis. exchangeOnTouch shifts
     * this array left and appends the newest time, so index 0 is the previous release and index 1
     * is the current one. A gap under 300 ms counts as a double tap; for example, releases at 5000
     * and 5250 give 250.
     */
    private long mHits[] = new long[2];
    /**
     * Receiver shared by every command object built in build; each command is constructed around
     * this one instance.
     */
    RecordControlAction recordControlAction;
    private ControlConsultConmmand mConsultConmmand;
    private ControlShareConmmand mShareConmmand;
    ControlFullScreenConmmand controlFullScreenConmmand;
    private ControlToggleConmmand mToggleConmmand;
    private ControlBackConmmand mBackConmmand;
    private ControlDanmakuConmmand mDanmakuConmmand;
    private ControlBeisuConmmand mBeisuConmmand;
    private ControlPlayOrPauseConmmand mPlayOrPauseConmmand;
    private ControlRatioCommand mRatioCommand;
    private ControlFloatWindowCommand showFloatWindowCommand;
    private ControlPlayOnBackConmmand mPlayOnBackConmmand;
    private ControlDaGangCommand mDaGangCommand;
    private ControlQuizCommand mQuizCommand;
    private ControlSuiTangKaoCommand mSuiTangKaoCommand;
    private ControlReloadVideoConmmand mReloadVideoConmmand;
    private ControlFastBackCommand mFastBackCommand;
    private ControlFastForwardCommand mFastForwardCommand;

    BaseViewBuilder mViewBuilder;
    Context context;
    /**
     * Set through setActionCallBack. The seek-bar, gesture and speed paths cast it to
     * RecordControlCallBack, so it must be that subtype before any of them run.
     */
    ContorlActionCallBack mCallback;
    ContorlBackActionCallBack mBackActionCallBack;

    ImageView iv_icon_fast_forward, iv_icon_fast_back, iv_icon_fast_forward_l, iv_icon_fast_back_l;
    ConstraintLayout cl_record_fast_back, cl_record_fast_forward, cl_record_fast_back_l, cl_record_fast_forward_l;
    private ImageView mRecordFloatWindow;
    private LinearLayout mIv_record_dagang;
    private LinearLayout mIv_record_quiz;
    private ImageView iv_record_suitangkao;
    private LivingStateLayout mRecordRootView;
    private RelativeLayout mRl_record__others;
    private FrameLayout mFl_record_l_function_layout;
    private FrameLayout mFl_record_l_bottom;
    private ConstraintLayout mLl_record_p_bottom;
    private LinearLayout iv_record_ratio;
    private ImageView mIv_record_consult_or_data;
    private LinearLayout ll_record_playonback;
    private ImageView mRecord_playonback;
    private ImageView mRecord_back;
    private ImageView mRecord_full_screen;
    private ImageView mRecord_toggle;
    private ImageView mRecord_danmaku;
    private DanmakuView mRecord_danmakuView;
    private ImageView mRecord_share;
    private ImageView record_report;
    private ImageView record_float_window_l;
    private LinearLayout ll_record_share;
    private TextView tv_record_ppt_name;
    private ImageView mL_playorpause;
    private SeekBar mL_seekbar;
    private ImageView mRecord_l_toggle;
    private ImageView mL_full_screen;
    private SeekBar mRecord_p_seekbar;
    private ImageView mIv_record_p_playorpause;
    private ImageView mIv_record_beisu;
    private TextView mTvGetureProgressTime;
    private RelativeLayout gesture_progress_layout;
    private AudioManager audiomanager;
    private TextView geture_tv_light_percentage;
    private RelativeLayout gesture_light_layout;
    private ImageView gesture_iv_player_volume;
    private TextView geture_tv_volume_percentage;
    private RelativeLayout gesture_volume_layout;
    private Controller mRecordDanmuGuide;
    private Controller mPPTModeGuide;

    /**
     * Set by showRecordPlayEndView and cleared by hideRecordPlayEndView. While it is true, taps on
     * the player neither toggle the overlay nor report clicks, and the portrait toggle button is
     * ignored.
     */
    public boolean mPlayEndViewIsShow;
    /**
     * Cached STREAM_MUSIC levels. If the AudioManager service is missing, both keep their default
     * of 0. currentVolume is read again from the system at each volume-mode scroll event.
     */
    private int currentVolume;
    private int maxVolume;
    private GestureDetector gestureDetector;
    /**
     * Gesture-seek target in seconds. onDown copies it from changeingplayPos, onScroll moves it 6
     * seconds per qualifying event, and playSeting sends it to the callback in milliseconds.
     */
    private int mCurrentPlayPos;
    /**
     * Total length in seconds, set by setRecordPlayPos. Gesture seeking is disabled while this is
     * 0.
     */
    private int videoTotalTime;
    ImageView iv_record_lock, iv_record_more;
    LinearLayout ll_layout_more, ll_layout_more_child;
    /**
     * The singleton subject. build attaches mPlayObserver to it and onDetachedFromWindow detaches
     * it, so the subject stops reaching this view after removal.
     */
    final RecordSubject mRecordSubject = RecordSubject.getRecordSubject();
    RecordPlayObserver mPlayObserver = new RecordPlayObserver();
    /**
     * Built with the application context. build installs it as the status view of the root
     * LivingStateLayout and links it back to this control view.
     */
    RecordStatusView mRecordStatusView = new RecordStatusView(AppContextHolder5.context());
    /**
     * Key for a second tag on the consult/data icon. That keyed tag holds "consult" or "datum",
     * while the plain tag holds "show" or "hide"; the two are read independently.
     */
    public int VIEW_FUNTION_TAG = R.id.control_function;
    /**
     * Latest playback position in seconds from setRecordPlayPos. It is the starting point for each
     * new seek gesture.
     */
    private int changeingplayPos;
    /**
     * Created and registered on the application context only once, in the first setActionCallBack
     * call; destroy unregisters it and sets this back to null.
     */
    private ComponentCallbacks componentCallbacks;
    /**
     * Preferences file "living_sp". Its "danmuShow" key sets the danmaku visibility when the view
     * is built.
     */
    SPUtils spUtils;
    SPUtils markTimeSpUtils;

    /**
     * Each constructor stores the context before calling build, because build inflates the layout
     * and reads the DActivity through that field.
     */
    public RecordControlView(Context context) {
        super(context);
        this.context = context;
        build();
    }

    public RecordControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        build();
    }

    public RecordControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        build();
    }


    /**
     * Setup order matters: views are found before listeners are attached, the status view is
     * installed before state changes are shown, and the commands exist before startTimer and the
     * one-time play-next command run.
     */
    private void build() {
        audiomanager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // With no audio service, the volume fields stay at 0 and the volume gesture has no range
        // to work with.
        if (audiomanager != null) {
            maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Inflates straight into this RelativeLayout, so every findViewById below searches the
        // inflated tree.
        LayoutInflater.from(context).inflate(R.layout.lv_layout_control_recordview, this);
        mRecord_back = (ImageView) findViewById(R.id.record_back);
        mRecord_full_screen = (ImageView) findViewById(R.id.record_full_screen);
        mRecordFloatWindow = (ImageView) findViewById(R.id.record_float_window);
        mRecord_toggle = (ImageView) findViewById(R.id.record_toggle);
        ll_record_share = (LinearLayout) findViewById(R.id.ll_record_share);
        mRecord_playonback = (ImageView) findViewById(R.id.record_playonback);
        record_report = (ImageView) findViewById(R.id.record_report);
        ll_record_playonback = (LinearLayout) findViewById(R.id.ll_record_playonback);
        mRecord_share = (ImageView) findViewById(R.id.record_share);
        tv_record_ppt_name = (TextView) findViewById(R.id.tv_record_ppt_num);
        mRecord_danmaku = (ImageView) findViewById(R.id.record_danmaku);
        mRecordRootView = (LivingStateLayout) findViewById(R.id.rl_record_rootView);
        mRl_record__others = (RelativeLayout) findViewById(R.id.rl_record__others);
        mIv_record_beisu = (ImageView) findViewById(R.id.iv_record_beisu);
        mIv_record_p_playorpause = (ImageView) findViewById(R.id.iv_record_playorpause);
        mRecord_p_seekbar = (SeekBar) findViewById(R.id.record_seekbar);
        mLl_record_p_bottom = (ConstraintLayout) findViewById(R.id.ll_record_p_bottom);
        ll_layout_more = (LinearLayout) findViewById(R.id.ll_layout_more);
        mIv_record_consult_or_data = (ImageView) findViewById(R.id.iv_record_consult_or_data);
        mFl_record_l_bottom = (FrameLayout) findViewById(R.id.fl_record_l_bottom);
        mL_playorpause = (ImageView) findViewById(R.id.iv_record_l_playorpause);
        mL_seekbar = (SeekBar) findViewById(R.id.record_l_seekbar);
        mRecord_l_toggle = (ImageView) findViewById(R.id.record_l_toggle);
        mL_full_screen = (ImageView) findViewById(R.id.record_l_full_screen);
        record_float_window_l = (ImageView) findViewById(R.id.record_float_window_l);
        gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
        mTvGetureProgressTime = (TextView) findViewById(R.id.tv_geture_progress_time);
        mIv_record_dagang = (LinearLayout) findViewById(R.id.iv_record_dagang);
        mIv_record_quiz = (LinearLayout) findViewById(R.id.iv_record_quiz);
        iv_record_suitangkao = (ImageView) findViewById(R.id.iv_record_suitangkao);
        iv_record_ratio = (LinearLayout) findViewById(R.id.iv_record_ratio);
        mRecord_danmakuView = (DanmakuView) findViewById(R.id.record_danmakuView);
        mFl_record_l_function_layout = (FrameLayout) findViewById(R.id.fl_record_l_function_layout);
        iv_record_lock = (ImageView) findViewById(R.id.iv_record_lock);
        cl_record_fast_back = (ConstraintLayout) findViewById(R.id.cl_record_fast_back);
        cl_record_fast_forward = (ConstraintLayout) findViewById(R.id.cl_record_fast_forward);
        iv_icon_fast_back = (ImageView) findViewById(R.id.iv_icon_fast_back);
        iv_icon_fast_forward = (ImageView) findViewById(R.id.iv_icon_fast_forward);
        cl_record_fast_back_l = (ConstraintLayout) findViewById(R.id.cl_record_fast_back_l);
        cl_record_fast_forward_l = (ConstraintLayout) findViewById(R.id.cl_record_fast_forward_l);
        iv_icon_fast_back_l = (ImageView) findViewById(R.id.iv_icon_fast_back_l);
        iv_icon_fast_forward_l = (ImageView) findViewById(R.id.iv_icon_fast_forward_l);
        ll_layout_more_child = (LinearLayout) findViewById(R.id.ll_layout_more_child);
        gesture_volume_layout = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
        gesture_light_layout = (RelativeLayout) findViewById(R.id.gesture_light_layout);
        geture_tv_light_percentage = (TextView) findViewById(R.id.geture_tv_light_percentage);
        gesture_iv_player_volume = (ImageView) findViewById(R.id.gesture_iv_player_volume);
        geture_tv_volume_percentage = (TextView) findViewById(R.id.geture_tv_volume_percentage);
        pb_light = (ProgressBar) findViewById(R.id.pb_light);
        pb_voice = (ProgressBar) findViewById(R.id.pb_voice);
        iv_record_more = (ImageView) findViewById(R.id.iv_record_more);
        ((LivingStateLayout) getControlRootView()).setStatusView(mRecordStatusView);
        mRecordStatusView.setControlView(this);

        if (spUtils == null) spUtils = new SPUtils(AppContextHolder5.context(), "living_sp");
        // The icon tag written here, "show" or "hide", is what the landscape layout code later
        // reads to decide whether the danmaku view is shown. The default is shown.
        boolean danmuShow = spUtils.getBoolean("danmuShow", true);
        if (danmuShow) {
            mRecord_danmaku.setTag("show");
            mRecord_danmaku.setImageResource(R.drawable.lv_icon_living_dm_show);
            mRecord_danmakuView.show();
        } else {
            mRecord_danmaku.setTag("hide");
            mRecord_danmaku.setImageResource(R.drawable.lv_icon_living_dm_hide);
            mRecord_danmakuView.hide();
        }

        // Every view registered here is routed to onClick, which dispatches on the view id.
        ViewClickUtils.setOnClickListener(mRecord_back, this);
        ViewClickUtils.setOnClickListener(mRecord_full_screen, this);
        ViewClickUtils.setOnClickListener(mRecord_toggle, this);
        ViewClickUtils.setOnClickListener(mRecord_playonback, this);
        ViewClickUtils.setOnClickListener(record_report, this);
        ViewClickUtils.setOnClickListener(ll_record_playonback, this);
        ViewClickUtils.setOnClickListener(mRecord_share, this);
        ViewClickUtils.setOnClickListener(mRecord_danmaku, this);
        ViewClickUtils.setOnClickListener(mRecordFloatWindow, this);
        ViewClickUtils.setOnClickListener(cl_record_fast_back, this);
        ViewClickUtils.setOnClickListener(cl_record_fast_forward, this);
        ViewClickUtils.setOnClickListener(cl_record_fast_back_l, this);
        ViewClickUtils.setOnClickListener(cl_record_fast_forward_l, this);


        ViewClickUtils.setOnClickListener(mIv_record_beisu, this);
        ViewClickUtils.setOnClickListener(mIv_record_p_playorpause, this);
        ViewClickUtils.setOnClickListener(mIv_record_consult_or_data, this);
        ViewClickUtils.setOnClickListener(mL_playorpause, this);
        ViewClickUtils.setOnClickListener(mRecord_l_toggle, this);
        ViewClickUtils.setOnClickListener(iv_record_more, this);
        ViewClickUtils.setOnClickListener(ll_layout_more, this);
        ViewClickUtils.setOnClickListener(mL_full_screen, this);
        ViewClickUtils.setOnClickListener(record_float_window_l, this);
        ViewClickUtils.setOnClickListener(mIv_record_dagang, this);
        ViewClickUtils.setOnClickListener(mIv_record_quiz, this);
        ViewClickUtils.setOnClickListener(iv_record_ratio, this);
        ViewClickUtils.setOnClickListener(iv_record_suitangkao, this);
        ViewClickUtils.setOnClickListener(mFl_record_l_function_layout, this);
        ViewClickUtils.setOnClickListener(iv_record_lock, this);
        ViewClickUtils.setOnClickListener(ll_record_share, this);

        // The title label starts with the current lesson title from LVDataTransfer; playNext later
        // replaces it with nextTitle.
        tv_record_ppt_name.setText(LVDataTransfer.getInstance().getLvData().title);
        // Paired with the detach in onDetachedFromWindow.
        mRecordSubject.attach(mPlayObserver);
        mRecord_p_seekbar.setProgress(0);
        // Portrait seek bar. Only changes made by the user are forwarded as onChangeProgress, so
        // programmatic setProgress calls, such as mirroring from the landscape bar, do not trigger
        // a seek.
        mRecord_p_seekbar.setOnSeekBarChangeListener(new RecordSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                if (fromUser) {
                    ((RecordControlCallBack) RecordControlView.this.mCallback).onChangeProgress(progress);
                }
            }

            // On release, the host callback is told where the seek ended, then the subject is
            // given the final position with this view as the source.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((RecordControlCallBack) RecordControlView.this.mCallback).onSeekBarStopTouch(seekBar.getProgress());
                mRecordSubject.setSeekBarPos(RecordControlView.this, seekBar.getProgress());
            }
        });
        // Landscape seek bar, with the same rule of forwarding only user-made changes.
        mL_seekbar.setOnSeekBarChangeListener(new RecordSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                if (fromUser) {
                    ((RecordControlCallBack) RecordControlView.this.mCallback).onChangeProgress(progress);

                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the subject is updated first and then the host callback gets the
                // stop position.
                mRecordSubject.setSeekBarPos(RecordControlView.this, seekBar.getProgress());
                ((RecordControlCallBack) RecordControlView.this.mCallback).onSeekBarStopTouch(seekBar.getProgress());
            }
        });


        // Every command wraps the same action object, so they act on one shared receiver; execute
        // is always given this view.
        recordControlAction = new RecordControlAction();
        mShareConmmand = new ControlShareConmmand(recordControlAction);
        controlFullScreenConmmand = new ControlFullScreenConmmand(recordControlAction);
        mToggleConmmand = new ControlToggleConmmand(recordControlAction);
        mBackConmmand = new ControlBackConmmand(recordControlAction);
        mDanmakuConmmand = new ControlDanmakuConmmand(recordControlAction);
        mBeisuConmmand = new ControlBeisuConmmand(recordControlAction);
        // Kept local because it only runs once, at the end of construction.
        ControlPlayNextConmmand mPlayNextConmmand = new ControlPlayNextConmmand(recordControlAction);
        mPlayOrPauseConmmand = new ControlPlayOrPauseConmmand(recordControlAction);
        mPlayOnBackConmmand = new ControlPlayOnBackConmmand(recordControlAction);
        showFloatWindowCommand = new ControlFloatWindowCommand(recordControlAction);
        mConsultConmmand = new ControlConsultConmmand(recordControlAction);
        mDaGangCommand = new ControlDaGangCommand(recordControlAction);
        mQuizCommand = new ControlQuizCommand(recordControlAction);
        mSuiTangKaoCommand = new ControlSuiTangKaoCommand(recordControlAction);
        mRatioCommand = new ControlRatioCommand(recordControlAction);
        mReloadVideoConmmand = new ControlReloadVideoConmmand(recordControlAction);
        mFastBackCommand = new ControlFastBackCommand(recordControlAction);
        mFastForwardCommand = new ControlFastForwardCommand(recordControlAction);
        // Starts the 5-second auto-hide, so the overlay disappears on its own after the view is
        // built.
        startTimer();
        // Touch events reach this detector only through exchangeOnTouch; this class is its
        // listener for onDown and onScroll.
        gestureDetector = new GestureDetector(AppContextHolder5.context(), this);
        gestureDetector.setIsLongpressEnabled(true);
        mPlayNextConmmand.execute(getControlView());

        // Both share entries are hidden when the lesson data contains action 131072.
        if (LVDataTransfer.getInstance().getLvData().containAction(131072)) {
            mRecord_share.setVisibility(GONE);
            ll_record_share.setVisibility(GONE);
        }


    }

    /**
     * Sets the visibility of the ratio button. In portrait it is always hidden; in landscape with
     * ifZMGX set it is left unchanged. Otherwise the argument is applied only when action 64 or
     * 256 is present. For example, landscape, not ifZMGX, action 64 present and VISIBLE passed
     * gives a visible button; with neither action present it stays GONE whatever is passed.
     */
    public void GenOrCCRatioIsShow(int showOrGone) {
        if (LivingUtils.isPortrait()) {//竖屏隐藏清晰度和视频比例
            iv_record_ratio.setVisibility(GONE);
        } else if (LVDataTransfer.getInstance().getDataBean().ifZMGX) {//ifZMGX 时不改变清晰度和视频比例

        } else {
            if (LVDataTransfer.getInstance().getLvData().containAction(64) ||
                    LVDataTransfer.getInstance().getLvData().containAction(256)) {
                iv_record_ratio.setVisibility(showOrGone);
            } else {
                iv_record_ratio.setVisibility(GONE);
            }
        }
    }

    /**
     * Result callback from the lock dialog. State 1 fades the overlay in, makes the status bar
     * transparent and restarts auto-hide. Any other state hides the overlay and stops the timer,
     * but only if the overlay is currently visible. The lock icon shows the unlocked image only
     * for state 2.
     */
    LivingScreenLockDialog.LockStatus lockStatus = state -> {
        if (state == 1) {
            mRl_record__others.animate().alpha(1f).setDuration(300).start();
            LivingStatusBarHelper.TransparentStatusBar(getActivity());
            mRl_record__others.setVisibility(VISIBLE);
            startTimer();
        } else {
            if (mRl_record__others.getVisibility()==VISIBLE){
                mRl_record__others.setVisibility(GONE);
                LivingStatusBarHelper.hideStatusBar(getActivity());
                stopTimer();
            }
        }
        iv_record_lock.setImageResource(state == 2 ? R.drawable.lv_living_unlock : R.drawable.lv_icon_living_lock);
    };


    /**
     * Entry point for raw touches on the player. A release decides between a drag-seek commit, a
     * double tap and a single tap; a press records its start point. Every event is then passed to
     * gestureDetector.
     */
    public boolean exchangeOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any release cancels the pending auto-hide; a single tap that reveals the overlay
            // starts it again through setShowOrHide.
            stopTimer();
            xUp = event.getX();
            yUp = event.getY();
            // A release more than 10 px away horizontally, and moving more sideways than
            // vertically, commits the gesture seek. For example, a press at x=100, y=50 and a
            // release at x=160, y=70 gives 60 > 10 and 20 < 60, so playSeting runs.
            if (Math.abs(xUp - xDown) > 10) {
                if (Math.abs(yUp - yDown) < Math.abs(xUp - xDown)) {
                    playSeting();
                }
            }
            GESTURE_FLAG = 0;
            gesture_progress_layout.setVisibility(View.GONE);
            // Shifts the two-slot history left and stores this release time last, so the check
            // below compares it with the previous release. On the first tap, slot 0 is still 0, so
            // the gap is large and it counts as a single tap.
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[mHits.length - 1] - mHits[0] < 300) {
                //连点了两次
                if (!mPlayEndViewIsShow) {
                    //点击全屏切换状态
                    if (mCallback != null) {
                        try {
                            // While the state layout is showing LOADING, a double tap is not
                            // reported. If reading that state throws, the double tap is reported
                            // anyway.
                            int CURRENT_STATE_VIEW = ((LivingStateLayout) getControlRootView()).CURRENT_STATE_VIEW;
                            if (CURRENT_STATE_VIEW != ((LivingStateLayout) getControlRootView()).LOADING) {
                                mCallback.onClickContorl(true);
                            }
                        } catch (Exception e) {
                            mCallback.onClickContorl(true);
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // 单击出现控制器
                if (!mPlayEndViewIsShow) {
                    // A single tap toggles the overlay, or opens the lock dialog when the screen
                    // is locked, and then reports a non-double click.
                    setShowOrHide();
                    if (mCallback != null) {
                        mCallback.onClickContorl(false);
                    }
                }
            }
            // Clears the gesture mode and hides all three gesture panels, so the next press starts
            // with no mode chosen.
            GESTURE_FLAG = 0;
            gesture_volume_layout.setVisibility(View.GONE);
            gesture_progress_layout.setVisibility(View.GONE);
            gesture_light_layout.setVisibility(View.GONE);
        }
        // The press position is the baseline for the release-distance check above.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            xDown = event.getX();
            yDown = event.getY();
        }
        // For ACTION_DOWN this returns onDown's result, which is true.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Commits the gesture seek by converting the target from seconds back to milliseconds, the
     * unit setRecordPlayPos divides out. For example, 125 s is sent as 125000. Nothing is sent
     * when videoTotalTime is 100 or no callback is set.
     */
    private void playSeting() {
        GESTURE_FLAG = 0;
        gesture_progress_layout.setVisibility(View.GONE);
        if (videoTotalTime != 100 && mCallback != null) {
            ((RecordControlCallBack) mCallback).onSeekBarStopTouch(mCurrentPlayPos * 1000);
        }
    }

    /**
     * Cancels the pending auto-hide. It does nothing before the first startTimer call.
     */
    private void stopTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }

    /**
     * The context must be a DActivity; any other context makes this cast throw.
     */
    public Activity getActivity() {
        return (Activity) ((DActivity) getContext());
    }

    @Override
    public BaseViewBuilder getViewBuilder() {
        return mViewBuilder;
    }

    @Override
    public void setViewBuilder(BaseViewBuilder viewBuilder) {
        this.mViewBuilder = viewBuilder;
    }


    @Override
    public ViewGroup getControlRootView() {
        return mRecordRootView;
    }

    @Override
    public RecordControlView getControlView() {
        return this;
    }

    @Override
    public ImageView getToggleView() {
        return mRecord_toggle;
    }

    @Override
    public LinearLayout getShareMoreView() {
        return ll_record_share;
    }

    @Override
    public ImageView getShareView() {
        return mRecord_share;
    }

    @Override
    public DanmakuView getDanmakuView() {
        return mRecord_danmakuView;
    }

    @Override
    public ImageView getDanmakuIcon() {
        return mRecord_danmaku;
    }

    @Override
    public ImageView getBeisuView() {
        return mIv_record_beisu;
    }

    @Override
    public ImageView get_P_PlayOrPauseView() {
        return mIv_record_p_playorpause;
    }


    @Override
    public ImageView get_L_PlayOrPauseView() {
        return mL_playorpause;
    }


    @Override
    public TextView getPPTNumView() {
        return tv_record_ppt_name;
    }

    /**
     * The time labels are looked up by id on every call rather than cached in fields.
     */
    @Override
    public TextView get_P_SumTimeView() {
        return (TextView) findViewById(R.id.tv_record_sumtime);
    }


    @Override
    public TextView get_P_CurrentTimeView() {
        return (TextView) findViewById(R.id.tv_record_current);
    }

    @Override
    public TextView get_l_CurrentOrSumTimeView() {
        return (TextView) findViewById(R.id.tv_record_l_current_sum);
    }


    @Override
    public SeekBar get_P_SeekBarView() {
        return mRecord_p_seekbar;
    }

    @Override
    public SeekBar get_L_SeekBarView() {
        return mL_seekbar;
    }


    /**
     * Picks the portrait or landscape toggle button from the application's current orientation.
     * Type 0 uses the same toggle image in both orientations, 1 and 2 use orientation-specific
     * images, and any other type leaves the icon unchanged.
     */
    @Override
    public void setToggleTypeView(int type) {
        ImageView mToggle = null;
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToggle = mRecord_toggle;
            if (mToggle == null) return;
            switch (type) {
                case 0:
                    mToggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
                    break;
                case 1:
                    mToggle.setImageResource(R.drawable.lv_icon_living_p_ppt);
                    break;
                case 2:
                    mToggle.setImageResource(R.drawable.lv_icon_living_p_video);
                    break;
            }
        } else {
            mToggle = mRecord_l_toggle;
            if (mToggle == null) return;
            switch (type) {
                case 0:
                    mToggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
                    break;
                case 1:
                    mToggle.setImageResource(R.drawable.lv_icon_living_l_ppt);
                    break;
                case 2:
                    mToggle.setImageResource(R.drawable.lv_icon_living_l_video);
                    break;
            }
        }
    }

    @Override
    public void setBackActionCallBack(ContorlBackActionCallBack callBack) {
        this.mBackActionCallBack = callBack;
    }

    @Override
    public ContorlBackActionCallBack getBackActionCallBack() {
        return mBackActionCallBack;
    }

    /**
     * Dispatches on the clicked view's id. Items inside the "more" panel go through
     * hideMoreLayout, so their command runs only after the panel has slid away.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.record_back == i) {
            //go_back
            mBackConmmand.execute(getControlView());

        } else if (R.id.record_full_screen == i || R.id.record_l_full_screen == i) {
            controlFullScreenConmmand.execute(getControlView());

        } else if (R.id.record_toggle == i) {
            if (mPlayEndViewIsShow) return;
            //ppt/video toggle
            mToggleConmmand.execute(getControlView());

        } else if (R.id.record_share == i) {
            mShareConmmand.execute(getControlView());

        } else if (R.id.record_danmaku == i) {
            mDanmakuConmmand.execute(getControlView());

        } else if (R.id.iv_record_beisu == i) {
            // setShowOrHide runs first, so a visible overlay starts fading out before the speed
            // command runs.
            setShowOrHide();
            mBeisuConmmand.execute(getControlView());

        } else if (R.id.iv_record_playorpause == i) {
            //play/pause
            mPlayOrPauseConmmand.execute(getControlView());

        } else if (R.id.iv_record_ratio == i) {
            // Deferred until the panel's close animation ends. If the panel child is not visible,
            // hideMoreLayout does nothing and the command does not run.
            hideMoreLayout(() -> mRatioCommand.execute(getControlView()));

        } else if (R.id.record_playonback == i || R.id.ll_record_playonback == i) {
            hideMoreLayout(() -> mPlayOnBackConmmand.execute(getControlView()));

        } else if (R.id.record_float_window == i || R.id.record_float_window_l == i) {
            showFloatWindowCommand.execute(getControlView());

        } else if (R.id.iv_record_l_playorpause == i) {
            mPlayOrPauseConmmand.execute(getControlView());

        } else if (R.id.record_l_toggle == i) {
            mToggleConmmand.execute(getControlView());

        } else if (R.id.iv_record_dagang == i) {
            hideMoreLayout(() -> {
                setShowOrHide();
                mDaGangCommand.execute(getControlView());
            });

        } else if (R.id.iv_record_quiz == i) {
            hideMoreLayout( () -> mQuizCommand.execute(getControlView()));

        } else if (R.id.iv_record_suitangkao == i) {
            mSuiTangKaoCommand.execute(getControlView());

        } else if (R.id.fl_record_l_function_layout == i) {
            hideFunctionLayout();

        } else if (R.id.iv_record_consult_or_data == i) {
            // The keyed tag must already have been stored by showFunctionConsultOrData; "consult"
            // opens consultation through the command and "datum" calls onData on the callback.
            if (mIv_record_consult_or_data.getTag(VIEW_FUNTION_TAG).equals("consult")) {
                mConsultConmmand.execute(getControlView());
            } else if (mIv_record_consult_or_data.getTag(VIEW_FUNTION_TAG).equals("datum")) {
                getActionCallBack().onData();
            }
        } else if (R.id.iv_record_lock == i) {
            // Locking hides the overlay and sets screenLockState to 2 in the shared data bean.
            // onScroll and setShowOrHide read that value to refuse gestures and to show the lock
            // dialog instead of the controls.
            mRl_record__others.setVisibility(GONE);

            iv_record_lock.setImageResource(
                    R.drawable.lv_living_unlock);
            LVDataTransfer.getInstance().getDataBean().screenLockState = 2;
            LivingScreenLockDialog.Companion.getInstance().showDialog(((DActivity) context).getSupportFragmentManager(), lockStatus);
        } else if (R.id.cl_record_fast_back == i || R.id.cl_record_fast_back_l == i) {
            // Spins the orientation's back icon one full turn counter-clockwise (360 to 0 degrees)
            // over 500 ms at constant speed while the skip-back command runs; fast forward spins
            // the other way.
            ImageView iv = LivingUtils.isPortrait() ? iv_icon_fast_back : iv_icon_fast_back_l;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 360, 0);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
            mFastBackCommand.execute(getControlView());
        } else if (R.id.cl_record_fast_forward == i || R.id.cl_record_fast_forward_l == i) {
            ImageView iv = LivingUtils.isPortrait() ? iv_icon_fast_forward : iv_icon_fast_forward_l;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0, 360);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
            mFastForwardCommand.execute(getControlView());

        } else if (R.id.iv_record_more == i) {
            // Opens the side panel by sliding its child in from 148 dp to the right to its rest
            // position over 150 ms; hideMoreLayout plays the reverse.
            ll_layout_more.setVisibility(View.VISIBLE);
            ObjectAnimator more = ObjectAnimator.ofFloat(ll_layout_more_child, "translationX", CommonUtils2.dip2px(148), 0).setDuration(150);
            more.start();
        } else if (R.id.ll_layout_more == i) {
            // Tapping the panel's backdrop closes it without running any action.
            hideMoreLayout(null);
        } else if (R.id.ll_record_share == i) {
            hideMoreLayout(()->mShareConmmand.execute(getControlView()));
        } else if (R.id.record_report == i) {
            // Sends the report broadcast through LivingBroadcastElement using the application
            // context.
            LivingBroadcastElement.sendBroadcastReport(AppContextHolder5.context(),"duia.jump.REPORT","回放举报");
        }
    }
    /**
     * Slides the panel child out to 148 dp over 150 ms. When the animation ends it hides the whole
     * panel and then runs the optional listener, which may be null. If the child is not visible,
     * neither happens.
     */
    void hideMoreLayout(MoreLayoutCloseListener moreLayoutCloseListener){
        if(ll_layout_more_child.getVisibility()==View.VISIBLE) {
            ObjectAnimator more = ObjectAnimator.ofFloat(ll_layout_more_child, "translationX", 0, CommonUtils2.dip2px(148)).setDuration(150);
            more.start();
            more.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ll_layout_more.setVisibility(GONE);
                    if(moreLayoutCloseListener!=null)
                        moreLayoutCloseListener.close();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
    }
    /**
     * Work to run once the "more" panel has finished closing.
     */
    interface MoreLayoutCloseListener{
        void close();
    }

    /**
     * Skipped when the shared isManualCutFullScreen flag is set. Otherwise, turning to landscape
     * opens the screen-lock dialog with lockStatus as its callback.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (LVDataTransfer.getInstance().getDataBean().isManualCutFullScreen )return;
        if (!LivingUtils.isPortrait()){
            showScreenLockDialog();
        }
    }

    /**
     * Opens the lock dialog through the activity's support fragment manager; the context must be a
     * DActivity.
     */
    public void showScreenLockDialog() {
        LivingScreenLockDialog.Companion.getInstance().showDialog(((DActivity) context).getSupportFragmentManager(), lockStatus);
    }

    /**
     * Back closes the "more" panel when it is open and otherwise runs the back command, so one
     * press never does both.
     */
    @Override
    public void onGoBackAciton() {
        if (ll_layout_more.getVisibility()==VISIBLE){
            hideMoreLayout(null);
        }else {
            mBackConmmand.execute(getControlView());
        }
    }

    @Override
    public void onConsultAciton() {
        // Lays out the controls for the current orientation first, then runs the consult command
        // if it exists.
        FullScreen();
        if (mConsultConmmand != null) {
            mConsultConmmand.execute(getControlView());
        }
    }


    /**
     * True only while the landscape function panel is VISIBLE.
     */
    public boolean getFunctionLayoutIsShow() {
        return mFl_record_l_function_layout.getVisibility() == View.VISIBLE;
    }

    /**
     * Without this detach, the singleton subject would keep its reference to this view's observer
     * after the view is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRecordSubject != null && mPlayObserver != null)
            mRecordSubject.detach(mPlayObserver);
    }

    /**
     * 横屏功能面板展示
     */
    @Override
    public void showFunctionLayout(View view) {
        // A view that already has a parent cannot be added elsewhere, so its old parent is cleared
        // with removeAllViews. That also removes any siblings the view had there.
        ViewGroup vp = (ViewGroup) view.getParent();
        if (vp != null) {
            vp.removeAllViews();
        }
        // Stops any running panel animation, slides in from the right, and replaces the panel's
        // content with the given view.
        mFl_record_l_function_layout.clearAnimation();
        mFl_record_l_function_layout.startAnimation(AnimationUtils.loadAnimation(AppContextHolder5.context(), R.anim.v5_dialog_right_in));
        mFl_record_l_function_layout.setVisibility(View.VISIBLE);
        mFl_record_l_function_layout.removeAllViews();
        mFl_record_l_function_layout.addView(view);
    }

    /**
     * 横屏功能面板隐藏
     */
    @Override
    public void hideFunctionLayout() {
        // Slides out to the right; only when the animation ends is the panel hidden and emptied,
        // so its content stays visible during the slide.
        mFl_record_l_function_layout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(AppContextHolder5.context(), R.anim.v5_dialog_right_out);
        mFl_record_l_function_layout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFl_record_l_function_layout.setVisibility(View.GONE);
                mFl_record_l_function_layout.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Sets the icon on the button for the current orientation and stores the state in its plain
     * tag, which the orientation-switch code copies and getCurrentPlayState returns. "replay" also
     * shows the end screen; any value other than "pause" or "replay" is treated as play and hides
     * the end screen.
     */
    public void setPlayStateIcon(String state) {
        ImageView mIv_record_play = null;
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIv_record_play = get_P_PlayOrPauseView();
            if (mIv_record_play == null) return;
            if (state.equals("pause")) {
                mIv_record_play.setImageResource(R.drawable.lv_icon_record_pause_state);
                mIv_record_play.setTag("pause");
            } else if (state.equals("replay")) {
                mIv_record_play.setImageResource(R.drawable.lv_icon_record_p_replay);
                mIv_record_play.setTag("replay");
                showRecordPlayEndView();
            } else {
                mIv_record_play.setImageResource(R.drawable.lv_icon_record_p_play_state);
                mIv_record_play.setTag("play");
                hideRecordPlayEndView();
            }

        } else {
            mIv_record_play = get_L_PlayOrPauseView();
            if (mIv_record_play == null) return;
            if (state.equals("pause")) {
                mIv_record_play.setImageResource(R.drawable.lv_icon_record_pause_state);
                mIv_record_play.setTag("pause");
            } else if (state.equals("replay")) {
                mIv_record_play.setImageResource(R.drawable.lv_icon_record_l_replay);
                mIv_record_play.setTag("replay");
                showRecordPlayEndView();
            } else {
                mIv_record_play.setImageResource(R.drawable.lv_icon_record_l_play_state);
                mIv_record_play.setTag("play");
                hideRecordPlayEndView();
            }
        }


    }

    /**
     * Only marks the outline button as wanted; the landscape layout code reads the tag and shows
     * the button unless it is "hide".
     */
    public void showFunctionDaGang() {
        mIv_record_dagang.setTag("show");
    }

    /**
     * Runs the share command directly on this view when it exists.
     */
    public void showFunctionShare() {
        if (mShareConmmand != null)
            mShareConmmand.execute(this);
    }


    /**
     * The "hide" tag keeps the icon hidden on later landscape layouts, which show it only for the
     * tag "show".
     */
    public void hideFunctionConsultOrData() {
        mIv_record_consult_or_data.setTag("hide");
        mIv_record_consult_or_data.setVisibility(GONE);
    }

    /**
     * Always marks the icon "show" and stores the given tag under VIEW_FUNTION_TAG, which onClick
     * reads. Only "consult" and "datum" change the image; any other value keeps the current image.
     */
    public void showFunctionConsultOrData(String tag) {
        mIv_record_consult_or_data.setTag("show");
        mIv_record_consult_or_data.setTag(VIEW_FUNTION_TAG, tag);
        if (tag.equals("consult")) {
            mIv_record_consult_or_data.setImageResource(R.drawable.lv_icon_living_control_consult_l);
        } else if (tag.equals("datum")) {
            mIv_record_consult_or_data.setImageResource(R.drawable.dialog_new_comming_zl);
        } else {
            return;
        }
    }

    /**
     * Like showFunctionDaGang, this only sets a tag that the landscape layout code reads.
     */
    public void showFunctionQuiz() {
        mIv_record_quiz.setTag("show");
    }

    /**
     * Does nothing unless the end screen is flagged as showing; otherwise it clears the flag and
     * switches the root back to content.
     */
    @Override
    public void hideRecordPlayEndView() {
        if (mPlayEndViewIsShow) {
            mPlayEndViewIsShow = false;
            showContent();
        }
    }


    /**
     * Replaces the callback on every call, but registers the orientation listener only the first
     * time, on the application context. destroy must be called to remove it, or the registration
     * keeps this view reachable.
     */
    @Override
    public void setActionCallBack(ContorlActionCallBack actionCallBack) {
        this.mCallback = actionCallBack;
        if (componentCallbacks == null) {
            componentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    // Portrait layout: landscape-only controls are hidden, the portrait bottom bar
                    // is shown, and the play state, seek position and current time are copied from
                    // the landscape controls.
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mRecord_playonback.setVisibility(View.VISIBLE);
                        iv_record_more.setVisibility(View.GONE);
                        tv_record_ppt_name.setVisibility(View.GONE);
                        // fast flip init
                        cl_record_fast_back.setVisibility(View.VISIBLE);
                        cl_record_fast_forward.setVisibility(View.VISIBLE);
                        cl_record_fast_back_l.setVisibility(View.INVISIBLE);
                        cl_record_fast_forward_l.setVisibility(View.INVISIBLE);

                        if (mRecordDanmuGuide != null) {
                            mRecordDanmuGuide.remove();
                        }
                        if (mPPTModeGuide != null) {
                            mPPTModeGuide.remove();
                        }
                        getDanmakuView().hide();
                        GenOrCCRatioIsShow(GONE);
                        iv_record_lock.setVisibility(GONE);
                        mRecord_full_screen.setImageResource(R.drawable.lv_icon_living_full_screen);
                        mRecord_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);

                        mIv_record_consult_or_data.setVisibility(GONE);
                        mRecord_danmaku.setVisibility(GONE);
                        iv_record_suitangkao.setVisibility(GONE);
                        mIv_record_dagang.setVisibility(GONE);
                        mIv_record_quiz.setVisibility(GONE);
                        mLl_record_p_bottom.setVisibility(VISIBLE);
                        mFl_record_l_bottom.setVisibility(GONE);
                        // Copies the landscape button's play-state tag. The chain of checks below
                        // expects that tag to be set, and an unknown value leaves the image
                        // unchanged.
                        mIv_record_p_playorpause.setTag(mL_playorpause.getTag());

                        if (mIv_record_p_playorpause.getTag().equals("play")) {
                            mIv_record_p_playorpause.setImageResource(R.drawable.lv_icon_record_p_play_state);
                        } else if (mIv_record_p_playorpause.getTag().equals("replay")) {
                            mIv_record_p_playorpause.setImageResource(R.drawable.lv_icon_record_p_replay);
                        } else if (mIv_record_p_playorpause.getTag().equals("pause")) {
                            mIv_record_p_playorpause.setImageResource(R.drawable.lv_icon_record_pause_state);
                        }

                        mRecord_p_seekbar.setProgress(mL_seekbar.getProgress());
                        mRecord_p_seekbar.setMax(mL_seekbar.getMax());

                        // The landscape label holds current time and total joined by "/". For
                        // example, "03:20/45:00" splits to "03:20", which becomes the portrait
                        // current-time text. Text without "/" is copied whole.
                        String[] arr = get_l_CurrentOrSumTimeView().getText().toString().split("/");
                        if (arr.length > 0) {
                            get_P_CurrentTimeView().setText(arr[0].toString());
                        }
                    } else {
                        // Landscape layout: the landscape controls are shown, and each optional
                        // button is shown or hidden from its stored tag and the lesson's action
                        // flags.
                        mRecord_playonback.setVisibility(View.GONE);
                        iv_record_more.setVisibility(View.VISIBLE);
                        tv_record_ppt_name.setVisibility(View.VISIBLE);

                        // fast flip init
                        cl_record_fast_back.setVisibility(View.INVISIBLE);
                        cl_record_fast_forward.setVisibility(View.INVISIBLE);
                        cl_record_fast_back_l.setVisibility(View.VISIBLE);
                        cl_record_fast_forward_l.setVisibility(View.VISIBLE);
                        GenOrCCRatioIsShow(View.VISIBLE);
                        // The danmaku view follows the icon's tag, so the choice restored from
                        // preferences or made by the user is kept across rotations.
                        if (getDanmakuIcon().getTag().equals("hide")) {
                            getDanmakuView().hide();
                        } else {
                            getDanmakuView().show();
                        }
                        iv_record_lock.setVisibility(View.VISIBLE);
                        mRecord_full_screen.setImageResource(R.drawable.lv_icon_living_landscape_icon);
                        // The landscape toggle is hidden when ifZMGX is set or the lesson has
                        // action 32 or 128.
                        if (LVDataTransfer.getInstance().getDataBean().ifZMGX ||
                                LVDataTransfer.getInstance().getLvData().containAction(32)
                                || LVDataTransfer.getInstance().getLvData().containAction(128)) {
                            mRecord_l_toggle.setVisibility(View.GONE);
                        } else {
                            mRecord_l_toggle.setVisibility(View.VISIBLE);
                            mRecord_l_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
                        }
                        mRecord_danmaku.setVisibility(View.VISIBLE);
                        setSTKShowOrHide();
                        // Consult or data is shown only when the icon was tagged "show" and the
                        // lesson lacks action 512.
                        if (mIv_record_consult_or_data.getTag().equals("show") && !LVDataTransfer.getInstance().getLvData().containAction(512)) {
                            mIv_record_consult_or_data.setVisibility(View.VISIBLE);
                        } else {
                            mIv_record_consult_or_data.setVisibility(View.GONE);
                        }
                        // The outline and quiz buttons are shown unless their tag is "hide".
                        if (mIv_record_dagang.getTag().equals("hide")) {
                            mIv_record_dagang.setVisibility(GONE);
                        } else {
                            mIv_record_dagang.setVisibility(View.VISIBLE);
                        }
                        if(mIv_record_quiz.getTag().equals("hide")){
                            mIv_record_quiz.setVisibility(GONE);
                        }else {
                            mIv_record_quiz.setVisibility(View.VISIBLE);
                        }
                        mLl_record_p_bottom.setVisibility(GONE);
                        mFl_record_l_bottom.setVisibility(View.VISIBLE);

                        mL_playorpause.setTag(mIv_record_p_playorpause.getTag());
                        if (mL_playorpause.getTag().equals("play")) {
                            mL_playorpause.setImageResource(R.drawable.lv_icon_record_l_play_state);
                        } else if (mL_playorpause.getTag().equals("replay")) {
                            mL_playorpause.setImageResource(R.drawable.lv_icon_record_l_replay);
                        } else if (mL_playorpause.getTag().equals("pause")) {
                            mL_playorpause.setImageResource(R.drawable.lv_icon_record_pause_state);
                        }
                        // The combined label ends up as current + "/" + total, because the
                        // assignment at the end of this branch is the last write. For example,
                        // "03:20/45:00", which the portrait branch splits on "/" to get back
                        // "03:20".
                        get_l_CurrentOrSumTimeView().setText(get_P_SumTimeView().getText().toString() + "/" + get_P_CurrentTimeView().getText().toString());
                        // 20 px of padding on each side of the landscape seek bar.
                        mL_seekbar.setPadding(20, 0, 20, 0);
                        mL_full_screen.setImageResource(R.drawable.lv_icon_living_landscape_icon);
                        mL_seekbar.setProgress(mRecord_p_seekbar.getProgress());
                        mL_seekbar.setMax(mRecord_p_seekbar.getMax());
                        ((TextView) findViewById(R.id.tv_record_l_current_sum)).setText(((TextView) findViewById(R.id.tv_record_current)).getText()
                                + "/" + ((TextView) findViewById(R.id.tv_record_sumtime)).getText());
                    }
                }

                @Override
                public void onLowMemory() {

                }
            };
            AppContextHolder5.context().registerComponentCallbacks(componentCallbacks);
        }
    }

    @Override
    public ContorlActionCallBack getActionCallBack() {
        return mCallback;
    }

    /**
     * Converts milliseconds to whole seconds for the gesture code. For example, a position of
     * 125400 ms becomes 125 and a total of 2700000 ms becomes 2700.
     */
    @Override
    public void setRecordPlayPos(int duration, int sumTime) {
        changeingplayPos = duration / 1000;
        videoTotalTime = sumTime / 1000;
    }

    @Override
    public void reloadVideo() {
        if (mReloadVideoConmmand != null) {
            mReloadVideoConmmand.execute(getControlView());
        }
    }

    /**
     * Hides the status bar and shows the loading state. In that state the overlay cannot be
     * toggled, because setShowOrHide acts only in CONTENT, and a double tap is not reported.
     */
    @Override
    public void showLoading() {
        Activity mActivity = getActivity();
        LivingStatusBarHelper.hideStatusBar(mActivity);
        ((LivingStateLayout) getControlRootView()).showRecordLoading();
    }

    @Override
    public void showNetError() {
        Activity mActivity = getActivity();
        LivingStatusBarHelper.hideStatusBar(mActivity);
        ((LivingStateLayout) getControlRootView()).showRecordNetFailure();
    }

    @Override
    public void showRecordPlayEndView() {
        // The flag is set before the state switch, so touch handling ignores taps as soon as the
        // end screen appears.
        mPlayEndViewIsShow = true;
        ((LivingStateLayout) getControlRootView()).showRecordPlayEnd();
    }


    @Override
    public void showContent() {
        ((LivingStateLayout) getControlRootView()).showContent();

    }

    /**
     * 显示倍速控制View
     */
    @Override
    public void showBeisu() {
        // Resets the speed panel and shows it. Choosing a speed passes it to the host, returns to
        // content and makes the status bar transparent, while tapping the panel's backdrop returns
        // to content with no change. The listeners are installed again on every call.
        mRecordStatusView.initBeisuState();
        ((LivingStateLayout) getControlView().getControlRootView()).showRecordBeisu();
        mRecordStatusView.setBeisuClickLister(new RecordStatusView.onBeisuClickLister() {
            @Override
            public void onBeisuClick(float beisu) {
                ((RecordControlCallBack) getActionCallBack()).changeBeisu(beisu);
                ((LivingStateLayout) getControlRootView()).showContent();
                LivingStatusBarHelper.TransparentStatusBar((DActivity) getControlView().getControlRootView().getContext());
            }
        });
        ((View) mRecordStatusView.getRecordBeisuView().findViewById(R.id.rl_p_beisu_root))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showContent();
                    }
                });
    }

    /***重置倍速*/
    @Override
    public void resetBeisu() {
        // Resets the shared speed to 1 in LivingConstant and redraws the speed panel's state.
        LivingConstant.current_speed = 1;
        mRecordStatusView.initBeisuState();
    }


    /**
     * Gesture mode for the current touch. It is chosen on the first scroll event, kept for the
     * rest of that gesture, and reset to 0 on release.
     */
    private int GESTURE_FLAG = 0;// 1播放进度，2音量，3亮度
    private final static int GESTURE_MODIFY_PROGRESS = 1;
    private final static int GESTURE_MODIFY_VOLUME = 2;
    private final static int GESTURE_MODIFY_BRIGHTNESS = 3;
    /**
     * Step sizes are in dp and converted to pixels with dip2px. A single scroll event must move at
     * least this far to count; at density 3 that is 6 px.
     */
    private final static float STEP_PROGRESS = 2f;// 进度滑动的步长
    private final static float STEP_VOLUME = 2f;// 音量滑动的步长
    private final static float STEP_LIGHT = 2f;// 亮度滑动的步长
    /**
     * Bars inside the volume and brightness gesture panels, filled with the percentage from 0 to
     * 100.
     */
    private ProgressBar pb_voice, pb_light;

    /**
     * 滑动改变声音大小
     *
     * @param percent
     */
    private void onVolumeSlide(float percent) {
        // percent is GestureDetector's distanceY, the previous y minus the current y, so it is
        // positive when the finger moves up. Each qualifying event moves the level by exactly one
        // unit, within 0 to maxVolume.
        if (Math.abs(percent) > Math.abs(0)) {
            if (percent >= CommonUtils2.dip2px(STEP_VOLUME)) { // 音量调大
                if (currentVolume < maxVolume) {
                    currentVolume++;
                }
                // Moving up sets the normal speaker image; the mute image is set only when the
                // level reaches 0.
                gesture_iv_player_volume.setImageResource(R.drawable.living_ssx_player_volume);
            } else if (percent <= -CommonUtils2.dip2px(STEP_VOLUME)) {
                // 音量调小
                if (currentVolume > 0) {
                    currentVolume--;
                    if (currentVolume == 0) {// 静音，设定静音独有的图片
                        gesture_iv_player_volume.setImageResource(R.drawable.living_ssx_player_silence);
                    }
                }
            }
            // For example, with maxVolume 15 and a level of 8, the panel shows 8*100/15 = 53%. The
            // level is then applied to STREAM_MUSIC with no flags.
            int percentage = (currentVolume * 100) / maxVolume;
            geture_tv_volume_percentage.setText(percentage + "%");
            pb_voice.setProgress(percentage);
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    currentVolume, 0);
        }
    }

    /**
     * 滑动改变亮度    *
     *
     * @param percent
     */
    private void onBrightnessSlide(float percent) {
        // Brightness uses a 0 to 255 scale through LightnessControl, changed by 10 per qualifying
        // event and clamped at the ends. For example, 250 moving up becomes 255, and 120 moving
        // down becomes 110.
        int origBrightness = LightnessControl.GetLightness((Activity) getContext());
        if (origBrightness >= 0 && origBrightness <= 255) {
            if (percent >= CommonUtils2.dip2px(STEP_LIGHT)) {// 增加亮度
                if (origBrightness > 245) {
                    LightnessControl.SetLightness((Activity) getContext(), 255);
                } else {
                    LightnessControl.SetLightness((Activity) getContext(), origBrightness + 10);
                }

            } else
                // 降低亮度
                if (percent <= -CommonUtils2.dip2px(STEP_LIGHT)) {
                    if (origBrightness < 10) {
                        LightnessControl.SetLightness((Activity) getContext(), 0);
                    } else {
                        LightnessControl.SetLightness((Activity) getContext(), origBrightness - 10);
                    }
                }
        } else {
            //亮度超出范围时，大于255取255，小于0取0
            if (origBrightness >= 0) {
                LightnessControl.SetLightness((Activity) getContext(), 255);
            } else {
                LightnessControl.SetLightness((Activity) getContext(), 0);
            }
        }
        // 亮度变化百分比
        int valueLumen = LightnessControl.GetLightness((Activity) getContext());
        // For example, 110 gives 110*100/255 = 43%.
        int percentage = (valueLumen * 100) / 255;
        pb_light.setProgress(percentage);
        geture_tv_light_percentage.setText(percentage + "%");
    }

    /**
     * Press and release coordinates within the view, in pixels, recorded by exchangeOnTouch.
     */
    float xDown, xUp, yDown, yUp;

    @Override
    public boolean onDown(MotionEvent e) {
        // Arms mode selection for the next scroll and starts the seek target from the last
        // reported position.
        firstScroll = true;
        mCurrentPlayPos = changeingplayPos;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * True only between onDown and the first onScroll of a gesture.
     */
    private boolean firstScroll = false;

    //手指按住滑动时会持续调用，首次滑动时决定调节进度、音量还是亮度
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {


        // Gestures are ignored while the screen is locked, which is screenLockState 2.
        if (LVDataTransfer.getInstance().getDataBean().screenLockState == 2)return false;
        if (firstScroll) {
            // Mostly horizontal first movement selects seeking, but only when the press was more
            // than 60 dp from both the top and bottom edges. Outside that band the mode stays 0
            // and the whole gesture does nothing.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {//手势调节播放进度
                int Ex = (int) e1.getY();
                int height = getHeight();
                if (Ex > CommonUtils2.dip2px(60) && Ex < height - CommonUtils2.dip2px(60)) {
                    try {
                        gesture_volume_layout.setVisibility(View.GONE);
                        gesture_light_layout.setVisibility(View.GONE);
                        gesture_progress_layout.setVisibility(View.VISIBLE);
                        GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Mostly vertical first movement: a press on the right half of the screen width
                // controls volume and the left half controls brightness. The split uses the screen
                // width, not this view's width.
                int mScreenWidth = CommonUtils2.getScreenWidth();
                int Ex = (int) e1.getX();
                if (Ex > mScreenWidth / 2) {// 音量
                    gesture_volume_layout.setVisibility(View.VISIBLE);
                    gesture_light_layout.setVisibility(View.GONE);
                    gesture_progress_layout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                } else {// 亮度
                    gesture_volume_layout.setVisibility(View.GONE);
                    gesture_light_layout.setVisibility(View.VISIBLE);
                    gesture_progress_layout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_BRIGHTNESS;
                }
            }
        }
        if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {// 播放进度
            try {
                // Positive distanceX means the finger moved left, so the position steps back 6 s,
                // but only while it is above 10 s. Negative distanceX steps forward 6 s, but only
                // while it is under total minus 10 s. For example, 100 s moving right becomes 106
                // s. The new position is sent only on release, through playSeting.
                if (Math.abs(distanceX) > Math.abs(distanceY) && videoTotalTime > 0) {// 横向滑动才调节进度
                    if (distanceX >= CommonUtils2.dip2px(STEP_PROGRESS)) {// 快退
                        if (this.mCurrentPlayPos > 10) {
                            this.mCurrentPlayPos = this.mCurrentPlayPos - 6;
                        }
                    } else if (distanceX <= -CommonUtils2.dip2px(STEP_PROGRESS)) {// 快进
                        if (this.mCurrentPlayPos < videoTotalTime - 10) {
                            this.mCurrentPlayPos = this.mCurrentPlayPos + 6;
                        }
                    }
                }
                mTvGetureProgressTime.setText(TimeUtils.getTimeStr(mCurrentPlayPos) + " / " + TimeUtils.getTimeStr(videoTotalTime));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {// 音量
            // In volume and brightness modes only mostly vertical events are applied, so sideways
            // drift within the gesture is ignored.
            currentVolume = audiomanager
                    .getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                this.onVolumeSlide(distanceY);
            }
        } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHTNESS) {// 亮度
            currentVolume = audiomanager
                    .getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                this.onBrightnessSlide(distanceY);
            }
        }
        // Clearing this fixes the chosen mode for the remaining scroll events of the gesture.
        firstScroll = false;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    /***注销横竖屏切换监听*/
    public void destroy() {
        // Setting the field back to null lets a later setActionCallBack register a new listener.
        if (componentCallbacks != null) {
            AppContextHolder5.context().unregisterComponentCallbacks(componentCallbacks);
            componentCallbacks = null;
        }
    }


    @Override
    public void playNext() {
        // Installs the play-next handler on the status view. When it is tapped, the title label
        // switches to nextTitle and the host is asked to play the next item.
        mRecordStatusView.setplayNextClickListener(new RecordStatusView.playNextClickLister() {
            @Override
            public void playNext() {
                getPPTNumView().setText(LVDataTransfer.getInstance().getLvData().nextTitle);
                ((RecordControlCallBack) getActionCallBack()).playNext();
            }
        });
    }

    /**
     * Lays out the controls for the current orientation without waiting for a configuration
     * change. When ScreenUtils.isOrientation is true, the portrait arrangement is applied;
     * otherwise the landscape arrangement is applied, restoring button visibility from tags and
     * action flags as the orientation listener does.
     */
    public void FullScreen() {
        if (ScreenUtils.isOrientation()) {
            if (this.mRecordDanmuGuide != null) {
                this.mRecordDanmuGuide.remove();
            }
            if (this.mPPTModeGuide != null) {
                this.mPPTModeGuide.remove();
            }
            ///竖屏布局：清晰度和弹幕隐藏
            getDanmakuView().hide();
            GenOrCCRatioIsShow(View.GONE);
            mRecord_full_screen.setImageResource(R.drawable.lv_icon_living_full_screen);
            mRecord_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
            mIv_record_consult_or_data.setVisibility(GONE);
            mRecord_danmaku.setVisibility(GONE);
            iv_record_suitangkao.setVisibility(GONE);
            mIv_record_dagang.setVisibility(GONE);
            mIv_record_quiz.setVisibility(GONE);
            mLl_record_p_bottom.setVisibility(VISIBLE);
            mFl_record_l_bottom.setVisibility(GONE);
            // Copies the play-state tag from the landscape button, as the orientation listener
            // does. The portrait current-time label here receives the whole combined landscape
            // text rather than the part before "/".
            mIv_record_p_playorpause.setTag(mL_playorpause.getTag());
            if (mIv_record_p_playorpause.getTag().equals("play")) {
                mIv_record_p_playorpause.setImageResource(R.drawable.lv_icon_record_p_play_state);
            } else if (mIv_record_p_playorpause.getTag().equals("replay")) {
                mIv_record_p_playorpause.setImageResource(R.drawable.lv_icon_record_p_replay);
            } else if (mIv_record_p_playorpause.getTag().equals("pause")) {
                mIv_record_p_playorpause.setImageResource(R.drawable.lv_icon_record_pause_state);
            }
            mRecord_p_seekbar.setProgress(mL_seekbar.getProgress());
            mRecord_p_seekbar.setMax(mL_seekbar.getMax());
            get_P_CurrentTimeView().setText(get_l_CurrentOrSumTimeView().getText());
        } else {
            ///横屏布局：清晰度和弹幕根据是否开启状态决定显示和隐藏
            GenOrCCRatioIsShow(View.VISIBLE);
            // Landscape branch: the danmaku view follows the icon's tag, and the ratio button
            // follows GenOrCCRatioIsShow's rules.
            if (mRecord_danmaku.getTag().equals("hide")) {
                getDanmakuView().hide();
            } else {
                getDanmakuView().show();
            }
            mRecord_full_screen.setImageResource(R.drawable.lv_icon_living_landscape_icon);
            if (LVDataTransfer.getInstance().getDataBean().ifZMGX ||
                    LVDataTransfer.getInstance().getLvData().containAction(32) || LVDataTransfer.getInstance().getLvData().containAction(128)) {
                mRecord_l_toggle.setVisibility(GONE);
            } else {
                mRecord_l_toggle.setVisibility(VISIBLE);
                mRecord_l_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
            }
            mRecord_danmaku.setVisibility(View.VISIBLE);
            setSTKShowOrHide();
            if (mIv_record_consult_or_data.getTag().equals("show") && !LVDataTransfer.getInstance().getLvData().containAction(512)) {
                mIv_record_consult_or_data.setVisibility(View.VISIBLE);
            } else {
                mIv_record_consult_or_data.setVisibility(View.GONE);
            }
            if (mIv_record_dagang.getTag().equals("hide")) {
                mIv_record_dagang.setVisibility(GONE);
            } else {
                mIv_record_dagang.setVisibility(View.VISIBLE);
            }
            if(mIv_record_quiz.getTag().equals("hide")){
                mIv_record_quiz.setVisibility(GONE);
            }else {
                mIv_record_quiz.setVisibility(View.VISIBLE);
            }
            mLl_record_p_bottom.setVisibility(GONE);
            mFl_record_l_bottom.setVisibility(View.VISIBLE);

            mL_playorpause.setTag(mIv_record_p_playorpause.getTag());
            if (mL_playorpause.getTag().equals("play")) {
                mL_playorpause.setImageResource(R.drawable.lv_icon_record_l_play_state);
            } else if (mL_playorpause.getTag().equals("replay")) {
                mL_playorpause.setImageResource(R.drawable.lv_icon_record_l_replay);
            } else if (mL_playorpause.getTag().equals("pause")) {
                mL_playorpause.setImageResource(R.drawable.lv_icon_record_pause_state);
            }
            get_l_CurrentOrSumTimeView().setText(get_P_SumTimeView().getText().toString() + "/" + get_P_CurrentTimeView().getText().toString());
            mL_seekbar.setPadding(20, 0, 20, 0);
            mL_full_screen.setImageResource(R.drawable.lv_icon_living_landscape_icon);
            mL_seekbar.setProgress(mRecord_p_seekbar.getProgress());
            // As in the orientation listener, this last write leaves the landscape label as
            // current + "/" + total.
            mL_seekbar.setMax(mRecord_p_seekbar.getMax());
            ((TextView) findViewById(R.id.tv_record_l_current_sum)).setText(((TextView) findViewById(R.id.tv_record_current)).getText()
                    + "/" + ((TextView) findViewById(R.id.tv_record_sumtime)).getText());
            }
        }

    /**
     * Null until the first startTimer call, which build makes.
     */
    private CountDownTimer mDownTimer;

    /**
     * Acts only when the state layout shows CONTENT. While locked it opens the lock dialog
     * instead. A visible overlay fades out over 300 ms and is then set to GONE with the status bar
     * hidden; a GONE overlay fades in, gets a transparent status bar and restarts auto-hide. An
     * INVISIBLE overlay is left alone.
     */
    public void setShowOrHide() {
         if ( mRecordRootView.getCurrentStateView () == LivingStateLayout.CONTENT) {
            if (LVDataTransfer.getInstance().getDataBean().screenLockState == 2){
                LivingScreenLockDialog.Companion.getInstance().showDialog(((DActivity) context).getSupportFragmentManager(), lockStatus);
             return;
            }
            mRl_record__others.clearAnimation();
            if (mRl_record__others.getVisibility() == View.VISIBLE) {
                // Stopping the timer first keeps it from hiding the overlay again in the middle of
                // the fade.
                stopTimer();
                mRl_record__others.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                LivingStatusBarHelper.hideStatusBar(getActivity());
                                mRl_record__others.setVisibility(View.GONE);
                            }
                        })
                        .start();
            } else if (mRl_record__others.getVisibility() == View.GONE) {
                mRl_record__others.animate().alpha(1f).setDuration(300).start();
                LivingStatusBarHelper.TransparentStatusBar(getActivity());
                mRl_record__others.setVisibility(View.VISIBLE);
                startTimer();
            }

        }
    }



    /**
     * Cancels any earlier countdown, so only one is ever pending. After 5 s it hides a visible
     * overlay at once, without a fade, and hides the status bar. The 1-second ticks do nothing.
     */
    public void startTimer() {
        stopTimer();
        mDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mRl_record__others.getVisibility() == View.VISIBLE) {
                    mRl_record__others.setVisibility(View.GONE);
                    LivingStatusBarHelper.hideStatusBar(getActivity());
                }
            }
        }.start();
    }

    private void setSTKShowOrHide() {
    }

    /*****
     * 双击控制播放暂停
     **/
    public void setDoubleClickRecordStateIcon(Boolean isPlaying) {
        // A true argument shows the pause-state icon, tells the host to pause and shows a centered
        // toast. False shows the play icon, tells the host to play and leaves the end screen.
        if (isPlaying) {
            setPlayStateIcon("pause");
            ((RecordControlCallBack) getActionCallBack()).onPause();
            ToastUtils.showCenterMessage("已暂停");
        } else {
            setPlayStateIcon("play");
            ((RecordControlCallBack) getActionCallBack()).onPlay();
            hideRecordPlayEndView();
        }
    }


    /**
     * Returns the plain tag of the current orientation's play button, as written by
     * setPlayStateIcon or copied on rotation; that tag must already be set.
     */
    public String getCurrentPlayState() {
        ImageView playView;
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            playView = get_P_PlayOrPauseView();
        } else {
            playView = get_L_PlayOrPauseView();
        }
        return playView.getTag().toString();
    }

    public String getBackPlayTag() {
        return backPlayTag;
    }

    /**
     * "noPlayOnBack" selects one icon, and any other value selects the alternate one. The value is
     * stored for getBackPlayTag.
     */
    public void setBackPlayTag(String backPlayTag) {
        mRecord_playonback.setImageResource(backPlayTag.equals("noPlayOnBack") ? R.drawable.lv_icon_function_playonback : R.drawable.lv_icon_function_playonback_g);
        this.backPlayTag = backPlayTag;
    }

    /**
     * Starts as "noPlayOnBack" until setBackPlayTag changes it.
     */
    String backPlayTag = "noPlayOnBack";


    public ImageView getRecord_full_screen() {
        return mRecord_full_screen;
    }
}
