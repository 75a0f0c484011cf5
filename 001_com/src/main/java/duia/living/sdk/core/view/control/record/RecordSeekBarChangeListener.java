package duia.living.sdk.core.view.control.record;

import android.widget.SeekBar;

/**
 * A seek-bar listener of the replay bar whose users override only the events they handle; the
 * others do nothing.
 */
public class RecordSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
