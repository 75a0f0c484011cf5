package duia.living.sdk.living.chat.kit;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The chat pool's tick: from its creation it runs on its own timer every PERIOD milliseconds and
 * tells the listener on the main thread, which takes the next batch of messages from the pool to
 * the list. Cancelling the task and the timer stops it.
 */
public class DuiaLivingChatTimerTask extends TimerTask {

    /** Milliseconds between two batches. */
    public static final long PERIOD = 1000;

    public Timer timer;
    private final DuiaLivingChatTimerLister lister;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DuiaLivingChatTimerTask(DuiaLivingChatTimerLister lister) {
        this.lister = lister;
        timer = new Timer("living-chat-pool", true);
        timer.schedule(this, 0, PERIOD);
    }

    @Override
    public void run() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                lister.onTick();
            }
        });
    }
}
