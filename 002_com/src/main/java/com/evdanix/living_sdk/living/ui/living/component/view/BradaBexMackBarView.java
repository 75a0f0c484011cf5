/*
 * Speaking bar for a live session: it inflates its layout, starts a chronometer as soon as it is
 * built, toggles a frame animation on the wave image according to a level passed in, and shows or
 * hides the wave row. Taps on the microphone icon go to the single BradaBexMackBarInterface stored
 * by setBradaBexMackBarInterface, which has to be set before the first tap reaches onClick.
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

import com.evdanix.living_sdk.R;

/**
 * 类描述：发言条
 */
public class BradaBexMackBarView extends RelativeLayout implements View.OnClickListener{
    /**
     * Row holding the wave image and timer; setStartCount and visibleLiving_wave show it,
     * goneLiving_wave removes it from layout.
     */
    private LinearLayout living_wave;
    private ImageView ic_mic;
    private ImageView iv_wave;
    private Chronometer tv_mic_time;
    public BradaBexMackBarInterface mackBarInterface;
    /**
     * Every constructor inflates the layout and looks up the child views.
     */
    public BradaBexMackBarView(Context context) {
        this(context, null);
    }

    public BradaBexMackBarView(Context context, AttributeSet attrs) {
        // 从XML布局加载时调用
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the chronometer is always already running when the
     * view is first shown.
     */
    public BradaBexMackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_audiowave, this);
        living_wave = (LinearLayout) findViewById(R.id.living_wave);
        ic_mic = (ImageView) findViewById(R.id.ic_mic);
        iv_wave = (ImageView) findViewById(R.id.iv_wave);
        tv_mic_time = (Chronometer) findViewById(R.id.tv_mic_time);
        // Only the microphone icon gets a click listener; other children never reach onClick.
        ic_mic.setOnClickListener(this);
        setStartCount();
    }

    /**
     * chronometer设置开始
     */
    public void setStartCount() {
        living_wave.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed time restarts the count at 00:00 each time this
        // is called.
        tv_mic_time.setBase(SystemClock.elapsedRealtime());
        tv_mic_time.setFormat("%s");
        tv_mic_time.start();
    }

    /**
     * 设置波动
     */
    public void setWaveAnim(int state) {
        // The background is set again on every call, so a fresh AnimationDrawable is fetched each
        // time; the cast requires living_waving to be an animation-list drawable. For example,
        // state 3 starts the frames, while state 0 or any negative value stops them and shows the
        // still living_volume_0 image.
        iv_wave.setBackgroundResource(R.drawable.living_waving);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_wave.getBackground();
        if (state > 0) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
            iv_wave.setBackgroundResource(R.drawable.living_volume_0);
        }
    }


    public void setBradaBexMackBarInterface(BradaBexMackBarInterface mackBarInterface ){
        this.mackBarInterface = mackBarInterface;
    }

    public interface BradaBexMackBarInterface{
        void btnMackBar(View v);
    }


    public ImageView getIv_wave(){
        return iv_wave;
    }
    /**
     * Only replaces the reference that setWaveAnim and getIv_wave use; the new view is not added
     * to this layout.
     */
    public void setIv_wave(ImageView iv_wave){
        this.iv_wave = iv_wave;
    }
    public Chronometer getTv_mic_time(){
        return tv_mic_time;
    }

    public void visibleLiving_wave() {
        living_wave.setVisibility(View.VISIBLE);
    }

    public void goneLiving_wave() {
        living_wave.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ic_mic){
            // The listener receives the icon itself, not the view that was tapped.
            mackBarInterface.btnMackBar(ic_mic);
        }
    }
}
