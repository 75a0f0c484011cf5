/*
 * Floats a draggable small window that inflates its own content and moves it by touch within
 * screen bounds, with a close button that hides itself after a countdown. On ACTION_DOWN onTouch
 * records the finger and view start positions. On ACTION_MOVE it adds the finger's travel to that
 * start and hands the result to smallWindowXYUtils, which clamps it and moves the view. A
 * near-still tap shows the close button and starts a ten-second TimeCount, whose callback
 * itsTimeToDo hides it again. Tapping close hides the whole view and calls
 * resOtherInterface.fromPPT(). setLimitHeight and setChatGroupHeight supply the vertical bounds
 * used in portrait.
 */
package com.evdanix.living_sdk.living.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.view.CustomGSSmallGroup;
import com.evdanix.living_sdk.living.util.TimeCount;

/**
 * Explain：视频播放类
 */
public class CustomGSPPT extends RelativeLayout implements View.OnTouchListener, TimeCount.onTimeListener {
    /**
     * View position captured at ACTION_DOWN, used as the origin that each ACTION_MOVE offsets
     * from.
     */
    private int xPoint;
    private int yPoint;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, used both for drag deltas and for tap
     * detection at ACTION_UP.
     */
    private int DownX;
    private int DownY;
    //小窗
    private CustomGSSmallGroup gsviewgroup_small;
    private ImageView closeSmallWindowView;
    /**
     * Pending auto-hide countdown, set to null by itsTimeToDo when it finishes.
     */
    private TimeCount timeCount;
    private int PAGERSTATUE;
    Activity activity;
    public static final int UPDATE_FROM_PORTRAIT = 0x001;
    public static final int UPDATE_FROM_LANDSCAPE = 0x002;
    // 本视频的高宽比
    public double videoProportion = 9;
    private int chatGroupHeight;

    public void setChatGroupHeight(int chatGroupHeight) {
        this.chatGroupHeight = chatGroupHeight;
    }

