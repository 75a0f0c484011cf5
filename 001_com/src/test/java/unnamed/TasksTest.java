/*
 * Builds tasks from TaskCompletionSource objects and combines them with Tasks.whenAllResults or
 * whenAllDone. Each test then sets a result, an exception or a cancellation on the sources by hand
 * and checks the combined Task2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

/**
 * The SDK's task copy: whenAll waits for every task it is given and ends as they end (results in the
 * given order; a failure or a cancellation of any of them carried on).
 */
public class TasksTest {

    @Test
    public void whenAllResultsGivesTheResultsInTheGivenOrderOnceAllEnd() throws Exception {
        TaskCompletionSource<String> first = new TaskCompletionSource<>();
        TaskCompletionSource<String> second = new TaskCompletionSource<>();
        // The list order (first, second) fixes the result order, whatever order the tasks finish
        // in.
        Task2<List<String>> all = Tasks.whenAllResults(Arrays.asList(first.getTask(), second.getTask()));

        // The second task finishing first leaves the whole incomplete, and its "b" still lands
        // second.
        second.setResult("b");
        assertFalse(all.isComplete());
        first.setResult("a");

        assertEquals(Arrays.asList("a", "b"), Tasks.awaitResult(all));
    }

    @Test
    public void aFailedTaskFailsTheWhole() {
        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        TaskCompletionSource<String> bad = new TaskCompletionSource<>();
        Task2<Void> all = Tasks.whenAllDone(Arrays.asList(ok.getTask(), bad.getTask()));
        IOException cause = new IOException("offline");

        ok.setResult("a");
        // The whole fails with an ExecutionException whose cause is this very IOException
        // instance.
        bad.setException(cause);

        assertFalse(all.isSuccessful());
        assertTrue(all.getException() instanceof ExecutionException);
        assertSame(cause, all.getException().getCause());
    }

    @Test
    public void aCancelledTokenCancelsTheTaskAndTheWhole() {
        // Holds the callback that the source registers on the token, so the test can fire the
        // cancellation itself.
        final Runnable[] onCancel = new Runnable[1];
        CancellationToken token = new CancellationToken() {
            @Override
            public boolean isCancellationRequested() {
                // Never reports a cancellation up front, so cancellation can only arrive through
                // the registered callback.
                return false;
            }

            @Override
            public CancellationToken register(Runnable r) {
                onCancel[0] = r;
                return this;
            }
        };
        // onCancel[0] is filled only if the source registers with the token when it is built; the
        // run() below relies on that.
        TaskCompletionSource<String> source = new TaskCompletionSource<>(token);
        Task2<Void> all = Tasks.whenAllDone(Arrays.asList(source.getTask()));

        onCancel[0].run();

        assertTrue(source.getTask().isCanceled());
        assertTrue(all.isCanceled());
    }
}
