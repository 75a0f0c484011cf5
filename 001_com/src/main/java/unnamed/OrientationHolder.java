package unnamed;

/** The orientation an {@link IndexResolver} may also use; its callers only name it. */
public interface OrientationHolder {
}
