/*
 * Reports soft-keyboard state by watching where this layout's bottom edge lands on each changed
 * layout. The display height is read once at construction, and the first changed layout stores its
 * bottom as the baseline height and reports the init state. Later bottoms are compared against
 * that baseline and passed to keyboardSateChange, which notifies the listener only on change.
 */
package com.evdanix.living_sdk.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 监听软键盘
 */
public class InputMethodLayout_living extends RelativeLayout {

    public static final byte KEYBOARD_STATE_INIT = -1;
    public static final byte KEYBOARD_STATE_HIDE = -2;
    public static final byte KEYBOARD_STATE_SHOW = -3;
    public static final byte KEYBOARD_STATE_EXCEPTION = -4;

    private boolean isInit;
    private int viewHeight;
    private int height;
    private onKeyboardsChangeListener keyboarddsChangeListener;

    /**
     * Starts at 0, which matches no state constant, so the first reported state always reaches the
     * listener.
     */
    private int lastState = 0;//上次状态


    public InputMethodLayout_living(Context context) {
        super(context);
        init(context);
    }

    public InputMethodLayout_living(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputMethodLayout_living(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        height = wm.getDefaultDisplay().getHeight();
    }

    public void setOnkeyboarddStateListener(onKeyboardsChangeListener listener) {
        keyboarddsChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            if (!isInit) {
                isInit = true;
                viewHeight = bottom;
                keyboardSateChange(KEYBOARD_STATE_INIT);
            }
            // When the baseline is taller than the display, the keyboard counts as shown once
            // bottom drops below two thirds of display height; a 1920 display gives a 1280
            // threshold.
            if (viewHeight > height) {
                if (bottom < (height * 2 / 3)) {
                    keyboardSateChange(KEYBOARD_STATE_SHOW);
                } else {
                    keyboardSateChange(KEYBOARD_STATE_HIDE);
                }
            } else {
                // Any bottom below the recorded baseline counts as shown; on the first layout
                // bottom equals the baseline, so hide follows init.
                if (bottom < viewHeight) {
                    keyboardSateChange(KEYBOARD_STATE_SHOW);
                } else {
                    keyboardSateChange(KEYBOARD_STATE_HIDE);
                }
            }
        }
    }

    public void keyboardSateChange(int state) {
        // The new state is stored even when no listener is set.
        if (lastState != state) {
            lastState = state;
            if (keyboarddsChangeListener != null) {
                keyboarddsChangeListener.onKeyBoardStateChange(state);
            }
        }
    }

    public interface onKeyboardsChangeListener {
        public void onKeyBoardStateChange(int state);
    }
}
