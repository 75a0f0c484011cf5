/*
 * Provides the overlay of controls for a live-class player. It inflates the control layout,
 * registers itself as click listener for its buttons, and turns most clicks into command objects
 * that share one LivingControlAction; emoji and gift clicks first run network, login and mute
 * checks that end in toasts. Touches come in through exchangeOnTouch to a GestureDetector whose
 * onScroll picks a mode on the first scroll of each press and then changes music volume or window
 * brightness. Orientation changes, seen by a ComponentCallbacks on the application context and by
 * fullScreen, decide which buttons show by reading the "show"/"hide" tags set by the showFunction
 * methods. A five-second CountDownTimer hides the control panel, and the screen-lock dialog
 * reports back through lockStatus, with the lock state kept in the shared LVDataTransfer bean.
 */
package duia.living.sdk.core.view.control.living;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import duia.living.sdk.R;
import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.constant.LivingConstant;
import duia.living.sdk.core.dialog.LivingEmojiPopup;
import duia.living.sdk.core.dialog.LivingScreenLockDialog;
import duia.living.sdk.core.guide.core.Controller;
import duia.living.sdk.core.helper.common.LivingStatusBarHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.ThreadPoolHelper;
import duia.living.sdk.core.helper.common.livingSharePreHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.LightnessControl;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.PlayTypeUtils;
import duia.living.sdk.core.view.control.ContorlActionCallBack;
import duia.living.sdk.core.view.control.ControlBackConmmand;
import duia.living.sdk.core.view.control.ControlConsultConmmand;
import duia.living.sdk.core.view.control.ControlDanmakuConmmand;
import duia.living.sdk.core.view.control.ControlFloatWindowCommand;
import duia.living.sdk.core.view.control.ControlFullScreenConmmand;
import duia.living.sdk.core.view.control.ControlGiftCommand;
import duia.living.sdk.core.view.control.ControlMicCommand;
import duia.living.sdk.core.view.control.ControlQuizCommand;
import duia.living.sdk.core.view.control.ControlRatioCommand;
import duia.living.sdk.core.view.control.ControlReloadVideoConmmand;
import duia.living.sdk.core.view.control.ControlShareConmmand;
import duia.living.sdk.core.view.control.ControlToggleConmmand;
import duia.living.sdk.core.view.control.LivingStateLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.NamedPair;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

/**
 * Acts as the LivingControlViewImpl handed to the control commands, as its own click listener
 * through OnViewClickListener2, and as the GestureDetector listener, so swipe handling, button
 * dispatch and the command entry points all meet in this one view.
 */
public class LivingControlView extends RelativeLayout implements LivingControlViewImpl, OnViewClickListener2, GestureDetector.OnGestureListener {
    /**
     * Guide removed, when non-null, whenever the view turns portrait so it does not stay over the
     * smaller layout.
     */
    private Controller mPPTModeGuide;
    /**
     * PPT时定位的引导页
     */
    ImageView   living_control_guide_ppt_location;
    /**
     * Side panel holding at most one function view: showFunctionLayout replaces its child and
     * slides it in, hideFunctionLayout slides it out, hides it and removes its children, and a
     * click on the panel itself calls hideFunctionLayout.
     */
    private FrameLayout mFl_living_l_function_layout;
    /**
     * The auto-hiding control panel. Taps, the five-second timer, the emoji popup and the lock
     * callback all change its visibility, and setLivingControlShowOrHide fades its alpha between 0
     * and 1 over 300 ms.
     */
    private RelativeLayout mLivingcontrolOthers;
    /**
     * Danmaku guide, removed like mPPTModeGuide when the view turns portrait.
     */
    private Controller mDanmuGuide;
    /**
     * Danmaku surface; it is shown or hidden to match the "show"/"hide" tag on mLiving_danmaku,
     * and always hidden in portrait.
     */
    private DanmakuView       mLiving_danmakuView;
    /**
     * mLiving_danmaku keeps the danmaku on/off state as its tag ("show" or "hide");
     * mIv_living_consult_or_data keeps "show"/"hide" as its plain tag and "consult" or "datum"
     * under VIEW_FUNTION_TAG.
     */
    private ImageView mLiving_share, mLiving_toggle, mLiving_danmaku,
    mIv_kou1_face, mIv_kou2_face, mIv_living_consult_or_data;
    /**
     * full_screen swaps between the full-screen and landscape drawables as orientation changes;
     * both buttons dispatch through onClick to their commands.
     */
    ImageView full_screen, living_back;
    private ImageView living_float_window;
    private TextView  mTv_send_chat;
    private ImageView living_report;

    /**
     * The outer layout of the "more" menu, which closes the menu when clicked, and the child that
     * slides in and out by 148 dp.
     */
    LinearLayout ll_living_layout_more, ll_living_layout_more_child;
    private LinearLayout ll_living_share;
    /**
     * Chat input. While it has focus the hide timer is stopped, and onDanmuShow/onDanmuHide scale
     * it in and out.
     */
    private EditText    mLivingLSpeak;
    /**
     * Gift and quiz containers show in landscape unless their tag is "hide"; the ratio container
     * follows GenOrCCRatioIsShow.
     */
    private LinearLayout mIv_living_gift, mIv_living_ratio, mIv_living_quiz;
    private ImageView    mIv_living_upmic;
    private RelativeLayout mLiving_contro_bottom_layout;
    private ImageView mIv_right_upemoji;
    /**
     * Emoji popup, created on the first permitted emoji click and then reused, so the list and
     * callback it was built with stay in use afterwards.
     */
    LivingEmojiPopup mPopup;
    /**
     * Receives the quick-phrase taps, the send action and emoji picks; it is handed to the popup
     * when the popup is first built.
     */
    private LivingChatControlCallBack mChatControlCallBack;
    /**
     * Emoji data from bindEmojiData; only the value present when the popup is first created
     * reaches it.
     */
    List<NamedPair<String, Drawable>> list;

    private TextView mTv_living_ppt_num;

    /**
     * Builder stored by setViewBuilder and only handed back by getViewBuilder.
     */
    BaseViewBuilder view;

    /**
     * Constructor context. The dialog-showing paths cast it to DActivity for a fragment manager,
     * so they need a DActivity context and a call before destroy() sets this to null.
     */
    Context context;
    /**
     * Built with the application context in a field initializer, which runs before the constructor
     * body, so build() can already attach it to the root state layout.
     */
    LivingStatusView mLivingStatusView = new LivingStatusView(AppContextHolder5.context());
    
    /**
     * Each constructor stores the context and runs build(); every field initializer in the class,
     * including lockStatus and mHits, has already run by then.
     */
    public LivingControlView(Context context) {
        super(context);
        this.context = context;
        build();
    }
    
