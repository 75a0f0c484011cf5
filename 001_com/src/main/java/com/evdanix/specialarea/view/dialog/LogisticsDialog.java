/*
 * Wraps an AlertDialog built from the context and listener held by its Builder. Both buttons
 * forward to that one listener with a fixed code instead of the platform's button id, and without
 * a listener they only close the dialog.
 */
package com.evdanix.specialarea.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether a signed-for shipment's card may be closed: the listener gets 0 for "close" and 1
 * for "keep".
 */
public class LogisticsDialog {
    private LogisticsDialog() {
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Optional; if it is never set, both buttons just dismiss the dialog.
         */
        public Builder setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            return new AlertDialog.Builder(context)
                    .setMessage("您的宝贝已签收，是否关闭物流信息？")
                    .setPositiveButton("关闭", (dialog, which) -> {
                        // 0 stands in place of DialogInterface.BUTTON_POSITIVE (-1), so callers
                        // compare the code with 0 and 1, not with the platform constants.
                        if (listener != null) listener.onClick(dialog, 0);
                    })
                    .setNegativeButton("保留", (dialog, which) -> {
                        if (listener != null) listener.onClick(dialog, 1);
                    })
                    .create();
        }
    }
}
