/*
 * Shows an announcement with a title, a body and sure and cancel buttons, set up through chained
 * setters before display. The setters store text, an optional colored body and three callbacks.
 * onActivityCreated restores the title and plain body from a saved bundle, fills the views and
 * routes the close icon, the body text and both buttons to onClick. Close and cancel share
 * cancelListener, the body uses dialogListener and sure uses sureListener. Each handled tap
 * dismisses after its callback.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.AppContextHolder5;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 公告dialog
 */

public class NoticeDialogTwoBtn extends BaseDialogHelper implements OnViewClickListener2 {
    private String title;
    private String content;
    /**
     * Built by the four-argument setContentTv. When non-empty it replaces the plain content in
     * onActivityCreated, and it is not saved in the bundle.
     */
    private SpannableString contentSpannable;
    private OnViewClickListener2 cancelListener;
    private OnViewClickListener2 dialogListener;
    private OnViewClickListener2 sureListener;
    private TextView titleView;
    private TextView contentView;
    private TextView sureButton;
    private TextView cancelButton;

    public static NoticeDialogTwoBtn getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        NoticeDialogTwoBtn dialog = new NoticeDialogTwoBtn();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ai_dialog_noticetwobtn, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        if (saveInstanceState != null) {
            title = saveInstanceState.getString("title");
            content = saveInstanceState.getString("content");
        }

        View view = getView();
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        sureButton = (TextView) view.findViewById(R.id.tv_surebtn);
        cancelButton = (TextView) view.findViewById(R.id.tv_canclebtn);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Plain content is set first and the spannable second, so when both exist the colored text
        // is what shows.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(contentSpannable)) {
            contentView.setText(contentSpannable);
        }
        View ivClose = view.findViewById(R.id.iv_close);
        // The body TextView itself is the tap target for dialogListener.
        View contentLayout = view.findViewById(R.id.tv_content);
        ViewClickUtils.setOnClickListener(ivClose, this);
        ViewClickUtils.setOnClickListener(contentLayout, this);
        ViewClickUtils.setOnClickListener(sureButton, this);
        ViewClickUtils.setOnClickListener(cancelButton, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (i == R.id.tv_content) {
            if (dialogListener != null) {
                dialogListener.onClick(v);
            }
        } else if (i == R.id.tv_surebtn) {
            if (sureListener != null) {
                sureListener.onClick(v);
            }
        } else if (i == R.id.tv_canclebtn) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else {
            // Ids other than the four handled ones leave the dialog open.
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the title and plain content are saved. The spannable and the callbacks are lost on
        // recreation, so a restored dialog shows the plain content, if any, and its taps only
        // dismiss.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
    }


    public NoticeDialogTwoBtn setCancelOnClickListener(OnViewClickListener2 listener) {
        this.cancelListener = listener;
        return this;
    }

    public NoticeDialogTwoBtn setContentTv(String content) {
        this.content = content;
        return this;
    }
    /**
     * Colors the characters from start, inclusive, to end, exclusive: for content abcdef with
     * start 2 and end 4, cd is colored. start and end must lie within content or setSpan throws.
     * color is a color resource id resolved through the application context. The span flag lets
     * text inserted at start join the span but not text inserted at end. The plain content field
     * is left unchanged.
     */
    public NoticeDialogTwoBtn setContentTv(String content,int start,int end,int color) {
        contentSpannable = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(AppContextHolder5.context().getResources().getColor(color));
        contentSpannable.setSpan(foregroundColorSpan,start,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public NoticeDialogTwoBtn setDialogOnClickListener(OnViewClickListener2 listener) {
        this.dialogListener = listener;
        return this;
    }

    public NoticeDialogTwoBtn setSureOnClickListener(OnViewClickListener2 listener) {
        this.sureListener = listener;
        return this;
    }

    public NoticeDialogTwoBtn setTitleTv(String title) {
        this.title = title;
        return this;
    }
}
