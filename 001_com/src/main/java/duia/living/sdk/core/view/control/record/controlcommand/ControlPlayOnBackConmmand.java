package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's play-in-background button: hands the tap to the replay bar's action.
 */
public class ControlPlayOnBackConmmand {
    private final RecordControlActionImpl action;

    public ControlPlayOnBackConmmand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.playOnBack(view);
    }
}
