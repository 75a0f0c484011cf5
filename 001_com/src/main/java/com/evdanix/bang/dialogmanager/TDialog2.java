/*
 * Subclasses TDialog with its own Builder, which collects settings in a TController.b and, in
 * create, applies them to a new TDialog2's tController. The constructor gives each instance a
 * fresh controller, so the settings applied by create are its own. onViewCreated reads the applied
 * values back through the inherited getters and sets outside-touch cancelling, the window
 * animation and the key listener on the dialog.
 */
package com.evdanix.bang.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import unnamed.BindViewListener;
import unnamed.ViewClickListener;

public class TDialog2 extends TDialog {
    public TDialog2(){
        tController = new TController<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        // The animation is set only for a positive resource id, so the default 0 leaves the
        // window's own animation in place.
        if (dialog.getWindow() != null && getDialogAnimationRes() > 0) {
            dialog.getWindow().setWindowAnimations(getDialogAnimationRes());
        }
        // With no key listener set, the dialog's key handling is left unchanged.
        if (getOnKeyListener() != null) {
            dialog.setOnKeyListener(getOnKeyListener());
        }
    }

    public static class Builder {
        /**
         * Each setter writes into params and returns this for chaining; nothing reaches a dialog
         * until create is called.
         */
        TController.b params;

        public Builder(FragmentManager fragmentManager) {
            params = new TController.b();
            // The fragment manager is stored at construction, before any setter runs.
            params.a = fragmentManager;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            params.s = onKeyListener;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            // Width is the screen width times aspect, truncated to int: for example, 1080 px × 0.8
            // gives 864. It writes the same field as setWidth, so whichever is called last wins.
            params.c = (int) (BaseDialogFragment.getScreenWidth(context) * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            // Height is computed the same way from the screen height and shares its field with
            // setHeight, so the later call wins.
            params.d = (int) (BaseDialogFragment.getScreenHeight(context) * aspect);
            return this;
        }

        public Builder setDialogView(View view) {
            params.q = view;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layRes) {
            params.b = layRes;
            return this;
        }

        public Builder setOnBindViewListener(BindViewListener bindViewListener) {
            params.k = bindViewListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.r = onDismissListener;
            return this;
        }

        public Builder setDialogAnimationRes(int styleAnimation) {
            params.l = styleAnimation;
            return this;
        }

        public Builder addOnClickListener(int... viewIds) {
            params.h = viewIds;
            return this;
        }

        public Builder setOnViewClickListener(ViewClickListener viewClickListener) {
            params.j = viewClickListener;
            return this;
        }

        public Builder setTag(String tag) {
            params.g = tag;
            return this;
        }

        public Builder setHeight(int height) {
            params.d = height;
            return this;
        }

        public Builder setWidth(int width) {
            params.c = width;
            return this;
        }

        public Builder setDimAmount(float amount) {
            params.e = amount;
            return this;
        }

        public Builder setGravity(int gravity) {
            params.f = gravity;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            params.i = cancelableOutside;
            return this;
        }

        /**
         * 创建dialog
         */
        public TDialog create() {
            // Each create builds a new dialog from the current params, so two calls give two
            // dialogs configured alike.
            TDialog2 dialog = new TDialog2();
            Log.d("TDialog", "create");
            params.apply(dialog.tController);
            return dialog;
        }
    }
}
