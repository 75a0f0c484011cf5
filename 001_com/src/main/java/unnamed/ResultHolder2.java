package unnamed;

/**
 * Pairs a success flag with an optional payload.
 */
public class ResultHolder2<T> {
    public boolean success;
    public T data;
}
