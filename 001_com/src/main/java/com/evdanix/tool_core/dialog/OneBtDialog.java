/*
 * Generic one-button dialog with an optional title, content text, button label and content
 * alignment, all supplied through chained setters before showing. onActivityCreated restores those
 * values from saved state and writes each non-empty one into the layout, so empty ones leave the
 * layout's own text. Tapping the button calls the optional listener and then dismisses. The
 * listener is not part of the saved state, so after recreation the button only dismisses.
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
 * dialog 一个按钮通用类
 */
public class OneBtDialog extends BaseDialogHelper implements OnViewClickListener {
    private String title;
    private String content;
    private String action;
    private OnViewClickListener listener;
    /**
     * -99 means no alignment was chosen. Any other value is applied with TextView.setGravity and
     * saved under "gravity".
     */
    private int contentGravity = -99;

    private TextView titleView;
    private TextView contentView;
    private TextView actionView;

    //------------------------------------------------------------单例对象------------------------------------------------------------
    public static OneBtDialog getInstance(boolean cancelledBack, boolean cancelledOnTouchOutside, int gravity) {
        OneBtDialog instance = new OneBtDialog();
        instance.setCanceledBack(cancelledBack);
        instance.setCanceledOnTouchOutside(cancelledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    //------------------------------------------------------------生命周期------------------------------------------------------------
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_one_bt, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When a saved state exists, every field is overwritten from it. Strings skipped on save
        // because they were empty come back as null, and a missing gravity comes back as -99.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            action = savedInstanceState.getString("action");
            contentGravity = savedInstanceState.getInt("gravity", -99);
        }

        View view = getView();
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        actionView = view.findViewById(R.id.tv_action);
        // Null or empty strings are skipped, so the text defined in the layout stays visible.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(action)) {
            actionView.setText(action);
        }
        if (contentGravity != -99) {
            contentView.setGravity(contentGravity);
        }
        ViewClickUtils.setOnClickListener(actionView, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The listener, if set, runs first, and the dialog is dismissed whether or not a listener
        // exists.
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
        // Only non-empty strings and a chosen gravity are written, which matches the checks in
        // onActivityCreated.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(action)) {
            outState.putString("action", action);
        }
        if (contentGravity != -99) {
            outState.putInt("gravity", contentGravity);
        }
    }

    //------------------------------------------------------------构造参数------------------------------------------------------------
    public OneBtDialog setActionTv(String action) {
        this.action = action;
        return this;
    }

    public OneBtDialog setContentTv(String content) {
        this.content = content;
        return this;
    }

    /**
     * 内容对齐方式
     *
     * @param contentGravity Gravity.CENTER 这些字段
     * @return
     */
    public OneBtDialog setContentTvGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public OneBtDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }

    public OneBtDialog setOnClickListener(OnViewClickListener clickListener) {
        this.listener = clickListener;
        return this;
    }
}
