package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's play/pause button: hands the tap to the replay bar's action.
 */
public class ControlPlayOrPauseConmmand {
    private final RecordControlActionImpl action;

    public ControlPlayOrPauseConmmand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.playOrPause(view);
    }
}
