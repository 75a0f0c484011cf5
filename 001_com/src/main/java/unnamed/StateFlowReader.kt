package unnamed

/**
 * A flow that always holds a current [value]; its collectors get that value first, then each new one.
 */
interface StateFlowReader<out T> : ReplayableFlow<T> {
    val value: T
}
