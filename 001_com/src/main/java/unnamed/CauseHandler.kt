/*
 * Abstract base that makes a handler callable as a function taking a Throwable.
 */
package unnamed

internal abstract class CauseHandler : (Throwable) -> Unit {
    abstract override fun invoke(cause: Throwable)
}
