/*
 * Compound view for an active microphone. It inflates living_audio_wave into itself, binds the
 * wave container, the microphone icon, the wave image and a Chronometer, and starts counting as
 * soon as it is built. setWaveAnim switches the wave image between an animation and a still image
 * by volume level. Taps on the microphone icon are passed to the registered
 * BradaBexMackBarInterface.
 */
package com.evdanix.living_sdk.living.ui.living.component.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 麦克风控制界面
 */
@NBSInstrumented
public class BradaBexMackBarView extends RelativeLayout implements OnClickListener {

    public BradaBexMackBarInterface mackBarInterface;
    private LinearLayout living_wave;
    private ImageView ic_mic, iv_wave;
    private Chronometer tv_mic_time;

    /**
     * Every constructor inflates the layout and binds child views.
     */
    public BradaBexMackBarView(Context context) {
        this(context, null);
    }

    public BradaBexMackBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BradaBexMackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LivingResIds.LayoutRes.living_audio_wave, this);// 声音波子
        living_wave = ((LinearLayout) findViewById(LivingResIds.IdRes.living_wave));
        ic_mic = ((ImageView) findViewById(LivingResIds.IdRes.ic_mic));
        iv_wave = (ImageView) findViewById(LivingResIds.IdRes.iv_wave);
        tv_mic_time = (Chronometer) findViewById(LivingResIds.IdRes.tv_mic_time);
        ic_mic.setOnClickListener(this);
        // The elapsed time runs from construction; calling setStartCount again restarts it.
        setStartCount();
    }

    /**
     * 开始计时
     */
    public void setStartCount() {
        living_wave.setVisibility(VISIBLE);
        // Setting the base to the current time makes the display count from zero, and the format
        // "%s" shows the elapsed time on its own.
        tv_mic_time.setBase(SystemClock.elapsedRealtime());
        tv_mic_time.setFormat("%s");
        tv_mic_time.start();
    }

    /**
     * 设置音波动画
     *
     * @param level 音波等级
     */
    public void setWaveAnim(int level) {
        // The animation resource is set again on every call because the else branch replaces the
        // background with living_volume_0. For example, level 3 starts the frames, and level 0
        // stops them and shows the still image.
        iv_wave.setBackgroundResource(LivingResIds.DrawableRes2.living_waving);
        AnimationDrawable anim = (AnimationDrawable) iv_wave.getBackground();
        if (level > 0) {
            anim.start();
        } else {
            anim.stop();
            iv_wave.setBackgroundResource(LivingResIds.DrawableRes2.living_volume_0);
        }
    }

    public void setBradaBexMackBarInterface(BradaBexMackBarInterface bradaBexMackBarInterface) {
        this.mackBarInterface = bradaBexMackBarInterface;
    }

    public ImageView getIv_wave() {
        return iv_wave;
    }

    /**
     * Only replaces the field without touching the layout, so later setWaveAnim calls act on the
     * given view.
     */
    public void setIv_wave(ImageView iv_wave) {
        this.iv_wave = iv_wave;
    }

    public Chronometer getTv_mic_time() {
        return tv_mic_time;
    }

    public void visibleLiving_wave() {
        living_wave.setVisibility(VISIBLE);
    }

    public void goneLiving_wave() {
        living_wave.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == LivingResIds.IdRes.ic_mic) {
            // The call has no null check, so setBradaBexMackBarInterface must run before the icon
            // can be tapped. The bar's own ic_mic is passed, and it is the only view wired to this
            // listener.
            mackBarInterface.btnMackBar(ic_mic);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface BradaBexMackBarInterface {
        void btnMackBar(View clickView);
    }
}
