/*
 * Builds AlertDialogs for an Activity. createOkCancelDiolag returns a two-button dialog that the
 * caller must show, while showOneButtonDiolag shows its dialog before returning it. Both pass
 * button presses to an optional OnDialogActionListener and set a title only when one is given.
 */
package com.evdanix.living_sdk.living.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The live room's plain dialogs: OK/Cancel, and a single button.
 */
public class DuiaDialogHelper {

    /**
     * These are callbacks for the two buttons, and the one-button dialog only ever calls
     * doOkAction.
     */
    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /**
     * An OK/Cancel dialog, not yet shown; the listener hears which button was pressed.
     */
    public static AlertDialog createOkCancelDiolag(Activity activity, String title, String message, boolean cancelable,
                                                   final OnDialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed, and the press then only closes the dialog,
                        // which AlertDialog does after any button click.
                        if (listener != null) {
                            listener.doCancelAction();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.doOkAction();
                        }
                    }
                });
        // A null or empty title leaves the dialog without a title area rather than showing a blank
        // one.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The dialog is created here but not shown, so the caller decides when to call show.
        return builder.create();
    }

    /**
     * Shows a dialog with one button (its text given); the listener, if any, hears it as OK.
     */
    public static AlertDialog showOneButtonDiolag(Activity activity, String title, String message, String button,
                                                  boolean cancelable, final OnDialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.doOkAction();
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // Showing needs the Activity's window to still be alive at the moment of the call.
        dialog.show();
        return dialog;
    }
}
