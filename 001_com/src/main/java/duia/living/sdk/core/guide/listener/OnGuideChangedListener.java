package duia.living.sdk.core.guide.listener;

import duia.living.sdk.core.guide.core.Controller;

/**
 * Told when a guide is shown and when it is taken away.
 */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
