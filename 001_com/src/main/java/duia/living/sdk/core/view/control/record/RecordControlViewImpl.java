package duia.living.sdk.core.view.control.record;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import duia.living.sdk.core.view.control.ControlView;

/**
 * The replay's control view (RecordControlView) as the replay kit, its actions and the play-time
 * observer see it: besides a control view's members, the play/pause buttons, seek bars and time
 * texts of both orientations, the speed panel, next lesson and the replay-ended screen.
 */
public interface RecordControlViewImpl extends ControlView {
    ImageView getBeisuView();

    ImageView get_P_PlayOrPauseView();

    ImageView get_L_PlayOrPauseView();

    TextView get_P_SumTimeView();

    TextView get_P_CurrentTimeView();

    TextView get_l_CurrentOrSumTimeView();

    SeekBar get_P_SeekBarView();

    SeekBar get_L_SeekBarView();

    /** The play position and length (milliseconds) of the replay. */
    void setRecordPlayPos(int duration, int sumTime);

    void showRecordPlayEndView();

    void hideRecordPlayEndView();

    void showBeisu();

    void resetBeisu();

    void playNext();
}
