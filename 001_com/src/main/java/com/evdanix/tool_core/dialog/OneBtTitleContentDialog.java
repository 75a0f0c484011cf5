/*
 * One-button dialog with an optional title, content, button label, content alignment and button
 * text color, all supplied through chained setters before showing. onActivityCreated first
 * restores those values from saved state and then applies each one that is set. Empty strings, the
 * -99 alignment sentinel and a color id that is not above zero all leave the layout's defaults in
 * place. The button calls the optional listener and then dismisses. The listener is not saved, so
 * after recreation the button only dismisses.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;

/**
 * dialog 一个按钮通用类
 */
public class OneBtTitleContentDialog extends BaseDialogHelper implements OnViewClickListener {
    private String title;
    private String content;
    private String action;
    private OnViewClickListener listener;
    private int contentGravity = -99;
    /**
     * -1 means no color was chosen. Only values above 0 are treated as a color resource id, which
     * is resolved with ContextCompat.getColor and saved under "btRightColor".
     */
    private int actionRightColor = -1;

    private TextView titleView;
    private TextView contentView;
    private TextView actionView;

    //------------------------------------------------------------单例对象------------------------------------------------------------
    public static OneBtTitleContentDialog getInstance(boolean cancelledBack, boolean cancelledOnTouchOutside, int gravity) {
        OneBtTitleContentDialog instance = new OneBtTitleContentDialog();
        instance.setCanceledBack(cancelledBack);
        instance.setCanceledOnTouchOutside(cancelledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    //------------------------------------------------------------生命周期------------------------------------------------------------
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tc_dialog_one_bt_title_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            // The button label is stored under "actionSt" here, and onSaveInstanceState writes the
            // same key.
            action = savedInstanceState.getString("actionSt");
            contentGravity = savedInstanceState.getInt("gravity", -99);
            // getInt returns 0 when the key is absent, and 0 fails the above-zero check. No color
            // is applied, which is the same outcome as the initial -1.
            actionRightColor = savedInstanceState.getInt("btRightColor");
        }

        View view = getView();
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        actionView = view.findViewById(R.id.tv_action);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(action)) {
            actionView.setText(action);
        }
        // The field holds a resource id rather than a color value, so ContextCompat.getColor
        // resolves it against the dialog's context before it is set on the button.
        if (actionRightColor > 0) {
            actionView.setTextColor( ContextCompat.getColor(getContext(),actionRightColor));
        }
        // -99 is the no-alignment sentinel; any other value goes straight to TextView.setGravity.
        if (contentGravity != -99) {
            contentView.setGravity(contentGravity);
        }
        ViewClickUtils.setOnClickListener(actionView, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The listener, if set, runs first, and the dialog is dismissed in either case.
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
        // Each value is saved only under the same condition that applies it in onActivityCreated,
        // so skipped values restore as null, -99 or 0.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(action)) {
            outState.putString("actionSt", action);
        }
        if (contentGravity != -99) {
            outState.putInt("gravity", contentGravity);
        }
        if (actionRightColor > 0) {
            outState.putInt("btRightColor", actionRightColor);
        }
    }

    //------------------------------------------------------------构造参数------------------------------------------------------------

    public OneBtTitleContentDialog setActionRightColor(@ColorRes int actionRightColor) {
        this.actionRightColor = actionRightColor;
        return this;
    }

    public OneBtTitleContentDialog setActionTv(String action) {
        this.action = action;
        return this;
    }

    public OneBtTitleContentDialog setContentTv(String content) {
        this.content = content;
        return this;
    }

    /**
     * 内容对齐方式
     *
     * @param contentGravity Gravity.CENTER 这些字段
     * @return
     */
    public OneBtTitleContentDialog setContentTvGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public OneBtTitleContentDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }

    public OneBtTitleContentDialog setOnClickListener(OnViewClickListener clickListener) {
        this.listener = clickListener;
        return this;
    }
}
