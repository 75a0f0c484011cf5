package duia.living.sdk.core.floatwindow.record;

import duia.living.sdk.core.utils.ForegroundCallbacks;

/**
 * The replay control's watch on the app going to the background and back (RecordCCKitControl
 * adds one on init, as LivingCCKitControl adds its own): the replay and its float window go on
 * either way, so neither change asks anything of the player.
 */
public class ForegroundListener implements ForegroundCallbacks.Listener {
    @Override
    public void onBecameForeground() {
    }

    @Override
    public void onBecameBackground() {
    }
}
