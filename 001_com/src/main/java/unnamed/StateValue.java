package unnamed;

/** One state value a {@link ServiceTask} reports; its callers only name it. */
public interface StateValue {
}
