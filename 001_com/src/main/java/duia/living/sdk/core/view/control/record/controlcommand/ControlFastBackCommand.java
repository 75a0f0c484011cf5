package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's rewind button: hands the tap to the replay bar's action.
 */
public class ControlFastBackCommand {
    private final RecordControlActionImpl action;

    public ControlFastBackCommand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.fastBack(view);
    }
}
