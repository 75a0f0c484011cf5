package duia.living.sdk.core.view.control.publicdialogcallback;

/**
 * Told by the live room's public dialogs when the dialog's content text is tapped.
 */
public interface PublicDialogContentCallBack {
    void contentClick();
}
