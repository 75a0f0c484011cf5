package duia.living.sdk.core.view.control;

import duia.living.sdk.core.view.control.living.LivingControlActionImpl;
import duia.living.sdk.core.view.control.living.LivingControlViewImpl;

/**
 * The live control bar's gift button: hands the tap to the bar's action (open the gift panel).
 */
public class ControlGiftCommand {
    private final LivingControlActionImpl action;

    public ControlGiftCommand(LivingControlActionImpl action) {
        this.action = action;
    }

    public void execute(LivingControlViewImpl view) {
        action.gift(view);
    }
}
