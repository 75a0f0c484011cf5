/*
 * Announcement dialog with a title, two content rows, an action button and a close icon. The
 * isOpenClass flag chosen in getInstance decides whether the second content row is shown. The
 * chained setters supply the texts, and onActivityCreated restores everything from saved state
 * before filling the layout, skipping empty strings. The close icon only dismisses, while the
 * action button calls the optional listener and then dismisses. The listener is not saved, so
 * after recreation the action button only dismisses.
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
 * 开班课程播报
 */
public class OpenClassDialog extends BaseDialogHelper implements OnViewClickListener {
    private String title;
    private String contentFirst;
    private String contentSecond;
    private String action;
    private OnViewClickListener listener;

    private TextView titleView;
    private TextView contentFirstView;
    private TextView contentSecondView;
    private TextView actionView;
    /**
     * When true, both content rows are shown with the layout's line limits. When false, the second
     * row is hidden and the first row may grow to any number of lines.
     */
    private boolean isOpenClass;

    //------------------------------------------------------------单例对象------------------------------------------------------------
    public static OpenClassDialog getInstance(boolean cancelledBack, boolean cancelledOnTouchOutside, int gravity, boolean isOpenClass) {
        OpenClassDialog instance = new OpenClassDialog();
        instance.setCanceledBack(cancelledBack);
        instance.setCanceledOnTouchOutside(cancelledOnTouchOutside);
        instance.setGravity(gravity);
        // The flag is set directly on the new instance and survives recreation only through
        // onSaveInstanceState, which always writes it.
        instance.isOpenClass = isOpenClass;
        return instance;
    }

    //------------------------------------------------------------生命周期------------------------------------------------------------
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tc_dialog_notice_openclasses, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            contentFirst = savedInstanceState.getString("contentFirst");
            contentSecond = savedInstanceState.getString("contentSecond");
            // The flag is always saved, so this read finds the stored value; with no key,
            // getBoolean would return false.
            isOpenClass = savedInstanceState.getBoolean("isOpenClass");
            action = savedInstanceState.getString("action");
        }

        View view = getView();
        titleView = view.findViewById(R.id.tv_title);
        contentFirstView = view.findViewById(R.id.tv_content_first);
        contentSecondView = view.findViewById(R.id.tv_content_second);
        actionView = view.findViewById(R.id.tv_action);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The layout's defaults are kept for the two-row case. Only the single-row case changes
        // them: the first row loses its line cap and the second row's container is removed from
        // layout with GONE.
        if (!isOpenClass) {//为开班课程 用这个字段判断是否显示第二行TV
            contentFirstView.setMaxLines(Integer.MAX_VALUE);
            view.findViewById(R.id.ll_content_second).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentFirst)) {
            contentFirstView.setText(contentFirst);
        }
        if (!TextUtils.isEmpty(contentSecond)) {
            contentSecondView.setText(contentSecond);
        }
        if (!TextUtils.isEmpty(action)) {
            actionView.setText(action);
        }
        // The close icon and the action button share onClick, which tells them apart by view id.
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.iv_close), this);
        ViewClickUtils.setOnClickListener(actionView, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Closing through the icon never calls the listener; only the action button does.
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_action) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written unconditionally because false is a meaningful choice, unlike the strings below,
        // which are skipped when empty.
        outState.putBoolean("isOpenClass", isOpenClass);
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(contentFirst)) {
            outState.putString("contentFirst", contentFirst);
        }
        if (!TextUtils.isEmpty(contentSecond)) {
            outState.putString("contentSecond", contentSecond);
        }
        if (!TextUtils.isEmpty(action)) {
            outState.putString("action", action);
        }
    }

    //------------------------------------------------------------构造参数------------------------------------------------------------
    public OpenClassDialog setActionTv(String action) {
        this.action = action;
        return this;
    }

    /**
     * Text for the first content row; it shows on every dialog, and its line limit depends on
     * isOpenClass.
     */
    public OpenClassDialog setContentFirstTv(String contentFirst) {
        this.contentFirst = contentFirst;
        return this;
    }
    /**
     * Text for the second row. It is still stored and saved when isOpenClass is false, but that
     * row is hidden then.
     */
    public OpenClassDialog setContentSecondTv(String contentSecond) {
        this.contentSecond = contentSecond;
        return this;
    }

    public OpenClassDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }

    public OpenClassDialog setOnClickListener(OnViewClickListener clickListener) {
        this.listener = clickListener;
        return this;
    }
}
