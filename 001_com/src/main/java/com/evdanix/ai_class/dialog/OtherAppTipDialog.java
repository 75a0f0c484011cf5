/*
 * Shows a prompt offering to install another app from the app market. onActivityCreated attaches
 * onClick to the close icon, the root layout and a click area. The first two dismiss the dialog.
 * The click area hands a fixed package name to CommonUtils2.startMarket and leaves the dialog
 * open.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 智能课堂——跳转应用市场安装应用的弹框
 */

public class OtherAppTipDialog extends BaseDialogHelper implements OnViewClickListener2 {

    public OtherAppTipDialog() {
    }

    public static OtherAppTipDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        OtherAppTipDialog dialog = new OtherAppTipDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ai_dialog_other_app_tip, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        View view = getView();
        // When the fragment has no view, nothing is wired, and no tap reaches onClick.
        if (view != null) {
            View ivClose = view.findViewById(R.id.iv_close);
            View clRoot = view.findViewById(R.id.cl_root);
            View vClick = view.findViewById(R.id.v_click);
            ViewClickUtils.setOnClickListener(ivClose, this);
            ViewClickUtils.setOnClickListener(clRoot, this);
            ViewClickUtils.setOnClickListener(vClick, this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root layout dismisses the same way as the close icon.
        if (id == R.id.iv_close || id == R.id.cl_root) {
            dismiss();
        } else if (id == R.id.v_click) {
            // The dialog stays visible after this call, so returning to it shows the same prompt.
            CommonUtils2.startMarket(getContext(), "com.evdanix.duiaapp");
        }
    }
}
