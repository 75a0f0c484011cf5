/*
 * Builds and shows a modal alert dialog with a title, a message and up to two buttons, which
 * neither an outside touch nor the back key can dismiss. The private helper adds the buttons, and
 * the public method adds the text and shows the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

public class DialogHelper2 {

    /**
     * Each button is added only when its label is non-empty and its listener is non-null, so a
     * missing label or listener leaves the dialog without that button.
     */
    private static AlertDialog.Builder buildBuilder(Context context, String title, String negativeTitle, DialogInterface.OnClickListener negativeListener,
                                                    String positiveTitle, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(positiveTitle) && positiveListener != null) {
            builder.setPositiveButton(positiveTitle, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeTitle) && negativeListener != null) {
            builder.setNegativeButton(negativeTitle, negativeListener);
        }
        return builder;
    }

    public static Dialog showDialog(Context context, String title, String msg, String negativeTitle, DialogInterface.OnClickListener negativeListener,
                                    String positiveTitle, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder mDialogBuilder = buildBuilder(context, title, negativeTitle, negativeListener, positiveTitle, positiveListener);
        mDialogBuilder.setTitle(title);
        mDialogBuilder.setMessage(msg);
        Dialog mDialog = mDialogBuilder.create();
        mDialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the back key, so it cannot cancel the dialog;
        // other keys are not consumed.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Any Throwable from show goes to ErrorReporter instead of propagating, and the created
        // dialog is still returned, possibly not on screen.
        try {
            mDialog.show();
        } catch (Throwable e) {
            ErrorReporter.report(e, "mspl", "showDialog ");
        }

        return mDialog;
    }
}
