/*
 * Full-size loading overlay with a rotating spinner and a close button. Only the XML constructor
 * inflates the layout and starts the animation. Pressing close posts EventShuttingSDKMsg(true) on
 * the default EventBus and then finishes the host Activity, so the view must sit in an Activity.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.EventShuttingSDKMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

public class BradaBexLoadingView extends RelativeLayout {


    private ImageView loadinganim;
    private ImageView close_loading;
    private Animation mZlAnim;


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mZlAnim is only created by the XML constructor, so an instance made with the
        // single-argument constructor has no animation to cancel here on detach.
        if (mZlAnim != null) {
            mZlAnim.cancel();
        }
    }

    /**
     * Builds an empty view: nothing is inflated, and the image and animation fields stay null.
     */
    public BradaBexLoadingView(final Context context) {
        super(context);
    }

    public BradaBexLoadingView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LivingResIds.layout.duia_sdk_loading_view,this);
        loadinganim = (ImageView) findViewById(LivingResIds.id.loadinganim);
        close_loading = (ImageView) findViewById(LivingResIds.id.close_loading);
        mZlAnim = AnimationUtils.loadAnimation(context,LivingResIds.anim.loading_rotate);
        close_loading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The shutdown event goes out before finish is called on the Activity.
                EventBus.getDefault().post(new EventShuttingSDKMsg(true));
                ((Activity) context).finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The animation is attached to the spinner image and then started, so the rotation runs as
        // soon as the view is drawn.
        loadinganim.setAnimation(mZlAnim);
        mZlAnim.start();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


}
