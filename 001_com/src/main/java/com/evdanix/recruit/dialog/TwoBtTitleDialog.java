/*
 * Shows a dialog with a title and two action buttons, and can limit how many lines the title
 * shows. getInstance sets the cancel behaviour and gravity. The chained setters store the title,
 * line limit, button labels and click callbacks before showing. onActivityCreated applies these to
 * the inflated layout and routes both buttons to onClick, which runs the matching callback and
 * dismisses. The strings and a non-default line limit go through the saved-state bundle; the
 * callbacks live in fields only.
 */
package com.evdanix.recruit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;
import unnamed.OnViewClickListener2;

public class TwoBtTitleDialog extends BaseDialogHelper implements OnViewClickListener {
    private TextView titleView;
    private TextView actionLeftView;
    private TextView actionRightView;
    private String title;
    private String actionLeft;
    private String actionRight;
    /**
     * Defaults to 1, and only another value is applied to the title. For example, 3 leads to
     * setMaxLines(3), while 1 leaves the layout's own setting.
     */
    private int line = 1;
    private OnViewClickListener2 leftClickListener;
    private OnViewClickListener2 rightClickListener;

    /**
     * Returns a dialog that is not yet shown. The three configuring calls are inherited from
     * BaseDialogHelper.
     */
    public static TwoBtTitleDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtTitleDialog dialog = new TwoBtTitleDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_two_bt_title, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // String keys are absent for values that were empty at save time. They restore as null, so
        // the layout text stays.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            // "line" is only saved when it differs from the default of 1
            line = savedInstanceState.getInt("line", 1);
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
        }
        View view = getView();
        titleView = (TextView) view.findViewById(R.id.tv_title);
        actionLeftView = (TextView) view.findViewById(R.id.tv_action_left);
        actionRightView = (TextView) view.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            actionLeftView.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            actionRightView.setText(actionRight);
        }
        // Skipped for 1, so setTitleTvLine(1) cannot override a different max-lines value set in
        // the layout.
        if (line != 1) {
            titleView.setMaxLines(line);
        }
        // One listener serves both buttons, and onClick sorts them by view id.
        ViewClickUtils.setOnClickListener(actionRightView, this);
        ViewClickUtils.setOnClickListener(actionLeftView, this);
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses the dialog even without a callback. Any other id returns early
        // without dismissing.
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        } else if (id == R.id.tv_action_right) {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are not written, so they come back as null and are skipped when binding.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (line != 1) {
            outState.putInt("line", line);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            outState.putString("actionLeft", actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            outState.putString("actionRight", actionRight);
        }
    }

    /**
     * The setters only assign fields. Values set after onActivityCreated are not pushed to the
     * views.
     */
    public TwoBtTitleDialog setActionLeftTv(String actionLeft) {
        this.actionLeft = actionLeft;
        return this;
    }

    public TwoBtTitleDialog setActionRightTv(String actionRight) {
        this.actionRight = actionRight;
        return this;
    }

    public TwoBtTitleDialog setOnLeftClickListener(OnViewClickListener2 leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public TwoBtTitleDialog setOnRightClickListener(OnViewClickListener2 rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public TwoBtTitleDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }

    /**
     * Any int is stored unchecked. Values other than 1 go straight to setMaxLines when the view is
     * bound.
     */
    public TwoBtTitleDialog setTitleTvLine(int line) {
        this.line = line;
        return this;
    }
}
