/*
 * Shows a centred dialog with up to three tip texts and a button that closes it. setStr only
 * stores the three strings, and onActivityCreated reads them once to fill the view. So setStr must
 * be called before the dialog's view is created. Each tip line is shown only when
 * CommonUtils.checkString accepts its string; otherwise that line is set to GONE.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.CommonUtils;

/**
 * 描述:班级到期提示dialog
 */
public class ClassExpireDateDialog extends BaseDialogHelper {
    private String firstTip;
    private String secondTip;
    private String classNameTip;

    /**
     * Builds the dialog with true passed to both cancel setters and centre gravity. The caller
     * still has to call setStr before showing it, or all three tip areas stay hidden.
     */
    public static ClassExpireDateDialog getInstance() {
        ClassExpireDateDialog dialog = new ClassExpireDateDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);

        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the layout is not added to container here.
        return inflater.inflate(R.layout.ai_dialog_expire_date_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        LinearLayout llExpire1 = view.findViewById(R.id.ll_expire_1);
        LinearLayout llExpire2 = view.findViewById(R.id.ll_expire_2);
        TextView tvExpire1 = view.findViewById(R.id.tv_expire_1);
        TextView tvExpire2 = view.findViewById(R.id.tv_expire_2);
        TextView tvClassNameTip = view.findViewById(R.id.tv_class_name_no);
        TextView tvKnow = view.findViewById(R.id.tv_know);
        // All three blocks follow the same rule: if checkString accepts the string, the view is
        // made VISIBLE and given the text; if not, it is set to GONE so the layout closes up. For
        // example, setStr("a", null, "b") shows the first row and the class-name line and hides
        // the second row.
        if (CommonUtils.checkString(firstTip)) {
            llExpire1.setVisibility(View.VISIBLE);
            tvExpire1.setText(firstTip);
        } else {
            llExpire1.setVisibility(View.GONE);

        }
        if (CommonUtils.checkString(secondTip)) {
            llExpire2.setVisibility(View.VISIBLE);
            tvExpire2.setText(secondTip);
        } else {
            llExpire2.setVisibility(View.GONE);
        }
        if (CommonUtils.checkString(classNameTip)) {
            tvClassNameTip.setVisibility(View.VISIBLE);
            tvClassNameTip.setText(classNameTip);
        } else {
            tvClassNameTip.setVisibility(View.GONE);
        }
        // The confirm button only dismisses the dialog; it does not report anything back to the
        // caller.
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only stores the values and never touches the views. Calling it after onActivityCreated
     * changes nothing on screen until the view is built again.
     */
    public void setStr(String firstTip, String secondTip, String classNameTip) {
        this.firstTip = firstTip;
        this.secondTip = secondTip;
        this.classNameTip = classNameTip;
    }
}
