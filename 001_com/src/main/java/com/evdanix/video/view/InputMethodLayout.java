/*
 * Detects the soft keyboard by watching where this layout sits on screen after each layout pass,
 * and reports INIT, SHOW or HIDE codes to an optional listener. The first onLayout records the
 * bottom edge and reports INIT. Later passes compare the view's y position on screen with the
 * screen height minus the status bar height minus the bottom edge. hasKeybord makes HIDE fire only
 * after a SHOW, while SHOW is reported on every layout pass that meets its condition.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class InputMethodLayout extends LinearLayout {
    private static final String TAG = "InputMethodLayout";

    public static final byte KEYBOARD_STATE_INIT = -1;
    public static final byte KEYBOARD_STATE_HIDE = -2;
    public static final byte KEYBOARD_STATE_SHOW = -3;

    private OnKeyboardsChangeListener keyboarddsChangeListener;

    private boolean isInit ;

    private boolean hasKeybord ;

    private int viewHeight;

    private int [] position = new int[2];

    private Context mContext;

    public InputMethodLayout(Context context) {
        super(context);
        this.mContext=context;
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    public InputMethodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }

    public void setOnkeyboarddStateListener(OnKeyboardsChangeListener listener) {
        this.keyboarddsChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if(!isInit){
            isInit = true;
            viewHeight = b;
            keyboardSateChange(KEYBOARD_STATE_INIT);
        }

        getLocationOnScreen(position);

        // Example: a screen height of 1920, a status bar of 60 and a bottom edge of 1800 give a
        // limit of 60. A y position of 0 reports SHOW, 80 reports HIDE if a SHOW came before, and
        // exactly 60 reports neither.
        if(isInit && (position[1]  < (getScreentHeight() - getStatusHeight() - b))){
            hasKeybord = true;
            keyboardSateChange(KEYBOARD_STATE_SHOW);
            Log.w(TAG, "显示软键盘");
        }

        if(isInit && hasKeybord && (position[1] > (getScreentHeight() - getStatusHeight() - b))){
            hasKeybord = false;
            keyboardSateChange(KEYBOARD_STATE_HIDE);
            Log.w(TAG, "隐藏软键盘");
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void keyboardSateChange(int state){
        if(keyboarddsChangeListener != null)
            keyboarddsChangeListener.onKeyBoardStateChange(state);
    }

    public int getStatusHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name and returns 0 when it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public int getScreentHeight() {
        WindowManager mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Display height in pixels from the deprecated Display.getHeight call on the default
        // display.
        @SuppressWarnings("deprecation")
        int Height = mWindowManager.getDefaultDisplay().getHeight();
        return Height;
    }

    public interface OnKeyboardsChangeListener{
        void onKeyBoardStateChange(int state);
    }


}
