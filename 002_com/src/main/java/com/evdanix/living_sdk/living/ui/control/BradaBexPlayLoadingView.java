/*
 * Wraps a single loading TextView whose reference is held only while the view is attached.
 * Detaching hides the text if it is showing, so a view that is reattached comes back with the text
 * hidden until a caller shows it.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;

/**
 * Playback loading text; both constructors inflate the layout.
 */
public class BradaBexPlayLoadingView extends RelativeLayout {

    private Context context;
    private TextView tv_loading_bg;

    public BradaBexPlayLoadingView(Context context) {
        this(context, null);
    }

    public BradaBexPlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_loadview, this);
        tv_loading_bg = (TextView) findViewById(R.id.tv_loading_bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the reference that was cleared on detach, so tv_loading_bg is non-null between
        // attach and detach.
        tv_loading_bg = (TextView) findViewById(R.id.tv_loading_bg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tv_loading_bg.getVisibility() == VISIBLE) {
            tv_loading_bg.setVisibility(GONE);
        }
        // Dropped on detach and looked up again on attach.
        tv_loading_bg = null;

    }
}
