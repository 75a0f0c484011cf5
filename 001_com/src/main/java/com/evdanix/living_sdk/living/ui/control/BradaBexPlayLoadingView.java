/*
 * Loading overlay whose animated background drawable is applied only while the view is attached
 * and removed on detach. Both constructors inflate the same layout.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;

public class BradaBexPlayLoadingView extends RelativeLayout {
    private RelativeLayout rl_loading_bg;
    private View tempView;
    private AnimationDrawable animationDrawable;

    private Context context;

    public BradaBexPlayLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout; the one-argument constructor builds through it.
     */
    public BradaBexPlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(LivingResIds.layout.duia_sdk_load_view,this);
        rl_loading_bg = (RelativeLayout) findViewById(LivingResIds.id.rl_loading_bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is set on each attach, because detach clears it.
        rl_loading_bg.setBackgroundResource(LivingResIds.drawable.duia_ppt_loading);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resource id 0 removes the background, so a detached view does not keep the loading
        // drawable.
        rl_loading_bg.setBackgroundResource(0);
    }
}
