package duia.living.sdk.core.view.control.record.controlcommand;

import duia.living.sdk.core.view.control.record.RecordControlActionImpl;
import duia.living.sdk.core.view.control.record.RecordControlViewImpl;

/**
 * The replay's in-class quiz button: hands the tap to the replay bar's action.
 */
public class ControlSuiTangKaoCommand {
    private final RecordControlActionImpl action;

    public ControlSuiTangKaoCommand(RecordControlActionImpl action) {
        this.action = action;
    }

    public void execute(RecordControlViewImpl view) {
        action.onSuiTangKao(view);
    }
}
