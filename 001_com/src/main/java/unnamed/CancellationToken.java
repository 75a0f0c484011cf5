/*
 * Cancellation contract: a cancelled-state query plus registration of cancel callbacks.
 */
package unnamed;

public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();

    public abstract CancellationToken register(Runnable onCancel);
}
