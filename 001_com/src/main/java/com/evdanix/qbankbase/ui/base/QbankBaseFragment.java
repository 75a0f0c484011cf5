/*
 * Base fragment that keeps its host activity and a context for toast and loading-dialog helpers,
 * in the same way as the activity base. onAttach stores the host and onCreate stores getActivity()
 * as context, so the helpers work only after onCreate has run.
 */
package com.evdanix.qbankbase.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Toast;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.view.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class QbankBaseFragment extends RxFragment {

    public Activity hostActivity;

    public Context context;

    /**
     * Holds at most one dialog, because showLoadingDialog dismisses a showing one before creating
     * the next.
     */
    private Dialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    public void showLoading() {
        showLoadingDialog(false);
    }

    public void showLoadingDialog(final boolean cancelable) {
        // Only Search and Home are consumed. Back falls through to the dialog, which closes only
        // when cancelable is true.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean cancel = false;
                if ((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_HOME)) { //拦截home键、搜索键
                    cancel = true;
                }
                return cancel;
            }
        };
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);//点击对话框外部不影响
        loadingDialog.setOnKeyListener(keyListener);
        loadingDialog.setCancelable(cancelable);//是否允许取消
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToast(final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * getString needs the fragment to still be attached to an activity.
     */
    public void showNoNetworkToast() {
        showToast(getString(R.string.qbank_no_network));
    }
}
