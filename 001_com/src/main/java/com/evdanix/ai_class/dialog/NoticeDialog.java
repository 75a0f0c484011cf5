/*
 * Shows an announcement with a title, a body and a secondary line of name, date and time,
 * configured through chained setters before it is shown. The setters only store strings, a flag
 * and two click callbacks in fields. onActivityCreated first restores the strings and the flag
 * from a saved bundle, then binds them to the inflated views and wires the close icon, the
 * background image and the replacement area to onClick. showReplace swaps the text body for an
 * alternate view. Each handled tap runs its callback first and then dismisses.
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
 * 公告dialog
 */

public class NoticeDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private String content;
    /**
     * When true, the plain body is hidden and tv_content_replace is shown instead, so content is
     * not displayed even if it was set.
     */
    private boolean showReplace;
    private OnViewClickListener2 cancelListener;
    /**
     * Called for taps on the background image and on the replacement area. The close icon uses
     * cancelListener instead.
     */
    private OnViewClickListener2 dialogListener;
    private TextView titleView;
    private TextView contentView;
    private TextView contentReplaceView;
    private String title;
    private TextView secondDataView;
    private TextView secondTimeView;
    private TextView secondNameView;
    private String secondName;
    private String secondTime;
    private String secondData;

    /**
     * Callers choose back-press and outside-touch cancelling and the window gravity. All text and
     * callbacks are supplied afterwards through the setters.
     */
    public static NoticeDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        NoticeDialog dialog = new NoticeDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ai_dialog_notice, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // Only a recreated fragment has a bundle. Keys skipped on save because their value was
        // empty come back as null, and the checks below treat that like an empty value.
        if (saveInstanceState != null) {
            title = saveInstanceState.getString("title");
            content = saveInstanceState.getString("content");
            secondName = saveInstanceState.getString("secondName");
            secondTime = saveInstanceState.getString("secondTime");
            secondData = saveInstanceState.getString("secondData");
            showReplace = saveInstanceState.getBoolean("isShowReplace");
        }

        View view = getView();
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        contentReplaceView = (TextView) view.findViewById(R.id.tv_content_replace);
        secondNameView = (TextView) view.findViewById(R.id.tv_title_second_name);
        secondDataView = (TextView) view.findViewById(R.id.tv_title_second_data);
        secondTimeView = (TextView) view.findViewById(R.id.tv_title_second_time);


        // Each text is applied only when non-empty, so a null or empty value leaves the text the
        // layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (showReplace) {
            contentView.setVisibility(View.GONE);
            contentReplaceView.setVisibility(View.VISIBLE);
        } else {
            contentReplaceView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // Content is applied only in this branch, since contentView is hidden in the replace
            // case.
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }
        }
        if (!TextUtils.isEmpty(secondName)) {
            secondNameView.setText(secondName);
        }
        if (!TextUtils.isEmpty(secondTime)) {
            secondTimeView.setText(secondTime);
        }
        if (!TextUtils.isEmpty(secondData)) {
            secondDataView.setText(secondData);
        }
        // The callbacks are not written to the bundle, so after recreation these taps still
        // dismiss but call nothing.
        View ivClose = view.findViewById(R.id.iv_close);
        View ivNoticeBg = view.findViewById(R.id.iv_notice_bg);
        View vContentReplace = view.findViewById(R.id.v_content_replace);
        ViewClickUtils.setOnClickListener(ivClose, this);
        ViewClickUtils.setOnClickListener(ivNoticeBg, this);
        ViewClickUtils.setOnClickListener(vContentReplace, this);
    }

    @Override
    public void onClick(View v) {
        // Tapping iv_close calls cancelListener and then dismisses. Tapping iv_notice_bg or
        // v_content_replace calls dialogListener and then dismisses. Any other id returns early
        // and the dialog stays open.
        int i = v.getId();
        if (i == R.id.iv_close) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (i == R.id.v_content_replace) {
            if (dialogListener != null) {
                dialogListener.onClick(v);
            }
        } else if (i == R.id.iv_notice_bg) {
            if (dialogListener != null) {
                dialogListener.onClick(v);
            }
        } else {
            return;
        }
        // Reached only from the three handled ids, after the matching callback, if any, has run.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are skipped, which matches the restore side, where a missing key reads
        // back as null.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(secondName)) {
            outState.putString("secondName", secondName);
        }
        if (!TextUtils.isEmpty(secondTime)) {
            outState.putString("secondTime", secondTime);
        }
        if (!TextUtils.isEmpty(secondData)) {
            outState.putString("secondData", secondData);
        }
        // The flag is always written, so a restored dialog keeps the same body view.
        outState.putBoolean("isShowReplace", showReplace);
    }


    public NoticeDialog setCancelOnClickListener(OnViewClickListener2 listener) {
        this.cancelListener = listener;
        return this;
    }

    public NoticeDialog setContentTv(String content) {
        this.content = content;
        return this;
    }

    public NoticeDialog setDialogOnClickListener(OnViewClickListener2 listener) {
        this.dialogListener = listener;
        return this;
    }

    /**
     * The arguments come in the order name, data, time, while the fields are assigned name, time,
     * data. Each value goes to the view with the matching suffix.
     */
    public NoticeDialog setSecondTitle(String secondName, String secondData, String secondTime) {
        this.secondName = secondName;
        this.secondTime = secondTime;
        this.secondData = secondData;
        return this;
    }

    public NoticeDialog setShowReplace(boolean showReplace) {
        this.showReplace = showReplace;
        return this;
    }


    public NoticeDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }
}
