/*
 * Shows a centered prompt with cancel and confirm actions for the messages screen. getInstance
 * configures the dialog, createView inflates the layout, and onActivityCreated styles the content
 * box and title and routes both button taps to onClick. Cancel only dismisses. Confirm broadcasts
 * an EventMyNewsDialog through EventBusHelper and leaves the dialog open, so closing it then
 * depends on code outside this class.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.EventMyNewsDialog;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.CommonUtils2;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 我的消息中提示dialog
 */

public class MyNewsDialog extends BaseDialogHelper implements OnViewClickListener2 {
    /**
     * Back press may cancel but outside taps may not, per the flags passed here. No arguments are
     * taken because all text comes from the layout.
     */
    public static MyNewsDialog getInstance() {
        MyNewsDialog dialog = new MyNewsDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ai_dialog_mynews, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        View view = getView();
        RelativeLayout rl_content_layout = (RelativeLayout) view.findViewById(R.id.rl_content_layout);
        rl_content_layout.setBackground(CommonUtils2.setDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_tilte = (TextView) view.findViewById(R.id.tv_title);
        // Bold comes from the paint's fake-bold flag, so it applies on top of whatever typeface
        // the layout gives the title.
        tv_tilte.getPaint().setFakeBoldText(true);
        ViewClickUtils.setOnClickListener(tv_cancel,this);
        ViewClickUtils.setOnClickListener(tv_ok,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        }else if (id == R.id.tv_ok) {
            // The dialog is not dismissed here, so a second tap posts another event.
            EventBusHelper.post(new EventMyNewsDialog());
        }
    }
}
