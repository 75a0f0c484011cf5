package unnamed;

/** The command a {@link ServiceTask} executes; its callers only name it. */
public interface ServiceCallback<T> {
}
