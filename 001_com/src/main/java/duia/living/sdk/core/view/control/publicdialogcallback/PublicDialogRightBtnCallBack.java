package duia.living.sdk.core.view.control.publicdialogcallback;

/**
 * Told by the live room's public dialogs when the right button is tapped.
 */
public interface PublicDialogRightBtnCallBack {
    void rightButtonClick();
}
