package duia.living.sdk.core.view.control.publicdialogcallback;

/**
 * Told by the live room's public dialogs when the left button is tapped.
 */
public interface PublicDialogLeftBtnCallBack {
    void leftButtnClick();
}
