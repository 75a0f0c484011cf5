package unnamed

/**
 * A nano clock implementation using [System.nanoTime].
 */
internal object SystemNanoClock : NanoClock() {
    /**
     * Monotonic value for measuring intervals, not wall-clock time.
     */
    public override fun nanoTime(): Long {
        return System.nanoTime()
    }
}
