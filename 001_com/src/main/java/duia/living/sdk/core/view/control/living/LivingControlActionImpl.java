package duia.living.sdk.core.view.control.living;

import duia.living.sdk.core.view.control.ControlAction;

/**
 * What a tap on the live room's control bar does (LivingControlAction): the shared actions, and
 * going up to the mic and the gift panel.
 */
public interface LivingControlActionImpl extends ControlAction {
    void upMic(LivingControlViewImpl view);

    void gift(LivingControlViewImpl view);
}
