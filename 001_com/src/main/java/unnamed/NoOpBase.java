package unnamed;

/**
 * Base of a type that does nothing (NoOpSubclass).
 */
public abstract class NoOpBase {
}
