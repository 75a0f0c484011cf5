/*
 * Gift button that lays a PercentLemon cooling indicator over a gift image and tracks whether a
 * cooldown is running. startCount shows the indicator, animates it to 100 percent and marks the
 * view busy. resetViewState sets the state back to idle but leaves the indicator's visibility
 * unchanged.
 */
package com.evdanix.living_sdk.living.duiachat.living.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;

/**
 * 礼物冷却视图
 */
public class CoolingView extends FrameLayout {

    public enum STATE {
        idle, bussy
    }

    private STATE viewState;
    private ImageView iv_coolingview;
    private PercentLemon iv_cooling;
    /**
     * The field is static, so one callback is shared by every CoolingView; nothing shown here
     * assigns it.
     */
    public static PercentLemon.IdleCallBack callBack;


    public STATE getViewState() {
        return viewState;
    }

    public void resetViewState() {
        viewState = STATE.idle;
    }

    public CoolingView(Context context) {
        super(context);
        init(context);
    }

    public CoolingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoolingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.duia_living_item_duiagift, this);
        iv_coolingview = (ImageView) findViewById(R.id.imgGift);
        iv_cooling = (PercentLemon) findViewById(R.id.iv_cooling);
        // All three constructors call this method, so each new view finds its layout children once
        // and starts idle.
        viewState = STATE.idle;
    }

    public PercentLemon getIv_Cooling() {
        return iv_cooling;
    }

    public void setCoolingViewBackGround(Drawable drawable) {
        if (null != drawable && iv_coolingview != null) {
            iv_coolingview.setImageDrawable(drawable);
        }
    }

    public void startCount() {
        // Starts only while the indicator is GONE, so calling it again while the indicator is
        // visible does nothing.
        if (iv_coolingview != null && iv_cooling.getVisibility() == GONE) {
            iv_cooling.setVisibility(VISIBLE);
            iv_cooling.animatToPercent(100.0F);
            viewState = STATE.bussy;
        }
    }



}
