/*
 * Callback for dismissal, passing one boolean flag to the implementer.
 */
package duia.living.sdk.core.view.control.record;

public interface RecordACEDismissCallback {
    void dismiss(boolean isSHowOrderYhq);
}
