/*
 * Shows a dialog with a title and two buttons, left and right, each with an optional listener,
 * plus a settable maximum line count for the title. Callers chain getInstance and the setters,
 * which only store values. onActivityCreated restores any saved state, then applies the non-empty
 * strings, the line limit and an optional right-button color to the views. One onClick handler
 * serves both buttons, running the matching listener and then dismissing. onSaveInstanceState
 * writes out every display setting but not the listeners.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

public class TwoBtTitleDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private String title;
    /**
     * A value of 1 leaves the title's line limit as the layout defines it. Any other value, even
     * 0, is passed to setMaxLines.
     */
    private int line=1;
    private String actionLeft;
    private String actionRight;
    /**
     * Color resource id: -1 means unset, and only positive ids are applied.
     */
    private int rightColor =-1;
    private OnViewClickListener2 leftListener;
    private OnViewClickListener2 rightListener;
    private TextView titleView;
    private TextView actionLeftView;
    private TextView actionRightView;

    public TwoBtTitleDialog() {
    }

    public static TwoBtTitleDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtTitleDialog baseDialog = new TwoBtTitleDialog();
        baseDialog.setCanceledBack(canceledBack);
        baseDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        baseDialog.setGravity(gravity);
        return baseDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_two_bt_title, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            title = savedInstanceState.getString("title");
            // "line" is only saved when it differs from the default of 1
            line = savedInstanceState.getInt("line", 1);
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
            // Without a saved key this reads 0, which the positive check below also skips.
            rightColor = savedInstanceState.getInt("btRightColor");
        }
        View root = getView();
        titleView = root.findViewById(R.id.tv_title);
        actionLeftView = root.findViewById(R.id.tv_action_left);
        actionRightView = root.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            actionLeftView.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            actionRightView.setText(actionRight);
        }
        // For example, setTitleTvLine(2) stores 2, which is not 1, so the title is capped at two
        // lines; setTitleTvLine(1) leaves the layout's limit untouched.
        if (line !=1){
            titleView.setMaxLines(line);
        }
        if (rightColor>0) {
            actionRightView.setTextColor(ContextCompat.getColor(getContext(), rightColor));
        }
        // Both buttons use this class's onClick, which dispatches on view id.
        ViewClickUtils.setOnClickListener(actionRightView, this);
        ViewClickUtils.setOnClickListener(actionLeftView, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The caller's listener runs before dismiss, so it runs while the dialog is still shown.
        // Other ids are ignored.
        if (i == R.id.tv_action_left) {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
            dismiss();
        } else if (i == R.id.tv_action_right) {
            if (rightListener != null) {
                rightListener.onClick(v);
            }
            dismiss();
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (line !=1) {
            outState.putInt("line", line);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            outState.putString("actionLeft", actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            outState.putString("actionRight", actionRight);
        }
        if (rightColor > 0) {
            outState.putInt("btRightColor", rightColor);
        }
    }

    public TwoBtTitleDialog setActionLeftTv(String actionLeft) {
        this.actionLeft = actionLeft;
        return this;
    }

    public TwoBtTitleDialog setActionRightColor(@ColorRes int rightColor) {
        this.rightColor = rightColor;
        return this;
    }

    public TwoBtTitleDialog setActionRightTv(String actionRight) {
        this.actionRight = actionRight;
        return this;
    }

    public TwoBtTitleDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }

    /**
     * Takes effect only when onActivityCreated runs. Pass 1 to keep the layout's own limit.
     */
    public TwoBtTitleDialog setTitleTvLine(int line) {
        this.line = line;
        return this;
    }

    public TwoBtTitleDialog setOnLeftClickListener(OnViewClickListener2 leftClick) {
        leftListener = leftClick;
        return this;
    }

    public TwoBtTitleDialog setOnRightClickListener(OnViewClickListener2 rightListener) {
        this.rightListener = rightListener;
        return this;
    }
}
