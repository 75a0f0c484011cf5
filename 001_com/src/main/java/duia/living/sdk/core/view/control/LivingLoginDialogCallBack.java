package duia.living.sdk.core.view.control;

/**
 * A button of the live room's login dialog was pressed.
 */
public interface LivingLoginDialogCallBack {
    void onClick();
}
