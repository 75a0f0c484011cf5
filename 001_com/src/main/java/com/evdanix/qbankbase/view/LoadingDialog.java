package com.evdanix.qbankbase.view;

import android.content.Context;

/**
 * The loading dialog of the question bank base pages: the rotating-image dialog of
 * unnamed.LoadingDialog, under the name QbankBaseActivity and QbankBaseFragment import.
 */
public class LoadingDialog extends unnamed.LoadingDialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
