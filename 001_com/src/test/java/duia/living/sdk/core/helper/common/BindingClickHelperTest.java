package duia.living.sdk.core.helper.common;

import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live SDK's repeating timer: its owner gets the timer's Disposable when it starts, and once the
 * owner disposes it (a screen that closes) no more ticks come.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingClickHelperTest {

    @Test
    public void anIntervalTimerStopsOnceItsOwnerDisposesIt() throws Exception {
        AtomicInteger ticks = new AtomicInteger();
        AtomicReference<Disposable> timer = new AtomicReference<>();
        BindingClickHelper.intervalTimer(10, timer::set, ticks::incrementAndGet);
        Thread.sleep(200);
        timer.get().dispose();
        Thread.sleep(50); // a tick already handed to its thread may still land
        int atDispose = ticks.get();
        Thread.sleep(200);

        assertTrue(atDispose > 0);
        assertTrue(ticks.get() + " after " + atDispose, ticks.get() == atDispose);
    }
}
