package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's fast-forward button: hands the tap to the replay bar's action.
 */
public class ControlFastForwardCommand {
    private final RecordControlActionImpl action;

    public ControlFastForwardCommand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.fastForward(view);
    }
}
