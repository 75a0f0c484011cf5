package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Builds the app's dialogs ({@link MdAlertDialog}); {@link #appContext} is the context the dialog
 * rows read resources from.
 */
public class AppInitializer {
    public static Context appContext;

    /**
     * A dialog showing the given view at the given gravity, on the view's own (activity) context.
     */
    public static MdAlertDialog buildCustom(View contentView, int gravity) {
        MdAlertDialog bean = new MdAlertDialog();
        bean.context = contentView.getContext();
        bean.customView = contentView;
        bean.gravity = gravity;
        if (appContext == null) {
            appContext = bean.context.getApplicationContext();
        }
        return bean;
    }

    /**
     * An alert with a title (none when null), a message and two buttons ("确定"/"取消" until
     * {@link MdAlertDialog#setBtnText} names them), shown over the activity on top when it is
     * shown. The buttons call the listener; {@link #dismiss()} closes it.
     */
    public static MdAlertDialog buildMdAlert(CharSequence title, CharSequence message, ConfirmListener listener) {
        MdAlertDialog bean = new MdAlertDialog();
        bean.title = title;
        bean.message = message;
        bean.confirmListener = listener;
        return bean;
    }

    /** Closes the dialog shown last by {@link MdAlertDialog#show()}, if it is still showing. */
    public static void dismiss() {
        MdAlertDialog shown = MdAlertDialog.lastShown;
        if (shown != null && shown.innerDialog != null && shown.innerDialog.isShowing()) {
            shown.innerDialog.dismiss();
        }
    }
}
