/*
 * Shows a gift item as an image with a PercentLemon overlay, and tracks whether this slot is idle
 * or busy. init inflates the layout and starts the view idle. startCount reveals the overlay,
 * animates it to 100 and marks the view busy. The state stays busy until a caller invokes
 * resetViewState.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.duiachat.living.view.PercentLemon;

public class CoolingView extends FrameLayout {
    public static PercentLemon.IdleCallBack callBack;
    private ImageView iv_coolingview;
    private PercentLemon iv_cooling;

    public enum STATE {
        idle, bussy
    }

    public STATE getViewState() {
        return viewState;
    }

    public void resetViewState() {
        viewState = STATE.idle;
    }

    private STATE viewState;  //当CoolingView的位置空闲时，应该将该字段置为idle


    public CoolingView(Context context) {

        super(context);
        init(context);
    }


    public CoolingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    public CoolingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context c) {
        View.inflate(c, LivingResIds.LayoutRes.living_gift_item, this);
        iv_coolingview = (ImageView) findViewById(LivingResIds.IdRes.imgGift);
        iv_cooling = (PercentLemon) findViewById(LivingResIds.IdRes.iv_cooling);
        // Every constructor routes through init, so a new view always starts idle.
        viewState = STATE.idle;
    }

    public PercentLemon getIv_Cooling() {
        return this.iv_cooling;
    }

    /**
     * A null drawable is ignored, and the current image stays in place.
     */
    public void setCoolingViewBackGround(Drawable dra) {
        if (dra != null) {
            if (iv_coolingview != null) {
                iv_coolingview.setImageDrawable(dra);
            }
        }
    }

    /**
     * Acts only while the overlay is GONE, so repeated calls while it is shown leave the animation
     * and the state untouched.
     */
    public void startCount() {
        if (iv_coolingview != null) {
            if (iv_cooling.getVisibility() == View.GONE) {
                iv_cooling.setVisibility(View.VISIBLE);
                iv_cooling.animatToPercent(100);
                viewState = STATE.bussy;
            }
        }
    }
}
