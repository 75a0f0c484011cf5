/*
 * Shows a modal dialog with a title, a confirm button and a cancel button, and reports which
 * button was pressed. The constructor stores the strings and the listener before it calls init,
 * because init reads them to fill the inflated layout. Either button closes the dialog first and
 * then calls the matching listener method. A null listener is allowed.
 */
package com.evdanix.nps_sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdanix.nps_sdk.R;

/**
 * nps popWindows
 */
public class NpsAlertDialog extends Dialog {

    private String popTitle;
    private String comfimStr;
    private String cancelStr;
    private Context context;
    private AlertPopListner alertPopListner;

    /**
     * @param context         参数上下文
     * @param title           显示的标题
     * @param alertPopListner 显示按钮的点击事件
     */
    public NpsAlertDialog(Context context, String title, String comfim, String cancel, AlertPopListner alertPopListner) {
        // The theme style is passed to the Dialog constructor, so it is applied before any content
        // view is set.
        super(context, R.style.npsLibAlertDialogStyle);
        this.popTitle = title;
        this.context = context;
        this.comfimStr = comfim;
        this.cancelStr = cancel;
        this.alertPopListner = alertPopListner;
        init();
    }

    private void init() {
        // The layout is inflated with no parent. Its root view then becomes the dialog content,
        // sized by the dialog window.
        View inflate = LayoutInflater.from(context).inflate(R.layout.nps_dialog, null);
        TextView popTitle = (TextView) inflate.findViewById(R.id.pop_title_tv);
        TextView comfirm = (TextView) inflate.findViewById(R.id.pop_confirm_tv);
        TextView cancel = (TextView) inflate.findViewById(R.id.pop_concel_tv);
        setContentView(inflate);
        popTitle.setText(this.popTitle);
        // An empty or null label keeps the text that the layout already gives the button. Only a
        // non-empty string replaces it.
        if (!TextUtils.isEmpty(comfimStr)) {
            comfirm.setText(comfimStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setText(cancelStr);
        }

        //确定按钮
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if (alertPopListner != null) {
                    alertPopListner.alertPopComfirmClick();
                }
            }
        });

        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (alertPopListner != null) {
                    alertPopListner.alertPopConcelClick();
                }
            }
        });
    }

    /**
     * Callback for the two buttons. Exactly one method fires per click, after the dialog has been
     * dismissed.
     */
    public interface AlertPopListner {
        void alertPopComfirmClick();

        void alertPopConcelClick();
    }
}
