/*
 * Shows a centered dialog from its own layout, with a close icon and a go button wired after the
 * host activity is created. Callers obtain it through getInstance and can chain in a click
 * listener. The go button forwards the tapped view to that listener when one is present and then
 * closes the dialog. The close icon closes it without notifying anyone.
 */
package com.evdanix.ai_class.ui.home.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ToastUtils;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

/**
 * 微信检查权限弹窗
 */
public class WeChatCheckPermissionDialog extends BaseDialogHelper implements OnViewClickListener2 {

    private Activity mActivity;
    /**
     * Callback for the go button; it may stay null, in which case the tap only dismisses.
     */
    private OnViewClickListener2 mBtClickListener;

    /**
     * Back dismisses the dialog but tapping outside does not, which leaves only the two buttons
     * and the Back key to close it.
     */
    public static WeChatCheckPermissionDialog getInstance() {
        WeChatCheckPermissionDialog dialog = new WeChatCheckPermissionDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {

        return layoutInflater.inflate(R.layout.ai_dialog_wechat_check_permission_layout, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is valid here only because createView has already inflated the layout; the click
        // bindings depend on that.
        View view = getView();
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.iv_close), this);
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.go_wechat_tv), this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.go_wechat_tv) {
            // The listener is called first and the dialog is dismissed afterwards, so the callback
            // sees the button while it is still attached.
            if (mBtClickListener != null) {
                mBtClickListener.onClick(v);
            }
            dismiss();
        }
    }

    private void startWeChat(Activity activity) {

        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCenterMessage("请先安装微信噢");
        }
    }


    public WeChatCheckPermissionDialog setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * Chainable setter, meant to be called on the instance from getInstance before it is shown.
     */
    public WeChatCheckPermissionDialog setClickListener(OnViewClickListener2 clickListener) {
        mBtClickListener = clickListener;
        return this;
    }
}
