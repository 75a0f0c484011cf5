/*
 * Shows a centred dialog with cancel and OK buttons, each forwarded to the DeviceCheckListener
 * given through setClickListener. The listener is checked at click time, so it may be set any time
 * before a click, and with none set the buttons do nothing. Neither button dismisses the dialog
 * here; closing is left to the listener or to a back press, which getInstance allows.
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

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class DeviceCheckDialog extends BaseDialogHelper implements OnViewClickListener2 {


    public DeviceCheckDialog(){

    }

    public static DeviceCheckDialog getInstance(){
        DeviceCheckDialog deviceCheckDialog = new DeviceCheckDialog();
        // Back press cancels the dialog, touches outside do not.
        deviceCheckDialog.setCanceledBack(true);
        deviceCheckDialog.setCanceledOnTouchOutside(false);
        deviceCheckDialog.setGravity(Gravity.CENTER);
        return deviceCheckDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_device_check,viewGroup,false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View dialog = getView();
        RelativeLayout relativeLayout = dialog.findViewById(R.id.rl_content_layout);
        // The content area gets a white background drawable built by CommonUtils2.setDrawable.
        relativeLayout.setBackground(CommonUtils2.setDrawable(8,0, R.color.cl_ffffff,R.color.cl_ffffff));
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);

        TextView title = dialog.findViewById(R.id.tv_title);
        // Fake bold makes the paint draw the title text in bold.
        title.getPaint().setFakeBoldText(true);
        ViewClickUtils.setOnClickListener(tvCancel,this);
        ViewClickUtils.setOnClickListener(tvOk,this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // Each button maps to one callback; a missing listener makes the click a no-op.
            if (listener != null) listener.OnCancelListener();
        } else if (id == R.id.tv_ok) {
            if (listener != null) listener.OnClickListener();
        }
    }

    private DeviceCheckListener listener;

    public void setClickListener(DeviceCheckListener listener){
        this.listener = listener;
    }

    /**
     * OnCancelListener is called for the cancel button and OnClickListener for the OK button.
     */
    public interface DeviceCheckListener{
        void OnCancelListener();
        void OnClickListener();
    }
}
