package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

/**
 * The tree's own runBlocking (on the served kotlinx-coroutines): the caller's thread waits for
 * the block, also while the block waits on another dispatcher, and gets its value or its failure.
 */
public class RunBlockingKtTest {

    @Test
    public void returnsTheBlocksValue() throws InterruptedException {
        Object value = RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> 42);

        assertEquals(42, value);
    }

    @Test
    public void waitsWhileTheBlockRunsOnAnotherDispatcher() throws InterruptedException {
        Object worker = RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                BuildersKt.<Object>withContext(Dispatchers.getIO(), (io, ioCont) -> Thread.currentThread(), cont));

        assertNotSame(Thread.currentThread(), worker);
    }

    @Test
    public void aFailingBlocksExceptionReachesTheCaller() {
        IllegalStateException failure = assertThrows(IllegalStateException.class, () ->
                RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
                    throw new IllegalStateException("load failed");
                }));

        assertEquals("load failed", failure.getMessage());
    }
}
