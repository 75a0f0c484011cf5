/*
 * Shows the viewer-count area with a floating-heart animation in a PeriscopeLayout, driven by
 * EventBus messages and paused or resumed by connectivity broadcasts. On attach, the view
 * registers on the default EventBus, registers a CONNECTIVITY_CHANGE receiver on the host
 * Activity, and starts the animation. On detach, it unregisters both and destroys the animation.
 * Type 11 messages add hearts or end the animation, and string payloads toggle the whole view or
 * hide the count.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.view.PeriscopeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BradaBexCountView extends RelativeLayout {

    Activity activity;
    private PeriscopeLayout mPeriscopeLayout;
    private EventBus eventBus;
    private TextView li_renshu_txt;
    private NetRecevier myReceiver;
    private RelativeLayout rl_renshu;

    public BradaBexCountView(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_countpeople, this);
        mPeriscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        li_renshu_txt = (TextView) findViewById(R.id.li_renshu_txt);
        rl_renshu = (RelativeLayout) findViewById(R.id.li_renshu);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        init();
        mPeriscopeLayout.startPlay(li_renshu_txt, false);
    }

    /**
     * The receiver is registered on the Activity rather than the view, so its lifetime follows
     * this view's attach and detach calls.
     */
    private void init() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getActiveNetworkInfo();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        myReceiver = new NetRecevier();
        activity.registerReceiver(myReceiver, intentFilter);
    }

    public void pause() {
        mPeriscopeLayout.pausePlay();
    }

    public void resume() {
        mPeriscopeLayout.resumePlay();
    }

    @Deprecated
    public void end() {

        mPeriscopeLayout.stopPlay(li_renshu_txt);
    }

    public void endVideo() {
        mPeriscopeLayout.reduce2over(true);
    }

    public void addHeart(int count) {
        mPeriscopeLayout.addHeart(count);
    }

    /**
     * Pauses the heart animation while there is no connection and resumes it when a connection
     * returns.
     */
    private class NetRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context content, Intent intent) {
            boolean hasNetWork = LivingUtils.hasNetWorkConection(content);
            if (hasNetWork) {
                //有网
                mPeriscopeLayout.resumePlay();
            } else {
                mPeriscopeLayout.pausePlay();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        if (myReceiver != null) {
            activity.unregisterReceiver(myReceiver);
        }
        if (mPeriscopeLayout != null) {
            mPeriscopeLayout.destroyPlay();
        }
    }

    /**
     * For type 11, an Integer payload adds that many hearts, and any Boolean payload, true or
     * false, ends the animation. The string check runs for every type; strings other than the
     * three listed are ignored. Once the count area is hidden, nothing here shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBradaBexMsg msg) {
        if (msg.getType() == 11) {
            if (msg.getNeed() instanceof Integer) {
                addHeart((Integer) msg.getNeed());
            }
            if (msg.getNeed() instanceof Boolean) {
                endVideo();
            }
        }
        if (msg.getNeed() instanceof String) {
            if (((String) msg.getNeed()).equals("gone")) {
                setVisibility(GONE);
            } else if (((String) msg.getNeed()).equals("visible")) {
                setVisibility(VISIBLE);
            } else if (((String) msg.getNeed()).equals("hidePeople")) {
                rl_renshu.setVisibility(GONE);
            }
        }
    }
}
