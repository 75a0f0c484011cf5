/*
 * Shows a dialog with a title, scrollable content text and one action button, plus a close icon.
 * Callers chain getInstance and the setters, which only store strings and a callback in fields.
 * onActivityCreated later copies the non-empty strings onto the inflated views and wires both
 * clicks. The action button dismisses and then forwards the click to the ClickCallback. The close
 * icon dismisses and logs a statistics event, and the three strings survive recreation through
 * onSaveInstanceState and the restore step in onActivityCreated.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.StatisticsHelper;

public class RebuildCourseDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private String titleText;
    private String contentText;
    private String actionText;
    private TextView titleView;
    private TextView contentView;
    private TextView actionView;
    /**
     * Optional; when null, the action button only dismisses the dialog.
     */
    private ClickCallback clickListener;
    public RebuildCourseDialog() {
    }

    public static RebuildCourseDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        RebuildCourseDialog baseDialog = new RebuildCourseDialog();
        baseDialog.setCanceledBack(canceledBack);
        baseDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        baseDialog.setGravity(gravity);
        return baseDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_rebuild_course, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored values overwrite whatever the setters stored. A key that was skipped on save
        // reads back as null, which the isEmpty checks below treat as unset, so the layout's own
        // text stays.
        if (null != savedInstanceState) {
            titleText = savedInstanceState.getString("title");
            contentText = savedInstanceState.getString("content");
            actionText = savedInstanceState.getString("action");
        }
        View root = getView();
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);
        actionView = root.findViewById(R.id.tv_action);
        // Lets long content text scroll inside its own view instead of being cut off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setText(actionText);
        }
        // The close icon goes to this class's onClick, while the action button gets its own
        // listener below.
        ViewClickUtils.setOnClickListener(root.findViewById(R.id.iv_close), this);
        ViewClickUtils.setOnClickListener(actionView, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                // Dismissal happens before the callback, so the callback runs while the dialog is
                // already closing.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
            //课程重建弹窗关闭点击
            StatisticsHelper.tjClassRebuildCloseClickUmg();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty or null strings are skipped, matching the isEmpty checks used when the views are
        // filled.
        if (!TextUtils.isEmpty(titleText)) {
            outState.putString("title", titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            outState.putString("content", contentText);
        }
        if (!TextUtils.isEmpty(actionText)) {
            outState.putString("action", actionText);
        }
    }

    /**
     * Like the other setters, this only stores the value, which reaches the view when
     * onActivityCreated runs; a call after that point does not change what is on screen.
     */
    public RebuildCourseDialog setActionTv(String actionText) {
        this.actionText = actionText;
        return this;
    }

    public RebuildCourseDialog setContentTv(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public interface ClickCallback {
        void onClick(View v);
    }

    public RebuildCourseDialog setOnClick(ClickCallback onClickListener) {
        clickListener = onClickListener;
        return this;
    }

    public RebuildCourseDialog setTitleTv(String titleText) {
        this.titleText = titleText;
        return this;
    }
}
