package unnamed;

/** One property a {@link FilterBase} accepts or not; its callers only name it. */
public interface Property {
}
