/*
 * One-button dialog with an optional title and button label, supplied through chained setters
 * before showing. onActivityCreated restores both strings from saved state and writes each
 * non-empty one into the layout. The button calls the optional listener and then dismisses. Only
 * the two strings are saved, so after recreation the button only dismisses.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;

/**
 * dialog 一个按钮 有TitleView
 */
public class OneBtTitleDialog extends BaseDialogHelper implements OnViewClickListener {
    private String title;
    private String action;
    private OnViewClickListener listener;

    private TextView titleView;
    private TextView actionView;

    //------------------------------------------------------------单例对象------------------------------------------------------------
    public static OneBtTitleDialog getInstance(boolean cancelledBack, boolean cancelledOnTouchOutside, int gravity) {
        // Builds a new dialog with the given back-press and outside-touch flags and window
        // gravity.
        OneBtTitleDialog instance = new OneBtTitleDialog();
        instance.setCanceledBack(cancelledBack);
        instance.setCanceledOnTouchOutside(cancelledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    //------------------------------------------------------------生命周期------------------------------------------------------------
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_one_bt_title, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state overwrites both fields. A key skipped on save because its value was empty
        // reads back as null.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            action = savedInstanceState.getString("action");
        }

        View view = getView();
        titleView = view.findViewById(R.id.tv_title);
        actionView = view.findViewById(R.id.tv_action);
        // Null or empty values are skipped, so the layout's own text stays in place.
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
        // The listener, if set, runs first, and the dialog is dismissed either way.
        if (i == R.id.tv_action) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are not saved, which matches the empty checks in onActivityCreated.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(action)) {
            outState.putString("action", action);
        }
    }

    //------------------------------------------------------------构造参数------------------------------------------------------------
    public OneBtTitleDialog setActionTv(String action) {
        this.action = action;
        return this;
    }

    public OneBtTitleDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }

    public OneBtTitleDialog setOnClickListener(OnViewClickListener clickListener) {
        this.listener = clickListener;
        return this;
    }
}
