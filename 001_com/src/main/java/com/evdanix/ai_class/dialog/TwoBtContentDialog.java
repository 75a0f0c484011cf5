/*
 * Shows a dialog with a content message and two buttons, left and right, each with an optional
 * listener. Callers chain getInstance and the setters, which only store values. onActivityCreated
 * restores any saved state, then copies the non-empty strings and an optional right-button color
 * onto the views. One onClick handler serves both buttons: it picks the listener by view id, runs
 * it, then dismisses. Text and color survive recreation through onSaveInstanceState, but the
 * listeners do not.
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

public class TwoBtContentDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private String content;
    private String actionLeft;
    private String actionRight;
    /**
     * Holds a color resource id, not a color value. -1 means unset, and only values above zero are
     * applied, since resource ids are positive.
     */
    private int rightColor = -1;
    private OnViewClickListener2 leftListener;
    private OnViewClickListener2 rightListener;
    private TextView contentView;
    private TextView actionLeftView;
    private TextView actionRightView;
    public TwoBtContentDialog() {
    }

    public static TwoBtContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtContentDialog baseDialog = new TwoBtContentDialog();
        baseDialog.setCanceledBack(canceledBack);
        baseDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        baseDialog.setGravity(gravity);
        return baseDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_two_bt_content, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            content = savedInstanceState.getString("content");
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
            // getInt returns 0 when the key was not saved, and the rightColor>0 check below treats
            // that as unset too.
            rightColor = savedInstanceState.getInt("btRightColor");
        }
        View root = getView();
        contentView = root.findViewById(R.id.tv_content);
        actionLeftView = root.findViewById(R.id.tv_action_left);
        actionRightView = root.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(content)) {
         contentView.setText(this.content);
        }
        if(!TextUtils.isEmpty(actionLeft)) {
            actionLeftView.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            actionRightView.setText(actionRight);
        }
        // The stored resource id is resolved to an actual color only here, through ContextCompat
        // with the dialog's context.
        if (rightColor>0) {
            actionRightView.setTextColor(ContextCompat.getColor(getContext(), rightColor));
        }
        // Both buttons route to this class's onClick; the caller's listeners are called from
        // there, not registered on the views directly.
        ViewClickUtils.setOnClickListener(actionRightView, this);
        ViewClickUtils.setOnClickListener(actionLeftView, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The listener runs first and dismiss follows, so the caller's code runs while the dialog
        // is still showing. A click on any other id does nothing.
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
        // Only non-empty strings and a color above zero are written, so the restore step finds no
        // key for anything left at its default.
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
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

    public TwoBtContentDialog setActionLeftTv(String actionLeft) {
        this.actionLeft = actionLeft;
        return this;
    }

    /**
     * Expects a color resource id. The color is looked up only when the view is set up, so a later
     * call does not repaint a visible button.
     */
    public TwoBtContentDialog setActionRightColor(@ColorRes int rightColor) {
        this.rightColor = rightColor;
        return this;
    }

    public TwoBtContentDialog setActionRightTv(String actionRight) {
        this.actionRight = actionRight;
        return this;
    }

    public TwoBtContentDialog setContentTv(String content) {
        this.content = content;
        return this;
    }

    public TwoBtContentDialog setOnLeftClickListener(OnViewClickListener2 leftClick) {
        leftListener = leftClick;
        return this;
    }

    public TwoBtContentDialog setOnRightClickListener(OnViewClickListener2 rightClick) {
        rightListener = rightClick;
        return this;
    }
}
