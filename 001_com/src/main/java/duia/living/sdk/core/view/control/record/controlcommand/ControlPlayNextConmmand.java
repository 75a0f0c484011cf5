package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's next-lesson button: hands the tap to the replay bar's action.
 */
public class ControlPlayNextConmmand {
    private final RecordControlActionImpl action;

    public ControlPlayNextConmmand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.playNext(view);
    }
}
