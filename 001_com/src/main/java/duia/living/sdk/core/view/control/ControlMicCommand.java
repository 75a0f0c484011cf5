package duia.living.sdk.core.view.control;

import duia.living.sdk.core.view.control.living.LivingControlActionImpl;
import duia.living.sdk.core.view.control.living.LivingControlViewImpl;

/**
 * The live control bar's mic button: hands the tap to the bar's action (go up to the mic).
 */
public class ControlMicCommand {
    private final LivingControlActionImpl action;

    public ControlMicCommand(LivingControlActionImpl action) {
        this.action = action;
    }

    public void execute(LivingControlViewImpl view) {
        action.upMic(view);
    }
}
