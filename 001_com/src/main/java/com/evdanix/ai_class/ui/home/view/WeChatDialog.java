/*
 * Shows a reusable dialog whose tip text, button text and top image are supplied through chained
 * setters before it is shown. Any value left empty or zero falls back to what the layout already
 * contains. The values live in fields, are written into the views when the host activity is
 * created, and are saved to and restored from the instance state bundle so they survive the dialog
 * being recreated. The action button forwards its click to an optional listener and then
 * dismisses; the close icon only dismisses.
 */
package com.evdanix.ai_class.ui.home.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RawRes;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.FrescoImageUtils;

/**
 * 微信弹窗 title + 描述 + 图文  按钮可选
 */
public class WeChatDialog extends BaseDialogHelper implements OnViewClickListener2 {

    private String tipSt;
    private String actionSt;
    private OnViewClickListener2 listener;
    /**
     * Raw resource id of the top image; 0 means none, so the layout's default image stays.
     */
    private int titleIv;

    /**
     * Unlike the fixed setup of the other WeChat dialogs, the caller chooses the back-key cancel,
     * outside-touch cancel and gravity.
     */
    public static WeChatDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        WeChatDialog dialog = new WeChatDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {

        return layoutInflater.inflate(R.layout.ai_dialog_wechat_comm, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restoring replaces any values set through the setters. A key that was skipped when
        // saving, because its value was empty, comes back as null or 0, which the checks below
        // treat as keeping the layout default.
        if (savedInstanceState != null) {
            tipSt = savedInstanceState.getString("title");
            actionSt = savedInstanceState.getString("action");
            titleIv = savedInstanceState.getInt("titleIv");
        }
        View view = getView();
        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvBt = view.findViewById(R.id.tv_bt);
        SimpleDraweeView dvFirst = view.findViewById(R.id.dv_first);
        if (!TextUtils.isEmpty(tipSt)){
            tvTip.setText(tipSt);
        }
        if (!TextUtils.isEmpty(actionSt)){
            tvBt.setText(actionSt);
        }
        if (titleIv != 0) {
            FrescoImageUtils.setImageUri(dvFirst, titleIv, titleIv);
        }
        ViewClickUtils.setOnClickListener(tvBt, this);
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.iv_close), this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The listener is optional; either way the dialog closes after the action button is
        // tapped.
        if (id == R.id.tv_bt) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        }else if (id == R.id.iv_close){
            dismiss();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty values are written, under the same keys read back in onActivityCreated:
        // title, action and titleIv.
        if (!TextUtils.isEmpty(tipSt)){
            outState.putString("title",tipSt);
        }
        if (!TextUtils.isEmpty(actionSt)){
            outState.putString("action",actionSt);
        }
        if (titleIv != 0){
            outState.putInt("titleIv",titleIv);
        }
    }

    public WeChatDialog setTipTv(String tipSt) {
        this.tipSt = tipSt;
        return this;
    }

    public WeChatDialog setActionTv(String actionSt) {
        this.actionSt = actionSt;
        return this;
    }

    /**
     * Returns this so all setters can be chained in one expression after getInstance.
     */
    public WeChatDialog setTitleIv(@RawRes int titleIv){
        this.titleIv = titleIv;
        return this;
    }

    public WeChatDialog setOnClickListener(OnViewClickListener2 listener) {
        this.listener = listener;
        return this;
    }
}
