/*
 * Turns height changes of this layout into soft-keyboard show and hide events: onSizeChanged
 * compares the old and new heights with the keyboard height stored so far, then calls the
 * registered listener's onShow(height) or onHide(). The stored height carries over between calls,
 * so it decides which later changes count.
 */
package com.evdanix.duiba.base_core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.tencent.mars.xlog.Log;

/**
 * describe :获取底部键盘高度的 relativeLayout
 */


public class SoftKeyboardListennerRelativeLayout extends RelativeLayout {


    public SoftKeyboardListennerRelativeLayout(Context context) {
        super(context);
    }

    public SoftKeyboardListennerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SoftKeyboardListennerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final String TAG = "SoftKeyboardHightRelativeLayout";

    private OnKeyBoardSwitchListener mOnKeyBoardSwitchListener;
    /**
     * Sum of the height lost in counted shrinking steps; set back to 0 on each hide.
     */
    private int mKeyboardHeight;// 键盘高度

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged w = " + w + " , h = " + h + ", oldw = " + oldw + ", oldh = " + oldh);
        // The first layout pass reports a zero old size, which is not a keyboard change.
        if (oldw == 0 && oldh == 0) {
            return;
        }
        //根据 h w 变化判断是否弹出键盘
        int verticalMinGap = ScreenUtil.getScreenHeight(getContext()) / 15;   //定义一个标识纵向高度检查最小的间隙
        // A change counts only when no height is stored, when it equals the stored height, or when
        // the stored height is under a fifteenth of the screen. With a 1920 px screen the gap is
        // 128: 1800 to 1000 shows with 800, and 1000 to 1800 then hides. With 800 stored, a 1000
        // to 950 step is ignored because 50 is not 800.
        if (0 == oldh || mKeyboardHeight == 0 ||
                (Math.abs(oldh - h) == mKeyboardHeight || mKeyboardHeight < verticalMinGap)) {
            if (h > oldh) {
                Log.d(TAG, "隐藏键盘");
                mKeyboardHeight = 0;
                mOnKeyBoardSwitchListener.onHide();
            } else {
                // Heights add up, so a first shrink smaller than the gap can be followed by more
                // counted steps.
                mKeyboardHeight += oldh - h;
                Log.d(TAG, "显示键盘 键盘高度 = " + mKeyboardHeight);
                mOnKeyBoardSwitchListener.onShow(mKeyboardHeight);
            }
        }
    }

    /**
     * 设置监听接口
     *
     * @param onKeyBoardSwitchListener 监听接口
     */
    public void setOnKeyBoardSwitchListener(OnKeyBoardSwitchListener onKeyBoardSwitchListener) {
        mOnKeyBoardSwitchListener = onKeyBoardSwitchListener;
    }

    /**
     * 软键盘弹出隐藏监听接口
     */
    public interface OnKeyBoardSwitchListener {
        void onShow(int ketboardHeight);

        void onHide();
    }
}