    public LivingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        build();
    }
    
    public LivingControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        build();
    }
    
    /* 手势定位所需
     * Definition of Gestures
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    /**
     * The mode codes kept in GESTURE_FLAG; 0 means no mode and is restored on each ACTION_UP in
     * exchangeOnTouch.
     */
    private static final int GESTURE_MODIFY_VOLUME   = 2;
    private static final int GESTURE_MODIFY_BRIGHTNESS = 3;
    private static final float STEP_PROGRESS = 2f;// 设定进度滑动时的步长，避免每次滑动都改变，导致改变过快
    /**
     * Converted with dip2px and compared with a single scroll event's distance, so one event must
     * move at least 2 dp vertically to change volume or brightness.
     */
    private static final float STEP_VOLUME   = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
    private static final float STEP_LIGHT  = 2f; // 协调亮度滑动时的步长，避免每次触摸都改变，亮度改变过快
    private ProgressBar         pb_light;
    private ProgressBar         pb_voice;
    /**
     * Created in build() and fed only through exchangeOnTouch; this view gets no touch callbacks
     * unless the host forwards events there.
     */
    private GestureDetector gestureDetector;
    private        ImageView gesture_iv_player_volume;
    private        RelativeLayout gesture_volume_layout;// 音量条总布局
    private        RelativeLayout gesture_light_layout;// 亮度条总布局
    private        TextView geture_tv_light_percentage;// 亮度百分比显示
    private        TextView geture_tv_volume_percentage; // 声音百分比显示
    /**
     * Both fields stay 0 when the audio service is unavailable, because the reads below are
     * guarded by the null check.
     */
    private AudioManager audiomanager;// 音量管理器
    private int maxVolume, currentVolume;// 最大音量;当前音量
    
    /**
     * Chosen on the first scroll of a press and applied on the scrolls that follow it.
     */
    private int GESTURE_FLAG = 0; // 1,调节进度，2，调节音量,3.调节亮度
    /* 用于判断手势动作这一次ACTION_DOWN */
    private boolean firstScroll = false;
    /* 记录上一次手势坐标 */
    float xDown, yDown, xUp, yUp;

    /**
     * Preferences file "living_sp", from which build() reads the danmaku default under
     * "danmuShow".
     */
    SPUtils spUtils;
    SPUtils markTimeSpUtils;
    
    /**
     * Runs once per constructor and fixes the order of setup: read volume limits, inflate the
     * layout, look up children, restore the danmaku state, register clicks, attach the status
     * view, build the commands, start the hide timer and create the gesture detector. Listeners
     * and visibility calls need the lookups before them, and getControlRootView() needs
     * mRl_livingcontrol_rootview.
     */
    private void build() {
        audiomanager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);// 得到系统的音频管理器,以下三条语句为设置系统音量获取最大音量和当前音量
        // Without an audio service maxVolume and currentVolume keep their default of 0.
        if (audiomanager != null) {
            maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // The layout is inflated with this view as its root, so each findViewById below searches
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.lv_layout_contro_livingview, this);

        living_control_guide_ppt_location = findViewById(R.id.living_control_guide_ppt_location);

        full_screen = findViewById(R.id.living_full_screen);
        living_float_window = findViewById(R.id.living_float_window);
        living_back = findViewById(R.id.living_back);
        mLiving_toggle = findViewById(R.id.living_toggle);
        ll_living_share = findViewById(R.id.ll_living_share);
        mLiving_danmaku = findViewById(R.id.iv_living_danmaku);
        mRl_livingcontrol_rootview = findViewById(R.id.rl_livingcontrol_rootview);
        mLivingcontrolOthers = findViewById(R.id.rl_livingcontrol_others);

        mLiving_share = findViewById(R.id.living_share);
        living_report = findViewById(R.id.living_report);
        iv_living_more = findViewById(R.id.iv_living_more);
        ll_living_layout_more = findViewById(R.id.ll_living_layout_more);
        ll_living_layout_more_child = findViewById(R.id.ll_living_layout_more_child);
        mTv_living_ppt_num = findViewById(R.id.tv_living_ppt_num);
        mLivingLSpeak = findViewById(R.id.et_living_l_speak);
        mIv_living_gift = findViewById(R.id.iv_living_gift_funtion);
        mIv_living_upmic = findViewById(R.id.iv_living_upmic);//上麦按钮
        mIv_living_consult_or_data = findViewById(R.id.iv_living_consult_or_data);
        mIv_living_ratio = findViewById(R.id.iv_living_ratio);
        mIv_living_quiz = findViewById(R.id.iv_living_quiz);
        mIv_right_upemoji = findViewById(R.id.iv_control_right_upemoji);
        mTv_send_chat = findViewById(R.id.tv_send_chat);
        mLiving_contro_bottom_layout = findViewById(R.id.living_contro_bottom_layout);

        mIv_kou1_face = findViewById(R.id.iv_control_kou1_face);
        mIv_kou2_face = findViewById(R.id.iv_control_kou2_face);

        mLiving_danmakuView = findViewById(R.id.living_danmakuView);

        mFl_living_l_function_layout = findViewById(R.id.fl_living_l_function_layout);

        iv_living_ppt_left_click_l = findViewById(R.id.iv_living_ppt_left_click_l);
        iv_living_ppt_right_click_l = findViewById(R.id.iv_living_ppt_right_click_l);
        iv_living_ppt_location = findViewById(R.id.iv_living_ppt_location);

        gesture_volume_layout = findViewById(R.id.gesture_volume_layout);
        gesture_light_layout = findViewById(R.id.gesture_light_layout);
        geture_tv_light_percentage = findViewById(R.id.geture_tv_light_percentage);
        gesture_iv_player_volume = findViewById(R.id.gesture_iv_player_volume);
        geture_tv_volume_percentage = findViewById(R.id.geture_tv_volume_percentage);

        iv_living_lock = findViewById(R.id.iv_living_lock);

        pb_light = findViewById(R.id.pb_light);
        pb_voice = findViewById(R.id.pb_voice);

        // spUtils is always null on the first build, so the preferences wrapper is created here.
        if (spUtils == null) {
            spUtils = new SPUtils(AppContextHolder5.context(), "living_sp");
        }
        //根据设置情况显示弹幕
        boolean showDanmu = spUtils.getBoolean("danmuShow", true);
        // A missing key counts as shown. The tag written here is what the orientation handlers and
        // fullScreen read later, so it must be set before any of them calls getTag().equals.
        if (showDanmu) {
            mLiving_danmaku.setTag("show");
            mLiving_danmaku.setImageResource(R.drawable.lv_icon_living_dm_show);
            mLiving_danmakuView.show();
        } else {
            mLiving_danmaku.setTag("hide");
            mLiving_danmaku.setImageResource(R.drawable.lv_icon_living_dm_hide);
            mLiving_danmakuView.hide();
        }


        // Each registration sends clicks to onClick, which dispatches on the view id.
        ViewClickUtils.setOnClickListener(mTv_send_chat,this);

        ViewClickUtils.setOnClickListener(mIv_right_upemoji,this);

        ViewClickUtils.setOnClickListener(mIv_kou1_face,this);
        ViewClickUtils.setOnClickListener(mIv_kou2_face,this);

        ViewClickUtils.setOnClickListener(mIv_right_upemoji,this);
        ViewClickUtils.setOnClickListener(full_screen,this);
        ViewClickUtils.setOnClickListener(living_back,this);
        ViewClickUtils.setOnClickListener(mLiving_toggle,this);
        ViewClickUtils.setOnClickListener(mLiving_danmaku,this);
        ViewClickUtils.setOnClickListener(ll_living_share,this);
        ViewClickUtils.setOnClickListener(mLiving_share,this);

        ViewClickUtils.setOnClickListener(living_report,this);
        ViewClickUtils.setOnClickListener(ll_living_layout_more,this);
        ViewClickUtils.setOnClickListener(iv_living_more,this);
        ViewClickUtils.setOnClickListener(mLivingLSpeak,this);
        ViewClickUtils.setOnClickListener(mIv_living_gift,this);
        ViewClickUtils.setOnClickListener(mIv_living_upmic,this);
        ViewClickUtils.setOnClickListener(living_float_window,this);
        ViewClickUtils.setOnClickListener(mIv_living_ratio,this);
        ViewClickUtils.setOnClickListener(mIv_living_consult_or_data,this);
        ViewClickUtils.setOnClickListener(mIv_living_quiz,this);
        ViewClickUtils.setOnClickListener(mFl_living_l_function_layout,this);
        ViewClickUtils.setOnClickListener(iv_living_lock,this);

        ((LivingStateLayout) getControlRootView()).setStatusView(mLivingStatusView);
        // Back-reference so the status view can reach this control view.
        mLivingStatusView.setControlView(this);


        // All command objects below share this one action instance, and each execute call receives
        // this view as its target.
        livingControlAction=new LivingControlAction();
        controlMicCommand = new ControlMicCommand(livingControlAction);
        controlFullScreenConmmand = new ControlFullScreenConmmand(livingControlAction);
        backConmmand = new ControlBackConmmand(livingControlAction);
        mToggleConmmand = new ControlToggleConmmand(livingControlAction);
        mDanmakuConmmand = new ControlDanmakuConmmand(livingControlAction);
        controlFloatWindowCommand = new ControlFloatWindowCommand(livingControlAction);
        mShareConmmand = new ControlShareConmmand(livingControlAction);
        mCommand = new ControlGiftCommand(livingControlAction);
        mConsultConmmand = new ControlConsultConmmand(livingControlAction);
        mQuizCommand = new ControlQuizCommand(livingControlAction);
        mRatioCommand = new ControlRatioCommand(livingControlAction);
        mReloadVideoConmmand = new ControlReloadVideoConmmand(livingControlAction);

        // The panel starts counting down at once, so it hides after five seconds unless a touch or
        // click stops or restarts the timer.
        startTimer();


        //首先初始化手势识别方法
        gestureDetector = new GestureDetector(AppContextHolder5.context(), this);
        gestureDetector.setIsLongpressEnabled(true);
        // Also writes LivingConstant.MIC_CURRENT_TYPE, so building a new control view puts the
        // shared static mic type back to 20.
        setMicIcon(20);//连麦图标默认为上麦状态

        // While the chat input is focused the timer stays stopped so the panel does not vanish
        // during typing; losing focus restarts the five-second countdown.
        mLivingLSpeak.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    stopTimer();
                } else {
                    startTimer();
                }
            }
        });

        // The PPT page arrows are shown only for the CCOnLine and CCOffLine play types and hidden
        // for every other type.
        if (PlayTypeUtils.PlayType() == PlayTypeUtils.playType.CCOnLine || PlayTypeUtils.PlayType() == PlayTypeUtils.playType.CCOffLine) {
            iv_living_ppt_right_click_l.setVisibility(VISIBLE);
            iv_living_ppt_left_click_l.setVisibility(VISIBLE);
        } else {
            iv_living_ppt_right_click_l.setVisibility(GONE);
            iv_living_ppt_left_click_l.setVisibility(GONE);
        }

        // Both share entry points are hidden when the live data's action set contains 131072.
        if (LVDataTransfer.getInstance().getLvData().containAction(131072)) {
            mLiving_share.setVisibility(GONE);
            ll_living_share.setVisibility(GONE);
        }
    }
    
    /**
     * Shared receiver for every command field below, all of which are created in build() before
     * the constructor returns.
     */
    LivingControlAction livingControlAction;

    ControlMicCommand controlMicCommand;

    ControlFullScreenConmmand controlFullScreenConmmand;

    ControlBackConmmand backConmmand;

    private ControlDanmakuConmmand mDanmakuConmmand;

    private ControlToggleConmmand mToggleConmmand;

    private ControlFloatWindowCommand controlFloatWindowCommand;

    private ControlShareConmmand mShareConmmand;

    private ControlRatioCommand mRatioCommand;

    private ControlGiftCommand mCommand;

    private ControlConsultConmmand mConsultConmmand;

    private ControlReloadVideoConmmand mReloadVideoConmmand;

    private ControlQuizCommand mQuizCommand;
    
    /**
     * Starts each press by arming firstScroll, so the next onScroll of this press is treated as
     * the one that chooses the mode.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        //每次down事件的时候都把firstScroll至为true，表示今次这一组事件里第一次调用onScroll
        firstScroll = true;
        return false;
    }
    
    /**
     * Flings are ignored and report false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    
    /**
     * Picks a mode on the first scroll of a press using e1, the down event. A mostly horizontal
     * move that starts more than 60 dp from the top and bottom selects progress and hides both
     * indicators; a mostly vertical move selects volume on the right half of the screen width and
     * brightness on the left. Later scrolls apply the mode. It always returns false.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 锁屏时不响应手势
        if (LVDataTransfer.getInstance().getDataBean().screenLockState == 2) {
            return false;
        }
        if (firstScroll) {
            //因为firstScroll=true，所有说明现在是本次事件的第一次onScroll被触发
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                int y =(int)e1.getY();
                // Example: at 3x density 60 dp is 180 px, so in a view 1000 px tall only presses
                // starting between y 181 and 819 select progress; outside that band the flag keeps
                // its earlier value.
                if(y>CommonUtils2.dip2px(60) && y<getHeight()-CommonUtils2.dip2px(60)) {
                    try {
                        gesture_volume_layout.setVisibility(GONE);
                        gesture_light_layout.setVisibility(GONE);
                        GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;// 手势左右滑动
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                }
            } else {
                int x = (int) e1.getX(); // 当前横坐标
                int screenWidth = CommonUtils2.getScreenWidth();
                if (x > screenWidth / 2) {
                    // 音量
                    gesture_volume_layout.setVisibility(View.VISIBLE);
                    gesture_light_layout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                } else {// 亮度
                    gesture_volume_layout.setVisibility(View.GONE);
                    gesture_light_layout.setVisibility(View.VISIBLE);
                    GESTURE_FLAG = GESTURE_MODIFY_BRIGHTNESS;
                }
            }
        } else {
            // The volume is read again on every event, so changes made with the hardware keys
            // during the gesture are taken into account.
            if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
                currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Events where the horizontal distance is equal or larger are skipped, so sideways
                // jitter leaves the volume alone.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    // GestureDetector reports distance as previous minus current position, so a
                    // positive distanceY means the finger moved up.
                    if (distanceY >= CommonUtils2.dip2px(STEP_VOLUME)) {// 向上滑动
                        if (currentVolume < maxVolume) {
                            currentVolume++;
                        }
                        // Any upward step restores the normal volume icon, including after the
                        // mute icon was shown.
                        gesture_iv_player_volume.setImageResource(R.drawable.living_ssx_player_volume);
                    } else if (distanceY <= -CommonUtils2.dip2px(STEP_VOLUME)) {// 向下滑动
                        // Volume is clamped at 0, and the mute icon is shown only on the step that
                        // reaches 0.
                        if (currentVolume > 0) {
                            currentVolume--;
                            if (currentVolume == 0) {// 静音，设定静音独有的图片
                                gesture_iv_player_volume.setImageResource(R.drawable.living_ssx_player_silence);
                            }
                        }
                    }
                    // Integer percentage. Example: maxVolume 15 and currentVolume 7 give 700 / 15
                    // = 46%.
                    int percentage = currentVolume * 100 / maxVolume;// 算出所占比例，设定百分比
                    // 显示
                    geture_tv_volume_percentage.setText(percentage + "%");
                    pb_voice.setProgress(percentage);
                    // The flags argument is 0, so the system shows no volume UI of its own and
                    // only this view's indicator changes.
                    audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,0); // 改变滑动后的音量
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHTNESS) {
                currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    // 亮度获取当前亮度物理值
                    int light = LightnessControl.GetLightness((Activity) getContext());
                    // Brightness moves in steps of 10 and is clamped to 0..255. Example: 250
                    // upward gives 255, 100 upward gives 110, and 5 downward gives 0.
                    if (light >= 0 && light <= 255) {
                        if (distanceY >= CommonUtils2.dip2px(STEP_LIGHT)) {// 向上滑动
                            if (light > 245) {
                                LightnessControl.SetLightness((Activity) getContext(), 255);
                            } else {
                                LightnessControl.SetLightness((Activity) getContext(), light + 10);
                            }
                        } else if (distanceY <= -CommonUtils2.dip2px(STEP_LIGHT)) {// 向下滑动
                            if (light < 10) {
                                LightnessControl.SetLightness((Activity) getContext(), 0);
                            } else {
                                LightnessControl.SetLightness((Activity) getContext(), light - 10);
                            }
                        }
                    } else if (light >= 0) {
                        LightnessControl.SetLightness((Activity) getContext(), 255);
                    } else {
                        LightnessControl.SetLightness((Activity) getContext(), 0);
                    }
                    // The value is read back after setting it. Example: 110 gives 110 * 100 / 255
                    // = 43%.
                    int nowBright = LightnessControl.GetLightness((Activity) getContext()) * 100 / 255;
                    pb_light.setProgress(nowBright);
                    geture_tv_light_percentage.setText(nowBright + "%");
                }
            }
        }
        // Cleared after every event that passes the lock check, so the mode is chosen only once
        // per press.
        firstScroll = false;// 第一次scroll执行完成，修改标志
        return false;
    }
    
    @Override
    public void onShowPress(MotionEvent e) {
    
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
    
    }
    
    /**
     * Set through setActionCallBack; onClick reaches it through getActionCallBack() for the
     * "datum" button, and the root tap reports single or double taps to it.
     */
    ContorlActionCallBack mCallback;
    
    @Override
    public ContorlActionCallBack getActionCallBack() {
        return mCallback;
    }
    
    /**
     * Only stored and returned here, for the code that performs the back action.
     */
    ContorlBackActionCallBack mBackActionCallBack;
    
    @Override
    public void setBackActionCallBack(ContorlBackActionCallBack mBackActionCallBack) {
        this.mBackActionCallBack = mBackActionCallBack;
    }
    
    @Override
    public ContorlBackActionCallBack getBackActionCallBack() {
        return mBackActionCallBack;
    }
    
    /**
     * Non-null only while the configuration listener is registered; setActionCallBack creates it
     * and destroy() clears it.
     */
    ComponentCallbacks mComponentCallbacks;
    
    /**
     * Each call replaces the action callback. Only the first call, while no listener exists,
     * registers the configuration listener, so later calls do not register it again.
     */
    @Override
    public void setActionCallBack(ContorlActionCallBack callback) {
        this.mCallback = callback;
    
        // The configuration listener is created and registered with the application context
        // once. destroy() unregisters it and clears it.
        if (mComponentCallbacks == null) {//系统配置发生改变后的
            mComponentCallbacks = new ComponentCallbacks() {
    
                // Runs on configuration changes of the whole application, not just this view, and
                // switches the controls between the portrait and landscape layouts.
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    //判断横竖屏的
                    switch (newConfig.orientation) {
                        // Portrait removes the guides, hides the danmaku surface and every
                        // landscape-only control, shows the share icon and uses the portrait PPT
                        // arrow drawables.
                        case Configuration.ORIENTATION_PORTRAIT:
                            iv_living_more.setVisibility(GONE);
                            //无论如何要移除引导页面
                            if (mDanmuGuide != null) {
                                mDanmuGuide.remove();
                            }
                            if (mPPTModeGuide != null) {
                                mPPTModeGuide.remove();
                            }
                            mLiving_danmakuView.hide();
                            mLiving_share.setVisibility(View.VISIBLE);
                            iv_living_ppt_right_click_l.setImageResource(R.drawable.lv_icon_living_ppt_right_l);
                            iv_living_ppt_left_click_l.setImageResource(R.drawable.lv_icon_living_ppt_left_l);
    
                            iv_living_lock.setVisibility(GONE);
                            full_screen.setImageResource(R.drawable.lv_icon_living_full_screen);
                            // The toggle is shown in portrait unless ifZMGX is set; it is not
                            // hidden here when ifZMGX is set.
                            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                                mLiving_toggle.setVisibility(View.VISIBLE);
                                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
                            }
    
                            // GenOrCCRatioIsShow checks the orientation itself, so in portrait the
                            // ratio button is hidden whatever is passed.
                            GenOrCCRatioIsShow(View.GONE);
                            mIv_living_consult_or_data.setVisibility(View.GONE);
                            mLiving_danmaku.setVisibility(View.GONE);
                            mIv_right_upemoji.setVisibility(View.GONE);
                            mIv_kou1_face.setVisibility(View.GONE);
                            mIv_kou2_face.setVisibility(View.GONE);
                            mTv_send_chat.setVisibility(View.GONE);
                            mIv_living_gift.setVisibility(View.GONE);
                            mIv_living_upmic.setVisibility(View.GONE);
                            mLivingLSpeak.setVisibility(View.GONE);
    
                            mIv_living_quiz.setVisibility(View.GONE);
                            break;
                        // Every orientation other than portrait, undefined included, gets the
                        // landscape layout.
                        default:
                            iv_living_more.setVisibility(View.VISIBLE);

                            GenOrCCRatioIsShow(View.VISIBLE);

                            // The danmaku surface follows the icon's tag from build() or later
                            // commands, so a user who turned danmaku off keeps it off after
                            // rotating.
                            if (mLiving_danmaku.getTag().equals("hide")) {
                                mLiving_danmakuView.hide();
                            } else {
                                mLiving_danmakuView.show();
                            }

                            iv_living_ppt_right_click_l.setImageResource(R.drawable.lv_icon_living_ppt_right_p);
                            iv_living_ppt_left_click_l.setImageResource(R.drawable.lv_icon_living_ppt_left_p);

                            mLiving_share.setVisibility(View.GONE);

                            mIv_kou1_face.setVisibility(View.VISIBLE);
                            mIv_kou2_face.setVisibility(View.VISIBLE);

                            iv_living_lock.setVisibility(View.VISIBLE);
                            full_screen.setImageResource(R.drawable.lv_icon_living_landscape_icon);
                            // In landscape the toggle needs ifZMGX unset and neither action 32 nor
                            // action 128 present; otherwise it is hidden.
                            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX
                                    && !LVDataTransfer.getInstance().getLvData().containAction(32)
                                    && !LVDataTransfer.getInstance().getLvData().containAction(128)) {
                                mLiving_toggle.setVisibility(View.VISIBLE);
                                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
                            } else {
                                mLiving_toggle.setVisibility(View.GONE);
                            }
    
                            mLiving_danmaku.setVisibility(View.VISIBLE);
                            mTv_send_chat.setVisibility(View.VISIBLE);
                            mIv_right_upemoji.setVisibility(View.VISIBLE);
                            // Shown only after showFunctionConsultOrData has set the tag to
                            // "show", and only while the action set lacks 512.
                            if (mIv_living_consult_or_data.getTag().equals("show") && !LVDataTransfer.getInstance().getLvData().containAction(512)) {
                                mIv_living_consult_or_data.setVisibility(View.VISIBLE);
                            } else {
                                mIv_living_consult_or_data.setVisibility(GONE);
                            }
    
    
                            // The chat input and quick-phrase buttons animate in or out to follow
                            // the danmaku state.
                            if (mLiving_danmaku.getTag().equals("show")) {
                                onDanmuShow();
                            } else {
                                onDanmuHide();
                            }
                            // Quiz, gift and mic are hidden only when their tag is "hide"; any
                            // other tag value shows them.
                            if (mIv_living_quiz.getTag().equals("hide")) {
                                mIv_living_quiz.setVisibility(View.GONE);
                            } else {
                                mIv_living_quiz.setVisibility(View.VISIBLE);
                            }
    
                            if (mIv_living_gift.getTag().equals("hide")) {
                                mIv_living_gift.setVisibility(View.GONE);
                            } else {
                                mIv_living_gift.setVisibility(View.VISIBLE);
                            }
                            if (mIv_living_upmic.getTag().equals("hide")) {
                                mIv_living_upmic.setVisibility(View.GONE);
                            } else {
                                mIv_living_upmic.setVisibility(View.VISIBLE);
                            }
                            mLivingLSpeak.setVisibility(View.VISIBLE);
                            break;
                    }
                }
    
                @Override
                public void onLowMemory() {
    
                }
            };
            // Registered on the application context, so it keeps running after this view leaves
            // the screen until destroy() unregisters it.
            AppContextHolder5.context().registerComponentCallbacks(mComponentCallbacks);
        }
    }
    
    /**
     * Unregisters the application-level listener and clears the context; after this, paths that
     * cast context to DActivity must not run.
     */
    public void destroy() {
        context = null;
        if (mComponentCallbacks != null) {
            AppContextHolder5.context().unregisterComponentCallbacks(mComponentCallbacks);
            mComponentCallbacks = null;
        }
    
    }
    
    /**
     * The view's own configuration callback, separate from the application listener, so both run
     * on a rotation. Turning landscape without isManualCutFullScreen set opens the screen-lock
     * dialog with lockStatus as its result callback.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!LVDataTransfer.getInstance().getDataBean().isManualCutFullScreen && !LivingUtils.isPortrait()) {
            LivingScreenLockDialog.Companion.getInstance().showDialog(((DActivity) context).getSupportFragmentManager(), lockStatus);
        }
    }
    
    /**
     * Applies the same portrait or landscape button layout as the configuration listener, based on
     * the current orientation. Unlike the listener it also swaps the PPT location icon and leaves
     * the more button, lock button, share icon and PPT arrows as they are.
     */
    public void fullScreen() {
        if (LivingUtils.isPortrait()) {
            if (mDanmuGuide != null) {
                mDanmuGuide.remove();
            }
            if (mPPTModeGuide != null) {
                mPPTModeGuide.remove();
            }
            mLiving_danmakuView.hide();
            full_screen.setImageResource(R.drawable.lv_icon_living_full_screen);
            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                mLiving_toggle.setVisibility(View.VISIBLE);
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
            }
            iv_living_ppt_location.setImageResource(R.drawable.lv_icon_living_ppt_location_s);
            GenOrCCRatioIsShow(View.GONE);
            mIv_living_consult_or_data.setVisibility(View.GONE);
            mLiving_danmaku.setVisibility(View.GONE);
            mIv_right_upemoji.setVisibility(View.GONE);
            mIv_kou1_face.setVisibility(View.GONE);
            mIv_kou2_face.setVisibility(View.GONE);
            mTv_send_chat.setVisibility(View.GONE);
            mIv_living_gift.setVisibility(View.GONE);
            mIv_living_upmic.setVisibility(View.GONE);
            mLivingLSpeak.setVisibility(View.GONE);
            mIv_living_quiz.setVisibility(View.GONE);
        } else {
            GenOrCCRatioIsShow(View.VISIBLE);
            if (mLiving_danmaku.getTag().equals("hide")) {
                mLiving_danmakuView.hide();
            } else {
                mLiving_danmakuView.show();
            }
            mIv_kou1_face.setVisibility(View.VISIBLE);
            mIv_kou2_face.setVisibility(View.VISIBLE);
            full_screen.setImageResource(R.drawable.lv_icon_living_landscape_icon);
            iv_living_ppt_location.setImageResource(R.drawable.lv_icon_living_ppt_location);
            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX
                    && !LVDataTransfer.getInstance().getLvData().containAction(32)
                    && !LVDataTransfer.getInstance().getLvData().containAction(128)) {
                mLiving_toggle.setVisibility(View.VISIBLE);
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
            } else {
                mLiving_toggle.setVisibility(View.GONE);
            }
            mLiving_danmaku.setVisibility(View.VISIBLE);
            mTv_send_chat.setVisibility(View.VISIBLE);
            mIv_right_upemoji.setVisibility(View.VISIBLE);
            if (mIv_living_consult_or_data.getTag().equals("show") && !LVDataTransfer.getInstance().getLvData().containAction(512)) {
                mIv_living_consult_or_data.setVisibility(View.VISIBLE);
            } else {
                mIv_living_consult_or_data.setVisibility(View.GONE);
            }
            if (mLiving_danmaku.getTag().equals("show")) {
                onDanmuShow();
            } else {
                onDanmuHide();
            }
            if (mIv_living_quiz.getTag().equals("hide")) {
                mIv_living_quiz.setVisibility(View.GONE);
            } else {
                mIv_living_quiz.setVisibility(View.VISIBLE);
            }
            if (mIv_living_gift.getTag().equals("hide")) {
                mIv_living_gift.setVisibility(View.GONE);
            } else {
                mIv_living_gift.setVisibility(View.VISIBLE);
            }
            if (mIv_living_upmic.getTag().equals("hide")) {
                mIv_living_upmic.setVisibility(View.GONE);
            } else {
                mIv_living_upmic.setVisibility(View.VISIBLE);
            }
            mLivingLSpeak.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public TextView getPPTNumView() {
        return mTv_living_ppt_num;
    }
    
    @Override
    public LivingControlView getControlView() {
        return this;
    }
    
    /**
     * Callers cast this FrameLayout to LivingStateLayout, so the layout's root control view must
     * be a LivingStateLayout.
     */
    @Override
    public ViewGroup getControlRootView() {
        return mRl_livingcontrol_rootview;
    }
    
    private FrameLayout mRl_livingcontrol_rootview;
    
    /**
     * Landscape with ifZMGX set returns and leaves the ratio button unchanged. Landscape with
     * action 64 or 256 applies the given visibility. Every other case, including all of portrait,
     * hides the button.
     */
    public void GenOrCCRatioIsShow(int visibility) {
        if (!LivingUtils.isPortrait()) {
            if (LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                return;
            }
            if (LVDataTransfer.getInstance().getLvData().containAction(64) ||
                    LVDataTransfer.getInstance().getLvData().containAction(256)) {
                mIv_living_ratio.setVisibility(visibility);
                return;
            }
        }
        mIv_living_ratio.setVisibility(View.GONE);
    }
    
    /**
     * Must be called before the first emoji click, since the popup keeps the list it was built
     * with.
     */
    public void bindEmojiData(List<NamedPair<String, Drawable>> list) {
        this.list = list;
    }
    
    /**
     * The up-times of the last two root taps, oldest first; both start at 0.
     */
    private long[] mHits = new long[2];
    
    /**
     * Shifts the newest tap time into the two-slot window. Example: a tap at 5000 ms gives [0,
     * 5000], a gap of 5000, so it counts as a single tap and toggles the panel; a tap at 5200 ms
     * gives [5000, 5200], a gap of 200 < 300, so the callback gets true and the panel is not
     * toggled again.
     */
    public void setOnControlRootClickListener() {
        CommonUtils2.closeSoftInput(getActivity());// 是否关闭软键盘
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[mHits.length - 1] - mHits[0] < 300) {// 两次点击间隔小于300毫秒视为双击
            if (mCallback != null) {
                mCallback.onClickContorl(true);
            }
        } else {
            if (mCallback != null) {
                mCallback.onClickContorl(false);
            }
            setLivingControlShowOrHide();
        }
    }
    
    /**
     * Must be set before the first emoji click to reach the popup, which keeps the callback it was
     * built with.
     */
    public void setLivingChatControlCallBack(LivingChatControlCallBack chatControlCallBack) {
        this.mChatControlCallBack = chatControlCallBack;
    }
    
    /**
     * Animates the chat input's horizontal scale toward 0 over 200 ms, and hides the input and its
     * buttons only once the animation ends.
     */
    public void onDanmuHide() {
        getmLivingLSpeak().animate().scaleXBy(1).scaleX(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                getmLivingLSpeak().setVisibility(View.GONE);
                mIv_kou1_face.setVisibility(View.GONE);
                mIv_kou2_face.setVisibility(View.GONE);
                mIv_right_upemoji.setVisibility(GONE);
                mTv_send_chat.setVisibility(View.GONE);
            }
        }).start();
    }
    
    /**
     * Scales the chat input back to 1 over 200 ms and makes it and its buttons visible only when
     * that ends, so a hidden input animates unseen before it appears.
     */
    public void onDanmuShow() {
        getmLivingLSpeak().animate().scaleXBy(0).scaleX(1).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                getmLivingLSpeak().setVisibility(View.VISIBLE);
                mIv_kou1_face.setVisibility(View.VISIBLE);
                mIv_kou2_face.setVisibility(View.VISIBLE);
                mIv_right_upemoji.setVisibility(View.VISIBLE);
                mTv_send_chat.setVisibility(View.VISIBLE);
            }
        }).start();
    }
    
    public EditText getmLivingLSpeak() {
        return mLivingLSpeak;
    }
    
    /**
     * The host's entry point for touches. On ACTION_UP it stops the hide timer, stores the up
     * position, ends the gesture mode and hides both indicators, and on ACTION_DOWN it stores the
     * down position. It returns whatever the detector returns.
     */
    public boolean exchangeOnTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            stopTimer();
            xUp = motionEvent.getX();
            yUp = motionEvent.getY();
            GESTURE_FLAG = 0;// 手势结束
            gesture_volume_layout.setVisibility(View.GONE);
            gesture_light_layout.setVisibility(View.GONE);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            xDown = motionEvent.getX();
            yDown = motionEvent.getY();
        }
        
        return gestureDetector.onTouchEvent(motionEvent);
    }
    
    /**
     * Commands are created in build(), so the null check matters only if a command field is
     * cleared later.
     */
    @Override
    public void onGoBackAciton() {
        if (backConmmand != null) {
            backConmmand.execute(this);
        }
    }
    
    @Override
    public void onConsultAciton() {
        if (mConsultConmmand != null) {
            mConsultConmmand.execute(this);
        }
    }
    
    /**
     * Reports VISIBLE only, so a panel that is invisible or sliding out after hideFunctionLayout
     * finished counts as closed.
     */
    public boolean getFunctionLayoutIsShow() {
        return mFl_living_l_function_layout.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public LinearLayout getGift() {
        return mIv_living_gift;
    }
    
    @Override
    public BaseViewBuilder getViewBuilder() {
        return view;
    }
    
    @Override
    public void setViewBuilder(BaseViewBuilder view) {
        this.view = view;
    }
    
    @Override
    public LinearLayout getShareMoreView() {
        return ll_living_share;
    }
    
    @Override
    public ImageView getShareView() {
        return mLiving_share;
    }
    
    @Override
    public ImageView getUpMic() {
        return mIv_living_upmic;
    }
    
    @Override
    public ImageView getToggleView() {
        return mLiving_toggle;
    }
    
    @Override
    public ImageView getIvLivingPptLeftClickL() {
        return iv_living_ppt_left_click_l;
    }
    
    @Override
    public ImageView getIvLivingPptLocation() {
        return iv_living_ppt_location;
    }
    
    @Override
    public ImageView getIvLivingPptRightClickL() {
        return iv_living_ppt_right_click_l;
    }
    
    /**
     * Chooses the toggle icon from the application's orientation: 2 gives the video drawable, 1
     * the PPT drawable, 0 the plain toggle drawable, and any other value leaves the icon
     * unchanged.
     */
    @Override
    public void setToggleTypeView(int isPPT) {
    
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏时
            if (mLiving_toggle == null) {
                return;
            }
            if (isPPT == 2) {
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_video);
            } else if (isPPT == 1) {
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_ppt);
            } else if (isPPT == 0) {
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
            } else {
                return;
            }
        } else {
            if (mLiving_toggle == null) {
                return;
            }
            if (isPPT == 2) {
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_l_video);
            } else if (isPPT == 1) {
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_l_ppt);
            } else if (isPPT == 0) {
                mLiving_toggle.setImageResource(R.drawable.lv_icon_living_p_toggle);
            } else {
                return;
            }
        }
    
    }
    
    @Override
    public DanmakuView getDanmakuView() {
        return mLiving_danmakuView;
    }
    
    /**
     * Dispatches on the clicked view id. Most branches run a command with this view; emoji, gift,
     * lock, more and report are handled here directly.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (R.id.living_full_screen == i) {
            controlFullScreenConmmand.execute(this);
        } else if (R.id.living_back == i) {
            backConmmand.execute(getControlView());
        } else if (R.id.living_toggle == i) {
            mToggleConmmand.execute(getControlView());
        } else if (R.id.iv_living_danmaku == i) {
            mDanmakuConmmand.execute(getControlView());
        } else if (R.id.living_share == i) {
            // The panel is toggled before the share command runs.
            setLivingControlShowOrHide();
            mShareConmmand.execute(getControlView());
        } else if (R.id.iv_control_right_upemoji == i) {
            /**
             * 表情
             */
        if (LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
        
            // With a network connection, action 8 shows the no-speaking toast and an ended live
            // returns silently; without a connection the network toast shows. Login, room mute and
            // talkType 0 are checked after these.
            if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_other_canotspeak));
                return;
            }
            if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                return;
            }
    
        }else{
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            return;
        }
        
        // Logged-in users go on to the mute checks and the popup; others get the login dialog.
        if (UserInfoHelper.isLogin()) {

            if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_forbid_speak));
                return;
            }
            if (LVDataTransfer.getInstance().getLvData().talkType == 0) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_talkType_nospeak));
                return;
            }
        
            // A second emoji click while the popup is open closes it, so the button acts as a
            // toggle.
            if (mPopup != null && mPopup.isShowing()) {
                mPopup.dismiss();
                return;
            }
            if (mPopup == null) {
                // Built once with the current list and chat callback.
                mPopup = new LivingEmojiPopup(getActivity(), list, mChatControlCallBack);
            }

            // Placed from the top-left corner at x 78 dp and y equal to the screen height less 100
            // dp.
            mPopup.showAtLocation(mLivingLSpeak, Gravity.LEFT | Gravity.TOP, CommonUtils2.dip2px(78), CommonUtils2.getScreenHeight() - CommonUtils2.dip2px(100));
            // Runs only if the popup really showed: it stops the timer, hides the quick-phrase
            // buttons and forces the panel visible while emojis are picked.
            if (mPopup.isShowing()) {
                stopTimer();
                mIv_kou1_face.setVisibility(View.GONE);
                mIv_kou2_face.setVisibility(View.GONE);
                mLivingcontrolOthers.setVisibility(VISIBLE);
                LivingStatusBarHelper.TransparentStatusBar(getActivity());
            }
            // Set again after each show; on dismiss the quick-phrase buttons come back and the
            // five-second countdown restarts.
            mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIv_kou1_face.setVisibility(View.VISIBLE);
                    mIv_kou2_face.setVisibility(View.VISIBLE);
                    startTimer();
                }
            });
        }else {
            LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, ((DActivity) context).getSupportFragmentManager(), "登录后发言", "老师才知道你的名字哦");
        }
    } 
        else if (R.id.iv_living_upmic == i) {
            controlMicCommand.execute(getControlView());
        } else if (R.id.iv_living_gift_funtion == i) {
            // Runs the same checks as the emoji button, in the same order, except that talkType is
            // not checked here.
            if (LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {//检查网络
                if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_other_canotsendgift));
                    return;
                }
                if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                    return;
                }
                if (UserInfoHelper.isLogin()) {
                    if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {//（直播被全局禁言状态）
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.toast_forbid_sendgift));
                        return;
                    }
                    // The panel toggle and gift command wait for the more menu's closing
                    // animation, and hideMoreLayout runs them only if the menu child was visible.
                    hideMoreLayout(() -> {
                        setLivingControlShowOrHide();
                        mCommand.execute(getControlView());
                    });
                } else {//显示用户未登录
                    LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, ((DActivity) context).getSupportFragmentManager(), "登录后发礼物", "老师才知道你的名字哦");
                }
            } else {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
            }
        } else if (R.id.iv_control_kou1_face == i) {
    
            // The quick-phrase buttons report 1 or 2 to the chat callback; nothing happens while
            // no callback is set.
            if (mChatControlCallBack != null) {
                mChatControlCallBack.onChatKou(1);
            }
        } else if (R.id.iv_control_kou2_face == i) {
            if (mChatControlCallBack != null) {
                mChatControlCallBack.onChatKou(2);
            }
        } else if (R.id.tv_send_chat == i) {
            if (mChatControlCallBack != null) {
                // Passes the input view itself, so the callback reads and handles the typed text.
                mChatControlCallBack.onSpeak(getmLivingLSpeak());
            }
        } else if (R.id.iv_living_ratio == i) {
            // The ratio command runs only after the more menu finishes closing, and only if its
            // child was visible.
            hideMoreLayout(() -> {
                mRatioCommand.execute(getControlView());
            });
        } else if (R.id.iv_living_consult_or_data == i) {
    
            // The type stored under VIEW_FUNTION_TAG picks the action: "consult" runs the consult
            // command, "datum" calls onData on the action callback, and other values do nothing.
            if (mIv_living_consult_or_data.getTag(VIEW_FUNTION_TAG).equals("consult")) {
                mConsultConmmand.execute(this);
            } else if (mIv_living_consult_or_data.getTag(VIEW_FUNTION_TAG).equals("datum")) {
                getActionCallBack().onData();
            }
        } else if (R.id.iv_living_quiz == i) {
            // The panel is toggled before the quiz command opens.
            setLivingControlShowOrHide();
            mQuizCommand.execute(getControlView());
        } else if (R.id.fl_living_l_function_layout == i) {
            hideFunctionLayout();
        } else if(R.id.iv_living_lock==i){  // 进入锁屏状态
            // Locking hides the panel, stores state 2 in the shared bean, which blocks gestures
            // and panel toggles, and opens the lock dialog, whose answer arrives through
            // lockStatus.
            mLivingcontrolOthers.setVisibility(GONE);
            LVDataTransfer.getInstance().getDataBean().screenLockState = 2;
            iv_living_lock.setImageResource(R.drawable.lv_living_unlock);
            LivingScreenLockDialog.Companion.getInstance().showDialog(((DActivity)context).getSupportFragmentManager(), lockStatus);
        } else if (R.id.living_float_window == i) {
            controlFloatWindowCommand.execute(this);
        } else if (R.id.iv_living_more == i) {
            // The menu becomes visible before its child slides in from 148 dp to the right over
            // 150 ms.
            ll_living_layout_more.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(ll_living_layout_more_child, "translationX", CommonUtils2.dip2px(148), 0).setDuration(150);
            animator.start();
        } else if (R.id.ll_living_layout_more == i) {
            hideMoreLayout(null);
        } else if (R.id.ll_living_share == i) {
            MoreLayoutCloseListener moreLayoutCloseListener = () -> {
                setLivingControlShowOrHide();
                mShareConmmand.execute(getControlView());
            };
            hideMoreLayout(moreLayoutCloseListener);
        } else if (R.id.living_report == i) {
            // Reporting is sent as a broadcast with the given action string and title.
            LivingBroadcastElement.sendBroadcastReport(AppContextHolder5.context(), "duia.jump.REPORT", "直播举报");
        }
    }
    /**
     * Action that hideMoreLayout runs after the more menu has slid out.
     */
    interface MoreLayoutCloseListener{
        void close();
    }

    /**
     * Slides the menu child 148 dp to the right over 150 ms, then hides the menu and runs the
     * listener. When the child is not visible nothing happens and the listener is never called.
     */
    void hideMoreLayout(MoreLayoutCloseListener mMoreLayoutCloseListener) {
        if (ll_living_layout_more_child.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll_living_layout_more_child, "translationX", 0, CommonUtils2.dip2px(148)).setDuration(150);
            animator1.start();
            animator1.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    ll_living_layout_more.setVisibility(View.GONE);
                    if (mMoreLayoutCloseListener != null) {
                        mMoreLayoutCloseListener.close();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Acts only while the state layout shows CONTENT. When locked it reopens the lock dialog
     * instead. A visible panel stops the timer and fades out, then hides the status bar; a gone
     * panel fades in and restarts the timer. A panel that is INVISIBLE matches neither branch.
     */
    public void setLivingControlShowOrHide() {
        if (((LivingStateLayout) getControlRootView()).getCurrentStateView() == LivingStateLayout.CONTENT) {
            if (LVDataTransfer.getInstance().getDataBean().screenLockState == 2) {
                LivingScreenLockDialog.Companion.getInstance().showDialog(((DActivity)context).getSupportFragmentManager(), lockStatus);
                return;
            }
            mLivingcontrolOthers.clearAnimation();
            if (mLivingcontrolOthers.getVisibility() == View.VISIBLE) {
                stopTimer();
                mLivingcontrolOthers.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        LivingStatusBarHelper.hideStatusBar(getActivity());
                        mLivingcontrolOthers.setVisibility(View.GONE);
                    }
                }).start();
            } else if (mLivingcontrolOthers.getVisibility() == View.GONE) {
                // The panel is made visible at once so the fade can be seen; after a fade-out its
                // alpha is 0, so this animates from 0 to 1.
                mLivingcontrolOthers.animate().alpha(1).setDuration(300).start();
                mLivingcontrolOthers.setVisibility(View.VISIBLE);
                LivingStatusBarHelper.TransparentStatusBar(getActivity());
                startTimer();
            }
        }
    }
    
    /**
     * Holds the last countdown so stopTimer can cancel it.
     */
    private CountDownTimer mDownTimer;
    
    /**
     * 5秒后自动隐藏控制栏
     */
    public void startTimer() {
        // Cancels any running countdown first, so repeated calls restart the five-second window
        // instead of stacking timers.
        stopTimer();
        mDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
    
            }
    
            @Override
            public void onFinish() {
                // Hides without a fade and only if the panel is still visible, so a panel already
                // hidden by a tap is left alone.
                if (mLivingcontrolOthers.getVisibility() == View.VISIBLE) {
                    mLivingcontrolOthers.setVisibility(View.GONE);
                    LivingStatusBarHelper.hideStatusBar(getActivity());
                }
            }
        }.start();
    }
    
    /**
     * Cancels but keeps the reference, so it can be called any number of times, before or after a
     * timer ran.
     */
    public void stopTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }
    
    /**
     * The context must be a DActivity; the cast fails for any other context.
     */
    public Activity getActivity() {
        return (DActivity) getContext();
    }

    /**
     * Sets the tag to "hide" and hides at once, so later orientation changes keep the button
     * hidden.
     */
    public void hideFunctionConsultOrData() {
        mIv_living_consult_or_data.setTag("hide");
        mIv_living_consult_or_data.setVisibility(GONE);
    }

    /**
     * These only set the tag; the button appears on the next landscape change or fullScreen call.
     */
    public void showFunctionQuiz() {
        mIv_living_quiz.setTag("show");
    }
    
    public void showFunctionMIC() {
        mIv_living_upmic.setTag("show");
    }
    
    public void showFunctionGift() {
        mIv_living_gift.setTag("show");
    }
    
    /**
     * Stores "show" plus the type used by onClick. tagType must be non-null; "consult" and "datum"
     * each set their own icon, and any other value keeps the old icon.
     */
    public void showFunctionConsultOrData(String tagType) {
        mIv_living_consult_or_data.setTag("show");
        mIv_living_consult_or_data.setTag(VIEW_FUNTION_TAG, tagType);
        if (tagType.equals("consult")) {
            mIv_living_consult_or_data.setImageResource(R.drawable.lv_icon_living_control_consult_l);
        } else if (tagType.equals("datum")) {
            mIv_living_consult_or_data.setImageResource(R.drawable.dialog_new_comming_zl);
        }
    }
    
    /**
     * Resource id used as the key for the keyed tag that holds the consult/datum type.
     */
    public int VIEW_FUNTION_TAG=R.id.control_function;

    public void showFunctionShare() {
        if (mShareConmmand != null) {
            mShareConmmand.execute(this);
        }
    }

    /**
     * Runs the reload command with this view as its target.
     */
    @Override
    public void reloadVideo(){
        if (mReloadVideoConmmand != null) {
            mReloadVideoConmmand.execute(this);
        }
    }

    ImageView iv_living_ppt_left_click_l, iv_living_ppt_right_click_l, iv_living_ppt_location;
    ImageView iv_living_lock, iv_living_more;
    /**
     * Result callback of the lock dialog, created in a field initializer so it exists before
     * build(). Status 1 shows the panel and restarts the timer; any other status hides the panel
     * and stops the timer. The icon shows the unlock drawable only for status 2.
     */
    LivingScreenLockDialog.LockStatus lockStatus = status -> {
        if (status == 1) {
            mLivingcontrolOthers.animate().alpha(1).setDuration(300).start();
            mLivingcontrolOthers.setVisibility(View.VISIBLE);
            LivingStatusBarHelper.TransparentStatusBar(getActivity());
            startTimer();
        } else {
            setLivingControlHide();
            stopTimer();
        }
        iv_living_lock.setImageResource(status == 2 ? R.drawable.lv_living_unlock : R.drawable.lv_icon_living_lock);
    };
    
    @Override
    public ImageView getDanmakuIcon() {
        return mLiving_danmaku;
    }

    /**
     * Plays the slide-out animation and only when it ends hides the panel and removes its
     * children, so the content stays visible during the animation.
     */
    @Override
    public void hideFunctionLayout() {
        mFl_living_l_function_layout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(AppContextHolder5.context(), R.anim.v5_dialog_right_out);
        mFl_living_l_function_layout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFl_living_l_function_layout.setVisibility(View.GONE);
                mFl_living_l_function_layout.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Removes every child of the view's current parent, not just the view, so it can be added
     * here; then slides the panel in and makes the view its only child.
     */
    @Override
    public void showFunctionLayout(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        mFl_living_l_function_layout.clearAnimation();
        mFl_living_l_function_layout.startAnimation(AnimationUtils.loadAnimation(AppContextHolder5.context(), R.anim.v5_dialog_right_in));
        mFl_living_l_function_layout.setVisibility(View.VISIBLE);
        mFl_living_l_function_layout.removeAllViews();
        mFl_living_l_function_layout.addView(view);
    }

    /**
     * Hides the panel and status bar at once, with no fade and no timer change.
     */
    public void setLivingControlHide() {
        if (mLivingcontrolOthers != null) {
            mLivingcontrolOthers.setVisibility(View.GONE);
            LivingStatusBarHelper.hideStatusBar(getActivity());
        }
    }
    
    /**
     * Shown at most once, until the bean flag is set. The guide's left margin is the location
     * icon's left plus 20 px; it hides itself after 3 seconds on the main thread, and the flag is
     * saved both in preferences and in the bean.
     */
    public void showLocationGuide() {
        //展示
        if (!LVDataTransfer.getInstance().getDataBean().isPPtLocationGuideShow) {
            int[] location = new int[2];
            iv_living_ppt_location.getLocationOnScreen(location);
            living_control_guide_ppt_location.setVisibility(VISIBLE);
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) living_control_guide_ppt_location.getLayoutParams();
                layoutParams.setMargins(iv_living_ppt_location.getLeft() + 20, 0, 0, 0);
                living_control_guide_ppt_location.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ThreadPoolHelper.Companion.getInstance().scheduleMainThread(() -> {
                living_control_guide_ppt_location.setVisibility(GONE);
            }, 3L, TimeUnit.SECONDS);
            livingSharePreHelper.setLivingPPTLocationGuide(AppContextHolder5.context(), true);
            LVDataTransfer.getInstance().getDataBean().isPPtLocationGuideShow = true;
        }
    }

    /**
     * Opens the lock dialog with lockStatus as its result callback; needs a DActivity context.
     */
    public void showScreenLockDialog() {
        LivingScreenLockDialog.Companion.getInstance().showDialog(((DActivity) context).getSupportFragmentManager(), lockStatus);
    }

    @Override
    public void showContent() {
        Log.e("LivingControlView", "(showContent:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> showcontent");
        ((LivingStateLayout) getControlRootView()).showContent();
    }

    @Override
    public void showLivingEnd() {
        ((LivingStateLayout) getControlRootView()).showLivingEnd();
    }

    /**
     * The status bar is hidden before the loading state is shown.
     */
    @Override
    public void showLoading() {
        Log.e("LivingControlView", "(showLoading:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> showLoading");
        LivingStatusBarHelper.hideStatusBar(getActivity());
        ((LivingStateLayout) getControlRootView()).showLivingLoading();
    }

    @Override
    public void showNetError() {
        LivingStatusBarHelper.hideStatusBar(getActivity());
        ((LivingStateLayout) getControlRootView()).showLivingNetFailure();
    }

    /**
     * Stores the type both as a view tag under R.id.mic_type and in the static
     * LivingConstant.MIC_CURRENT_TYPE. Types 20, 22 and 21 each pick their own drawable; any other
     * value is stored but leaves the icon unchanged.
     */
    public void setMicIcon(int type) {
        getUpMic().setTag(R.id.mic_type, type);
        LivingConstant.MIC_CURRENT_TYPE = type;
        if (type == 20) {
            getUpMic().setImageDrawable(AppContextHolder5.context().getResources().getDrawable(R.drawable.lv_icon_living_up_mic));
        } else if (type == 22) {
            getUpMic().setImageDrawable(AppContextHolder5.context().getResources().getDrawable(R.drawable.lv_icon_living_handsup_mic));
        } else if (type == 21) {
            getUpMic().setImageDrawable(AppContextHolder5.context().getResources().getDrawable(R.drawable.lv_icon_living_ing_mic));

        }
    }
}
