/*
 * Loading indicator with a spinning image and a close button. The close button posts
 * EventShuttingSDKMsg(true) on the default EventBus and then finishes the hosting Activity. The
 * rotation starts in the two-argument constructor and is cancelled on detach.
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

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.EventShuttingSDKMsg;

import org.greenrobot.eventbus.EventBus;

public class BradaBexLoadingView extends RelativeLayout {

    private ImageView loadinganim;
    private Animation mZlAnim;
    private ImageView close_loading;

    public BradaBexLoadingView(final Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and starts the rotation; the single-argument one
     * leaves fields null, so there is no mZlAnim to cancel when it detaches.
     */
    public BradaBexLoadingView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_loading, this);
        loadinganim = (ImageView) findViewById(R.id.loadinganim);
        close_loading = (ImageView) findViewById(R.id.close_loading);
        mZlAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        // The context is cast to Activity when closing, so this view needs an Activity context.
        close_loading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventShuttingSDKMsg(true));
                ((Activity)context).finish();
            }
        });
        // The animation is attached to the image first and then started.
        loadinganim.setAnimation(mZlAnim);
        mZlAnim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mZlAnim != null) {
            mZlAnim.cancel();
        }
    }
}
