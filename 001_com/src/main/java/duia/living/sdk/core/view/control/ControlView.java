package duia.living.sdk.core.view.control;

import android.view.ViewGroup;

/**
 * A live or replay control view (LivingControlView, RecordControlView) as its panels and helpers
 * see it: the root the video is laid out in, the player's callbacks, and the side panel it can
 * close.
 */
public interface ControlView {
    /** The view the controls sit in; its size follows the screen orientation. */
    ViewGroup getControlRootView();

    ContorlActionCallBack getActionCallBack();

    /** Closes the side panel (ratio, speed, share, ...) that is open over the video. */
    void hideFunctionLayout();
}
