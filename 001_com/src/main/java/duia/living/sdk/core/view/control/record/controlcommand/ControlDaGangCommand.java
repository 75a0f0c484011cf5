package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's outline button: hands the tap to the replay bar's action.
 */
public class ControlDaGangCommand {
    private final RecordControlActionImpl action;

    public ControlDaGangCommand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.onDaGang(view);
    }
}
