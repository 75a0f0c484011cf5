/*
 * Shows a two-action confirmation dialog configured through chained setters. getInstance applies
 * the cancel and gravity options, and the setters store texts, content gravity and click
 * listeners. onActivityCreated restores any saved texts, writes the non-empty ones into the layout
 * and routes both actions to onClick, which runs the matching listener and then dismisses.
 * onSaveInstanceState keeps only the texts and gravity, so after recreation the actions dismiss
 * without calling a listener.
 */
package com.evdanix.notice.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.notice.R;
import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import unnamed.ViewClickUtils;

public class LoginOutDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private TextView contentTv, actionLeftTv, actionRightTv, titleTv;
    private String title, content, actionLeft, actionRight;
    private OnViewClickListener2 leftClickListener, rightClickListener;
    /**
     * -99 marks the gravity as not set; only other values are applied to the content view and
     * saved.
     */
    private int contentGravity = - 99;

    public LoginOutDialog(){

    }


    /**
     * Passes the cancel and gravity options to the BaseDialogHelper setters. Texts and listeners
     * are set afterwards by chained calls before show.
     */
    public static LoginOutDialog getInstance(boolean isCanceledBack, boolean isCanceledOnTouchOutside, int gravity) {
        LoginOutDialog dialog = new LoginOutDialog();
        dialog.setCanceledBack(isCanceledBack);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public LoginOutDialog setOnLeftClickListener(OnViewClickListener2 leftClickListener){
        this.leftClickListener = leftClickListener;
        return this;
    }

    public LoginOutDialog setOnRightClickListener(OnViewClickListener2 rightClickListener){
        this.rightClickListener = rightClickListener;
        return this;
    }

    public LoginOutDialog setTitleTv(String title){
        this.title = title;
        return this;
    }

    public LoginOutDialog setContentTv(String content){
        this.content = content;
        return this;
    }

    /**
     * Takes a Gravity value for the content text; leaving it unset keeps the layout's own
     * alignment.
     */
    public LoginOutDialog setContentTvGravity(int contentGravity) {

        this.contentGravity = contentGravity;

        return this;
    }

    public LoginOutDialog setActionLeftTv(String actionLeft){
        this.actionLeft = actionLeft;
        return this;
    }

    public LoginOutDialog setActionRightTv(String actionRight){
        this.actionRight = actionRight;
        return this;
    }

    @Override
    public View createView(Context mContext, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.notice_login_out, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values replace those set through the setters. A text that was not saved restores
        // as null, which the empty checks below skip.
        if(savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
            contentGravity = savedInstanceState.getInt("gravity");
        }

        View view = getView();
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.tv_content);
        actionLeftTv = view.findViewById(R.id.tv_action_left);
        actionRightTv = view.findViewById(R.id.tv_action_right);

        // Each text is written only when non-empty, so otherwise the layout's default text stays.
        if(!TextUtils.isEmpty(title))
            titleTv.setText(title);
        if(!TextUtils.isEmpty(content))
            contentTv.setText(content);
        if(!TextUtils.isEmpty(actionLeft))
            actionLeftTv.setText(actionLeft);
            // This if governs only the next statement despite its indentation, so the right label
            // is set only when non-empty.
            if(!TextUtils.isEmpty(actionRight))
        actionRightTv.setText(actionRight);
        if (contentGravity != -99) {
            contentTv.setGravity(contentGravity);
        }
        ViewClickUtils.setOnClickListener(actionRightTv, this);
        ViewClickUtils.setOnClickListener(actionLeftTv, this);
    }

    /**
     * Ids other than the two actions are ignored. For either action, the listener, if one is set,
     * runs before dismiss.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.tv_action_left){
            if(leftClickListener != null)
                leftClickListener.onClick(v);
            dismiss();
        }else if(viewId == R.id.tv_action_right){
            if(rightClickListener != null)
                rightClickListener.onClick(v);
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts and a set gravity are written; listeners are not saved.
        if(!TextUtils.isEmpty(title))
            outState.putString("title", title);
        if(!TextUtils.isEmpty(content))
            outState.putString("content", content);
        if(!TextUtils.isEmpty(actionLeft))
            outState.putString("actionLeft", actionLeft);
        if(!TextUtils.isEmpty(actionRight))
            outState.putString("actionRight", actionRight);
        if (contentGravity != -99) {
            outState.putInt("gravity", contentGravity);
        }
    }
}