    /**
     * Only a non-zero value given in portrait is kept, so a landscape call or 0 leaves the
     * previous top bound in place.
     */
    public void setLimitHeight(int limitHeight) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && limitHeight != 0) {
            this.limitHeight = limitHeight;
        }
    }

    public int getLimitHeight() {
        return limitHeight;
    }

    private int limitHeight;

    public CustomGSSmallGroup getGsviewgroup_small() {
        return gsviewgroup_small;
    }

    public CustomGSPPT(Context context) {
        super(context);
    }

    public ImageView getCloseSmallWindowView() {
        return closeSmallWindowView;
    }

    public CustomGSPPT(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires the inflating context to be an Activity, or construction throws
        // ClassCastException.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(LivingResIds.LayoutRes.duia_view_ppt, this);
        gsviewgroup_small = (CustomGSSmallGroup) findViewById(LivingResIds.IdRes.gsviewgroup_small);
        closeSmallWindowView = (ImageView) findViewById(LivingResIds.IdRes.view_close_small_window);
        closeSmallWindowView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setVisibility(View.GONE);
                        // resOtherInterface must have been set through setResOtherInterface before
                        // the close button is tapped, or this throws NullPointerException.
                        resOtherInterface.fromPPT();
                    }
                });
            }
        });
        this.setOnTouchListener(this);
    }

    public CustomGSPPT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x;
        int y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.DownX = (int) event.getRawX();
                this.DownY = (int) event.getRawY();
                this.xPoint = (int) getX();
                this.yPoint = (int) getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The view follows the finger from its start, e.g. view x 100 at down, finger raw
                // x 300 then 350 gives new x 350 - 300 + 100 = 150.
                smallWindowXYUtils((int) (event.getRawX() - this.DownX + xPoint),
                        (int) (event.getRawY() - this.DownY + this.yPoint), v);
                Log.e("RecordPlayActivity", "CustomGSPPT>>>>>> v>>>" + v.getWidth() + "...v.getHeight..." + v.getHeight());
                break;
            case MotionEvent.ACTION_UP:
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                // Moves of at most 20 px on both axes count as a tap rather than a drag.
                if (Math.abs(x - this.DownX) <= 20 && Math.abs(y - this.DownY) <= 20) {
                    if (closeSmallWindowView.getVisibility() == VISIBLE) {
                        closeSmallWindowView.setVisibility(View.GONE);
                    } else {
                        closeSmallWindowView.setVisibility(View.VISIBLE);
                        // Cancels any running countdown before countHiden starts a new one, so the
                        // button gets a full ten seconds.
                        if (timeCount != null) {
                            timeCount.cancel();
                        }
                        countHiden(1);
                    }
                }
                break;
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this listener.
        return true;
    }

    private int initWidth, initHeight;

    /**
     * 重置位置
     */
    public void reset(int navigationHeight) {
        // Puts the view flush against the right edge at y = limitHeight + navigationHeight, and
        // passes null so no clamping is applied.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        smallWindowXYUtils(width - getWidth(), limitHeight + navigationHeight, null);
    }

    /**
     * 重置位置
     */
    public void smallWindowXYUtils(int xPoint, int yPoint, View v) {
        // With no view given, this view is moved directly without bounds checks; otherwise the
        // point is clamped and v is moved.
        if (v == null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On these brands in landscape, x is replaced by LivingUtils.getDpi(activity, 0)
                // minus this view's width.
                if (Build.BRAND.equalsIgnoreCase("Meizu") || Build.BRAND.equalsIgnoreCase("oppo")) {
                    xPoint = LivingUtils.getDpi(activity, 0) - this.getWidth();
                }
            }

            Log.e("touchLimit", "null=====setX==" + xPoint + "===setY==" + yPoint);

            setX(xPoint);
            setY(yPoint);
        } else {
            // Clamps x into the display, e.g. display width 1080 and view width 360 keep x within
            // 0..720.
            if (xPoint <= 0) {
                xPoint = 0;
            }
            if (yPoint <= 0) {
                yPoint = 0;
            }
            if (xPoint >= activity.getWindowManager().getDefaultDisplay().getWidth() - getWidth()) {
                xPoint = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getWidth() - getWidth());
            }
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (yPoint >= activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight()) {
                    yPoint = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight());
                }
            } else {
                // In portrait, y never goes above limitHeight. Unless PAGERSTATUE is 2, the lower
                // bound also leaves room for chatGroupHeight, e.g. height 1920, view 200, status
                // bar 60, chat 400 gives a maximum y of 1260.
                if (this.PAGERSTATUE != 2) {
                    if (yPoint < limitHeight) {
                        yPoint = limitHeight;
                    }
                    if (yPoint >= activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight()
                            - LivingUtils.getStatusHeight(this.getContext()) - chatGroupHeight) {
                        yPoint = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getHeight() - this
                                .getHeight() - LivingUtils.getStatusHeight(this.getContext()) - chatGroupHeight);
                    }
                } else {
                    if (yPoint < limitHeight) {
                        yPoint = limitHeight;
                    }
                    if (yPoint >= activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight()
                            - LivingUtils.getStatusHeight(this.getContext())) {
                        yPoint = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getHeight() - this
                                .getHeight() - LivingUtils.getStatusHeight(this.getContext()));
                    }
                }
            }
            v.setX(xPoint);
            v.setY(yPoint);
        }
    }

    public void setResOtherInterface(DuiaControlResOtherInterface resOtherInterface) {
        this.resOtherInterface = resOtherInterface;
    }

    public DuiaControlResOtherInterface resOtherInterface;

    @Override
    public void itsTimeToDo(int whichTypeOfCountDown) {
        // When the countdown ends, the close button is hidden. Clearing timeCount means a later
        // tap does not cancel a finished timer.
        if (closeSmallWindowView.getVisibility() == VISIBLE) {
            closeSmallWindowView.setVisibility(View.GONE);
        }
        timeCount = null;
    }

    public interface DuiaControlResOtherInterface {
        void fromPPT();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the auto-hide countdown each time the view is attached, so the close button
        // disappears ten seconds after showing.
        countHiden(1);
    }

    private void countHiden(int whichTypeOfCountDown) {
        // Ten-second total with one-second ticks; only the finish callback to itsTimeToDo is acted
        // on here.
        timeCount = new TimeCount(10 * 1000, 1 * 1000);
        timeCount.setOnTimeFinish(this, whichTypeOfCountDown);
        timeCount.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        invalidate();
    }

    /**
     * 改变视频的宽高
     */
    public void resetLayoutParam(int width, int height) {
        // Writes into the existing LayoutParams, so the view must already have them from its
        // parent; the new size takes effect at the next layout pass.
        getLayoutParams().width = width;
        getLayoutParams().height = height;
    }

}
