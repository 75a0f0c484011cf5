/*
 * Setters only store values in fields. onStart runs each time the dialog is shown or comes back to
 * the front; it copies the fields onto the dialog and its window, then calls the show listener. A
 * setter called while the dialog is visible therefore takes effect only at the next onStart. The
 * plain settings survive recreation through the saved state, but the three listeners do not, so a
 * recreated dialog has none.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.AnimDismissListener;
import unnamed.AnimShowListener;

/**
 * 对话框基类：子类在 createView 里给出内容，位置、大小、动画、可否取消等在显示前设置。
 * width/height 为占屏幕宽/高的比例，0 表示包裹内容。
 */
public abstract class BaseDialogHelper extends DialogFragment {

    /**
     * Set in onStart from the dialog. It stays null until a dialog exists, and the window block in
     * onStart is skipped while it is null.
     */
    protected Window mWindow;

    private boolean canceledBack = true;
    private boolean canceledOnTouchOutside = true;
    protected boolean isDimEnabled = true;
    private int gravity = Gravity.CENTER;
    private float width;
    private float height;
    /**
     * -1 leaves the theme's window animation untouched; any other value is written to
     * windowAnimations.
     */
    private int animations = -1;
    private int dialogStyle;

    private AnimShowListener showListener;
    private AnimDismissListener animDismissListener;
    /**
     * True between the first dismiss() that went to animDismissListener and the second one that
     * really closes.
     */
    private boolean animDismissing;
    private DialogInterface.OnDismissListener dismissListener;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a new one keeps the values set before it was
        // shown.
        if (savedInstanceState != null) {
            canceledBack = savedInstanceState.getBoolean("canceledBack", canceledBack);
            canceledOnTouchOutside = savedInstanceState.getBoolean("canceledOnTouchOutside", canceledOnTouchOutside);
            isDimEnabled = savedInstanceState.getBoolean("dimEnabled", isDimEnabled);
            gravity = savedInstanceState.getInt("gravity", gravity);
            width = savedInstanceState.getFloat("width", width);
            height = savedInstanceState.getFloat("height", height);
            animations = savedInstanceState.getInt("animations", animations);
            dialogStyle = savedInstanceState.getInt("dialogStyle", dialogStyle);
        }
        // Must run before the dialog is built in onCreateDialog; a dialogStyle of 0 lets the
        // framework pick the theme.
        setStyle(STYLE_NO_TITLE, dialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(getContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(canceledBack);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            mWindow = getDialog().getWindow();
        }
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.gravity = gravity;
            // For example, width 0.75 on a screen 1080 px wide gives 810 px, with the cast
            // dropping any fraction; 0 or less means WRAP_CONTENT.
            params.width = width > 0 ? (int) (getResources().getDisplayMetrics().widthPixels * width) : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? (int) (getResources().getDisplayMetrics().heightPixels * height) : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (animations != -1) {
                params.windowAnimations = animations;
            }
            if (isDimEnabled) {
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            mWindow.setAttributes(params);
            // Transparent, so only the view from createView paints a background.
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (showListener != null) {
            // Runs on every onStart, so the listener may see the same view more than once.
            showListener.onShow(getView());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate; with a mismatched key, onCreate keeps the
        // field's current value instead.
        outState.putBoolean("canceledBack", canceledBack);
        outState.putBoolean("canceledOnTouchOutside", canceledOnTouchOutside);
        outState.putBoolean("dimEnabled", isDimEnabled);
        outState.putInt("gravity", gravity);
        outState.putFloat("width", width);
        outState.putFloat("height", height);
        outState.putInt("animations", animations);
        outState.putInt("dialogStyle", dialogStyle);
    }

    /**
     * 设置了 AnimDismissListener 时先交给它（做退出动画），由它再调用 dismiss()
     */
    @Override
    public void dismiss() {
        // When a listener is set, the first call sets the flag and hands over the view. The
        // listener's own dismiss() call then finds the flag set, clears it and closes the dialog.
        // If the listener never calls back, the dialog stays up, and the next dismiss() closes it
        // at once.
        if (animDismissListener != null && !animDismissing) {
            animDismissing = true;
            animDismissListener.onDismiss(getView());
        } else {
            animDismissing = false;
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after the dialog closes, whether by dismiss() or by the back key or an outside
        // touch.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Takes this dialog out of the given manager, if it is in there.
     */
    public void remove(FragmentManager manager) {
        // The contains check skips a manager this dialog was never added to;
        // commitAllowingStateLoss lets the removal run even after state was saved.
        if (manager != null && manager.getFragments().contains(this)) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    // 返回键是否可以关闭
    public void setCanceledBack(boolean canceledBack) {
        this.canceledBack = canceledBack;
    }

    // 点击外部是否可以关闭
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    // 背景是否变暗
    public void setDimEnabled(boolean dimEnabled) {
        this.isDimEnabled = dimEnabled;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    // 占屏幕宽度的比例
    public void setWidth(float width) {
        this.width = width;
    }

    // 占屏幕高度的比例
    public void setHeight(float height) {
        this.height = height;
    }

    // 窗口动画 style，0 为没有动画
    public void setAnimations(int animations) {
        this.animations = animations;
    }

    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public void setShowListener(AnimShowListener showListener) {
        this.showListener = showListener;
    }

    public void setAnimDismissListener(AnimDismissListener animDismissListener) {
        this.animDismissListener = animDismissListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
