/*
 * Abstract source of nanosecond readings; each implementation decides where time comes from.
 */
package unnamed

internal abstract class NanoClock {
    abstract fun nanoTime(): Long
}
