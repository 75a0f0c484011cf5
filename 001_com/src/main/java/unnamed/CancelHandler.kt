package unnamed

/**
 * Base of the handlers that a job or cancellable continuation runs once it is cancelled or
 * completes: invoke gets the cause, or null on normal completion.
 */
abstract class CancelHandler : (Throwable?) -> Unit {
    abstract override fun invoke(cause: Throwable?)
}
