// Stand-in for TDialog's TController (com.timmy.tdialog.base.TController; the library's binary is not served here). In stubs/src/linked
// because its listeners are the project's renamed unnamed.BindViewListener and unnamed.ViewClickListener. It keeps what a Builder
// filled into its params (the shrunk TParams `b`) and binds the dialog's root view: clicks on the watched ids go to the click
// listener, then the bind listener fills the views.
package com.timmy.tdialog.base;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.TDialog;

import unnamed.BindViewListener;
import unnamed.ViewClickListener;

public class TController<T extends TDialog> {

    private int layoutRes;
    private int width;
    private int height;
    private float dimAmount = 0.2f;
    private int gravity = Gravity.CENTER;
    private int[] ids;
    private boolean cancelableOutside = true;
    private ViewClickListener onViewClickListener;
    private BindViewListener onBindViewListener;
    private int dialogAnimationRes;
    private View dialogView;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnKeyListener onKeyListener;

    public void bindView(View view, final T dialog) {
        final BindViewHolder viewHolder = new BindViewHolder(view);
        if (ids != null && onViewClickListener != null) {
            for (int id : ids) {
                View child = view.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.onViewClick(viewHolder, v, dialog);
                        }
                    });
                }
            }
        }
        if (onBindViewListener != null) {
            onBindViewListener.bindView(viewHolder);
        }
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public int getDialogAnimationRes() {
        return dialogAnimationRes;
    }

    public View getDialogView() {
        return dialogView;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public DialogInterface.OnKeyListener getOnKeyListener() {
        return onKeyListener;
    }

    /** The params a Builder fills (TParams); apply copies them into a controller. */
    public static class b {
        public FragmentManager a;
        public int b;
        public int c;
        public int d;
        public float e = 0.2f;
        public int f = Gravity.CENTER;
        public String g = "TDialog";
        public int[] h;
        public boolean i = true;
        public ViewClickListener j;
        public BindViewListener k;
        public int l;
        public View q;
        public DialogInterface.OnDismissListener r;
        public DialogInterface.OnKeyListener s;

        public void apply(TController<?> controller) {
            controller.layoutRes = b;
            controller.width = c;
            controller.height = d;
            controller.dimAmount = e;
            controller.gravity = f;
            controller.ids = h;
            controller.cancelableOutside = i;
            controller.onViewClickListener = j;
            controller.onBindViewListener = k;
            controller.dialogAnimationRes = l;
            controller.dialogView = q;
            controller.onDismissListener = r;
            controller.onKeyListener = s;
        }
    }
}
