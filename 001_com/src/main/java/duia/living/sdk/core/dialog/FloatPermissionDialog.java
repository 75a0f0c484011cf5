/*
 * Shows a centered confirmation dialog with a cancel button and an open button, and passes the
 * chosen button to an onFloatPermissionClick listener. getInstance builds and configures the
 * instance, and the caller registers the listener with setOnFloatPermissionClick. Once the layout
 * from createView exists, onActivityCreated wires both buttons to onClick. Every handled click
 * dismisses the dialog, whether or not a listener is set.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.living.sdk.R;

public class FloatPermissionDialog extends BaseDialogHelper implements View.OnClickListener{

    private TextView mTv_float_cancel;
    private TextView mTv_float_ok;

    private onFloatPermissionClick mOnFloatPermissionClick;

    public interface onFloatPermissionClick{
        void onCancel();
        void onOpen();
    }

    public FloatPermissionDialog(){
    }

    /**
     * Factory that applies the display settings: the back key cancels, the width is 0.8 (80
     * percent), touches outside do not cancel, the dialog is centered and it uses a custom
     * animation style.
     */
    public static FloatPermissionDialog getInstance(){
        FloatPermissionDialog floatPermissionDialog = new FloatPermissionDialog();
        floatPermissionDialog.setCanceledBack(true);
        floatPermissionDialog.setWidth(0.8f);
        floatPermissionDialog.setCanceledOnTouchOutside(false);
        floatPermissionDialog.setGravity(Gravity.CENTER);
        floatPermissionDialog.setAnimations(R.style.LivingFloatwindowDialogAnim);
        return floatPermissionDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lv_dialog_float_permission_layout,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View inflate = getView();
        isDimEnabled = true;
        // getView returns the layout inflated by createView, so the buttons can only be resolved
        // here, after that layout exists.
        mTv_float_cancel = (TextView) inflate.findViewById(R.id.tv_float_cancel);
        mTv_float_ok = (TextView) inflate.findViewById(R.id.tv_float_ok);
        mTv_float_cancel.setOnClickListener(this);
        mTv_float_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mTv_float_cancel == view){ //取消
            if (mOnFloatPermissionClick!=null){
                mOnFloatPermissionClick.onCancel();
            }
        }else if(mTv_float_ok == view){ //立即开启
            if (mOnFloatPermissionClick!=null){
                mOnFloatPermissionClick.onOpen();
            }
        }
        // Runs after either branch, so a click with no listener registered still closes the
        // dialog.
        dismiss();
    }

    public void setOnFloatPermissionClick(onFloatPermissionClick onFloatPermissionClick) {
        mOnFloatPermissionClick = onFloatPermissionClick;
    }

}
