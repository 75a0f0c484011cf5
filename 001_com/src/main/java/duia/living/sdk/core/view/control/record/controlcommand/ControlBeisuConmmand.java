package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's speed button: hands the tap to the replay bar's action (the speed panel).
 */
public class ControlBeisuConmmand {
    private final RecordControlActionImpl action;

    public ControlBeisuConmmand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.beiSu(view);
    }
}
