package unnamed;

/**
 * Closes a dialog built from {@link MdAlertDialog} settings. afterResult tells that the user has
 * made a choice (an item or button was picked); the dialog closes in either case, and it stops
 * being the one {@link AppInitializer#dismiss()} closes.
 */
public final class DialogDismissHelper {
    private DialogDismissHelper() {
    }

    public static void dismiss(MdAlertDialog config, boolean afterResult) {
        if (config == null) {
            return;
        }
        if (config.innerDialog != null && config.innerDialog.isShowing()) {
            config.innerDialog.dismiss();
        }
        if (MdAlertDialog.lastShown == config) {
            MdAlertDialog.lastShown = null;
        }
    }
}
