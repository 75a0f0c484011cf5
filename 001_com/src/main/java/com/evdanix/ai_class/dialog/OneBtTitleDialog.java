/*
 * Shows a title with a single action button, with both texts and the tap callback supplied through
 * chained setters. onActivityCreated restores the two strings from a saved bundle when recreated
 * and applies the non-empty ones to the views. It attaches onClick to the action button only,
 * which runs the callback and then dismisses.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 一个按钮与一个标题的dialog
 */

public class OneBtTitleDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private TextView titleView;
    private String title;
    private String action;
    private TextView actionView;
    private OnViewClickListener2 listener;

    /**
     * The caller chooses cancelling behavior and gravity. Texts and the callback come afterwards
     * from the setters.
     */
    public static OneBtTitleDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        OneBtTitleDialog dialog = new OneBtTitleDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ai_dialog_one_bt_title, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        if (saveInstanceState != null) {
            title = saveInstanceState.getString("title");
            action = saveInstanceState.getString("action");
        }

        View view = getView();
        titleView = (TextView) view.findViewById(R.id.tv_title);
        actionView = (TextView) view.findViewById(R.id.tv_action);
        // Null or empty values keep the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(action)) {
            actionView.setText(action);
        }

        ViewClickUtils.setOnClickListener(actionView, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The action button is the only view wired to this listener, so this is the one path where
        // this class dismisses the dialog.
        if (i == R.id.tv_action) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are not stored; on restore the missing keys read as null, which behaves
        // the same. The callback is not saved, so after recreation the button only dismisses.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(action)) {
            outState.putString("action", action);
        }
    }


    public OneBtTitleDialog setActionTv(String action) {
        this.action = action;
        return this;
    }

    public OneBtTitleDialog setOnClickListener(OnViewClickListener2 listener) {
        this.listener = listener;
        return this;
    }


    public OneBtTitleDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }
}
