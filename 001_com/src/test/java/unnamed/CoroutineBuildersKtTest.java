/*
 * Each test calls runBlocking, launch, async and withContext from Java, writing Kotlin's suspend
 * lambdas as two-argument lambdas that take the scope and a continuation. The suspend calls join
 * and await take the outer continuation. Each test then checks a thread-safe log, the value
 * runBlocking returns, or the thread a block ran on. runBlocking only returns once the coroutines
 * it started have finished.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.Test;

/**
 * The tree's own launch, async and withContext (on the served kotlinx-coroutines): a launched
 * block runs and its scope waits for it, a lazy one waits until it is joined, async hands its
 * value to await, and withContext stays on the caller's thread unless given another dispatcher.
 */
public class CoroutineBuildersKtTest {

    @Test
    public void aLaunchedBlockRunsAndItsScopeWaitsForIt() throws InterruptedException {
        // A CopyOnWriteArrayList because the launched block writes from an IO worker thread while
        // the test thread reads afterwards.
        List<String> log = new CopyOnWriteArrayList<>();

        RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            CoroutineBuildersKtKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
                log.add("launched");
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

        // The outer block returns without waiting, so finding the entry here shows that
        // runBlocking waited for its child before returning.
        assertEquals(Collections.singletonList("launched"), log);
    }

    @Test
    public void aLazyLaunchRunsOnlyWhenJoined() throws InterruptedException {
        List<String> log = new CopyOnWriteArrayList<>();

        RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            // LAZY means the block is created but not started; nothing runs until something asks
            // the job for its result.
            Job job = CoroutineBuildersKtKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (s, c) -> {
                log.add("lazy");
                return Unit.INSTANCE;
            });
            log.add("before join");
            // join suspends the outer block and starts the lazy job; "before join" is therefore
            // logged first.
            return job.join(cont);
        });

        assertEquals(java.util.Arrays.asList("before join", "lazy"), log);
    }

    @Test
    public void asyncHandsItsValueToAwait() throws InterruptedException {
        Object value = RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            // 6 * 7 is boxed to Integer 42, which is why the comparison with the int 42 below
            // holds.
            Deferred<Object> answer = CoroutineBuildersKtKt.<Object>async(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (s, c) -> 6 * 7);
            return answer.await(cont);
        });

        assertEquals(42, value);
    }

    @Test
    public void withContextChangesThreadOnlyForAnotherDispatcher() throws InterruptedException {
        Thread caller = Thread.currentThread();

        Object named = RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CoroutineBuildersKtKt.<Object>withContext(new CoroutineName("named"), (s, c) -> Thread.currentThread(), cont));
        // The IO dispatcher moves the block to one of its worker threads, so the returned thread
        // differs from the caller.
        Object io = RunBlockingKtKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CoroutineBuildersKtKt.<Object>withContext(Dispatchers.getIO(), (s, c) -> Thread.currentThread(), cont));

        assertSame(caller, named);
        assertNotSame(caller, io);
    }
}
