/*
 * The Builder stores one number, and create builds a one-button AlertDialog whose message puts it
 * after a plus sign; for example, 5 shows as +5.
 */
package com.evdanix.specialarea.view.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The special area's sign-in dialog: the diligence value today's sign-in earned.
 */
public class SpecialSignDialog {
    private SpecialSignDialog() {
    }

    public static class Builder {
        private final Context context;
        private int diligenceValue;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * If this is never called, the value stays 0 and the message shows +0.
         */
        public Builder setContent(int diligenceValue) {
            this.diligenceValue = diligenceValue;
            return this;
        }

        public Dialog create() {
            return new AlertDialog.Builder(context)
                    .setTitle("签到成功")
                    .setMessage("努力值+" + diligenceValue)
                    .setPositiveButton("知道了", null)
                    .create();
        }
    }
}
