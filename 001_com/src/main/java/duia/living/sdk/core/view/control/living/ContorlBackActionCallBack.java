package duia.living.sdk.core.view.control.living;

/**
 * Told when the player control view's back button is pressed.
 */
public interface ContorlBackActionCallBack {
    void onBack();
}
