package duia.living.sdk.core.view.control.floatview;

/**
 * Told when the floating play window is tapped.
 */
public interface IFloatViewClickCallback {
    void onFloatViewClickCallback();
}
