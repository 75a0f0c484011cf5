/*
 * Overlay for a video player that shows back, PPT-swap, mic, full-screen, play/pause and speed
 * buttons, hides them again after a five-second TimeCount, and turns horizontal drags into seek
 * requests. Button clicks are routed by view id to the BradaBexControlInterface subtype the host
 * supplied, and that subtype also decides which of the mic and PPT buttons are shown. Playback
 * actions go to a separate BradaBexSeekBarControlInterface. Touches pass through onTouch, which
 * handles show/hide and the end of a drag, and then into a GestureDetector: onDown fetches the
 * current position and onScroll steps playingTime. While attached, the view is registered on the
 * default EventBus so it can reset the mic icon.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import duia.living.sdk.core.base.BaseViewImpl;
import com.evdanix.living_sdk.core.helper.BindingClickHelper;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.EventCCMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.DateTools;
import com.evdanix.video.utils.DensityUtil;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.evdanix.living_sdk.living.view.CustomGSPPT;
import com.gensee.media.PlaySpeed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BradaBexControlView extends RelativeLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, BaseViewImpl.OnClickListener, DuiaPlayerInterface.PPTSubject, TimeCount.onTimeListener, CustomGSPPT.DuiaControlResOtherInterface {

    private RelativeLayout rl_rootView;
    private RelativeLayout rl_control_others;
    private ImageView living_back, living_mike;
    private ImageView stop_action_view;
    private ImageView beisu_view;
    private TextView nowtime_view;
    private LinearLayout action_group;
    public BradaBexSeekBarControlInterface seekBarControlInterface;
    public BradaBexControlInterface controlInterface;
    private TimeCount timeCount;
    /**
     * Selects what the auto-hide hides: with 1 only rl_control_others is hidden; with 2, which is
     * set once a seek-bar interface is attached, action_group is hidden as well.
     */
    private int hidenKey = 1;
    private SeekBar seekbarpalyviedo;
    private RelativeLayout gesture_progress_layout;
    private GestureDetector gestureDetector;
    //当前视频的播放时间
    private int playingTime;
    //上次跳转到的播放时间
    private int tempTime;
    //标示符
    private int GESTURE_FLAG = 0;
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    /**
     * True from onDown until the first onScroll, so only the first scroll step of a gesture
     * decides whether that gesture becomes a seek drag.
     */
    private boolean firstScroll = false;
    //每次拖动生效的最小距离(dp)
    private static final float STEP_PROGRESS = 2.0F;
    private ImageView gesture_iv_progress;
    private TextView geture_tv_progress_time;
    SPUtils sp;
    /**
     * fastPlaySeting treats the default 100 as "no total known", so no seek is sent until
     * setTotalVodTime stores another value. The value also caps forward stepping in onScroll.
     */
    private int videoTotalTime = 100;
    public static final String SHAREBIZ_SPNAME = "vod_sp";
    private ImageView living_full_screen;
    private ImageView living_ppt;
    private EventBus eventBus;
    public DuiaGetMainViewInterface mainViewInterface;

    public void setMainViewInterface(DuiaGetMainViewInterface mainViewInterface) {
        this.mainViewInterface = mainViewInterface;
    }
    private Context context;
    //快进倍速
    int fastPlayIndex = 0;
    /**
     * While true, tapping the PPT-swap button only shows a toast.
     */
    boolean onMic = false;

    public ImageView getLiving_ppt() {
        return living_ppt;
    }

    /**
     * Resets the icon only when the button is visible. The change is posted through the hosting
     * Activity so it can be called from any thread, which requires the view's context to be an
     * Activity.
     */
    public void restorePPTBg() {
        if (living_ppt.getVisibility() == VISIBLE) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    living_ppt.setImageResource(R.drawable.living_icon_changewindow_normal);
                }
            });
        }
    }

    public ImageView getLiving_mike() {
        return living_mike;
    }

    public ImageView getLiving_full_screen() {
        return living_full_screen;
    }

    /**
     * The runtime type picks the buttons: BradaBexAllInterface shows mic and PPT,
     * BradaBexMackInterface shows PPT only, DuiaSDKPPTControlInterface shows mic only, and
     * anything else shows neither. An object implementing several of these takes the first
     * matching branch.
     */
    public void setControlInterface(BradaBexControlInterface controlInterface) {
        if (controlInterface instanceof BradaBexAllInterface) {
            this.living_mike.setVisibility(VISIBLE);
            this.living_ppt.setVisibility(VISIBLE);
        } else if (controlInterface instanceof BradaBexMackInterface) {
            this.living_mike.setVisibility(GONE);
            this.living_ppt.setVisibility(VISIBLE);
        } else if (controlInterface instanceof DuiaSDKPPTControlInterface) {
            this.living_mike.setVisibility(VISIBLE);
            this.living_ppt.setVisibility(GONE);
        } else {
            this.living_mike.setVisibility(GONE);
            this.living_ppt.setVisibility(GONE);
        }
        this.controlInterface = controlInterface;
    }

    /**
     * Shows the speed and action controls and sets hidenKey to 2, so later auto-hides also hide
     * action_group. Only the end of a seek-bar drag is forwarded to the host.
     */
    public void setSeekBarControlInterface(BradaBexSeekBarControlInterface seekBarControlInterface, int i) {
        this.beisu_view.setVisibility(VISIBLE);
        this.seekBarControlInterface = seekBarControlInterface;
        action_group.setVisibility(VISIBLE);
        hidenKey = 2;
        seekbarpalyviedo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarControlInterface.onStopTrackingTouch(seekBar);
            }
        });
    }

    public BradaBexControlView(Context context) {
        this(context, null);

    }

    /**
     * Inflates the layout and binds views; the single-argument constructor builds through it.
     */
    public BradaBexControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sp = new SPUtils(context, SHAREBIZ_SPNAME);
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_controlview, this);
        rl_rootView = (RelativeLayout) findViewById(R.id.rl_rootView);
        rl_control_others = (RelativeLayout) findViewById(R.id.rl_control_others);
        gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
        geture_tv_progress_time = (TextView) findViewById(R.id.geture_tv_progress_time);
        gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);
        living_back = (ImageView) findViewById(R.id.living_back);
        living_ppt = (ImageView) findViewById(R.id.living_ppt);
        living_mike = (ImageView) findViewById(R.id.living_mike);
        living_full_screen = (ImageView) findViewById(R.id.living_full_screen);
        action_group = (LinearLayout) findViewById(R.id.action_group);
        stop_action_view = (ImageView) findViewById(R.id.stop_action_view);
        seekbarpalyviedo = (SeekBar) findViewById(R.id.seekbarpalyviedo);
        nowtime_view = (TextView) findViewById(R.id.nowtime_view);
        beisu_view = (ImageView) findViewById(R.id.beisu_view);
        // 关闭
        BindingClickHelper.setOnClickListener(living_back, this);
        // PPT变大变小
        BindingClickHelper.setOnClickListener(living_ppt, this);
        // 上麦下麦
        BindingClickHelper.setOnClickListener(living_mike, this);
        // 横竖屏
        BindingClickHelper.setOnClickListener(living_full_screen, this);
        // 暂停播放
        BindingClickHelper.setOnClickListener(stop_action_view, this);
        // 倍速切换
        BindingClickHelper.setOnClickListener(beisu_view, this);
        setOnTouchListener(this);
        // 创建GestureDetector对象,用于识别用户的手势
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(true);
        this.bringToFront();
    }

    /**
     * Dispatches by view id. In the PPT branch, EventCCMsg(2) is posted before the onMic check, so
     * it goes out even when the swap itself is refused. The play and speed branches use
     * seekBarControlInterface without a null check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.living_back) {
            controlInterface.btnFinish();
        } else if (id == R.id.living_ppt) {
            EventBus.getDefault().post(new EventCCMsg(2));
            if (onMic) {
                ToastHelper.showCenterMessage("请先下麦再进行操作");
                return;
            }
            if (controlInterface instanceof BradaBexAllInterface) {
                ((BradaBexAllInterface) controlInterface).btnChangeStatus(living_ppt);
            } else {
                ((BradaBexMackInterface) controlInterface).btnChangeStatus(living_ppt);
            }
        } else if (id == R.id.living_full_screen) {
            controlInterface.btnFullScreen(living_full_screen);
        } else if (id == R.id.living_mike) {
            if (controlInterface instanceof DuiaSDKPPTControlInterface) {
                ((DuiaSDKPPTControlInterface) controlInterface).btnMack(living_mike);
            } else {
                ((BradaBexAllInterface) controlInterface).btnMack(living_mike);
            }
        } else if (id == R.id.stop_action_view) {
            seekBarControlInterface.btnControl(stop_action_view);
        } else if (id == R.id.beisu_view) {
            resetSpeedControlCallBack();
        }

    }


    /**
     * Advances fastPlayIndex and wraps it at 3. For example, from 2 it becomes 3 and is reset to
     * 0, giving SPEED_NORMAL at 1.0. The host receives both the PlaySpeed value and the float
     * rate.
     */
    private void resetSpeedControlCallBack() {
        //快进速率播放
        float play_rate = 1.0f;
        fastPlayIndex++;
        if (fastPlayIndex >= 3) {
            fastPlayIndex = 0;
        }
        PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
        switch (fastPlayIndex) {
            case 0:
                speed = PlaySpeed.SPEED_NORMAL;
                play_rate = 1.0f;
                beisu_view.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon_speed_normal));
                break;
            case 1:
                speed = PlaySpeed.SPEED_125;
                play_rate = 1.25f;
                beisu_view.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon_speed_fast));
                break;
            case 2:
                play_rate = 1.5f;
                speed = PlaySpeed.SPEED_150;
                beisu_view.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon_speed_faster));
                break;
        }
        seekBarControlInterface.speedControl(speed, play_rate);
    }

    /**
     * Swaps the PPT icon to the drawable chosen by mainViewInterface. Nothing happens if no
     * provider has been set.
     */
    @Override
    public void fromPPT() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainViewInterface != null) {
                    living_ppt.setImageResource(mainViewInterface.getMainThirdView());
                }
            }
        });
    }

    public interface DuiaGetMainViewInterface {
        @DrawableRes
        int getMainThirdView();
    }

    public interface BradaBexControlInterface {
        void btnFullScreen(View v);

        void btnFinish();
    }

    public interface BradaBexAllInterface extends BradaBexControlInterface {
        void btnChangeStatus(View v);

        void btnMack(View v);
    }

    public interface DuiaSDKPPTControlInterface extends BradaBexControlInterface {
        void btnMack(View v);
    }

    public interface BradaBexMackInterface extends BradaBexControlInterface {
        void btnChangeStatus(View v);
    }

    public interface BradaBexSeekBarControlInterface {
        void btnControl(View v);

        void onStopTrackingTouch(SeekBar seekBar);

        void getPlayerCurrentPosition(PlayerPositionCallBack playerPositionCallBack);

        void speedControl(PlaySpeed speed, float play_rate);

        void onFastTrackingUp(SeekBar seekBar, int speedTime);
    }

    public interface PlayerPositionCallBack {
        void currentPositionCallBack(int playingTime);
    }

    float xDown, xUp;
    float yDown, yUp;

    /**
     * On ACTION_UP, a non-null timeCount means the controls are showing, so the timer is cancelled
     * and they are hidden at once; a null timeCount means they are hidden, so they are shown and a
     * new countdown starts. In both paths, a release more than 10 px sideways from the down point,
     * and more horizontal than vertical, ends a seek. For example, down at (100,200) and up at
     * (160,220) gives |dx| 60 > 10 and |dy| 20 < 60. The shown-path returns early, so that up
     * event never reaches gestureDetector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (timeCount != null) {
                timeCount.cancel();//取消计时
                itsTimeToDo(hidenKey);
                xUp = event.getX();
                yUp = event.getY();
                if ((Math.abs(xUp - xDown) > 10) && Math.abs(yUp - yDown) < Math.abs(xUp - xDown)) {
                    //进入快进模式
                    fastPlaySeting();
                }
                GESTURE_FLAG = 0;// 重置 设置 手势标示符
                gesture_progress_layout.setVisibility(View.GONE);
                return flag;
            } else {
                xUp = event.getX();
                yUp = event.getY();
                if ((Math.abs(xUp - xDown) > 10) && Math.abs(yUp - yDown) < Math.abs(xUp - xDown)) {
                    //进入快进模式
                    fastPlaySeting();
                }
                rl_control_others.setVisibility(VISIBLE);
                if (hidenKey == 2 && action_group.getVisibility() == GONE) {
                    action_group.setVisibility(VISIBLE);
                }
                countHiden(hidenKey);
            }
        }
        // This reset matters for the hidden-path, which falls through to here instead of
        // returning.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            xUp = event.getX();
            yUp = event.getY();
            GESTURE_FLAG = 0;// 重置 设置 手势标示符
            gesture_progress_layout.setVisibility(View.GONE);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            xDown = event.getX();
            yDown = event.getY();
        }
        // Every event except the early-returned ACTION_UP reaches the detector, and the detector's
        // result decides whether this listener keeps consuming the touch stream.
        flag = gestureDetector.onTouchEvent(event);
        return flag;
    }

    /**
     * 滑动结束，跳转到拖动后的播放时间
     */
    private void fastPlaySeting() {
        GESTURE_FLAG = 0;// 重置 设置 手势标示符
        gesture_progress_layout.setVisibility(View.GONE);
        if (playingTime > 0) {
            if (videoTotalTime != 100) {
                if (seekBarControlInterface != null) {
                    if (tempTime != playingTime) {
                        seekBarControlInterface.onFastTrackingUp(seekbarpalyviedo, playingTime);
                    }
                    tempTime = playingTime;
                }
            }
        }
    }

    /**
     * Starting the countdown here makes the controls disappear five seconds after the view is
     * attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        countHiden(hidenKey);
    }

    /**
     * Replaces timeCount with a new 5000 ms timer that ticks every 1000 ms. This view is
     * registered as the listener with the given key, and itsTimeToDo is that listener callback.
     */
    private void countHiden(int key) {

        timeCount = new TimeCount(5 * 1000, 1000);
        timeCount.setOnTimeFinish(this, key);
        timeCount.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        super.onDetachedFromWindow();

    }

    public ImageView getPlayActionView() {
        return stop_action_view;
    }

    public SeekBar getPlaySeekBarView() {
        return seekbarpalyviedo;
    }

    public TextView getPlayNowTime() {
        return nowtime_view;
    }

    public ImageView getBeisu_view() {
        return beisu_view;
    }

    public LinearLayout getAction_group() {
        return action_group;
    }

    /**
     * Clearing timeCount is how onTouch learns that the controls are hidden, so the next tap shows
     * them again.
     */
    @Override
    public void itsTimeToDo(int key) {
        rl_control_others.setVisibility(GONE);
        if (key == 2) {
            action_group.setVisibility(GONE);
        }
        timeCount = null;
    }

    /**
     * 接收PPT访问者
     */
    @Override
    public void accept(DuiaPlayerInterface.PPTVisitor pptVisitor) {
        pptVisitor.visit(this);
    }

    /**
     * Shows or hides the PPT-swap button according to the flag.
     */
    @Override
    public void getPPTSubject(boolean _three_part_show) {
        if (_three_part_show) {
            living_ppt.setVisibility(VISIBLE);
        } else {
            living_ppt.setVisibility(GONE);
        }
    }

    /**
     * Resets firstScroll for the new gesture and asks the host for the player position;
     * playingTime holds whatever the callback last delivered. Returning true keeps the detector
     * receiving the scrolls of this gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        firstScroll = true;
        if (seekBarControlInterface != null) {
            seekBarControlInterface.getPlayerCurrentPosition(new PlayerPositionCallBack() {
                @Override
                public void currentPositionCallBack(int playingTimeCallBack) {
                    playingTime = playingTimeCallBack;
                }
            });
        }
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
     * distanceX is the previous x minus the current x, so a positive value means the finger moved
     * left, which steps backward. Each event that moves at least 2 dp changes playingTime by 3.
     * For example, 100 becomes 97; going backward from 8 (≤ 10) gives 0; going forward with a
     * total of 600 from 596 (not < 590) gives 595. The label shows the new position over the
     * total.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (seekBarControlInterface != null) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getRawY();
            if (firstScroll) {
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    gesture_progress_layout.setVisibility(View.VISIBLE);
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                }
            }
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (distanceX >= DensityUtil.dip2px(context, STEP_PROGRESS)) {// 快退
                        gesture_iv_progress.setImageResource(R.drawable.duia_player_backward);
                        if (playingTime > 10) {
                            playingTime -= 3;
                        } else {
                            playingTime = 0;
                        }
                    } else if (distanceX <= -DensityUtil.dip2px(context, STEP_PROGRESS)) {
                        gesture_iv_progress.setImageResource(R.drawable.duia_player_forward);// 快进
                        if (playingTime < videoTotalTime - 10) {
                            playingTime += 3;
                        } else {
                            playingTime = videoTotalTime - 5;
                        }
                    }
                    if (playingTime < 0) {
                        playingTime = 0;
                    }
                    geture_tv_progress_time.setText(DateTools.getTimeStr(playingTime) + "/" + DateTools.getTimeStr(videoTotalTime));
                }

            }
            firstScroll = false;// 第一次scroll执行完成，修改标志
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    /**
     * Any value other than 100 enables seeking in fastPlaySeting.
     */
    public void setTotalVodTime(int totalTime) {
        this.videoTotalTime = totalTime;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }

    /**
     * A type 15 message resets the mic icon to its "before going on mic" image. Other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBradaBexMsg eventMsg) {
        if (eventMsg.getType() == 15) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    living_mike.setImageResource(R.drawable.living_icon_upmack_before);
                }
            });
        }
    }
}
