// Stand-in for Huawei Ads (com.huawei.hms.ads.iu, an obfuscated name that no published release has): the SDK's
// two-button dialog of the app download (title, message, continue and cancel), which tells its listener the choice.
package com.huawei.hms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class iu {

    public static void Code(Context context, String title, String message, String positive, String negative,
                            final a listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.Code();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.V();
                    }
                })
                .show();
    }

    /** The dialog's listener: Code on continue, V on cancel. */
    public interface a {
        void Code();

        void V();
    }
}
