package duia.duiaapp.login.core.other;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the small dialogs: the subclass inflates its content into the dialog's container
 * (getView) and wires it up (onViewCreated); cancel, show and dismiss go to the listener.
 */
public abstract class DialogAlarm {
    private final Dialog dialog;
    private Listener listener;
    private boolean contentCreated;

    public interface Listener {
        void onCancel(DialogAlarm dialog);

        void onDismiss(DialogAlarm dialog);

        void onShow(DialogAlarm dialog);
    }

    public DialogAlarm(Context context, int themeResId) {
        dialog = new Dialog(context, themeResId);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onCancel(DialogAlarm.this);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onDismiss(DialogAlarm.this);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (listener != null) listener.onShow(DialogAlarm.this);
            }
        });
    }

    /**
     * Inflates the content into viewGroup and returns the view to wire up.
     */
    public abstract View getView(ViewGroup viewGroup);

    public abstract void onViewCreated(View view);

    public Context getContext() {
        return dialog.getContext();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setAlarmListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    // The content is built on the first show, once the subclass is fully constructed.
    public void show() {
        if (!contentCreated) {
            contentCreated = true;
            FrameLayout container = new FrameLayout(dialog.getContext());
            onViewCreated(getView(container));
            dialog.setContentView(container);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
