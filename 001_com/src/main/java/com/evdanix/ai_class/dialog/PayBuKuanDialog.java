/*
 * Shows a centered supplementary-payment prompt that back press and outside taps may not cancel,
 * per the flags set in getInstance. onActivityCreated routes the close icon and the action text to
 * onClick. The action runs the optional listener, and both taps then dismiss.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 智能课堂——补款提示框
 */

public class PayBuKuanDialog extends BaseDialogHelper implements OnViewClickListener2 {
    /**
     * Optional. When it is null, the action button simply dismisses.
     */
    private OnViewClickListener2 listener;

    public PayBuKuanDialog() {
    }

    public static PayBuKuanDialog getInstance() {
        PayBuKuanDialog dialog = new PayBuKuanDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ai_dialog_pay_bukuan, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        View view = getView();
        View ivClose = view.findViewById(R.id.iv_close);
        View tvAction = view.findViewById(R.id.tv_action);
        ViewClickUtils.setOnClickListener(ivClose,this);
        ViewClickUtils.setOnClickListener(tvAction,this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_action) {
            if (listener!=null) {
                listener.onClick(v);
            }
        } else if (i != R.id.iv_close) {
            return;
        }
        dismiss();
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public PayBuKuanDialog setListener(OnViewClickListener2 listener) {
        this.listener = listener;
        return this;
    }
}
