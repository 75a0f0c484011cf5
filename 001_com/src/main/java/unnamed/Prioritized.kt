/*
 * Priority is a function, so every read invokes it and may yield a fresh value.
 */
package unnamed

public interface Prioritized {
    public val priority: () -> Int
}
