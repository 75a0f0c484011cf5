/*
 * Shows a dialog with one content text and two action buttons. getInstance sets the cancel
 * behaviour and gravity. The chained setters then store the content, both button labels and both
 * click callbacks on the instance before it is shown. onActivityCreated copies any non-empty
 * stored text into the inflated layout and routes both buttons to onClick, which runs the matching
 * callback and dismisses. Only the three strings go through the saved-state bundle; the callbacks
 * live in fields alone.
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

public class TwoBtContentDialog extends BaseDialogHelper implements OnViewClickListener {
    private TextView contentView;
    private TextView actionLeftView;
    private TextView actionRightView;
    private String content;
    private String actionLeft;
    private String actionRight;
    private OnViewClickListener2 leftClickListener;
    private OnViewClickListener2 rightClickListener;

    /**
     * Returns a dialog that is not yet shown. setCanceledBack, setCanceledOnTouchOutside and
     * setGravity are inherited from BaseDialogHelper.
     */
    public static TwoBtContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtContentDialog dialog = new TwoBtContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated layout root is returned instead of being added to
        // container.
        return inflater.inflate(R.layout.recruit_dialog_two_bt_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A key is missing when its value was empty at save time. getString then yields null, and
        // the layout's own text is kept below.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
        }
        // getView() returns the root built in createView, so this binding relies on createView
        // having already run.
        View view = getView();
        contentView = (TextView) view.findViewById(R.id.tv_content);
        actionLeftView = (TextView) view.findViewById(R.id.tv_action_left);
        actionRightView = (TextView) view.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            actionLeftView.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            actionRightView.setText(actionRight);
        }

        // Both buttons share this listener, and onClick tells them apart by view id.
        ViewClickUtils.setOnClickListener(actionRightView, this);
        ViewClickUtils.setOnClickListener(actionLeftView, this);
    }

    @Override
    public void onClick(View v) {
        // A button with no callback still dismisses the dialog. Any other view id returns early
        // and leaves the dialog open.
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
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            outState.putString("actionLeft", actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            outState.putString("actionRight", actionRight);
        }
    }

    /**
     * The setters only store fields. Text set after onActivityCreated has run never reaches the
     * TextViews, because binding happens only there.
     */
    public TwoBtContentDialog setActionLeftTv(String actionLeft) {
        this.actionLeft = actionLeft;
        return this;
    }

    public TwoBtContentDialog setActionRightTv(String actionRight) {
        this.actionRight = actionRight;
        return this;
    }

    public TwoBtContentDialog setContentTv(String content) {
        this.content = content;
        return this;
    }

    public TwoBtContentDialog setOnLeftClickListener(OnViewClickListener2 leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public TwoBtContentDialog setOnRightClickListener(OnViewClickListener2 rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }
}
