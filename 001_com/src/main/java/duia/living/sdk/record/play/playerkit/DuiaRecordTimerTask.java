package duia.living.sdk.record.play.playerkit;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The replay's progress tick: from its creation (when the replay is prepared) it tells its kit the
 * player's place every PERIOD milliseconds, on the main thread, so that the kit moves the progress
 * bar and links the chat and the quiz to the play time. Cancelling it stops the tick and its timer.
 */
public class DuiaRecordTimerTask extends TimerTask {

    /** Milliseconds between two ticks. */
    public static final long PERIOD = 1000;

    private final Timer timer;
    private final DuiaRecordCCKit kit;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DuiaRecordTimerTask(DuiaRecordCCKit kit) {
        this.kit = kit;
        timer = new Timer("record-progress", true);
        timer.schedule(this, PERIOD, PERIOD);
    }

    @Override
    public void run() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DWReplayPlayer player = kit.getCCPlayer();
                if (player != null) {
                    kit.setCurrentTime(player.getCurrentPosition());
                }
            }
        });
    }

    @Override
    public boolean cancel() {
        timer.cancel();
        return super.cancel();
    }
}
