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
}
