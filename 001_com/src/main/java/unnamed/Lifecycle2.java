package unnamed;

/**
 * Abstract cancellation signal. Subclasses decide how registered callbacks run.
 */
public abstract class Lifecycle2 {
    public abstract boolean isCancellationRequested();

    public abstract Lifecycle2 register(Runnable onCancel);
}
