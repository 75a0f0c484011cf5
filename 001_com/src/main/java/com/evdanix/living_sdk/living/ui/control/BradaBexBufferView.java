package com.evdanix.living_sdk.living.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;

/**
 * Overlay shown while the player buffers; both constructors inflate the layout.
 */
public class BradaBexBufferView extends RelativeLayout {
    private RelativeLayout living_ppt_bg;
    private Context context;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // living_ppt_bg is looked up again in onAttachedToWindow, so it is set here.
        if (living_ppt_bg.getVisibility() == View.VISIBLE) {
            living_ppt_bg.setVisibility(View.GONE);
        }
        // Dropped on detach and looked up again when the view is reattached.
        living_ppt_bg = null;

    }


    public BradaBexBufferView(Context context) {
        this(context, null);
    }

    public BradaBexBufferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(LivingResIds.layout.duia_sdk_buffer_view,this);
        living_ppt_bg = (RelativeLayout) findViewById(LivingResIds.id.living_ppt_bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        living_ppt_bg = (RelativeLayout) findViewById(LivingResIds.id.living_ppt_bg);

    }


}
