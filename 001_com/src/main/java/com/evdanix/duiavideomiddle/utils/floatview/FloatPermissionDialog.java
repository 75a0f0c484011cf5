/*
 * A centred dialog that asks the user to allow floating-window display. Its Cancel and OK text
 * views report through OnFloatPermissionClickListener, and then the dialog closes. getInstance
 * builds a configured instance, createView inflates the layout, and onActivityCreated binds the
 * views and picks the tip text by ROM. setOnFloatPermissionClick may be called even after show(),
 * because onClick reads the listener field only when a button is tapped.
 */
package com.evdanix.duiavideomiddle.utils.floatview;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.RomChecker;

public class FloatPermissionDialog extends BaseDialogHelper implements View.OnClickListener {
    private TextView cancelView;
    private TextView okView;
    private TextView tipView;
    private OnFloatPermissionClickListener clickListener;
    /**
     * Each call returns a new, not yet shown instance; the caller still has to call show().
     */
    public static FloatPermissionDialog getInstance(){
       FloatPermissionDialog helper=new FloatPermissionDialog();
       helper.setCanceledBack(true);
       helper.setCanceledOnTouchOutside(false);
       helper.setGravity(Gravity.CENTER);
       helper.setAnimations(R.style.LivingFloatwindowDialogAnim);
        return helper;
    }
    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_float_permission,viewGroup,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the layout inflated by createView; if dialog_float_permission lacks
        // any of these three ids, the calls below throw NullPointerException.
        View v = getView();
        isDimEnabled = true;
        cancelView = (TextView) v.findViewById(R.id.tv_float_cancel);
        okView = (TextView) v.findViewById(R.id.tv_float_ok);
        tipView = (TextView) v.findViewById(R.id.textView6);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        // On MIUI ROMs the tip also asks for the background pop-up permission, which the text says
        // some models need. Other ROMs ask only for the floating-window permission.
        if(RomChecker.checkIsMiuiRom()){
            tipView.setText("在退出页面或App后，以小窗模式继续学习。\n请开启悬浮窗及后台弹出界面系统权限（部分机型需要）进行体验~");
        }else{
            tipView.setText("在退出页面或App后，以小窗模式继续学习。\n请开启悬浮窗系统权限进行体验~");
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is told before dismiss(). Any click routed here closes the dialog, even
        // when no listener is set.
        if (cancelView == v) {
            if (clickListener != null) {
                clickListener.onCancel();
            }
        } else if (okView == v) {
            if (clickListener != null) {
                clickListener.onOpen();
            }
        }
        dismiss();
    }

    public void setOnFloatPermissionClick(OnFloatPermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnFloatPermissionClickListener {
        /**
         * 去开启授权
         */
        void onOpen();

        /**
         * 取消开启授权
         */
        void onCancel();
    }

}
