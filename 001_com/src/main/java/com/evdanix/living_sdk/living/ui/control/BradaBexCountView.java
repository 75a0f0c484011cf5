/*
 * Live-room overlay that shows a viewer count and floating hearts through a PeriscopeLayout. While
 * attached, it listens on the default EventBus for type-11 messages. It also registers a
 * connectivity receiver on the host Activity that pauses the animation when the network is lost
 * and resumes it when the network returns. Detaching undoes both registrations and destroys the
 * animation, so attach and detach must come in pairs.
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

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.View.PeriscopeLayout;

import de.greenrobot.event.EventBus;

public class BradaBexCountView extends RelativeLayout {

    private PeriscopeLayout mPeriscopeLayout;
    private TextView li_renshu_txt;
    private RelativeLayout rl_renshu;
    Activity activity;
    private NetRecevier myReceiver;
    private EventBus eventBus;

    /**
     * An Activity is required rather than any Context, because the connectivity receiver is
     * registered on it and its lifetime is tied to it.
     */
    public BradaBexCountView(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater.from(context).inflate(LivingResIds.layout.count_people_view_layout, this);
        mPeriscopeLayout = (PeriscopeLayout) findViewById(LivingResIds.id.periscope);
        li_renshu_txt = (TextView) findViewById(LivingResIds.id.li_renshu_txt);
        rl_renshu = (RelativeLayout) findViewById(LivingResIds.id.li_renshu);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // The receiver is created and registered on every attach; onDetachedFromWindow unregisters
        // the one most recently stored.
        init();
        mPeriscopeLayout.startPlay(li_renshu_txt, false);
    }

    private void init() {
        ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        conn.getActiveNetworkInfo();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new NetRecevier();
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver may run right after
        // registration with the current state.
        activity.registerReceiver(myReceiver, filter);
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

    public void addHeart(int heart) {
        mPeriscopeLayout.addHeart(heart);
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

    private class NetRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on each connectivity change: with a connection the animation resumes, and
            // without one it pauses.
            if (LivingUtils.hasNetWorkConection(context)) {
                mPeriscopeLayout.resumePlay();
            } else {
                mPeriscopeLayout.pausePlay();
            }
        }
    }
    /**
     * @param event 控制事件，type 11：Integer添加点赞，Boolean结束，String控制显示
     */
    public void onEventMainThread(EventBradaBexMsg event) {
        // Dispatch is by payload type. An Integer goes to addHeart, and a Boolean of either value
        // ends the video animation. The String "gone" or "visible" toggles the whole view,
        // "hidePeople" hides only the count row, and any other string is ignored.
        if (event.getType() == 11) {
            if (event.getNeed() instanceof Integer) {
                addHeart((Integer) event.getNeed());
            }
            if (event.getNeed() instanceof Boolean) {
                endVideo();
            }
            if (event.getNeed() instanceof String) {
                if (((String) event.getNeed()).equals("gone")) {
                    this.setVisibility(GONE);
                } else if (((String) event.getNeed()).equals("visible")) {
                    this.setVisibility(VISIBLE);
                } else if (((String) event.getNeed()).equals("hidePeople")) {
                    rl_renshu.setVisibility(GONE);
                }
            }
        }
    }
}
