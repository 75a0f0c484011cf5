/*
 * Modal dialog with a title, optional body text and confirm and cancel buttons, styled by a dialog
 * theme. Both constructors store their arguments and then call init, which inflates the layout and
 * fills it. Either button dismisses the dialog and then notifies the optional listener.
 */
package com.evdanix.library.share.selfshare;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdanix.library.share.R;

public class DuiaShareAlertPop extends Dialog {

    /**
     * Receives which button closed the dialog; each method is called after dismiss has begun.
     */
    public interface AlertPopListner {

        public void alertPopComfirmClick();

        public void alertPopConcelClick();
    }

    private String popTitle;
    private String contentStr;
    private String comfimStr;
    private String cancelStr;
    private AlertPopListner alertPopListner;

    private Context context;

    /**
     * Leaves contentStr null, so init hides the body text.
     */
    public DuiaShareAlertPop(Context context, String title, String comfimStr, String cancelStr, AlertPopListner listener) {
        super(context, R.style.duia_share_alert_dialog_background);
        this.popTitle = title;
        this.context = context;
        this.comfimStr = comfimStr;
        this.cancelStr = cancelStr;
        this.alertPopListner = listener;
        init();
    }

    public DuiaShareAlertPop(Context context, String title, String content, String comfimStr, String cancelStr, AlertPopListner listener) {
        super(context, R.style.duia_share_alert_dialog_background);
        this.popTitle = title;
        this.contentStr = content;
        this.context = context;
        this.comfimStr = comfimStr;
        this.cancelStr = cancelStr;
        this.alertPopListner = listener;
        init();
    }

    private void init() {
        // Inflated with no parent and then set as the dialog content.
        View contentView = LayoutInflater.from(context).inflate(R.layout.duia_share_alert_dialog, null);
        TextView popTitleTv = contentView.findViewById(R.id.pop_title_tv);
        TextView popContentTv = contentView.findViewById(R.id.pop_content_tv);
        TextView popConfirmTv = contentView.findViewById(R.id.pop_confirm_tv);
        TextView popCancelTv = contentView.findViewById(R.id.pop_concel_tv);

        View line = contentView.findViewById(R.id.pop_concel_line);

        setContentView(contentView);

        popTitleTv.setText(popTitle);

        // A null or empty body hides the view entirely, leaving only title and buttons.
        if (TextUtils.isEmpty(contentStr)) {
            popContentTv.setVisibility(View.GONE);
        } else {
            popContentTv.setVisibility(View.VISIBLE);
            popContentTv.setText(contentStr);
        }
        // An empty or null label keeps whatever text the layout defines for the button.
        if (!TextUtils.isEmpty(comfimStr)) {
            popConfirmTv.setText(comfimStr);
        }

        if (!TextUtils.isEmpty(cancelStr)) {
            popCancelTv.setText(cancelStr);
        }
        popConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissing when the listener runs.
                dismiss();
                // A null listener is allowed; the click then only closes the dialog.
                if (alertPopListner != null)
                    alertPopListner.alertPopComfirmClick();
            }
        });

        popCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (alertPopListner != null)
                    alertPopListner.alertPopConcelClick();
            }
        });
    }
}
