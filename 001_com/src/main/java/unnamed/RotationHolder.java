package unnamed;

/** The rotation an {@link IndexResolver} picks its index from; its callers only name it. */
public interface RotationHolder {
}
