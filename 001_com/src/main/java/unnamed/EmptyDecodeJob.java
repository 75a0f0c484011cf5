package unnamed;

/**
 * The transition that does nothing: the resource is shown as it is, and the target sets it
 * itself ({@link #transition} answers false). One shared instance.
 */
public final class EmptyDecodeJob<R> implements DecodeJob<R> {
    private static final EmptyDecodeJob<?> INSTANCE = new EmptyDecodeJob<>();

    @SuppressWarnings("unchecked")
    public static <R> DecodeJob<R> get() {
        return (DecodeJob<R>) INSTANCE;
    }

    @Override
    public boolean transition(R data, ViewAdapter2 adapter) {
        return false;
    }
}
