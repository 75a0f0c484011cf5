package unnamed;

/** One evented value an {@link EventedValueStore} keeps per instance; its callers only name it. */
public interface EventValue {
}
