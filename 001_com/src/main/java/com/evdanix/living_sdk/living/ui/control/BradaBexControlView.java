/*
 * Player control overlay with a top bar (back, ppt/video switch, mike, full screen) and, for
 * playback, a bottom action group (play/pause, seek bar, time text, speed). Clicks on the top bar
 * go to the BradaBexControlInterface subtype that was set, and that subtype also decides which of
 * the ppt and mike buttons are shown. Seek and speed actions go to a separate
 * BradaBexSeekBarControlInterface. A TimeCount countdown hides the bars five seconds after attach
 * or after a touch, and a touch while the countdown runs hides them at once. The view is
 * registered with the default EventBus only while it is attached.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.View.CustomGSPPT;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.gensee.media.PlaySpeed;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class BradaBexControlView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, CustomGSPPT.DuiaControlResOtherInterface, DuiaPlayerInterface.PPTSubject, TimeCount.onTimeListener {
    private RelativeLayout rl_control_others;//上
    private ImageView living_back, living_full_screen;//上 下
    ImageView living_ppt, living_mike;
    /**
     * A key of 1 hides only the top bar when the countdown ends. setSeekBarControlInterface
     * switches it to 2, so the action group is hidden as well.
     */
    private int hidenKey = 1;
    /**
     * Non-null only while a hide countdown runs, because itsTimeToDo clears it. onTouch relies on
     * this to choose between hiding the bars and showing them.
     */
    private TimeCount timeCount;
    private ImageView view_tab_tip_view;//用户切换ppt和视频的提示
    public BradaBexControlInterface controlInterface;
    public BradaBexSeekBarControlInterface seekBarControlInterface;
    private EventBus eventBus;
    private LinearLayout action_group;
    private ImageView beisu_view, stop_action_view;//用户回放
    private SeekBar seekbarpalyviedo;
    private TextView nowtime_view;
    public DuiaGetMainViewInterface mainViewInterface;
    /**
     * Position in the speed cycle: 0 is SPEED_NORMAL, 1 is SPEED_125 and 2 is SPEED_150. Each
     * click on the speed button advances it.
     */
    int fastPlayIndex = 0;
    private Context context;

    /**
     * Builds the same view as the XML constructor, without attributes.
     */
    public BradaBexControlView(Context context) {
        this(context, null);
    }

    public BradaBexControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Every id looked up below must exist in this layout; a missing one leaves a null field,
        // and the setOnClickListener calls that follow would then fail.
        LayoutInflater.from(context).inflate(LivingResIds.layout.duia_sdk_control_view,this);
        rl_control_others = (RelativeLayout) findViewById(LivingResIds.id.rl_control_others);
        living_back = (ImageView) findViewById(LivingResIds.id.living_back);
        living_ppt = (ImageView) findViewById(LivingResIds.id.living_ppt);
        view_tab_tip_view = (ImageView) findViewById(LivingResIds.id.view_tab_tip_view);
        living_mike = (ImageView) findViewById(LivingResIds.id.living_mike);
        living_full_screen = (ImageView) findViewById(LivingResIds.id.living_full_screen);
        action_group = (LinearLayout) findViewById(LivingResIds.id.action_group);
        stop_action_view = (ImageView) findViewById(LivingResIds.id.stop_action_view);
        seekbarpalyviedo = (SeekBar) findViewById(LivingResIds.id.seekbarpalyviedo);
        nowtime_view = (TextView) findViewById(LivingResIds.id.nowtime_view);
        beisu_view = (ImageView) findViewById(LivingResIds.id.beisu_view);
        living_back.setOnClickListener(this);
        living_ppt.setOnClickListener(this);
        living_mike.setOnClickListener(this);
        living_full_screen.setOnClickListener(this);
        stop_action_view.setOnClickListener(this);
        beisu_view.setOnClickListener(this);
        // The whole overlay reacts to touches so it can show or hide the bars. onTouch returns
        // false, so it never consumes the event.
        setOnTouchListener(this);
    }

    public ImageView getLiving_ppt() {
        return living_ppt;
    }

    /**
     * method desc：通知ppt去切换正常的图片
     */
    public void restorePPTBg() {
        // The icon changes only while the ppt button is shown. The post to the UI thread lets
        // callers use this from any thread, but the context cast requires the view to sit in an
        // Activity.
        if (living_ppt.getVisibility() == View.VISIBLE) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    living_ppt.setImageResource(LivingResIds.drawable.duia_change_window);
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
     * method desc：根据类型选择显示按钮
     */
    public void setControlInterface(BradaBexControlInterface controlInterface) {
        // The checks run in this order. For example, a BradaBexMackInterface shows ppt and hides
        // mike, while a plain BradaBexControlInterface or null hides both buttons. A type that
        // implements both DuiaSDKPPTControlInterface and BradaBexMackInterface matches the Mack
        // branch first.
        if (controlInterface instanceof BradaBexAllInterface) {//两者都有
            living_mike.setVisibility(VISIBLE);
            living_ppt.setVisibility(VISIBLE);
        } else if (controlInterface instanceof BradaBexMackInterface) {//只有ppt
            living_mike.setVisibility(GONE);
            living_ppt.setVisibility(VISIBLE);
        } else if (controlInterface instanceof DuiaSDKPPTControlInterface) {//只有麦克风控制
            living_mike.setVisibility(VISIBLE);
            living_ppt.setVisibility(GONE);
        } else {
            living_mike.setVisibility(GONE);
            living_ppt.setVisibility(GONE);
        }
        this.controlInterface = controlInterface;
    }

    /**
     * A type of 1 hides the speed button; any other value leaves it as it is. Setting hidenKey to
     * 2 makes later countdowns hide the action group too.
     */
    public void setSeekBarControlInterface(final BradaBexSeekBarControlInterface seekBarControlInterface, int type) {
        this.seekBarControlInterface = seekBarControlInterface;
        action_group.setVisibility(VISIBLE);
        if (type == 1) {
            beisu_view.setVisibility(GONE);
        }
        hidenKey = 2;
        // Only the end of a drag is forwarded, so each seek gesture reaches the player once rather
        // than on every progress change.
        seekbarpalyviedo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int vid = v.getId();
        if (vid == LivingResIds.id.living_back) {
            // Back and full screen need only the base interface, so they work with every subtype.
            // controlInterface must be set before the first click, though.
            controlInterface.btnFinish();
        } else if (vid == LivingResIds.id.living_ppt) {
            // Falls back to BradaBexMackInterface, so the ppt button only works when the interface
            // is one of these two types; any other type throws ClassCastException.
            if (controlInterface instanceof BradaBexAllInterface)
                ((BradaBexAllInterface) controlInterface).btnChangeStatus(living_ppt);
            else
                ((BradaBexMackInterface) controlInterface).btnChangeStatus(living_ppt);
        } else if (vid == LivingResIds.id.living_full_screen) {
            controlInterface.btnFullScreen(living_full_screen);
        } else if (vid == LivingResIds.id.living_mike) {
            // Falls back to BradaBexAllInterface for the same reason; the mike button must only be
            // visible for these two types.
            if (controlInterface instanceof DuiaSDKPPTControlInterface)
                ((DuiaSDKPPTControlInterface) controlInterface).btnMack(living_mike);
            else
                ((BradaBexAllInterface) controlInterface).btnMack(living_mike);
        } else if (vid == LivingResIds.id.stop_action_view) {
            // Relies on setSeekBarControlInterface having been called before the action group is
            // used.
            seekBarControlInterface.btnControl(stop_action_view);
        } else if (vid == LivingResIds.id.beisu_view) {//倍数
            resetSpeedControlCallBack();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Cycles 0→1→2→0. From index 2 the increment gives 3, which wraps to 0, so the icon and speed
     * return to normal. The icon set and the PlaySpeed passed on always match the new index.
     */
    private void resetSpeedControlCallBack() {
        fastPlayIndex++;
        if (fastPlayIndex >= 3)
            fastPlayIndex = 0;
        PlaySpeed playSpeed = PlaySpeed.SPEED_NORMAL;
        switch (fastPlayIndex) {
            case 0:
                playSpeed = PlaySpeed.SPEED_NORMAL;
                Drawable drawable = context.getResources().getDrawable(LivingResIds.drawable.kuaifang1);
                beisu_view.setImageDrawable(drawable);
                break;
            case 1:
                playSpeed = PlaySpeed.SPEED_125;
                beisu_view.setImageDrawable(context.getResources().getDrawable(LivingResIds.drawable.kuaifang125));
                break;
            case 2:
                playSpeed = PlaySpeed.SPEED_150;
                beisu_view.setImageDrawable(context.getResources().getDrawable(LivingResIds.drawable.kuaifang15));
                break;
        }
        seekBarControlInterface.speedControl(playSpeed);
    }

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

    public void setMainViewInterface(DuiaGetMainViewInterface mainViewInterface) {
        this.mainViewInterface = mainViewInterface;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (timeCount != null) {
            timeCount.cancel();
            itsTimeToDo(hidenKey);
        } else {
            rl_control_others.setVisibility(VISIBLE);
            if (hidenKey == 2) {
                if (action_group.getVisibility() == GONE) {
                    action_group.setVisibility(VISIBLE);
                }
            }
            countHiden(hidenKey);
            if (view_tab_tip_view.getVisibility() == VISIBLE) {
                // The saved flag stops onAttachedToWindow from showing the tip again, even after
                // the app restarts.
                context.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE).edit().putBoolean("tip_to_change_ppt", true).commit();
                view_tab_tip_view.setVisibility(GONE);
            }

        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and unregistered on detach, so the bus delivers events to this view only
        // while it is attached.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // The switch tip appears only until the user has touched the overlay once, and only if the
        // ppt button is visible at attach time.
        boolean isShowTab = context.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE).getBoolean("tip_to_change_ppt", false);
        if (!isShowTab) {
            if (living_ppt.getVisibility() == VISIBLE) {
                view_tab_tip_view.setVisibility(VISIBLE);
            }
        } else {
            view_tab_tip_view.setVisibility(GONE);
        }
        // Every attach starts a countdown, so the bars hide five seconds after the view appears
        // unless the user touches it first.
        countHiden(hidenKey);
    }

    /**
     * 倒计时隐藏通用，5秒后隐藏
     *
     * @param hidenKey 为2时同时隐藏播放控制栏
     */
    private void countHiden(int hidenKey) {
        // Runs 5000 ms in total with 1000 ms ticks. The key is handed over with this view as the
        // listener, so itsTimeToDo receives the key that was in effect when the countdown started.
        timeCount = new TimeCount(5000, 1000);
        timeCount.setOnTimeFinish(this, hidenKey);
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

    @Override
    public void itsTimeToDo(int hidenKey) {
        rl_control_others.setVisibility(GONE);
        if (hidenKey == 2) {
            action_group.setVisibility(GONE);
        }
        timeCount = null;
    }

    @Override
    public void accept(DuiaPlayerInterface.PPTVisitor pptVisitor) {
        pptVisitor.visit(this);
    }

    @Override
    public void getPPTSubject(boolean isVideo) {
        if (isVideo) {
            living_ppt.setVisibility(VISIBLE);
        } else {
            living_ppt.setVisibility(GONE);
        }
    }

    /**
     * @param event 控制事件，type 15 时重置麦克风图标
     */
    public void onEventMainThread(EventBradaBexMsg event) {
        if (event.getType() == 15) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    living_mike.setImageResource(LivingResIds.drawable.js_status0);
                }
            });
        }
    }

    /**
     * Base callbacks that every control type must supply. The subtypes below add the ppt and mike
     * actions, and setControlInterface uses the subtype to decide which buttons are shown.
     */
    public interface BradaBexControlInterface {
        void btnFinish();

        void btnFullScreen(View view);

    }

    //按钮不同的情况，只有麦克风
    public interface DuiaSDKPPTControlInterface extends BradaBexControlInterface {
        void btnMack(View view);
    }

    //按钮不同的情况，只有ppt
    public interface BradaBexMackInterface extends BradaBexControlInterface {
        void btnChangeStatus(View view);
    }

    //按钮不同的情况，视频ppt都存在
    public interface BradaBexAllInterface extends BradaBexControlInterface {
        void btnChangeStatus(View view);

        void btnMack(View view);
    }

    public interface DuiaGetMainViewInterface {
        /**
         * Returns a drawable resource id, which fromPPT sets as the ppt button icon.
         */
        @DrawableRes
        int getMainThirdView();
    }

    /**
     * Playback callbacks: the play/pause click, the end of a seek drag, and a speed change from
     * the speed cycle.
     */
    public interface BradaBexSeekBarControlInterface {
        void btnControl(View view);

        void onStopTrackingTouch(SeekBar seekBar);

        void speedControl(PlaySpeed playSpeed);
    }
}
