// Stand-in for TDialog's TDialog (com.timmy.tdialog.TDialog; the library's binary is not served here). In stubs/src/linked because its
// controller holds the project's renamed listener types. A BaseDialogFragment whose layout or view, size, gravity, dim, outside-cancel,
// animation and key and dismiss listeners come from its controller, which a Builder filled.
package com.timmy.tdialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

public class TDialog extends BaseDialogFragment {

    protected TController<TDialog> tController;

    public TDialog() {
        tController = new TController<>();
    }

    @Override
    protected int getLayoutRes() {
        return tController.getLayoutRes();
    }

    @Override
    protected View getDialogView() {
        return tController.getDialogView();
    }

    @Override
    protected void bindView(View view) {
        tController.bindView(view, this);
    }

    @Override
    public int getDialogWidth() {
        return tController.getWidth();
    }

    @Override
    public int getDialogHeight() {
        return tController.getHeight();
    }

    @Override
    public float getDimAmount() {
        return tController.getDimAmount();
    }

    @Override
    public int getGravity() {
        return tController.getGravity();
    }

    @Override
    protected boolean isCancelableOutside() {
        return tController.isCancelableOutside();
    }

    @Override
    protected int getDialogAnimationRes() {
        return tController.getDialogAnimationRes();
    }

    @Override
    protected DialogInterface.OnKeyListener getOnKeyListener() {
        return tController.getOnKeyListener();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (tController.getOnDismissListener() != null) {
            tController.getOnDismissListener().onDismiss(dialog);
        }
    }
}
