/*
 * Shows a dialog with a title, body text and left and right buttons, optionally with a custom
 * right-button text color and body gravity. Chained setters store values in fields. On recreation,
 * onActivityCreated first restores those fields from the Bundle. It then looks up the four
 * TextViews and applies each value that differs from its default. onSaveInstanceState writes only
 * values that were set, under the keys onActivityCreated reads. A click on either button runs its
 * listener, if set, and then dismisses the dialog.
 */
package com.evdanix.ai_class.view;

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

/**
 * 标题和正文布局且有两个按钮
 */
public class AiTwoBtTitleContentDialog extends BaseDialogHelper implements OnViewClickListener2 {

    /**
     * Not saved in the Bundle, so after recreation these are null and a button tap only dismisses.
     */
    private OnViewClickListener2 leftClickListener;
    private OnViewClickListener2 rightClickListener;

    private String titleText;
    private String contentText;
    private String actionLeftText;
    private String actionRightText;
    /**
     * -1 and -99 mark "not set": a color is applied only when positive, and gravity only when not
     * -99.
     */
    private int actionRightColor = -1;
    private int contentGravity = -99;

    /**
     * Assigned in onActivityCreated and null before it runs.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView actionLeftView;
    private TextView actionRightView;

    public static AiTwoBtTitleContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        AiTwoBtTitleContentDialog dialog = new AiTwoBtTitleContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_two_bt_title_content, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("title");
            contentText = savedInstanceState.getString("content");
            actionLeftText = savedInstanceState.getString("actionLeft");
            actionRightText = savedInstanceState.getString("actionRight");
            // The -99 default keeps the unset marker when no gravity was saved. btRightColor has
            // no explicit default, so an absent key yields 0, which the positive check below also
            // treats as unset.
            contentGravity  = savedInstanceState.getInt("gravity", -99);
            actionRightColor  = savedInstanceState.getInt("btRightColor");
        }

        View rootView = getView();
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        actionLeftView = rootView.findViewById(R.id.tv_action_left);
        actionRightView = rootView.findViewById(R.id.tv_action_right);

        // Empty or null texts are skipped, leaving whatever the layout defines.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(actionLeftText)) {
            actionLeftView.setText(actionLeftText);
        }
        if (!TextUtils.isEmpty(actionRightText)) {
            actionRightView.setText(actionRightText);
        }
        // Example: the default -1, or 0 after a restore without the key, leaves the layout's
        // color. A positive value is resolved as a color resource through ContextCompat.getColor.
        if(actionRightColor > 0){
            actionRightView.setTextColor(ContextCompat.getColor(getContext(), actionRightColor));
        }
        // Any value other than -99 is passed straight to setGravity, for example a Gravity
        // constant.
        if(contentGravity!= -99){
            contentView.setGravity(contentGravity);
        }
        // Only the two buttons get this listener, so onClick's fallback branch returns without
        // dismissing.
        ViewClickUtils.setOnClickListener(actionRightView, this);
        ViewClickUtils.setOnClickListener(actionLeftView, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Example: tapping tv_action_right runs rightClickListener if set, then dismisses.
        if (id == R.id.tv_action_right) {
            if (rightClickListener != null) rightClickListener.onClick(v);
        } else if (id == R.id.tv_action_left) {
            if (leftClickListener != null) leftClickListener.onClick(v);
        } else {
            // clicks from any other view leave the dialog open
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!TextUtils.isEmpty(titleText)) {
            outState.putString("title", titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            outState.putString("content", contentText);
        }
        if (!TextUtils.isEmpty(actionLeftText)) {
            outState.putString("actionLeft", actionLeftText);
        }
        if (!TextUtils.isEmpty(actionRightText)) {
            outState.putString("actionRight", actionRightText);
        }
        // Mirrors the checks in onActivityCreated, so unset values get no key.
        if (contentGravity!= -99) {
            outState.putInt("gravity", contentGravity);
        }
        if (actionRightColor >0 ) {
            outState.putInt("btRightColor", actionRightColor);
        }
    }


    /**
     * Setters only store the value and take effect when onActivityCreated next runs.
     */
    public AiTwoBtTitleContentDialog setTitleTv(String content) {
        titleText = content;
        return this;
    }

    public AiTwoBtTitleContentDialog setContentTv(String content) {
        contentText = content;
        return this;
    }

    public AiTwoBtTitleContentDialog setActionLeftTv(String content) {
        actionLeftText = content;
        return this;
    }

    public AiTwoBtTitleContentDialog setActionRightTv(String text) {
        actionRightText = text;
        return this;
    }

    /**
     * Expects a color resource id, not a packed color value. It is resolved when the views are
     * bound.
     */
    public AiTwoBtTitleContentDialog setActionRightColor( @ColorRes int color) {
        actionRightColor = color;
        return this;
    }

    public AiTwoBtTitleContentDialog setContentTvGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public AiTwoBtTitleContentDialog setOnLeftClickListener(OnViewClickListener2 listener) {
        this.leftClickListener = listener;
        return this;
    }

    public AiTwoBtTitleContentDialog setOnRightClickListener(OnViewClickListener2 listener) {
        this.rightClickListener = listener;
        return this;
    }
}
