package unnamed

/**
 * As a fun interface, a lambda can serve as a collector. `in T` lets a supertype collector accept
 * subtype values.
 */
fun interface FlowCollector<in T> {

    /**
     * Collects the emitted [value].
     */
    suspend fun emit(value: T)
}
